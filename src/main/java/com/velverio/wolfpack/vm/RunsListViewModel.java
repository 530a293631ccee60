/*
 * View model for a runs screen: it sets up the header's back and notification buttons, a popup
 * menu for creating or recording runs, and a quick-start overlay for free run recording. The
 * overlay appears only when the context is a SliderActivity and either the user is premium or
 * remote config does not mark recording as premium; otherwise a premium upsell popup is shown.
 * While the overlay is up, a main-thread Handler lowers secondsLeft once per second and updates
 * the timer label, then starts recording at zero if the overlay is still shown. closeFreeRunPopup
 * cancels and drops that Handler, and run creation and recording first check for internet.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreateRunOptionsActivity;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunRecordActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockRunQuickStartBinding;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;

public class RunsListViewModel extends TemplateViewModel {

    /**
     * Main-looper handler for the countdown ticks; it is null whenever no countdown has been set
     * up or after the popup was closed.
     */
    private Handler popupHandler;
    /**
     * Remaining countdown seconds, seeded from remote config and lowered by one on each tick.
     */
    private int secondsLeft;
    /**
     * Localized texts resolved once in the constructor through setStrings.
     */
    public String txtRunListFilterLocationHint, txtRunLogbookShowAllRuns, txtRunPublicRunsNotFound, txtSearchResult, txtRunLogbookSavedWaypointAvailable,
            txtPublicRunsTitle, txtListFilterKeyword, txtSearchHint, txtCurrentLocation, txtSelectOnMap;

    public RunsListViewModel(Context ctx) {
        super(ctx);
        setStrings();
    }

    private void setStrings(){
        txtRunListFilterLocationHint = context.getString(R.string.run_list_filter_location);
        txtListFilterKeyword = context.getString(R.string.run_list_filter_keyword);
        txtRunLogbookShowAllRuns = context.getString(R.string.run_logbook_show_all_runs);
        txtRunPublicRunsNotFound = context.getString(R.string.run_public_runs_not_found);
        txtSearchResult = context.getString(R.string.log_book_search_results_text);
        txtRunLogbookSavedWaypointAvailable = context.getString(R.string.log_book_waypoints_available_text);
        txtPublicRunsTitle = context.getString(R.string.resources_screen_public_runs_btn_text);
        txtSearchHint = context.getString(R.string.find_friend_by_location_hint);
        txtCurrentLocation = context.getString(R.string.find_friend_location_option_text);
        txtSelectOnMap = context.getString(R.string.find_friend_map_option_text);
    }

    /**
     * Requires context to be an Activity, since it is cast before delegating the back press.
     */
    private View.OnClickListener onBackPressed(){
        return view -> ((Activity)context).onBackPressed();
    }
    public void addActionButtons(){
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
    }
    /**
     * The local notification count arrives through a callback and is cast to Integer; a count of
     * zero passes true, which selects the plain bell.
     */
    public void checkFriendRequests() {
        StatsRepository.getNotificationsCountFromLocal(context, result -> {
            int requestsCount = (Integer) result;
            configureActionButtons(requestsCount == 0);
        });
    }
    /**
     * True means there are no pending requests and shows the plain bell icon; false shows the bell
     * with a dot.
     */
    public void configureActionButtons(boolean friendRequestsCount) {
        if (friendRequestsCount) {
            addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), false);
        } else
            addRightActionButton(R.drawable.notification_bell_dot_ic, onNotificationButtonClick(), false);
    }
    private View.OnClickListener onNotificationButtonClick() {
        return view -> {
            Intent intent = new Intent(context, FeedFragment.class);
            context.startActivity(intent);
        };
    }

    private View.OnClickListener getOptionsButtonClick(){
        return view -> showMenu(view);
    }


    /**
     * This method shows popup menu to the user
     */
    private void showMenu(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        //Manage popup menu clicks
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.btn_run_create) {
                createRun();
            } else if (item.getItemId() == R.id.btn_run_recording) {
                showFreeRunPopup();
            }
            return false;
        });

        //Inflate menu from xml
        popup.getMenuInflater().inflate(R.menu.run_list_menu, popup.getMenu());

        // Menu titles are set from string resources after inflation, so they replace whatever
        // titles the menu XML defines.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getItemId() == R.id.btn_run_create) {
                item.setTitle(context.getString(R.string.menu_run_create));
            } else if (item.getItemId() == R.id.btn_run_recording) {
                item.setTitle(context.getString(R.string.menu_run_recording));
            }
        }
        popup.show();
    }

    public void createRun(){
        sendEventToAnalytics("Interface", "Btn_CreateRun");
        // Without internet only an alert with an empty title is shown and no screen opens.
        if (!MyServerParams.getInstance().hasInternet()){
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
        }else {
            Intent intent;
            intent = new Intent(context, RunManagementActivity.class);
            context.startActivity(intent);
        }
    }

    private void startFreeRun() {
        if (!MyServerParams.getInstance().hasInternet()){
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
        }else {
            Intent intent = new Intent(context, RunRecordActivity.class);
            // Started for result with RunRecordActivity.REQUEST_CODE, so the outcome is delivered
            // to the activity returned by getActivity(context).
            getActivity(context).startActivityForResult(intent, RunRecordActivity.REQUEST_CODE);
        }
    }
    public void showFreeRunPopup() {
        // Overlay case, for example a non-premium user while isRunRecordingPremium is false and
        // context is a SliderActivity; any other combination falls to the upsell branch.
        if ((Auth.getInstance().getUser().userPremium() && context != null  && context instanceof SliderActivity)
                || (!FirebaseConfigManager.getInstance().isRunRecordingPremium() && context != null && context instanceof SliderActivity) ) {


            ((SliderActivity) context).clearOverlayerView();

            // Inflated with no parent so that the root view can be handed to setOverlayerView as
            // the new overlay.
            BlockRunQuickStartBinding run_quick_destination = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.block_run_quick_start, null, false);

            ((SliderActivity)context).setOverlayerView(run_quick_destination.getRoot());

            run_quick_destination.gotoDestinationButton.setText(context.getString(R.string.button_start_recording));
            run_quick_destination.optionsButton.setText(context.getString(R.string.button_cancel));


            // Both paths, tapping start or letting the countdown end, close the overlay before
            // starting the recording.
            run_quick_destination.gotoDestinationButton.setOnClickListener(view -> {
                closeFreeRunPopup();
                startFreeRun();
            });

            run_quick_destination.optionsButton.setOnClickListener(view -> closeFreeRunPopup());

            // Tapping the outer layout dismisses the overlay just like the cancel button.
            run_quick_destination.layoutGotoRun.setOnClickListener(view -> {
                closeFreeRunPopup();
            });

            // Reopening the popup clears pending ticks from an earlier countdown so two countdowns
            // never run on the same handler.
            if (popupHandler != null) {
                popupHandler.removeCallbacksAndMessages(null);
            }else {
                popupHandler = new Handler(Looper.getMainLooper());
            }

            // The config value is truncated to int; with 5 the label shows 5 and then counts down,
            // and recording starts about five seconds later. With 0 or less, the first tick sees
            // no positive value and recording starts after one second.
            secondsLeft = (int) FirebaseConfigManager.getInstance().getRecordRunTimer();

            // The starting value is displayed at once; the first decrement happens only after the
            // first one-second delay.
            updateQuickDestinationButtonLabel(run_quick_destination.txtGotoDestinationTimer);

            popupHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    secondsLeft--;
                    updateQuickDestinationButtonLabel(run_quick_destination.txtGotoDestinationTimer);

                    // The null check stops rescheduling once closeFreeRunPopup has dropped the
                    // handler.
                    if (secondsLeft > 0 && popupHandler != null) {
                        popupHandler.postDelayed(this, 1000);
                    } else {
                        // Trigger action when the countdown finishes
                        if (context != null && context instanceof SliderActivity && !((SliderActivity)context).isOverlayerEmpty()) {
                            closeFreeRunPopup();
                            startFreeRun();
                        }
                    }
                }
            }, 1000);
        }else {
            // show users pop up that user need's to be premium user
            String content = context.getString(R.string.free_run_basic_alert_text);
            if(context != null){
                Payment.getInstance().premiumUserPopup(context, content, "RecordRun", "ReviewPremium_RunRecord");
            }
        }
    }
    /**
     * The handler is set to null after its callbacks are removed, which makes the next
     * showFreeRunPopup create a fresh one.
     */
    private void closeFreeRunPopup() {
        if (popupHandler != null) {
            popupHandler.removeCallbacksAndMessages(null);
            popupHandler = null;
        }
        if (context != null && context instanceof SliderActivity) {
            ((SliderActivity)context).clearOverlayerView();
        }
    }
    /**
     * Switches the SliderActivity to tab index 2 and, when the context is a RunsListActivity, also
     * selects community tab index 3.
     */
    public void showPublicRunScreen() {

        if (context != null && context instanceof SliderActivity) {
            ((SliderActivity) context).activateTab(2);
            if (context instanceof RunsListActivity)
                ((RunsListActivity) context).changeCommunityTab(3);
        }
    }

    /**
     * The chosen option comes back through onActivityResult under CREATE_RUN_OPTIONS_REQUEST_CODE.
     */
    public View.OnClickListener onNewButtonClick() {
        return view -> {
            Intent intent = new Intent(context, CreateRunOptionsActivity.class);
            getActivity(context).startActivityForResult(intent, RunsListActivity.CREATE_RUN_OPTIONS_REQUEST_CODE);
        };
    }

    /**
     * Writes secondsLeft as plain digits, which can include negative values.
     */
    private void updateQuickDestinationButtonLabel(TextView txt_destination_timer_value) {
        txt_destination_timer_value.setText(String.valueOf(secondsLeft));
    }

}
