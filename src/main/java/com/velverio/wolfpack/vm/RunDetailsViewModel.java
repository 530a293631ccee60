/*
 * Backs the run-details screen. It parses a Run from JSON (or fetches one by id), fills the bound
 * layout's images and run button, and exposes @Bindable getters that turn run fields into display
 * strings. The run button's click depends on state: a completed run is duplicated, a run opened
 * from public runs is joined, and otherwise goToRun checks internet, pack, GPS and any active
 * RunTopic before showing a five-second quick-start overlay that opens the run map. An options
 * popup menu leads to the edit, delete, copy-link, duplicate and share flows. Everything shares
 * the run, packId and isProtected fields set in loadDetails, so loading must come before the
 * getters, addActionButtons and most handlers can do meaningful work.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.RunActionsActivity;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.activities.RunRouteActivity;
import com.velverio.wolfpack.activities.ShareRouteActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockRunQuickStartBinding;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.databinding.FragmentRunDetailsBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds one Run together with the screen's Context and binding. Public string fields are read by
 * data binding, while private state tracks the pack, the protection flag, the guest count and the
 * quick-start countdown.
 */
public class RunDetailsViewModel extends TemplateViewModel {
    /**
     * Length of the quick-start countdown in seconds; each tick is posted 1000 ms apart, so the
     * map opens about five seconds after the overlay appears.
     */
    private static final int QUICK_START_POPUP_SECONDS_INTERVAL = 5;

    /**
     * Taken from the fragment at construction and used for resources and starting activities;
     * several steps check instanceof Activity before casting it for back, finish or inflation.
     */
    private Context context;
    private FragmentRunDetailsBinding binding;
    private Run run;
    /**
     * Null until loadDetails finds a pack id on the run; goToRun treats null or 0 as no pack, and
     * onPackNameClick does nothing while it is null.
     */
    private Integer packId = null;
    /**
     * Last non-zero guest count, kept between calls to getRunUsersCnt so that a value set by
     * setTotalGuestCount survives when the run reports null or 0.
     */
    private int runTotalGuests = 0;

    /**
     * Remaining seconds shown on the quick-start timer; reset to the interval when the popup opens
     * and decremented by the posted Runnable.
     */
    private int secondsLeft;
    /**
     * Main-looper handler for the countdown; null means no countdown is pending, and
     * closeQuickStartPopup nulls it so that a tick already running stops rescheduling.
     */
    private Handler popupHandler;

    /**
     * Label strings read by the layout; setStrings fills them once, from the constructor.
     */
    public String txtDistance;
    public String txtDuration;
    /**
     * Unit label, miles or km, matching the conversion getDistance applies.
     */
    public String txtKM;
    public String txtH;

    public String txtRunDetailsRouteText;
    public String txtRunDetailsRouteOption1Text;
    public String txtRunDetailsRouteOption2Text;
    public String txtRunDetailsRouteOption3Text;

    public String txtRunInfoTitle;
    public String txtNameLabel;
    public String txtStart;
    public String txtEnd;
    public String txtRunDescriptionText;
    /**
     * Set by the host before loading; when true, the run button becomes a join button instead of
     * start or duplicate.
     */
    public boolean isFromPublicRuns = false;
    /**
     * Set by setRunButtonView from the run's user-to-run id; onRunButtonClick only calls
     * joinTheRun while this is false.
     */
    public boolean joinedTheRun = false;

    /**
     * Copied from the run's isProtected value, where 1 means true; a protected run hides the
     * duplicate item unless the run is public.
     */
    private boolean isProtected = false;

    /**
     * The activity goes to the base class and the context is kept for resources. Strings are read
     * at once, so the fragment must already be attached to a context.
     */
    public RunDetailsViewModel(Fragment fragment, FragmentRunDetailsBinding binding) {
        super(fragment.getActivity());
        context = fragment.getContext();
        this.binding = binding;
        setStrings();
    }

    /**
     * Resolves every label from resources. The distance unit follows MyUnits.isDistanceUs at
     * construction time and is not re-read later.
     */
    private void setStrings() {
        this.txtDistance = this.context.getString(R.string.distance_text);
        this.txtDuration = this.context.getString(R.string.duration_text);
        this.txtKM = MyUnits.isDistanceUs(this.context) ? this.context.getString(R.string.user_settings_distance_mi) : this.context.getString(R.string.user_settings_distance_km);
        this.txtH = this.context.getString(R.string.h_text);

        this.txtRunDetailsRouteText = this.context.getString(R.string.user_settings_route);
        this.txtRunDetailsRouteOption1Text = this.context.getString(R.string.user_settings_route_option_1);
        this.txtRunDetailsRouteOption2Text = this.context.getString(R.string.user_settings_route_option_2);
        this.txtRunDetailsRouteOption3Text = this.context.getString(R.string.user_settings_route_option_3);

        this.txtRunInfoTitle = this.context.getString(R.string.run_details_run_info_title);
        this.txtNameLabel = this.context.getString(R.string.run_details_run_info_name_text);
        this.txtStart = this.context.getString(R.string.run_details_run_info_start_date_text);
        this.txtEnd = this.context.getString(R.string.run_details_run_info_end_date_text);

        this.txtRunDescriptionText = this.context.getString(R.string.txt_description);
    }

    /**
     * Adds back on the left and an options button on the right. Editors get the full menu and
     * others the share-only menu, so call this after the run is loaded; with no run,
     * isEditButtonsVisible returns false and the share menu is chosen.
     */
    public void addActionButtons() {
        this.addLeftActionButton(R.drawable.ic_back_blue, this.onBackButtonClick());
        if (isEditButtonsVisible()) {
            this.addRightActionButton(R.drawable.ic_options, this.getOptionsButtonClick(), true);
        } else {
            this.addRightActionButton(R.drawable.ic_options, this.getOptionsShareButtonClick(), true);
        }
    }

    /**
     * Parses the JSON into run, copies packId and the protection flag, loads the pack and route
     * images, and sets the run button's text and colours. A null parse sets run to null and leaves
     * the view as it was.
     */
    public void loadDetails(String strRun) {
        this.run = Run.fromJson(strRun);

        if (this.run != null) {
            if (this.run.getPackId() != null) {
                this.packId = run.getPackId();
            }
            if (this.run.getIsProtected() != null) {
                this.isProtected = this.run.getIsProtected() == 1;
            }
            this.run.setStartDate(run.getStartDate());
            this.run.setEndDate(run.getEndDate());
            // A pack picture takes precedence; a public run without one gets the built-in public
            // icon, and any other run keeps whatever image the view already shows.
            if (this.run.getPackPictureUrl() != null && !this.run.getPackPictureUrl().isEmpty()) {
                MyImageLoader.loadIntoImageView(this.binding.runPhoto, this.run.getPackPictureUrl());
            } else if (this.run.getIsPublic() != null && this.run.getIsPublic() == 1) {
                this.binding.runPhoto.setImageResource(R.mipmap.icon_public_run_pack);
            }

            if (this.run.getRouteImageUrl() != null){
                MyImageLoader.loadIntoImageView(this.binding.imgRunDetailsMap, this.run.getRouteImageUrl());
            }

            // Completed runs offer planning a new run, which onRunButtonClick handles through
            // duplicateRun; other runs offer running.
            if (this.isRunFinished()) {
                this.binding.txtRunDetailsRun.setText(this.context.getString(R.string.run_details_plan_run_btn_text));
            } else {
                this.binding.txtRunDetailsRun.setText(this.context.getString(R.string.run_details_run_btn_text));
            }

            setRunButtonView();
        }


        if (MyServerParams.getInstance().hasInternet()) {
            loadRunOtherDetails();
        }
    }

    /**
     * Picks icon and colour from the active RunTopic. The button is blue when this run is the
     * active one or is completed, green when no RunTopic exists, and grey otherwise, including a
     * RunTopic that holds no run. Public-runs mode then overrides the text and derives
     * joinedTheRun.
     */
    public void setRunButtonView() {
        if ((RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null && this.run != null
                && RunTopic.getInstance().getRun().getId().equals(this.run.getId())) || this.isRunFinished()) {
            this.binding.imgRunButtonDetails.setImageResource(R.drawable.ic_run_blue);
            this.binding.txtRunDetailsRun.setTextColor(ContextCompat.getColor(this.context, R.color.appBlue));
        } else if (RunTopic.getInstance() == null) {
            this.binding.imgRunButtonDetails.setImageResource(R.drawable.ic_run);
            this.binding.txtRunDetailsRun.setTextColor(ContextCompat.getColor(this.context, R.color.appGreen));
        } else {
            this.binding.imgRunButtonDetails.setImageResource(R.drawable.ic_run_grey);
            this.binding.txtRunDetailsRun.setTextColor(ContextCompat.getColor(this.context, R.color.fontGrey));
        }

        // Example: a public run with no user-to-run id shows a blue join button and sets
        // joinedTheRun to false. Once the id is set, the same text turns grey and joinedTheRun
        // becomes true, which blocks a second join.
        if (this.isFromPublicRuns) {
            if (this.run != null && this.run.getUserToRunId() == null) {
                this.binding.imgRunButtonDetails.setImageResource(R.drawable.ic_run_blue);
                this.binding.txtRunDetailsRun.setTextColor(ContextCompat.getColor(this.context, R.color.appBlue));
                this.binding.txtRunDetailsRun.setText(this.context.getString(R.string.button_join));
                this.joinedTheRun = false;
            } else {
                this.binding.imgRunButtonDetails.setImageResource(R.drawable.ic_run_grey);
                this.binding.txtRunDetailsRun.setTextColor(ContextCompat.getColor(this.context, R.color.fontGrey));
                this.binding.txtRunDetailsRun.setText(this.context.getString(R.string.button_join));
                this.joinedTheRun = true;
            }
        }
    }

    /**
     * When online, fetches the run by id, passes the response data through loadDetails, and then
     * calls notifyChange so every bindable getter is re-read. A failed response is reported with
     * MyAlert and keeps the current run. When offline, nothing happens and no message is shown.
     */
    public void loadRunFromServer(int runId) {
        ResponseHandler handler = (result) -> {
            MyResponse resp = new MyResponse(result);

            if (resp.succeed()) {
                this.loadDetails(resp.getDataStr());
                this.notifyChange();
            } else {
                MyAlert.alertSuccessWin(this.context, "", resp.getError(this.context));
            }
        };

        if (MyServerParams.getInstance().hasInternet()) {
            Run.getById(this.context, runId, handler);
        }
    }

    public Run getRun() {
        return this.run;
    }

    /**
     * Returns false with no run or with a completed run, and true when there is no Auth instance
     * or user object. Otherwise it returns true only for the run's creator or when the run grants
     * admin permissions.
     */
    private boolean isEditButtonsVisible() {
        boolean isAdmin = this.run != null && this.run.hasAdminPermissions();
        if (this.run == null) {
            return false;
        }

        if (this.isRunFinished()) {
            return false;
        }

        if (Auth.getInstance() == null || Auth.getInstance().getUser() == null) {
            return true;
        }

        if (this.run.getCreatorId() != Auth.getInstance().getUser().getId() && !isAdmin) {
            return false;
        } else
            return true;
    }

    /**
     * Delegates to the activity's back handling; does nothing when the context is not an Activity.
     */
    private void goBack() {
        if (this.context instanceof Activity) {
            ((Activity) this.context).onBackPressed();
        }
    }

    /**
     * Shown by goToRun when GPS is off. OK opens the system location settings and Cancel closes
     * the dialog, while setCancelable(false) stops a back press from dismissing it.
     */
    private void buildAlertMessageNoGps(Context ctx) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctx);
        builder.setMessage(ctx.getString(R.string.common_gps_warning_msg))
                .setCancelable(false)
                .setPositiveButton(ctx.getString(R.string.ok_text), (dialog, id) -> ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(ctx.getString(R.string.button_cancel), (dialog, id) -> dialog.cancel());
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requires a run and a RunDetailsActivity host. It replaces the activity's overlay with the
     * quick-start block, wires the block's buttons, and starts a countdown that opens the run map
     * on its own.
     */
    private void showQuickStartPopup() {
        if (this.run == null || this.context == null || !(getActivity(context) instanceof RunDetailsActivity)) {
            return;
        }

        ((RunDetailsActivity) getActivity(this.context)).clearOverlayerView();

        // Inflated without a parent because the activity attaches the root itself through
        // setOverlayerView; any earlier overlay was cleared just before.
        BlockRunQuickStartBinding blockRunQuickStartBinding = DataBindingUtil.inflate(((Activity) this.context).getLayoutInflater(),
                R.layout.block_run_quick_start, null, false);

        ((RunDetailsActivity) getActivity(this.context)).setOverlayerView(blockRunQuickStartBinding.getRoot());

        blockRunQuickStartBinding.getRoot().setTag(this.run.getId());
        blockRunQuickStartBinding.gotoDestinationButton.setText(this.context.getString(R.string.count_down_screen_go_to_destination_text));
        blockRunQuickStartBinding.optionsButton.setText(this.context.getString(R.string.count_down_screen_options_btn));

        // Each button closes the popup before navigating, which also cancels the pending countdown
        // so the map is not opened a second time.
        blockRunQuickStartBinding.gotoDestinationButton.setOnClickListener(v -> {
            closeQuickStartPopup();
            navigateToRunMap();
        });

        blockRunQuickStartBinding.optionsButton.setOnClickListener(v -> {
            closeQuickStartPopup();
            navigateToRunActions();
        });

        // Tapping the outer layout only dismisses the popup and stops the countdown, without
        // navigating.
        blockRunQuickStartBinding.layoutGotoRun.setOnClickListener(v -> closeQuickStartPopup());

        // Reusing an existing handler drops the ticks of an earlier popup, so two countdowns never
        // run at once.
        if (this.popupHandler != null) {
            this.popupHandler.removeCallbacksAndMessages(null);
        } else {
            this.popupHandler = new Handler(Looper.getMainLooper());
        }

        // Example: the label shows 5, then 4, 3, 2, 1 and 0 at one-second steps. At 0 the Runnable
        // stops posting and, if the overlay is still present, opens the map.
        this.secondsLeft = QUICK_START_POPUP_SECONDS_INTERVAL;
        updateQuickDestinationButtonLabel(blockRunQuickStartBinding.txtGotoDestinationTimer);

        // Counts down once per second, then opens the run map unless the popup was dismissed meanwhile.
        this.popupHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                secondsLeft--;
                updateQuickDestinationButtonLabel(blockRunQuickStartBinding.txtGotoDestinationTimer);

                // After closeQuickStartPopup, popupHandler is null, so a running tick does not
                // post again. The final branch also requires a RunDetailsActivity host whose
                // overlay is not empty before it navigates.
                if (secondsLeft > 0 && popupHandler != null) {
                    popupHandler.postDelayed(this, 1000);
                } else if (context != null && getActivity(context) instanceof RunDetailsActivity &&
                        !((RunDetailsActivity) getActivity(context)).isOverlayerEmpty()) {
                    closeQuickStartPopup();
                    navigateToRunMap();
                }
            }
        }, 1000);
    }

    /**
     * Writes the current secondsLeft as plain digits, so 3 becomes "3".
     */
    private void updateQuickDestinationButtonLabel(TextView textView) {
        StringBuilder secondsText = new StringBuilder();
        secondsText.append(this.secondsLeft);
        textView.setText(secondsText.toString());
    }

    /**
     * Opens run actions with the run id and the run serialized to JSON; does nothing without a
     * run.
     */
    private void navigateToRunActions() {
        if (this.run != null) {
            Intent intent = new Intent(this.context, RunActionsActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            context.startActivity(intent);
        }
    }

    /**
     * Opens the map toward the destination only when canEnterRun allows it; otherwise the
     * out-of-limit dialog offers payment or invites.
     */
    private void navigateToRunMap() {
        if (this.run != null) {
            if (this.canEnterRun()) {
                Intent intent = new Intent(this.context, RunMapActivity.class);
                intent.putExtra("runId", this.run.getId());
                intent.putExtra("runObject", Run.toJson(this.run));
                intent.putExtra("direction", RunTopic.GOTO_DESTINATION);
                context.startActivity(intent);
            } else {
                drawRunsOutOfLimitDialog();
            }
        }
    }

    /**
     * Cancels pending ticks, drops the handler, then removes the overlay from a RunDetailsActivity
     * host. Every exit from the popup goes through here.
     */
    private void closeQuickStartPopup() {
        if (this.popupHandler != null) {
            this.popupHandler.removeCallbacksAndMessages(null);
            this.popupHandler = null;
        }

        if (this.context != null && getActivity(this.context) instanceof RunDetailsActivity) {
            ((RunDetailsActivity) getActivity(this.context)).clearOverlayerView();
        }
    }

    /**
     * Allows entry for a logged-in user who is premium, who has runs left, or whose run quota is
     * not a whole multiple of the entries limit. Example: quota 5 with limit 3 gives 5 % 3 = 2, so
     * entry is allowed; quota 6 gives 0 and entry depends on the other checks. The != 0 test on
     * the limit keeps the modulo from dividing by zero.
     */
    private boolean canEnterRun() {
        return Auth.getInstance().isLogged() && (
                Auth.getInstance().getUser().userPremium() ||
                        (Payment.getInstance().getRunsLimit() > 0) ||
                        ((this.run.getQuota() != null) &&
                                Payment.getInstance().getRunEntriesLimit() != 0 &&
                                (this.run.getQuota() % Payment.getInstance().getRunEntriesLimit()) != 0)
        );
    }

    /**
     * Builds a dialog from the out-of-limit layout with two rows, each of which dismisses the
     * dialog first. Payment opens PaymentSplashActivity; invite opens PacksListActivity with
     * extraRides. Both pass buttonValue RunLimit.
     */
    private void drawRunsOutOfLimitDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.context);

        if (!(this.context instanceof Activity)) {
            return;
        }

        BlockRunsOutOfLimitBinding blockRunsOutOfLimitBinding = DataBindingUtil.inflate(((Activity) this.context).getLayoutInflater(),
                R.layout.block_runs_out_of_limit, null, false);

        builder.setView(blockRunsOutOfLimitBinding.getRoot());

        // The [[FREE_RUNS_CNT]] placeholder is replaced by the bonus run count from Payment.
        String invite = this.context.getString(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]",
                "" + Payment.getInstance().getRunsBonusCnt());
        blockRunsOutOfLimitBinding.inviteLabel.setText(invite);

        android.app.AlertDialog alert = builder.create();

        blockRunsOutOfLimitBinding.paymentRow.setOnClickListener(v -> {
            alert.dismiss();
            Intent intent = new Intent(this.context, PaymentSplashActivity.class);
            intent.putExtra("buttonValue", "RunLimit");
            this.context.startActivity(intent);
        });

        blockRunsOutOfLimitBinding.inviteRow.setOnClickListener(v -> {
            alert.dismiss();
            Intent intent = new Intent(this.context, PacksListActivity.class);
            intent.putExtra("extraRides", true);
            intent.putExtra("buttonValue", "RunLimit");
            this.context.startActivity(intent);
        });

        alert.show();
    }

    /**
     * True only for a loaded run whose runStatus equals Run.RUN_STATUS_COMPLETED; a null status
     * counts as not finished.
     */
    private boolean isRunFinished() {
        return this.run != null &&
                this.run.getRunStatus() != null &&
                this.run.getRunStatus() == Run.RUN_STATUS_COMPLETED;
    }

    /**
     * Opens run management with the run as duplicateRun; fromComingUp is true unless the run is
     * completed. Without internet, an alert is shown and nothing opens.
     */
    private void duplicateRun() {
        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
            return;
        }

        Intent runIntent = new Intent(this.context, RunManagementActivity.class);
        runIntent.putExtra("duplicateRun", Run.toJson(this.run));
        runIntent.putExtra("fromComingUp", !this.isRunFinished());
        this.context.startActivity(runIntent);
    }

    /**
     * Runs its checks in order: internet, a loaded run, a pack unless the run is public or solo,
     * then GPS. Only after all of them pass does it choose between resuming, switching runs and
     * the quick start.
     */
    private void goToRun() {
        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
            return;
        }

        if (this.run == null) {
            return;
        }

        boolean isPublic = (this.run.getIsPublic() != null) && (this.run.getIsPublic() == 1);
        boolean isSolo = (this.run.getIsSolo() != null) && this.run.getIsSolo().equals(1);

        // Example: a private, non-solo run with packId 0 stops here with the no-pack error.
        if (!isPublic
                && !isSolo
                && (this.packId == null || this.packId == 0)) {
            MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_run_start_without_pack));
            return;
        }

        // Only the GPS provider is checked; other location providers do not count as enabled.
        LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnabled) {
            this.buildAlertMessageNoGps(this.context);
            return;
        }

        // Resume case: this run is already the active RunTopic with a positive direction, so the
        // map opens at once in that direction and the countdown is skipped.
        if (RunTopic.getInstance() != null
                && RunTopic.getInstance().getRun() != null
                && RunTopic.getInstance().getRun().getId().equals(this.run.getId())
                && RunTopic.getInstance().getDirection() > 0) {

            Intent intent = new Intent(this.context, RunMapActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            intent.putExtra("direction", RunTopic.getInstance().getDirection());
            this.context.startActivity(intent);
        } else if (RunTopic.getInstance() != null
                && RunTopic.getInstance().getRun() != null
                && !RunTopic.getInstance().getRun().getId().equals(this.run.getId())) {
            // Another run is active, so the leave-active-run dialog is shown instead of starting
            // this one.
            showLeaveActiveRunDialog(this.context, this.run);
        } else {
            // Reached when no RunTopic or RunTopic run exists, or when this run is active but its
            // direction is not positive; the start goes through the quick-start countdown.
            this.showQuickStartPopup();
        }
    }

    /**
     * Sends the invitation request for this run. On success it stores the returned id as the
     * user-to-run id, saves the run locally, finishes the activity and shows a toast. A parse
     * failure is only logged, so the activity still finishes and the toast still appears.
     */
    private void joinTheRun() {
        ResponseHandler handler = (result) -> {
            MyResponse resp = new MyResponse(result);

            if (resp.succeed()) {
                try {
                    int invitationId = new JSONObject(resp.getDataFirstString()).getInt("id");
                    this.run.setUserToRunId(invitationId);
                    // For a public run joined by a logged-in user who is not its creator, a
                    // response value of 3 clears the user-to-run id again before the local save.
                    if (this.run.getIsPublic() != null && this.run.getIsPublic() == 1 && this.run.getCreatorId() != null) {
                        if (Auth.getInstance().isLogged() &&
                                !this.run.getCreatorId().equals(Auth.getInstance().getUser().getId()) &&
                                this.run.getResponse() != null && this.run.getResponse().equals(3))
                            this.run.setUserToRunId(null);
                    }
                    RunsList.updateRunLocally(this.context, this.run);
                } catch (Exception e) {
                    Log.d("resp_parse", e.toString());
                }
                if (this.context instanceof Activity) {
                    ((Activity) this.context).finish();
                }
                Toast.makeText(this.context, this.context.getString(R.string.public_run_join_success_message), Toast.LENGTH_SHORT).show();
            } else {
                MyAlert.alertSuccessWin(this.context, "", resp.getError(this.context));
            }
        };
        // The handler reads run, so this must only be called once a run is loaded;
        // onRunButtonClick checks that first.
        this.run.invitationHandler(this.context, 1, 0, handler);
    }

    /**
     * Full options menu for editors. Each item reuses the listener returned by the matching
     * method, passing a null view, and the listener returns false so the click is not reported as
     * handled.
     */
    private void showMenu(View v) {
        PopupMenu popup = new PopupMenu(this.context, v);

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.btn_run_edit) {
                onEditButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_delete) {
                onDeleteButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_copy_link) {
                onCopyLinkButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_dublicate) {
                onCopyRunClicked().onClick(null);
            } else if (item.getItemId() == R.id.btn_share_community) {
                this.shareToCommunityClicked().onClick(null);
            } else if (item.getItemId() == R.id.btn_share_to) {
                this.shareToClicked().onClick(null);
            }
            return false;
        });

        popup.getMenuInflater().inflate(R.menu.run_details_menu, popup.getMenu());
        // Copy link only appears for a public run created by the current user that has a deep
        // link.
        if (run.getIsPublic() == null || run.getIsPublic() != 1 || run.getCreatorId() != Auth.getInstance().getUser().getId() || run.getDeepLink() == null) {
            popup.getMenu().findItem(R.id.btn_run_copy_link).setVisible(false);
        }
        // Duplicate follows isCopyRunVisible; the edit and delete titles are then set from string
        // resources.
        if (!isCopyRunVisible()) {
            popup.getMenu().findItem(R.id.btn_run_dublicate).setVisible(false);
        }
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem menuItem = popup.getMenu().getItem(i);
            if (menuItem.getItemId() == R.id.btn_run_edit) {
                menuItem.setTitle(this.context.getString(R.string.button_edit));
            } else if (menuItem.getItemId() == R.id.btn_run_delete) {
                menuItem.setTitle(this.context.getString(R.string.button_delete));
            }
        }
        popup.show();
    }

    /**
     * Share-only menu for non-editors. It uses the same listener, but duplicate, edit and delete
     * are always hidden, which leaves the share items and, when the rule below allows it, copy
     * link.
     */
    private void showShareMenu(View v) {
        PopupMenu popup = new PopupMenu(this.context, v);

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.btn_run_edit) {
                onEditButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_delete) {
                onDeleteButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_copy_link) {
                onCopyLinkButtonClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_dublicate) {
                onCopyRunClicked().onClick(null);
            } else if (item.getItemId() == R.id.btn_share_community) {
                this.shareToCommunityClicked().onClick(null);
            } else if (item.getItemId() == R.id.btn_share_to) {
                this.shareToClicked().onClick(null);
            }
            return false;
        });

        popup.getMenuInflater().inflate(R.menu.run_details_menu, popup.getMenu());
        if (run.getIsPublic() == null || run.getIsPublic() != 1 || run.getCreatorId() != Auth.getInstance().getUser().getId() || run.getDeepLink() == null) {
            popup.getMenu().findItem(R.id.btn_run_copy_link).setVisible(false);
        }
        popup.getMenu().findItem(R.id.btn_run_dublicate).setVisible(false);
        popup.getMenu().findItem(R.id.btn_run_edit).setVisible(false);
        popup.getMenu().findItem(R.id.btn_run_delete).setVisible(false);
        popup.show();
    }

    /**
     * Bound in addActionButtons; the clicked view becomes the anchor of the popup menu.
     */
    private View.OnClickListener getOptionsButtonClick() {
        return this::showMenu;
    }

    private View.OnClickListener getOptionsShareButtonClick() {
        return this::showShareMenu;
    }

    /**
     * Opens run management with the run's id and JSON for editing, and requires internet. The view
     * argument is unused, which is why the menu can pass null.
     */
    private View.OnClickListener onEditButtonClick() {
        return v -> {
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
                return;
            }

            Intent intent = new Intent(this.context, RunManagementActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            this.context.startActivity(intent);
        };
    }

    /**
     * Shares a fixed English message with the run's deep link through the system share sheet; the
     * menus only show this item when the link exists.
     */
    private View.OnClickListener onCopyLinkButtonClick() {
        return v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "I found this public run on WolfPack. Check it out here and RSVP to join: " + run.getDeepLink());
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        };
    }

    /**
     * Asks for confirmation, then deletes the run on the server. It returns early when offline or
     * while a progress bar is showing, which blocks overlapping deletes.
     */
    private View.OnClickListener onDeleteButtonClick() {
        return v -> {
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
                return;
            }

            if (MyCustomProgressBar.isProgressbarVisible(this.context)) {
                return;
            }

            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.context);
            alertDialog.setMessage(this.context.getString(R.string.run_delete_confirm_message));
            alertDialog.setPositiveButton(this.context.getString(R.string.button_yes), (dialogInterface, i) -> {
                ResponseHandler handler = (result) -> {
                    MyResponse resp = new MyResponse(result);

                    if (!resp.succeed()) {
                        String errorMsg = resp.getError(this.context);
                        // Error code 10012 is shown with the insufficient-privileges message
                        // instead of the server's text.
                        if (resp.getFirstErrorCode() == 10012) {
                            errorMsg = this.context.getString(R.string.error_run_insufficient_privileges);
                        }
                        MyAlert.alertSuccessWin(this.context, "", errorMsg);
                    } else {
                        // When the deleted run is the active RunTopic, the topic is torn down,
                        // calling unsubscribeFromAmazon first when an AmazonIOT object exists, so
                        // it no longer points at the removed run.
                        if (RunTopic.getInstance() != null
                                && RunTopic.getInstance().getRun() != null
                                && RunTopic.getInstance().getRun().getId().equals(this.getRun().getId())) {
                            if (RunTopic.getInstance().getAmazonIOT() != null) {
                                RunTopic.getInstance().unsubscribeFromAmazon();
                            }

                            RunTopic.removeInstance();
                        }
                        // The run is removed from the local list, the host receives RESULT_OK, and
                        // the screen closes.
                        Run run = this.getRun();
                        RunsList.deleteLocally(this.context, run.getId());
                        Toast.makeText(this.context, this.context.getString(R.string.run_delete_success_msg), Toast.LENGTH_SHORT).show();
                        this.getActivity(this.context).setResult(Activity.RESULT_OK);
                        this.goBack();
                    }
                };
                this.getRun().delete(this.context, handler);
                // The dialog closes as soon as the request is sent; the outcome arrives later in
                // the handler.
                dialogInterface.dismiss();
            });
            alertDialog.setNegativeButton(this.context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());
            alertDialog.create().show();
        };
    }

    private View.OnClickListener onBackButtonClick() {
        return v -> {
            this.goBack();
        };
    }

    /**
     * Opens the pack's details; does nothing when the run had no pack id.
     */
    public View.OnClickListener onPackNameClick() {
        return v -> {
            if (this.packId != null) {
                Intent intent = new Intent(this.context, PackDetailedActivity.class);
                intent.putExtra("packId", this.packId);
                this.context.startActivity(intent);
            }
        };
    }

    /**
     * Opens the route screen with the run id and JSON; ignored before a run is loaded.
     */
    public View.OnClickListener onGotoRouteClick() {
        return v -> {
            if (this.run == null) {
                return;
            }

            Intent intent = new Intent(this.context, RunRouteActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onCopyRunClicked() {
        return v -> duplicateRun();
    }

    /**
     * Both share handlers open ShareRouteActivity with the run and differ only in shareType:
     * community or native share.
     */
    public View.OnClickListener shareToCommunityClicked() {
        return v -> {
            Intent intent = new Intent(this.context, ShareRouteActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            intent.putExtra("shareType", ShareRouteActivity.ShareType.shareToCommunity);
            this.context.startActivity(intent);
        };
    }

    public View.OnClickListener shareToClicked() {
        return v -> {
            Intent intent = new Intent(this.context, ShareRouteActivity.class);
            intent.putExtra("runId", this.run.getId());
            intent.putExtra("runObject", Run.toJson(this.run));
            intent.putExtra("shareType", ShareRouteActivity.ShareType.nativeShare);
            this.context.startActivity(intent);
        };
    }

    /**
     * Main run button: completed runs are duplicated, runs opened from public runs are joined at
     * most once, and all other runs go through goToRun. Example: tapping a public run that is
     * already joined does nothing.
     */
    public View.OnClickListener onRunButtonClick() {
        return v -> {
            if (this.run != null) {
                if (this.isRunFinished()) {
                    this.duplicateRun();
                } else if (this.isFromPublicRuns) {
                    if (!this.joinedTheRun) this.joinTheRun();
                } else {
                    this.goToRun();
                }
            }
        };
    }

    private void loadRunOtherDetails() {
    }

    /**
     * Label precedence is free run, then public, then solo, then the pack's own name; the result
     * is empty when none apply or no run is loaded.
     */
    @Bindable
    public CharSequence getPackName() {
        String result = "";

        if (this.run != null && this.run.getType() != null && this.run.getType().equals("FREE_RUN")) {
            result = this.context.getString(R.string.free_run_text);
        } else if (this.run != null && this.run.getIsPublic() != null && this.run.getIsPublic() == 1) {
            result = this.context.getString(R.string.run_public_run_title);
        } else if (this.run != null && this.run.getIsSolo() != null && this.run.getIsSolo() == 1) {
            result = this.context.getString(R.string.run_solo_run_title);
        } else if (this.run != null && this.run.getPackName() != null) {
            result = this.run.getPackName();
        }

        return result;
    }

    @Bindable
    public CharSequence getRunName() {
        String result = "";

        if (this.run != null && this.run.getName() != null) {
            result = this.run.getName();
        }

        return result;
    }

    @Bindable
    public CharSequence getRunNote() {
        String result = "";

        if (this.run != null && this.run.getNote() != null) {
            result = this.run.getNote();
        }

        return result;
    }

    /**
     * Joins the date, the at_text word and the time with spaces; a start timestamp of 0 or less
     * gives an empty string.
     */
    @Bindable
    public CharSequence getStartDate() {
        String dateStr = "";

        if (this.run != null && this.run.getStartDate() > 0) {
            dateStr += MyConverter.timestampToDateWMM(this.run.getStartDate(), this.context);
            dateStr += " " + this.context.getString(R.string.at_text) + " " + MyUnits.getTimeStr(this.context, this.run.getStartDate());
        }

        return dateStr;
    }

    /**
     * Date only, with no time; empty when the end timestamp is not positive.
     */
    @Bindable
    public CharSequence getEndDate() {
        String dateStr = "";

        if (this.run != null && this.run.getEndDate() > 0) {
            dateStr = MyConverter.timestampToDateWMM(this.run.getEndDate(), this.context);
        }

        return dateStr;
    }

    /**
     * Produces countdown text only for a run with a set start and a status equal to 4. Days and
     * hours are truncated, and days take precedence. Example: a start 2.5 days ahead gives 2 days,
     * 5.5 hours ahead gives 5 hours, and less than an hour ahead or a past start gives an empty
     * string.
     */
    @Bindable
    public CharSequence getRunTimeLeft() {
        String result = "";
        result = this.context.getString(R.string.run_details_starts_in_text) + " ";

        if (this.run != null
                && this.run.getStartDate() > 0
                && this.run.getStatus() != null
                && this.run.getStatus().equals(4)) {
            long millis = this.run.getStartDate() - Calendar.getInstance().getTimeInMillis();
            long days = TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS);
            long hours = TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS);
            if (days > 0) {
                result += days;
                result += " " + this.context.getString(R.string.days_text).toLowerCase();
            } else if (hours > 0) {
                result += hours;
                result += " " + this.context.getString(R.string.hours_text).toLowerCase();
            } else {
                result = "";
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Distance is stored in km and converted to miles for US units. The English locale forces a
     * dot as the decimal separator, so 12.34 becomes 12.3. Shows N/A when the distance is unknown.
     */
    @Bindable
    public String getDistance() {
        String result = "N/A";

        if (this.run != null && this.run.getDistance() != null) {
            Double distVal = this.run.getDistance();
            if (MyUnits.isDistanceUs(this.context)) {
                distVal = MyConverter.kmToMiles(distVal);
            }
            result = String.format(new Locale("en"), "%.1f", distVal);
        }

        return result;
    }

    /**
     * Formats seconds as hours and remaining minutes and drops the seconds. Example: 3725 s gives
     * 1 hour and 62 - 60 = 2 minutes, so 01:02. A duration of 0 shows N/A.
     */
    @Bindable
    public String getDuration() {
        String result = "N/A";

        if (this.run == null) {
            return result;
        }

        if (this.run.getDuration() != 0) {
            result = String.format(new Locale("en"), "%02d:%02d", TimeUnit.SECONDS.toHours(this.run.getDuration()), TimeUnit.SECONDS.toMinutes(this.run.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(this.run.getDuration())));
        }

        return result;
    }

    /**
     * Empty string before a run loads; otherwise the run's value is returned unchanged.
     */
    @Bindable
    public String getStartingPointName() {
        if (this.run == null) {
            return "";
        }
        return this.run.getStartingPointName();
    }

    @Bindable
    public String getEndingPointName() {
        if (this.run == null) {
            return "";
        }
        return this.run.getEndingPointName();
    }

    /**
     * Time part only, via MyUnits.getTimeStr; empty when the start is 0.
     */
    @Bindable
    public CharSequence getStartTime() {
        String time = "";
        if (this.run != null && this.run.getStartDate() != 0) {
            time = MyUnits.getTimeStr(this.context, this.run.getStartDate());
        }
        return time;
    }

    /**
     * Route options are stored as integers where 1 means checked; null or any other value counts
     * as unchecked.
     */
    @Bindable
    public boolean isAvoidHighwaysChecked() {
        return this.run != null && this.run.getAvoidHighways() != null && this.run.getAvoidHighways() == 1;
    }

    @Bindable
    public boolean isAvoidTollsChecked() {
        return this.run != null && this.run.getAvoidTolls() != null && this.run.getAvoidTolls() == 1;
    }

    /**
     * Since && binds tighter than ||, the item shows for editors of an unprotected run or for any
     * public run, even a protected one the user cannot edit.
     */
    @Bindable
    public boolean isCopyRunVisible() {
        if (this.run == null) {
            return false;
        }
        return !this.isProtected && isEditButtonsVisible() || (this.run.getIsPublic() != null && this.run.getIsPublic() == 1);
    }

    /**
     * Hidden only for a FREE_RUN with no distance; for any other run getDistance reports N/A when
     * the distance is missing.
     */
    @Bindable
    public boolean isDistanceVisible() {
        return run.getDistance() != null || !Objects.equals(run.getType(), "FREE_RUN");
    }

    @Bindable
    public boolean isAvoidFerriesChecked() {
        return this.run != null && this.run.getAvoidFerries() != null && this.run.getAvoidFerries() == 1;
    }

    @Bindable
    public boolean isRunEnded() {
        return this.run != null && this.run.getRunStatus() != null && this.run.getRunStatus().equals(5);
    }

    /**
     * Uses the run's non-zero total-guest count and stores it; otherwise returns the stored count.
     * Example: after setTotalGuestCount(4), a run reporting 0 still shows 4.
     */
    @Bindable
    public String getRunUsersCnt() {
        if (this.run != null && this.run.getRunTotalGuests() != null && this.run.getRunTotalGuests() != 0) {
            this.runTotalGuests = this.run.getRunTotalGuests();
        }

        return String.valueOf(this.runTotalGuests);
    }

    /**
     * Lets the host set the count directly; a later getRunUsersCnt call replaces it whenever the
     * run reports a non-zero total.
     */
    public void setTotalGuestCount(int totalGuests) {
        this.runTotalGuests = totalGuests;
    }
}
