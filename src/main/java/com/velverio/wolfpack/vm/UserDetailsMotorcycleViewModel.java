/*
 * Backs a fragment that lists a user's motorcycles in a horizontal strip and shows details and a
 * photo of the selected one. The constructor first attaches the adapter, with this object as its
 * selection listener. It then takes the user from a hosting UserDetailsActivity, which starts an
 * asynchronous load through getData, and finally reads the hint strings. When the load finishes,
 * getData keeps the adapter's selected position in range, makes that vehicle the current
 * motorcycle and refreshes the bindings and photo. Tapping another vehicle calls
 * onVehicleSelected, which swaps the current motorcycle the same way.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.VehiclesHorizontalRecyclerAdapter;
import com.velverio.wolfpack.databinding.FragmentUserDetailsMotorcycleBinding;
import com.velverio.wolfpack.listeners.IVehicleSelectedListener;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserVehicles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserDetailsMotorcycleViewModel extends BaseObservable implements IVehicleSelectedListener {

    private User user = null;
    /**
     * Currently shown vehicle; it stays null until a non-empty list loads, and every bindable
     * getter then returns an empty string.
     */
    private Motorcycle motorcycle;
    /**
     * Starts empty and is replaced by a fixed-size list view of each loaded array;
     * onVehicleSelected indexes into it with adapter positions.
     */
    private List<Motorcycle> listOfVehicles = new ArrayList<>();

    private Context context;
    private FragmentUserDetailsMotorcycleBinding binding;
    private VehiclesHorizontalRecyclerAdapter adapter;

    private View mainBlock;
    private ImageView enlargedPhoto;
    private ViewGroup enlargedImageBlock;

    /**
     * Plain public fields read by the layout rather than bindable properties; setStrings fills
     * them at the end of the constructor.
     */
    public String motorcycleNameHint;
    public String motorcycleMakeHint;
    public String motorcycleModelHint;
    public String motorcycleTypeHint;
    public String motorcycleYearHint;

    public UserDetailsMotorcycleViewModel(Fragment fragment,
                                          FragmentUserDetailsMotorcycleBinding binding) {
        // getActivity() returns null when the fragment is not attached, and the view lookups below
        // are then skipped.
        this.context = fragment.getActivity();
        this.binding = binding;

        if (context != null) {
            enlargedPhoto = ((Activity) context).findViewById(R.id.enlarged_photo);
            mainBlock = ((Activity) context).findViewById(R.id.main_block);
            enlargedImageBlock = ((Activity) context).findViewById(R.id.enlarged_image_block);
        }

        // The adapter must exist before setUser runs, because the load callback in getData reads
        // adapter.selectedPosition and calls adapter.setItems.
        initVehicleList();

        if (context instanceof UserDetailsActivity) {
            user = ((UserDetailsActivity) context).getUser_2();

            if (user != null) {
                setUser(user);
            }
        }

        setStrings();
    }

    @Override
    public void onVehicleSelected(int position) {
        // The position comes from the adapter, which was given listOfVehicles, so it indexes the
        // same list.
        motorcycle = listOfVehicles.get(position);
        // notifyChange makes data binding re-read every @Bindable getter, so all motorcycle fields
        // refresh at once.
        notifyChange();
        setImage();
    }

    private void setStrings() {
        motorcycleNameHint = context.getString(R.string.user_details_garage_name_hint);
        motorcycleMakeHint = context.getString(R.string.user_details_garage_make_hint);
        motorcycleModelHint = context.getString(R.string.user_details_garage_model_hint);
        motorcycleTypeHint = context.getString(R.string.user_details_garage_type_hint);
        motorcycleYearHint = context.getString(R.string.user_details_garage_year_hint);
    }

    private void initVehicleList() {
        binding.rvVehicles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Passing this as the IVehicleSelectedListener routes taps in the strip to
        // onVehicleSelected.
        adapter = new VehiclesHorizontalRecyclerAdapter(context, this);
        binding.rvVehicles.setAdapter(adapter);
    }

    public void setUser(User user) {
        // A null user is ignored and the previously set user, if any, is kept.
        if (user == null) {
            return;
        } else {
            this.user = user;
            getData();
            // This refresh runs before the asynchronous load returns, so it still shows the
            // previous motorcycle; the callback refreshes again once data arrives.
            notifyChange();
        }
    }

    public void getData() {
        if (user != null) {
            UserVehicles.loadList(context, user.getId(), vehicles -> {
                // Clamps a stale selection when the new list is shorter; for example, with
                // selection 3 and 2 vehicles, 2 <= 3, so the selection resets to 0. An empty list
                // also resets it to 0.
                if (vehicles.getData().length <= adapter.selectedPosition) {
                    adapter.selectedPosition = 0;
                }
                if (vehicles.getData().length > 0) {
                    listOfVehicles = Arrays.asList(vehicles.getData());
                    motorcycle = vehicles.getData()[adapter.selectedPosition];
                    notifyChange();
                    adapter.setItems(listOfVehicles);
                    adapter.notifyDatasetChanged();
                    setImage();
                } else {
                    adapter.setItems(listOfVehicles);
                    adapter.notifyDatasetChanged();
                }
            });
        }
    }

    private void setImage() {
        // A non-empty picture URL makes the photo visible and loads it; otherwise the default
        // drawable is shown without changing visibility.
        if (motorcycle != null && !TextUtils.isEmpty(motorcycle.getPictureUrl())) {
            binding.motorcyclePhoto.setVisibility(View.VISIBLE);
            MyImageLoader.loadIntoImageView(binding.motorcyclePhoto, motorcycle.getPictureUrl());
        } else {
            binding.motorcyclePhoto.setImageResource(R.drawable.ic_photo_default);
        }
    }

    public View.OnClickListener motorcycleImageClick() {
        return view -> {
            // Opens the full-size viewer only when there is a picture URL and the context is an
            // Activity; the URL is passed under the "imageUrl" extra.
            if (motorcycle != null && !TextUtils.isEmpty(motorcycle.getPictureUrl())
                    && context instanceof Activity) {
                Intent intent = new Intent(context, FullImageSizeActivity.class);
                intent.putExtra("imageUrl", motorcycle.getPictureUrl());
                context.startActivity(intent);
            }
        };
    }

    @Bindable
    public CharSequence getMotorcycleType() {
        // Uses the vehicle type's name, giving "" when either the motorcycle or its type is
        // missing.
        return (motorcycle != null && motorcycle.getVehicleType() != null) ? motorcycle.getVehicleType().getName() : "";
    }

    @Bindable
    public CharSequence getMotorcycleMake() {

        return (motorcycle != null) ? motorcycle.getMake() : "";
    }

    @Bindable
    public CharSequence getMotorcycleModel() {

        return (motorcycle != null) ? motorcycle.getModel() : "";
    }

    @Bindable
    public CharSequence getMotorcycleYear() {

        return (motorcycle != null) ? motorcycle.getYear() : "";
    }

    @Bindable
    public CharSequence getMotorcycleName() {


        // An empty name is treated like a null one and yields "".
        return (motorcycle != null && !TextUtils.isEmpty(motorcycle.getName())) ? motorcycle.getName() : "";
    }

}
