/*
 * Shows a user's contact details as read-only text. setUser reads name, email (from the username),
 * phone with country code, state and country from a User, shows a grey hint for an empty field,
 * and hides the state row when there is no known state. The country name is looked up
 * asynchronously through Countries.loadCountries, so it can appear after the other fields. The
 * context must be an Activity for the back button to work.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityContactInformationBinding;
import com.velverio.wolfpack.user.User;

import java.util.Map;
import java.util.Objects;

public class ContactInformationViewModel extends TemplateViewModel {

    private Context context;
    private ActivityContactInformationBinding binding;
    private User user;
    private String userNameHint;
    private String userEmailHint;
    private String userPhoneHint;
    private String userCountryHint;

    public ContactInformationViewModel(Context context, ActivityContactInformationBinding binding)  {
        super(context);
        this.binding = binding;
        this.context = context;
        setStrings();
        addActionButtons();
    }

    private void setStrings() {
        userEmailHint = context.getString(R.string.profile_settings_email_hint);
        userNameHint = context.getString(R.string.user_details_info_name_hint);
        userPhoneHint = context.getString(R.string.profile_settings_phone_hint);
        userCountryHint = context.getString(R.string.user_details_info_county_hint);

    }

    /**
     * Call after construction; every field is recomputed from the given user.
     */
    public void setUser(User user) {
        this.user = user;
        CharSequence contactName = getFullName();
        CharSequence contactEmail = getEmail();
        CharSequence contactPhone = getPhone();
        CharSequence contactPhoneCode = getPhoneCode();
        CharSequence contactState = getState();
        configureCountry();

        // An empty value shows the hint in grey instead of leaving a blank line.
        if(contactName.equals("")){
            binding.contactName.setText(userNameHint);
            binding.contactName.setTextColor(Color.GRAY);
        }else{
            binding.contactName.setText(contactName);
        }
        if(contactEmail.equals("")){
            binding.contactEmail.setText(userEmailHint);
            binding.contactEmail.setTextColor(Color.GRAY);
        }else{
            binding.contactEmail.setText(contactEmail);
        }
        if(contactPhone.equals("")){
            binding.contactPhone.setText(userPhoneHint);
            binding.contactPhone.setTextColor(Color.GRAY);
        }else{
            if(contactPhoneCode.equals("")){
                binding.contactPhone.setText(contactPhone);
            }else{
                // getPhoneCode already prefixes "+", so code "1" with phone "5551234" shows "+1
                // 5551234".
                String fullPhone = contactPhoneCode+" "+contactPhone;
                binding.contactPhone.setText(fullPhone);
            }
        }
        // Hides the whole row rather than showing a hint, since a missing state is normal outside
        // countries that have them.
        if (contactState.equals("")) {
            binding.stateContainer.setVisibility(View.GONE);
        } else {
            binding.contactState.setText(contactState);
        }
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
    }

    /**
     * Casts the context, so it must be an Activity.
     */
    private View.OnClickListener onBackPressed() {

        return (view) -> {
            Activity activity = (Activity) context;
            activity.onBackPressed();

        };
    }

    private CharSequence getFullName() {
        CharSequence name = "";
        if (user != null) {
            // Missing parts become empty and the result is trimmed: a first name of "Ana" with a
            // null last name gives "Ana", and both null give "", which shows the hint.
            name = ((user.getFirstName() != null ? user.getFirstName() : "") + " " + (user.getLastName() != null ? user.getLastName() : "")).trim();
        }
        return name;
    }

    private CharSequence getEmail() {
        if (user != null && user.getUsername() != null) {
            // The username serves as the email shown.
            return user.getUsername();
        }
        return "";
    }
    private CharSequence getPhone() {
        if (user != null && user.getPhone() != null) {
            // Passed through fromHtml, so markup or entities stored in the phone value are
            // rendered instead of shown raw.
            return  MyString.fromHtml(user.getPhone());
        }
        return "";
    }
    private CharSequence getPhoneCode() {
        if (user != null && user.getPhoneCountryCode() != null) {
            return  "+" + user.getPhoneCountryCode();
        }
        return "";
    }

    /**
     * A state code missing from STATE_MAP gives "", which hides the state row.
     */
    private CharSequence getState() {
        CharSequence state = "";
        if (user != null && user.getStateCode() != null) {
            if (Countries.STATE_MAP.containsKey(user.getStateCode())) {
                state = Countries.STATE_MAP.get(user.getStateCode());
            }
        }
        return state;
    }

    /**
     * Does nothing when the country code is null, and leaves the field untouched if the list comes
     * back null; a matching "key" shows its "value", while a private profile or no match shows the
     * grey hint.
     */
    private void configureCountry() {
        if (user.getCountryCode() != null) {
            Countries.loadCountries( countryList -> {
                if (countryList != null) {
                    String countryCode = user.getCountryCode();
                    for (Map<String, String> map : countryList) {
                        if (map.get("key") != null && Objects.requireNonNull(map.get("key")).compareTo(countryCode) == 0) {
                            if(!user.isProfilePrivate()){
                                binding.contactCountry.setText(map.get("value"));
                                // keep the country name instead of falling through to the hint
                                return;
                            }
                        }
                    }
                    binding.contactCountry.setText(userCountryHint);
                    binding.contactCountry.setTextColor(Color.GRAY);
                }
            });
        }
    }
}
