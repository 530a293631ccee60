/*
 * Backs a user-details screen by binding one User's profile, contact and emergency-contact data to
 * a data-binding layout, styling the friend-request button and loading that user's stats and
 * vehicle garage from the server. The constructor wires the garage pager and its page indicator,
 * then takes the user from a hosting UserDetailsActivity and passes it to setUser. setUser stores
 * the `user` field that every bindable getter and click listener reads; until a non-null user
 * arrives, getters return empty text and listeners do nothing. Asynchronous callbacks for stats,
 * vehicles, invitations, mute and unfriend write back into the shared user, binding and adapter
 * fields. Sending an invitation runs through countAccepts, which checks a server count and premium
 * status before opening the invitation page.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ContactInformationActivity;
import com.velverio.wolfpack.activities.EmergencyContactActivity;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.activities.InviteFriendActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.MyGarageAdapter;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentUserDetailsInfoBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.listeners.SendInvitationListener;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.DiscoverableUser;
import com.velverio.wolfpack.user.DiscoverableUserManager;
import com.velverio.wolfpack.user.FriendUserManager;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserStats;
import com.velverio.wolfpack.user.UserVehicles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailsInfoViewModel extends BaseObservable implements SendInvitationListener {

    /**
     * Label and hint strings that the layout reads as public fields; setStrings fills them from
     * resources at the end of the constructor.
     */
    public String txtID;
    public String userNameHint;
    public String userCountryHint;
    public String userEmailHint;
    public String phoneCodeHint;
    public String phoneHint;
    public String txtEmergencyLabel;
    public String ecInfoHint;

    /**
     * Request code passed to startActivityForResult when opening InviteFriendActivity; the host
     * activity's result handling must match this value.
     */
    private static final int INVITATION_REQUEST_CODE = 1111;
    /**
     * The fragment's host activity; several listeners cast it to Activity, so it must be one.
     */
    private Context context;
    private FragmentUserDetailsInfoBinding binding;
    /**
     * Stays null until setUser receives a non-null User; every getter and listener checks it
     * before reading fields.
     */
    private User user = null;
    /**
     * When false, getEcInfo returns the not-friend text instead of the emergency info; changed
     * only through setIsInfoVisible.
     */
    public boolean isInfoVisible = true;
    /**
     * Replaced on every phoneClick and kept so onRequestPermissionsResult can forward the system's
     * answer to the instance that asked.
     */
    private MyPermissions myPermissions;
    /**
     * Current garage pager position; the page-change listener updates it and a non-empty vehicle
     * load resets it to 0.
     */
    private int selectedMotorcyclePage = 0;
    /**
     * Swapped for a fresh adapter on every vehicle load in getMotorcycleData.
     */
    private MyGarageAdapter adapter;
    private Fragment fragment;
    private UserStats userStats;

    public UserDetailsInfoViewModel(Fragment fragment, FragmentUserDetailsInfoBinding binding) {
        this.context = fragment.getActivity();
        this.binding = binding;
        this.fragment = fragment;
        // An empty adapter and a zero-page indicator are installed first, so the pager has valid
        // state until the vehicle list arrives.
        adapter = new MyGarageAdapter(context, fragment);
        adapter.setUserDetailsMode(true);
        binding.garageList.setOffscreenPageLimit(0);
        binding.garageList.setAdapter(adapter);
        binding.pageIndicator.setNoOfPages(0);

        binding.garageList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the stored position in step with swipes so the page indicator highlights
                // the page being shown.
                selectedMotorcyclePage = position;
                binding.pageIndicator.onPageChange(selectedMotorcyclePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The user is loaded at once only when the host is UserDetailsActivity and returns a
        // non-null user; otherwise the caller must call setUser later.
        if (context instanceof UserDetailsActivity) {
            User userDetails = ((UserDetailsActivity) context).getUser_2();
            if (userDetails != null) {
                setUser(userDetails);
            }
        }
        setStrings();
    }

    /**
     * startActivityForResult is an Activity method, hence the cast; the launched intent carries no
     * extras.
     */
    @Override
    public void openInvitationPage(DiscoverableUser discoverableUser) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        ((Activity) context).startActivityForResult(intent, INVITATION_REQUEST_CODE);
    }

    /**
     * txtEmergencyLabel and ecInfoHint read the same string resource.
     */
    private void setStrings() {
        txtID = context.getString(R.string.home_user_id_pref);
        userCountryHint = context.getString(R.string.user_details_info_county_hint);
        userEmailHint = context.getString(R.string.user_details_info_email_hint);
        phoneCodeHint = context.getString(R.string.user_details_info_code_hint);
        phoneHint = context.getString(R.string.user_details_info_phone_hint);
        txtEmergencyLabel = context.getString(R.string.user_details_info_emergency_label);
        userNameHint = context.getString(R.string.user_details_info_name_hint);
        ecInfoHint = context.getString(R.string.user_details_info_emergency_label);
    }


    /**
     * Null input is ignored and the previous user is kept. Otherwise it fires the stats request,
     * styles the friend button, hides sections by privacy and friendship, loads the picture and
     * the vehicles, then calls notifyChange so all bindable getters re-read the new user.
     */
    public void setUser(final User userData) {
        if (userData == null) {
            return;
        }
        user = userData;
        // A fresh UserStats each call; the id is set only for positive user ids, and the stats
        // request below fires only when such an id was set.
        userStats = new UserStats();
        if (user.getId() > 0) {
            userStats.setUserId(user.getId());
        }

        if (userStats.getUserId() != null && userStats.getUserId() > 0) {
            ResponseHandler responseHandler = response -> {
                MyResponse jsonResponse = new MyResponse(response);
                if (jsonResponse.succeed()) {
                    // Counts are read from userStats once the request succeeds; the response
                    // itself is only checked for success here.
                    updateUserStats(userStats.getRunsCnt(), userStats.getPacksCnt());
                }
            };
            userStats.loadFullStats(context, responseHandler);
        }

        configureFriendButton();

        TextUtils.isEmpty(getState());

        // The country lookup scans the loaded entries for the one whose "key" equals the user's
        // country code and stops at the first match.
        if (user.getCountryCode() != null) {
            Countries.loadCountries(retrieveCountries -> {
                if (retrieveCountries != null) {
                    String theCountry = user.getCountryCode();
                    for (Map<String, String> element : retrieveCountries) {
                        if (element.get("key") != null) {
                            if (Objects.requireNonNull(element.get("key")).compareTo(theCountry) == 0) {
                                if (user.isProfilePrivate()) {

                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
        // The picture is loaded only for a non-empty URL; otherwise the image view is left as it
        // is.
        if (user != null && !TextUtils.isEmpty(user.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, user.getPictureUrl());
        }
        // Private profiles and private emergency contacts hide their sections independently of
        // friendship.
        if (user.isProfilePrivate()) {
            this.binding.contactInformation.setVisibility(View.GONE);
        }
        if (user.isEcPrivate()) {
            this.binding.emergencyContact.setVisibility(View.GONE);
        }
        // Anyone who is not a friend and not the signed-in user loses both sections; viewing your
        // own profile keeps them unless a privacy flag hid them.
        if (!user.getFriend() && (user.getId() != Auth.getInstance().getUser().getId())) {
            this.binding.emergencyContact.setVisibility(View.GONE);
            this.binding.contactInformation.setVisibility(View.GONE);
        }
        getMotorcycleData();
        // notifyChange rather than per-property notification, because every @Bindable getter
        // derives from the replaced user.
        notifyChange();
    }

    /**
     * Three button states: friend flag or status 1 shows the friends style, status 0 the add
     * style, and any other status the requested style. The button is hidden when the shown user is
     * the signed-in user. Called from setUser, after unfriending and after sending an invitation.
     */
    private void configureFriendButton() {
        if (user != null) {
            if (user.getFriend() || (user.getFriendshipRequestStatus() == 1)) {
                binding.requestBtnTitle.setText(context.getString(R.string.friend_status_friends));
                binding.requestBtnIc.setImageResource(R.drawable.user_is_friend_ic);
                binding.requestBtnTitle.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                binding.requestBtn.setBackgroundResource(R.drawable.friend_accepted_button_background);
            } else {
                if (user.getFriendshipRequestStatus() == 0) {
                    binding.requestBtnTitle.setText(context.getString(R.string.friend_status_add));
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

            if (user.getId() == Auth.getInstance().getUser().getId()) {
                binding.requestBtn.setVisibility(View.GONE);
            } else {
                binding.requestBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public View.OnClickListener onEmailClick() {
        return v -> {
        };
    }

    /**
     * Status 0 starts the invitation path, status 1 opens a mute/unfriend menu, and any other
     * status does nothing. Nothing happens without a user and unique id.
     */
    public View.OnClickListener onInviteClick() {
        return v -> {
            if (user != null && user.getUniqueId() != null) {
                //check discoverable
                //send invitation
                if (user.getFriendshipRequestStatus() == 0) {
                    // Invitations require the signed-in user's DISCOVERABILITY setting to equal
                    // "1"; a missing setting counts as off.
                    Map<String, String> map = Auth.getInstance().getUserSettings().toMap();
                    if (map.get("DISCOVERABILITY") != null && Objects.requireNonNull(map.get("DISCOVERABILITY")).compareTo("1") == 0) {
                        // The button is disabled for 2000 ms so repeated taps cannot start several
                        // count requests at once.
                        v.setEnabled(false);
                        new Handler().postDelayed(() -> v.setEnabled(true), 2000);
                        countAccepts();
                    } else {
                        // The dialog cannot be dismissed by back or outside taps; its single
                        // cancel button is the only way out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("To send invitations please activate social feature in application settings").setCancelable(false)
                                .setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else if (user.getFriendshipRequestStatus() == 1) {
                    PopupMenu popup = new PopupMenu(context, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.user_mute_menu, popup.getMenu());

                    // Local state changes only after the server reports success; failures show the
                    // server's error in an alert.
                    popup.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.btn_mute) {
                            //mute
                            FriendUserManager.updateMuteStatus(context, user, response -> {
                                MyResponse jsonResponse = new MyResponse(response);
                                if (jsonResponse.succeed()) {
                                    // Toggles the local mute flag: 1 becomes 0, any other value
                                    // becomes 1.
                                    user.setMuted(user.isMuted() == 1 ? 0 : 1);
                                } else {
                                    MyAlert.alertSuccessWin(context, "", jsonResponse.getError(context));
                                }
                            });
                            popup.dismiss();
                        } else if (item.getItemId() == R.id.btn_unfriend) {
                            FriendUserManager.deleteFriend(context, user, response -> {
                                MyResponse jsonResponse = new MyResponse(response);
                                if (jsonResponse.succeed()) {
                                    // After unfriending, status 0 and friend=false make
                                    // configureFriendButton show the add style again.
                                    user.setFriendshipRequestStatus(0);
                                    user.setIsFriend(false);
                                    configureFriendButton();
                                } else {
                                    MyAlert.alertSuccessWin(context, "", jsonResponse.getError(context));
                                }
                            });
                            //unfriend
                            popup.dismiss();
                        }
                        return false;
                    });
                    // Mute titles are set each time the menu opens from the current flag, so
                    // muted=1 shows "Unmute" and anything else shows "Mute".
                    for (int i = 0; i < popup.getMenu().size(); i++) {
                        MenuItem item = popup.getMenu().getItem(i);
                        if (item.getItemId() == R.id.btn_mute) {
                            if (user.isMuted() == 1) {
                                item.setTitle("Unmute");
                            } else {
                                item.setTitle("Mute");
                            }
                        }
                    }
                    popup.show();
                }
            }
        };
    }

    //fetch accepted invitations quantity
    private void countAccepts() {
        // Parses result.data[0] as a count. A signed-in premium user always reaches the invitation
        // page; others reach it only while the count is below 5, so a count of 4 opens the page
        // and 5 shows the premium popup. A failed response shows a toast; a JSON error is only
        // printed and nothing opens.
        ResponseHandler responseHandler = response -> {
            MyResponse jsonResponse = new MyResponse(response);
            if (jsonResponse.succeed()) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    JSONObject dataObj = object.getJSONObject("result");
                    JSONArray dataArr = dataObj.getJSONArray("data");


                    int limit = dataArr.getInt(0);

                    if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium()) {
                        DiscoverableUser discoverableUser = new DiscoverableUser();
                        discoverableUser.setNickname(user.getNickname());
                        discoverableUser.setId(user.getId());
                        openInvitationPage(discoverableUser);
                    } else {
                        if (limit >= 5) {
                            Payment.getInstance()
                                    .premiumUserPopup(context,
                                            context.getString(R.string.error_user_discoverable_limit),
                                            "InviteButton", "ReviewPremium_FriendInvLimit");
                        } else {
                            DiscoverableUser discoverableUser = new DiscoverableUser();
                            discoverableUser.setNickname(user.getNickname());
                            discoverableUser.setId(user.getId());
                            openInvitationPage(discoverableUser);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, "not success", Toast.LENGTH_SHORT).show();
            }
        };
        // The request body is an empty JSON object wrapped by MyRequest.dataRequestObject.
        JSONObject object = new JSONObject();
        MyServerParams.getConnection().post(
                context,
                "users/discoverables/basic/sent/accepted/invitations/count",
                MyRequest.dataRequestObject(object),
                responseHandler);
    }

    public View.OnClickListener onPhoneClick() {
        return v -> {
        };
    }


    public View.OnClickListener onEcEmailClick() {
        return v -> {
        };
    }

    public View.OnClickListener onEcPhoneClick() {
        return v -> {
        };
    }

    /**
     * Copies the raw unique id, not the dash-formatted text that getUniqueId shows.
     */
    public View.OnClickListener getCopyUserIdClick() {
        return v -> {
            if (user != null && user.getUniqueId() != null) {
                MyUX.copyToClipboard(context, user.getUniqueId());
            }
        };
    }

    /**
     * The user is serialized with User.toJson under the "userObject" extra, which
     * ContactInformationActivity must read with that key.
     */
    public View.OnClickListener getContactInformationClick() {
        return v -> {
            if (user != null && user.getUniqueId() != null) {
                Intent intent = new Intent(context, ContactInformationActivity.class);
                intent.putExtra("userObject", User.toJson(user));
                context.startActivity(intent);
            }
        };
    }

    /**
     * Same "userObject" extra as the contact screen, sent to EmergencyContactActivity.
     */
    public View.OnClickListener getEmergencyInformationClick() {
        return v -> {
            if (user != null && user.getUniqueId() != null) {
                Intent intent = new Intent(context, EmergencyContactActivity.class);
                intent.putExtra("userObject", User.toJson(user));
                context.startActivity(intent);
            }
        };
    }

    /**
     * Only a null picture URL is rejected; the URL goes to FullImageSizeActivity under "imageUrl".
     */
    public View.OnClickListener getProfileImageClick() {
        return v -> {
            if (user != null && user.getUniqueId() != null) {
                if (user.getPictureUrl() != null) {
                    Intent intent = new Intent(context, FullImageSizeActivity.class);
                    intent.putExtra("imageUrl", user.getPictureUrl());
                    ((Activity) context).startActivity(intent);
                }
            }
        };
    }

    private void emailAddressClick(String email) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        context.startActivity(intent);
    }

    /**
     * ACTION_CALL needs CALL_PHONE, so the dial runs inside the handler that MyPermissions calls
     * once the permission is held; a SecurityException at dial time is only logged.
     */
    private void phoneClick(String phone) {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        myPermissions = new MyPermissions(context, permissions);
        MyPermissions.EventHandler eventHandler = () -> {
            String uriPhone = "tel:" + phone;
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(uriPhone));
            try {
                context.startActivity(callIntent);
            } catch (SecurityException e) {
                Log.d("call err", e.toString());
            }

        };
        myPermissions.doIfHasPermissions(eventHandler);
    }

    /**
     * The host must forward permission results here, or a call waiting on a permission request
     * never proceeds.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Missing name parts become empty but the space stays: first "Ann" with a null last name gives
     * "Ann ".
     */
    @Bindable
    public CharSequence getFullName() {
        String fullName = "";
        if (user != null) {
            fullName = (user.getFirstName() != null ? user.getFirstName() : "") + " "
                    + (user.getLastName() != null ? user.getLastName() : "");
        }
        return fullName;
    }

    /**
     * The nickname is wrapped in parentheses, so "rex" becomes "(rex)"; an empty nickname gives
     * "".
     */
    @Bindable
    public CharSequence getNickname() {
        String hint = "";
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            hint = "(" + user.getNickname() + ")";
        }
        return hint;
    }

    /**
     * Shows the username as the email text.
     */
    @Bindable
    public CharSequence getEmail() {
        String email = "";
        if (user != null && user.getUsername() != null) {
            email = user.getUsername();
        }
        return email;
    }

    /**
     * Display form from MyString.divideTextWithSeparator with arguments 3 and "-".
     */
    @Bindable
    public CharSequence getUniqueId() {
        String uniqueId = "";
        if (user != null && user.getUniqueId() != null) {
            uniqueId = MyString.divideTextWithSeparator(user.getUniqueId(), 3, "-");
        }
        return uniqueId;
    }

    @Bindable
    public CharSequence getPhone() {
        if (user != null && user.getPhone() != null) {
            return MyString.fromHtml(user.getPhone());
        }
        return "";
    }

    /**
     * Adds a plus sign to the dialing code, so "44" becomes "+44".
     */
    @Bindable
    public CharSequence getPhoneCode() {
        String code = "";
        if (user != null && user.getPhoneCountryCode() != null) {
            code = "+" + user.getPhoneCountryCode();
        }
        return code;
    }

    /**
     * The state code is mapped to a name through Countries.STATE_MAP; a code missing from the map
     * gives "".
     */
    @Bindable
    public CharSequence getState() {
        String state = "";
        if (user != null && user.getStateCode() != null && Countries.STATE_MAP.containsKey(user.getStateCode())) {
            state = Countries.STATE_MAP.get(user.getStateCode());
        }
        return state;
    }

    /**
     * A private profile shows "hidden"; otherwise the result is the contact name, or "" when there
     * is no contact or the name is empty.
     */
    @Bindable
    public CharSequence getEcName() {
        if (user != null && user.isProfilePrivate()) {
            return "hidden";
        }
        String ecName = "";
        if (user != null && user.getEmergencyContact() != null) {
            ecName = user.getEmergencyContact().getEcName();
        }
        if (TextUtils.isEmpty(ecName)) {
            if (user != null && user.getEmergencyContact() != null && TextUtils.isEmpty(user.getEmergencyContact().getEcEmail())
                    && TextUtils.isEmpty(user.getEmergencyContact().getEcPhone())) {
                ecName = "";
            }
        }
        if (!TextUtils.isEmpty(ecName)) {
            return ecName;
        }
        return "";
    }

    /**
     * A private profile shows "hidden"; otherwise the contact email, or "" when absent.
     */
    @Bindable
    public CharSequence getEcEmail() {
        if (user != null && user.isProfilePrivate()) {
            return "hidden";
        }
        String ecEmail = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcEmail() != null) {
            ecEmail = user.getEmergencyContact().getEcEmail();
        }
        return ecEmail;
    }

    /**
     * Checks only the stored data, not the privacy flag, so a private profile that has an email
     * reports false while getEcEmail shows "hidden".
     */
    @Bindable
    public boolean isEcEmailEmpty() {
        if (user == null || user.getEmergencyContact() == null || TextUtils.isEmpty(user.getEmergencyContact().getEcEmail())) {
            return true;
        }
        return false;
    }

    /**
     * A private profile yields "" here rather than "hidden"; otherwise the contact phone, or ""
     * when absent.
     */
    @Bindable
    public CharSequence getEcPhone() {

        if (user != null && user.isProfilePrivate()) {
            return "";
        }
        String ecPhone = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcPhone() != null) {
            ecPhone = user.getEmergencyContact().getEcPhone();
        }
        return ecPhone;
    }

    /**
     * A private profile shows "hidden"; otherwise the contact's dialing code as stored, with no
     * "+" added.
     */
    @Bindable
    public CharSequence getEcPhoneCode() {
        if (user != null && user.isProfilePrivate()) {
            return "hidden";
        }
        String ecPhoneCode = "";
        if (user != null && user.getEmergencyContact() != null && user.getEmergencyContact().getEcPhoneCountryCode() != null) {
            ecPhoneCode = user.getEmergencyContact().getEcPhoneCountryCode();
        }
        return ecPhoneCode;
    }

    /**
     * Like isEcEmailEmpty, ignores the privacy flag and reports on the stored phone only.
     */
    @Bindable
    public boolean isEcPhoneEmpty() {
        if (user == null || user.getEmergencyContact() == null || TextUtils.isEmpty(user.getEmergencyContact().getEcPhone())) {
            return true;
        }
        return false;
    }

    /**
     * The privacy check comes first, so a private profile shows "hidden" even when isInfoVisible
     * is false.
     */
    @Bindable
    public CharSequence getEcInfo() {
        if (user != null && user.isProfilePrivate()) {
            return "hidden";
        }
        if (!isInfoVisible) {
            return context.getString(R.string.user_details_not_friend_text);
        }
        String ecInfo = "";
        if (user != null && user.getEmergencyContact() != null && !TextUtils.isEmpty(user.getEmergencyContact().getEcInfo())) {
            ecInfo = user.getEmergencyContact().getEcInfo();
        }
        return ecInfo;
    }

    /**
     * Reads user.getId(), so setUser must have run first. On success the status becomes 2, which
     * configureFriendButton renders in the requested style; on failure the button is refreshed and
     * the status reset to 0.
     */
    public void sendInvitation(String message) {
        DiscoverableUser discoverableUser = new DiscoverableUser();
        discoverableUser.setInvitationMessage(message);
        discoverableUser.setId(user.getId());
        DiscoverableUserManager.sendInvitation(context, discoverableUser, response -> {
            MyResponse jsonResponse = new MyResponse(response);
            if (jsonResponse.succeed()) {
                user.setFriendshipRequestStatus(2);
                configureFriendButton();
            } else {
                configureFriendButton();
                user.setFriendshipRequestStatus(0);
            }
        });
    }

    /**
     * Writes the counts straight into the views instead of through bindable getters.
     */
    public void updateUserStats(int runsCnt, int packCnt) {
        binding.runsCount.setText(String.valueOf(runsCnt));
        binding.packsCount.setText(String.valueOf(packCnt));
    }

    public void setIsInfoVisible(boolean visible) {
        this.isInfoVisible = visible;
    }

    /**
     * The list callback builds a new adapter each time. With 3 vehicles the indicator gets 3
     * pages, shows page 0 and is visible; with 1 the dots are hidden while their container stays
     * visible; with none the pager and its container are hidden.
     */
    public void getMotorcycleData() {
        if (user != null) {
            UserVehicles.loadList(context, user.getId(), userMotorcycleList -> {
                if (userMotorcycleList.getData().length > 0) {
                    selectedMotorcyclePage = 0;
                    binding.pageIndicator.setNoOfPages(userMotorcycleList.getData().length);
                    binding.pageIndicator.onPageChange(0);
                    if (userMotorcycleList.getData().length == 1) {
                        binding.pageIndicator.setVisibility(View.GONE);
                    } else {
                        binding.pageIndicator.setVisibility(View.VISIBLE);
                    }
                    binding.pageIndicatorContainer.setVisibility(View.VISIBLE);
                    binding.garageList.setVisibility(View.VISIBLE);

                    adapter = new MyGarageAdapter(context, fragment);
                    adapter.setUserDetailsMode(true);
                    adapter.setItems(Arrays.asList(userMotorcycleList.getData()));
                    binding.garageList.setAdapter(adapter);
                    binding.garageList.setCurrentItem(selectedMotorcyclePage);
                    this.notifyChange();

                } else {
                    binding.pageIndicator.setNoOfPages(0);
                    binding.pageIndicator.setVisibility(View.GONE);
                    binding.garageList.setVisibility(View.GONE);
                    binding.pageIndicatorContainer.setVisibility(View.GONE);


                    adapter = new MyGarageAdapter(context, fragment);
                    adapter.setUserDetailsMode(true);
                    adapter.setItems(new ArrayList<>());
                    binding.garageList.setAdapter(adapter);
                    binding.garageList.setCurrentItem(selectedMotorcyclePage);
                    this.notifyChange();

                }
            });
        }
    }

}
