/*
 * Home screen built on BaseFragment. It inflates fragment_home, binds it to a HomeViewModel,
 * passes it to the base through setContentView and returns the base's own view. Each view creation
 * logs a home-screen analytics event and sends an app-version update whose response is ignored.
 * onResume registers the view model's broadcast receiver and refreshes, and onPause unregisters
 * the receiver.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentHomeBinding;
import com.velverio.wolfpack.fragments.Base.BaseFragment;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.HomeViewModel;

public class HomeFragment extends BaseFragment {

    HomeViewModel vm;
    FragmentHomeBinding binding;

    public HomeFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view returned to Android is the base class's; this layout goes to setContentView
        // instead of being returned.
        View current = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        binding = DataBindingUtil.bind(view);

        vm = new HomeViewModel(this.getContext(), binding, this);
        binding.setData(vm);

        vm.sendToAnalytics("__HomeScreen");

        //auth app update status
        Auth.getInstance().updateAppVersion(this.getContext(), new ResponseHandler() {
            @Override
            public void handle(String response) {
            }
        });

        vm.setTitle(getString(R.string.home_title));

        setContentView(view);
        return current;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        vm.unregisterBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.registerBroadcastReceiver();
        // Runs on every resume, so the view and the friend-request check are refreshed each time
        // the screen comes back.
        vm.refreshView();
        vm.checkFriendRequests();
    }
}
