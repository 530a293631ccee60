/*
 * Backs the editable emergency contact form: it preloads bindable fields from the logged-in user's
 * contact, watches the inputs to dim incomplete fields and enable Save, and validates the form
 * into a new EmergencyContact when saving. The constructor fills the fields, starts a 600 ms timer
 * after which edits may enable Save, adds the back and Save buttons, then disables Save and
 * attaches listeners. Saving hides the keyboard, builds the contact with updateFromForm, puts it
 * on the shared Auth user, and either sends it to the server or, offline, stores the user locally
 * with an update mark. The onboarding button follows the same validate-and-send path without the
 * offline branch.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityEmergencyInfoBinding;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.EmergencyContact;
import com.velverio.wolfpack.user.User;

import java.util.Objects;

public class EmergencyInfoViewModel extends TemplateViewModel {
    private Context context;
    private ActivityEmergencyInfoBinding binding;
    /**
     * Public so the layout can read these resource strings; filled once in setStrings.
     */
    public String txtWelcomeEmergency, txtNameHint, txtEmailHint, txtInfoHint, btnNextText, txtPhoneHint;
    public String txtHideEmergencyInfo;
    private String formError;
    private TextView btnSave;
    /**
     * False until the timer from setFormFilled fires; text watchers enable Save only once it is
     * true.
     */
    private boolean formFilled = false;
    public boolean hasChangedData = false;
    public String txtPhoneSeparator = "-";
    private String ecName, ecEmail, ecPhone, ecPhoneCountryCode, ecInfo;
    /**
     * Boxed, so it stays null when no privacy value was loaded, as when no user is logged in.
     */
    private Boolean privateEmergency;

    public EmergencyInfoViewModel(Context context, ActivityEmergencyInfoBinding dataBinding) {
        super(context);
        this.context = context;
        binding = dataBinding;
        setStrings();
        // When logged in, the user and its emergency contact are both dereferenced, so both must
        // be non-null here; all field values and the privacy flag come from that contact.
        if(Auth.getInstance().isLogged()){
            final EmergencyContact ec = Auth.getInstance().getUser().getEmergencyContact();
            setEcName(ec.getEcName());
            setEcEmail(ec.getEcEmail());
            setEcPhone(ec.getEcPhone());
            setEcInfo(ec.getEcInfo());
            setEcPrivacy(ec.getEcPrivate());
            // A missing country code falls back to one derived from the user's own country code,
            // so the phone prefix is still prefilled.
            if(TextUtils.isEmpty(ec.getEcPhoneCountryCode()))
                setEcPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, Auth.getInstance().getUser().getCountryCode()));
            else
                setEcPhoneCountryCode(ec.getEcPhoneCountryCode());

        } else {
            // Logged out, only the phone country code is prefilled, and only when a current
            // country is known.
            if (Auth.getInstance().getCurrentCountry() != null)
                this.setEcPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, Auth.getInstance().getCurrentCountry()));
        }
        // Started before the listeners are attached; edits within the first 600 ms leave Save
        // disabled.
        setFormFilled();
        addActionButtons();
        // Must follow addActionButtons, which assigns btnSave; calling it earlier would throw a
        // NullPointerException.
        disableSaveButton();
        setListenersForInputs();
    }

    public void addActionButtons(){
        addLeftActionButton(R.drawable.ic_back_blue,onBackPressed());
        // The returned view is kept so enableSaveButton and disableSaveButton can toggle it.
        btnSave = addRightActionButton(context.getString(R.string.save_button_text),onSaveButtonClick());
    }

    private View.OnClickListener onBackPressed() {
        return view -> {
            ((Activity) context).onBackPressed();
        };
    }

    private View.OnClickListener onSaveButtonClick() {
        return view -> {
            saveData();
        };
    }

    public void enableSaveButton(){
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(context,R.color.appBlue));
    }

    public void disableSaveButton(){
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context,R.color.fontGrey));
    }

    private void setStrings() {
        txtNameHint = context.getString(R.string.profile_emergency_name_hint);
        txtEmailHint = context.getString(R.string.profile_emergency_email_hint);
        txtPhoneHint = context.getString(R.string.profile_emergency_phone_hint);
        txtInfoHint = context.getString(R.string.profile_emergency_info_hint);
        btnNextText = context.getString(R.string.next_button_text_android);
        txtWelcomeEmergency = context.getString(R.string.profile_emergency_text);
        txtHideEmergencyInfo = context.getString(R.string.edit_emer_info_hide_text);
    }

    public void showOnboarding() {
        binding.onboardingBottomBlock.setVisibility(View.VISIBLE);
        binding.onboardingText.setVisibility(View.VISIBLE);
    }

    public void setListenersForInputs() {
        binding.emergencyName.addTextChangedListener(getTextChangedListener(binding.emergencyName));
        binding.emergencyEmail.addTextChangedListener(getTextChangedListener(binding.emergencyEmail));
        // Phone and country code are passed as each other's dependent, so editing either one
        // updates both fields' alpha together.
        binding.emergencyPhone.addTextChangedListener(getTextChangedListener(binding.emergencyPhone, binding.emergencyPhoneCountryCode));
        binding.emergencyPhoneCountryCode.addTextChangedListener(getTextChangedListener(binding.emergencyPhoneCountryCode, binding.emergencyPhone));
        // Here the watched view is the info container and the dependent is the info field itself,
        // so the container's alpha follows the info text and the field copies it.
        binding.emergencyInfo.addTextChangedListener(getTextChangedListener(binding.layoutEmergencyInfoContainer, binding.emergencyInfo));

        binding.emergencyName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores the touch focus that removeFocusFromTextFields turns off; returning
                // false lets the touch reach the field's normal handling.
                binding.emergencyName.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.emergencyEmail.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.emergencyPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyPhoneCountryCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.emergencyPhoneCountryCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.emergencyInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.emergencyInfo.setFocusableInTouchMode(true);
                return false;
            }
        });

    }

    /**
     * Called after a save; setFocusable(false) also drops focus in touch mode, so no field takes
     * focus until a touch listener re-enables it.
     */
    private void removeFocusFromTextFields() {
        binding.emergencyName.setFocusable(false);
        binding.emergencyEmail.setFocusable(false);
        binding.emergencyPhone.setFocusable(false);
        binding.emergencyPhoneCountryCode.setFocusable(false);
        binding.emergencyInfo.setFocusable(false);
    }

    public View.OnClickListener onBoardingButtonClick(){
        return view -> {
            // A fresh progress bar is created on each click and checked for visibility before
            // anything is sent.
            MyCustomProgressBar pb = new MyCustomProgressBar(context);
            if(pb.isVisible())
                return;

            User u =Auth.getInstance().getUser();
            EmergencyContact ec = updateFromForm(true);
            if(ec == null){
                MyAlert.alertSuccessWin(context, "",context.getString(R.string.error_form_common));
                return;
            }
            // Validation runs before this check, so a logged-out tap still shows field errors but
            // sends nothing.
            if(u ==null)return;
            // The shared user object gets the new contact before the request, so it keeps it even
            // if the server call fails.
            u.setEmergencyContact(ec);
            ResponseHandler onResponse = result -> {
                MyResponse resp = new MyResponse(result);
                if(resp.succeed()){
                    // On success only the local copy is saved; there is no toast or button change
                    // here, unlike updateEmergency.
                    Auth.getInstance().saveUserLocally(context);
                }else {
                    MyAlert.alertWin(context,resp.getError(context));
                }
            } ;
            u.update(context,onResponse);
        };
    }

    private TextWatcher getTextChangedListener(View view) {
        return getTextChangedListener(view, null);
    }

    private TextWatcher getTextChangedListener(View view, EditText dependentView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Non-empty text gives full opacity only if the dependent field also has text:
                // typing "5" into the phone while the country code is empty leaves both at 0.5.
                if(s.length()>0) {

                    if(dependentView != null) { //test for dependencies
                        if(dependentView.getText().toString().length()>0)
                            view.setAlpha(1f);
                        else view.setAlpha(0.5f);
                    }
                    else view.setAlpha(1f);
                } else {
                    view.setAlpha(0.5f);
                }

                if(dependentView != null ) {
                    dependentView.setAlpha(view.getAlpha());
                }

                // Any edit after the initial delay enables Save, even one that restores the
                // original value.
                if(formFilled)
                    enableSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void updateEmergency(){
        User u =Auth.getInstance().getUser();
        // Passing true shows inline field errors, since the form is on screen.
        EmergencyContact ec = updateFromForm(true);
        if(ec == null){
            MyAlert.alertSuccessWin(context, "",context.getString(R.string.error_form_common));
            return;
        }
        if(u ==null)
            return;
        u.setEmergencyContact(ec);
        // With a connection the contact is sent now; otherwise the branch below saves it for a
        // later update.
        if(MyServerParams.getInstance().hasInternet()) {
            ResponseHandler onResponse = result -> {
                MyResponse resp = new MyResponse(result);
                if(resp.succeed()){
                    Auth.getInstance().saveUserLocally(context);
                    Toast.makeText(context,context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
                    // After a successful save, Save is disabled again and the fields lose focus
                    // until touched.
                    disableSaveButton();
                    removeFocusFromTextFields();
                }else {
                    MyAlert.alertWin(context,resp.getError(context));
                }
            } ;
            u.update(context,onResponse);
        } else {
            /*
             * If no internet, store the user locally and mark it
             * to be updated later
             * */
            removeFocusFromTextFields();
            // The user is stored through Auth and marked with the value "1"; the same success
            // toast is shown even though nothing reached the server.
            Auth.getInstance().setUser(context, u);
            Auth.getInstance().setUserToUpdate(context, "1");
            Toast.makeText(context,context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the inputs and the privacy switch into a new EmergencyContact, trimming each text.
     * Returns null at the first invalid email or phone; with formIsVisible true the error is set
     * on the field, otherwise it goes to formError. A valid result clears formError.
     */
    public EmergencyContact updateFromForm(boolean formIsVisible) {
        EmergencyContact ec = new EmergencyContact();

        String name = Objects.requireNonNull(binding.emergencyName.getText()).toString().trim();
        if(!TextUtils.isEmpty(name))
            ec.setEcName(name);
        else
            ec.setEcName("");

        // An empty email is allowed and stored as ""; a non-empty one must match
        // Patterns.EMAIL_ADDRESS.
        String email = Objects.requireNonNull(binding.emergencyEmail.getText()).toString().trim();
        if(!TextUtils.isEmpty(email)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                if (formIsVisible) {
                    binding.emergencyEmail.setError(context.getString(R.string.error_register_email));
                } else {
                    formError = context.getString(R.string.error_form_common);
                }
                return null;
            }
            ec.setEcEmail(email);
        }
        else
            ec.setEcEmail("");

        String phone = Objects.requireNonNull(binding.emergencyPhone.getText()).toString().trim();
        String cCode = Objects.requireNonNull(binding.emergencyPhoneCountryCode.getText()).toString().trim();

        // The country code is checked only when a phone number is given; an empty phone sets both
        // phone and code to null, unlike name and email, which become "".
        if (!TextUtils.isEmpty(phone)) {
            if (!MyString.checkPhoneNumber(context, cCode,phone)){
                if (formIsVisible) {
                    // The error goes on the part that fails: an invalid country code is flagged
                    // first, otherwise the number itself.
                    if (!MyString.checkCountryCode(context, cCode))
                        binding.emergencyPhoneCountryCode.setError(context.getString(R.string.country_code_invalid_error));
                    else
                        binding.emergencyPhone.setError(context.getString(R.string.phone_number_invalid_error));
                } else {
                    formError = context.getString(R.string.error_form_common);
                }
                return null;
            }
            ec.setEcPhone(phone);
            ec.setEcPhoneCountryCode(cCode);
        }
        else {
            ec.setEcPhone(null);
            ec.setEcPhoneCountryCode(null);
        }

        ec.setEcPrivate(binding.emergencyPrivacy.isChecked());

        String info = Objects.requireNonNull(binding.emergencyInfo.getText()).toString().trim();
        ec.setEcInfo(!TextUtils.isEmpty(info) ? info : "");

        // Reached only when every check passed, so an error left by an earlier hidden-form call is
        // cleared.
        formError = null;

        return ec;
    }

    public void clearFocusFromFields() {
        binding.emergencyName.clearFocus();
        binding.emergencyEmail.clearFocus();
        binding.emergencyPhone.clearFocus();
        binding.emergencyPhoneCountryCode.clearFocus();
        binding.emergencyInfo.clearFocus();
    }

    @Bindable
    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
        // Each setter notifies its BR id so bound views refresh; the matching getters are
        // @Bindable for the layout.
        this.notifyPropertyChanged(BR.ecName);
    }

    @Bindable
    public String getEcEmail() {
        return ecEmail;
    }

    public void setEcEmail(String ecEmail) {
        this.ecEmail = ecEmail;
        this.notifyPropertyChanged(BR.ecEmail);
    }

    @Bindable
    public String getEcPhone() {
        return ecPhone;
    }

    /**
     * Bound as privateEmergency, while its setter is named setEcPrivacy.
     */
    @Bindable
    public Boolean getPrivateEmergency() {
        return privateEmergency;
    }

    public void setEcPhone(String ecPhone) {
        this.ecPhone = ecPhone;
        this.notifyPropertyChanged(BR.ecPhone);
    }

    public void setEcPrivacy(Boolean ecPrivacy) {
        this.privateEmergency = ecPrivacy;
        this.notifyPropertyChanged(BR.privateEmergency);
    }

    @Bindable
    public String getEcPhoneCountryCode() {
        return ecPhoneCountryCode;
    }

    /**
     * Private, so only the constructor sets the prefilled code.
     */
    private void setEcPhoneCountryCode(String ecPhoneCountryCode) {
        this.ecPhoneCountryCode = ecPhoneCountryCode;
        this.notifyPropertyChanged(BR.ecPhoneCountryCode);
    }

    @Bindable
    public String getEcInfo() {
        // Null info is returned as "" for the layout.
        return ecInfo == null ? "" : ecInfo;
    }

    public void setEcInfo(String ecInfo) {
        this.ecInfo = ecInfo;
        this.notifyPropertyChanged(BR.ecInfo);
    }

    /**
     * Holds the generic error set by updateFromForm(false), or null after a successful build.
     */
    public String getFormError() {
        return formError;
    }

    @Override
    @Bindable
    public int getLettersCnt() {
        return MyConfig.LETTERS_CNT;
    }

    @Bindable
    public int getLettersCntForDescription() {
        return MyConfig.LETTERS_CNT_FOR_DESCRIPTIONS;
    }

    public void saveData() {
        // The keyboard is hidden for everyone, but only a logged-in user's data is saved;
        // otherwise the click does nothing more.
        MyUX.hideKeyboard((Activity) context);
        if (Auth.getInstance().isLogged())
            updateEmergency();
    }

    private void setFormFilled() {
        // Runs after 600 ms; formFilled is never set back to false.
        MyTimer.executeWithDelay(() -> formFilled = true, 600L);
    }

    public View.OnClickListener onPrivateEmergencyClick() {
        return view -> {
            // Toggling privacy enables Save directly, without waiting for formFilled.
            enableSaveButton();
        };
    }
}
