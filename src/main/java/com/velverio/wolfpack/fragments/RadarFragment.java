/*
 * Hosts a radar screen bound to a RadarViewModel and relays calls to it. Broadcast receivers are
 * registered in onResume and unregistered in onPause, which also hides the hint. The public
 * showHint, hideUsers and setOfflineUsers methods pass through only once the view model exists.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentRadarBinding;
import com.velverio.wolfpack.vm.RadarViewModel;

import java.util.List;

public class RadarFragment extends Fragment {

    private RadarViewModel vm;

    private static final String TAG = "RadarFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_radar, container, false);
        FragmentRadarBinding binding = DataBindingUtil.bind(result);
        vm = new RadarViewModel(this, binding);
        binding.setData(vm);

        return result;
    }

    public void showHint() {
        Log.d(TAG, "show radar hint");
        // Callers may use this method, hideUsers and setOfflineUsers before onCreateView; the null
        // check makes them do nothing then.
        if (vm != null) {
            vm.showHint();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers are registered on each resume and removed on each pause, so they are active
        // only while the screen is in the foreground.
        vm.registerBroadcastReceivers();
    }

    @Override
    public void onPause() {
        super.onPause();
        vm.unRegisterBroadcastReceivers();
        vm.hideHint();
    }

    public void hideUsers() {
        if (vm != null) {
            vm.hideUsers();
        }
    }

    public void setOfflineUsers(List<Integer> offlineUsers) {
        if (vm != null) {
            vm.setOfflineUsers(offlineUsers);
        }
    }
}
