/*
 * Presents one pack contact, showing its value as the email and hiding the name when it only
 * repeats that value. getContactName and isNameEmpty apply the same case-insensitive comparison,
 * so the layout can drive visibility from one while showing the other.
 */
package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.pack.PackContactSingleValue;

public class PackContactViewModel extends ItemViewModel<PackContactSingleValue> {

    private PackContactSingleValue packContactSingleValue;

    @Override
    public void setItem(PackContactSingleValue item) {
        packContactSingleValue = item;
    }

    @Bindable
    public String getContactName() {
        String contactName = packContactSingleValue.getName()!=null?packContactSingleValue.getName().toLowerCase():"";
        String contactValue = packContactSingleValue.getValue()!=null?packContactSingleValue.getValue().toLowerCase():"";

        return contactName.compareTo(contactValue)==0?"":packContactSingleValue.getName();
    }

    @Bindable
    public String getContactEmail() {
        return packContactSingleValue.getValue();
    }

    @Bindable
    public Boolean getPrivateProfile() {
        // False unless the contact has a pack user with a user record; in that case it reflects
        // that user's profile privacy flag.
        return packContactSingleValue.getPackUser()!=null && packContactSingleValue.getPackUser().getUser()!=null?packContactSingleValue.getPackUser().getUser().isProfilePrivate():false;
    }

    @Bindable
    public boolean isNameEmpty(){
        String contactName = packContactSingleValue.getName()!=null?packContactSingleValue.getName().toLowerCase():"";
        String contactValue = packContactSingleValue.getValue()!=null?packContactSingleValue.getValue().toLowerCase():"";
        return contactName.compareTo(contactValue)==0;
    }

}
