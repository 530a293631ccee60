/*
 * Runs the screen for choosing a pack's members: it keeps a working member list in userList, shown
 * as a horizontal strip, and lets the user add people from phone contacts, from friends, by a
 * typed email or by an eight-digit id, while recording removals. Phone contacts and friends are
 * merged in contactItems and shown in the vertical list, and the listener methods here edit
 * userList and enable the save button. initData creates usersAdapter and loads the pack, and
 * addActionButtons creates btnSave, so both must run before any add or remove callback. Saving
 * either sends the changes to the server through updatePack, when opened from the pack people tab,
 * or returns them to the caller as JSON extras.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.utils.MySms;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackMembersActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.adapters.PackChosenContactListAdapter;
import com.velverio.wolfpack.adapters.PackContactAdapter;
import com.velverio.wolfpack.adapters.PackUserHorizonralRecyclerAdapter;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentPackMembersBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackContactSingleValue;
import com.velverio.wolfpack.pack.PackContactsList;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.FriendUserManager;
import com.velverio.wolfpack.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both list adapters are given this object as their listener, which is how the add and remove
 * callbacks below are reached.
 */
public class PackMembersViewModel extends TemplateViewModel implements IPackUsersEditListener {
    private Context context;
    private ContentPackMembersBinding binding;
    private PackContactAdapter adapter;
    public String txtSearchResults;
    public String txtUserSearchHint;
    /**
     * Holds phone contacts (stored in loadData) and friends (stored in loadFriendsList)
     * separately; getUnifiedData returns both together and is what the list shows when the search
     * text is empty.
     */
    private PackContactsList contactItems = new PackContactsList();
    private PackChosenContactListAdapter contactListAdapter;
    private boolean contactListActive = false;
    private boolean friendsListActive = false;
    /**
     * Set true only once loadData has stored the contacts; the search and plus click handlers
     * check it to decide whether to ask the activity for contact permission first.
     */
    private boolean haveContactList = false;
    private BroadcastReceiver friendsListUpdateReceiver = null;
    /**
     * Pack id from the "packId" extra, 0 when absent; passed to the contact loader.
     */
    private int packId;
    private Pack activePack;
    private PackUserHorizonralRecyclerAdapter usersAdapter;
    /**
     * Working member list. New members go to index 0 when the list is empty or the pack id is 0,
     * otherwise to index 1, so the first loaded member stays in front.
     */
    private ArrayList<EditPackUser> userList = new ArrayList<>();
    /**
     * Keyed by username; onUserRemoved drops the removed member's key.
     */
    private Map<String, PackContactSingleValue> addedContacts = new HashMap<>();
    /**
     * Members taken out during this session; returned as the "removedUsers" extra, or turned into
     * ids to remove in updatePack.
     */
    private ArrayList<EditPackUser> removedContacts = new ArrayList<>();
    private TextView btnSave;
    /**
     * Read from the intent; picks the save behaviour, the back behaviour and the save button
     * label.
     */
    private boolean isFromPpackPeopleTab;
    /**
     * Set by updatePack when the signed-in user's id is among the ids being removed, and returned
     * to the caller as the "deletedMyself" extra.
     */
    private boolean deletedMyself = false;

    public PackMembersViewModel(Context context, ContentPackMembersBinding binding) {
        super(context);
        this.context = context;
        // The contact adapter reports checks and unchecks back through this view model.
        adapter = new PackContactAdapter(context, this);
        this.binding = binding;
        // The search listeners call performSearch, which uses adapter, so adapter has to exist
        // before this call.
        activateSearchWidget();
        contactListAdapter = new PackChosenContactListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setStrings();
    }

    /**
     * Fills the public hint and result-label fields from string resources.
     */
    private void setStrings(){
        txtUserSearchHint = context.getString(R.string.create_pack_user_search_hint);
        txtSearchResults = context.getString(R.string.txt_search_result);

    }

    /**
     * Reads the pack id, the people-tab flag and the pack JSON from the intent; when activePack
     * ends up null, the screen runs in create mode with an empty member list.
     */
    public void initData(Intent intent){
        this.packId = intent.getIntExtra("packId", 0);
        this.isFromPpackPeopleTab = intent.getBooleanExtra("isFromPpackPeopleTab", false);
        this.activePack = Pack.fromJson(intent.getStringExtra("packJson"));
        // Starts loading friends; their entries join contactItems when the loader calls back.
        setFriendsData();
        // Must come before the member copy below, which calls usersAdapter.setItems.
        initPackUsersList();
        if(activePack != null && activePack.getMembers() != null){
            userList.addAll(EditPackUser.getPackUsersList(activePack.getMembers()));
            usersAdapter.setItems(userList);
            adapter.setExistingUsers(userList);
            adapter.notifyDataSetChanged();
        }
        // A missing pack or an id of 0 means the pack is not created yet; the same id test decides
        // where new members are inserted.
        if(activePack == null || activePack.getId() == 0){
            setTitle(context.getString(R.string.pack_create_title));
        }else{
            setTitle(context.getString(R.string.pack_edit_title));
        }
    }

    private void initPackUsersList(){
        binding.rvPackUsers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The creator id, or 0 when there is no pack, is handed to the strip's adapter.
        int activeUser = 0;
        if(activePack != null){
            activeUser = activePack.getCreatorId();
        }
        usersAdapter = new PackUserHorizonralRecyclerAdapter(context, this, activeUser);
        binding.rvPackUsers.setAdapter(usersAdapter);
        // userList is still empty here; initData calls setItems again after filling it.
        usersAdapter.setItems(userList);
    }

    /**
     * Loads phone contacts for packId and, in the callback, copies them into contactItems, redraws
     * the list and marks the contacts as available.
     */
    public void loadData(boolean getContactsList) {
        PackContactsList.loadFromContactList(context, packId, (PackContactsList packContactsList) -> {

            ArrayList<String> names = new ArrayList<>();
            Map<String, PackContactSingleValue> nameToModelMap = new HashMap<>();

            ArrayList<PackContactSingleValue> packContactSingleValueList = new ArrayList<>();
            for (PackContactSingleValue packContactSingleValue : packContactsList.getData()) {
                String valueToShow = packContactSingleValue.getValue();
                String prefix = packContactSingleValue.getName();

                // Append the name when it differs from the value
                if (prefix != null && !prefix.toLowerCase().equals(valueToShow.toLowerCase())) {
                    // E.g. value "555 0100" with name "Ann" becomes "555 0100 -- Ann"; a name
                    // equal to the value, ignoring case, is not appended. The value must be
                    // non-null whenever a name is present, since both are lowercased.
                    valueToShow = valueToShow + " -- " + prefix;
                }

                names.add(valueToShow);
                nameToModelMap.put(valueToShow, packContactSingleValue);

                // Add PackContactSingleValue object to list
                packContactSingleValueList.add(packContactSingleValue);
            }

            // Update PackContactsList with the data
            contactItems.setData(packContactSingleValueList.toArray(new PackContactSingleValue[0]));

            // Set items to the adapter
            setItems();
            // Set only after the data is stored, so the click handlers never open an empty contact
            // screen from this flag.
            haveContactList = true;
            // When the caller asks for it, the full-screen contact list opens as soon as the data
            // is in.
            if(getContactsList){
                showFullScreenContactList();
            }
        });
    }

    private void loadFriendsList(){
            // Each friend becomes a type-3 entry whose value is the alternate email, falling back
            // to the phone when the email is null. The entry carries a PackUser wrapping the
            // friend, so addUserInList adds it as ADDED_BY_ID.
            FriendUserManager.loadFriendsList(context, new FriendUserManager.ListLoader() {
                @Override
                public void onLoad(List<FriendUser> userList) {
                    List<PackContactSingleValue> userListDemo = new ArrayList<>();
                    // If adapter or the friend list is null, the callback does nothing.
                    if (adapter != null && userList != null) {
                        for (FriendUser friendUser : userList) {
                            PackUser packUser = new PackUser();
                            packUser.setUser(friendUser);
                            PackContactSingleValue packContact = new PackContactSingleValue();
                            packContact.setType(3);
                            packContact.setName(friendUser.getFullName());
                            packContact.setValue(friendUser.getAlternateEmail() != null ? friendUser.getAlternateEmail() : friendUser.getPhone());
                            packContact.setPackUser(packUser);

                            userListDemo.add(packContact);
                        }
                        // Friends are stored beside the phone contacts, and the list is redrawn
                        // with both.
                        contactItems.setDataFriends(userListDemo);
                        adapter.setItems(contactItems.getUnifiedData());
                    }
                }
                @Override
                public void onError(String errorMsg) {
                    // Load failures show a generic unknown-error alert rather than errorMsg.
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));

                }
            });

    }

    /**
     * Resets the list to every contact and friend and redraws it, dropping any search filter.
     */
    public void setItems() {
        adapter.setItems(contactItems.getUnifiedData());
        adapter.notifyDataSetChanged();
    }

    /**
     * From the people tab, the activity's normal back handling runs; otherwise the activity
     * finishes with no result set.
     */
    private View.OnClickListener onBackButtonClick(){
        return view -> {
            if(isFromPpackPeopleTab){
                getActivity(context).onBackPressed();
            }else{
                if(context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
    }

    /**
     * Returns the save handler: from the people tab it sends the changes to the server; otherwise
     * it hands the pack, the full member list and the removed members back to the caller through
     * the result intent.
     */
    private View.OnClickListener onSaveButtonClick(){
        return view -> {
            if(isFromPpackPeopleTab){
             updatePack();
            }else{
                // A new MyCustomProgressBar is checked, and the save is skipped while it reports
                // visible, the same guard findUserById uses.
                MyProgressBar myProgressBar = new MyCustomProgressBar(context);
                if(myProgressBar.isVisible()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("packJson", Pack.toJson(activePack));
                intent.putExtra("packUsers",EditPackUser.listToJson(userList));
                intent.putExtra("removedUsers",EditPackUser.listToJson(removedContacts));
                getActivity(context).setResult(Activity.RESULT_OK, intent);
                getActivity(context).finish();
            }
        };
    }

    /**
     * Builds the update request: new members are grouped by edit type into emails, phones and ids,
     * members with no edit type are left out, and each removed member's id is added once.
     */
    private void updatePack(){
        ArrayList<String > phones = new ArrayList<>();
        ArrayList<String > emails = new ArrayList<>();
        ArrayList<Integer > ids = new ArrayList<>();
        ArrayList<Integer > removeUsersList = new ArrayList<>();
        for(EditPackUser editPackUser : userList){
            if(editPackUser.getEditUserType() != null){
                switch (editPackUser.getEditUserType()){
                    case ADDED_BY_EMAIL:
                        emails.add(editPackUser.getPackUser().getUser().getAlternateEmail());
                        break;
                    case ADDED_BY_PHONE:
                        phones.add(editPackUser.getPackUser().getUser().getPhone());
                        break;
                    case ADDED_BY_ID:
                        ids.add(editPackUser.getPackUser().getUser().getId());
                        break;
                }
            }
        }
        // A removed id is skipped when the same id was added back by id. E.g. a member with id 42
        // who is removed and then re-added from friends ends up in ids, not in removeUsersList.
        for(EditPackUser editPackUser : removedContacts ){
            if(!removeUsersList.contains(editPackUser.getPackUser().getUser().getId())){
                if(!ids.contains(editPackUser.getPackUser().getUser().getId())){
                    removeUsersList.add(editPackUser.getPackUser().getUser().getId());
                    // Remember whether the current user removed themselves
                    if(Auth.getInstance().getUser().getId() == editPackUser.getPackUser().getUser().getId()){
                        deletedMyself = true;
                    }
                }
            }
        }

        // On success with phone invites, the user is offered an SMS draft before leaving; with
        // none, the activity finishes with RESULT_OK and the deletedMyself flag. On failure the
        // error is shown and the screen stays open.
        ResponseHandler responseHandler = response -> {
            MyResponse apiResponse = new MyResponse(response);
            if(apiResponse.succeed()){
                if(context instanceof Activity) {
                    if(phones.size() > 0){
                        askToSendSmsToContacts(phones, activePack.getPublicId());
                    }else{
                        getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
                        getActivity(context).finish();
                    }

                }
            }else {
                MyAlert.alertSuccessWin(context, "", apiResponse.getError(context));
            }
        };
        // activePack must be non-null on this path.
        activePack.update(context, responseHandler, phones, emails, ids, removeUsersList);
    }


    /**
     * Both buttons finish the activity with RESULT_OK and the deletedMyself flag; only the
     * positive one first opens the SMS app with a draft to the invited numbers.
     */
    private void askToSendSmsToContacts(ArrayList<String> phones, String packPublicId){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.pack_create_invite_via_sms_error));

        builder.setPositiveButton(context.getString(R.string.pack_create_draft_sms_text), (dialogInterface, i) -> {
            // The "[[PACK_PUBLIC_ID]]" placeholder is replaced by the public id passed through
            // divideTextWithSeparator with 3 and "-".
            String smsBody = context.getString(R.string.pack_invite_contacts_draft_sms_msg).replace("[[PACK_PUBLIC_ID]]", MyString.divideTextWithSeparator(packPublicId,3,"-"));
            MySms.startSmsAppAndDraftMessage(context,phones, smsBody);
            dialogInterface.dismiss();
            getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
            getActivity(context).finish();
        });

        builder.setNegativeButton(context.getString(R.string.button_cancel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            getActivity(context).setResult(Activity.RESULT_OK, new Intent().putExtra("deletedMyself", deletedMyself));
            getActivity(context).finish();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the invite button handler: text containing "@" becomes a new member by email, text
     * that passes isWolfPackId is looked up on the server, and any other text does nothing.
     */
    public View.OnClickListener onInviteUserClicked(){
        return (View view) -> {
            String searchText = binding.contactsSearchField.getText().toString();
            //if Val is mail
            if(isEmail(searchText)){
                // The typed text fills the email, username and first name, so later username
                // matches can find this member.
                EditPackUser tempPerson = new EditPackUser();
                tempPerson.setPackUser(new PackUser());
                tempPerson.getPackUser().setUser(new User());
                tempPerson.getPackUser().getUser().setAlternateEmail(binding.contactsSearchField.getText().toString());
                tempPerson.getPackUser().getUser().setUsername(binding.contactsSearchField.getText().toString());
                tempPerson.getPackUser().getUser().setFirstName(binding.contactsSearchField.getText().toString());
                // A member already in the list with the same email is refused with a toast.
                if(!isUserAdded(tempPerson.getPackUser(), true)){
                    tempPerson.setEditUserType(EditPackUser.EditUserType.ADDED_BY_EMAIL);
                    // E.g. when editing a saved pack with members [A, B], a new member C goes to
                    // index 1, giving [A, C, B]; for a pack with id 0 it goes to index 0.
                    if(userList.size() == 0 || activePack.getId() == 0){
                        userList.add(0,tempPerson);
                    }else{
                        userList.add(1,tempPerson);
                    }
                    usersAdapter.setItems(userList);
                    binding.contactsSearchField.setText("");
                    MyUX.hideKeyboard(getActivity(context));
                }else{
                    Toast.makeText(context, context.getString(R.string.server_error_11004), Toast.LENGTH_LONG).show();
                }
                // Save is enabled even when the email was refused as a duplicate.
                enableSaveButton();
            }
            //If val is id
            else if(isWolfPackId(searchText)){
                findUserById(searchText);
            }
        };
    }

    /**
     * position indexes userList. Each member removed from the strip goes into removedContacts,
     * whatever its edit type.
     */
    @Override
    public void onUserRemoved(int position) {
        EditPackUser removedContact = userList.get(position);
        userList.remove(position);
        usersAdapter.setItems(userList);
        addedContacts.remove(removedContact.getPackUser().getUser().getUsername());
        removedContacts.add(removedContact);
        // Redraws the contact list after the member change.
        adapter.notifyDataSetChanged();
        enableSaveButton();
    }

    @Override
    public void onUserAddedFromContacts(PackContactSingleValue packItem, String string) {
        addUserInList(packItem, string);
        enableSaveButton();
    }

    /**
     * Unchecking a contact removes the matching member: types 1 and 2 match the member whose
     * username equals string, and type 3 matches the friend's username; other types match nothing.
     * Only members with no edit type are recorded in removedContacts, while members added in this
     * session are simply dropped. The loop returns right after a removal, because advancing a
     * for-each over a list just modified would throw ConcurrentModificationException.
     */
    @Override
    public void onUserRemovedFromContacts(PackContactSingleValue packItem, String string) {
        for(EditPackUser editPackUser : userList){
            switch (packItem.getType()){
                case 1:
                case 2:
                    if(editPackUser.getPackUser().getUser().getUsername().equals(string)){
                        userList.remove(editPackUser);
                        usersAdapter.setItems(userList);
                        if(editPackUser.getEditUserType() == null){
                            removedContacts.add(editPackUser);
                        }
                        enableSaveButton();
                        return;
                    }
                    break;
                case 3:
                    if(editPackUser.getPackUser().getUser().getUsername().equals(packItem.getPackUser().getUser().getUsername())){
                        userList.remove(editPackUser);
                        usersAdapter.setItems(userList);
                        if(editPackUser.getEditUserType() == null){
                            removedContacts.add(editPackUser);
                        }
                        enableSaveButton();
                        return;
                    };
            }
        }
        // Save is enabled even when no member matched.
        enableSaveButton();
    }

    /**
     * For a friend entry with a PackUser, string falls back to its username and the member is
     * added as ADDED_BY_ID. For a plain contact, type 1 stores string as the email and any other
     * type stores it as the phone.
     */
    private void addUserInList(PackContactSingleValue packItem, String string){
        if(string == null && packItem.getPackUser() != null){
            string = packItem.getPackUser().getUser().getUsername();
        }
        if(packItem.getPackUser() != null){
            EditPackUser packUser = EditPackUser.withPackUser(packItem.getPackUser());
            packUser.setEditUserType(EditPackUser.EditUserType.ADDED_BY_ID);
            if(userList.size() == 0 || activePack.getId() == 0){
                userList.add(0,packUser);
            }else{
                userList.add(1,packUser);
            }
        }else{
            PackUser packUser = new PackUser();
            packUser.setUser(new User());
            EditPackUser editPackUser = EditPackUser.withPackUser(packUser);
            if(packItem.getType()== 1){
                editPackUser.getPackUser().getUser().setAlternateEmail(string);
                editPackUser.setEditUserType(EditPackUser.EditUserType.ADDED_BY_EMAIL);
            }else{
                editPackUser.getPackUser().getUser().setPhone(string);
                editPackUser.setEditUserType(EditPackUser.EditUserType.ADDED_BY_PHONE);
            }
            // Username and first name are set to string, the value onUserRemovedFromContacts
            // compares against for types 1 and 2.
            editPackUser.getPackUser().getUser().setFirstName(string);
            editPackUser.getPackUser().getUser().setUsername(string);
            if(userList.size() == 0 || activePack.getId() == 0){
                userList.add(0,editPackUser);
            }else{
                userList.add(1,editPackUser);
            }
        }
        usersAdapter.setItems(userList);
    }

    private void findUserById(String uniqueId){
        // E.g. "123-456-78" becomes "12345678" before the lookup.
        String replacedUniqueId = uniqueId.replace("-","");
        // Skips the lookup while the progress bar reports visible, so repeated taps do not start
        // overlapping requests through this path.
        MyProgressBar progressBar = new MyCustomProgressBar(context);
        if(progressBar.isVisible()){
            return;
        }
        progressBar.show();
        ResponseHandler handler = response -> {
            // The bar is hidden at the start of the handler, before any result is examined.
            progressBar.hide();
            MyResponse myResponse = new MyResponse(response);
            if(myResponse.succeed()){
                // Enabled on any successful response, even when the id finds no user or finds a
                // duplicate.
                enableSaveButton();
                User user = User.fromJson(myResponse.getDataFirstString());
                if(user != null){
                    EditPackUser tempPersonById = EditPackUser.withPackUser(new PackUser());
                    tempPersonById.getPackUser().setUser(user);
                    // Duplicates are checked by id only here.
                    if(!isUserAdded(tempPersonById.getPackUser(), false)){
                        tempPersonById.setEditUserType(EditPackUser.EditUserType.ADDED_BY_ID);
                        if(userList.size() == 0 || activePack.getId() == 0){
                            userList.add(0,tempPersonById);
                        }else{
                            userList.add(1,tempPersonById);
                        }
                        usersAdapter.setItems(userList);
                        binding.contactsSearchField.setText("");
                        MyUX.hideKeyboard(getActivity(context));
                    }else{
                        Toast.makeText(context, context.getString(R.string.server_error_11004), Toast.LENGTH_LONG).show();
                    }
                }else{
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.pack_list_invalid_id_error));
                }
            }else{
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        };
        User.loadUserByUniqueId(context, replacedUniqueId, handler);
    }

    /**
     * Returns true when a member already matches: by email only when withEmail is set and that
     * member has an email, and by id only when the candidate's id is nonzero, so candidates with
     * id 0 never match other id-0 members.
     */
    private boolean isUserAdded(PackUser userToCheck, boolean withEmail){
        for(EditPackUser alreadyAddedUser : userList){
            if(withEmail && alreadyAddedUser.getPackUser().getUser().getAlternateEmail() != null && alreadyAddedUser.getPackUser().getUser().getAlternateEmail().equals(userToCheck.getUser().getAlternateEmail())){
                return true;
            }
            if(userToCheck.getUser().getId() != 0 && alreadyAddedUser.getPackUser().getUser().getId() == userToCheck.getUser().getId()){
                return true;
            }
        }
        return false;
    }
    /**
     * Filters the vertical list by the search field; empty or null text shows all contacts and
     * friends, and otherwise searchInList gets the lowercased text.
     */
    private void performSearch(){
        if (contactItems == null){
            return;
        }

        // From a SliderActivity, tab 0 is selected first.
        if(context instanceof SliderActivity){
            ((SliderActivity) context).activateTab(0);
        }
        String searchString = null;
        if(binding.contactsSearchField.getText() != null){
            searchString = binding.contactsSearchField.getText().toString().toLowerCase();
        }
        // The cast requires searchInList to return an ArrayList.
        ArrayList<PackContactSingleValue> list = TextUtils.isEmpty(searchString)?contactItems.getUnifiedData() : (ArrayList<PackContactSingleValue>)  contactItems.searchInList(searchString);

        adapter.setItems(list);
    }

    /**
     * Clearing the field after unregistering keeps a second onPause from unregistering again,
     * which Android rejects with IllegalArgumentException.
     */
    public void onPause() {
        if(friendsListUpdateReceiver != null) {
            context.unregisterReceiver(friendsListUpdateReceiver);
            friendsListUpdateReceiver = null;
        }
    }

    /**
     * The label is the add text, or the save text from the people tab. Must run before any
     * enableSaveButton or disableSaveButton call, since those use btnSave.
     */
    public void addActionButtons(){
        String saveButtonText = context.getString(R.string.btn_add_text);
        if(isFromPpackPeopleTab){
            saveButtonText = context.getString(R.string.save_button_text);
        }
        btnSave = addRightActionButton(saveButtonText, onSaveButtonClick());
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
        // Starts disabled until the member list changes.
        disableSaveButton();
    }

    private void enableSaveButton(){
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
    }

    private void disableSaveButton(){
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
    }

    /**
     * Accepts eight digits such as "12345678", or the dashed form "123-456-78" with dashes at
     * positions 3 and 7; "1234567" and "123-456-789" fail. val must be non-null.
     */
    private Boolean isWolfPackId(String val){
        if ((val.length() == 8 && val.matches("[0-9]+"))  || (val.length() == 10 && val.charAt(3) == '-' && val.charAt(7) == '-' && val.replace("-", "").matches("[0-9]+"))) {
            return true;
        }
        return false;
    }

    /**
     * Any text containing "@" counts, e.g. "a@"; both callers test for an email before an id.
     */
    private Boolean isEmail(String val){
        if(val.contains("@")) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * While contacts are not loaded, asks the activity for contact permission with false; once
     * loaded, a tap does nothing. The context must be a PackMembersActivity.
     */
    public View.OnClickListener getSearchTVClickEvent() {
        return view -> {
            if(!haveContactList){
                ((PackMembersActivity)context).getContactPermissions(false);
            }
        };
    }

    /**
     * With contacts loaded, opens the full-screen list at once; otherwise asks for permission with
     * true. The same cast applies.
     */
    public View.OnClickListener getPlusClickEvent() {
        return view -> {
            if(haveContactList) {
                showFullScreenContactList();
            }else{
                ((PackMembersActivity)context).getContactPermissions(true);
            }
        };
    }

    public View.OnClickListener getAddFriendsClickEvent() {
        return view -> {
            showFullScreenFriendsList();
        };
    }

    /**
     * Clearing the field fires the text watcher, whose performSearch puts in the merged list; the
     * setItems below then replaces it with phone contacts only, so this order matters.
     */
    private void showFullScreenContactList(){
        binding.contactsScreen.setVisibility(View.VISIBLE);
        binding.searchBlock.setVisibility(View.VISIBLE);
        binding.contactsSearchField.setText("");
        if(contactItems != null) {
            adapter.setItems(new ArrayList<PackContactSingleValue>(Arrays.asList(contactItems.getData())));
        }
        contactListActive = true;
        // Check marks are synced from contactListAdapter's chosen entries.
        adapter.updateCheckedContacts(contactListAdapter.getChoosen());
    }

    /**
     * Hides the contact screen and search block; clearing the field runs performSearch, which puts
     * contacts and friends back in the list.
     */
    private void showFullScreenFriendsList(){
        binding.contactsScreen.setVisibility(View.GONE);
        binding.searchBlock.setVisibility(View.GONE);
        binding.contactsSearchField.setText("");
        friendsListActive = true;
    }

    /**
     * Hides both panels and clears both active flags.
     */
    private void hideContactList(){
        binding.contactsScreen.setVisibility(View.GONE);
        binding.searchBlock.setVisibility(View.GONE);
        contactListActive = false;
        friendsListActive = false;
    }

    private void activateSearchWidget(){
        // The keyboard's search key runs performSearch and consumes the action; other actions fall
        // through to default handling.
        binding.contactsSearchField.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                performSearch();
                return true;
            }else{
                return false;
            }
        });

        binding.contactsSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Dims the field to half opacity while it is empty.
                if(s.length() > 0){
                    binding.contactsSearchField.setAlpha(1f);
                }else{
                    binding.contactsSearchField.setAlpha(0.5f);
                }

                // The invite button's label and clickability follow what the text looks like, and
                // an email is checked before an id.
                if(isEmail(s.toString())){
                    binding.btnInvitePeopleAdd.setText(context.getString(R.string.txt_invite_text));
                    binding.btnInvitePeopleAdd.setClickable(true);
                }else if(isWolfPackId(s.toString())){
                    binding.btnInvitePeopleAdd.setText(context.getString(R.string.txt_invite_by_id_text));
                    binding.btnInvitePeopleAdd.setClickable(true);
                }else{
                    binding.btnInvitePeopleAdd.setText("");
                    binding.btnInvitePeopleAdd.setClickable(false);
                }

                // Every change refilters the list; updateUserIdFormat may then rewrite the text,
                // which calls this watcher again.
                performSearch();
                updateUserIdFormat();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Switches the search text between the 8-digit id and its dashed form
    private void updateUserIdFormat() {
        // The text is read once, so both branches below look at the same original string, and at
        // most one of them can match it.
        String text = binding.contactsSearchField.getText().toString();

        // E.g. "12345678" becomes "123-456-78"; the nested onTextChanged then sees length 10,
        // which matches neither branch, so the rewriting stops. The cursor is moved to the end
        // after each rewrite.
        if (isWolfPackId(text) && text.length() == 8) {
            String formatted = text.substring(0, 3) + "-" +
                    text.substring(3, 6) + "-" +
                    text.substring(6, 8);
            binding.contactsSearchField.setText(formatted);
            binding.contactsSearchField.setSelection(formatted.length());
        }

        // Catches one character typed or deleted at a formatted id. E.g. "123-456-789" becomes
        // "123456789" and "123-456-7" becomes "1234567"; neither is an id afterwards.
        if ((text.length() == 11 || text.length() == 9) && text.charAt(3) == '-' && text.charAt(7) == '-') {
            String unformatted = text.replace("-", "");
            binding.contactsSearchField.setText(unformatted);
            binding.contactsSearchField.setSelection(unformatted.length());
        }
    }


    /**
     * When context is an Activity, its application must be an AnalyticsApplication or the cast
     * throws; other contexts send nothing.
     */
    @Override
    public void sendEventToAnalytics(String category, String action){
        if(context instanceof Activity) {
            AnalyticsApplication application = (AnalyticsApplication) ((Activity)context).getApplication();
            application.trackEvent(category,action);
            Log.d("google an event: ", action);
        }
    }

    /**
     * Only forwards to loadFriendsList.
     */
    private void setFriendsData() {
        loadFriendsList();
    }
}
