/*
 * Row model for a user in the pack-creation list: setItem stores the EditPackUser and notifies,
 * and the getters pull name, contact, existing-user flag and privacy from its nested pack user.
 * Only getPrivateProfile guards against a missing pack user or user.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.databinding.RowCreatePackUserItemBinding;
import com.velverio.wolfpack.pack.EditPackUser;

public class CreatePackUserInListViewModel extends ItemViewModel<EditPackUser> {
    private final RowCreatePackUserItemBinding binding;
    private EditPackUser user;
    private Context context;

    public CreatePackUserInListViewModel(Context context, RowCreatePackUserItemBinding binding) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void setItem(EditPackUser item) {
        this.user = item;
        notifyChange();
    }

    public String getUserName() {
        return user.getPackUser().getUser().getFullName();
    }

    public String getUserContact() {
        String contact = "";

        // Alternate email wins over phone. A phone is prefixed by its country code with no
        // separator, so code "+36" and phone "301234567" give "+36301234567". With neither set,
        // the result stays empty.
        if (user.getPackUser().getUser().getAlternateEmail() != null) {
            contact = user.getPackUser().getUser().getAlternateEmail();
        } else if (user.getPackUser().getUser().getPhone() != null) {
            if (user.getPackUser().getUser().getPhoneCountryCode() != null) {
                contact += user.getPackUser().getUser().getPhoneCountryCode();
            }
            contact += user.getPackUser().getUser().getPhone();
        }

        return contact;
    }

    /**
     * A null edit type counts as an existing user, the same as EXISTING.
     */
    public boolean getIsExistingUser() { return (this.user.getEditUserType() == null || this.user.getEditUserType() == EditPackUser.EditUserType.EXISTING); }

    public boolean getPrivateProfile(){
        if (user.getPackUser() == null || user.getPackUser().getUser() == null) {
            return false;
        }
        return user.getPackUser().getUser().isProfilePrivate();
    }
}
