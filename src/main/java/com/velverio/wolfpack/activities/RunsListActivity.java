/*
 * Hosts the runs list as three slider pages: coming up, history and a community slot. Each of the
 * first two gets a "tab" argument, and the slot's fragment can be swapped. `changeCommunityTab`
 * replaces only index 2 of `fragmentsList`, and a back press on that page puts the community
 * fragment back. Boolean extras on the first intent or a new intent trigger toasts or the
 * run-limit dialog. `onActivityResult` sends results to page fragments by request code.
 */
package com.velverio.wolfpack.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.fragments.BusinessesFragment;
import com.velverio.wolfpack.fragments.EventsFragment;
import com.velverio.wolfpack.fragments.RunLibraryFragment;
import com.velverio.wolfpack.fragments.RunsCommunityFragment;
import com.velverio.wolfpack.fragments.RunsListFragment;
import com.velverio.wolfpack.user.Payment;

public class RunsListActivity extends SliderActivity {

    /**
     * Results with this code, or with 222, are sent to page 0.
     */
    public static final int CREATE_RUN_OPTIONS_REQUEST_CODE = 100;

    /**
     * `onActivityResult` turns these into page indexes by subtracting one: `TAB_COMMUNITY` gives 0
     * and `TAB_RUN_LIBRARY` gives 1. The values are also stored as the "tab" argument.
     */
    public static final int TAB_COMMUNITY = 1;
    public static final int TAB_RUN_LIBRARY = 2;
    public static final int TAB_PUBLIC_RUNS = 3;
    public static final int TAB_EVENTS = 4;
    public static final int TAB_BUSINESSES = 5;
    public static final int TAB_DISCOVERABLE_USERS = 6;

    /**
     * Has three entries after `onCreate` and stays null if the login redirect returns early. Only
     * index 2 is ever replaced.
     */
    private Fragment[] fragmentsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (vm.redirectIfNotLogged()) {
            return;
        } else if(getIntent().getIntExtra("pushNotificationId", 0)!= 0 && vm.redirectIfNotHasPassedOnboarding()){
            return;
        }

        vm.setTitle(getString(R.string.runs_list_title));

        // Initialize the fragments to be paged
        fragmentsList = new Fragment[]{
                new RunsListFragment(), new RunsListFragment(), new RunsCommunityFragment()
        };

        // These must line up with `fragmentsList` by index: page 0 gets `TAB_COMMUNITY`, page 1
        // `TAB_RUN_LIBRARY` and page 2 `TAB_PUBLIC_RUNS`.
        Bundle[] args = new Bundle[]{
                new Bundle(), new Bundle(), new Bundle()};
        args[0].putInt("tab", TAB_COMMUNITY);
        args[1].putInt("tab", TAB_RUN_LIBRARY);
        args[2].putInt("tab", TAB_PUBLIC_RUNS);

        // Set the arguments corresponding to the respective fragments
        for (int i = 0; i < fragmentsList.length; i++) {
            // The loop relies on `args` being at least as long as `fragmentsList`.
            fragmentsList[i].setArguments(args[i]);
        }

        // Set the titles corresponding to the respective pages
        String[] titles = new String[]{
                getString(R.string.runs_list_coming_up_title),
                getString(R.string.runs_list_history_title), getString(R.string.runs_list_community_title)};

        // Titles are matched to fragments by position.
        setFragments(fragmentsList, titles);
        toastResult(getIntent());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toastResult(intent);


        Handler handler = new Handler(Looper.getMainLooper());

        // Waits 500 ms on the main thread, then broadcasts the "UpdateComingUpRuns" action so any
        // registered receivers can react.
        handler.postDelayed(() -> {
            Intent broadcastIntent = new Intent("com.velverio.wolfpack.UpdateComingUpRuns");
            sendBroadcast(broadcastIntent);
        }, 500);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (vm != null) {
            vm.onResume(this);
        }

    }


    /**
     * Only page index 2 changes. A value with no branch, such as `TAB_DISCOVERABLE_USERS`, keeps
     * the current fragment but still calls `notifyChange`.
     */
    public void changeCommunityTab(int selectedTab) {
        if (selectedTab == TAB_COMMUNITY) {
            fragmentsList[2] = new RunsCommunityFragment();
        } else if (selectedTab == TAB_PUBLIC_RUNS) {
            // `TAB_PUBLIC_RUNS` reuses `RunsListFragment`, which needs the "tab" argument to know
            // which list it shows.
            fragmentsList[2] = new RunsListFragment();
            Bundle args = new Bundle();
            args.putInt("tab", TAB_PUBLIC_RUNS);
            fragmentsList[2].setArguments(args);
        } else if (selectedTab == TAB_RUN_LIBRARY) {
            fragmentsList[2] = new RunLibraryFragment();
        } else if (selectedTab == TAB_EVENTS) {
            fragmentsList[2] = new EventsFragment();
        } else if (selectedTab == TAB_BUSINESSES) {
            fragmentsList[2] = new BusinessesFragment();
        }

        // Asks the slider to refresh its pages so the replaced fragment is picked up.
        notifyChange();

    }

    /**
     * Each extra is checked on its own, so one intent can show several toasts in a row and still
     * open the dialog.
     */
    public void toastResult(Intent intent) {
        if (intent.getBooleanExtra("runAdded", false)) {
            Toast.makeText(this, getString(R.string.run_add_success_msg), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("runUpdated", false)) {
            Toast.makeText(this, getString(R.string.run_edit_success_msg), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("rsvpAnswered", false)) {
            Toast.makeText(this, getString(R.string.run_rsvp_sent_success_msg), Toast.LENGTH_SHORT).show();
        }

        if (intent.getBooleanExtra("runAdminRevoked", false)) {
            Toast.makeText(this, getString(R.string.error_run_insufficient_privileges), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("ratingSaved", false)) {
            Toast.makeText(this, getString(R.string.run_map_rating_saved), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("deletedFromRun", false)) {
            Toast.makeText(this, getString(R.string.run_deleted_from_msg), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("showPremiumPopup", false) == true) {
            drawRunsOutOfLimitDialog();
        }

    }

    @Override
    public void onBackPressed() {

        // On page 2 with a non-community fragment, back restores the community fragment instead of
        // leaving. For example, after `changeCommunityTab(TAB_EVENTS)`, the first back press shows
        // the community page again and the second one exits.
        if (getmViewPager().getCurrentItem() == 2 && fragmentsList != null && (fragmentsList.length > 2) && !(fragmentsList[2] instanceof RunsCommunityFragment)) {
            changeCommunityTab(TAB_COMMUNITY);
        }else {
            super.onBackPressed();
        }
    }


    private void drawRunsOutOfLimitDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        BlockRunsOutOfLimitBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.block_runs_out_of_limit, null, false);
        dialogBuilder.setView(binding.getRoot());
        // Replaces the placeholder with the bonus count. A count of 3 makes "[[FREE_RUNS_CNT]]"
        // read "3".
        String str = getString(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]", Payment.getInstance().getRunsBonusCnt() + "");
        binding.inviteLabel.setText(str);

        // The dialog is created before the click listeners are set so both lambdas can capture it
        // and dismiss it before opening the next screen.
        AlertDialog dialog = dialogBuilder.create();

        binding.paymentRow.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(RunsListActivity.this, PaymentSplashActivity.class);
            // Both rows pass the same "buttonValue" extra, and the invite row also sets
            // "extraRides".
            intent.putExtra("buttonValue", "RunLimit");
            startActivity(intent);
        });
        binding.inviteRow.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(RunsListActivity.this, PacksListActivity.class);
            intent.putExtra("extraRides", true);
            intent.putExtra("buttonValue", "RunLimit");
            startActivity(intent);
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Both branches send the result to page 0 (`TAB_COMMUNITY - 1`). The length check keeps
        // that index in range.
        if ((requestCode == 222 || requestCode == CREATE_RUN_OPTIONS_REQUEST_CODE) && fragmentsList.length > 0) {
            if (resultCode == CreateRunOptionsActivity.FIND_RUN_RESULT_CODE && requestCode == CREATE_RUN_OPTIONS_REQUEST_CODE) {
                fragmentsList[TAB_COMMUNITY - 1].onActivityResult(requestCode, resultCode, data);
            } else {
                fragmentsList[TAB_COMMUNITY - 1].onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == RunRecordActivity.REQUEST_CODE && fragmentsList.length > 1) {
            fragmentsList[TAB_RUN_LIBRARY - 1].onActivityResult(requestCode, resultCode, data);
        }
    }
}
