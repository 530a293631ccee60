/*
 * Drives the home screen container by swapping the main tab fragments into R.id.frameContainer and
 * tracking which tab is showing. The constructor hides the toolbar, asks the server for the unread
 * chat count when a user is logged in, may show a one-time alternate-email dialog, draws the help
 * video button and loads HomeFragment through setUpMenu. Tab clicks go through
 * onHomeMainTabClicked, which calls replaceFragment and updates homePageStates; showTab and
 * showHomeTab reach the same path by simulating taps on the bound buttons. handleIntent reacts to
 * "revive" and "login" extras with welcome toasts and records the last active time.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.databinding.ContentHomeBinding;
import com.velverio.wolfpack.fragments.HomeFragment;
import com.velverio.wolfpack.fragments.ProfileMainFragment;
import com.velverio.wolfpack.fragments.UserSettingsFragment;
import com.velverio.wolfpack.language.repositories.LanguageRepository;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.user.Auth;

public class HomeContainerViewModel extends TemplateViewModel {

    public enum HomePageStates {USER_SETTINGS, PROFILE, RUN, HOME}

    private ContentHomeBinding binding;
    private Context context;
    private BroadcastReceiver locationChangedReceiver = null;
    private static final String FACEBOOK_ALT_EMAIL_POPUP_VAR = "facebook_alt_email_popup";
    /**
     * Starts at HOME and changes only in setUpMenu and the tab listener, always after the matching
     * fragment was placed; isHomeVisible reads it.
     */
    private HomePageStates homePageStates = HomePageStates.HOME;

    public HomeContainerViewModel(Context context, ContentHomeBinding binding) {
        super(context);
        hideToolbar();
        this.context = context;
        this.binding = binding;

        if (Auth.getInstance().isLogged()) {
            GroupChat.getInstance().loadUnreadMsgCntFromServer(this.context);
        }

        // The dialog depends on a stored flag: a null value means the key was never written, and
        // the write that follows every read makes later constructions skip it. HomeViewModel uses
        // the same key string, so a dialog shown from either screen counts for both.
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

        HelpUtils.drawHelpVideoButton(this.context, 3);
        setUpMenu();
    }

    /**
     * Both buttons only dismiss the dialog; neither choice triggers any further action here.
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

    /**
     * "revive" is checked first, so an intent carrying both extras gets only the welcome-back
     * path.
     */
    public void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("revive", false)) {
            new MySharedPreferences(context).readString("appResumeTime", value -> {
                long curr = MyDate.getTodayTimestamp();
                // The stored resume time must be a non-empty, digits-only string; otherwise no
                // toast is shown, though the last active time is still updated below.
                if (value != null && value.length() > 0 && TextUtils.isDigitsOnly(value)) {
                    long before = Long.parseLong(value);
                    // Example: stored 1000000 and now 1090000 give a difference of 90000, which
                    // exceeds 60000 and shows the toast; a difference of 30000 shows nothing.
                    if ((curr - before) > (1000 * 60)) { // higher than 1 min
                        // The [USER_NAME] placeholder in the resource string is replaced with the
                        // logged user's full name.
                        String welcomeBackTxt = context.getString(R.string.home_welcome_back_text_android).replace("[USER_NAME]",
                                Auth.getInstance().getUser().getFullName());
                        Toast.makeText(context, welcomeBackTxt, Toast.LENGTH_LONG).show();
                    }
                }
                // Runs whether or not a toast was shown, so the next revive compares against this
                // moment.
                Auth.getInstance().setLastActiveTime(context, curr);
            });
        } else if (intent.getBooleanExtra("login", false)) {
            String welcomeTxt = context.getString(R.string.home_welcome_text_android).replace("[USER_NAME]",
                    Auth.getInstance().getUser().getFullName());
            Toast.makeText(context, welcomeTxt, Toast.LENGTH_LONG).show();
            Auth.getInstance().setLastActiveTime(context, MyDate.getTodayTimestamp());
        }
    }

    /**
     * Called from the constructor to set the sidebar language label and put HomeFragment in the
     * container without adding a back stack entry.
     */
    private void setUpMenu() {
        setLanguageText();
        homePageStates = HomePageStates.HOME;
        replaceFragment(new HomeFragment(), false);
    }

    /**
     * The menu button only opens the drawer and leaves the state unchanged. The other buttons
     * replace the fragment only when their tab is not already current, so tapping the active tab
     * does not rebuild its fragment.
     */
    public View.OnClickListener onHomeMainTabClicked = v -> {
        switch (v.getId()) {
            case R.id.btn_main_tab_menu:
                openDrawer();
                break;
            case R.id.btn_main_tab_home:
                if (homePageStates != HomePageStates.HOME) {
                    replaceFragment(new HomeFragment(), false);
                    homePageStates = HomePageStates.HOME;
                }
                break;
            case R.id.btn_main_tab_profile:
                if (homePageStates != HomePageStates.PROFILE) {
                    replaceFragment(new ProfileMainFragment(), false);
                    homePageStates = HomePageStates.PROFILE;
                }
                break;
            case R.id.btn_main_tab_settings:
                if (homePageStates != HomePageStates.USER_SETTINGS) {
                    replaceFragment(new UserSettingsFragment(), false);
                    homePageStates = HomePageStates.USER_SETTINGS;
                }
                break;
        }
    };

    /**
     * Compares the stored language version with the latest one on the server and downloads the
     * dictionary only when the server version is higher. Example: stored "3" and a latest version
     * of 4 load the dictionary and switch to it, while a latest version of 3 does nothing. A null
     * or empty stored version counts as 0, and a non-numeric one makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void checkLanguageVersion() {
        String id = LocaleManager.getInstance().getCurrentLanguageId(context);
        String versionString = LocaleManager.getInstance().getCurrentLanguageVersion(context);
        int currentVersion = 0;
        if (versionString != null && !versionString.isEmpty())
            currentVersion = Integer.parseInt(versionString);
        if (id != null && !id.isEmpty()) {
            // The lambda below needs an effectively final copy because currentVersion may be
            // reassigned above.
            int finalCurrentVersion = currentVersion;
            LanguageRepository.loadLanguageById(context, id, language -> {
                if (language != null) {
                    if (language.getLatestVersion() > finalCurrentVersion) {
                        LanguageRepository.loadLanguageDictionary(context, language.getId(), dictionary -> {
                            if (dictionary != null)
                                LocaleManager.getInstance().changeLanguage(context, dictionary, language);
                        });
                    }
                }
            });
        }
    }
    /**
     * Simulates a tap instead of calling replaceFragment directly, so the outcome depends on the
     * listener attached to that button.
     */
    public void showHomeTab() {
        binding.btnMainTabHome.performClick();
    }
    /**
     * RUN has no case here, so passing it does nothing.
     */
    public void showTab(HomePageStates pageStates) {
        switch (pageStates){
            case HOME:
                binding.btnMainTabHome.performClick();
                break;
            case PROFILE:
                binding.btnMainTabProfile.performClick();
                break;
            case USER_SETTINGS:
                binding.btnMainTabSettings.performClick();
                break;
        }
    }

    public boolean isHomeVisible(){
        return homePageStates == HomePageStates.HOME;
    }
    @Override
    public void openDrawer() {
        // Gravity.END opens the drawer from the trailing edge, which is the right side in
        // left-to-right layouts.
        binding.homeMainDrawer.openDrawer(Gravity.END);
    }

    /**
     * The context must unwrap to a HomeActivity; otherwise the cast or the null result of
     * getActivity throws. When addToStack is true, the fragment's toString is used as the back
     * stack entry name.
     */
    private void replaceFragment(Fragment mFragment, boolean addToStack) {
        HomeActivity fragmentManager = (HomeActivity) getActivity(context);
        FragmentTransaction transaction = fragmentManager.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainer, mFragment);
        if (addToStack) {
            transaction.addToBackStack(mFragment.toString());
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the cost of losing the change if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setLanguageText() {
        // Requires the context itself to be an Activity, not a wrapped one, before looking up the
        // sidebar label.
        if (context != null && context instanceof Activity) {
            String langCode = LocaleManager.getInstance().getCurrentLanguageCode(context);
            // When no language code is stored, "EN" is used, so the label becomes the
            // menu_language text followed by " (EN)".
            txtMenuLanguage = context.getString(R.string.menu_language) + " (" + (langCode != null ? langCode : "EN") + ")";
            TextView txtLanguage = ((TextView) getActivity(context).findViewById(R.id.txt_sidebar_language_home));
            txtLanguage.setText(txtMenuLanguage);
        }
    }
}
