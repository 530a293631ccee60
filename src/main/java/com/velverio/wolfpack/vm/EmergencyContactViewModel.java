/*
 * Shows a user's emergency contact as read-only text in the bound views, putting a gray hint
 * string in any view whose value is empty. The constructor loads the four hint strings and adds a
 * back button. setUser then stores the user and reads each field through the public getters. Each
 * getter returns an empty string instead of null when the user, the emergency contact or the field
 * is missing, which lets setUser test every value with equals("").
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityEmergencyContactBinding;
import com.velverio.wolfpack.user.User;

public class EmergencyContactViewModel extends TemplateViewModel {

    private Context context;
    private ActivityEmergencyContactBinding binding;
    private User user;
    /**
     * Hint strings read once from resources in setStrings and shown in place of empty contact
     * values.
     */
    private String userEmailHint, userNameHint, userPhoneHint, ecInfoHint;

    public EmergencyContactViewModel(Context context, ActivityEmergencyContactBinding _binding) {
        super(context);
        binding = _binding;
        this.context = context;
        // Hints are loaded in the constructor so they already exist when setUser writes them into
        // the views.
        setStrings();
        addActionButtons();
    }

    public void addActionButtons(){
        addLeftActionButton(R.drawable.ic_back_blue,onBackPressed());
    }

    private View.OnClickListener onBackPressed() {
        return view -> {
            ((Activity) context).onBackPressed();

        };
    }

    private void setStrings() {
        userEmailHint = context.getString(R.string.profile_settings_email_hint);
        userNameHint = context.getString(R.string.contact_information_text);
        userPhoneHint = context.getString(R.string.profile_settings_phone_hint);
        ecInfoHint = context.getString(R.string.user_details_info_emergency_label);
    }

    public void setUser(User u) {
        user = u;
        CharSequence ecName = getEcName();
        CharSequence ecEmail = getEcEmail();
        CharSequence ecPhone = getEcPhone();
        CharSequence ecPhoneCode = getEcPhoneCode();
        CharSequence ecInfo = getEcInfo();
        // An empty name falls back to the hint drawn in gray; the same pattern repeats for email,
        // phone and info.
        if (ecName.equals("")) {
            binding.ecContactName.setText(userNameHint);
            binding.ecContactName.setTextColor(Color.GRAY);
        } else {
            binding.ecContactName.setText(ecName);
        }
        if (ecEmail.equals("")) {
            binding.ecContactEmail.setText(userEmailHint);
            binding.ecContactEmail.setTextColor(Color.GRAY);
        } else {
            binding.ecContactEmail.setText(ecEmail);
        }

        if (ecPhone.equals("")) {
            binding.ecContactPhone.setText(userPhoneHint);
            binding.ecContactPhone.setTextColor(Color.GRAY);
        } else {
            //If empty ecPhoneCode than set just phone
            if(ecPhoneCode.equals("")){
                binding.ecContactPhone.setText(ecPhone);
            }
            else {
                // With both parts present the text is the code, then " + ", then the number: code
                // "44" and phone "7700" give "44 + 7700".
                CharSequence phone = ecPhoneCode + " + " + ecPhone;
                binding.ecContactPhone.setText(phone);
            }
        }

        if (ecInfo.equals("")) {
            binding.ecInfo.setText(ecInfoHint);
            binding.ecInfo.setTextColor(Color.GRAY);
        } else {
            binding.ecInfo.setText(ecInfo);
        }

    }

    @NonNull
    public CharSequence getEcPhone() {
        CharSequence ecPhone = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcPhone() != null)
            ecPhone = user.getEmergencyContact().getEcPhone();
        return ecPhone;
    }

    @NonNull
    public CharSequence getEcPhoneCode() {
        CharSequence ecPhoneCode = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcPhoneCountryCode() != null)
            ecPhoneCode = user.getEmergencyContact().getEcPhoneCountryCode();
        return ecPhoneCode;
    }

    @NonNull
    public CharSequence getEcEmail() {
        CharSequence ecEmail = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcEmail() != null)
            ecEmail = user.getEmergencyContact().getEcEmail();
        return ecEmail;
    }

    @NonNull
    public CharSequence getEcName() {
        CharSequence ecName = "";
        // The name is read even when null; TextUtils.isEmpty below treats null like an empty
        // string, so a null name still ends as "".
        if (user != null && user.getEmergencyContact() != null)
            ecName = user.getEmergencyContact().getEcName();
        if (TextUtils.isEmpty(ecName))
            if (user != null && user.getEmergencyContact() != null && TextUtils.isEmpty(user.getEmergencyContact().getEcEmail()) && TextUtils.isEmpty(user.getEmergencyContact().getEcPhone()))
                ecName = "";
        if (!TextUtils.isEmpty(ecName))
            return ecName;
        else
            return "";
    }

    @NonNull
    public CharSequence getEcInfo() {
        CharSequence ecInfo = "";
        // Unlike the phone and email getters, this one uses TextUtils.isEmpty, so both null and
        // empty info end as "".
        if (user != null && user.getEmergencyContact() != null && !TextUtils.isEmpty(user.getEmergencyContact().getEcInfo()))
            ecInfo = user.getEmergencyContact().getEcInfo();
        return ecInfo;
    }
}
