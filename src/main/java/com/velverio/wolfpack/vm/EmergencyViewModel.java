/*
 * Backs the emergency-contact form. The constructor prefills the bindable contact fields from the
 * logged-in user's stored contact, or only the phone country code when nobody is logged in.
 * setListenersForInputs then wires watchers that dim fields and enable the fragment's save button.
 * updateFromForm reads and validates the EditTexts into a fresh EmergencyContact, which saveData
 * or the onboarding click attach to the current user and send with User.update, saving the user
 * locally on success. Offline saves store the user through Auth instead of calling the server.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentEmergencyBinding;
import com.velverio.wolfpack.fragments.EmergencyFragment;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.EmergencyContact;
import com.velverio.wolfpack.user.User;

import java.util.Objects;

public class EmergencyViewModel extends TemplateViewModel {

    /**
     * Holds the fragment's activity, not the fragment context handed to the superclass; all
     * strings, alerts and toasts use it.
     */
    private Context context;
    /**
     * Written only by updateFromForm: set when validation fails with showErrors false, reset to
     * null on success, and left unchanged on a failure that shows field errors.
     */
    private String formError;

    private Fragment fragment;
    private View view;

    // Setting global strings
    public String txtNameHint;
    public String txtEmailHint;
    public String txtPhoneHint;
    public String txtInfoHint;
    public String btnNextText;
    public String txtWelcomeEmergency;
    private FragmentEmergencyBinding binding;

    public boolean hasChangedData = false;

    /**
     * setStrings runs first and needs context, so the fragment must already be attached to an
     * activity. The prefill goes through the notifying setters so the bound views pick up the
     * stored values.
     */
    public EmergencyViewModel(Fragment fragment, View view, FragmentEmergencyBinding binding) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.view = view;
        this.binding = binding;
        setStrings();
        if (Auth.getInstance().isLogged()) {
            EmergencyContact ec = Auth.getInstance().getUser().getEmergencyContact();
            setEcName(ec.getEcName());
            setEcEmail(ec.getEcEmail());
            setEcPhone(ec.getEcPhone());
            setEcInfo(ec.getEcInfo());
            // A stored contact without a country code falls back to the code derived from the
            // user's own country code.
            if (TextUtils.isEmpty(ec.getEcPhoneCountryCode())) setEcPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, Auth.getInstance().getUser().getCountryCode()));
            else setEcPhoneCountryCode(ec.getEcPhoneCountryCode());
        } else if (Auth.getInstance().getCurrentCountry() != null) {
            // When not logged in, only the country code is prefilled, and only if a current
            // country is known.
            setEcPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, Auth.getInstance().getCurrentCountry()));
        }
        // Starts the 600 ms delay before formFilled turns true, so text changes arriving in that
        // window, such as the prefill just set, never enable the save button.
        setFormFilled();
    }

    private void setStrings () {
        txtNameHint = context.getString(R.string.profile_emergency_name_hint);
        txtEmailHint = context.getString(R.string.profile_emergency_email_hint);
        txtPhoneHint = context.getString(R.string.profile_emergency_phone_hint);
        txtInfoHint = context.getString(R.string.profile_emergency_info_hint);
        btnNextText = context.getString(R.string.next_button_text_android);
        txtWelcomeEmergency = context.getString(R.string.profile_emergency_text);
    }

    public void showOnboarding() {
        binding.onboardingBottomBlock.setVisibility(View.VISIBLE);
        binding.onboardingText.setVisibility(View.VISIBLE);
    }

    /**
     * Phone and country code are paired so each dims when the other is empty. The info watcher
     * dims its container rather than the EditText. Each touch listener restores
     * focusable-in-touch-mode, undoing removeFocusFromTextFields. It returns false so the touch
     * still gets normal handling and can take focus.
     */
    public void setListenersForInputs() {
        // Handling the keyboard and button activation
        binding.emergencyName.addTextChangedListener(getTextChangedListener(binding.emergencyName));
        binding.emergencyEmail.addTextChangedListener(getTextChangedListener(binding.emergencyEmail));
        binding.emergencyPhone.addTextChangedListener(getTextChangedListener(binding.emergencyPhone, binding.emergencyPhoneCountryCode));
        binding.emergencyPhoneCountryCode.addTextChangedListener(getTextChangedListener(binding.emergencyPhoneCountryCode, binding.emergencyPhone));
        binding.emergencyInfo.addTextChangedListener(getTextChangedListener(binding.layoutEmergencyInfoContainer, binding.emergencyInfo));
        binding.emergencyName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.emergencyName.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.emergencyEmail.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.emergencyPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyPhoneCountryCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.emergencyPhoneCountryCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.emergencyInfo.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    /**
     * Run after a save so no field keeps editing focus; the touch listeners make a field focusable
     * again when it is tapped.
     */
    private void removeFocusFromTextFields() {
        binding.emergencyName.setFocusable(false);
        binding.emergencyEmail.setFocusable(false);
        binding.emergencyPhone.setFocusable(false);
        binding.emergencyPhoneCountryCode.setFocusable(false);
        binding.emergencyInfo.setFocusable(false);
    }

    /**
     * Validates with field errors shown before checking for a user, so a missing user returns
     * silently after validation. On success it only saves locally: no toast, no save-button change
     * and no internet check, unlike updateEmergency.
     */
    public View.OnClickListener onBoardingButtonClick() {
        return view -> {
            MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
            if (progressBar.isVisible()) return;

            User u = Auth.getInstance().getUser();
            EmergencyContact ec = updateFromForm(true);
            if (ec == null) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
                return;
            }
            if (u == null) return;
            // The contact is set on the in-memory user before the request, so it stays set even if
            // the server call fails.
            u.setEmergencyContact(ec);

            ResponseHandler responseHandler = (result) -> {
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    Auth.getInstance().saveUserLocally(context);
                } else MyAlert.alertWin(context, response.getError(context));
            };
            u.update(context, responseHandler);
        };
    }

    /**
     * Single-field variant: with no partner, the field's alpha depends only on its own text.
     */
    private TextWatcher getTextChangedListener(View views) {
        return getTextChangedListener(views, null);
    }

    /**
     * views is the view whose alpha changes and twoViews an optional partner EditText. Example:
     * phone "555" with an empty country code sets the phone to 0.5 and copies 0.5 to the code
     * field. For info, views is the container and twoViews the info field itself, so non-empty
     * info gives both alpha 1.
     */
    private TextWatcher getTextChangedListener(View views, EditText twoViews) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (twoViews != null && twoViews.getText().toString().length() <= 0) views.setAlpha(0.5f);
                     else views.setAlpha(1f);
                } else {
                    views.setAlpha(0.5f);
                }
                if (twoViews != null) twoViews.setAlpha(views.getAlpha());
                // The save button is enabled only once formFilled is true and the change comes
                // from the focused field or its partner. Programmatic changes to unfocused fields
                // therefore leave it alone.
                if (formFilled && fragment != null && fragment instanceof EmergencyFragment &&
                        fragment.getActivity() != null &&
                        (fragment.getActivity().getCurrentFocus() == views ||
                        fragment.getActivity().getCurrentFocus() == twoViews)) {
                    ((EmergencyFragment)fragment).enableSaveButton();
                }
            }
        };
    }

    /**
     * Shows field errors on invalid input. Online, it sends the update and, on success, saves
     * locally, shows a toast, disables the save button and drops field focus. Offline, it stores
     * the user through setUser, calls setUserToUpdate with "1" and shows the same success toast
     * without any server call.
     */
    private void updateEmergency() {
        User u = Auth.getInstance().getUser();
        EmergencyContact ec = updateFromForm(true);
        if (ec == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
            return;
        }
        if (u == null) return;
        u.setEmergencyContact(ec);

        if (MyServerParams.getInstance().hasInternet()) {
            ResponseHandler responseHandler = (result) -> {
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    Auth.getInstance().saveUserLocally(context);
                    Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
                    if (fragment instanceof EmergencyFragment) ((EmergencyFragment)fragment).disableSaveButton();
                    removeFocusFromTextFields();
                } else MyAlert.alertWin(context, response.getError(context));
            };
            u.update(context, responseHandler);
        } else {
            removeFocusFromTextFields();
            Auth.getInstance().setUser(context, u);
            Auth.getInstance().setUserToUpdate(context, "1");
            Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private String ecName, ecEmail, ecPhone, ecPhoneCountryCode, ecInfo;

    @Bindable
    public String getEcName() {
        return ecName;
    }
    public void setEcName(String ecName) {
        this.ecName = ecName;
        notifyPropertyChanged(BR.ecName);
    }

    @Bindable
    public String getEcEmail() {
        return ecEmail;
    }
    public void setEcEmail(String ecEmail) {
        this.ecEmail = ecEmail;
        notifyPropertyChanged(BR.ecEmail);
    }

    @Bindable
    public String getEcPhone() {
        return ecPhone;
    }
    public void setEcPhone(String ecPhone) {
        this.ecPhone = ecPhone;
        notifyPropertyChanged(BR.ecPhone);
    }

    @Bindable
    public String getEcPhoneCountryCode() {
        return ecPhoneCountryCode;
    }
    /**
     * Private, so the country code is set only by the constructor's prefill.
     */
    private void setEcPhoneCountryCode(String ecPhoneCountryCode) {
        this.ecPhoneCountryCode = ecPhoneCountryCode;
        notifyPropertyChanged(BR.ecPhoneCountryCode);
    }

    public String txtPhoneSeparator = "-";

    @Bindable
    public String getEcInfo() {
        // A null info is exposed to the binding as an empty string.
        return ecInfo == null ? "" : ecInfo;
    }
    public void setEcInfo(String ecInfo) {
        this.ecInfo = ecInfo;
        notifyPropertyChanged(BR.ecInfo);
    }
    /**
     * Character limits for the bound fields come from MyConfig, with a separate limit for the
     * description-style info field.
     */
    @Override
    @Bindable
    public int getLettersCnt() {
        return MyConfig.LETTERS_CNT;
    }

    @Bindable
    public int getLettersCntForDescription() {
        return MyConfig.LETTERS_CNT_FOR_DESCRIPTIONS;
    }


    public String getFormError() {
        return formError;
    }

    /**
     * Reads the EditTexts directly rather than the bindable fields. It stops at the first invalid
     * value and returns null, checking email before phone. Empty name, email and info become "",
     * and an empty phone nulls both the phone and the country code. Example: an email "abc" fails
     * Patterns.EMAIL_ADDRESS, so nothing after the email is read.
     */
    public EmergencyContact updateFromForm(boolean showErrors) {
        EmergencyContact ec = new EmergencyContact();

        // requireNonNull throws NullPointerException if a field returns null text instead of
        // letting it pass as empty.
        String name = Objects.requireNonNull(binding.emergencyName.getText()).toString().trim();
        if (!TextUtils.isEmpty(name)) ec.setEcName(name);
        else ec.setEcName("");

        String email = Objects.requireNonNull(binding.emergencyEmail.getText()).toString().trim();
        if (!TextUtils.isEmpty(email)) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ec.setEcEmail(email);
            } else {
                if (showErrors) binding.emergencyEmail.setError(context.getString(R.string.error_register_email));
                else formError = context.getString(R.string.error_form_common);
                return null;
            }
        } else ec.setEcEmail("");

        String phoneNo = Objects.requireNonNull(binding.emergencyPhone.getText()).toString().trim();
        String countryCode = Objects.requireNonNull(binding.emergencyPhoneCountryCode.getText()).toString().trim();
        if (!TextUtils.isEmpty(phoneNo)) {
            // A failed combined check is split in two below: an invalid country code flags the
            // code field, otherwise the number field is flagged.
            if (MyString.checkPhoneNumber(context, countryCode, phoneNo)) {
                ec.setEcPhone(phoneNo);
                ec.setEcPhoneCountryCode(countryCode);
            } else {
                if (showErrors) {
                    if (!MyString.checkCountryCode(context, countryCode)) {
                        binding.emergencyPhoneCountryCode.setError(context.getString(R.string.country_code_invalid_error));
                    } else {
                        binding.emergencyPhone.setError(context.getString(R.string.phone_number_invalid_error));
                    }
                }
                else formError = context.getString(R.string.error_form_common);
                return null;
            }
        } else {
            // Country code is dropped with an empty number even if the user typed one.
            ec.setEcPhone(null);
            ec.setEcPhoneCountryCode(null);
        }

        String info = Objects.requireNonNull(binding.emergencyInfo.getText()).toString().trim();
        if (!TextUtils.isEmpty(info)) ec.setEcInfo(info);
        else ec.setEcInfo("");

        // Reached only when every field passed, so formError is cleared for callers reading
        // getFormError.
        formError = null;
        return ec;
    }

    /**
     * Unlike removeFocusFromTextFields, this only releases current focus and leaves the fields
     * focusable.
     */
    public void clearFocusFromFields() {
        binding.emergencyName.clearFocus();
        binding.emergencyEmail.clearFocus();
        binding.emergencyPhone.clearFocus();
        binding.emergencyPhoneCountryCode.clearFocus();
        binding.emergencyInfo.clearFocus();
    }

    /**
     * Stays false until the delay from setFormFilled fires; the text watchers read it.
     */
    private boolean formFilled = false;

    /**
     * Hides the keyboard first; when nobody is logged in, nothing is saved.
     */
    public void saveData() {
        MyUX.hideKeyboard(fragment.getActivity());
        if (Auth.getInstance().isLogged()) {
            updateEmergency();
        }
    }

    private void setFormFilled () {
        // The 600 ms delay runs through MyTimer, so the flag flips later rather than during
        // construction.
        MyTimer.executeWithDelay(() -> formFilled = true, 600);
    }
}
