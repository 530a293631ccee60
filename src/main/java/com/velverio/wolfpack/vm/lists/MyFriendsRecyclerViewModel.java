/*
 * Backs the friends screen: loadList fetches friends, sorts them by name and keeps the full list,
 * and performSearch rebuilds the adapter's items from it on every search text change, the search
 * key, a click on the archived checkbox or a newly loaded list. Action-bar buttons switch the
 * adapter between normal and selection mode; in selection mode the right button opens a menu whose
 * create-pack item wraps each checked friend in an EditPackUser and opens PackManagementActivity
 * with them as JSON. A receiver for UpdateFriendsList reloads the list; it is registered in the
 * constructor, removed in onPause and registered again in onResume.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.activities.SearchDiscoverableUsersActivity;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.adapters.FriendListAdapter;
import com.velverio.wolfpack.databinding.ContentMyFriendsBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.FriendUserManager;
import com.velverio.wolfpack.vm.base.RecyclerBaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyFriendsRecyclerViewModel extends RecyclerBaseViewModel {
    private Context context;
    private ContentMyFriendsBinding binding;
    private FriendListAdapter adapter;

    public String txtFriendsSearchHint;
    public String txtShowArchivedUsers;
    public String txtFriendsResultTitle;
    public String txtFindNewConnections;
    private TextView btnSettings;
    /**
     * Null only after onPause; the null check in onResume and onPause keeps at most one
     * registration alive.
     */
    private BroadcastReceiver friendsListUpdateReceiver = null;

    public MyFriendsRecyclerViewModel(Context context, ContentMyFriendsBinding binding) {
        this.context = context;
        this.binding = binding;
        // The view model passes itself so the adapter can reach it.
        adapter = new FriendListAdapter(this.context, null, this);

        // The adapter must already exist here, because addActionButtons reads its checked contacts
        // through setSettingsButtonEnabled.
        activateSearchWidget();
        setStrings();
        addActionButtons();

        // Registering here means the first onResume finds the field non-null and does not register
        // a second receiver.
        friendsListUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadList();
            }
        };
        IntentFilter unregisterFilter = new IntentFilter("com.velverio.wolfpack.UpdateFriendsList");
        context.registerReceiver(friendsListUpdateReceiver, unregisterFilter);
    }

    public void setStrings() {
        txtFriendsSearchHint = context.getString(R.string.friends_tab_search_users_hint);
        txtShowArchivedUsers = context.getString(R.string.friends_tab_show_archived_users_text);
        txtFriendsResultTitle = context.getString(R.string.community_screen_title);
        txtFindNewConnections = context.getString(R.string.friends_tab_find_users_text);
    }

    public void addActionButtons() {
        addLeftActionButton(context, R.drawable.ic_back_blue, getBackButtonClick());
        // The returned button is kept so its label can be changed later; each switch into or out
        // of selection mode replaces it with a new one.
        btnSettings = addRightActionButton(context, "", R.drawable.select_items_ic, getOptionsButtonClick(), true);
        btnSettings.setId(R.id.options_button);
        setSettingsButtonEnabled();
    }

    public void setSettingsButtonEnabled() {
        // With three friends checked the label reads "Create Pack (3)".
        String title = "Create Pack" + " (" + adapter.getCheckedContacts().size() + ")";
        // Both branches set the same label, so the text changes only while the adapter is in
        // selection mode; outside it the icon button is left alone.
        if (adapter.getCheckedContacts().size() == 0 && adapter.isSelectionMode) {
            btnSettings.setText(title);
        } else if (adapter.isSelectionMode) {
            btnSettings.setText(title);
        }
    }

    @Override
    public FriendListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Public Functions
     */

    public void loadList() {
        FriendUserManager.loadFriendsList(context, new FriendUserManager.ListLoader() {
            @Override
            public void onLoad(List<FriendUser> friendsList) {
                if(adapter != null) {
                    if(friendsList != null) {
                        // Stores the unfiltered list; because the sort below works on the same
                        // object, the stored list ends up sorted by name too.
                        MyFriendsRecyclerViewModel.this.friendsList = friendsList;
                        Collections.sort(friendsList, FriendUserManager.nameComparator);

                        // Applies whatever is in the search field now, so a reload keeps the
                        // current filter.
                        performSearch();
                    }
                }
            }

            @Override
            public void onError(String error) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    /**
     * Private Functions
     */

    private List<FriendUser> friendsList;

    private void activateSearchWidget() {
        // Do search actions here
        binding.friendsSearchField.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other editor actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });

        // Re-filter the list on every text change
        binding.friendsSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    private void performSearch() {
        // Before the first load finishes there is nothing to filter, so the adapter keeps its
        // items.
        if(friendsList == null){
            return;
        }

        // An empty filter keeps every non-archived friend.
        String filterText = "";
        if (binding.friendsSearchField.getText() != null) {
            filterText = binding.friendsSearchField.getText().toString().toLowerCase();
        }

        // Archived users are never listed
        List<FriendUser> filteredList = new ArrayList<>();
        for (FriendUser user : friendsList) {
            // Matches a case-insensitive substring of the full name or the username; filter "jo"
            // keeps a friend named "John Smith" and one with username "bjorn".
            if ((!TextUtils.isEmpty(filterText) &&
                    (user.getFullName().toLowerCase().contains(filterText.toLowerCase()) ||
                            user.getUsername().toLowerCase().contains(filterText.toLowerCase()))) ||
                    TextUtils.isEmpty(filterText)) {
                if (!user.isArchived()) {
                    filteredList.add(user);
                }
            }
        }

        // The adapter is told to redraw every row after the whole list is replaced.
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
    }

    public void onResume() {
        // Runs only after onPause has cleared the field, because the constructor already
        // registered a receiver.
        if (friendsListUpdateReceiver == null) {
            friendsListUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loadList();
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.velverio.wolfpack.UpdateFriendsList");
            context.registerReceiver(friendsListUpdateReceiver, intentFilter);
        }
    }

    public void onPause() {
        if (friendsListUpdateReceiver != null) {
            context.unregisterReceiver(friendsListUpdateReceiver);
            friendsListUpdateReceiver = null;
        }
    }

    /**
     * The popup is anchored to the view that was clicked, which is the create-pack button in
     * selection mode.
     */
    private void showMenu(View v) {
        PopupMenu popup = new PopupMenu(context, v);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.btn_community_create_pack) {
                    ArrayList<EditPackUser> packUsers = new ArrayList<>();

                    // Each checked friend becomes a PackUser wrapped in an EditPackUser marked
                    // ADDED_BY_ID; the list goes to the next screen as JSON under the "packUsers"
                    // key.
                    for (Map.Entry<String, FriendUser> pair : adapter.getCheckedContacts().entrySet()) {
                        EditPackUser editPackUser = new EditPackUser();
                        PackUser packUser = new PackUser();
                        packUser.setUser(pair.getValue());
                        editPackUser.setPackUser(packUser);
                        editPackUser.setEditUserType(EditPackUser.EditUserType.ADDED_BY_ID);
                        packUsers.add(editPackUser);
                    }

                    Intent intent = new Intent(context, PackManagementActivity.class);
                    intent.putExtra("packUsers", EditPackUser.listToJson(packUsers));
                    context.startActivity(intent);
                }
                // Returns false for every item, including the one it handled.
                return false;
            }
        });

        popup.getMenuInflater().inflate(R.menu.community_menu, popup.getMenu());

        // With no friend checked the create-pack item is still shown but cannot be chosen.
        if (adapter.getCheckedContacts().size() == 0) {
            popup.getMenu().findItem(R.id.btn_community_create_pack).setEnabled(false);
        }

        popup.show();
    }

    public View.OnClickListener getShowArchivedCheck() {
        // Re-runs the filter so the list reflects the checkbox click.
        return v -> performSearch();
    }

    public View.OnClickListener getFindOtherConnections() {
        return view -> {
            Intent intent = new Intent(context, SearchDiscoverableUsersActivity.class);
            context.startActivity(intent);
        };
    }

    /**
     * Action Bar Listeners
     */

    private View.OnClickListener getBackButtonClick() {
        return v -> {
            // Finishes only when the context is an Activity; otherwise the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    private View.OnClickListener getOptionsButtonClick() {
        // Enters selection mode: the right button becomes a text button with the checked count,
        // the title is cleared and the left button becomes a close icon. The context must be a
        // StandardActivity or the cast throws.
        return v -> {
            String title = "Create Pack" + " (" + adapter.getCheckedContacts().size() + ")";
            btnSettings = addRightActionButton(context, title, createPackBtnPressed(), true);
            adapter.isSelectionMode = true;

            // Lets bound views re-read the selection state.
            notifyChange();
            ((StandardActivity) context).setTitle("");
            addLeftActionButton(context, R.drawable.close_ic, turnOffSelectionMode());
        };
    }

    private View.OnClickListener turnOffSelectionMode() {
        // Undoes selection mode: restores the back button, the "FRIENDS" title and the icon
        // options button.
        return v -> {
            addLeftActionButton(context, R.drawable.ic_back_blue, getBackButtonClick());
            adapter.isSelectionMode = false;
            ((StandardActivity) context).setTitle("FRIENDS");
            notifyChange();
            btnSettings = addRightActionButton(context, "", R.drawable.select_items_ic, getOptionsButtonClick(), true);
        };
    }

    private View.OnClickListener createPackBtnPressed() {
        return v -> showMenu(v);
    }
}
