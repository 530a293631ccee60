/*
 * Row model for a user badge: setItem stores the badge and calls notifyChange so bound views
 * refresh, and the constructor ignores its context.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.user.UserBadge;

public class BadgeInListViewModel extends ItemViewModel<UserBadge>{
    private UserBadge userBadge;

    public BadgeInListViewModel(Context context){
    }

    @Override
    public void setItem(UserBadge item) {
        this.userBadge = item;
        notifyChange();
    }

}
