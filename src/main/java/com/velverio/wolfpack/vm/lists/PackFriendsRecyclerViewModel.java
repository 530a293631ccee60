/*
 * Fills a pack screen's list with the user's friends. loadList fetches them through
 * FriendUserManager, sorts them with its name comparator, and hands them to a PackFriendAdapter
 * built for the given pack. createLayoutManager shows them as a vertical list.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.PackFriendAdapter;
import com.velverio.wolfpack.databinding.ContentPackMembersBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.FriendUserManager;

import java.util.Collections;
import java.util.List;

public class PackFriendsRecyclerViewModel extends RecyclerViewViewModel {
    private Context context;
    private PackFriendAdapter adapter;
    private ContentPackMembersBinding binding;
    private Pack pack;
    /**
     * Holds the last loaded list; since it is sorted in place, the adapter receives this same
     * sorted object.
     */
    private List<FriendUser> friendsList;

    public PackFriendsRecyclerViewModel(Context context, ContentPackMembersBinding binding, Pack pack) {
        this.context = context;
        this.binding = binding;
        this.pack = pack;
        adapter = new PackFriendAdapter(context, pack, null);
        activateSearchWidget();
    }

    private void activateSearchWidget() {
    }

    public void loadList() {
        FriendUserManager.loadFriendsList(context, new FriendUserManager.ListLoader() {
            @Override
            public void onLoad(List<FriendUser> list) {
                // A null list, or no adapter, leaves the previously shown items in place.
                if (adapter == null || list == null)
                    return;

                friendsList = list;
                // Collections.sort reorders the list returned by the loader itself rather than a
                // copy.
                Collections.sort(friendsList, FriendUserManager.nameComparator);
                adapter.setItems(friendsList);

            }

            @Override
            public void onError(String error) {
                // Any load error shows the generic unknown-error alert; the server's message is
                // not shown.
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    @Override
    public PackFriendAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public void performSearch() {
    }

    public View.OnClickListener getShowArchivedCheck() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        };
    }

}
