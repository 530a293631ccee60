package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.BaseObservable;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.WindowResetPasswordBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

/**
 * Splash screen logic: the stored session, and the links from the e-mails the server sends (e-mail
 * confirmation, alternate e-mail confirmation, password reset) or a shared public ride.
 */
public class SplashViewModel extends BaseObservable {

    /**
     * Path of a shared public ride's link, followed by the ride's id.
     */
    public static final String PUBLIC_RUN_PATH = "/run/";

    private final Context context;

    public SplashViewModel(Context context) {
        this.context = context;
    }

    public void loadLocalUser() {
        Auth.getInstance().loadLocalUser(context, null);
    }

    /**
     * The part of the url after the path, or null when the url does not hold the path.
     */
    private static String valueAfter(String url, String path) {
        if (url == null || !url.contains(path)) {
            return null;
        }
        String value = url.substring(url.indexOf(path) + path.length());
        int end = value.indexOf('?');
        if (end >= 0) {
            value = value.substring(0, end);
        }
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * A failed link leaves the user on the login screen with the server's message.
     */
    private void openLoginWithError(MyResponse response) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("errorMsg", response.getError(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Confirms the e-mail address with the id of the link and signs the user in.
     *
     * @return true when the url was a confirmation link
     */
    public boolean confirmUserEmail(String url) {
        String id = valueAfter(url, User.USER_CONFIRMATION_PATH);
        if (id == null || !TextUtils.isDigitsOnly(id)) {
            return false;
        }
        Auth.confirmUserAndLogin(context, Integer.parseInt(id), response -> {
            MyResponse r = new MyResponse(response);
            if (r.succeed() && Auth.getInstance().getUser() != null) {
                LoginBaseViewModel.openHome(context);
            } else {
                openLoginWithError(r);
            }
        });
        return true;
    }

    /**
     * Confirms the alternate e-mail with the token of the link and says how it went, on the screen
     * that follows the splash.
     *
     * @return true when the url was an alternate e-mail link
     */
    public boolean confirmAlternateEmail(String url) {
        String token = valueAfter(url, User.ALT_EMAIL_CONFIRMATION_PATH);
        if (token == null) {
            return false;
        }
        Auth.verifyAlternateEmail(context, token, response -> {
            MyResponse r = new MyResponse(response);
            // The splash has gone on to the next screen meanwhile: a toast is seen there.
            Toast.makeText(context.getApplicationContext(), r.succeed() ? context.getString(R.string.alternate_email_confirmed_msg) : r.getError(context), Toast.LENGTH_LONG).show();
        });
        return true;
    }

    /**
     * Asks for the new password, sets it with the token of the link and signs the user in.
     *
     * @return true when the url was a password reset link
     */
    public boolean resetPassword(String url) {
        String token = valueAfter(url, User.PASSWORD_RESET_PATH);
        if (token == null) {
            return false;
        }
        WindowResetPasswordBinding window = WindowResetPasswordBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.reset_password_title))
                .setView(window.getRoot())
                .setPositiveButton(context.getString(R.string.ok_text), null)
                .setCancelable(false)
                .create();
        dialog.show();
        // Set after show(), so that a wrong entry keeps the window open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = window.resetPassword.getText().toString();
            String repeat = window.resetPasswordRepeat.getText().toString();
            if (password.length() < 8) {
                window.resetPassword.setError(context.getString(R.string.error_register_password));
            } else if (!password.equals(repeat)) {
                window.resetPasswordRepeat.setError(context.getString(R.string.error_password_match));
            } else {
                Auth.resetPasswordAndLogin(context, token, password, response -> {
                    MyResponse r = new MyResponse(response);
                    if (r.succeed() && Auth.getInstance().getUser() != null) {
                        dialog.dismiss();
                        LoginBaseViewModel.openHome(context);
                    } else {
                        MyAlert.alertSuccessWin(context, "", r.getError(context));
                    }
                });
            }
        });
        return true;
    }

    /**
     * A shared public ride's link: the ride opens once the user is on the home screen.
     *
     * @return false, as the user goes on the usual way
     */
    public boolean parseRedirectionUrl(String url) {
        String id = valueAfter(url, PUBLIC_RUN_PATH);
        if (id != null && TextUtils.isDigitsOnly(id)) {
            Auth.getInstance().setPublicRunIdToNavigate(Integer.parseInt(id));
        }
        return false;
    }

    /**
     * Checks the stored session with the server and opens the home screen; offline the stored
     * session is used as it is. An expired session has been ended by the connection's common
     * handler, which opens the login, by the time the answer gets here.
     */
    public void checkUserToken(Intent intent) {
        if (!MyServerParams.getInstance().hasInternet()) {
            openHome(intent);
            return;
        }
        Auth.checkAuth(context, response -> {
            if (Auth.getInstance().isLogged()) {
                openHome(intent);
            }
        });
    }

    private void openHome(Intent intent) {
        Intent home = new Intent(context, HomeActivity.class);
        if (intent.getExtras() != null) {
            home.putExtras(intent.getExtras());
        }
        home.putExtra("revive", true);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(home);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
