/*
 * Backs one row in the packs list, exposing the pack's name, description and unread group-chat
 * count, and opening the detailed pack screen on click. Unread counts come from the GroupChat
 * singleton keyed by pack id, and the user and plan state from the Auth and Payment singletons.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.Bindable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;

public class PackInListViewModel extends ItemViewModel<Pack> {

    private Pack pack;
    public String txtChatButton;
    public String txtDeleteButton;
    public String txtLeaveButton;

    public PackInListViewModel() {
        setStrings();
    }

    @Override
    public void setItem(Pack item) {
        this.pack = item;
        notifyChange();
    }

    @Bindable
    public String getPackName() {
        return pack.getName();
    }

    @Bindable
    public String getPackDescription() {
        return pack.getDescription();
    }

    @Bindable
    public String getUsersCnt() {
        String usersCnt = "";
        User user = Auth.getInstance().getUser();

        // The count is shown only when no user is logged in, the user is premium, or the runs
        // limit is non-zero; otherwise the badge text stays empty.
        if((user == null || Auth.getInstance().getUser().userPremium() || Payment.getInstance().getRunsLimit() != 0)){
            int unreadMsgs = GroupChat.getInstance().getUnreadMsgCntForPack(pack.getId());
            // Only a positive count is written, so 3 unread gives "3" and none gives "".
            if(unreadMsgs > 0){
                usersCnt = usersCnt + "" + unreadMsgs;
            }
        }

        return usersCnt;
    }

    public Boolean hasNewMessages(){
        int unreadMsgs = GroupChat.getInstance().getUnreadMsgCntForPack(pack.getId());
        return unreadMsgs > 0;
    }

    public View.OnClickListener onDetailedClick() {
        return v -> {
            Context context = v.getContext();

            ObjectMapper jacksonMapper = new ObjectMapper();
            try {
                // The whole pack is serialized with Jackson and passed as "packJson" next to
                // "packId", so the detail screen receives the pack's data along with its id. If
                // serialization fails the activity is not started and an unknown-error alert is
                // shown instead.
                String json = jacksonMapper.writeValueAsString(pack);

                Intent intent = new Intent(context, PackDetailedActivity.class);

                intent.putExtra("packId", pack.getId());
                intent.putExtra("packJson", json);

                context.startActivity(intent);
            } catch (JsonProcessingException e) {
                MyAlert.alertUnknownError(context);
            }
        };
    }

    private void setStrings() {

    }
}
