/*
 * Lets the user pick a search location and keeps the screen awake while open. The
 * ChoosePlaceViewModel is built and, unless it redirects a logged-out user, bound to both the
 * template and the screen. After that, an analytics event is logged, the title is set and location
 * permissions are requested. Each resume hides the soft keyboard.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentChoosePlaceBinding;
import com.velverio.wolfpack.vm.ChoosePlaceViewModel;

public class ChoosePlaceActivity extends StandardActivity {

    /**
     * Typed view model for this screen, given to the template's binding and the screen's own.
     */
    ChoosePlaceViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent sleep while on current screen:
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentChoosePlaceBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_choose_place, null, false);
        setContentView(b.getRoot());
        vm = new ChoosePlaceViewModel(this, b);
        // On redirect the method returns before any binding, analytics or permission request, so a
        // logged-out user never reaches those steps.
        if (vm.redirectIfNotLogged())
            return;
        else {
            mBinding.setData(vm);
            b.setData(vm);
        }
        vm.sendToAnalytics("__ChoosePlaceScreen");

        vm.setTitle(getString(R.string.find_new_users_screen_select_search_location_text));

        requestPermission();
    }

    private void requestPermission() {
        // The callback does nothing, so the call's only effect is whatever MyPermissions itself
        // does about the two location permissions.
        MyPermissions.EventHandler onPerm = () -> {
        };
        String[] reqPerm = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        new MyPermissions(this, reqPerm).doIfHasPermissions(onPerm);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUX.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
