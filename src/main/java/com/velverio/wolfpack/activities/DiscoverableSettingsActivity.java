/*
 * Discoverability settings screen, where the city is chosen through a place picker. onCreate binds
 * a DiscoverableSettingsViewModel unless the view model redirects a logged-out user. When the
 * picker returns coordinates, an address lookup runs with a progress dialog shown until its
 * callback fires. The callback writes the address, city name and coordinates into the view model's
 * fields and then calls updateValues to refresh the screen. A lookup that finds nothing shows an
 * alert instead.
 */
package com.velverio.wolfpack.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityDiscoverableSettingsBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.vm.DiscoverableSettingsViewModel;

public class DiscoverableSettingsActivity extends AppCompatActivity {

    private DiscoverableSettingsViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discoverable_settings);
        ActivityDiscoverableSettingsBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_discoverable_settings, null, false);
        setContentView(b.getRoot());
        vm = new DiscoverableSettingsViewModel(this, b);
        if (vm.redirectIfNotLogged())
            return;
        b.setData(vm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1008: result of the place picker
        if ((requestCode == 1008) &&
                (resultCode == Activity.RESULT_OK) &&
                (data != null)) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String cityName = data.getStringExtra("name");
            // Missing extras read as 0, and a 0 for either coordinate skips the lookup; this also
            // skips a real point such as lat 0.0, lng 32.5.
            if ((lat != 0) && (lng != 0)) {
                MyProgressBar dialogWait = new MyCustomProgressBar(this);
                dialogWait.show();
                MyLocation.getLocationInfoAsync(this, lat, lng, (Address choosenAddr) -> {
                    dialogWait.hide();
                    // When the found address has no locality, the city name returned by the picker
                    // is kept; the next branch uses the address's own locality when it has one.
                    if ((choosenAddr != null) && TextUtils.isEmpty(choosenAddr.getLocality())) {
                        vm.choosenAddr = choosenAddr;
                        vm.choosenCityName = cityName;
                        vm.choosenAddrLat = lat;
                        vm.choosenAddrLon = lng;
                        vm.updateValues();
                    } else if ((choosenAddr != null) && !TextUtils.isEmpty(choosenAddr.getLocality())) {
                        vm.choosenAddr = choosenAddr;
                        vm.choosenCityName = choosenAddr.getLocality();
                        vm.choosenAddrLat = lat;
                        vm.choosenAddrLon = lng;
                        vm.updateValues();
                    }else {
                        MyAlert.alertSuccessWin(this, "", getString(R.string.error_user_settings_discoverable_city_not_found));
                    }
                });
            }
        }
    }

}
