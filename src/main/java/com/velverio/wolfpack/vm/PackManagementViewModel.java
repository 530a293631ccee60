/*
 * Runs the screen that creates or edits a pack. It wires the name and description fields, a
 * cropping image picker and a horizontal member list to a bound layout, then sends the collected
 * member changes to the server. setByIntent loads an existing pack, plus any member lists passed
 * back in, from JSON extras; with no pack the screen stays in create mode (pack == null). Member
 * edits build up in userList and removedUsers, and createPack or updatePack turns them into phone,
 * email, id and removed-id lists. showOnboarding must run before addActionButtons so that the Next
 * button replaces Save.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.pscinfra.utils.MySms;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackMembersActivity;
import com.velverio.wolfpack.activities.WelcomeCompletedActivity;
import com.velverio.wolfpack.adapters.PackUserHorizonralRecyclerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentPackManagementBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackContactSingleValue;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PackManagementViewModel extends TemplateViewModel implements
IPackUsersEditListener {
    /**
     * Request code used by openInviteToPackActivity when it starts the members screen for a
     * result.
     */
    public static final int MEMBERS_REQUEST_CODE = 111;
    /**
     * Pack being edited; null means create mode. If an image upload fails after a create, it is
     * set to tmpPack, so later saves take the updatePack path.
     */
    private Pack pack = null;
    /**
     * Pack returned by a successful create while its image upload is still pending; the upload
     * listener checks it to know it is finishing a creation.
     */
    private Pack tmpPack = null;
    /**
     * Phone numbers from the create request, kept so the upload listener can offer SMS invites
     * after the image upload succeeds.
     */
    private ArrayList<String> newPhones = null;
    private MyImagePicker imagePicker;
    private boolean onboarding = false; // on boarding mode
    private boolean wasJoinedToPack = false; // on boarding mode
    /**
     * Updated only by the watcher that showOnboarding installs: true while either the public id
     * field or the name field holds text.
     */
    private boolean packNameEntered = false; // pack name entered (on boarding mode)
    /**
     * Turns true 500 ms after construction. Until then, text changes, such as setByIntent filling
     * the fields, do not enable Save.
     */
    private boolean formFilled = false;
    /**
     * Set by updatePack when the current user's id is among the removals, and returned to the
     * caller as the "deletedMyself" result extra.
     */
    private boolean deletedMyself = false;
    /**
     * Used only as the figure after the slash in the description counter, e.g. "12 / 1000".
     */
    public int descriptionMaxCount = 1000;

    public String txtDefaultPackName;
    public String txtPackDescHint;
    public String txtMembers;
    public String txtDescription;
    public String txtID;
    public String txtPackID;
    public String txtAddPeopleToPack;
    public String txtMembersCount;
    public String txtUserSearchHint;
    public String txtBrowse;

    private TextView btnSave;

    private ContentPackManagementBinding binding;
    private PackUserHorizonralRecyclerAdapter usersAdapter;
    /**
     * Members shown in the list. Entries added in this session carry an edit type, which tells
     * createPack and updatePack how to send them.
     */
    private ArrayList<EditPackUser> userList = new ArrayList<>();
    /**
     * Members removed through onUserRemoved or restored from the "removedUsers" extra. It can hold
     * repeats, which are collapsed when request ids are built.
     */
    private ArrayList<EditPackUser> removedUsers = new ArrayList<>();

    public PackManagementViewModel(Context context, ContentPackManagementBinding binding) {
        super(context);
        this.binding = binding;

        // While a finger is on the description field, the parent is told not to intercept touches,
        // so the multi-line field scrolls instead of its container; ACTION_UP releases this.
        // Returning false lets the field handle the event as usual.
        binding.packDescription.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.pack_description) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }

            return false;
        });

        // The picker edits the pack photo view. Instant update is turned off below, so in create
        // mode the cropped image is held until the pack exists.
        imagePicker = new MyImagePicker(this.context, binding.packPhoto, -102); // request code
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setProgressLayout(((Activity)this.context).findViewById(R.id.image_progress));
        // Any tap on the image enables Save. Returning false stops the picker from opening while
        // the progress overlay is visible.
        imagePicker.setBeforeImageClickListener(new MyImagePicker.IBeforeImageClicked() {
            @Override
            public boolean beforeImageClick() {
                enableSaveButton();
                return !new MyCustomProgressBar(context).isVisible();
            }
        });

        // The token header is read once, here. If the user is not logged in at construction, image
        // uploads carry no token.
        Map<String, String> headers = new HashMap<>();
        if(Auth.getInstance().isLogged()) {
            headers.put("token", Auth.getInstance().getToken());
        }
        // Handles the server reply to an image upload. On success the returned pack is parsed. If
        // the upload followed a create (tmpPack set), the screen either asks about SMS invites for
        // the new phones or closes with RESULT_OK. Parse errors are only logged.
        MyServerImageUploader.ImageUploadedListener imageUploadedListener = new MyServerImageUploader.ImageUploadedListener() {
            @Override
            public void onImageUploaded(String resp) {
                MyResponse res = new MyResponse(resp);
                if(res.succeed()) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    Pack pack1 = null;
                    try {
                        pack1 = objectMapper.readValue(res.getDataStr(), Pack.class);
                        // Replaces the pack only in edit mode; in create mode pack stays null
                        // here.
                        if(pack != null)
                            pack = pack1;
                        if(tmpPack != null) {
                            if (newPhones != null && newPhones.size() > 0) {
                                askToSendSmsToContacts(newPhones, pack1.getPublicId());
                            } else {
                                getActivity(context).setResult(Activity.RESULT_OK, new Intent());
                                getActivity(context).finish();
                            }
                        }
                    } catch (Exception ex) {
                        Log.d("profile image error", ex.toString());
                    }
                } else {
                    // In create mode the pack already exists without its image. After the error,
                    // the screen switches to edit mode on tmpPack and turns on instant update, so
                    // the next pick uploads straight away.
                    if(pack != null) { // uploading for current pack
                        MyAlert.alertSuccessWin(context, "", res.getError(context));
                    } else { // uploading for created pack
                        MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_pack_created_without_image));
                        pack = tmpPack;
                        setTitle(context.getString(R.string.pack_edit_title));
                        imagePicker.setInstantUpdate(true);
                    }
                }
            }
        };

        // The "packId" request parameter is not known yet. setByIntent adds it in edit mode, and
        // createPack adds it once the server returns the new id.
        imagePicker.setApiUploadParams(
            MyServerParams.getConnection(),
            "pack/edit/pack-image",
            headers,
            binding.cropImageBlock,
            imageUploadedListener
        );
        imagePicker.setCropable(true);
        imagePicker.setInstantUpdate(false);

        // Uses the same group size of 3 and "-" separator that setByIntent uses to format
        // txtPackID.
        binding.publicPackId.setGroupFormat(3, "-");

        setStrings();
        binding.packName.addTextChangedListener(editTextWatcher(binding.packName));
        binding.packDescription.addTextChangedListener(editTextWatcher(binding.packDescription));

        // Starts the 500 ms delay after which text edits may enable Save.
        setFormFilled();
        // Built with creator id 0 because no pack is known yet; setByIntent rebuilds it once the
        // pack is parsed.
        initPackUsersList();
    }

    /**
     * txtDefaultPackName is set here only for a logged-in user with a first name; otherwise it
     * stays null unless setByIntent sets it to the pack name.
     */
    private void setStrings() {
        if(Auth.getInstance().getUser() != null && Auth.getInstance().getUser().getFirstName() != null)
            txtDefaultPackName = context.getString(R.string.create_pack_default_name_android);
        txtPackDescHint = context.getString(R.string.create_pack_description_hint);
        txtMembers = context.getString(R.string.pack_create_edit_members_text);
        txtID = context.getString(R.string.txt_pack_public_id_label);

        txtAddPeopleToPack = context.getString(R.string.pack_create_add_people_to_pack_text_android);
        txtDescription = context.getString(R.string.txt_description);
        txtBrowse = context.getString(R.string.txt_browse);
        txtUserSearchHint = context.getString(R.string.create_pack_user_search_hint);

    }

    /**
     * Copies the current members, including unsaved additions, into the pack as a PackUser array
     * and sends the pack as JSON. The members screen therefore starts from this session's state.
     * "onboarding" is added only when true, and the result comes back under MEMBERS_REQUEST_CODE.
     */
    private void openInviteToPackActivity(Pack pack) {
        Intent intent = new Intent(context, PackMembersActivity.class);

        Integer packId = pack.getId();
        PackUser packUsers[] = new PackUser[userList.size()];
        for(int i=0; i< userList.size(); i++)
            packUsers[i] = userList.get(i).getPackUser();

        pack.setMembers(packUsers);
        intent.putExtra("packAdded", true);
        intent.putExtra("packId", packId);
        intent.putExtra("packJson", Pack.toJson(pack));
        if(onboarding)
            intent.putExtra("onboarding", true);

        Activity activity = getActivity(context);
        activity.startActivityForResult(intent, MEMBERS_REQUEST_CODE);
    }

    /**
     * With "packJson" the screen enters edit mode. If instanceStateSaved is false, the fields,
     * photo, title and picker's packId are filled from the pack; if it is true, the restored views
     * keep the user's text and Save is enabled instead. A "packUsers" extra, as returned by the
     * members screen, takes priority over pack.getMembers() for both the list and the count.
     * Without "packJson", the list is replaced only when "packUsers" is present.
     */
    public void setByIntent(Intent intent, boolean instanceStateSaved) {
        ObjectMapper objectMapper = new ObjectMapper();
        String packJson = intent.getStringExtra("packJson");
        if(packJson != null) {
            try {
                pack = objectMapper.readValue(packJson, Pack.class);
                if (!instanceStateSaved) {
                    binding.packName.setText(pack.getName());
                    binding.packDescription.setText(pack.getDescription());
                    txtDefaultPackName = pack.getName();
                    if (!TextUtils.isEmpty(pack.getPictureUrl())) {
                        MyImageLoader.loadIntoImageView(binding.packPhoto, pack.getPictureUrl());
                    }
                    setTitle(context.getString(R.string.pack_edit_title));
                    imagePicker.setInstantUpdate(true);
                    imagePicker.addReqParam("packId", String.valueOf(pack.getId()));
                } else {
                    enableSaveButton();
                }
                // Rebuilt now so the adapter gets the real creator id rather than 0.
                initPackUsersList();

                String packUserJson = intent.getStringExtra("packUsers");
                ArrayList<EditPackUser> packUsers = packUserJson == null ? null : objectMapper.readValue(packUserJson, new TypeReference<ArrayList<EditPackUser>>() {});

                // A private pack shows a label in place of its id and blanks the id caption.
                if(pack.isPrivate()) {
                    txtPackID = context.getString(R.string.txt_private);
                    txtID = "";
                } else {
                    txtPackID = MyString.divideTextWithSeparator(pack.getPublicId(), 3, "-");
                }
                // The count uses the same source as the list filled below, so the two match.
                txtMembersCount = String.valueOf(packUsers == null ? pack.getMembers().length : packUsers.size());
                userList.clear();

                if(packUsers != null) {
                    userList.addAll(packUsers);
                } else {
                    userList.addAll(EditPackUser.getPackUsersList(pack.getMembers()));
                }
                usersAdapter.setItems(userList);

                // Appended without clearing first, so a repeated call adds the same members again;
                // the id building in createPack and updatePack collapses the repeats.
                packUserJson = intent.getStringExtra("removedUsers");
                if(packUserJson != null) {
                    removedUsers.addAll(objectMapper.readValue(packUserJson, new TypeReference<ArrayList<EditPackUser>>() {}));
                }
            } catch (Exception ex) {
                // Any parse failure in this block shows a generic error, and the steps after the
                // failing line are skipped.
                MyAlert.alertUnknownError(context);
            }
        } else {
            // Create mode: a parse failure is only printed, and the current list is left
            // unchanged.
            String packUserJson = intent.getStringExtra("packUsers");
            ArrayList<EditPackUser> packUsers = null;
            try {
                packUsers = packUserJson == null ? null : objectMapper.readValue(packUserJson, new TypeReference<ArrayList<EditPackUser>>() {
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(packUsers != null) {
                userList.clear();
                userList.addAll(packUsers);
                usersAdapter.setItems(userList);
            }
        }
    }

    /**
     * Creates a new adapter on each call. This view model is its edit listener, so list removals
     * arrive in onUserRemoved.
     */
    private void initPackUsersList() {
        binding.rvPackUsers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        int packCreatorId = pack != null ? pack.getCreatorId() : 0;
        usersAdapter = new PackUserHorizonralRecyclerAdapter(context, this, packCreatorId);
        binding.rvPackUsers.setAdapter(usersAdapter);
        usersAdapter.setItems(userList);
    }

    /**
     * Sets onboarding mode, shows both onboarding blocks and puts one watcher on the public id and
     * name fields. notifyChange fires only when packNameEntered flips, so bindings on
     * isPackNameEntered refresh once per change rather than on every keystroke.
     */
    public void showOnboarding() {
        onboarding = true;
        binding.onboardingBottomBlock.setVisibility(View.VISIBLE);
        binding.onboardingTopBlock.setVisibility(View.VISIBLE);


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(binding.publicPackId.getText()) && TextUtils.isEmpty(binding.packName.getText())) {
                    if(packNameEntered) {
                        packNameEntered = false;
                        notifyChange();
                    }
                } else if(!packNameEntered) {
                    packNameEntered = true;
                    notifyChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        binding.publicPackId.addTextChangedListener(watcher);
        binding.packName.addTextChangedListener(watcher);
    }

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    /**
     * With no pack, a blank Pack is passed, so the members screen still receives a "packJson"
     * extra.
     */
    public View.OnClickListener onUserBrowseClicked() {
        return v -> {
            if(pack != null) {
                openInviteToPackActivity(pack);
            } else {
                openInviteToPackActivity(new Pack());
            }

        };
    }

    /**
     * Hides the keyboard before running the activity's back handling.
     */
    private View.OnClickListener onBackPressed() {
        return v -> {
            MyUX.hideKeyboard((Activity) context);
            ((Activity) context).onBackPressed();
        };
    }

    /**
     * Makes a tap anywhere in the description area focus the field and open the keyboard.
     */
    public View.OnClickListener onDescriptionAreaClicked() {
        return v -> {
            binding.packDescription.requestFocus();
            MyUX.showKeyboard(getActivity(context));
        };
    }

    /**
     * Handler for Save. It does nothing while the progress overlay is visible, and shows an alert
     * while the picker's uploader reports an upload in progress. The first-create milestone is
     * recorded once per install through a shared preference flag; this happens before the request
     * runs, and edits also trigger it. A pack with a non-zero id is updated; otherwise a new one
     * is created.
     */
    private View.OnClickListener onBottomButtonClick() {
        return v -> {
            MyUX.hideKeyboard((Activity) context);
            if(new MyCustomProgressBar(context).isVisible()) {
                return;
            }
            if(imagePicker != null && imagePicker.getUploader() != null && imagePicker.getUploader().isInProcess()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_image_is_uploading));
                return;
            }

            // Track a milestone
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Event_FirstPackCreate", false)) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Event_FirstPackCreate", true).apply();
                sendEventToAnalytics("Milestones", "FirstPackCreate");
            }

            if(pack != null && pack.getId() != 0) {
                updatePack();
            } else {
                createPack();
            }
        };
    }

    /**
     * Handler for Next in onboarding. It applies the same guards as Save, then opens the completed
     * screen with both flags false; it does not call createPack.
     */
    public View.OnClickListener onBoardingButtonClick() {
        return v -> {
            if(new MyCustomProgressBar(context).isVisible()) {
                return;
            }
            MyUX.hideKeyboard((Activity) context);
            if(imagePicker != null && imagePicker.getUploader() != null && imagePicker.getUploader().isInProcess()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_image_is_uploading));
                return;
            }
            Intent intent = new Intent(context, WelcomeCompletedActivity.class);
            intent.putExtra("onboarding", false);
            intent.putExtra("joinedPack", false);

            context.startActivity(intent);
        };
    }

    /**
     * In onboarding with nothing entered, validation is skipped and the default name is used, with
     * no description or picture. Otherwise the trimmed name must be non-empty. Success is handled
     * in the response handler below.
     */
    private void createPack() {
        String packName;
        Pack pack = new Pack();
        if(this.onboarding && !packNameEntered) {
            packName = context.getString(R.string.create_pack_default_name_android);
        } else {
            if(!checkForm()) {
                return;
            }
            packName = binding.packName.getText() == null ? "" : binding.packName.getText().toString().trim();
            pack.setDescription(binding.packDescription.getText() == null ? "" : binding.packDescription.getText().toString().trim());
            if(imagePicker != null && imagePicker.getImageUrl() != null)
                pack.setPictureUrl(imagePicker.getImageUrl());
        }
        pack.setName(packName);
        pack.setAllowJoin(1);
        ArrayList<String> phones = new ArrayList<>();
        ArrayList<String> emails = new ArrayList<>();
        ArrayList<Integer> userIds = new ArrayList<>();
        ArrayList<Integer> removedUserIds = new ArrayList<>();

        // Only entries with an edit type are sent, so existing members with a null type are
        // skipped. An email addition sends the alternate email, a phone addition the phone number,
        // and an id addition the user id.
        for(EditPackUser user : userList) {
            if(user.getEditUserType() != null) {
                switch (user.getEditUserType()) {
                    case ADDED_BY_EMAIL:
                        emails.add(user.getPackUser().getUser().getAlternateEmail());
                        break;
                    case ADDED_BY_PHONE:
                        phones.add(user.getPackUser().getUser().getPhone());
                        break;
                    case ADDED_BY_ID:
                        userIds.add(user.getPackUser().getUser().getId());
                        break;
                    default:
                        break;
                }
            }
        }

        // Removed ids are deduplicated; a member removed twice across round trips to the members
        // screen is sent once.
        for(EditPackUser user : removedUsers) {
            if(!removedUserIds.contains(user.getPackUser().getUser().getId())) {
                removedUserIds.add(user.getPackUser().getUser().getId());
            }
        }

        // On success Save is disabled so the pack cannot be created twice, and the picker gets the
        // new packId. If a cropped image is waiting and the name step applies, tmpPack and
        // newPhones are stored and the upload listener completes the flow. Otherwise the screen
        // asks about SMS for phone invites or closes with RESULT_OK.
        ResponseHandler rh = resp -> {
            MyResponse res = new MyResponse(resp);
            if(res.succeed()) {
                try {
                    disableSaveButton();
                    Pack createdPack = new ObjectMapper().readValue(res.getDataStr(), Pack.class);
                    imagePicker.addReqParam("packId", String.valueOf(createdPack.getId()));
                    if(!imagePicker.isInstantUpdate() && imagePicker.getCroppedBitmap() != null && (packNameEntered || !onboarding)) {
                        this.tmpPack = createdPack;
                        this.newPhones = phones;

                        imagePicker.uploadCroppedImageToServer();
                    } else {
                        if(phones.size() > 0) {
                            askToSendSmsToContacts(phones, createdPack.getPublicId());
                        } else {
                            getActivity(context).setResult(Activity.RESULT_OK, new Intent());
                            getActivity(context).finish();
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged, and the activity stays open.
                    Log.d("pack parsing error", ex.toString());
                }
            } else {
                MyAlert.alertSuccessWin(context, "", res.getError(context));
            }
        };

        pack.create(context, rh, phones, emails, userIds, removedUserIds);
    }

    /**
     * Validates the name, copies the name, description and any picked image URL into the pack, and
     * builds the same add lists as createPack. A removed id is skipped if it was re-added by id in
     * this session. For example, member 7 removed and then added back by id goes only into
     * userIds.
     */
    private void updatePack() {
        if(!checkForm()) {
            return;
        }

        String packName = binding.packName.getText() == null ? "" : binding.packName.getText().toString().trim();
        pack.setName(packName);
        String description = binding.packDescription.getText() == null ? "" : binding.packDescription.getText().toString().trim();
        pack.setDescription(description);
        if(imagePicker != null && imagePicker.getImageUrl() != null)
            pack.setPictureUrl(imagePicker.getImageUrl());

        ArrayList<String> phones = new ArrayList<>();
        ArrayList<String> emails = new ArrayList<>();
        ArrayList<Integer> userIds = new ArrayList<>();
        ArrayList<Integer> removedUserIds = new ArrayList<>();

        for(EditPackUser user : userList) {
            if(user.getEditUserType() != null) {
                switch (user.getEditUserType()) {
                    case ADDED_BY_EMAIL:
                        emails.add(user.getPackUser().getUser().getAlternateEmail());
                        break;
                    case ADDED_BY_PHONE:
                        phones.add(user.getPackUser().getUser().getPhone());
                        break;
                    case ADDED_BY_ID:
                        userIds.add(user.getPackUser().getUser().getId());
                        break;
                    default:
                        break;
                }
            }
        }

        for(EditPackUser user : removedUsers) {
            int id = user.getPackUser().getUser().getId();
            if(!removedUserIds.contains(id) && !userIds.contains(id)) {
                removedUserIds.add(id);
                if(Auth.getInstance().getUser().getId() == id)
                    deletedMyself = true;
            }
        }

        // The result is handled only when the context is an Activity. Phone invites lead to the
        // SMS prompt; otherwise the activity closes, returning deletedMyself to the caller.
        ResponseHandler rh = resp -> {
            MyResponse res = new MyResponse(resp);
            if(res.succeed()) {
                if (context instanceof Activity) {
                    if(phones.size() > 0) {
                        askToSendSmsToContacts(phones, pack.getPublicId());
                    } else {
                        getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
                        getActivity(context).finish();
                    }
                }
            } else {
                MyAlert.alertSuccessWin(context, "", res.getError(context));
            }
        };

        pack.update(context, rh, phones, emails, userIds, removedUserIds);
    }

    /**
     * Checks only that the trimmed name is non-empty, and shows the error on the name field when
     * it is not.
     */
    private boolean checkForm() {
        boolean formIsValid = true;
        String packName = binding.packName.getText() == null ? "" : binding.packName.getText().toString().trim();
        if(TextUtils.isEmpty(packName)) {
            binding.packName.setError(context.getString(R.string.error_pack_name));
            formIsValid = false;
        }

        return formIsValid;
    }

    @Bindable
    public boolean isPackNameEntered() {
        return packNameEntered;
    }

    /**
     * Looks up a pack by its public id and, if the reply parses to a pack, asks the user to
     * confirm joining it.
     */
    private void checkPackPublicId(String publicId) {

        ResponseHandler rh = response -> {
            MyResponse res = new MyResponse(response);

            if(res.succeed()) {
                Pack pack = Pack.fromJson(res.getDataStr());
                if(pack != null) {
                    confirmPublicIdDialog(pack);
                } else {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
                }
            } else {
                MyAlert.alertSuccessWin(context, "", res.getError(context));
            }
        };

        Pack.getByPublicId(context, publicId, rh);
    }

    /**
     * The positive button sends the self-join request and closes the dialog at once; the reply
     * arrives later. After a successful join, an empty creation form sends the user to the
     * completed screen as a joined member. Otherwise a toast confirms the join and the id field is
     * cleared, so the user can still create their own pack.
     */
    private void confirmPublicIdDialog(Pack pack) {
        if(pack == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.block_pack_confirm_public_id, null);

        TextView packName = v.findViewById(R.id.pack_name);
        packName.setText(MyString.fromHtml("<b>" + (pack.getName() == null ? "" : pack.getName()) + "</b>"));

        builder.setView(v);
        builder.setPositiveButton(context.getString(R.string.pack_confirm_positive_button_text), (dialog, which) -> {
            ResponseHandler rh = response -> {
                MyResponse res = new MyResponse(response);
                if(res.succeed()) {
                    if(!isPackCreationFormFilled()) {
                        Intent intent = new Intent(context, WelcomeCompletedActivity.class);
                        intent.putExtra("onboarding", true);
                        intent.putExtra("joinedPack", true);

                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, context.getString(R.string.pack_public_id_join_success_msg), Toast.LENGTH_SHORT).show();
                        binding.publicPackId.setText("");
                        wasJoinedToPack = true;
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", res.getError(context));
                }
            };
            pack.selfAddToPackByPublicId(context, rh);

            dialog.dismiss();
        });
        builder.setNegativeButton(context.getString(R.string.pack_confirm_negative_button_text), (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }

    /**
     * The form counts as filled if a cropped image is waiting for upload, or failing that, if the
     * name field has text.
     */
    private boolean isPackCreationFormFilled() {
        if(!imagePicker.isInstantUpdate() && imagePicker.getCroppedBitmap() != null) {
            return true;
        } else {
            return !TextUtils.isEmpty(binding.packName.getText());
        }
    }

    public Pack getPack() {
        return pack;
    }

    /**
     * Must run after showOnboarding to pick the right button. Save starts disabled; edits after
     * the delay, image taps and member removals enable it.
     */
    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
        if(!onboarding) {
            btnSave = addRightActionButton(context.getString(R.string.save_button_text), onBottomButtonClick());
            disableSaveButton();
        } else {
            addRightActionButton(context.getString(R.string.next_button_text_android), onBoardingButtonClick());
        }
    }

    /**
     * btnSave stays null in onboarding mode, so this and disableSaveButton then do nothing.
     */
    private void enableSaveButton() {
        if(btnSave != null) {
            btnSave.setEnabled(true);
            btnSave.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
        }
    }

    private void disableSaveButton() {
        if(btnSave != null) {
            btnSave.setEnabled(false);
            btnSave.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
        }
    }

    /**
     * Runs on a timer, so the first text events from filling the form do not count as user edits.
     */
    private void setFormFilled() {
        MyTimer.executeWithDelay(() -> formFilled = true, 500);
    }

    /**
     * Both buttons close the activity with RESULT_OK and the deletedMyself extra. The positive
     * button first opens the SMS app with a draft for the given phones, replacing
     * [[PACK_PUBLIC_ID]] with the id grouped by threes with dashes.
     */
    private void askToSendSmsToContacts(ArrayList<String> phones, String publicPackId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(context.getString(R.string.pack_create_invite_via_sms_error));
        dialogBuilder.setPositiveButton(context.getString(R.string.pack_create_draft_sms_text), (dialog, which) -> {
            String draftSms = context.getString(R.string.pack_invite_contacts_draft_sms_msg)
                    .replace("[[PACK_PUBLIC_ID]]", MyString.divideTextWithSeparator(publicPackId, 3, "-"));
            MySms.startSmsAppAndDraftMessage(context, phones, draftSms);

            dialog.dismiss();

            getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
            getActivity(context).finish();
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
            dialog.dismiss();
            getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
            getActivity(context).finish();
        });
        dialogBuilder.create().show();
    }

    /**
     * Dims the watched field to half opacity while it is empty. After the startup delay, any
     * change enables Save. For the description field it also refreshes the counter, e.g. 250
     * characters shows "250 / 1000".
     */
    private TextWatcher editTextWatcher(View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0) {
                    v.setAlpha(1);
                } else {
                    v.setAlpha(0.5f);
                }
                if(formFilled) {
                    enableSaveButton();
                }
                if(v.getId() == R.id.pack_description)
                    binding.txtEditPackTextCount.setText(s.length() + " / " + descriptionMaxCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * True while no pack has been loaded, or while a create is still waiting for its image upload.
     */
    @Bindable
    public boolean getIsCreateMode() {
        return pack == null;
    }

    @Override
    public void onUserRemovedFromContacts(PackContactSingleValue contact, String type) {

    }

    @Override
    public void onUserAddedFromContacts(PackContactSingleValue contact, String type) {

    }
    /**
     * Moves the member at pos from the list to removedUsers; pos must be a valid index into
     * userList. The adapter is refreshed and Save is enabled.
     */
    @Override
    public void onUserRemoved(int pos) {
        removedUsers.add(userList.get(pos));
        userList.remove(pos);
        usersAdapter.setItems(userList);
        enableSaveButton();
    }

    /**
     * Same as tapping browse: the members screen opens with the current list.
     */
    public void openAddMembersActivity() {
        onUserBrowseClicked().onClick(null);
    }
}
