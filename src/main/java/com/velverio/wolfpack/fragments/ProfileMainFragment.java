/*
 * Builds the profile screen as a tabbed slider with a profile tab and a stats tab, using the pager
 * and view model that SliderFragment provides. onCreateView creates both tab fragments, gives them
 * titles, sends the screen's analytics event, sets the title and registers itself with the view
 * model. Crop-image activity results and permission results reach this parent first and are passed
 * down to the profile tab. An EmergencyContact can be held here for other code to read and set.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.fragments.Base.SliderFragment;
import com.velverio.wolfpack.user.EmergencyContact;

public class ProfileMainFragment extends SliderFragment {

    private Fragment[] fragments;
    private EmergencyContact emergency = null;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // With two tabs, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
        // the profile view.
        this.getmViewPager().setOffscreenPageLimit(2);

        // The array order sets the tab order, and the code below relies on it: index 0 is the
        // ProfileFragment that receives the forwarded results.
        fragments = new Fragment[]{new ProfileFragment(), new StatsUserFragment()};
        String[] titles = {this.getString(R.string.profile_tab_title), this.getString(R.string.user_details_stats_tab_title)};
        setFragments(fragments, titles);

        vm.sendToAnalytics("__EditProfileScreen");

        this.setTitle(getString(R.string.profile_title));

        vm.setMyFragment(this);

        return result;
    }

    @Override
    public void activateTab(int i) {
        super.activateTab(i);

    }

    public View.OnClickListener onBackPressed() {
        // The returned click listener hands the press to the host activity's own back handling.
        return view -> getActivity().onBackPressed();
    }


    public EmergencyContact getEmergency() {
        return emergency;
    }

    public void setEmergency(EmergencyContact emergency) {
        this.emergency = emergency;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only crop-image results are passed on, and only to the profile tab at index 0.
        if (requestCode == MyImagePicker.REQUEST_CROP_IMAGE) {

            fragments[0].onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(fragments != null && fragments.length > 2){
            fragments[2].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // The profile tab receives every permission result; the null check covers results that
        // arrive before onCreateView has built the array.
        if (fragments != null && fragments.length > 0) {
            fragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
