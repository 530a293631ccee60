/*
 * Backs one run row in a list: it formats the run's date, distance, duration, guest count and
 * flags for data binding, and turns the row's buttons into navigation. The run button checks the
 * internet connection, the pack requirement and GPS, then resumes the active run, offers to leave
 * another active run, or opens a quick-start overlay. That overlay counts down from a remotely
 * configured number of seconds and opens the run map when it reaches zero, unless the user has
 * already chosen an option or dismissed it. The popupHandler and secondsLeft fields are shared by
 * the popup, its countdown and closeQuickStartPopup, and closing always cancels pending ticks
 * before the overlay is cleared.
 */
package com.velverio.wolfpack.vm.rows;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.RunActionsActivity;
import com.velverio.wolfpack.activities.RunChatActivity;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockRunQuickStartBinding;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RunInListViewModel extends ItemViewModel<Run> {
    private static final int QUICK_START_POPUP_SECONDS_INTERVAL = 5;

    /**
     * The context given to the constructor is used for strings, dialogs and navigation, and the
     * quick-start overlay appears only when it is a SliderActivity.
     */
    private Context context;
    private Run run;

    /**
     * The label fields are public so layouts can bind them directly, and setStrings fills them
     * once in the constructor.
     */
    public String txtDistance;

    public String txtDuration;

    public String txtH;

    public String txtKM;

    public String txtBookmark;

    public String txtPlanRun;

    /**
     * Non-null only while a countdown may be pending, and closeQuickStartPopup sets it back to
     * null, which also tells an already queued tick to stop.
     */
    private Handler popupHandler;
    private int secondsLeft;

    public RunInListViewModel(Context context) {
        this.context = context;
        setStrings();
    }

    /**
     * The labels are read once at construction, so a later change to the distance unit setting
     * shows only in newly created view models; txtKM holds the mile label when MyUnits reports US
     * units and the kilometre label otherwise.
     */
    private void setStrings(){
        txtDistance = context.getString(R.string.distance_text);
        txtDuration = context.getString(R.string.duration_text);
        txtKM = MyUnits.isDistanceUs(context) ? context.getString(R.string.user_settings_distance_mi) : context.getString(R.string.user_settings_distance_km);
        txtH = context.getString(R.string.h_text);
        txtBookmark = context.getString(R.string.txt_bookmark);
        txtPlanRun = context.getString(R.string.run_details_plan_run_btn_text);
    }

    @Override
    public void setItem(Run run) {
        this.run = run;
        // notifyChange refreshes every @Bindable getter at once, because each of them reads from
        // the replaced run.
        notifyChange();
    }

    @Bindable
    public boolean isChatButtonVisible(){
        // Chat shows only for status 1 or 4, and only when the run belongs to a pack or is public
        // (isPublic == 1).
        return (run != null && run.getRunStatus() != null) && (run.getRunStatus().equals(1) || run.getRunStatus().equals(4)) && (run.getPackId() != null || (run.getIsPublic() != null && run.getIsPublic() == 1));
    }

    public View.OnClickListener onRunButtonClick() {
        return view -> {
        Context context = view.getContext();

        // Each branch below shows at most one alert or starts one screen, and an offline device
        // stops at this point.
        if(!MyServerParams.getInstance().hasInternet()){
            MyAlert.alertSuccessWin(context, "", this.context.getString(R.string.error_internet_connection));
            return;
        }

        boolean isPublicRun = false;
        boolean isSolo = false;
        if(run != null && run.getIsPublic() != null && run.getIsPublic() == 1)
        {
            isPublicRun = true;
        }
        if(run != null && run.getIsSolo() != null && run.getIsSolo() == 1)
        {
            isSolo = true;
        }
        // A run that is neither public nor solo needs a pack id other than null or 0 before it can
        // start.
        if(!isPublicRun && !isSolo && (Objects.requireNonNull(run).getPackId() == null || run.getPackId() == 0)){
            MyAlert.alertSuccessWin(context, "", this.context.getString(R.string.error_run_start_without_pack));
            return;
        }

        LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            // A disabled GPS provider takes precedence over every run state, and the user is
            // offered the location settings screen.
            buildAlertMessageNoGps(view.getContext());
        }else if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null && RunTopic.getInstance().getRun().getId().equals(run.getId()) && RunTopic.getInstance().getDirection() > 0){
            // resume your ride
                Intent intent = new Intent(context, RunMapActivity.class);
                intent.putExtra("runId", run.getId());
                intent.putExtra("runObject", Run.toJson(run));
                intent.putExtra("direction", RunTopic.getInstance().getDirection());
                context.startActivity(intent);
        }else if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null && !RunTopic.getInstance().getRun().getId().equals(run.getId())) {
            //leave previous run first
                showLeaveActiveRunDialog(context);
        }
        else{
            showQuickStartPopup();
        }
    };}

    public View.OnClickListener onRunAgainButtonClick() {
        return view -> {
            Context context = view.getContext();

            if(!MyServerParams.getInstance().hasInternet()){
                MyAlert.alertSuccessWin(context, "", this.context.getString(R.string.error_internet_connection));
                return;
            }

            Intent intent = new Intent(context, RunManagementActivity.class);
            // The whole run is passed as JSON under "duplicateRun", so RunManagementActivity can
            // prefill a new run from it.
            intent.putExtra("duplicateRun", Run.toJson(run));
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onChatButtonClick() {
        return view -> {
                // A public run with no SNS topic ARN has no chat to open, and pack runs are let
                // through even without one.
                if(run == null || (TextUtils.isEmpty(run.getSnsTopicArn()) && Integer.valueOf(1).equals(run.getIsPublic()))){
                    MyAlert.alertSuccessWin(view.getContext(), "", context.getString(R.string.run_chat_topic_does_not_exists));
                }
                else {
                    Intent intent = new Intent(view.getContext(), RunChatActivity.class);
                    intent.putExtra("runId", run.getId());
                    intent.putExtra("runObject", Run.toJson(run));
                    // Every run whose isPublic is not exactly 1, including null, opens as a pack
                    // chat.
                    intent.putExtra("isPackChat", !Integer.valueOf(1).equals(run.getIsPublic()));
                    view.getContext().startActivity(intent);
                }
        };
    }

    public View.OnClickListener onViewButtonClick() {
        return view -> {
          Intent intent = new Intent(view.getContext(), RunDetailsActivity.class);
          intent.putExtra("runId", run.getId());
          intent.putExtra("runObject", Run.toJson(run));
          intent.putExtra("totalGuestCount", run.getRunTotalGuests());
          // A run with no userToRunId is treated as opened from the public runs list.
          intent.putExtra("isFromPublicRuns", run.getUserToRunId() == null);
          // Request code 222 is used only when the stored context is an Activity, so the caller
          // can receive the result; otherwise the screen is started without a result.
          if(context != null && context instanceof Activity){
              ((Activity) context).startActivityForResult(intent, 222);
          }else{
              view.getContext().startActivity(intent);
          }
        };
    }

    /**
     * The dialog needs an Activity-based context, so a wrapped context is unwrapped first and the
     * original is kept when no Activity is found.
     */
    private void showLeaveActiveRunDialog(Context context){
        Context activity = getActivity(context);
        if(activity != null){
            context = activity;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The [[RUN_NAME]] placeholder is filled with this row's run name, not with the name of
        // the active run that will be left.
        builder.setMessage(context.getString(R.string.run_leave_to_start_another_question).replace("[[RUN_NAME]]", run.getName()));

        Context dialogContext = context;

        builder.setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> {
            dialog.dismiss();
            //leave run
            if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null){
                ResponseHandler rh = response -> {
                    MyResponse res = new MyResponse(response);
                    int errorCode = res.getFirstErrorCode();
                    // Error codes 11008 and 11009 from leaving are handled like success, so the
                    // quick start for this run still opens.
                    if (res.succeed() || errorCode == 11008 || errorCode == 11009) {
                        showQuickStartPopup();
                    } else {
                        MyAlert.alertSuccessWin(dialogContext, "", res.getError(dialogContext));
                    }
                };
                RunTopic.getInstance().leaveRun(dialogContext, rh);
            }
         });

        builder.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it reaches an Activity, and returns
     * null when the chain ends without one.
     */
    private Activity getActivity(Context context)
    {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    private void buildAlertMessageNoGps(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so only its two buttons can close it, and OK opens the
        // system location source settings.
        builder.setMessage(context.getString(R.string.common_gps_warning_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok_text), (dialog, id) -> {
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton(context.getString(R.string.button_cancel), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Bindable
    public String getRunDate(){
        // A start date of 0 or below means no date is set, and the row shows an empty string;
        // otherwise it shows the date, the "at" label and the time.
        if(run.getStartDate() > 0){
            return MyConverter.timestampToDateWMM(run.getStartDate(), context) + " " + context.getString(R.string.at_text) + " " + MyUnits.getTimeStr(context, run.getStartDate());
        }else{
            return "";
        }
    }

    @Bindable
    public String getPackName(){
        return run.getPackName() != null ? run.getPackName() : "";
    }

    @Bindable
    public String getRunDescription(){
        return run.getName();
    }

    @Bindable
    public String getRunUsersCnt(){
        return String.valueOf((run.getRunTotalGuests() != null ? run.getRunTotalGuests() : 0));
    }

    @Bindable
    public String getDistance(){
        if(run != null && run.getDistance() != null){
            // The stored distance is converted to miles only for US units, and it is always
            // formatted with an English locale and one decimal, so 12.34 shows as "12.3" whatever
            // the device locale.
            double dst = (MyUnits.isDistanceUs(context)) ? MyConverter.kmToMiles(run.getDistance()) : run.getDistance();
            return String.format(new Locale( "en" ), "%.1f", dst);
        }else
            return "";
    }

    @Bindable
    public String getDurationToHours(){
        // Minutes are taken modulo the full hours: for 3725 seconds, toHours gives 1 and toMinutes
        // gives 62, and 62 − 60 = 2, so the row shows "01:02"; a duration of 0 shows "N/A".
        return run.getDuration() == 0 ? "N/A" :  String.format(new Locale( "en" ), "%02d:%02d", TimeUnit.SECONDS.toHours( run.getDuration()), TimeUnit.SECONDS.toMinutes(run.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(run.getDuration()) ) );
    }

    @Bindable
    public boolean isFavouriteVisible(){
        // A null favourite flag hides the bookmark, and only the value 1 shows it.
        if(run.getFavourite() == null){
            return false;
        }
        return run.getFavourite() == 1;
    }

    private void showQuickStartPopup(){
        // Nothing happens unless a run is set and the stored context is a SliderActivity that can
        // host the overlay.
        if(run != null && context != null && context instanceof SliderActivity) {
            ((SliderActivity) context).clearOverlayerView();

            BlockRunQuickStartBinding popupBinding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.block_run_quick_start, null, false);
            ((SliderActivity) context).setOverlayerView(popupBinding.getRoot());
            // The overlay root is tagged with the run id, so the overlay can be matched to its
            // run.
            popupBinding.getRoot().setTag(run.getId());
            popupBinding.gotoDestinationButton.setText(context.getString(R.string.count_down_screen_go_to_destination_text));
            popupBinding.optionsButton.setText(context.getString(R.string.count_down_screen_options_btn));
            popupBinding.gotoDestinationButton.setOnClickListener((view) -> {
                closeQuickStartPopup();
                navigateToRunMap();
            });
            popupBinding.optionsButton.setOnClickListener((view) -> {
                closeQuickStartPopup();
                navigateToRunActions();
            });
            popupBinding.layoutGotoRun.setOnClickListener((view) -> {
                closeQuickStartPopup();
            });

            // A handler left from an earlier popup has its pending ticks removed, so two
            // countdowns never drive the same label.
            if(popupHandler != null) {
                popupHandler.removeCallbacksAndMessages(null);
            } else {
                popupHandler = new Handler(Looper.getMainLooper());
            }

            // The start value comes from remote config, for example 3, which shows "3" at once and
            // then 2, 1 and 0 at one-second steps before the map opens.
            secondsLeft = (int) FirebaseConfigManager.getInstance().getStartRunTimer();
            updateQuickDestinationButtonLabel(popupBinding.txtGotoDestinationTimer);
            popupHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    secondsLeft--;
                    updateQuickDestinationButtonLabel(popupBinding.txtGotoDestinationTimer);
                    // The overlay is checked again at zero, because the user may have closed it
                    // some other way, and in that case no navigation happens.
                    if (secondsLeft <= 0 || popupHandler == null) {
                        if(context != null && context instanceof SliderActivity) {
                            if (!((SliderActivity) context).isOverlayerEmpty()) {
                                closeQuickStartPopup();
                                navigateToRunMap();
                            }
                        }
                    } else {
                        // The same Runnable reposts itself every second, until it reaches zero or
                        // closeQuickStartPopup removes it.
                        popupHandler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
    }

    private void updateQuickDestinationButtonLabel(TextView txtGotoDestinationTimer) {
        txtGotoDestinationTimer.setText(String.valueOf(secondsLeft));
    }

    private void navigateToRunActions(){
         if(run != null) {
            Intent intent = new Intent(context, RunActionsActivity.class);
            intent.putExtra("runId", run.getId());
            intent.putExtra("runObject", Run.toJson(run));
            context.startActivity(intent);
        }
    }

    private void navigateToRunMap(){
        if(run != null) {
            if(canEnterRun()) {
                Intent intent = new Intent(context, RunMapActivity.class);
                intent.putExtra("runId", run.getId());
                intent.putExtra("runObject", Run.toJson(run));
                // RunTopic.GOTO_DESTINATION tells the map to start the run by heading to its
                // destination, unlike the resumed direction used by the run button.
                intent.putExtra("direction", RunTopic.GOTO_DESTINATION);
                context.startActivity(intent);
            }else{
                drawRunsOutOfLimitDialog();
            }
        }
    }

    private void closeQuickStartPopup(){
        // Pending ticks are cancelled before the overlay is cleared, so a late tick cannot
        // navigate after the popup has closed.
        if(popupHandler != null) {
            popupHandler.removeCallbacksAndMessages(null);
            popupHandler = null;
        }

        if(context != null && context instanceof SliderActivity)
            ((SliderActivity)context).clearOverlayerView();
    }

    private boolean canEnterRun(){
        // Entry needs a logged-in user who is premium, or has a runs limit above 0, or whose run
        // quota is not an exact multiple of the entries limit; for example, a quota of 3 with a
        // limit of 2 leaves remainder 1 and is allowed, while 4 is not. Checking that the limit is
        // not 0 keeps the modulo from dividing by zero.
        return Auth.getInstance().isLogged() && (Auth.getInstance().getUser().userPremium() || Payment.getInstance().getRunsLimit() > 0 || (run.getQuota() != null &&  Payment.getInstance().getRunEntriesLimit() != 0 && (run.getQuota() % Payment.getInstance().getRunEntriesLimit()) != 0));
    }

    private void drawRunsOutOfLimitDialog(){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // The limit dialog needs an Activity's layout inflater, so with any other context nothing
        // is shown.
        if(context instanceof Activity) {
            BlockRunsOutOfLimitBinding binding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.block_runs_out_of_limit, null, false);
            builder.setView(binding.getRoot());

            // The [[FREE_RUNS_CNT]] placeholder is replaced with the bonus run count from Payment.
            String text = context.getString(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]", "" + Payment.getInstance().getRunsBonusCnt());
            binding.inviteLabel.setText(text);

            android.app.AlertDialog dialog = builder.create();

            binding.paymentRow.setOnClickListener((view) -> {
                // Each row dismisses the dialog before starting its screen, and both screens
                // receive "RunLimit" as buttonValue.
                dialog.dismiss();

                Intent intent = new Intent(context, PaymentSplashActivity.class);
                intent.putExtra("buttonValue", "RunLimit");
                context.startActivity(intent);
            });

            binding.inviteRow.setOnClickListener((view) -> {
                dialog.dismiss();

                Intent intent = new Intent(context, PacksListActivity.class);
                intent.putExtra("extraRides", true);
                intent.putExtra("buttonValue", "RunLimit");
                context.startActivity(intent);
            });

            dialog.show();
        }
    }
}
