/*
 * Drives the last onboarding screen. Building the view model marks onboarding as passed on the
 * logged-in user and sends that to the server. It then adds a get-started button that opens the
 * home screen in a fresh task. It also offers a click listener for the runs list, a bindable
 * pack-name flag, an SMS invite that drafts a message with the pack id, and a join-success toast.
 * Every action uses the constructor's context, so that context must be able to start activities
 * and show dialogs.
 */
package com.velverio.wolfpack.vm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MySms;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentWelcomeCompletedBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.util.Arrays;

public class WelcomeCompletedViewModel extends TemplateViewModel {

    private ContentWelcomeCompletedBinding binding;
    private Context context;
    private boolean packNameEntered = false;

    public WelcomeCompletedViewModel(Context context, ContentWelcomeCompletedBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;

        // Only a logged-in user is updated. The flag is set on the in-memory user before update,
        // so the request carries it, and on success the same user object is handed back to
        // Auth.setUser.
        if (Auth.getInstance().isLogged()) {
            Auth.getInstance().getUser().setOnboardingPassed(1);
            Auth.getInstance().getUser().update(context, new ResponseHandler() {
                @Override
                public void handle(String result) {

                    MyResponse response = new MyResponse(result);
                    if (response.succeed()) {
                        User user = Auth.getInstance().getUser();
                        Auth.getInstance().setUser(context, user);
                    } else {
                        // A failed update only shows the server error; the local user keeps its
                        // onboarding-passed value of 1.
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                }
            });
        }

        addActionButtons();
    }

    public void addActionButtons() {
        addRightActionButton(context.getString(R.string.button_get_started), onNextButtonClick());
    }

    public View.OnClickListener onNextButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pasamos al Home
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("onboarding", false);
                // NEW_TASK with CLEAR_TASK drops the existing task, so Back from Home cannot
                // return to the onboarding screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

            }
        };
    }

    public View.OnClickListener onRunsClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RunsListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        };
    }

    /**
     * notifyChange runs after every write, so views bound to isPackNameEntered re-read it even
     * when the value did not change.
     */
    public void setPackNameEntered(boolean value) {
        packNameEntered = value;
        notifyChange();
    }

    @Bindable
    public boolean isPackNameEntered() {                 // Warning: por convencion isXxxx para bool
        return packNameEntered;
    }

    /**
     * phoneNumbers is one string with the numbers separated by semicolons. Nothing happens until
     * the user confirms, and the positive button only opens the SMS app with a draft for those
     * numbers.
     */
    public void askToSendSmsToContacts(String phoneNumbers, String packId) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setMessage(context.getString(R.string.pack_invite_contacts_draft_warning));

        dialogBuilder.setPositiveButton(
                context.getString(R.string.pack_invite_contacts_draft_button),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The [[PACK_PUBLIC_ID]] placeholder in the message template is replaced
                        // with packId after passing it through MyString.divideTextWithSeparator
                        // with 3 and "-".
                        String msg = context.getString(R.string.pack_invite_contacts_draft_sms_msg)
                                .replace("[[PACK_PUBLIC_ID]]",
                                        MyString.divideTextWithSeparator(packId,3,"-"));

                        // TextUtils.split on ";" gives one recipient per number, so "111;222"
                        // becomes two recipients and an empty string gives an empty list.
                        MySms.startSmsAppAndDraftMessage(context, Arrays.asList(TextUtils.split(phoneNumbers, ";")), msg);

                        dialog.dismiss();
                    }
                });

        dialogBuilder.setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = dialogBuilder.create();

        alertDialog.show();

    }

    public void toastPackJoinMessage() {
        Toast.makeText(context, context.getString(R.string.pack_public_id_join_success_msg), Toast.LENGTH_SHORT).show();
    }
}
