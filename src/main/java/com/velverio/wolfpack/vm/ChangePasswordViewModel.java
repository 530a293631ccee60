/*
 * Runs the change-password screen and the shared forgot-password dialog. The constructor adds back
 * and save action buttons, attaches watchers that dim empty password fields, and loads the hint
 * and link texts into public fields. Saving checks all three fields locally, then sends the old
 * and new passwords with User.changePassword. Its response handler shows a toast and leaves the
 * screen on success, or shows an alert with the server error otherwise. forgotPasswordWindow
 * collects an e-mail in a dialog, checks it, requests a reset through User.resetPassword and
 * reports the result in an alert.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentChangePasswordBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.User;

import java.util.Objects;

public class ChangePasswordViewModel extends TemplateViewModel {
    private ContentChangePasswordBinding binding;

    /**
     * Set once by setStrings during construction.
     */
    public String txtForgotPassword;
    public String txtVerifyHint;
    public String txtNewPasswordHint;
    public String txtOldPasswordHint;

    public ChangePasswordViewModel(Context context, ContentChangePasswordBinding binding) {
        super(context);
        this.binding = binding;
        addActionButtons();
        setUpListeners();
        setStrings();
    }

    public void addActionButtons()
    {
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
        addRightActionButton(context.getString(R.string.save_button_text), onSaveButtonClick());
    }

    private void setUpListeners(){
        binding.newPassword.addTextChangedListener(editTextWatcher(binding.newPassword));
        binding.oldPassword.addTextChangedListener(editTextWatcher(binding.oldPassword));
        binding.verifyPassword.addTextChangedListener(editTextWatcher(binding.verifyPassword));
    }

    private void setStrings(){
        txtForgotPassword = context.getString(R.string.forgot_password_text_question);
        txtVerifyHint = context.getString(R.string.verify_password);
        txtNewPasswordHint = context.getString(R.string.new_password);
        txtOldPasswordHint = context.getString(R.string.old_password);
    }

    private View.OnClickListener onBackPressed(){
        return v -> {
            // Assumes an Activity context; any other context fails this cast when back is tapped.
            Activity a = (Activity) context;
            a.onBackPressed();
        };
    }

    private View.OnClickListener onSaveButtonClick(){
        return v -> {
            // Every check runs even after an earlier one fails, so all invalid fields show their
            // errors at once before the method returns.
            boolean hasError = false;

            if (TextUtils.isEmpty(binding.oldPassword.getText())) {
                binding.oldPassword.setError(context.getString(R.string.error_required_field));
                hasError = true;
            }

            // At least eight characters: "abc1234" (7) is rejected and "abc12345" (8) passes.
            if (TextUtils.isEmpty(binding.newPassword.getText())
                    || binding.newPassword.getText().length() < 8) {
                binding.newPassword.setError(context.getString(R.string.error_register_password));
                hasError = true;
            }
            String newPassword = Objects.requireNonNull(binding.newPassword.getText()).toString();
            // compareTo returns 0 only for identical texts, so the verification must match the new
            // password character for character, case included.
            if (TextUtils.isEmpty(binding.verifyPassword.getText())
                    || newPassword.compareTo(Objects.requireNonNull(binding.verifyPassword.getText())
                    .toString()) != 0) {
                binding.verifyPassword.setError(context.getString(R.string.error_password_match));
                hasError = true;
            }
            if(hasError) return;

            // Runs when the server answers. On success the keyboard is hidden before the screen is
            // left, so it does not stay open over the previous screen.
            ResponseHandler onChangePasswordResponse = res -> {
                MyResponse myResponse = new MyResponse(res);
                if(myResponse.succeed()) {
                    Toast.makeText(context, context.getString(R.string.password_change_success_msg),
                            Toast.LENGTH_SHORT).show();
                    MyUX.hideKeyboard(getActivity(context));
                    getActivity(context).onBackPressed();
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            };

            User.changePassword(context, Objects.requireNonNull(binding.oldPassword.getText())
                    .toString(), newPassword, onChangePasswordResponse);
        };
    }

    private TextWatcher editTextWatcher(View view){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fields with text are fully opaque and empty ones drop to half opacity,
                // recomputed on every edit.
                if(s.length() > 0){
                    view.setAlpha(1f);
                }else {
                    view.setAlpha(.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public View.OnClickListener onForgotPasswordClick(){
        return v -> forgotPasswordWindow(context);
    }

    /**
     * Asks for the e-mail and sends the reset link to it. The login screen opens it too.
     */
    static void forgotPasswordWindow(Context context){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.forgot_password_text_question));
        dialog.setMessage(context.getString(R.string.forgot_password_desc));
        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.et_email_hint));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setPadding(MyConverter.toPixels(context, 22),
                MyConverter.toPixels(context, 15),
                MyConverter.toPixels(context, 22),
                MyConverter.toPixels(context, 15));
                dialog.setView(input);
        // The builder's positive handler is left empty because the real handler is set on the
        // shown dialog's button below, which keeps the dialog open while the e-mail is invalid.
        dialog.setPositiveButton(context.getString(R.string.ok_text), (dialog1, which) -> {

        });
        dialog.setNegativeButton(context.getString(R.string.button_cancel), (dialog12, which) -> dialog12.dismiss());

        AlertDialog dialog2 = dialog.create();
        dialog2.show();
        // getButton only returns the button after show(), so this must come after it; the dialog
        // is dismissed by hand only once a valid address has been sent.
        dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String email = input.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    input.setError(context.getString(R.string.error_invalid_email));
                } else if (TextUtils.isEmpty(email)) {
                    input.setError(context.getString(R.string.error_invalid_email));
                } else {
                    ResponseHandler onForgotPasswordResponse = res -> {
                        MyResponse myResponse = new MyResponse(res);
                        if(myResponse.succeed()){
                            MyAlert.alertSuccessWin(context, "",
                                    context.getString(R.string.forgot_password_success_msg));

                        } else if(myResponse.getFirstErrorCode() == 10007){
                            //The user you are trying to reset... doesn't exists.
                            MyAlert.alertSuccessWin(context, "",
                                    context.getString(R.string.error_forgot_password_account_not_exists));
                        } else {
                            MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                        }
                    };
                    User.resetPassword(context, email, onForgotPasswordResponse);
                    // Dismissed right after the request is sent, so the result alert appears on
                    // its own once the response arrives.
                    dialog2.dismiss();
                }
        });

        // Screen tracking needs an Activity, and its Application is cast to AnalyticsApplication,
        // so the app must use that Application class.
        if(context instanceof Activity) {
            AnalyticsApplication application = (AnalyticsApplication) ((Activity) context).getApplication();
            application.trackScreenView((Activity) context, "__ForgotPasswordWindow");
            Log.d("google", "report forgot password");
        }
    }
}
