/*
 * Binds the e-mail login screen on top of the shared sign-in model. The constructor first sets the
 * two buttons through initLoginItems and then fills the labels, two of them as underlined links.
 * The red button runs login, which checks the fields, uses the inherited loading flag to block a
 * second request, shows the progress circle, and on a good answer with a stored user moves on
 * through openHome. getCredentials prefills the e-mail from the stored user, and the other
 * listeners open password recovery or registration.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RegisterActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ActivityLoginBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

/**
 * LoginViewModel binds the login form of {@link ActivityLoginBinding}: e-mail and password, the red
 * login button, the blue Facebook button and the links under them.
 */
public class LoginViewModel extends LoginBaseViewModel {
    @Bindable public String txtEmailHint;
    @Bindable public String txtPasswordHint;
    @Bindable public String txtForgotPassword;
    @Bindable public String txtNotRegistered;
    @Bindable public Spanned txtRegister;
    @Bindable public String txtByLogging;
    @Bindable public Spanned txtEndUserAgreement;

    /**
     * Gives direct access to the form fields and the progress circle, which login and
     * getCredentials read and change.
     */
    private ActivityLoginBinding binding;

    public LoginViewModel(Context context, ActivityLoginBinding binding) {
        this.context = context;
        this.binding = binding;
        // initLoginItems reads context, so the assignment above has to come before this call.
        initLoginItems();
        txtEmailHint = context.getString(R.string.et_email_hint);
        txtPasswordHint = context.getString(R.string.et_password_hint);
        txtForgotPassword = context.getString(R.string.forgot_password_text_question);
        txtNotRegistered = context.getString(R.string.login_not_registered_text);
        // Html.fromHtml turns the u tag into an underline span, which is why the two link fields
        // are Spanned and not String.
        txtRegister = Html.fromHtml("<u>" + context.getString(R.string.login_register_link_text) + "</u>");
        txtByLogging = context.getString(R.string.login_eula_text);
        txtEndUserAgreement = Html.fromHtml("<u>" + context.getString(R.string.login_eula_link_text) + "</u>");
    }

    @Override
    public void initLoginItems() {
        txtForRedButton = context.getString(R.string.login_button_text);
        txtForBlueButton = context.getString(R.string.login_with_facebook_button_text);
        // The lambda calls login() only when tapped, so the fields are read at tap time and not
        // when the listener is built.
        onRedButtonClicked = view -> login();
        onBlueButtonClicked = onFacebookLogin();
    }

    /**
     * Both fields are required; the server checks the pair and its error is shown as it comes.
     */
    public void login() {
        // The e-mail is trimmed, so an e-mail of only spaces counts as empty; the password is kept
        // as typed, so spaces alone pass the check.
        String email = binding.loginEmail.getText().toString().trim();
        String password = binding.loginPassword.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
            return;
        }
        // The empty-field check comes before the loading guard, so a missing field always alerts;
        // a tap while a request is on its way does nothing.
        if (loading) return;
        loading = true;
        binding.progressCircle.setVisibility(View.VISIBLE);
        Auth.login(context, email, password, response -> {
            loading = false;
            // Loading is cleared and the circle hidden before the answer is checked, so both
            // outcomes leave the form usable again.
            binding.progressCircle.setVisibility(View.GONE);
            MyResponse r = new MyResponse(response);
            // A successful reply is not enough: Auth must also hold a user, because openHome picks
            // onboarding or home from that user.
            if (r.succeed() && Auth.getInstance().getUser() != null) {
                if (context instanceof Activity) {
                    // The keyboard is hidden only when context is an Activity, since hideKeyboard
                    // needs one.
                    MyUX.hideKeyboard((Activity) context);
                }
                openHome();
            } else {
                MyAlert.alertSuccessWin(context, "", r.getError(context));
            }
        });
    }

    /**
     * Fills the e-mail of the account last signed in on this phone, when the field is empty.
     */
    public void getCredentials() {
        User user = Auth.getInstance().getUser();
        // Text already in the field, typed or restored, is never overwritten.
        if (user != null && TextUtils.isEmpty(binding.loginEmail.getText())) {
            binding.loginEmail.setText(user.getUsername());
        }
        // The circle is hidden whether or not a stored user was found.
        binding.progressCircle.setVisibility(View.GONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook answer is handled by the activity's callback manager; nothing else comes back here.
    }

    public View.OnClickListener onForgotPasswordClick() {
        return v -> ChangePasswordViewModel.forgotPasswordWindow(context);
    }

    public View.OnClickListener onClickRegister() {
        return v -> {
            // Registration opens and this screen finishes, so Back from registration does not come
            // back to login.
            context.startActivity(new Intent(context, RegisterActivity.class));
            ((Activity) context).finish();
        };
    }
}
