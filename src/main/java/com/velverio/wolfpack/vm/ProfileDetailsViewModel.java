/*
 * Shows the signed-in user's profile: name, nickname, formatted user id, photo, pack and run
 * totals, post and friend counts, and a paged garage of vehicles. The constructor reads the label
 * strings and links the pager to the page indicator. It then fills the user details at once and
 * starts three loads: local stats, the vehicle list and the remote post and friend counts. Each
 * load writes into the binding from its own callback, so the order they finish in does not matter.
 * selectedMotorcyclePage is shared by the pager listener and the vehicle loader, which keeps the
 * indicator in step with the visible page.
 */
package com.velverio.wolfpack.vm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.EditProfileActivity;
import com.velverio.wolfpack.activities.EmergencyInfoActivity;
import com.velverio.wolfpack.activities.FeedActivity;
import com.velverio.wolfpack.activities.ManageVehicleActivity;
import com.velverio.wolfpack.activities.MyFriendsActivity;
import com.velverio.wolfpack.activities.SearchDiscoverableUsersActivity;
import com.velverio.wolfpack.adapters.MyGarageAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.FragmentProfileBinding;
import com.velverio.wolfpack.stats.StatsModel;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserVehicles;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetailsViewModel extends TemplateViewModel {
    /**
     * Public label texts, filled once by setStrings in the constructor before any data is loaded.
     */
    public String aboutText;
    public String packsText;
    public String runsText;
    public String emerContactText;
    public String garageText;
    public String addText;
    public String editText;
    /**
     * Index of the garage page on screen; set by the pager listener and reset to 0 whenever a
     * non-empty vehicle list arrives.
     */
    private int selectedMotorcyclePage = 0;
    private FragmentProfileBinding binding;
    /**
     * Replaced by a new MyGarageAdapter on every vehicle load, so onRequestPermissionsResult
     * always forwards to the adapter the pager is using at that time.
     */
    private MyGarageAdapter adapter;
    /**
     * The formatted unique id. It is both displayed and copied by onUserIdClick, and it stays null
     * when no user is logged in.
     */
    private String txtUserId;
    private Fragment fragment;

    public ProfileDetailsViewModel(final Fragment fragment, final View rootView, FragmentProfileBinding fragmentBinding) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.binding = fragmentBinding;
        // An empty adapter is installed first so the pager has an adapter before the vehicle list
        // arrives asynchronously.
        this.adapter = new MyGarageAdapter(context, fragment);

        setStrings();

        // ViewPager does not accept limits below 1; it logs a warning and keeps one page on each
        // side.
        fragmentBinding.garageList.setOffscreenPageLimit(0);

        fragmentBinding.garageList.setAdapter(adapter);
        // The indicator starts with no pages until getMotorcyclesData reports how many vehicles
        // there are.
        fragmentBinding.pageIndicator.setNoOfPages(0);
        fragmentBinding.garageList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selection so the indicator highlights the page the user swiped to.
                selectedMotorcyclePage = position;
                binding.pageIndicator.onPageChange(selectedMotorcyclePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The user details are filled synchronously; the three calls after it are asynchronous and
        // each updates different views.
        setUserDetails();
        getStatistics();
        getMotorcyclesData();
        getUserStatistics();

    }

    private void setStrings() {
        aboutText = context.getString(R.string.user_details_about_text);
        packsText = context.getString(R.string.home_txt_packs).toUpperCase();
        runsText = context.getString(R.string.home_txt_runs).toUpperCase();
        emerContactText = context.getString(R.string.user_details_emer_contact_section_text);
        garageText = context.getString(R.string.user_details_motorcycle_tab_title);
        addText = context.getString(R.string.btn_add_text);
        editText = context.getString(R.string.button_edit);
    }

    private void getStatistics() {
        // Reads stats stored locally; if fromJson yields null, fillStatsData ignores it and the
        // counts keep their current text.
        StatsRepository.getUserStatsFromLocal(context, response -> {
            StatsModel statsData = StatsRepository.fromJson(response);
            fillStatsData(statsData);
        });
    }

    private void fillStatsData(StatsModel statsData) {
        if (statsData != null) {
            // Totals are shown as plain numbers, e.g. 7 packs becomes "7".
            String packsCount = String.valueOf(statsData.getPacksTotal());
            String runsCount = String.valueOf(statsData.getRunsTotal());
            binding.runsCount.setText(runsCount);
            binding.packsCount.setText(packsCount);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void getMotorcyclesData() {
        // With no signed-in user nothing is requested and the garage keeps its empty initial
        // adapter.
        if (Auth.getInstance().getUser() != null) {
            UserVehicles.loadList(context, vehicles -> {
                // Stores the loaded list on the signed-in user before updating the views.
                Auth.getInstance().getUser().setUserVehicles(vehicles);
                // With vehicles, e.g. 3, the indicator gets 3 pages with page 0 highlighted, and
                // the pager and indicator are made visible.
                if (vehicles.getData().length > 0) {
                    selectedMotorcyclePage = 0;

                    binding.pageIndicator.setNoOfPages(vehicles.getData().length);
                    binding.pageIndicator.onPageChange(0);
                    binding.pageIndicator.setVisibility(View.VISIBLE);
                    binding.pageIndicatorContainer.setVisibility(View.VISIBLE);
                    binding.garageList.setVisibility(View.VISIBLE);


                    // A new adapter is set instead of updating the old one, so the pager rebuilds
                    // every page from the new list before jumping back to page 0.
                    adapter = new MyGarageAdapter(context, fragment);
                    adapter.setItems(Arrays.asList(vehicles.getData()));
                    binding.garageList.setAdapter(adapter);
                    binding.garageList.setCurrentItem(selectedMotorcyclePage);
                    notifyChange();

                } else {
                    // With no vehicles the pager and indicator are hidden, and an empty adapter
                    // replaces any pages left from an earlier load.
                    binding.pageIndicator.setNoOfPages(0);
                    binding.pageIndicator.setVisibility(View.GONE);
                    binding.garageList.setVisibility(View.GONE);
                    binding.pageIndicatorContainer.setVisibility(View.GONE);

                    adapter = new MyGarageAdapter(context, fragment);
                    adapter.setItems(new ArrayList<>());
                    binding.garageList.setAdapter(adapter);
                    binding.garageList.setCurrentItem(selectedMotorcyclePage);
                    notifyChange();
                }
            });
        }

    }

    public void getUserStatistics() {
        if (Auth.getInstance().getUser() != null) {
            User.getUseStatistic(context, new ResponseHandler() {
                @Override
                public void handle(String response) {
                    MyResponse myResponse = new MyResponse(response);
                    // Only a successful response is parsed; on failure the post and friend counts
                    // keep their current text.
                    if (myResponse.succeed()) {
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // Expects an object holding a "data" array and reads both counts from
                            // its first element. A missing key, an empty array or malformed JSON
                            // throws JSONException, which is logged, and the views are left
                            // unchanged.
                            JSONArray arr = new JSONObject(myResponse.getDataArrayStr()).getJSONArray("data");
                            int postCount = arr.getJSONObject(0).getInt("postCount");
                            int friendCount = arr.getJSONObject(0).getInt("friendCount");
                            binding.myPostsCnt.setText(String.valueOf(postCount));
                            binding.myFriendsCnt.setText(String.valueOf(friendCount));
                        } catch (JSONException e) {
                            Log.d("parse json","parse json: " + e.toString());
                        }
                    }
                }
            });
        }
    }

    private void setUserDetails() {
        // When nobody is logged in the views keep their layout defaults and txtUserId stays null.
        if (Auth.getInstance().isLogged()) {
            User u = Auth.getInstance().getUser();
            binding.fullName.setText(u.getFullName());
            binding.nickname.setText(u.getNickname());
            // The id is formatted by MyString.divideTextWithSeparator with 3 and "-"; the same
            // text is used for display and for the clipboard.
            txtUserId = MyString.divideTextWithSeparator(u.getUniqueId(), 3, "-");


            binding.txtUserId.setText(txtUserId);

            // Only URLs starting with "http" are loaded, which also covers "https"; any other
            // value keeps the default image.
            if (u.getPictureUrl() != null && u.getPictureUrl().startsWith("http")) {
                MyImageLoader.loadIntoImageView(binding.imgHomeUserPhoto, u.getPictureUrl());
            }
        }
    }

    public View.OnClickListener onEditProfileClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, EditProfileActivity.class);
                context.startActivity(i);
            }
        };
    }

    public View.OnClickListener onEditEmerInfo() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, EmergencyInfoActivity.class);
                context.startActivity(i);
            }
        };
    }

    public View.OnClickListener onAddVehicle() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the fragment so that the result for
                // ManageVehicleActivity.REQUEST_CODE is delivered to the fragment's
                // onActivityResult rather than to the activity's.
                Intent intent = new Intent(getActivity(context), ManageVehicleActivity.class);
                fragment.startActivityForResult(intent, ManageVehicleActivity.REQUEST_CODE);
            }
        };
    }

    public View.OnClickListener onUserIdClick =
            (v -> {
                // Brief fade to half opacity and back, as feedback that the tap registered.
                v.animate().alpha(0.5f).withEndAction(() -> v.animate().alpha(1f));
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The formatted id is used as both the clip label and the copied text.
                ClipData clip = ClipData.newPlainText(txtUserId, txtUserId);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, context.getString(R.string.user_id_copied_text), Toast.LENGTH_SHORT).show();
            });

    public View.OnClickListener onMyFriendsClick = v -> {
        Intent in = new Intent(context, MyFriendsActivity.class);
        context.startActivity(in);
    };

    public View.OnClickListener onFindFriendsClick = v -> {
        Intent in = new Intent(context, SearchDiscoverableUsersActivity.class);
        context.startActivity(in);
    };

    public View.OnClickListener onMyPostsClick = view -> {
        Intent intent = new Intent(context, FeedActivity.class);
        intent.putExtra("myPosts", true);
        context.startActivity(intent);
    };
}
