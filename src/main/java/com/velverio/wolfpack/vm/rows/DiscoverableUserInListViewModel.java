/*
 * Row model for a discoverable user in a search list, exposing null-safe name, city, friend and
 * invite-state bindings from the item set by setItem. Tapping the profile opens
 * UserDetailsActivity, in limited mode unless the user is a confirmed friend. Tapping invite
 * briefly disables the button and asks the server how many invitations were accepted. Based on
 * that count and premium status, it either calls the listener to open the invitation page or shows
 * the premium popup.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.listeners.SendInvitationListener;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.DiscoverableUser;
import com.velverio.wolfpack.user.Payment;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverableUserInListViewModel extends ItemViewModel<DiscoverableUser> {
    private DiscoverableUser user;
    private Context context;
    private SendInvitationListener sendInvitationListener;

    public DiscoverableUserInListViewModel(Context context, SendInvitationListener sendInvitationListener) {
        this.context = context;
        this.sendInvitationListener = sendInvitationListener;
    }

    @Override
    public void setItem(DiscoverableUser item) {
        this.user = item;
        notifyChange();
    }

    @Bindable
    public String getFullName() {
        return this.user != null ? this.user.getFullName() : "";
    }

    @Bindable
    public String getUserCity() {
        return this.user != null ? this.user.getCity() : "";
    }

    @Bindable
    public boolean isFriend() {
        // A null friend flag is treated as not a friend.
        return this.user != null && this.user.getFriend() != null ? this.user.getFriend() : false;
    }

    @Bindable
    public boolean isInviteButtonEnabled() {
        // Enabled only when the request status is present and equal to 0; a null user or status
        // disables the button.
        return (this.user != null && this.user.getFriendshipRequestStatus() != null && this.user.getFriendshipRequestStatus().equals(0));
    }

    public View.OnClickListener getProfileClickEvent() {
        return (v -> {
            if (this.user != null && this.user.getUserId() != null) {
                Intent intent;
                intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("userId", this.user.getUserId());
                // "limited" is added when the friend flag is null or false, so only an explicit
                // true opens the full profile.
                if (this.user.getFriend() == null || (this.user.getFriend() != null && !this.user.getFriend())) {
                    intent.putExtra("limited", true);
                }
                this.context.startActivity(intent);
            }
        });
    }

    public View.OnClickListener getInviteClickEvent() {
        return (v -> {
            if (this.user != null && this.user.getUserId() != null) {
                // Disabling the view for 2000 ms blocks rapid repeat taps from sending several
                // count requests; the Handler posts the re-enable on the thread that handled the
                // click.
                v.setEnabled(false);
                final Handler handler = new Handler();
                handler.postDelayed(() -> v.setEnabled(true), 2000);
                // har addig ahol elfogyott a 5 kuldesre engedely
                countAccepts();
            }
        });
    }

    /**
     * Posts an empty data object and reads the count from result.data[0]. Premium users skip the
     * limit. Non-premium users with 5 or more accepted invitations (e.g. cnt 5) get the premium
     * popup, and with 4 or fewer the invitation page opens.
     */
    private void countAccepts() {
        ResponseHandler handler = (String result) -> {
            MyResponse myResponse = new MyResponse(result);
            if (myResponse.succeed()) {
                try {
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                    int cnt = jsonObject.getJSONArray("data").getInt(0);

                    if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium()) {
                        this.sendInvitationListener.openInvitationPage(user);

                    } else if (cnt >= 5) {
                        Payment.getInstance().premiumUserPopup(context, context.getString(R.string.error_user_discoverable_limit), "InviteButton", "ReviewPremium_FriendInvLimit");

                    } else {
                        this.sendInvitationListener.openInvitationPage(user);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(context, "not success", Toast.LENGTH_SHORT).show();
            }
        };

        JSONObject data = new JSONObject();

        MyServerParams.getConnection().post(context, "users/discoverables/basic/sent/accepted/invitations/count", MyRequest.dataRequestObject(data), handler);
    }
}
