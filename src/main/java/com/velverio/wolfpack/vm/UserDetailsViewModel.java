/*
 * Drives the user-details screen, holding the shown user, the friend request that may have opened
 * it, and the conversation with that user. loadExistingUser fetches the user with friendship
 * status and attaches an emergency contact parsed from the same JSON. It then hands the user to
 * the view models of the hosting activity's fragments and, for friends, fetches the conversation
 * that configures the chat tab. The accept and ignore handlers return the friend request to the
 * calling activity with result codes 1 and 2. Ignore also asks the server to decline the
 * invitation and broadcasts a list reload on success.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conversation.Conversation;
import com.velverio.wolfpack.conversation.ConversationService;
import com.velverio.wolfpack.fragments.InvitationInfoFragment;
import com.velverio.wolfpack.fragments.UserChatFragment;
import com.velverio.wolfpack.fragments.UserDetailsExperienceFragment;
import com.velverio.wolfpack.fragments.UserDetailsInfoFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.EmergencyContact;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;

import java.io.IOException;

public class UserDetailsViewModel extends TemplateViewModel {

    private User user;
    /**
     * Null when the screen was not opened from a friend request; isInvitation and the ignore
     * handler check for this.
     */
    private FriendRequest friendRequest;
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    public UserDetailsViewModel(Context context, FriendRequest friendRequest) {
        super(context);
        this.friendRequest = friendRequest;
        // Puts a back button on the left of the toolbar as soon as the view model is built.
        addActionButtons();
    }

    public void loadExistingUser(int userId) {
        ResponseHandler handler = response -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                // The same "pscUser" JSON string is parsed twice, once as a User and once as an
                // EmergencyContact.
                String pscUserStr = myResponse.getStringObject("pscUser");

                user = User.fromJson(pscUserStr);

                if (user != null) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // The emergency contact's fields are read from the user JSON itself; on a
                        // mapping error this is only logged, and the user is kept without a
                        // contact.
                        EmergencyContact contact = mapper.readValue(pscUserStr, EmergencyContact.class);
                        user.setEmergencyContact(contact);
                    } catch (IOException e) {
                        Log.d("mapping err", e.toString());
                    }
                }
                if (user == null) {
                    Log.d("empty user", pscUserStr == null ? "empty" : pscUserStr);
                } else {
                    if (context instanceof UserDetailsActivity) {
                        // Fragment slots are positional: index 0 is the info or invitation
                        // fragment, index 1 the experience fragment, and index 2 the chat
                        // fragment.
                        Fragment[] fragments = ((UserDetailsActivity) context).getFragments();

                        // When this check passes, the check at index 1 below passes too, so the
                        // experience view model's setUser runs twice in one response.
                        if (fragments != null && fragments.length > 1 &&
                                fragments[1] instanceof UserDetailsExperienceFragment &&
                                ((UserDetailsExperienceFragment) fragments[1]).getViewModel() != null) {
                            ((UserDetailsExperienceFragment) fragments[1]).getViewModel().setUser(user);
                        }
                        // Indices 0 and 1 are both read below, so at least two fragments are
                        // required.
                        if (fragments != null && fragments.length >= 2) {
                            if (fragments[0] instanceof UserDetailsInfoFragment &&
                                    ((UserDetailsInfoFragment) fragments[0]).getViewModel() != null) {
                                ((UserDetailsInfoFragment) fragments[0]).getViewModel().setUser(user);
                            }
                            if (fragments[0] instanceof InvitationInfoFragment &&
                                    ((InvitationInfoFragment) fragments[0]).getViewModel() != null) {
                                ((InvitationInfoFragment) fragments[0]).getViewModel().setUser(user);
                            }
                            if (fragments[1] instanceof UserDetailsExperienceFragment &&
                                    ((UserDetailsExperienceFragment) fragments[1]).getViewModel() != null) {
                                ((UserDetailsExperienceFragment) fragments[1]).getViewModel().setUser(user);
                            }
                        }

                        // The conversation is fetched only for friends, and only when hosted by
                        // UserDetailsActivity, whose chat tab it configures.
                        if (user.getFriend()) {
                            getConversationForUserId(userId);
                        }
                    }

                    // Refreshes bound properties after the user has been stored and passed on.
                    notifyChange();
                }
            } else {
                // The server error text is shown in an alert with an empty title.
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        };
        // The request is asynchronous; the handler above runs once a response arrives.
        User.loadUserWithFriendshipStatusById(context, userId, handler);

        // Runs right after the user request is sent, without waiting for its response.
        Payment.getInstance().loadRunsEnteredCnt(context);
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    public View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }

    /**
     * Accept only reports back with result code 1 and the request under "friend_request"; the
     * calling activity decides what to do with it.
     */
    public View.OnClickListener onAcceptButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("friend_request", friendRequest);
                ((Activity) context).setResult(1, returnIntent);
                ((Activity) context).finish();
            }
        };
    }

    public View.OnClickListener onIgnoreButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("friend_request", friendRequest);
                ((Activity) context).setResult(2, returnIntent);
                ((Activity) context).finish();

                if (friendRequest != null) {
                    // The application context is captured because the activity has just been
                    // finished and can be gone before the server responds.
                    final Context appContext = context.getApplicationContext();
                    FriendRequestManager.changeInvitationStatus(context, friendRequest, false,
                            invResponse -> {
                                MyResponse myResponse = new MyResponse(invResponse);

                                if (myResponse.succeed()) {
                                    // Broadcast with a fixed action so receivers reload the
                                    // friend-request list.
                                    Intent invitationListReloadIntent = new Intent("com.velverio.wolfpack.UpdateFriendRequestsList");
                                    appContext.sendBroadcast(invitationListReloadIntent);
                                } else {
                                    Toast.makeText(appContext, myResponse.getError(appContext), Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }
        };
    }

    public User getUser() {
        return user;
    }

    @Bindable
    public boolean isInvitation() {
        // True only when a request is present, its status is non-null and it equals STATUS_SENT.
        return friendRequest != null &&
                friendRequest.getInvitationStatus() != null &&
                friendRequest.getInvitationStatus().intValue() == FriendRequest.STATUS_SENT;
    }

    private void getConversationForUserId(int userId) {
        ResponseHandler handler = response -> {
            MyResponse myResponse = new MyResponse(response);

            if (myResponse.succeed()) {
                Conversation conversation = Conversation.fromJson(myResponse.getDataStr());
                // The conversation is stored even when no user is loaded yet; only the UI steps
                // below are skipped.
                this.conversation = conversation;
                if (user == null) {
                    return;
                }

                if (context instanceof UserDetailsActivity) {
                    ((UserDetailsActivity) context).showChatTab();
                    Fragment[] fragments = ((UserDetailsActivity) context).getFragments();
                    // Needs a third fragment slot because the chat fragment lives at index 2.
                    if (fragments != null && fragments.length >= 3) {
                        if (fragments[2] instanceof UserChatFragment) {
                            ((UserChatFragment) fragments[2]).configureChatRoom(conversation);
                            // The conversation id is cast to int to look up unread messages; any
                            // count above 0 turns on the unread indicator.
                            if (conversation != null && GroupChat.getInstance().
                                    getUnreadMsgCntForPack((int) conversation.getId()) > 0) {
                                ((UserDetailsActivity) context).configureUnreadIndicator();
                            }
                        }
                    }
                }
            }
        };
        ConversationService.getConversationWithUserId(context, userId, handler);
    }

}
