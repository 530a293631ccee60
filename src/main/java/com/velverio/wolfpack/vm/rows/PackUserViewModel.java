/*
 * Presents one member of a pack, given the pack creator's id at construction so each row can tell
 * whether its member created the pack. The name and id getters return null when the member has no
 * user record.
 */
package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.pack.PackUser;

public class PackUserViewModel extends ItemViewModel<PackUser> {

    private PackUser packUser;
    private int packCreatorId;
    public String txtDeleteButton;

    public PackUserViewModel(int creatorId){
        super();
        this.packCreatorId = creatorId;
        setStrings();
    }

    @Override
    public void setItem(PackUser item) {
        packUser = item;
    }

    @Bindable
    public String getUserFullName() {
        return packUser.getUser() != null ? packUser.getUser().getFirstName() + " " + packUser.getUser().getLastName(): null;
    }

    @Bindable
    public String getUserId() {
        // The unique id is formatted by MyString.divideTextWithSeparator with 3 and a hyphen
        // before display.
        return packUser.getUser() != null ? MyString.divideTextWithSeparator(packUser.getUser().getUniqueId(), 3, "-"): null;
    }

    @Bindable
    public boolean getUserPackStatus() {
        // True only for the pack creator; false for any other member or one without a user.
        return packUser.getUser() != null && packUser.getUser().getId() == this.packCreatorId;
    }

    private void setStrings() {
    }
}
