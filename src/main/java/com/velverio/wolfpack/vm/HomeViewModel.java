/*
 * Backs the home fragment: the user header, stats totals, notification bell and the buttons that
 * open the related activities. The constructor does the login-dependent startup work: it fetches
 * the unread chat count, may show the one-time alternate-email dialog, uploads a pending referrer
 * id and opens a pending public run. It then fills the header, loads stats and the notification
 * count, and resolves the label strings. Stats and notification counts follow a cache-then-server
 * pattern: the stored value is shown first, then a successful server reply replaces it and is
 * saved for next time. notifyChange pushes the public fields to the bound layout.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FeedActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.activities.TripDataActivity;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentHomeBinding;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.stats.StatsModel;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.util.FirebaseConfigManager;

public class HomeViewModel extends TemplateViewModel {

    /**
     * Same key string as the private constant in HomeContainerViewModel, so both screens share one
     * "already shown" flag.
     */
    public static final String FACEBOOK_ALT_EMAIL_POPUP_VAR = "facebook_alt_email_popup";

    private FragmentHomeBinding binding;
    private Context context;
    private String txtUserId;
    private BroadcastReceiver locationChangedReceiver = null;

    /**
     * Kept as a string for the layout binding; it stays "0" until the cached or server count
     * arrives.
     */
    public String notificationsCount = "0";

    public HomeViewModel(Context context, FragmentHomeBinding binding, Fragment parentFragment) {
        super(context, parentFragment);
        this.context = context;
        this.binding = binding;

        if (Auth.getInstance().isLogged()) {
            GroupChat.getInstance().loadUnreadMsgCntFromServer(this.context);
        }

        if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().hasFacebookRandomEmail()) {
            if (TextUtils.isEmpty(Auth.getInstance().getUser().getAlternateEmail())) {
                MySharedPreferences mySharedPreferences = new MySharedPreferences(this.context);
                mySharedPreferences.readString(FACEBOOK_ALT_EMAIL_POPUP_VAR, value -> {
                    if (value == null)
                        showFacebookAltEmailPopup();

                    mySharedPreferences.writeString(FACEBOOK_ALT_EMAIL_POPUP_VAR, "1");
                });
            }
        }

        // The referrer id is cleared only when the server reports success, so a failed upload is
        // sent again the next time this view model is built.
        if(!Auth.getInstance().getRefererId().isEmpty()){
            Auth.getInstance().updateUserReferrerId(this.context, Auth.getInstance().getRefererId(), response -> {
                MyResponse resp = new MyResponse(response);
                if(resp.succeed()){
                    Auth.getInstance().setRefererId("");
                }
            });

        }
        // 0 means no run is waiting. The id is reset right after the load starts, so the
        // navigation is attempted once even when the device is offline and no request is made.
        if (Auth.getInstance().getPublicRunIdToNavigate() != 0) {
            loadRunFromServer(Auth.getInstance().getPublicRunIdToNavigate());
            Auth.getInstance().setPublicRunIdToNavigate(0);
        }

        HelpUtils.drawHelpVideoButton(this.context, 3);

        fillUserData();
        getStatistics();
        checkFriendRequests();

        setStrings();
        FirebaseConfigManager.getInstance().updateValues();

    }

    /**
     * Requests the run only when MyServerParams reports internet; offline, nothing happens and no
     * error is shown.
     */
    public void loadRunFromServer(int id) {
        ResponseHandler handler = response -> {

            MyResponse result = new MyResponse(response);
            if (result.succeed()) {
                Run r = Run.fromJson(result.getDataStr());
                if (r != null) {
                    Intent intent = new Intent(context, RunDetailsActivity.class);
                    intent.putExtra("runId", r.getId());
                    // The raw JSON is passed along with the id so the details screen receives the
                    // whole run. isFromPublicRuns is true when the run has no user-to-run id.
                    intent.putExtra("runObject", result.getDataStr());
                    intent.putExtra("totalGuestCount", r.getRunTotalGuests());
                    intent.putExtra("isFromPublicRuns", r.getUserToRunId() == null);
                    // An Activity context starts the details screen for a result, so the result
                    // returns to that activity; other contexts use plain startActivity.
                    if (context == null || !(context instanceof Activity)) {
                        context.startActivity(intent);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 222);
                    }
                }
            } else {
                // A failed response shows the server's error text in a dialog with an empty title.
                MyAlert.alertSuccessWin(context,"", result.getError(context));
            }
        };
        if (MyServerParams.getInstance().hasInternet()) {

            Run.getById(context, id, handler);
        }

    }

    /**
     * isZero picks the plain bell; any other count shows the bell with a dot. Both icons use the
     * same click handler.
     */
    public void configureActionButtons(boolean isZero) {

        if (isZero) {
            addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), true);
        } else {
            addRightActionButton(R.drawable.notification_bell_dot_ic, onNotificationButtonClick(), true);
        }
    }

    private View.OnClickListener onNotificationButtonClick() {
        return view -> {

            if (context instanceof Activity) {
                Intent intent = new Intent(context, FeedFragment.class);
                context.startActivity(intent);
            }


        };
    }

    /**
     * Public fields read by the layout binding. The labels are set in setStrings and the totals in
     * fillStatsData, and each change is pushed through notifyChange.
     */
    public String txtID, txtUserName, txtRuns, runsTotal, txtPacks, packsTotal,
            txtStats, txtBadges, badgesTotal, txtCommunity, txtNotification, txtTryPremium,
            txtMenuWolfPackHabitat, txtMenuWhatsNew, txtMenuFeedback, txtMenuHowTo, txtMenuGetPremium, txtMenuLogOut;

    /**
     * Resolves the labels once, at construction, so they reflect the locale active at that time.
     */
    private void setStrings() {

        txtID = context.getString(R.string.home_user_id_pref);
        txtRuns = context.getString(R.string.home_txt_runs);
        txtPacks = context.getString(R.string.home_txt_packs);
        txtStats = context.getString(R.string.home_txt_stats);
        txtBadges = context.getString(R.string.home_txt_Badges);
        txtCommunity = context.getString(R.string.home_txt_Community);
        txtNotification = context.getString(R.string.home_txt_Notifications);
        txtTryPremium = context.getString(R.string.home_try_premium);
        txtMenuWolfPackHabitat = context.getString(R.string.menu_wolfpack_habitat);
        txtMenuWhatsNew = context.getString(R.string.menu_whats_new);
        txtMenuFeedback = context.getString(R.string.menu_feedback);
        txtMenuHowTo = context.getString(R.string.menu_how_to);
        txtMenuGetPremium = context.getString(R.string.menu_get_premium);
        txtMenuLogOut = context.getString(R.string.menu_log_out);

    }

    /**
     * The cached totals are shown first, then the server request refreshes them and saves the new
     * model for the next launch. fillStatsData skips a null model, so if fromJson yields null the
     * previous totals stay on screen.
     */
    private void getStatistics() {
        StatsRepository.getUserStatsFromLocal(context, json -> {
            StatsModel fromCache = StatsRepository.fromJson(json);
            fillStatsData(fromCache);
        });

        ResponseHandler responseHandler = response -> {
            MyResponse result = new MyResponse(response);
            if (result.succeed()) {

                StatsModel statsModel = StatsRepository.fromJson(result.getResult());
                fillStatsData(statsModel);
                StatsRepository.saveStats(context, statsModel);
            }

        };
        StatsRepository.getUserStats(context, responseHandler);

    }

    /**
     * Example: a stored count of 0 shows the plain bell. If the server then returns 3, the dotted
     * bell and "3" are shown and 3 is saved. Errors are ignored, so the cached count stays
     * visible.
     */
    public void checkFriendRequests() {
        // set home page red dot from the last stored count
        StatsRepository.getNotificationsCountFromLocal(context, json -> {
            int notificationsCount = (int)json;
            configureActionButtons(notificationsCount == 0);
            this.notificationsCount  = String.valueOf(json);
            notifyChange();
        });

        if(Auth.getInstance().isLogged()) {
            FriendRequestManager.loadNotificationsCount(context, new FriendRequestManager.CountLoader() {
                @Override
                public void onLoad(int count) {

                    notificationsCount = String.valueOf(count);
                    configureActionButtons(count == 0);
                    StatsRepository.saveNotificationsCount(context, count);
                    notifyChange();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    private void fillStatsData(StatsModel statsModel) {
        if (statsModel != null) {
            packsTotal = String.valueOf(statsModel.getPacksTotal());
            runsTotal = String.valueOf(statsModel.getRunsTotal());
            badgesTotal = String.valueOf(statsModel.getBadgesTotal());
            notifyChange();
        }
    }

    /**
     * Runs only when Auth holds a user. The unique id is formatted with "-" every 3 characters
     * both for the header and for the clipboard copy in onUserIdClick. Only URLs starting with
     * "http", which also covers "https", are loaded into the photo.
     */
    private void fillUserData() {
        if (Auth.getInstance().getUser() != null) {
            User user = Auth.getInstance().getUser();
            binding.txtHomeUserName.setText(user.getFullName());
            binding.txtHomeNickname.setText(user.getNickname());
            binding.txtHomePaymentStatus.setText(user.getPaymentStatus(true, context));
            binding.txtHomeUserId.setText(MyString.divideTextWithSeparator(user.getUniqueId(), 3, "-"));
            if (user.getPictureUrl() != null && user.getPictureUrl().startsWith("http"))
                MyImageLoader.loadIntoImageView(binding.imgHomeUserPhoto, user.getPictureUrl());

            txtUserId = MyString.divideTextWithSeparator(user.getUniqueId(), 3, "-");

            // Online, the payment status is fetched again and the header is refreshed in the
            // callback. The get-premium menu row is hidden when the inherited isPremiumVisible
            // flag is false.
            if (MyServerParams.getInstance().hasInternet()) {
                Auth.getInstance().getPaymentStatus(context,
                        response -> {
                            binding.txtHomePaymentStatus.setText(user.getPaymentStatus(true, context));
                            if (!isPremiumVisible)

                                getActivity(context).findViewById(R.id.layout_menu_get_premium_home).setVisibility(View.GONE);
                            checkPremiumStatus();
                        });


            } else {
                binding.txtHomePaymentStatus.setText(user.getPaymentStatus(true, context));
            }
            // Runs right away, before any server reply, so the premium UI first reflects the
            // locally known user state.
            checkPremiumStatus();


        }
    }

    private void checkPremiumStatus() {
        if (Auth.getInstance().getUser() != null) {
            // A non-zero paid period end date counts as premium even when userPremium is false. In
            // that case the status text is shown and the try-premium button hidden. INVISIBLE,
            // rather than GONE, keeps the hidden status text's space in the layout.
            if (Auth.getInstance().getUser().userPremium() || Auth.getInstance().getUser().getPaidPeriodEndDate() != 0) {
                binding.txtHomePaymentStatus.setVisibility(View.VISIBLE);
                binding.btnTryPremium.setVisibility(View.GONE);
            } else {
                binding.txtHomePaymentStatus.setVisibility(View.INVISIBLE);
                binding.btnTryPremium.setVisibility(View.VISIBLE);
            }
        }
    }

    public void registerBroadcastReceiver() {
        // The receiver ignores every broadcast it gets. Every call to registerBroadcastReceiver
        // should be paired with unregisterBroadcastReceiver on the same context.
        locationChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        context.registerReceiver(locationChangedReceiver, new IntentFilter(
                "com.velverio.wolfpack.MyLocationUpdateByInternet"));
    }

    public void unregisterBroadcastReceiver() {
        // The null check and the reset make repeated calls harmless, and an unregister without a
        // prior register does nothing.
        if (locationChangedReceiver != null) {
            context.unregisterReceiver(locationChangedReceiver);
            locationChangedReceiver = null;
        }

    }

    /**
     * Reloads the stats, then shows the verify menu row and its dot while the email is unverified
     * and hides both once it is verified.
     */
    public void refreshView() {
        getStatistics();
        getActivity(context).findViewById(R.id.layout_home_menu_verify).setVisibility(isEmailVerified() ? View.GONE : View.VISIBLE);
        getActivity(context).findViewById(R.id.img_verify_dot).setVisibility(!isEmailVerified() ? View.VISIBLE : View.GONE);
    }

    public View.OnClickListener onPacksClick() {
        return view -> {
            Intent intent = new Intent(context, PacksListActivity.class);
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onRunsClick() {
        return view -> {
            Intent intent = new Intent(context, RunsListActivity.class);
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onTripDataClick() {
        return view -> {
            Intent intent = new Intent(context, TripDataActivity.class);
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onCommunityClick() {
        return view -> {
            Intent intent = new Intent(context, FeedActivity.class);
            context.startActivity(intent);
        };
    }

    /**
     * The view fades to half opacity and back as tap feedback. The formatted id is copied as both
     * the clip label and its text, and txtUserId stays null until fillUserData has run with a
     * user.
     */
    public View.OnClickListener onUserIdClick = view -> {

        view.animate().alpha(0.5f).withEndAction(() -> view.animate().alpha(1f));

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText(txtUserId, txtUserId));
        Toast.makeText(context, context.getString(R.string.user_id_copied_text), Toast.LENGTH_SHORT).show();

    };

    public View.OnClickListener onGetPremiumClicked() {
        return view -> {
            // The analytics event is sent before the payment screen starts. The "buttonValue"
            // extra tells that screen the tap came from the menu.
            sendEventToAnalytics("Interface", "ReviewPremium_Home");
            Intent intent = new Intent(context, PaymentSplashActivity.class);
            intent.putExtra("buttonValue", "Menu");
            getActivity(context).startActivity(intent);
        };
    }

    /**
     * Both buttons only dismiss the dialog; the shared preference flag is written by the
     * constructor, not here.
     */
    private void showFacebookAltEmailPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.home_facebook_alt_email_popup_text));
        builder.setPositiveButton(context.getString(R.string.home_facebook_alt_email_popup_button_yes), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(context.getString(R.string.home_facebook_alt_email_popup_button_no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


}
