/*
 * Backs the edit-profile screen: the constructor wires a profile image picker, fills bindable
 * fields from the user held by Auth, builds the gender, state, country and charity spinners, and
 * attaches text watchers that dim empty fields and turn Save on. Edits and spinner selections call
 * enableSaveButton, and the constructor's last step turns Save off until then. saveData and the
 * onboarding button read the form through getUserObjectFromForm, which validates it and writes the
 * values into the Auth user. That user is then sent with User.update, or, when saveData finds no
 * internet, stored locally before HomeActivity is opened.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ChangePasswordActivity;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityEditProfileBinding;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Charity;
import com.velverio.wolfpack.user.EmergencyContact;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.util.MyAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProfileViewModel extends TemplateViewModel {

    public Boolean hasChangedData = false;
    public String txtPhoneHint = "Phone Number";
    /**
     * txtId starts as "ID:" but setStrings replaces it and every other label here with a string
     * resource while the constructor runs.
     */
    public String txtCharityDesc, txtChangePassword, txtHideProfile, txtName, txtPrivateProfile, txtChangePhoto, txtId = "ID:", txtProfileFirstNameHint, txtProfileLastNameHint, txtProfileEmailHint, txtNickNameHint, txtWelcome;
    private MyImagePicker imagePicker;
    private Context context;
    MyDynamicSpinner countrySpinner = null;
    MyDynamicSpinner stateSpinner = null;
    private MyDynamicSpinner charitySpinner = null;
    private MyDynamicSpinner genderSpinner = null;
    private boolean alternateEmailChanged = false;
    /**
     * Holds the common form error message only when getUserObjectFromForm fails with showError
     * false; a later successful read sets it back to null.
     */
    private String formError = null;

    /**
     * Set to true by setFormFilled about 600 ms after it is called, which happens at the end of
     * the delayed country-listener swap.
     */
    private boolean formFilled = false;
    private String alternateEmail;
    private String userEmail;
    private String userFirstName;
    private String userLastName;
    private String userNickname;
    private String userPhone;
    private String userPhoneCountryCode;
    /**
     * A Boolean rather than a boolean, so it stays null when no user is logged in and
     * setUserDetails never runs its setter.
     */
    private Boolean privateProfile;
    /**
     * Created by addActionButtons, so enableSaveButton and disableSaveButton must not run before
     * that method.
     */
    private TextView btnSave;
    ActivityEditProfileBinding binding;

    /**
     * The call order matters: addActionButtons must come before disableSaveButton, which needs
     * btnSave. loadStates runs before loadCountries so that stateSpinner already exists if the
     * country callback runs straight away. Save is turned off last, after the setup steps above.
     */
    public ProfileViewModel(Context context, ActivityEditProfileBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
        setUpImagePicker();
        setUserDetails();
        loadStates();
        loadCountries();
        populateGenderField();
        addTextWatchers();
        setStrings();
        addActionButtons();
        disableSaveButton();
    }

    public void addActionButtons() {
        // The back arrow delegates to the hosting Activity, so the context passed in must be an
        // Activity; onBackPressed casts it.
        this.addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
        btnSave = this.addRightActionButton(context.getString(R.string.save_button_text), onSaveButtonClick());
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

    /**
     * Save is shown as active by turning the button on and colouring its text with the app's blue;
     * disableSaveButton reverses both with the grey font colour.
     */
    public void enableSaveButton() {
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(this.context, R.color.appBlue));
    }

    public void disableSaveButton() {
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(this.context, R.color.fontGrey));
    }

    private void setUpImagePicker() {
        // -102 is the request code of the profile image picker
        imagePicker = new MyImagePicker(context, binding.changePhotoContainer, -102);
        imagePicker.setServerParams(MyServerParams.getInstance());
        // The click is allowed only when a progress bar built for this context reports that it is
        // not visible, so no new pick starts while one is shown.
        imagePicker.setBeforeImageClickListener(() -> {
            MyCustomProgressBar bar = new MyCustomProgressBar(context);
            return !bar.isVisible();
        });
        Map<String, String> customParams = new HashMap<>();
        // The token is sent with the upload only for a logged-in user; otherwise the custom
        // parameter map stays empty.
        if (Auth.getInstance().isLogged()) {
            customParams.put("token", Auth.getInstance().getToken());
        }
        // On success the response data is parsed with Jackson into a new User. The emergency
        // contact from the current Auth user is copied onto it before Auth.setUser stores it.
        // Parse errors are only logged, and a failed response shows its error in an alert.
        MyServerImageUploader.ImageUploadedListener uploadCompleatedListener = (String response) -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                try {
                    EmergencyContact emergencyContact = Auth.getInstance().getUser().getEmergencyContact();
                    User user = new ObjectMapper().readValue(myResponse.getDataStr(), User.class);
                    user.setEmergencyContact(emergencyContact);
                    Auth.getInstance().setUser(context, user);
                } catch (Exception e) {
                    Log.d("profile image error", e.toString());
                }
            } else {
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        };
        // Shows the chosen bitmap in profilePhoto right away and clears the overlay image on the
        // change-photo view; the listener returns true for every bitmap.
        imagePicker.setBeforeUploadListener((bitmap, uploadSuccess) -> {
            binding.profilePhoto.setImageBitmap(bitmap);
            binding.changePhotoContainer.setImageResource(android.R.color.transparent);
            return true;
        });
        imagePicker.setApiUploadParams(MyServerParams.getConnection(), "user/edit/profile-image", customParams,
                binding.cropImageBlock, uploadCompleatedListener);
        // Cropping is turned off, so cropImageBlock is passed to the upload settings but not used
        // for a crop step here.
        imagePicker.setCropable(false);
        imagePicker.setProgressLayout(binding.progressImage.findViewById(R.id.image_progress));
    }

    private void setStrings() {
        txtId = context.getString(R.string.home_user_id_pref);
        txtName = context.getString(R.string.next_button_text_android);
        txtWelcome = context.getString(R.string.profile_settings_welcome_text);
        txtProfileFirstNameHint = context.getString(R.string.profile_settings_first_name_hint);
        txtProfileLastNameHint = context.getString(R.string.profile_settings_last_name_hint);
        txtProfileEmailHint = context.getString(R.string.profile_settings_email_hint);
        txtNickNameHint = context.getString(R.string.profile_settings_nickname_hint);
        txtPhoneHint = context.getString(R.string.profile_settings_phone_hint);
        txtCharityDesc = context.getString(R.string.profile_settings_charity_desc);
        txtChangePassword = context.getString(R.string.profile_settings_change_password);
        txtPrivateProfile = context.getString(R.string.profile_settings_private_profile_hint);
        txtChangePhoto = context.getString(R.string.edit_profile_change_photo_text);
        txtHideProfile = context.getString(R.string.edit_profile_hide_text);
    }

    /**
     * Each watcher is given the field it dims. The phone and country-code fields are linked both
     * ways, so either one changing updates both.
     */
    private void addTextWatchers() {
        binding.profileEmail.addTextChangedListener(editTextWatcher(binding.profileEmail));
        binding.profileFirstName.addTextChangedListener(editTextWatcher(binding.profileFirstName));
        binding.profileLastName.addTextChangedListener(editTextWatcher(binding.profileLastName));
        binding.profilePhoneCountryCode.addTextChangedListener(editTextWatcher(binding.profilePhoneCountryCode, binding.profilePhone));
        binding.profilePhone.addTextChangedListener(editTextWatcher(binding.profilePhone, binding.profilePhoneCountryCode));
        binding.profileNickName.addTextChangedListener(editTextWatcher(binding.profileNickName));
        // removeFocusFromTextFields makes these fields unfocusable after a save. Each touch
        // listener turns focus-in-touch-mode back on so the field can be edited again. Returning
        // false lets the EditText still handle the touch normally.
        binding.profileEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profileEmail.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.profileFirstName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profileFirstName.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.profileLastName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profileLastName.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.profilePhoneCountryCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profilePhoneCountryCode.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.profilePhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profilePhone.setFocusableInTouchMode(true);
                return false;
            }
        });
        binding.profileNickName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.profileNickName.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    public void showOnboarding() {
        binding.onboardingBottomBlock.setVisibility(View.VISIBLE);//make visible onboarding banner
        binding.onboardingText.setVisibility(View.VISIBLE);
    }

    /**
     * Only clears focus. Unlike removeFocusFromTextFields, it leaves the fields focusable, and it
     * does not touch the email field.
     */
    public void clearFocusFromFields() {
        binding.profileFirstName.clearFocus();
        binding.profileLastName.clearFocus();
        binding.profileNickName.clearFocus();
        binding.profilePhoneCountryCode.clearFocus();
        binding.profilePhone.clearFocus();
    }

    /**
     * Builds three options whose keys are "0", User.GENDER_MALE and User.GENDER_FEMALE. The
     * spinner is then set from the user's gender, with 0 used when there is no user or no gender.
     * That 0 matches the "none" option's key, so the placeholder is selected.
     */
    private void populateGenderField() {
        List<Map<String, String>> myMap = new ArrayList<>();
        Map<String, String> noGenderOption = new HashMap<>();
        noGenderOption.put("key", "0");
        noGenderOption.put("value", context.getString(R.string.register_gender_value_none_android));
        myMap.add(noGenderOption);

        Map<String, String> maleOption = new HashMap<>();
        maleOption.put("key", String.valueOf(User.GENDER_MALE));
        maleOption.put("value", context.getString(R.string.register_gender_male));
        myMap.add(maleOption);

        Map<String, String> femaleOption = new HashMap<>();
        femaleOption.put("key", String.valueOf(User.GENDER_FEMALE));
        femaleOption.put("value", context.getString(R.string.register_gender_female));
        myMap.add(femaleOption);

        genderSpinner = new MyDynamicSpinner(binding.profileGender, myMap, R.layout.spinner_placeholder_gender, R.layout.spinner_row_align_start);
        int gender = 0;
        if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().getGender() != null) {
            gender = Auth.getInstance().getUser().getGender();
        }
        genderSpinner.setValue(Integer.toString(gender));
        genderSpinner.setOnItemSelectedListener(spinnerSelector(binding.genderBlock));
    }

    /**
     * Runs on a 600 ms delay, so formFilled becomes true only after the country spinner's listener
     * has been swapped.
     */
    private void setFormFilled() {
        MyTimer.executeWithDelay(() -> {
            formFilled = true;
        }, 600);
    }

    /**
     * Copies the Auth user into the bindable fields and sets which rows are visible. It also
     * starts the charity list load and, for non-premium users, the runs thermometer load.
     */
    private void setUserDetails() {
        if (Auth.getInstance().isLogged()) {
            User user = Auth.getInstance().getUser();
            setUserFirstName(user.getFirstName());
            setUserLastName(user.getLastName());
            setPrivateProfile(user.isProfilePrivate());
            setUserEmail(user.getUsername());
            setUserPhone(user.getPhone());
            // If the user has no stored phone country code, one is derived from the user's country
            // code. For example, a user with country "US" and no phone code gets whatever MyString
            // maps "US" to.
            if (TextUtils.isEmpty(user.getPhoneCountryCode())) {
                setUserPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, user.getCountryCode()));
            } else {
                setUserPhoneCountryCode(Auth.getInstance().getUser().getPhoneCountryCode());
            }
            if (!TextUtils.isEmpty(user.getAlternateEmail())) {
                setAlternateEmail(user.getAlternateEmail());
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                setUserNickname(user.getNickname());
            }
            // For a logged-in user the editable email row is hidden and the read-only email text
            // block is shown instead.
            binding.rowEmail.setVisibility(View.GONE);
            binding.profileEmailTextBlock.setVisibility(View.VISIBLE);
            // Change password is offered only to users whose login source is SOURCE_REG; for other
            // sources the row is left in its layout state.
            if (Auth.getInstance().getUser().getLoginSource() == User.SOURCE_REG) {
                binding.rowChangePassword.setVisibility(View.VISIBLE);
            }

            // Only URLs starting with "http" are loaded; a null or relative picture URL leaves the
            // placeholder image in place.
            if (user.getPictureUrl() != null && user.getPictureUrl().startsWith("http")) {
                MyImageLoader.loadIntoImageView(binding.profilePhoto, user.getPictureUrl());
            }

            binding.charityBlock.setVisibility(View.VISIBLE);
            // Only premium users see the charity block; for everyone else it ends up GONE.
            if (user.userPremium()) {
                binding.charityBlock.setVisibility(View.VISIBLE);
            } else {
                binding.charityBlock.setVisibility(View.GONE);
            }

            // The charity list loads for every logged-in user, even when the block is hidden,
            // because getUserObjectFromForm reads charitySpinner.
            loadMakeList();
            if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
                loadThermometerData();
            }
        } else {
            // When no one is logged in, the phone country code is prefilled from Auth's current
            // country if that is known.
            if (Auth.getInstance().getCurrentCountry() != null) {
                setUserPhoneCountryCode(MyString.getPhoneCountryCodeFromCountryCode(context, Auth.getInstance().getCurrentCountry()));
            }
        }
    }

    @Bindable
    public Boolean getPrivateProfile() {
        return privateProfile;
    }

    private void setPrivateProfile(Boolean privateProfile) {
        this.privateProfile = privateProfile;
    }

    /**
     * Builds the state options from Countries.STATE_MAP, adding a placeholder whose key is "". The
     * whole list, placeholder included, is sorted with Countries.alphabetComparator, so the
     * placeholder's position depends on that comparator. The spinner starts disabled; the country
     * logic enables it only for "US".
     */
    private void loadStates() {
        Iterator<Map.Entry<String, String>> itr = Countries.STATE_MAP.entrySet().iterator();
        List<Map<String, String>> optionsList = new ArrayList<>();
        Map<String, String> keyValMap = new HashMap<>();
        keyValMap.put("key", "");
        keyValMap.put("value", context.getString(R.string.profile_settings_state_placeholder_android));
        optionsList.add(keyValMap);
        while (itr.hasNext()) {
            Map.Entry<String, String> entry = itr.next();
            keyValMap = new HashMap<>();
            keyValMap.put("key", entry.getKey());
            keyValMap.put("value", entry.getValue());
            optionsList.add(keyValMap);
        }
        // The list is copied into an array so Arrays.sort can order it; Arrays.asList then wraps
        // the sorted array back into a list for the spinner.
        Map<String, String>[] states = optionsList.toArray(new Map[0]);
        Arrays.sort(states, Countries.alphabetComparator);
        optionsList = Arrays.asList(states);
        stateSpinner = new MyDynamicSpinner(binding.profileState, optionsList, R.layout.spinner_placeholder_state, R.layout.spinner_row_align_start);
        stateSpinner.setOnItemSelectedListener(spinnerSelector(binding.stateBlock));
        binding.profileState.setEnabled(false);
    }

    private void loadCountries() {
        // The spinner is built inside the Countries.loadCountries callback. countrySpinner stays
        // null until that callback runs, and getUserObjectFromForm then reads the country as "".
        Countries.loadCountries(spinnerOptions -> {
            List<Map<String, String>> countries = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("key", "");
            map.put("value", context.getString(R.string.profile_settings_country_placeholder_android));
            countries.add(map);
            countries.addAll(spinnerOptions);
            // Until the delayed swap below, the ordinary spinnerSelector listener handles
            // selections, including the one caused by setValue, so it dims the block and turns
            // Save on.
            countrySpinner = new MyDynamicSpinner(binding.profileCountry, countries, R.layout.spinner_placeholder_country, R.layout.spinner_row_align_start_without_arrow);
            countrySpinner.setOnItemSelectedListener(spinnerSelector(binding.countryBlock));
            if (Auth.getInstance().isLogged()) {
                String countryCode = Auth.getInstance().getUser().getCountryCode();
                if (countryCode != null) {
                    countrySpinner.setValue(countryCode);
                    // The state spinner is enabled only when the saved country code is exactly
                    // "US"; compareTo returning 0 means the two strings are equal.
                    if (countryCode.compareTo("US") == 0) {
                        binding.profileState.setEnabled(true);
                    }
                }
                String stateCode = Auth.getInstance().getUser().getStateCode();
                // With no saved state, or no state spinner yet, the state block is dimmed to half
                // opacity, like an empty field.
                if (stateCode != null) {
                    if (stateSpinner != null) {
                        stateSpinner.setValue(stateCode);
                    } else {
                        binding.stateBlock.setAlpha(0.5f);
                    }
                } else {
                    binding.stateBlock.setAlpha(0.5f);
                }
            }
            // The country spinner is shown but cannot be opened or changed on this screen.
            countrySpinner.setEnabled(false);
            countrySpinner.setClickable(false);
            // After 500 ms the listener is replaced with one that only handles "US" and the state
            // field. This delay lets the selection made during setup reach the first listener
            // instead. The new listener no longer dims the block or turns Save on.
            MyTimer.executeWithDelay(() -> {
                countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String value = countrySpinner.getSelectedValue();
                        // Any country other than "US", or no selection at all, clears the state to
                        // the "" placeholder and disables the state spinner. For example, picking
                        // "CA" after "US" resets the chosen state.
                        if (value != null && value.compareTo("US") == 0) {
                            binding.profileState.setEnabled(true);
                        } else {
                            stateSpinner.setValue("");
                            binding.profileState.setEnabled(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                setFormFilled();
            }, 500);
        });
    }

    /**
     * Builds the charity spinner from a server list when MyServerParams reports internet, and from
     * the local copy otherwise. The same callback handles both cases.
     */
    private void loadMakeList() {
        Charity.CharityTypesListLoader callback = charities -> {

            List<Map<String, String>> myMap = new ArrayList<>();
            Map<String, String> keyValMap = new HashMap<>();
            // The placeholder uses key "0" and an empty description. A user with no charity
            // therefore maps to it, and getSelectedField("description") still finds a value for
            // it.
            keyValMap.put("key", "0");
            keyValMap.put("value", context.getString(R.string.profile_settings_charity_placeholder));
            keyValMap.put("description", "");
            myMap.add(keyValMap);

            // A null list from the loader leaves only the placeholder in the spinner.
            if (charities != null) {
                myMap.addAll(charities);
            }

            charitySpinner = new MyDynamicSpinner(binding.profileCharity, myMap, R.layout.spinner_placeholder_charity, R.layout.spinner_row_align_start);
            Integer charityId = Auth.getInstance().getUser().getCharity() != null ? Auth.getInstance().getUser().getCharity().getId() : null;
            // A missing charity or charity id becomes 0, which selects the placeholder row.
            charityId = charityId == null ? 0 : charityId;
            charitySpinner.setValue(charityId.toString());
            charitySpinner.setOnItemSelectedListener(spinnerSelector(binding.charityBlock));
            // Non-premium users see the selection but cannot change it.
            if (!Auth.getInstance().getUser().userPremium()) {
                binding.profileCharity.setEnabled(false);
            }
        };
        if (MyServerParams.getInstance().hasInternet()) {
            Charity.loadCharityTypes(context, callback);
        } else {
            Charity.loadCharityTypesFromLocal(context, callback);
        }
    }

    private void loadThermometerData() {

        // Asks Payment for the runs-entered count and shows the thermometer only when the response
        // succeeds; a failed response shows its error in an alert.
        Payment.getInstance().loadRunsEnteredCnt(context, result -> {
            MyResponse myResponse = new MyResponse(result);
            if (myResponse.succeed()) {
                int runsMaxLimit = Payment.getInstance().getRunsMaxLimit();
                // Runs entered is the maximum minus the remaining limit. For example, a maximum of
                // 10 with 3 runs left gives 7 entered on the thermometer.
                int runsEnteredCnt = runsMaxLimit - Payment.getInstance().getRunsLimit();
                binding.thermometerBlock.setRunCounter(runsMaxLimit, runsEnteredCnt);
                binding.thermometerBlock.setVisibility(View.VISIBLE);
            } else {
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        });
    }

    /**
     * A dialog that cannot be dismissed by tapping outside it; OK opens the system location
     * settings and Cancel closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.register_gps_warning_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.button_ok), (dialog, id) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(context.getString(R.string.button_cancel), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Validation runs first and shows its errors inline; a null user means the form is invalid, so
     * nothing is sent.
     */
    private void updateProfile() {

        User user = getUserObjectFromForm(true);
        if (user == null) {
            return;
        }

        if (MyServerParams.getInstance().hasInternet()) {
            // On success the user is saved locally, the fields are made unfocusable, a toast
            // confirms the save and Save is turned off again. On failure an alert shows the server
            // error and Save stays on.
            ResponseHandler listener = (response) -> {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    Auth.getInstance().saveUserLocally(context);
                    removeFocusFromTextFields();
                    // alternateEmailChanged is set back to false on each successful
                    // getUserObjectFromForm call, which runs at the start of this method.
                    if (alternateEmailChanged) {
                        Toast.makeText(context, context.getString(R.string.profile_edit_alt_email_success_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.profile_edit_success_msg), Toast.LENGTH_SHORT).show();
                    }
                    disableSaveButton();
                } else {
                    MyAlert.alertWin(context, myResponse.getError(context));
                }
            };
            user.update(context, listener);
        } else {
            // Without internet the edited user is stored through Auth and marked for a later
            // update with "1". HomeActivity is then opened with a flag extra saying which
            // confirmation applies.
            Auth.getInstance().setUser(context, user);
            Auth.getInstance().setUserToUpdate(context, "1");
            removeFocusFromTextFields();
            Intent intent = new Intent(context, HomeActivity.class);
            if (alternateEmailChanged) {
                intent.putExtra("profileAlternateEmailEdited", true);
            } else {
                intent.putExtra("profileEdited", true);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Makes every field, email included, unfocusable so the keyboard cannot return. The touch
     * listeners from addTextWatchers make a field focusable again when it is touched.
     */
    private void removeFocusFromTextFields() {
        binding.profileEmail.setFocusable(false);
        binding.profileFirstName.setFocusable(false);
        binding.profileLastName.setFocusable(false);
        binding.profilePhoneCountryCode.setFocusable(false);
        binding.profilePhone.setFocusable(false);
        binding.profileNickName.setFocusable(false);
    }

    /**
     * Returns the Auth user with the form values written into it, or null if validation fails.
     * With showError true, errors go to the fields and an alert. With showError false, only
     * formError is set, and getFormError returns it.
     */
    public User getUserObjectFromForm(boolean showError) {
        boolean error = false;
        // requireNonNull throws if an EditText reports no Editable. Each value is trimmed, so a
        // first name of only spaces counts as empty.
        String firstName = Objects.requireNonNull(binding.profileFirstName.getText()).toString().trim();
        String lastName = Objects.requireNonNull(binding.profileLastName.getText()).toString().trim();
        String nickName = Objects.requireNonNull(binding.profileNickName.getText()).toString().trim();
        String phone = Objects.requireNonNull(binding.profilePhone.getText()).toString().trim();
        String phoneCountryCode = Objects.requireNonNull(binding.profilePhoneCountryCode.getText()).toString().trim();
        // Spinners that have not been built yet give "", so a country list still loading stores an
        // empty country code.
        String country = countrySpinner != null ? countrySpinner.getSelectedValue() : "";
        String state = stateSpinner != null ? stateSpinner.getSelectedValue() : "";
        String gender = genderSpinner != null ? genderSpinner.getSelectedValue() : "";

        if (TextUtils.isEmpty(firstName)) {
            if (showError) {
                binding.profileFirstName.setError(this.context.getString(R.string.error_register_first_name));
            }
            error = true;
        }

        if (TextUtils.isEmpty(lastName)) {
            if (showError) {
                binding.profileLastName.setError(this.context.getString(R.string.error_register_last_name));
            }
            error = true;
        }

        // An empty phone is allowed; only a non-empty phone is checked together with its country
        // code. If the country code itself fails checkCountryCode, that field is marked; otherwise
        // the phone field is marked.
        if (!TextUtils.isEmpty(phone) && !MyString.checkPhoneNumber(context, phoneCountryCode, phone)) {
            if (showError) {
                if (!MyString.checkCountryCode(context, phoneCountryCode)) {
                    binding.profilePhoneCountryCode.setError(this.context.getString(R.string.country_code_invalid_error));
                } else {
                    binding.profilePhone.setError(this.context.getString(R.string.phone_number_invalid_error));
                }
            }
            error = true;
        }

        // All checks run before this point, so one submit can mark several fields, and one alert
        // or formError covers all of them.
        if (error) {
            if (showError) {
                MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_form_common));
            } else {
                formError = this.context.getString(R.string.error_form_common);
            }
            return null;
        }

        User user = null;
        if (Auth.getInstance().isLogged()) {
            user = Auth.getInstance().getUser();
        }
        // The setters change the object returned by Auth.getUser, so the edits are visible through
        // Auth before any server call.
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setNickname(nickName);
        user.setProfilePrivate((binding.profilePrivacy.isChecked()));

        // Clearing the phone clears both the phone and its country code, so a country code is
        // never stored without a number.
        if (!TextUtils.isEmpty(phone)) {
            user.setPhone(phone);
            user.setPhoneCountryCode(phoneCountryCode);
        } else {
            user.setPhone(null);
            user.setPhoneCountryCode(null);
        }
        user.setCountryCode(country);
        user.setStateCode(state);

        // The gender is changed only for a non-empty all-digit value. Selecting "none" stores 0,
        // because that option's key is "0".
        if (!TextUtils.isEmpty(gender) && TextUtils.isDigitsOnly(gender)) {
            user.setGender(Integer.parseInt(gender));
        }

        alternateEmailChanged = false;

        // The picture URL is replaced only after the picker has produced one, so an unchanged
        // photo keeps the user's existing URL.
        if (imagePicker != null && !TextUtils.isEmpty(imagePicker.getImageUrl())) {
            user.setPictureUrl(imagePicker.getImageUrl());
        }

        // If the user has no charity object, an empty Charity is attached first. Its id, label and
        // description are then copied from the selected row. Selecting the placeholder gives id 0
        // with an empty description.
        if (Auth.getInstance().isLogged() && charitySpinner != null) {
            String charitySelectedVal = charitySpinner.getSelectedValue();
            if (charitySelectedVal != null) {
                Charity charity = Auth.getInstance().getUser().getCharity();
                if (charity == null) {
                    charity = new Charity();
                    Auth.getInstance().getUser().setCharity(charity);
                }
                charity.setId(Integer.parseInt(charitySelectedVal));
                charity.setName(charitySpinner.getSelectedLabel());
                charity.setDescription(charitySpinner.getSelectedField("description"));
            }
        }

        formError = null;
        return user;
    }

    private void openChangePasswordActivity() {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    public View.OnClickListener onOkButtonClick() {
        return view -> {
            saveData();
        };
    }

    /**
     * Keyboard hiding needs an Activity context. Saving is refused while the image uploader
     * reports an upload in progress, and only a logged-in user is updated.
     */
    public void saveData() {
        MyUX.hideKeyboard((Activity) context);
        if (imagePicker != null && imagePicker.getUploader() != null && imagePicker.getUploader().isInProcess()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_image_is_uploading));
            return;
        }
        if (Auth.getInstance().isLogged()) {
            updateProfile();
        }
    }

    /**
     * Unlike saveData, this returns early while a progress bar is visible. It always sends the
     * update through User.update, with no offline branch, and on success only saves the user
     * locally.
     */
    public View.OnClickListener onBoardingButtonClick() {
        return view -> {
            MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
            if (progressBar.isVisible()) {
                return;
            }

            if (imagePicker != null && imagePicker.getUploader() != null && imagePicker.getUploader().isInProcess()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_image_is_uploading));
                return;
            }

            MyUX.hideKeyboard((Activity) context);
            User user = getUserObjectFromForm(true);
            if (user == null) {
                return;
            }

            ResponseHandler listener = (String response) -> {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    Auth.getInstance().saveUserLocally(context);
                } else {
                    MyAlert.alertWin(context, myResponse.getError(context));
                }
            };
            user.update(context, listener);
        };
    }

    public View.OnClickListener onEmailClick() {
        return view -> {
            // Opens a mailto intent for the shown email only when that text is non-empty.
            if (!TextUtils.isEmpty(binding.profileEmailText.getText())) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", binding.profileEmailText.getText().toString(), null));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener onPrivateProfileClick() {
        return view -> {
            enableSaveButton();
        };
    }

    /**
     * Returns a listener that dims the given block to half opacity when the selected item's id is
     * 0 and shows it fully for any other id. Every selection, placeholder included, turns Save on.
     */
    private AdapterView.OnItemSelectedListener spinnerSelector(View block) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    block.setAlpha(0.5f);
                } else {
                    block.setAlpha(1f);
                }
                enableSaveButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private TextWatcher editTextWatcher(View view) {
        return editTextWatcher(view, null);
    }

    /**
     * The dimmed view is at full opacity only when its own text is non-empty and its linked field,
     * if any, is also non-empty. The linked field is then given the same alpha. For example, "+1"
     * typed with an empty phone keeps both fields at 0.5.
     */
    private TextWatcher editTextWatcher(View view, EditText dependentView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && (dependentView == null || dependentView.getText().toString().length() > 0)) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.5f);
                }
                if (dependentView != null) {
                    dependentView.setAlpha(view.getAlpha());
                }

                // Any text change turns Save on, including one that empties a field; validation
                // happens only when saving.
                enableSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Sends an analytics event before opening the change-password screen.
     */
    public View.OnClickListener onPasswordChangeClick() {
        return view -> {
            MyAnalytics.sendEventToAnalytics(context, "Interface", "Btn_ChangePassProfile");
            openChangePasswordActivity();
        };
    }

    @Bindable
    public String getUserFirstName() {
        return userFirstName;
    }

    private void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
        notifyPropertyChanged(BR.userFirstName);
    }

    @Bindable
    public String getUserLastName() {
        return userLastName;
    }

    private void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
        notifyPropertyChanged(BR.userLastName);
    }

    @Bindable
    public String getUserNickname() {
        return userNickname;
    }

    private void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        notifyPropertyChanged(BR.userNickname);
    }

    @Bindable
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        notifyPropertyChanged(BR.userEmail);
    }

    @Bindable
    public String getAlternateEmail() {
        return alternateEmail;
    }

    private void setAlternateEmail(String alternateEmail) {
        this.alternateEmail = alternateEmail;
        notifyPropertyChanged(BR.alternateEmail);
    }

    @Bindable
    public String getUserPhone() {
        return userPhone;
    }

    private void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        notifyPropertyChanged(BR.userPhone);
    }

    @Bindable
    public String getUserPhoneCountryCode() {
        return userPhoneCountryCode;
    }

    private void setUserPhoneCountryCode(String userPhoneCountryCode) {
        this.userPhoneCountryCode = userPhoneCountryCode;
        notifyPropertyChanged(BR.userPhoneCountryCode);
    }

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    public void setImagePicker(MyImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Bindable
    public boolean isLogged() {
        return Auth.getInstance().isLogged();
    }

    /**
     * Returns "" when there is no user or no unique id; otherwise the id is passed to
     * MyString.divideTextWithSeparator with a group size of 3 and "-" as the separator.
     */
    @Bindable
    public String getUniqueId() {
        if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().getUniqueId() != null) {
            return MyString.divideTextWithSeparator(Auth.getInstance().getUser().getUniqueId(), 3, "-");
        }
        return "";
    }

    /**
     * Overrides the template's value with the app-wide MyConfig.LETTERS_CNT constant.
     */
    @Override
    @Bindable
    public int getLettersCnt() {
        return MyConfig.LETTERS_CNT;
    }

    /**
     * Delegates to the user's getPaymentStatus with true and the context, and returns "" when no
     * one is logged in.
     */
    @Bindable
    public String getPaymentStatus() {
        if (Auth.getInstance().isLogged()) {
            return Auth.getInstance().getUser().getPaymentStatus(true, context);
        } else {
            return "";
        }
    }

    /**
     * Non-null only after a failed getUserObjectFromForm(false) call, and reset to null by the
     * next successful call.
     */
    public String getFormError() {
        return formError;
    }
}
