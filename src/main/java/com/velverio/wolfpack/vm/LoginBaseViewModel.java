package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.WelcomeActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.util.Arrays;

/**
 * Common part of the screens that sign the user in: the red and blue buttons of the
 * layout_login_buttons include, the Facebook sign-in and the way on to the home screen.
 */
public abstract class LoginBaseViewModel extends BaseObservable {
    @Bindable public String txtForRedButton;
    @Bindable public String txtForBlueButton;
    @Bindable public View.OnClickListener onRedButtonClicked;
    @Bindable public View.OnClickListener onBlueButtonClicked;

    protected Context context;

    /**
     * Set while a sign-in request is on its way.
     */
    protected boolean loading = false;

    /**
     * Sets the texts and listeners of the two buttons.
     */
    public abstract void initLoginItems();

    /**
     * Opens Facebook's login screen; its answer comes back through the activity's callback to
     * facebookSuccessHandler or facebookFailedHandler.
     */
    protected View.OnClickListener onFacebookLogin() {
        return view -> LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile", "email"));
    }

    /**
     * Exchanges the Facebook access token for a session of the app.
     */
    public void facebookSuccessHandler(LoginResult loginResult) {
        if (loading) return;
        loading = true;
        Auth.facebookLogin(context, loginResult.getAccessToken().getToken(), response -> {
            loading = false;
            MyResponse r = new MyResponse(response);
            if (r.succeed() && Auth.getInstance().getUser() != null) {
                openHome();
            } else {
                MyAlert.alertSuccessWin(context, "", r.getError(context));
            }
        });
    }

    public void facebookFailedHandler(FacebookException error) {
        MyAlert.alertSuccessWin(context, "", error.getMessage());
    }

    protected void openHome() {
        openHome(context);
    }

    /**
     * A user who has not passed the onboarding goes through it first; the others land on the home
     * screen, which greets them. Either way the screens before are closed.
     */
    public static void openHome(Context context) {
        User user = Auth.getInstance().getUser();
        Intent intent;
        if (user != null && (user.getOnboardingPassed() == null || user.getOnboardingPassed() != 1)) {
            intent = new Intent(context, WelcomeActivity.class);
        } else {
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("login", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the end user agreement that the server keeps.
     */
    public View.OnClickListener onEULAClick() {
        return v -> User.loadEULAText(context, json -> {
            MyResponse response = new MyResponse(json);
            if (response.succeed()) {
                WebView wv = new WebView(context);
                wv.loadData(response.getDataFirstString(), "text/html; charset=utf-8", null);
                new AlertDialog.Builder(context).setView(wv)
                        .setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> dialog.dismiss())
                        .create().show();
            } else {
                MyAlert.alertSuccessWin(context, "", response.getError(context));
            }
        });
    }
}
