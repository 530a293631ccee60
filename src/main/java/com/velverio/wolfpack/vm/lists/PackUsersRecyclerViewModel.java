/*
 * Shows the members of a pack inside a fragment hosted by PackDetailedActivity. loadData stores
 * the pack and passes its members to setItems. setItems configures swipe permission and the pack
 * creator on the adapter, sorts the members alphabetically, and replaces the adapter's items.
 * Swipe-to-refresh refetches the same pack by id, parses the response into a new Pack, and runs
 * loadData again, or shows the server's error. The constructor casts the fragment's activity to
 * PackDetailedActivity, so the fragment must be hosted by one.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.adapters.PackUserAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.FragmentPackUsersBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.pack.PackUsersList;
import com.velverio.wolfpack.user.Auth;

import java.util.ArrayList;
import java.util.Arrays;

public class PackUsersRecyclerViewModel extends RecyclerViewViewModel {
    private Fragment fragment;
    private PackUserAdapter adapter;
    private FragmentPackUsersBinding binding;
    private Pack pack;
    private Context context;


    /**
     * Created lazily and reused, so repeated createLayoutManager calls return the same instance.
     */
    private LinearLayoutManager listManager = null;
    private GridLayoutManager gridLayoutManager = null;
    private RecyclerView tmpRecycler = null;

    public PackUsersRecyclerViewModel(Fragment fragment, FragmentPackUsersBinding binding) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        adapter = new PackUserAdapter(context, ((PackDetailedActivity)context).getViewModel());
        this.binding = binding;
        this.binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            // Without a loaded pack there is no id to refetch, so the refresh only hides the
            // spinner.
            if(pack==null)
                return;

            Pack.getById(context, pack.getId(), body -> {
                MyResponse myResponse = new MyResponse(body);
                if (myResponse.succeed()) {
                    Pack pack1 = Pack.fromJson(myResponse.getDataStr());
                    // The refreshed pack replaces the field, and loadData then redraws the members
                    // from it.
                    this.pack = pack1;
                    loadData(this.pack);
                }else {
                    // A failed response shows the server-supplied error and keeps the old pack and
                    // list.
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            });
        });
    }


    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        if (listManager == null) {
            listManager = new LinearLayoutManager(context);
        }
        return listManager;
    }


    /**
     * A null pack is ignored, so the currently shown members stay in place.
     */
    public void loadData(Pack pack) {
        if (pack == null)
            return;

        this.pack = pack;
        setItems(pack.getMembers());
    }

    /**
     * Reads the pack field, so a pack must already be set through loadData or setPack before
     * calling this directly.
     */
    public void setItems(PackUser[] users) {
        // Swiping is allowed only when the pack's alpha has the same id as the signed-in user.
        adapter.setAllowSwipe(pack.getAlpha().getId()== Auth.getInstance().getUser().getId());
        adapter.setPack(pack);
        // packCreatorId is assigned only while it is 0, so the first pack's alpha stays recorded
        // across refreshes even if a later alpha differs.
        if(adapter.packCreatorId==0)
            adapter.packCreatorId = pack.getAlpha().getId();

        // Arrays.sort reorders the passed array itself; a new ArrayList built from it is what the
        // adapter receives.
        Arrays.sort(users, PackUsersList.alphabetComparator);
        ArrayList<PackUser> packUsers = new ArrayList<>(Arrays.asList(users));

        adapter.setItems(packUsers);
    }

    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    public void setAdapter(PackUserAdapter adapter) {
        this.adapter = adapter;
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(Pack pack) {
        this.pack = pack;
    }


    /**
     * Closes the host activity when the context is an Activity; otherwise the click does nothing.
     */
    public View.OnClickListener onBackButtonClick() {
        return v -> {
            if(context instanceof Activity){
                ((Activity)context).finish();
            }
        };
    }
}
