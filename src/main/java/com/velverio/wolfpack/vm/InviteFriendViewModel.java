/*
 * Drives the invite-a-friend screen. The send click shows a "Sending Invite..." toast, then after
 * a one-second delay reads the typed message, hides the keyboard and finishes the activity with
 * RESULT_FIRST_USER and the message in the "message" extra. The close click finishes without a
 * result, and clearFocus moves focus to the send button and dismisses the soft keyboard.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityInviteFriendBinding;
import com.velverio.wolfpack.user.DiscoverableUser;

public class InviteFriendViewModel extends TemplateViewModel {

    private Context context;
    private ActivityInviteFriendBinding binding;
    private Toast mToast;
    private DiscoverableUser user;

    public InviteFriendViewModel(Context context, ActivityInviteFriendBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
    }

    public View.OnClickListener getCloseInvitationClickEvent() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        };
    }

    public View.OnClickListener getSentInvitationClickEvent() {
        return view -> {
            showAToast();
            // The Handler is created on the thread that handles the click, so the delayed block
            // runs there too; the 1000 ms delay keeps the screen open while the toast shows.
            new Handler().postDelayed(() -> {
                String message = getMessage();
                Intent intent = new Intent();
                intent.putExtra("message", message);
                MyUX.hideKeyboard((Activity) context);
                ((Activity) context).setResult(Activity.RESULT_FIRST_USER, intent);
                ((Activity) context).finish();
            }, 1000);
        };
    }

    public void showAToast() {
        // Cancels any earlier toast so repeated taps replace it rather than queue behind it.
        if (mToast != null) mToast.cancel();

        mToast = Toast.makeText(this.context, "Sending Invite...", Toast.LENGTH_SHORT);
        mToast.show();
    }

    private String getMessage() {
        String message = context.getString(R.string.invitation_default_text);
        String enteredText = String.valueOf(binding.enterInvitation.getText());
        // An empty field falls back to the default invitation text; whitespace-only input is kept
        // as typed.
        if (!enteredText.isEmpty()) message = enteredText;
        return message;
    }

    public void clearFocus() {
        // Focus goes to the button first so the text field can give it up.
        binding.sendInviteButton.requestFocus();
        binding.enterInvitation.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.enterInvitation.getWindowToken(), 0);
        }
    }
}
