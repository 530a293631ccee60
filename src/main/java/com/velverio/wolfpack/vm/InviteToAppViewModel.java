/*
 * Backs the invite-to-app screen. The constructor adds a back button and loads the two public
 * strings the layout binds to. The share click logs an analytics event, then opens the system
 * share sheet with the invitation text.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentInviteToAppBinding;

public class InviteToAppViewModel extends TemplateViewModel {

    private ContentInviteToAppBinding binding;
    private Context context;

    /**
     * Filled once in the constructor from resources; no notify call follows, so later assignments
     * would not reach bindings.
     */
    public String txtInviteDesc;

    public String txtInviteButtonText;

    public InviteToAppViewModel(Context context, ContentInviteToAppBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
        addActionButtons();
        setStrings();
    }

    private void setStrings() {
        txtInviteButtonText = context.getString(R.string.txt_invite_to_wolfPack_button);
        txtInviteDesc = context.getString(R.string.txt_invite_to_wolfPack_description);
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
    }

    public View.OnClickListener inviteWithSmsButtonClick() {
        return view -> {
            sendEventToAnalytics("Invite to App", "Inv_Share with Friends");
            // startActivity throws if no app can handle ACTION_SEND; the catch only logs it, so
            // the tap then does nothing visible.
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.shared_invitational_text));
                shareIntent.setType("text/plain");
                context.startActivity(shareIntent);
            } catch (Exception e) {
                Log.d("share intent", e.toString());
            }
        };
    }

    private View.OnClickListener onBackPressed() {
        // Delegates to the activity's own back handling, which by default finishes it.
        return view -> {
            ((Activity) context).onBackPressed();
        };
    }
}
