/*
 * Runs the overlay menu shown during a run, switching among a section chooser, a grid of four
 * quick messages, a skip-and-leave options panel and a popup for incoming messages by toggling
 * child views under runMenu. Quick messages come from user settings loaded through loadDetails,
 * are published as JSON over the run topic's IoT connection, and incoming ones arrive via a local
 * broadcast that opens the popup. One closeHandler holds the pending auto-close timer, and
 * menuIsClickable locks the message grid from a send until its fade-out ends. The skip handler
 * calls runMapViewModel without a null check, so setRunMapViewModel must run before it is pressed.
 */
package com.velverio.wolfpack.vm;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.MenuOnRunBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.RunAmazonIotHandler;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.run.RunUsersList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserHomeAddress;
import com.velverio.wolfpack.user.UserSettings;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnRunMenuViewModel extends BaseObservable {
    private Context context;
    private MenuOnRunBinding binding;
    /**
     * False from the moment a quick message is sent until its fade-out finishes; while false,
     * further grid taps are ignored. Manual close, skip, go home and back press set it to true
     * again, which also makes a pending post-send fade return early.
     */
    private boolean menuIsClickable = true;

    /**
     * Public so the layout's data-binding expressions can read them; they are filled once by
     * setStrings and never announced through notifyPropertyChanged, so later text changes must go
     * straight to the views, as updateSkipWaypointText does.
     */
    public String txtMessages;
    public String txtOptions;
    public String txtCaptureWayPoint;
    public String txtPremiumOnly;
    public String txtRunMenuLeaveRun;
    public String txtRunMenuMSGTitle;
    public String txtSkipNextWayPoint;
    public String txtGoHomeMenuMSGTitle;

    private BroadcastReceiver messageReceiver;
    /**
     * Despite the name this is a delay in milliseconds: 1500 ms between sending a quick message
     * and starting the menu's fade-out.
     */
    private final long MSG_AFTER_SENT_SECONDS = 1500L;
    /**
     * Auto-close delay in milliseconds, 10000 ms, used both for the incoming-message popup and for
     * the menu sections opened through closeMenuAfterInterval.
     */
    static final long HIDE_SECONDS = 10000L;

    private RunMapViewModel runMapViewModel;
    /**
     * Only the timer stored here can be cancelled; each new schedule first cancels the previous
     * one, so at most one auto-close is pending through this field.
     */
    private Handler closeHandler;

    public OnRunMenuViewModel(Context _context, MenuOnRunBinding _binding) {
        context = _context;
        binding = _binding;
        // setStrings reads resources through context, so it must come after context is assigned.
        setStrings();
    }

    private void setStrings() {
        this.txtMessages = context.getString(R.string.btn_nav_menu_message);
        this.txtOptions = context.getString(R.string.btn_nav_menu_options);
        this.txtCaptureWayPoint = context.getString(R.string.btn_nav_menu_capture_way_point);
        this.txtPremiumOnly = context.getString(R.string.btn_nav_menu_capture_way_point_premium_only);
        this.txtRunMenuLeaveRun = context.getString(R.string.btn_nav_menu_leave_run);
        this.txtRunMenuMSGTitle = context.getString(R.string.nav_menu_msg_title);
        this.txtSkipNextWayPoint = context.getString(R.string.btn_nav_menu_skip_next_way_point);
        // Adds the next waypoint letter on a second line only when the run topic returns a
        // non-empty letter; a label "Skip" with letter "B" becomes "Skip\nB", and an empty letter
        // leaves the plain label.
        if(!RunTopic.getInstance().nextWaypointLetterToPass().equals(""))
            this.txtSkipNextWayPoint += "\n" + RunTopic.getInstance().nextWaypointLetterToPass();
        this.txtGoHomeMenuMSGTitle = context.getString(R.string.finish_screen_go_home_text);
    }

    /**
     * Always joins label and letter with a newline, even when the letter is empty, and writes to
     * textSkip directly because the public field is not observed by the layout.
     */
    public void updateSkipWaypointText() {
        String txtSkipNextWaypoint = context.getString(R.string.btn_nav_menu_skip_next_way_point) +
                "\n" + RunTopic.getInstance().nextWaypointLetterToPass();
        binding.textSkip.setText(txtSkipNextWaypoint);
    }

    /**
     * The details argument is not read. The work is loading settings, which also fills the message
     * buttons, and asking the current run to load its captured waypoints with no completion
     * callback.
     */
    public void loadDetails(String details) {
        loadUserSettings();
        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
            RunTopic.getInstance().getRun().loadCapturedWaypoints(context, null);
        }
    }

    /**
     * Refreshes the capture and go-home controls first, then maps message slots 0 to 3 onto
     * button1 to button4. A list shorter than four leaves all four buttons as they were. An empty
     * slot disables its button and shows the dots text, so positions stay fixed: ["Hi", "",
     * "Wait", "Go"] leaves only button2 disabled.
     */
    private void updateOnRunMessageButtons() {
        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
            List<String> messages = RunTopic.getInstance().getRun().getMessages();
            showHideCaptureWaypointButton();
            showHideGoHomeButton();
            if (messages.size() < 4)
                return;
            if (TextUtils.isEmpty(messages.get(0))) {
                binding.button1.setEnabled(false);
                binding.button1.setText(context.getString(R.string.run_map_menu_dots));
            } else {
                binding.button1.setEnabled(true);
                binding.button1.setText(messages.get(0));
            }
            if (TextUtils.isEmpty(messages.get(1))) {
                binding.button2.setEnabled(false);
                binding.button2.setText(context.getString(R.string.run_map_menu_dots));
            } else {
                binding.button2.setEnabled(true);
                binding.button2.setText(messages.get(1));
            }
            if (TextUtils.isEmpty(messages.get(2))) {
                binding.button3.setEnabled(false);
                binding.button3.setText(context.getString(R.string.run_map_menu_dots));
            } else {
                binding.button3.setEnabled(true);
                binding.button3.setText(messages.get(2));
            }
            if (TextUtils.isEmpty(messages.get(3))) {
                binding.button4.setEnabled(false);
                binding.button4.setText(context.getString(R.string.run_map_menu_dots));
            } else {
                binding.button4.setEnabled(true);
                binding.button4.setText(messages.get(3));
            }
        }
    }

    /**
     * Cancels any timer, unlocks the grid and clears every button's activated highlight before
     * hiding, so the next open starts neutral. closeMenuAfterInterval reuses this listener as its
     * timeout action.
     */
    public View.OnClickListener getRunMenuCloseClick() {
        return v -> {
            cancelAutoClose();
            menuIsClickable = true;
            binding.button1.setActivated(false);
            binding.button2.setActivated(false);
            binding.button3.setActivated(false);
            binding.button4.setActivated(false);
            hideMenu();
        };
    }

    /**
     * Each section click restarts the 10 s auto-close, then shows only the message grid and sets
     * the title text and icon.
     */
    public View.OnClickListener getRunMessagesClick() {
        return v -> {
            closeMenuAfterInterval();
            binding.menuChooser.setVisibility(View.GONE);
            binding.onRunMenu.setVisibility(View.VISIBLE);
            binding.messagePopup.setVisibility(View.GONE);
            binding.menuSkipAndLeave.setVisibility(View.GONE);
            binding.navMenuTitle.setText(txtMessages);
            binding.navMenuTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_nav_menu_messages_small), null, null, null);
        };
    }

    public View.OnClickListener getSkipAndLeaveClick() {
        return v -> {
            closeMenuAfterInterval();
            binding.navMenuTitle.setText(txtOptions);
            binding.navMenuTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_nav_menu_options_small), null, null, null);
            binding.menuChooser.setVisibility(View.GONE);
            binding.onRunMenu.setVisibility(View.GONE);
            binding.menuSkipAndLeave.setVisibility(View.VISIBLE);
            binding.messagePopup.setVisibility(View.GONE);

            // Skip is enabled only when there is a next waypoint (id not -1), no target waypoint
            // is set and direction is not 1; otherwise it is disabled and its label greyed. With
            // no RunTopic instance the button keeps its previous state.
            if(RunTopic.getInstance() != null) {
                if (RunTopic.getInstance().nextWaypointIdToPass() != -1
                        && RunTopic.getInstance().getTargetWaypointId() == null
                        && RunTopic.getInstance().getDirection() != 1) {
                    binding.buttonSkip.setEnabled(true);
                    binding.textSkip.setTextColor(Color.WHITE);
                }
                else {
                    binding.buttonSkip.setEnabled(false);
                    binding.textSkip.setTextColor(Color.LTGRAY);
                }
            }
        };
    }

    /**
     * Closes the menu first, then asks runMapViewModel to show the skip confirmation; a next
     * waypoint id of -1 means nothing to skip, so no dialog appears.
     */
    public View.OnClickListener getSkipWaypointClick() {
        return v -> {
            this.cancelAutoClose(); // reset the timer
            menuIsClickable = true;
            binding.button1.setActivated(false);
            binding.button2.setActivated(false);
            binding.button3.setActivated(false);
            binding.button4.setActivated(false);
            hideMenu();
            if (RunTopic.getInstance() != null) {
                int skipWaypoint = RunTopic.getInstance().nextWaypointIdToPass();
                String skipWaypointLetter = RunTopic.getInstance().nextWaypointLetterToPass();
                if(skipWaypoint != -1) {
                    runMapViewModel.showSkipWaypointDialog(skipWaypoint,
                            "Skip Waypoint " + skipWaypointLetter);
                }
            }
        };
    }

    /**
     * Sends a broadcast with no extras and only closes the menu; navigation is left to whatever
     * receiver handles that action.
     */
    public View.OnClickListener goHomeClick() {
        return v -> {
            this.cancelAutoClose();
            menuIsClickable = true;
            binding.button1.setActivated(false);
            binding.button2.setActivated(false);
            binding.button3.setActivated(false);
            binding.button4.setActivated(false);
            Intent messageIntent = new Intent("com.velverio.wolfpack.GoHomeMessage");
            context.sendBroadcast(messageIntent);
            hideMenu();
        };
    }

    /**
     * The message id comes from the clicked button's resource entry name: the characters from
     * index 6 on are parsed, so a view named button3 yields 3. A view that is not a Button, or
     * whose name has no number at that position, throws on the cast or on Integer.parseInt.
     */
    public View.OnClickListener getMenuItemClick() {
        return view -> {
            if (!menuIsClickable)
                return;
            this.cancelAutoClose();
            String resName = view.getResources().getResourceEntryName(view.getId());
            int msgId = Integer.parseInt(resName.substring(6));
            view.setActivated(true);
            // Locks the grid so a second tap during the delay and fade is ignored.
            menuIsClickable = false;
            String msgText = "";
            Button btn = (Button) view;
            if (btn.getText() != null) {
                msgText = btn.getText().toString();
            }
            sendMessageToTopic(msgId, msgText);
            // This delay uses its own Handler, not closeHandler, so cancelAutoClose does not
            // remove it; if the menu was closed meanwhile, the visibility check here or the
            // menuIsClickable check in hideCommunicationMenuAfterSent skips the fade.
            Runnable myRunnable = () -> {
                if (binding.runMenu.getVisibility() == View.VISIBLE)
                    hideCommunicationMenuAfterSent(view);
            };
            Handler handle = new Handler();
            handle.postDelayed(myRunnable, MSG_AFTER_SENT_SECONDS);
        };
    }

    /**
     * With a run loaded, leaves it through the run topic; the response handler finishes the
     * activity on success or on error codes 11008 and 11009, and shows an alert for any other
     * error while keeping the screen open.
     */
    public View.OnClickListener getLeaveConfirmClick() {
        return v -> {
            cancelAutoClose();
            if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                ResponseHandler dataHandler = response -> {
                    MyResponse myResp = new MyResponse(response);
                    int errorCode = myResp.getFirstErrorCode();
                    if (myResp.succeed() || (errorCode == 11008) || (errorCode == 11009)) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        MyAlert.alertSuccessWin(context, "", myResp.getError(context));
                    }
                };
                hideMenu();
                RunTopic.getInstance().leaveRun(context, dataHandler, true);
                // Offline, the activity finishes at once without waiting for the leave response.
                if (!MyServerParams.getInstance().hasInternet()) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
            else {
                // No run means nothing to leave, so the screen just finishes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
    }

    public View.OnClickListener getCaptureWaypointClick() {
        return v -> {
            cancelAutoClose();
            sendCurrentWaypoint();
        };
    }

    /**
     * Hides only the outer overlay; which section was visible is kept and decides what shows on
     * the next open unless a click handler resets it.
     */
    private void hideMenu() {
        binding.runMenu.setVisibility(View.GONE);
    }

    /**
     * Returns when menuIsClickable was reset by a close or back press during the send delay.
     * Otherwise it fades the overlay out over 500 ms, then hides it, restores alpha to 1 so the
     * next open is opaque, clears the pressed button, releases the lock and toasts that the
     * message was sent.
     */
    private void hideCommunicationMenuAfterSent(View pressedButton) {
        if (menuIsClickable) {
            return;
        }
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(binding.runMenu, "alpha", 1, 0);
        alphaAnim.setDuration(500);
        alphaAnim.start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.runMenu.setVisibility(View.GONE);
                binding.messagePopup.setAlpha(1);
                binding.runMenu.setAlpha(1);
                pressedButton.setActivated(false);
                menuIsClickable = true;
                Toast.makeText(context, context.getString(R.string.run_map_message_sent), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Public entry that never prepends the sender name to the message.
     */
    public void showPopupMenu(String message, int userId) {
        showPopupMenu(message, userId, false);
    }

    /**
     * Looks up the sender among run members to show their name; with fromNotification the name is
     * also prepended, so sender "Alex" and message "Wait" display "Alex Wait". Cancelling first
     * stops any earlier popup or section timer before the new one starts.
     */
    private void showPopupMenu(String message, int userId, boolean fromNotification) {
        cancelAutoClose();
        String userName = "";
        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null
                && RunTopic.getInstance().getRun().getMembers() != null) {
            RunUser[] members = RunTopic.getInstance().getRun().getMembers();
            for (User user : members) {
                if (user.getId() == userId) {
                    userName = user.getFullName();
                    if(fromNotification)
                        message = userName + " " + message;
                    break;
                }
            }
        }
        // A userId of 0 or below hides the sender line; a positive id with no matching member
        // shows an empty name.
        if(userId > 0) {
            binding.onRunMsgFrom.setText(userName);
            binding.onRunMsgFrom.setVisibility(View.VISIBLE);
        }
        else
            binding.onRunMsgFrom.setVisibility(View.GONE);

        binding.onRunMessage.setText(message);
        binding.runMenu.setVisibility(View.VISIBLE);
        binding.menuChooser.setVisibility(View.GONE);
        binding.onRunMenu.setVisibility(View.GONE);
        binding.menuSkipAndLeave.setVisibility(View.GONE);
        binding.messagePopup.setVisibility(View.VISIBLE);
        Runnable myRunnable = () -> {
            if (binding.runMenu.getVisibility() == View.VISIBLE) {
                hidePopupMenu();
            }
        };
        // Posted on closeHandler, so cancelAutoClose also stops this timer.
        closeHandler = new Handler();
        closeHandler.postDelayed(myRunnable, HIDE_SECONDS);
        // The sound plays only after the popup is visible and its timer is posted.
        playDing();
    }

    /**
     * Same 500 ms fade as after a send, but it only resets the views and leaves menuIsClickable
     * and button states untouched.
     */
    private void hidePopupMenu() {
        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(binding.runMenu, "alpha", 1, 0);
        alphaAnim.setDuration(500);
        alphaAnim.start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.messagePopup.setVisibility(View.GONE);
                binding.runMenu.setVisibility(View.GONE);
                binding.messagePopup.setAlpha(1);
                binding.runMenu.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
    }

    /**
     * Returns true when it consumed the back press by closing a visible menu, so the caller can
     * skip default back handling; returns false otherwise. Any pending timer is cancelled in both
     * cases.
     */
    public boolean onBackPressed() {
        this.cancelAutoClose(); // reset the timer
        if (binding.runMenu.getVisibility() == View.VISIBLE) {
            menuIsClickable = true;
            binding.button1.setActivated(false);
            binding.button2.setActivated(false);
            binding.button3.setActivated(false);
            binding.button4.setActivated(false);
            hideMenu();
            return true;
        }
        return false;
    }

    /**
     * Publishes {"type": RUN_USER_MESSAGE, "data": {...}}, with the sender taken from the
     * logged-in user and a key built from the id, so msgId 2 gives "MESSAGE_2". Without a run or
     * IoT connection it shows a generic error alert.
     */
    private void sendMessageToTopic(int msgId, String msg) {
        if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null
                && RunTopic.getInstance().getAmazonIOT() != null) {
            try {
                JSONObject root = new JSONObject();
                root.put("type", RunAmazonIotHandler.RUN_USER_MESSAGE);

                JSONObject dataJson = new JSONObject();
                dataJson.put("userId", Auth.getInstance().getUser().getId());
                dataJson.put("userName", Auth.getInstance().getUser().getFullName());
                dataJson.put("msgKey", "MESSAGE_" + msgId);
                dataJson.put("msgId", msgId);
                dataJson.put("msg", msg);
                dataJson.put("time", MyDate.getTodayTimestamp());
                dataJson.put("runId", RunTopic.getInstance().getRun().getId());

                root.put("data", dataJson);
                RunTopic.getInstance().getAmazonIOT().publish(root.toString());
            }
            catch (JSONException exc) {
                // A JSON failure is only logged: nothing is published and no alert appears, though
                // the grid still goes through its sent fade.
                Log.d("sending message json", exc.toString());
            }
        }
        else {
            MyAlert.alertUnknownError(context);
            Log.d("sending message error", "topic not found");
        }
    }

    /**
     * The menu hides before anything else. Capture needs a run and a latitude other than exactly
     * 0; otherwise nothing happens. Online, the new waypoint is captured with a callback that then
     * saves captured waypoints to the server and toasts or alerts on the reply; offline, it is
     * captured and saved on the device.
     */
    private void sendCurrentWaypoint() {
        hideMenu();
        if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null
                &&  RunTopic.getInstance().getMyLatitude() != 0) {
            if(MyServerParams.getInstance().hasInternet()) {
                // The user is online
                RunTopic.getInstance().getRun().captureNewWaypoint(context,
                        RunTopic.getInstance().getMyLatitude(),
                        RunTopic.getInstance().getMyLongitude(), () -> {
                            ResponseHandler waypointHandler = response -> {
                                MyResponse myResp = new MyResponse(response);
                                if (myResp.succeed())
                                    Toast.makeText(context, context.getString(R.string.run_menu_capture_waypoint_success_msg), Toast.LENGTH_SHORT).show();
                                else
                                    MyAlert.alertSuccessWin(context, "", myResp.getError(context));
                            };
                            RunTopic.getInstance().getRun().saveCapturedWaypoints(context, waypointHandler);
                        });
            }
            else {
                RunTopic.getInstance().getRun().captureNewWaypoint(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());

                // For the local save a null response means success; any non-null response shows
                // the connection error.
                ResponseHandler waypointHandler = response -> {
                    if (response == null) {
                        Toast.makeText(context, context.getString(R.string.run_menu_capture_waypoint_success_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                    }
                };
                RunTopic.getInstance().getRun().saveCapturedWaypointsLocally(context, waypointHandler);
            }
        }
    }

    /**
     * Reads the message text, the sender id (0 if absent) and the concatName flag. If
     * updateMembersIfUserNotExists returns true, the popup is shown at once through
     * completed.onLoad(null); otherwise showing it is left to that method's callback.
     */
    public void registerBroadcastReceiver() {
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String messageBody = intent.getStringExtra("message");
                int memberId = intent.getIntExtra("userId", 0);
                boolean fromNotification = intent.getBooleanExtra("concatName", false);
                if(RunTopic.getInstance() == null || RunTopic.getInstance().getRun() == null)
                    return;
                RunUsersList.DataLoadCompleted completed = response -> showPopupMenu(messageBody, memberId, fromNotification);
                if(RunTopic.getInstance().getRun().updateMembersIfUserNotExists(context, memberId, completed))
                    completed.onLoad(null);
            }
        };
        // Registered as not exported, so only broadcasts sent from inside this app reach the
        // receiver.
        ContextCompat.registerReceiver(context, messageReceiver,
                new IntentFilter("com.velverio.wolfpack.NewRunMessage"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Does nothing when registerBroadcastReceiver was never called.
     */
    public void unregisterBroadcastReceiver() {
        if (messageReceiver != null)
            this.context.unregisterReceiver(messageReceiver);
    }

    /**
     * Both branches do the same work: copy the run's messages from settings, refresh the buttons
     * and tell runMapViewModel settings are ready. The async branch re-checks settings and run in
     * its callback because loading may finish with no settings or after the run is gone.
     */
    private void loadUserSettings() {
        if(Auth.getInstance().getUserSettings() == null) {
            UserSettings.loadUserSettings(context, () -> {
                if (Auth.getInstance().getUserSettings() != null
                        && RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                    RunTopic.getInstance().getRun().setMessages(Auth.getInstance().getUserSettings().getMessagesForRun(context));
                    updateOnRunMessageButtons();
                    if(runMapViewModel != null)
                        runMapViewModel.onSettingsLoaded();
                }
            });
        }
        else {
            if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                RunTopic.getInstance().getRun().setMessages(Auth.getInstance().getUserSettings().getMessagesForRun(context));
                updateOnRunMessageButtons();
                if(runMapViewModel != null)
                    runMapViewModel.onSettingsLoaded();
            }
        }
    }

    /**
     * Capture shows only when CAPTURE_WAYPOINTS is exactly "1"; a missing map or key hides it.
     * When shown for a logged-in non-premium user and remote config marks the feature premium, it
     * is dimmed to half alpha, disabled and labelled premium-only.
     */
    private void showHideCaptureWaypointButton() {
        if (Auth.getInstance().getUserSettings() == null)
            return;
        Map<String, String> settings = Auth.getInstance().getUserSettings().toMap();
        int visibility = View.GONE;
        if(settings != null && settings.get("CAPTURE_WAYPOINTS") != null
                && Objects.requireNonNull(settings.get("CAPTURE_WAYPOINTS")).compareTo("1") == 0)
            visibility = View.VISIBLE;

        binding.buttonCaptureWaypoint.setVisibility(visibility);
        binding.captureWaypointsBlock.setVisibility(visibility);
        if (visibility == View.VISIBLE && Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()
                && FirebaseConfigManager.getInstance().isCaptureWaypointPremium()) {
            binding.buttonCaptureWaypoint.setAlpha(0.5f);
            binding.buttonCaptureWaypoint.setClickable(false);
            binding.buttonCaptureWaypoint.setEnabled(false);
            binding.txtPremiumOnly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two steps: Auth is asked for a saved home address first, and only a null reply triggers
     * loading addresses from the server. From the server, a null reply, an empty data array or a
     * parse failure hides the button, its text and separator; otherwise the first address is
     * stored as JSON under "homeAddress".
     */
    private void showHideGoHomeButton() {
        ResponseHandler homeAddressHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                if (response == null) {
                    binding.buttonGoHome.setVisibility(View.GONE);
                    binding.textGoHome.setVisibility(View.GONE);
                    binding.goHomeSeparator.setVisibility(View.GONE);

                } else {
                    try {
                        JSONObject p = new JSONObject(response);
                        JSONObject result = p.getJSONObject("result");
                        JSONArray jObjs = result.getJSONArray("data");
                        if (null != jObjs && jObjs.length() > 0) {
                            JSONObject jLocation = jObjs.getJSONObject(0);

                            UserHomeAddress addr = new UserHomeAddress();
                            addr.setId(jLocation.getInt("id"));
                            addr.setLat(jLocation.getDouble("latitude"));
                            addr.setLon(jLocation.getDouble("longitude"));
                            addr.setName(jLocation.getString("addressName"));

                            MySharedPreferences myPrefs = new MySharedPreferences(context);
                            ObjectMapper objectMapper = new ObjectMapper();
                            String addrString = null;
                            try {
                                addrString = objectMapper.writeValueAsString(addr);
                            } catch (JsonProcessingException e) {
                            }
                            myPrefs.writeString("homeAddress", addrString);
                        }
                        else {
                            binding.buttonGoHome.setVisibility(View.GONE);
                            binding.textGoHome.setVisibility(View.GONE);
                            binding.goHomeSeparator.setVisibility(View.GONE);
                        }
                    } catch (JSONException | NullPointerException e) {
                        binding.buttonGoHome.setVisibility(View.GONE);
                        binding.textGoHome.setVisibility(View.GONE);
                        binding.goHomeSeparator.setVisibility(View.GONE);
                    }
                }
            }
        };

        ResponseHandler savedAddressHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                if (response == null) {
                    // A non-null saved address means one is already known, so the server is not
                    // queried and the go-home controls stay as they are.
                    Auth.getInstance().getUser().loadHomeAddresses(context, homeAddressHandler);
                }
            }
        };
        Auth.getInstance().getSavedUserHomeAddress(context, savedAddressHandler);
    }

    /**
     * Sound types 1 and 2 play the default notification sound; any other value, or missing
     * settings, stays silent.
     */
    private void playDing() {
        if(Auth.getInstance().getUserSettings() == null)
            return;
        int soundType = Auth.getInstance().getUserSettings().soundType();
        if((soundType == 1) || (soundType == 2)) {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        }
    }

    public void setRunMapViewModel(RunMapViewModel vm) {
        runMapViewModel = vm;
    }

    /**
     * Uses the manual close listener as the timeout action, so an auto-close resets the grid lock
     * and highlights exactly as a tap on close does.
     */
    void closeMenuAfterInterval() {
        this.cancelAutoClose(); // reset the timer
        closeHandler = new Handler();
        Runnable myRunnable = () -> getRunMenuCloseClick().onClick(binding.buttonClose);
        closeHandler.postDelayed(myRunnable, HIDE_SECONDS);
    }

    /**
     * removeCallbacksAndMessages(null) drops every runnable still queued on this handler, whether
     * posted for the popup or for a section, and nulling it lets the next schedule create a fresh
     * one.
     */
    private void cancelAutoClose() {
        if(closeHandler != null) {
            closeHandler.removeCallbacksAndMessages(null);
            closeHandler = null;
        }
    }
    /**
     * Applies the same capture rules as showHideCaptureWaypointButton, then dims and disables the
     * messages and options buttons. Missing settings return early, which also leaves those two
     * buttons enabled.
     */
    public void setFreeRunUI() {
        if (Auth.getInstance().getUserSettings() == null)
            return;
        Map<String, String> settings = Auth.getInstance().getUserSettings().toMap();
        int visibility = View.GONE;
        if(settings != null && settings.get("CAPTURE_WAYPOINTS") != null
                && Objects.requireNonNull(settings.get("CAPTURE_WAYPOINTS")).compareTo("1") == 0)
            visibility = View.VISIBLE;

        binding.buttonCaptureWaypoint.setVisibility(visibility);
        binding.captureWaypointsBlock.setVisibility(visibility);
        if (visibility == View.VISIBLE && Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()
                && FirebaseConfigManager.getInstance().isCaptureWaypointPremium()) {
            binding.buttonCaptureWaypoint.setAlpha(0.5f);
            binding.buttonCaptureWaypoint.setClickable(false);
            binding.buttonCaptureWaypoint.setEnabled(false);
            binding.txtPremiumOnly.setVisibility(View.VISIBLE);
        }
        binding.buttonMessages.setEnabled(false);
        binding.buttonMessages.setAlpha(0.5f);
        binding.buttonOptions.setEnabled(false);
        binding.buttonOptions.setAlpha(0.5f);
    }
}
