/*
 * Backs the email-verification screen, which hides the toolbar and shows a help video tile. It
 * supplies three click handlers. One returns to login, one asks the server to resend the
 * verification email for the stored username, and one opens an email app. setUsername has to be
 * called before a resend so the request carries a name.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentVerifyEmailBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.user.User;

public class VerifyEmailViewModel extends TemplateViewModel {

    private ContentVerifyEmailBinding binding;
    private String username;

    public VerifyEmailViewModel(Context context, ContentVerifyEmailBinding binding) {
        super(context);

        this.binding = binding;

        // Draws the help video tile into binding.videoTile when the view model is created.
        HelpUtils.drawHelpVideoTile(context, 4, binding.videoTile);

        hideToolbar();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public View.OnClickListener onOkayClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is started before this screen finishes, and finish is called only when the
                // context is an Activity.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
    }

    public View.OnClickListener onResendVerificationEmailClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponseHandler handler = new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        MyResponse myResponse = new MyResponse(response);
                        if (myResponse.succeed()) {
                            Toast.makeText(context, context.getString(R.string.register_verification_email_resend),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                        }
                    }
                };

                // Sends whichever username was last set; it is null if setUsername was never
                // called.
                User.resendVerificationEmail(context, username, handler);
            }
        };
    }

    public View.OnClickListener onCheckMyEmailClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MAIN with CATEGORY_APP_EMAIL opens the device's email app; if none can
                // handle it, startActivity throws and the exception is only logged.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.d("email app", e.toString());
                }
            }
        };
    }
}
