/*
 * Drives the screen for finding other discoverable users: its data-bound views, two result lists,
 * and the dialogs and activities it opens. A user is found either by a typed numeric id, which is
 * reformatted as it is typed and looked up on the keyboard search action, or by location. A
 * location comes from autocomplete, a map picker or the network location provider; it fills the
 * shared selectedLatitude/selectedLongitude pair, and loadDetails(1) then queries users within the
 * spinner's radius. Invitations go through an invite screen started for a result; onActivityResult
 * attaches the returned message and sends it. A successful list invite broadcasts an action, and
 * the receiver registered in onResume reloads page one when it arrives. Loaded user settings
 * decide whether the discoverable content or a prompt to open settings is shown.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPlaces;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ChoosePlaceActivity;
import com.velverio.wolfpack.activities.DiscoverableSettingsActivity;
import com.velverio.wolfpack.activities.InviteFriendActivity;
import com.velverio.wolfpack.activities.SearchDiscoverableUsersActivity;
import com.velverio.wolfpack.adapters.DiscoverableUsersAdapter;
import com.velverio.wolfpack.adapters.PublicRunsPlacesAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivitySearchDiscoverableUsersBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.listeners.PlacesListener;
import com.velverio.wolfpack.listeners.SendInvitationListener;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.DiscoverableUser;
import com.velverio.wolfpack.user.DiscoverableUserManager;
import com.velverio.wolfpack.user.UserSettings;
import com.velverio.wolfpack.vm.base.RecyclerBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both adapters receive `this`, so they can call back through openInvitationPage, onPlaceSelected
 * and performSearch.
 */
public class DiscoverableUsersRecyclerViewModel extends RecyclerBaseViewModel implements SendInvitationListener, PlacesListener {
    /**
     * Log tag used by the location-request error logs.
     */
    private final String TAG = "DiscoverableUsers";
    private final double DISCOVERABILITY_MAP_RADIUS = 1000;
    /**
     * Each default equals the first key of the matching list built in getRadiusListValues, so
     * setValue selects an existing entry.
     */
    private static final String DEFAULT_RADIUS_OF_MILES = "10";
    private static final String DEFAULT_RADIUS_OF_KM = "20";

    private Context context;
    private ActivitySearchDiscoverableUsersBinding binding;
    private DiscoverableUsersAdapter adapter;
    private MyDynamicSpinner radiusSpinner;
    /**
     * User from the results list whose invite screen is open. openInvitationPage sets it, and
     * onActivityResult reads it when INVITATION_REQUEST_CODE returns, so it must be set before
     * that result arrives.
     */
    private DiscoverableUser user;
    /**
     * True while a network location fix is pending. Together with the progress dialog check, it
     * stops a second request from starting before the first fix or the timeout.
     */
    private boolean loadingCurrentLocation = false;
    private ProgressDialog progressDialog;
    private LocationManager locationManager;
    private Address choosenAddress = null;

    /**
     * Separate codes let onActivityResult tell an invite for a list row apart from an invite for
     * the user found by id.
     */
    private static final int INVITATION_REQUEST_CODE = 1111;
    private static final int INVITATION_REQUEST_BY_WOLFPACKID_ID = 1112;

    private UserSettings userSettings;
    private BroadcastReceiver listUpdateReceiver = null;
    /**
     * Request code for ChoosePlaceActivity when it is started from the search menu; handled by the
     * last branch of onActivityResult.
     */
    public static int PLACE_PICKER_FOR_SEARCH_REQUEST = 1008;
    /**
     * User found by the id search, or null when the lookup failed or found nobody.
     * onRequestBtnClick and the INVITATION_REQUEST_BY_WOLFPACKID_ID result read it.
     */
    private DiscoverableUser searchedUser;

    private static int PLACE_PICKER_REQUEST = 1007;
    private PublicRunsPlacesAdapter placesAdapter;
    /**
     * A value of 0 in either coordinate means no location is chosen. loadDetails does not search
     * while either one is 0, and clearLocation and onPlaceSelected reset both to 0.
     */
    private double selectedLatitude = 0;
    private double selectedLongitude = 0;
    /**
     * Debounce timer for place autocomplete. searchPlace cancels it and replaces it on every call,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Milliseconds of quiet typing before an autocomplete request is sent.
     */
    private static final long DELAY = 500;


    //Strings
    public String txtUserSettingsSocialTitle;
    /**
     * Localized labels filled once by setStrings, exposed as public fields for the layout binding.
     */
    public String txtUserSettingsDiscoverableCheckboxText;
    public String txtUserSettingsCityPlaceHolder;
    public String txtSearch;
    public String txtUsers;
    public String txtSave;
    public String txtWolfpackId;
    public String txtByLocation;
    public String txtSearchByIdHint;
    public String txtTurnOnSocialSettings;
    public String txtInOrder;
    public String txtViewSettings;
    public String txtCurrentLocation;
    public String txtSelectOnMap;
    public String txtLocationHint;

    /**
     * Builds the screen in order. The results adapter must exist before setupFilters, because
     * selecting the default radius can fire loadDetails. That call does nothing here, since both
     * coordinates are still 0.
     */
    public DiscoverableUsersRecyclerViewModel(Context context, ActivitySearchDiscoverableUsersBinding binding) {
        this.context = context;
        this.binding = binding;

        adapter = new DiscoverableUsersAdapter(context, this);
        setupFilters();
        activateSearchWidget();
        addActionButtons();
        setStrings();
        // Settings load asynchronously; until the callback runs, userSettings is null and the
        // discoverable/settings containers keep their layout visibility.
        loadSettings();

        // The second list, searchRv, shows place autocomplete predictions inside the search menu,
        // apart from the user results adapter.
        placesAdapter = new PublicRunsPlacesAdapter(context,this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        binding.searchRv.setAdapter(placesAdapter);
        binding.searchRv.setLayoutManager(manager);

        // Focusing the place field opens the search menu over the hidden results and swaps the
        // icon to the back arrow; losing focus changes nothing.
        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    binding.searchMenu.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.searchImage.setImageResource(R.drawable.back_to_map_ic);
                }
            }});

        // Returns false so the touch still reaches the EditText's own handling after focus in
        // touch mode is re-enabled.
        binding.searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.searchEditText.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The watcher sends autocomplete requests only while this field has focus, so text set in
        // code after a place is chosen does not trigger a new search.
        binding.searchEditText.addTextChangedListener(getFieldTextWatcher(binding.searchEditText));


    }

    private void addActionButtons() {
        addLeftActionButton(context, R.drawable.ic_back_blue, getBackButtonClick());
        addRightActionButton(context, null, R.drawable.find_friends_settings_ic, getSettingsButtonClick(), true);
    }

    private void setStrings() {
        txtLocationHint = context.getString(R.string.find_other_users_location_hint);
        txtUserSettingsSocialTitle = context.getString(R.string.find_new_users_screen_social_features_title);
        txtUserSettingsDiscoverableCheckboxText = context.getString(R.string.user_settings_discoverable_checkbox);
        txtUserSettingsCityPlaceHolder = context.getString(R.string.user_settings_city_placeholder);
        txtSearch = context.getString(R.string.find_new_users_screen_search_section_title);
        txtUsers = context.getString(R.string.find_new_users_screen_users_section_title);
        txtSave = context.getString(R.string.save_button_text);
        txtWolfpackId = context.getString(R.string.find_friend_wolfpack_id_title).toUpperCase();
        txtByLocation = context.getString(R.string.find_friend_by_location_title).toUpperCase();
        txtSearchByIdHint = context.getString(R.string.txt_search_hint);
        txtTurnOnSocialSettings = context.getString(R.string.find_friend_turn_on_social_settings_text);
        txtInOrder = context.getString(R.string.find_friend_in_order_text);
        txtViewSettings = context.getString(R.string.find_friend_view_settings_text).toUpperCase();
        txtCurrentLocation = context.getString(R.string.find_friend_location_option_text);
        txtSelectOnMap = context.getString(R.string.find_friend_map_option_text);
    }

    private void setupFilters() {
        // Spinner rows are built from getRadiusListValues, so keys are plain numbers in the user's
        // unit: miles when MyUnits.isDistanceUs, otherwise kilometres.
        MyProgressBar progressBar = new MyCustomProgressBar(context);
        radiusSpinner = new MyDynamicSpinner(binding.runPublicRadius,
                getRadiusListValues(),
                R.layout.spinner_placeholder_public_radius,
                R.layout.public_spinner_row);
        String defValue = DEFAULT_RADIUS_OF_MILES;
        if (!MyUnits.isDistanceUs(context)) {
            defValue = DEFAULT_RADIUS_OF_KM;
        }
        radiusSpinner.setValue(defValue);

        radiusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any radius change restarts at page 1. When no location has been chosen yet,
                // loadDetails returns without a request.
                loadDetails(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    /**
     * Searches discoverable users around the selected point for one page. It sets the inherited
     * currentPage, reads the radius key from the spinner, and calls the server only when latitude,
     * longitude and radius are all non-zero.
     */
    public void loadDetails(int loadingPage) {
        this.currentPage = loadingPage;
        double lat = selectedLatitude;
        double lng = selectedLongitude;
        // An empty or missing spinner value leaves the radius at 0, which skips the search.
        String weekSelectedValue =  radiusSpinner != null ? radiusSpinner.getSelectedValue() : "";
        double radiusValue = 0;

        if (!TextUtils.isEmpty(weekSelectedValue)) {
            radiusValue = Double.valueOf(weekSelectedValue);
        }

        if (lat != 0 && lng != 0 && radiusValue != 0) {
            if (MyUnits.isDistanceUs(context)) {
                // The server is sent kilometres, so a miles value is converted first. For example,
                // spinner key "25" with US units is passed through MyConverter.milesToKm before
                // the call.
                radiusValue = MyConverter.milesToKm(radiusValue);
            }
            DiscoverableUserManager.searchDiscoverableUsers(context, lat, lng, radiusValue, currentPage, new DiscoverableUserManager.ListLoader() {
                @Override
                public void onLoad(List<DiscoverableUser> list) {
                    // A null list is ignored and the adapter keeps its current items.
                    if (list != null) {
                        // Page 1 replaces the list and re-arms continuous scrolling, which calls
                        // loadDetails with later page numbers. Those pages take the else branch
                        // and append.
                        if (loadingPage == 1) {
                            adapter.setItems(list);
                            initContinuousScrolling();
                        } else {
                            adapter.addItems(list);
                        }
                    }
                }

                @Override
                public void onError (String msg) {
                    // Any search error shows the generic unknown-error message, not the text
                    // passed in msg.
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
                }
            });
        }
    }
    /**
     * Online, settings come from the server; offline, they come from local storage. In both cases
     * the callback reads them back from Auth and refreshes the views only when they are non-null.
     */
    private void loadSettings() {
        if (MyServerParams.getInstance().hasInternet()) {
            UserSettings.loadUserSettings(context, () -> {
                if (Auth.getInstance().getUserSettings() != null) {
                    userSettings = Auth.getInstance().getUserSettings();
                    loadValues();
                }
            });
        } else {
            UserSettings.loadUserSettingsFromLocal(context, () -> {
                if (Auth.getInstance().getUserSettings() != null) {
                    userSettings = Auth.getInstance().getUserSettings();
                    loadValues();
                }
            });
        }
    }


    /**
     * Discoverability counts as on only when the "DISCOVERABILITY" entry equals "1". Then the user
     * content is shown and the settings prompt hidden; a missing entry or any other value shows
     * the prompt instead.
     */
    private void loadValues() {
        Map<String, String> settingsMap = userSettings.toMap();
        if (settingsMap.get("DISCOVERABILITY") != null && Objects.requireNonNull(settingsMap.get("DISCOVERABILITY")).compareTo("1") == 0) {
            binding.viewSettingsContainer.setVisibility(View.INVISIBLE);
            binding.discoverableContentContainer.setVisibility(View.VISIBLE);
        } else {
            binding.viewSettingsContainer.setVisibility(View.VISIBLE);
            binding.discoverableContentContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Saves userSettings. When settings never loaded, it shows the generic error and returns
     * without saving.
     */
    private void updateSettings() {
        if (userSettings == null) {
            String title = "";
            String message = context.getString(R.string.error_unknown) + "::";
            MyAlert.alertSuccessWin(context, title, message);
            return;
        }

        if (MyServerParams.getInstance().hasInternet()) {
            // Auth and the local copy are updated only after the server reports success; on
            // failure the server's error text is shown and Auth is left unchanged.
            ResponseHandler successHandler = jsonResponse -> {
                MyResponse response = new MyResponse(jsonResponse);
                if (response.succeed()) {
                    Auth.getInstance().setUserSettings(context, userSettings);
                    Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
                    disableSaveButton();
                } else {
                    String title = "";
                    String message = response.getError(context);
                    MyAlert.alertSuccessWin(context, title, message);
                }
            };
            UserSettings.saveUserSettings(context, userSettings, successHandler);
        } else {
            // Offline, the settings are stored in Auth at once and setUserSettingsToUpdate is set
            // to "1". The success toast is shown without any server call.
            Auth.getInstance().setUserSettings(context, userSettings);
            Auth.getInstance().setUserSettingsToUpdate(context, "1");
            Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void disableSaveButton() {
    }

    private void enableSaveButton() {
    }


    public View.OnClickListener onSaveButtonClick() {
        View.OnClickListener listener = v -> {
            MyProgressBar progressBar = new MyCustomProgressBar(context);
            // A fresh MyCustomProgressBar is asked whether a progress bar is showing, and the
            // click is dropped while one is, so a save is not started during another request.
            if (progressBar.isVisible()) {
                return;
            }
            if (context instanceof Activity) {
                MyUX.hideKeyboard((Activity) context);
            }
            updateSettings();
        };
        return listener;
    }

    public View.OnClickListener onWolfpackIdTabClick() {
        return v -> {
            selectWolfpackIdTab();
            deselectLocationTab();
        };
    }

    /**
     * Acts only when the found user is not a friend and the friendship request status is 0. For
     * any other state the button does nothing.
     */
    public View.OnClickListener onRequestBtnClick() {
        return v -> {
            // Needs both userSettings and searchedUser to be non-null. The button lives in the
            // searched-user container, which is shown only after a successful id lookup.
            Map<String, String> settingsMap = userSettings.toMap();
            if (searchedUser.getFriend() == false && searchedUser.getFriendshipRequestStatus() == 0) {
                // With discoverability on ("1"), the invite screen opens under
                // INVITATION_REQUEST_BY_WOLFPACKID_ID; otherwise a cancel-only dialog asks the
                // user to enable the social feature.
                if (settingsMap.get("DISCOVERABILITY") != null && Objects.requireNonNull(settingsMap.get("DISCOVERABILITY")).compareTo("1") == 0) {
                    openInvitationPageByWolfpackId();
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("To send invitations please activate social feature in application settings")
                            .setCancelable(false)
                            .setNegativeButton(context.getString(R.string.button_cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        };
    }


    /**
     * Settings return under DISCOVERABLE_REQUEST_CODE, and onActivityResult then reloads settings
     * to refresh which container is visible.
     */
    public View.OnClickListener onViewSettingsClick() {
        return v -> {
            Intent intent = new Intent(context, DiscoverableSettingsActivity.class);
            ((Activity) context).startActivityForResult(intent, SearchDiscoverableUsersActivity.DISCOVERABLE_REQUEST_CODE);
        };
    }


    public View.OnClickListener onLocationTabClick() {
        return v -> {
            selectLocationTab();
            deselectWolfpackIdTab();
        };
    }

    public View.OnClickListener onSearchClick() {
        return v -> {

        };
    }

    /**
     * Wires the id field: the keyboard's search action runs the lookup, and every text change
     * reformats the id.
     */
    private void activateSearchWidget() {
        binding.friendsSearchField.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Dashes inserted by updateUserIdFormat are removed, so "123-456-78" is sent as
                // "12345678".
                String uniqueId = binding.friendsSearchField.getText().toString().replace("-", "");
                MyProgressBar progressBar = new MyCustomProgressBar(context);
                // While a progress bar is showing, the action is left unhandled (false) and no
                // second lookup starts.
                if (progressBar.isVisible()) {
                    handled = false;
                } else {
                    progressBar.show();

                    // The progress bar is hidden before the response is parsed, on success and on
                    // failure alike.
                    ResponseHandler successHandler = jsonResponse -> {
                        progressBar.hide();
                        MyResponse response = new MyResponse(jsonResponse);
                        if (response.succeed()) {
                            enableSaveButton();
                            // The first data entry is parsed as a user. A null result hides the
                            // container and clears searchedUser instead of showing stale details.
                            DiscoverableUser friend = DiscoverableUser.fromJson(response.getDataFirstString());
                            if (friend != null) {
                                binding.searchedUserContainer.setVisibility(View.VISIBLE);
                                MyUX.hideKeyboard((Activity) context);
                                binding.friendsSearchField.clearFocus();
                                // The container is filled before searchedUser is replaced, and the
                                // request button later acts on the new searchedUser.
                                configureFriendContainerWithModel(friend);
                                searchedUser = friend;
                            } else {
                                binding.searchedUserContainer.setVisibility(View.GONE);
                                searchedUser = null;
                            }
                        } else {
                            String title = "";
                            String message = response.getError(context);
                            MyAlert.alertSuccessWin(context, title, message);
                            binding.searchedUserContainer.setVisibility(View.GONE);
                            searchedUser = null;
                        }
                    };
                    DiscoverableUser.loadFriendByUniqueId(context, uniqueId, successHandler);
                    handled = true;
                }

            }
            // True tells the framework the search action was consumed; it is returned only when a
            // lookup request was actually sent.
            return handled;
        });
        // Runs on every change, including changes made by updateUserIdFormat's own setText calls;
        // that method's length checks stop the repeat.
        binding.friendsSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateUserIdFormat();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the found-user card: name, dash-separated id, optional photo and a request button
     * styled by friendship state.
     */
    private void configureFriendContainerWithModel(DiscoverableUser friend) {
        String fullName = friend.getFirstName() + " " + friend.getLastName();
        binding.txtUserName.setText(fullName);
        // The unique id is shown split into groups of three with "-" through
        // MyString.divideTextWithSeparator.
        binding.txtUserId.setText(MyString.divideTextWithSeparator(friend.getUniqueId(), 3, "-"));

        // The photo is loaded only when a URL is present; otherwise the image view keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(friend.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.imgUserPhoto, friend.getPictureUrl(), null, null, true);
        }
        // Being a friend or having request status 1 shows the "friends" style. Status 0 shows
        // "add", and any other status, such as the 2 set after sending, shows "requested".
        if (friend.getFriend() == true || friend.getFriendshipRequestStatus() == 1) {
            binding.requestBtnTitle.setText(context.getString(R.string.friend_status_friends));
            binding.requestBtnIc.setImageResource(R.drawable.user_is_friend_ic);
            binding.requestBtnTitle.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_accepted_button_background);
        } else if (friend.getFriendshipRequestStatus() == 0) {
            binding.requestBtnTitle.setText(context.getString(R.string.btn_add_text));
            binding.requestBtnIc.setImageResource(R.drawable.add_friend_ic);
            binding.requestBtnTitle.setTextColor(Color.parseColor("#0f599f"));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_request_button_background);
        } else {
            binding.requestBtnTitle.setText(context.getString(R.string.friend_status_requested));
            binding.requestBtnIc.setImageResource(R.drawable.user_is_requsted_ic);
            binding.requestBtnTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlueText));
            binding.requestBtn.setBackgroundResource(R.drawable.friend_requested_button_background);
        }
    }

    /**
     * Keeps the id field in one of two shapes as the user types. Eight digits are grouped as
     * "123-456-78"; a dashed text of 9 or 11 characters goes back to plain digits.
     */
    private void updateUserIdFormat() {
        String currentText = binding.friendsSearchField.getText().toString();
        // The setText call fires onTextChanged again with the 10-character text. That text fails
        // the length-8 check and the 9/11 check, so the recursion stops there.
        if (isWolfPackId(currentText) && currentText.length() == 8) {
            currentText = currentText.substring(0, 3) + "-" + currentText.substring(3, 6) + "-" + currentText.substring(6, 8);
            binding.friendsSearchField.setText(currentText);
            binding.friendsSearchField.setSelection(currentText.length());
        }
        // Covers editing a formatted id. Deleting one character from "123-456-78" gives
        // "123-456-7", which becomes "1234567"; typing one more gives "123-456-789", which becomes
        // "123456789". The length check runs first, so charAt(7) is never out of range.
        if ((currentText.length() == 11 || currentText.length() == 9) && currentText.charAt(3) == '-' && currentText.charAt(7) == '-') {
            String transformedText = currentText.replace("-", "");
            binding.friendsSearchField.setText(transformedText);
            binding.friendsSearchField.setSelection(transformedText.length());
        }
    }

    /**
     * Accepts exactly 8 digits, or 10 characters with dashes at positions 3 and 7 and digits
     * everywhere else (for example "123-456-78"). Any other text is rejected.
     */
    private Boolean isWolfPackId(String text) {
        if ((text.length() == 8 && text.matches("[0-9]+")) || (text.length() == 10 && text.charAt(3) == '-' && text.charAt(7) == '-' && text.replace("-", "").matches("[0-9]+"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tab helpers come in select/deselect pairs; each tab click selects its own tab and deselects
     * the other, so only one content area stays visible.
     */
    private void selectWolfpackIdTab() {
        binding.idTabUnderline.setVisibility(View.VISIBLE);
        binding.idTabTitle.setTextColor(context.getResources().getColor(R.color.colorRed));
        binding.idTabIc.setImageResource(R.drawable.friends_wolfpack_id_selected_tab_ic);
        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.sf_semibold);
        binding.idTabTitle.setTypeface(boldTypeface);

        binding.wolfpackIdContent.setVisibility(View.VISIBLE);
    }

    private void selectLocationTab() {
        binding.locationTabUnderline.setVisibility(View.VISIBLE);
        binding.locationTabTitle.setTextColor(context.getResources().getColor(R.color.colorRed));
        binding.locationTabIc.setImageResource(R.drawable.friends_location_tab_selected_ic);
        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.sf_semibold);
        binding.locationTabTitle.setTypeface(boldTypeface);

        binding.byLocationContent.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the unselected look (dark blue text, regular font) and removes the id content from
     * layout with GONE.
     */
    private void deselectWolfpackIdTab() {
        binding.idTabUnderline.setVisibility(View.GONE);
        binding.idTabTitle.setTextColor(context.getResources().getColor(R.color.colorDarkBlueText));
        binding.idTabIc.setImageResource(R.drawable.friends_wolfpack_id_unselected_tab_ic);
        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.sf_regular);
        binding.idTabTitle.setTypeface(boldTypeface);

        binding.wolfpackIdContent.setVisibility(View.GONE);
    }

    private void deselectLocationTab() {
        binding.locationTabUnderline.setVisibility(View.GONE);
        binding.locationTabTitle.setTextColor(context.getResources().getColor(R.color.colorDarkBlueText));
        binding.locationTabIc.setImageResource(R.drawable.friends_locaton_tab_unselected_ic);
        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.sf_regular);
        binding.locationTabTitle.setTypeface(boldTypeface);

        binding.byLocationContent.setVisibility(View.GONE);
    }

    /**
     * Closes the screen when the context is an Activity; otherwise the click does nothing.
     */
    private View.OnClickListener getBackButtonClick() {
        return v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    private View.OnClickListener getSettingsButtonClick() {
        return v -> {
            Intent intent = new Intent(context, DiscoverableSettingsActivity.class);
            ((Activity) context).startActivityForResult(intent, SearchDiscoverableUsersActivity.DISCOVERABLE_REQUEST_CODE);
        };
    }

    /**
     * The map picker result comes back as PLACE_PICKER_FOR_SEARCH_REQUEST and is handled at the
     * end of onActivityResult.
     */
    public View.OnClickListener getOnChooseLocationClicked() {
        return v -> {
            Intent intent = new Intent(getActivity(context), ChoosePlaceActivity.class);
            getActivity(context).startActivityForResult(intent, PLACE_PICKER_FOR_SEARCH_REQUEST);
        };
    }

    @Override
    public DiscoverableUsersAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Only the base class uses this; the places list in searchRv gets its own LinearLayoutManager
     * in the constructor.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Must be forwarded from the hosting activity. Each request code is checked in its own if, and
     * data must be non-null for the invitation and place branches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the settings screen reloads settings so the discoverable/settings
        // containers match any change.
        if (requestCode == SearchDiscoverableUsersActivity.DISCOVERABLE_REQUEST_CODE) {
            loadSettings();
        }
        // Only resultCode 1 is accepted here, not Activity.RESULT_OK. The extras must hold a
        // "message" bundle or requireNonNull throws.
        if (requestCode == INVITATION_REQUEST_CODE && resultCode == 1) {
            Bundle bundle = data.getExtras();
            String invitationMessage = Objects.requireNonNull(bundle).getString("message");
            user.setInvitationMessage(invitationMessage);
            sendInvitation(user);
            // While online, the row shows "requested" (status 2) right away; sendInvitation's
            // failure branch resets it to 0. Offline, the status is left unchanged.
            if (MyServerParams.getInstance().hasInternet()) {
                user.setFriendshipRequestStatus(2);
            }
            adapter.notifyDataSetChanged();
        }
        // Same flow for the user found by id. Here sendInvitationFromWolfpackIdTab redraws the
        // card itself, so no adapter refresh is needed.
        if (requestCode == INVITATION_REQUEST_BY_WOLFPACKID_ID && resultCode == 1) {
            Bundle bundle = data.getExtras();
            String invitationMessage = Objects.requireNonNull(bundle).getString("message");
            searchedUser.setInvitationMessage(invitationMessage);
            sendInvitationFromWolfpackIdTab(searchedUser);
            if (MyServerParams.getInstance().hasInternet()) {
                searchedUser.setFriendshipRequestStatus(2);
            }
        }
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            enableSaveButton();
            // Missing extras default to 0, and a 0 coordinate skips the reverse geocode below.
            double gotLatitude = data.getDoubleExtra("lat", 0);
            double gotLongitude = data.getDoubleExtra("lng", 0);
            String gotPlaceName = data.getStringExtra("name");

            if (gotLatitude != 0 && gotLongitude != 0) {
                MyProgressBar progressBar = new MyCustomProgressBar(context);
                progressBar.show();
                // Reverse geocodes the picked point while the progress bar is shown. Any non-null
                // address is stored in choosenAddress; a null address shows the city-not-found
                // alert.
                MyLocation.getLocationInfoAsync(context, gotLatitude, gotLongitude, (Address address) -> {
                    progressBar.hide();
                    if (address != null && TextUtils.isEmpty(address.getLocality())) {
                        choosenAddress = address;
                    } else if (address != null && !TextUtils.isEmpty(address.getLocality())) {
                        choosenAddress = address;
                    } else {
                        MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_user_settings_discoverable_city_not_found));
                    }
                });
            }
        }

        // Place chosen on the map for the search. The label falls back to the raw coordinates when
        // "placeName" is empty; for example, lat 40.5 and lng -73.9 give "40.5, -73.9".
        if (requestCode == PLACE_PICKER_FOR_SEARCH_REQUEST  && resultCode == Activity.RESULT_OK) {
                double gotLatitude = data.getDoubleExtra("lat", 0);
                double gotLongitude = data.getDoubleExtra("lng", 0);
             String placeName = data.getStringExtra("placeName");

                String latLng = gotLatitude + ", " + gotLongitude;
                if (TextUtils.isEmpty(placeName)) {
                    placeName = latLng;
                }

                // Coordinates are stored before loadDetails(1) so the new search uses them. If
                // either is 0, loadDetails does not search.
                selectedLatitude = gotLatitude;
                selectedLongitude = gotLongitude;
            // Setting the text does not start autocomplete unless the field still has focus,
            // because the watcher checks hasFocus.
            binding.searchEditText.setText(placeName);
                loadDetails(1);
            hideSearchMenu();
        }
    }



    /**
     * Registers the list-refresh receiver at most once. sendInvitation broadcasts the same action,
     * so a successful invite reloads page 1.
     */
    public void onResume() {
        if (listUpdateReceiver == null) {
            listUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loadDetails(1);
                }
            };
            context.registerReceiver(listUpdateReceiver, new IntentFilter("com.velverio.wolfpack.UpdateDiscoverableUsersList"));
        }
    }

    /**
     * Must pair with onResume: unregistering and nulling the field lets the next onResume register
     * again and avoids a leaked receiver.
     */
    public void onPause() {
        if (listUpdateReceiver != null) {
            context.unregisterReceiver(listUpdateReceiver);
            listUpdateReceiver = null;
        }
    }

    private void initContinuousScrolling()  {
        // The base class calls loadDetails with the next page number as the list scrolls.
        setContinuesScrolling(this::loadDetails);
    }

    /**
     * Radius choices in the user's unit: 10/25/50/100 miles, or 20/50/100/200 km. Each item has a
     * numeric "key" and a display "value".
     */
    private List<Map<String, String>> getRadiusListValues() {
        String[] distancesValues = new String[]{"10", "25", "50", "100"};
        if (!MyUnits.isDistanceUs(this.context)) {
            distancesValues = new String[]{"20", "50", "100", "200"};
        }

        List<Map<String, String>> values = new ArrayList<Map<String, String>>();
        for (String value : distancesValues) {
            Map<String, String> item = new HashMap<String, String>();

            // None of the listed values equals "1", so the plural miles label is always picked;
            // outside US units the kilometres label replaces it.
            String txtPostfix = value.compareTo("1") == 0 ?  this.context.getString(R.string.distance_mile) : this.context.getString(R.string.distance_miles);
            if (!MyUnits.isDistanceUs(this.context)) {
                txtPostfix =  this.context.getString(R.string.distance_kilometers);
            }


            // The key holds only the number, which loadDetails parses with Double.valueOf; the
            // label, such as "10 " followed by the miles string, is for display.
            item.put("key", value );
            item.put("value", value + " " + txtPostfix);
            values.add(item);
        }
        return values;
    }

    /**
     * Called by the results adapter. The row user is kept so onActivityResult can attach the
     * message when INVITATION_REQUEST_CODE returns.
     */
    @Override
    public void openInvitationPage(DiscoverableUser user) {
        this.user = user;
        Intent intent = new Intent(context, InviteFriendActivity.class);
        getActivity(context).startActivityForResult(intent, INVITATION_REQUEST_CODE);
    }

    /**
     * Does not store a user; the INVITATION_REQUEST_BY_WOLFPACKID_ID result uses searchedUser
     * instead.
     */
    public void openInvitationPageByWolfpackId() {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        getActivity(context).startActivityForResult(intent, INVITATION_REQUEST_BY_WOLFPACKID_ID);
    }

    /**
     * Sends a list invitation. On success it broadcasts the refresh action (picked up by the
     * receiver from onResume) and shows a toast.
     */
    private void sendInvitation(DiscoverableUser user) {
        DiscoverableUserManager.sendInvitation(context, user, jsonResponse -> {
            MyResponse response = new MyResponse(jsonResponse);
            if (response.succeed()) {
                Intent intent = new Intent("com.velverio.wolfpack.UpdateDiscoverableUsersList");
                context.sendBroadcast(intent);
                Toast.makeText(context, context.getString(R.string.friend_request_sent_success_msg), Toast.LENGTH_SHORT).show();
            } else {
                // On failure the optimistic "requested" state is rolled back to 0 and the list
                // redrawn. One specific first error code picks the discoverable-limit message; any
                // other error shows the server's text.
                user.setFriendshipRequestStatus(0);
                adapter.notifyDataSetChanged();
                if (response.getFirstErrorCode() == 11015) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_user_discoverable_limit));
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            }
        });
    }
    /**
     * Same request as sendInvitation, but the found-user card is redrawn in place instead of
     * broadcasting a list refresh.
     */
    private void sendInvitationFromWolfpackIdTab(DiscoverableUser user) {
        DiscoverableUserManager.sendInvitation(context, user, jsonResponse -> {
            MyResponse response = new MyResponse(jsonResponse);
            if (response.succeed()) {
                // Status 2 redraws the card in the "requested" style, since
                // configureFriendContainerWithModel treats any status other than 0 or 1 that way.
                user.setFriendshipRequestStatus(2);
                configureFriendContainerWithModel(user);
            } else {
                user.setFriendshipRequestStatus(0);
                configureFriendContainerWithModel(user);
                if (response.getFirstErrorCode() == 11015) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_user_discoverable_limit));
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            }
        });
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.common_gps_warning_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok_text),
                        (dialog, id) -> context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(context.getString(R.string.button_cancel),
                        (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Gets one network location fix and searches around it. Without internet it only shows an
     * alert.
     */
    public View.OnClickListener onToCurrentLocationClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyServerParams.getInstance().hasInternet()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                } else {
                    final Handler handler = new Handler();
                    // Clears the field and coordinates first, so a failed or timed-out fix leaves
                    // no earlier location behind.
                    clearLocation();

                    // Starts only when no fix is pending and no progress dialog is showing, so
                    // repeated taps do not stack listeners or timeouts.
                    if (!loadingCurrentLocation && (progressDialog == null || !progressDialog.isShowing())) {
                        loadingCurrentLocation = true;
                        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.retrieving_location_text));
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                        selectedLatitude = 0;
                        selectedLongitude = 0;


                        // Handles the first fix: it stores the coordinates, shows them as "lat,
                        // lng" text, closes the menu, searches page 1 and then stops further
                        // updates.
                        final LocationListener locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(final Location location) {
                                selectedLatitude = location.getLatitude();
                                selectedLongitude = location.getLongitude();
                                binding.searchEditText.setText(location.getLatitude() + ", " + location.getLongitude());
                                hideSearchMenu();
                                loadDetails(1);

                                progressDialog.dismiss();
                                try {
                                    // Removing the listener limits the search to one fix; any
                                    // failure while removing is only logged.
                                    locationManager.removeUpdates(this);
                                } catch (final Exception ex) {
                                    Log.d(TAG, "stop getting loc: " + ex.toString());
                                }
                                loadingCurrentLocation = false;
                                progressDialog.dismiss();
                                // Cancels the pending 15-second timeout on this handler so its
                                // error alert does not appear after a successful fix.
                                handler.removeCallbacksAndMessages(null);
                            }

                            @Override
                            public void onProviderDisabled(final String provider) {
                            }

                            @Override
                            public void onProviderEnabled(final String provider) {
                            }

                            @Override
                            public void onStatusChanged(final String provider, final int status,
                                                        final Bundle extras) {
                            }
                        };


                        // Uses NETWORK_PROVIDER with zero minimum time and distance. Without
                        // location permission, the SecurityException is logged and the timeout
                        // below later reports the failure.
                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
                                    0, locationListener);
                        } catch (SecurityException e) {
                            Log.d(TAG, "request loc: " + e.toString());
                        }


                        // Give up waiting for a location fix after 15 seconds
                        handler.postDelayed(() -> {
                            // On timeout, updates stop, the loading flag is cleared and the dialog
                            // closed, and the retrieve-location error is shown.
                            if (locationManager != null) {
                                try {
                                    locationManager.removeUpdates(locationListener);
                                } catch (Exception ex) {
                                    Log.d(TAG, "stop getting loc: " + ex.toString());

                                }
                                loadingCurrentLocation = false;
                                progressDialog.dismiss();
                                MyAlert.alertSuccessWin(context, "", context.getString(R.string.public_runs_location_retrive_error));

                            }
                        }, 15000);
                    }
                }
            }
        };
    }

    /**
     * Resets the chosen location to the "none" state that loadDetails checks for, and empties the
     * place field.
     */
    private void clearLocation() {
        selectedLatitude = 0;
        selectedLongitude = 0;
        binding.searchEditText.setText("");
    }

    /**
     * Only closes the search menu; when it is already hidden, the click does nothing.
     */
    public View.OnClickListener onBackBtnClick() {
        return v -> {

            if (binding.searchMenu.getVisibility() == View.VISIBLE) {
                hideSearchMenu();
            }
        };
    }

    public View.OnClickListener searchTfSelected() {
        return v -> {
            binding.searchMenu.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.searchImage.setImageResource(R.drawable.back_to_map_ic);
        };
    }

    /**
     * Returns from the place search menu to the results list and hides the keyboard; the context
     * must be an Activity because of the cast.
     */
    private void hideSearchMenu() {
        binding.searchMenu.setVisibility(View.GONE);
        binding.searchImage.setImageResource(R.drawable.places_ic_search);
        binding.recyclerView.setVisibility(View.VISIBLE);
        MyUX.hideKeyboard((Activity) context);

    }

    private TextWatcher getFieldTextWatcher(EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The focus check keeps setText calls made in code, after the field loses focus,
                // from triggering autocomplete.
                if (editText.hasFocus()) {
                    searchPlace(editText.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    /**
     * Debounced place autocomplete. Each call drops the pending request and schedules a new one
     * DELAY ms later, so only the last text typed within that time is sent.
     */
    private void searchPlace(String searchText) {
        final ResponseHandler placesLoadedHandler = jsonResponse -> {
            try {
                JSONObject predictions = new JSONObject(jsonResponse);
                JSONArray pl = predictions.getJSONArray("predictions");
                // The "predictions" array from the response is passed whole to the places adapter;
                // a JSON parse error is only logged and the old list stays.
                placesAdapter.setList(pl);
                placesAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.d("places error ", e.toString());
            }
        };

        // Debounce: restart the delay on every keystroke
        timer.cancel();
        // A new Timer is needed on each call because cancel() ends the old one for good.
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread; the request is moved
                        // onto the UI thread through the Activity.
                        ServerConnection connection = MyServerParams.getConnection();
                        ((Activity) context).runOnUiThread(() -> {
                            // Empty text sends no request, which covers clearLocation emptying the
                            // field while it has focus.
                            if (!searchText.isEmpty()) {
                                MyPlaces.loadAutocompletePlaces(connection, context, MyServerParams.getInstance().getConfigValue("google_api_key"),
                                        searchText, 0, 0,
                                        placesLoadedHandler);
                            }
                        });
                    }
                },
                DELAY);
    }

    /**
     * Called by the places adapter when a prediction is chosen. It shows the text at once, then
     * fetches place details to get the coordinates.
     */
    @Override
    public void onPlaceSelected(String placeId, String text) {

        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
        } else {
            final Handler handler = new Handler();
            // Coordinates are reset before the request, so a failed lookup cannot search around a
            // previous place.
            selectedLatitude = 0;
            selectedLongitude = 0;
            binding.searchEditText.setText(text);
            // The menu is closed whatever the response. Coordinates are read from
            // result.geometry.location only when status is "OK"; otherwise they stay 0.
            final ResponseHandler detailsHandler = jsonResult -> {
                hideSearchMenu();
                try {
                    final JSONObject obj = new JSONObject(jsonResult);
                    final String status = obj.getString("status");
                    if (status.equals("OK")) {
                        final JSONObject result = obj.getJSONObject("result");
                        final JSONObject geometry = result.getJSONObject("geometry");
                        final JSONObject loc = geometry.getJSONObject("location");
                        if (loc != null) {
                            selectedLatitude = loc.getDouble("lat");
                            selectedLongitude = loc.getDouble("lng");
                        }
                    }

                    // Runs for any status; when the lookup did not set coordinates, loadDetails
                    // sees 0 and sends no search.
                    loadDetails(1);

                } catch (JSONException e) {
                    Log.d("places error ", e.toString());
                }
            };

            MyPlaces.loadPlaceDetails(MyServerParams.getConnection(), context, MyServerParams.getInstance().getConfigValue("google_api_key"),
                    placeId, detailsHandler);

        }
    }

    /**
     * Lets the places adapter start a search with its own keyword through the same debounce as
     * typing.
     */
    @Override
    public void performSearch(String keyword) {
        searchPlace(keyword);
    }
}
