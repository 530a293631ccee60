/*
 * Backs the motorcycle screen through data binding: it shows the signed-in user's vehicles in a
 * horizontal list, exposes the selected vehicle's fields to the layout, loads its photo and
 * launches the add, edit and share flows. The constructor fills the hint strings, builds the list
 * adapter and then calls getData, which loads the vehicles and picks the one at the adapter's
 * selected position. Picking another item in the list calls onVehicleSelected, which reads from
 * the same vehicle array that getData stored on the user. Each change of the current motorcycle is
 * followed by notifyChange and setImage so the bound views and the photo refresh together.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ManageVehicleActivity;
import com.velverio.wolfpack.adapters.VehiclesHorizontalRecyclerAdapter;
import com.velverio.wolfpack.databinding.FragmentMotorcycleBinding;
import com.velverio.wolfpack.fragments.MotorcycleFragment;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.listeners.IVehicleSelectedListener;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.user.MotorcycleMake;
import com.velverio.wolfpack.user.UserVehicles;
import com.velverio.wolfpack.util.ImageDownloadTask;
import com.velverio.wolfpack.util.ImageSaveTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotorcycleViewModel extends TemplateViewModel implements IVehicleSelectedListener {

    private Fragment fragment;
    private FragmentMotorcycleBinding binding;
    Context context;
    /**
     * Set only through setOnboarding, which showOnboarding calls after making the onboarding views
     * visible.
     */
    private boolean onboarding = false;
    private List<MotorcycleMake> makes = new ArrayList<>();
    private List<MotorcycleMake> makesFiltered = new ArrayList<>();

    public String txtMotocycleWelcome;
    public String txtMyRideNameHint;
    public String txtMyRideModelHint;
    public String txtMyRideMakeOtherHint;
    public String txtNextButton;
    public String btnShare;
    public String motorcycleNameHint;
    public String motorcycleMakeHint;
    public String motorcycleModelHint;
    public String motorcycleTypeHint;
    public String motorcycleYearHint;

    public boolean hasChangedData = false;

    private TextView btnEdit;
    private VehiclesHorizontalRecyclerAdapter adapter;

    /**
     * Vehicle whose details, photo and actions the screen shows; null when the user has no
     * vehicles, in which case every bindable getter returns an empty string.
     */
    private Motorcycle motorcycle;
    /**
     * Kept in a field so that onRequestPermissionsResult can hand the system's answer back to the
     * same instance that made the request.
     */
    private MyPermissions myPermissions;

    private View container;

    public MotorcycleViewModel(Fragment fragment, View container, FragmentMotorcycleBinding binding) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.binding = binding;
        this.context = fragment.getContext();
        this.container = container;

        // getData must run after initVehicleList, because its callback reads and resets
        // adapter.selectedPosition and fills the adapter.
        setStrings();
        initVehicleList();
        getData();
    }

    @Override
    public void onVehicleSelected(int position) {
        // The position indexes the array that getData stored on the user, so it is only valid for
        // the list the adapter is showing.
        motorcycle = Auth.getInstance().getUser().getUserVehicles().getData()[position];
        notifyChange();

        setImage();
    }

    private void setImage() {

        ImageView motorcyclePhoto = binding.motorcyclePhoto;

        Map<String, String> headers = new HashMap<>();

        if (Auth.getInstance().isLogged()) {
            headers.put("token", Auth.getInstance().getToken());
        }

        // Only URLs that start with "http" are handed to the image loader. Any other value, or no
        // vehicle, shows the default photo instead.
        if (motorcycle != null && motorcycle.getPictureUrl() != null && motorcycle.getPictureUrl().startsWith("http")) {

            MyImageLoader.loadIntoImageView(motorcyclePhoto, motorcycle.getPictureUrl());

        } else {
            motorcyclePhoto.setImageResource(R.drawable.ic_photo_default);
        }

        // The share button depends only on whether a URL is present, so a non-http URL shows the
        // default photo but keeps the share button visible.
        if (motorcycle.getPictureUrl() == null || TextUtils.isEmpty(motorcycle.getPictureUrl())) {
            binding.buttonShare.setVisibility(View.INVISIBLE);
        } else {
            binding.buttonShare.setVisibility(View.VISIBLE);
        }
    }

    private String getOtherValue() {
        for (MotorcycleMake make : makesFiltered) {
            if (make.getRecordType() == 1) {
                return make.getIdentificationId();
            }
        }

        return "-1";
    }

    private List<Map<String, String>> filterMakes(String vehicleTypeId, List<MotorcycleMake> makes) {
        List<Map<String, String>> filtered = new ArrayList<>();

        makesFiltered.clear();

        for (MotorcycleMake make : makes) {
            if (vehicleTypeId != null && !vehicleTypeId.equals(make.getVehicleTypeId())) {
                continue;
            }

            String key = make.getIdentificationId();
            String value = make.getMake();

            Map<String, String> item = new HashMap<>();
            item.put("key", key);
            item.put("value", value);

            filtered.add(item);
            makesFiltered.add(make);
        }

        return filtered;
    }

    /**
     * Reveals the onboarding bottom block and text, then records the mode so isOnboarding reports
     * it.
     */
    public void showOnboarding() {
        binding.onboardingBottomBlock.setVisibility(View.VISIBLE);
        binding.onboardingText.setVisibility(View.VISIBLE);

        setOnboarding(true);
    }

    private void setStrings() {

        txtMotocycleWelcome = context.getString(R.string.my_ride_welcome_text);
        txtMyRideMakeOtherHint = context.getString(R.string.my_ride_make_other_hint);
        txtMyRideModelHint = context.getString(R.string.my_ride_model_hint);
        txtMyRideNameHint = context.getString(R.string.user_details_garage_name_hint);
        txtNextButton = context.getString(R.string.next_button_text_android);
        btnShare = context.getString(R.string.button_share_text);

        motorcycleNameHint = context.getString(R.string.user_details_garage_name_hint);
        motorcycleMakeHint = context.getString(R.string.user_details_garage_make_hint);
        motorcycleModelHint = context.getString(R.string.user_details_garage_model_hint);
        motorcycleTypeHint = context.getString(R.string.user_details_garage_type_hint);
        motorcycleYearHint = context.getString(R.string.user_details_garage_year_hint);
    }

    private void initVehicleList() {
        // Horizontal, non-reversed layout, so vehicles scroll side by side.
        binding.rvVehicles.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The view model is passed in as the selection listener, so taps in the list arrive at
        // onVehicleSelected.
        adapter = new VehiclesHorizontalRecyclerAdapter(context, this);
        binding.rvVehicles.setAdapter(adapter);
    }

    public View.OnClickListener onAddVehicleClicked() {
        return v -> {
            Intent intent = new Intent(getActivity(context), ManageVehicleActivity.class);

            // Started through the fragment so the result comes back to the fragment with
            // ManageVehicleActivity.REQUEST_CODE.
            fragment.startActivityForResult(intent, ManageVehicleActivity.REQUEST_CODE);
        };
    }

    public View.OnClickListener onEditVehicleClicked() {
        return v -> {
            // Editing is offered only for a vehicle with a positive id. The vehicle travels to the
            // edit screen as JSON under the "item" extra.
            if (motorcycle.getId() > 0) {
                Intent intent = new Intent(getActivity(context), ManageVehicleActivity.class);

                intent.putExtra("item", Motorcycle.toJson(motorcycle));
                fragment.startActivityForResult(intent, ManageVehicleActivity.REQUEST_CODE);
            }
        };
    }

    public View.OnClickListener getShareClick() {
        return v -> {

            // Storage read and write permissions are requested before the picture is fetched and
            // written for sharing.
            String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

            myPermissions = new MyPermissions(fragment, PERMISSIONS);

            myPermissions.doIfHasPermissions(() -> {

                if (motorcycle != null && !TextUtils.isEmpty(motorcycle.getPictureUrl())) {

                    final StringBuilder shareUrlBuilder = new StringBuilder();

                    // Model, year and name are added only when a make is present. For example,
                    // make "A", model "B", year "Y" and name "N" give "A B (Y)", then "N" on a new
                    // line, then the share link line. With no make, the text holds only a line
                    // break and the link.
                    if (!TextUtils.isEmpty(motorcycle.getMake())) {
                        shareUrlBuilder.append(motorcycle.getMake());

                        if (!TextUtils.isEmpty(motorcycle.getModel())) {
                            shareUrlBuilder.append(" ").append(motorcycle.getModel());
                        }

                        if (!TextUtils.isEmpty(motorcycle.getYear())) {
                            shareUrlBuilder.append(" (").append(motorcycle.getYear()).append(")");
                        }

                        if (!TextUtils.isEmpty(motorcycle.getName())) {
                            shareUrlBuilder.append("\n").append(motorcycle.getName());
                        }
                    }

                    shareUrlBuilder.append("\n").append(context.getString(R.string.my_ride_share_link));

                    // Two asynchronous steps run in sequence: the save task is given the picture
                    // URL and returns a Bitmap, and that Bitmap is then given to the download
                    // task, which reports a URL and a Uri.
                    ImageSaveTask saveTask = new ImageSaveTask(context, new MyImageLoader.ImageFromUrlHandler() {
                        @Override
                        public void onDownloadCompleted(Bitmap bmp) {
                            ImageDownloadTask task = new ImageDownloadTask(context, new MyImageLoader.ImageDownloadWithUrl() {
                                @Override
                                public void onLoadCompleted(String url, Uri uri) {
                                    // A local Uri is shared when one is returned. Otherwise the
                                    // share falls back to the reported URL, with the same text in
                                    // both cases.
                                    if (uri != null) {
                                        MyImageLoader.shareLocalImage(context, uri, shareUrlBuilder.toString());
                                    } else {
                                        MyImageLoader.shareLocalImage(context, url, shareUrlBuilder.toString());
                                    }
                                }
                            });

                            task.executeAsync(new Bitmap[]{bmp});
                        }
                    });

                    saveTask.executeAsync(new String[]{motorcycle.getPictureUrl()});
                }
            });
        };
    }

    public boolean isOnboarding() {
        return onboarding;
    }

    public void setOnboarding(boolean onboarding) {
        this.onboarding = onboarding;
    }

    private MotorcycleMake getMakeById(String id) {
        for (MotorcycleMake item : makes) {
            if (item.getIdentificationId().equals(id)) {
                return item;
            }
        }

        return new MotorcycleMake();
    }

    @Bindable
    public String getModel() {
        // Empty strings stand in when no vehicle is selected, so bound text views clear instead of
        // receiving null from this check.
        return motorcycle != null ? motorcycle.getModel() : "";
    }

    @Bindable
    public String getYear() {
        return motorcycle != null ? motorcycle.getYear() : "";
    }

    @Bindable
    public String getName() {
        return motorcycle != null ? motorcycle.getName() : "";
    }

    @Bindable
    public CharSequence getMotorcycleType() {
        return (motorcycle != null && motorcycle.getVehicleType() != null) ? motorcycle.getVehicleType().getName() : "";
    }

    @Bindable
    public CharSequence getMotorcycleMake() {
        return (motorcycle != null) ? motorcycle.getMake() : "";
    }

    @Bindable
    public CharSequence getMotorcycleModel() {
        return motorcycle != null ? motorcycle.getModel() : "";
    }

    @Bindable
    public CharSequence getMotorcycleYear() {
        return motorcycle != null ? motorcycle.getYear() : "";
    }

    @Bindable
    public CharSequence getMotorcycleName() {
        // A null or empty name is returned as an empty string.
        return (motorcycle != null && !TextUtils.isEmpty(motorcycle.getName())) ? motorcycle.getName() : "";
    }

    @Bindable
    @Override
    public int getLettersCnt() {
        // Taken from the shared app config, not from the current vehicle.
        return MyConfig.LETTERS_CNT;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing is forwarded until the share click has created a permissions helper.
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void addActionButtons() {
        addRightActionButton("Edit", onEditVehicleClicked(), true);
    }

    public void getData() {
        // Nothing loads when no user is signed in, and the list and current vehicle then stay as
        // they are.
        if (Auth.getInstance().getUser() != null) {
            UserVehicles.loadList(context, (vehicles) -> {

                // Resets a selection that the new list no longer covers. For example, with 3
                // vehicles and a selected position of 3, the index becomes 0.
                if (vehicles.getData().length <= adapter.selectedPosition) {
                    adapter.selectedPosition = 0;
                }

                // The loaded list is stored on the user before it is used, so onVehicleSelected
                // later indexes this same array.
                Auth.getInstance().getUser().setUserVehicles(vehicles);

                if (vehicles.getData().length > 0) {
                    motorcycle = vehicles.getData()[adapter.selectedPosition];
                    notifyChange();

                    if (fragment instanceof MotorcycleFragment) {
                        // The fragment's edit button follows isEditEnabled for the newly chosen
                        // vehicle.
                        if (isEditEnabled()) {
                            ((MotorcycleFragment) fragment).enableEditButton();
                        } else {
                            ((MotorcycleFragment) fragment).disableEditButton();
                        }
                    }

                    adapter.setItems(Arrays.asList(vehicles.getData()));
                    adapter.notifyDatasetChanged();

                    // The photo is refreshed only when a vehicle exists. With an empty list,
                    // setImage is not called and the image view keeps its last picture.
                    setImage();

                } else {
                    motorcycle = null;
                    notifyChange();

                    if (fragment instanceof MotorcycleFragment) {
                        if (isEditEnabled()) {
                            ((MotorcycleFragment) fragment).enableEditButton();
                        } else {
                            ((MotorcycleFragment) fragment).disableEditButton();
                        }
                    }

                    adapter.setItems(new ArrayList<>());
                    adapter.notifyDatasetChanged();
                }
            });
        }
    }

    /**
     * True for any non-zero id. The edit click itself still requires an id above zero.
     */
    public boolean isEditEnabled() {
        return (motorcycle != null && motorcycle.getId() != 0);
    }
}
