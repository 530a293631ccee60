/*
 * Shows one tab of the runs list, chosen by the "tab" argument, with a RunsListViewModel for
 * header actions and a RunsRecyclerViewModel for the list. The recycler's broadcast receiver is
 * registered in onResume and unregistered in onPause. Each time the tab is shown, tabs 1 and 2 get
 * action buttons, a help button and a friend-request check, while other tabs clear the header on a
 * SliderActivity host. Results from the create-run options screen are dispatched by result code,
 * and all other results go to the recycler model.
 */
package com.velverio.wolfpack.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreateRunOptionsActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.databinding.FragmentRunsListBinding;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.vm.RunsListViewModel;
import com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel;

public class RunsListFragment extends Fragment {

    private RunsListViewModel vm;
    private RunsRecyclerViewModel rvm;
    /**
     * Starts at 1 but is overwritten from the arguments in both onCreateView and onTabDisplayed.
     */
    private int tab = 1;
    /**
     * Help page names passed to HelpUtils: the coming-up page for tab 1 and the logbook page for
     * tab 2.
     */
    public static final String RUNS_COMING_UP_HTML = "runs.coming.up.html";
    public static final String RUNS_LOGBOOK_HTML = "runs.logbook.html";
    private boolean isVisible = false;
    private boolean googleReported = false;
    private MyPermissions.EventHandler permissionsHandler;
    private MyPermissions myPermissions = null;

    public RunsListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_runs_list, container, false);
        FragmentRunsListBinding frlb = DataBindingUtil.bind(view);

        // Model
        vm = new RunsListViewModel(getContext());
        frlb.setData(vm);

        // get tab details from arguments
        tab = getArguments().getInt("tab");

        // recycler connection
        rvm = new RunsRecyclerViewModel(this, frlb);
        frlb.setRecycler(rvm);
        // The tab is applied before loadData is called.
        rvm.customizeTab(tab);
        rvm.loadData();

        if (isVisible)
            onTabDisplayed();

        return view;
    }

    public void requestPermission() {
        permissionsHandler = () -> {
        };

        // Fine and coarse location are requested together; the handler passed in does nothing when
        // the permissions are already held.
        String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        myPermissions = new MyPermissions(this, permissions);
        myPermissions.doIfHasPermissions(permissionsHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public int getTabNumber() {
        return tab;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisible = isVisibleToUser;

        if (isVisibleToUser) {
            onTabDisplayed();

            // rvm is null until onCreateView, so an early hint does the header work and analytics
            // but skips the recycler.
            if (rvm != null)
                rvm.onTabBecomesVisible();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes from CreateRunOptionsActivity are checked first, whatever the requestCode;
        // only unmatched results reach the recycler model.
        if (resultCode == CreateRunOptionsActivity.CREATE_RUN_RESULT_CODE)
            vm.createRun();
        else if (resultCode == CreateRunOptionsActivity.TRACK_RUN_RESULT_CODE) {
            vm.showFreeRunPopup();
        } else if (resultCode == CreateRunOptionsActivity.FIND_RUN_RESULT_CODE) {
            vm.showPublicRunScreen();
        } else if (rvm != null)
            rvm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        rvm.registerBroadcastReceiver();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // fragment is resumed. The adapter is told that every row changed, so the list is redrawn
        // on each resume.
        rvm.getAdapter().notifyDataSetChanged();

        if (isVisible)
            onTabDisplayed();
    }

    @Override
    public void onPause() {
        super.onPause();

        rvm.unregisterBroadcastReceiver();
    }

    private void onTabDisplayed() {
        // check tab (was it reset)
        tab = getArguments().getInt("tab");

        // sliders page does not show header right buttons
        if ((tab == 1 || tab == 2) && vm != null) {
            vm.addActionButtons();
            HelpUtils.drawHelperButtonWithDialog(getActivity(), tab == 1 ? RUNS_COMING_UP_HTML : RUNS_LOGBOOK_HTML);
            vm.checkFriendRequests();

        } else if (getActivity() instanceof SliderActivity) {
            ((SliderActivity) getActivity()).removeAllHeaderRightButtons();
        }

        // The header work above repeats on every display; only the analytics report is limited to
        // once.
        if (googleReported) return;

        // Google analytics
        if (getActivity() instanceof RunsListActivity) {
            String screenName;
            // Tab 2 maps to "RunsListLogbook", tab 3 to "RunsListPublic", and any other value,
            // including 1, to "RunsListComingUp".
            if (tab == 2) {
                screenName = "RunsListLogbook";
            } else if (tab == 3) {
                screenName = "RunsListPublic";
            } else {
                screenName = "RunsListComingUp";
            }
            ((RunsListActivity) getActivity()).getViewModel().sendToAnalytics(screenName);
        }
        // The flag is set even when the host is not a RunsListActivity, so a display under another
        // host uses up the single report without sending it.
        googleReported = true;
        Log.d("google", "runs list reported");
    }

    public void fragmentActivated() {
        if (vm != null) {
            // Unlike onTabDisplayed, only tab 1 gets action buttons here, and there is no help
            // button or friend-request check.
            if (tab == 1)
                vm.addActionButtons();
        }
    }
}
