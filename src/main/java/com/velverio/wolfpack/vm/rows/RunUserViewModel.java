/*
 * Binds a user to a row in a run's participant list and opens UserDetailsActivity with the user's
 * id on tap. Guest counts come only from users that are RunUser instances, and any other user
 * shows as having no guests.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.user.User;

public class RunUserViewModel extends ItemViewModel<User> {

    private User user;

    public RunUserViewModel() {

    }

    @Override
    public void setItem(User user) {
        this.user = user;
    }

    public View.OnClickListener onItemClick() {
        return view -> {
            // A tap before any user is set does nothing instead of starting the details screen.
            if(user != null) {
                Context context = view.getContext();
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("userId", user.getId());
                context.startActivity(intent);
            }
        };
    }

    @Bindable
    public String getUserFullName() {
        return user.getFullName();
    }

    @Bindable
    public String getUserId() {
        // The unique id is passed to MyString.divideTextWithSeparator with a group size of 3 and
        // "-" as the separator.
        return MyString.divideTextWithSeparator(user.getUniqueId(), 3, "-");
    }

    @Bindable
    public String getUserGuestCount() {
        // A RunUser with 2 guests shows "+2", and any other User shows "+0".
        return user instanceof RunUser ? "+" + (((RunUser) user).getSafeGuestsCount()) : "+0";
    }

    @Bindable
    public boolean getHasUserGuests() {
        return user instanceof RunUser && (((RunUser) user).getSafeGuestsCount() > 0);
    }
}
