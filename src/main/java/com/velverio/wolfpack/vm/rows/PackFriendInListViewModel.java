/*
 * Drives one row in the friends list: bound texts and flags from a FriendUser, plus click handlers
 * for delete, mute toggle and opening user details. Delete and mute both go through
 * FriendUserManager with a callback; the response is wrapped in MyResponse, and success sends the
 * UpdateFriendsList broadcast while failure shows the response's error in an alert. Each getter
 * returns an empty or false value for a null item, and each action does nothing until setItem has
 * supplied a user.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.FriendUserManager;

public class PackFriendInListViewModel extends ItemViewModel<FriendUser> {

    private FriendUser friendUser;
    private Context context;

    public PackFriendInListViewModel(Context context) {
        this.context = context;
    }

    @Override
    public void setItem(FriendUser item) {
        this.friendUser = item;
    }

    @Bindable
    public String getName() {
        return this.friendUser != null ? friendUser.getFullName() : "";
    }

    @Bindable
    public Boolean getPrivateProfile() {
        return this.friendUser != null ? friendUser.isProfilePrivate() : false;
    }

    @Bindable
    public String getEmail() {
        return this.friendUser != null ? friendUser.getUsername() : "";
    }

    @Bindable
    public boolean isArchived(){
        return this.friendUser != null && this.friendUser.isArchived();
    }

    @Bindable
    public boolean isMuted(){
        // The mute flag is an int, and only the value 1 counts as muted.
        return this.friendUser != null && this.friendUser.isMuted() == 1;
    }

    @Bindable
    public String getArchiveText(){
        return context.getString(R.string.friends_tab_archive_user_text);
    }

    @Bindable
    public int getMuteIconId(){
        // A muted friend shows the unfriend_ic drawable and anyone else the mute_ic drawable, so
        // the icon follows the mute state.
        return this.friendUser != null && this.friendUser.isMuted() == 1?R.drawable.unfriend_ic:R.drawable.mute_ic;
    }

    @Bindable
    public String getRestoreText(){
        return context.getString(R.string.friends_tab_restore_user_text);
    }

    public View.OnClickListener getDeleteClickEvent() {
        return v -> deleteUser();
    }

    public View.OnClickListener getMuteClickEvent() {
        return v -> updateMuteStatus();
    }

    private void deleteUser(){

        // A visible progress bar means a request is under way, so a tap in that state is ignored
        // instead of starting another one.
        if (MyCustomProgressBar.isProgressbarVisible(this.context)) {
            return;
        }
        if(friendUser != null){

            FriendUserManager.deleteFriend(this.context,friendUser, response -> {
                MyResponse myResponse = new MyResponse(response);

                if (myResponse.succeed()){
                    Intent intent = new Intent("com.velverio.wolfpack.UpdateFriendsList");
                    context.sendBroadcast(intent);
                }else{
                    MyAlert.alertSuccessWin(context,"", myResponse.getError(context));
                }
            });

        }
    }

    private void updateMuteStatus(){

        if (MyCustomProgressBar.isProgressbarVisible(this.context)) {
            return;
        }
        if(friendUser != null){
            FriendUserManager.updateMuteStatus(this.context,friendUser, response -> {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()){
                    // Same outcome handling as deleteUser: success asks listeners to refresh the
                    // friends list.
                    Intent intent = new Intent("com.velverio.wolfpack.UpdateFriendsList");
                    context.sendBroadcast(intent);

                }else{
                    MyAlert.alertSuccessWin(context,"", myResponse.getError(context));
                }
            });
        }
    }

    public View.OnClickListener getRowClickEvent() {
        return v -> {

            if (friendUser != null) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                // The details screen receives the friend's id under the "userId" extra.
                intent.putExtra("userId", friendUser.getId());
                context.startActivity(intent);
            }
        };
    }
}
