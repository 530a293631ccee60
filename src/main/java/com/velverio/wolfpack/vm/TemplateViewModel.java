package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FeedbackActivity;
import com.velverio.wolfpack.activities.GetStartedActivity;
import com.velverio.wolfpack.activities.HabitatActivity;
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.activities.InviteToAppActivity;
import com.velverio.wolfpack.activities.LanguageActivity;
import com.velverio.wolfpack.activities.LinkDeviceActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.activities.VerifyEmailActivity;
import com.velverio.wolfpack.activities.WelcomeActivity;
import com.velverio.wolfpack.activities.WhatsNewActivity;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.fragments.Base.BaseFragment;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.base.RecyclerBaseViewModel;

/**
 * Base of the view models of the standard screens: the toolbar with its title and right buttons,
 * the side drawer with its menu, the bottom tabs, the checks that send a visitor to sign in or to
 * the onboarding, and the analytics calls.
 */
public class TemplateViewModel extends BaseObservable {

    protected Context context;

    /**
     * Fragment that hosts the view model, when there is one; results of the activities it starts
     * come back to it.
     */
    protected Fragment myFragment;

    public String txtUserName;
    public String txtMenuVerify;
    public String txtMenuFeedback;
    public String txtMenuGetPremium;
    public String txtMenuWolfPackHabitat;
    public String txtMenuHowTo;
    public String txtMenuInvite;
    public String txtMenuLanguage;
    public String txtMenuWhatsNew;
    public String txtMenuLogOut;

    /**
     * The get-premium entries show only to users who are not premium.
     */
    public boolean isPremiumVisible;

    public TemplateViewModel(Context context, Fragment myFragment) {
        this(context);
        this.myFragment = myFragment;
    }

    public TemplateViewModel(Context context) {
        this.context = context;
        User user = Auth.getInstance().getUser();
        isPremiumVisible = user == null || !user.userPremium();
        txtUserName = user != null ? user.getFullName() : "";
        txtMenuVerify = context.getString(R.string.menu_verify);
        txtMenuFeedback = context.getString(R.string.menu_feedback);
        txtMenuGetPremium = context.getString(R.string.menu_get_premium);
        txtMenuWolfPackHabitat = context.getString(R.string.menu_wolfpack_habitat);
        txtMenuHowTo = context.getString(R.string.menu_how_to);
        txtMenuInvite = context.getString(R.string.menu_invite);
        txtMenuWhatsNew = context.getString(R.string.menu_whats_new);
        txtMenuLogOut = context.getString(R.string.menu_log_out);
        txtMenuLanguage = context.getString(R.string.menu_language);
    }

    /**
     * Walks the wrappers of the context to the Activity under them; null when there is none.
     */
    protected Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setMyFragment(Fragment myFragment) {
        this.myFragment = myFragment;
    }

    //region [ Checks ]

    /**
     * Sends a visitor who is not signed in to the start screen and closes this one.
     *
     * @return true when the visitor was sent away
     */
    public boolean redirectIfNotLogged() {
        if (Auth.getInstance().isLogged()) {
            return false;
        }
        Intent intent = new Intent(context, GetStartedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    /**
     * Sends a user who has not passed the onboarding to it and closes this screen.
     *
     * @return true when the user was sent away
     */
    public boolean redirectIfNotHasPassedOnboarding() {
        User user = Auth.getInstance().getUser();
        if (user == null || (user.getOnboardingPassed() != null && user.getOnboardingPassed() == 1)) {
            return false;
        }
        context.startActivity(new Intent(context, WelcomeActivity.class));
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    @Bindable
    public boolean isEmailVerified() {
        User user = Auth.getInstance().getUser();
        return user == null || user.isVerified();
    }
    //endregion

    //region [ Toolbar ]
    public void setTitle(String title) {
        RecyclerBaseViewModel.setTitle(getActivity(context), title);
    }

    public void hideToolbar() {
        Activity activity = getActivity(context);
        if (activity instanceof StandardActivity) {
            ((StandardActivity) activity).hideToolBar();
        }
    }

    public void addLeftActionButton(int icon, View.OnClickListener listener) {
        RecyclerBaseViewModel.addLeftActionButton(context, icon, listener);
    }

    public TextView addRightActionButton(String text, View.OnClickListener listener) {
        return addRightActionButton(text, listener, false);
    }

    public TextView addRightActionButton(String text, View.OnClickListener listener, boolean clearExisting) {
        return inFragmentToolbar(RecyclerBaseViewModel.addRightActionButton(context, text, listener, clearExisting), clearExisting);
    }

    public TextView addRightActionButton(int icon, View.OnClickListener listener, boolean clearExisting) {
        return inFragmentToolbar(RecyclerBaseViewModel.addRightActionButton(context, "", icon, listener, clearExisting), clearExisting);
    }

    /**
     * A button the activity had no toolbar for goes to the toolbar of the hosting fragment's
     * template (BaseFragment), as on the home screen's tabs.
     */
    private TextView inFragmentToolbar(TextView button, boolean clearExisting) {
        ViewGroup container = myFragment instanceof BaseFragment ? ((BaseFragment) myFragment).getRightButtonsContainer() : null;
        if (button.getParent() == null && container != null) {
            if (clearExisting) {
                container.removeAllViews();
            }
            container.addView(button);
        }
        return button;
    }
    //endregion

    //region [ Menu and tabs ]
    @Bindable
    public boolean isBottomMenuVisible() {
        return Auth.getInstance().isLogged();
    }

    /**
     * The tabs of a standard screen lead to the home screen's tabs.
     */
    public View.OnClickListener onMainTabClicked() {
        return v -> {
            if (v.getId() == R.id.btn_main_tab_menu) {
                openDrawer();
                return;
            }
            Intent intent = new Intent(context, com.velverio.wolfpack.activities.HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            HomeContainerViewModel.HomePageStates pageState = HomeContainerViewModel.HomePageStates.HOME;
            if (v.getId() == R.id.btn_main_tab_profile) {
                pageState = HomeContainerViewModel.HomePageStates.PROFILE;
            } else if (v.getId() == R.id.btn_main_tab_settings) {
                pageState = HomeContainerViewModel.HomePageStates.USER_SETTINGS;
            }
            intent.putExtra("pageState", pageState);
            context.startActivity(intent);
        };
    }

    public void openDrawer() {
        Activity activity = getActivity(context);
        if (activity != null) {
            DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
            if (drawer != null) {
                drawer.openDrawer(Gravity.END);
            }
        }
    }

    /**
     * Opens the screen of the side menu's entry that was tapped.
     */
    public View.OnClickListener onMenuItemClicked = v -> {
        Class<?> screen = null;
        int id = v.getId();
        if (id == R.id.layout_menu_verify || id == R.id.layout_home_menu_verify) {
            screen = VerifyEmailActivity.class;
        } else if (id == R.id.layout_menu_feedback) {
            screen = FeedbackActivity.class;
        } else if (id == R.id.layout_menu_get_premium || id == R.id.layout_menu_get_premium_home) {
            screen = PaymentSplashActivity.class;
        } else if (id == R.id.layout_menu_habitats) {
            screen = HabitatActivity.class;
        } else if (id == R.id.layout_menu_how_to) {
            screen = HowItWorksActivity.class;
        } else if (id == R.id.layout_menu_invite) {
            screen = InviteToAppActivity.class;
        } else if (id == R.id.layout_menu_language) {
            screen = LanguageActivity.class;
        } else if (id == R.id.layout_menu_link_device) {
            screen = LinkDeviceActivity.class;
        } else if (id == R.id.layout_menu_whats_new) {
            screen = WhatsNewActivity.class;
        } else if (id == R.id.layout_menu_logout) {
            Auth.logout(context, response -> {
                Intent intent = new Intent(context, GetStartedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
        }
        if (screen != null) {
            Intent intent = new Intent(context, screen);
            if (screen == VerifyEmailActivity.class && Auth.getInstance().getUser() != null) {
                // The screen resends the verification e-mail to this address.
                intent.putExtra("username", Auth.getInstance().getUser().getUsername());
            }
            context.startActivity(intent);
        }
    };

    /**
     * Shows the current language in the menu entry.
     */
    public void setLanguageText() {
        String langCode = LocaleManager.getInstance().getCurrentLanguageCode(context);
        txtMenuLanguage = context.getString(R.string.menu_language) + " (" + (langCode != null ? langCode : "EN") + ")";
        notifyChange();
    }

    @BindingAdapter("layout_width")
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            view.setLayoutParams(params);
        }
    }
    //endregion

    //region [ Life cycle ]
    /**
     * Remembers when the app was last in front; the home screen greets a user coming back.
     */
    public void saveResumeTime() {
        new MySharedPreferences(context).writeString("appResumeTime", String.valueOf(MyDate.getTodayTimestamp()));
    }

    public void onResume(Context context) {
        setLanguageText();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Longest text a field of the screen takes.
     */
    @Bindable
    public int getLettersCnt() {
        return MyConfig.LETTERS_CNT;
    }
    //endregion

    //region [ Runs ]
    /**
     * Asks whether to leave the ride that is on before another one is started; leaving it frees
     * the user for the next ride.
     */
    public void showLeaveActiveRunDialog(Context context, Run run) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.run_leave_to_start_another_question).replace("[[RUN_NAME]]", run.getName()))
                .setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> {
                    dialog.dismiss();
                    if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                        RunTopic.getInstance().leaveRun(context, response -> {
                            MyResponse res = new MyResponse(response);
                            if (!res.succeed() && res.getFirstErrorCode() != 11008 && res.getFirstErrorCode() != 11009) {
                                MyAlert.alertSuccessWin(context, "", res.getError(context));
                            }
                        });
                    }
                })
                .setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss())
                .create().show();
    }
    //endregion

    //region [ Analytics ]
    public void sendToAnalytics(String screenName) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getApplication() instanceof AnalyticsApplication) {
            ((AnalyticsApplication) activity.getApplication()).trackScreenView(activity, screenName);
        }
    }

    public void sendEventToAnalytics(String itemId, String name) {
        Activity activity = getActivity(context);
        if (activity != null && activity.getApplication() instanceof AnalyticsApplication) {
            ((AnalyticsApplication) activity.getApplication()).trackEvent(itemId, name);
        }
    }
    //endregion
}
