/*
 * Backs the pack detail screen. loadDetails takes a Pack from a JSON extra on the launching
 * intent, or else fetches it from the server by id. loadPack then sorts the members, sets the
 * slider title and passes the pack to the info, users and chat fragments hosted by
 * PackDetailedActivity. A broadcast receiver, which the caller registers and unregisters, watches
 * for deletion notices about the shown pack and sends the user back to the packs list. The pack
 * and its sorted member list are shared state; onUserRemoved edits that list and writes it back
 * into the pack, so a pack must be loaded first.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.fragments.PackChatFragment;
import com.velverio.wolfpack.fragments.PackInfoFragment;
import com.velverio.wolfpack.fragments.PackUsersFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackContactSingleValue;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.pack.PackUsersList;
import com.velverio.wolfpack.pack.listeners.IPackUsersEditListener;

import java.util.ArrayList;
import java.util.Arrays;

public class PackDetailedViewModel extends TemplateViewModel implements IPackUsersEditListener {

    /**
     * Stays null until loadDetails or setPack sets it; the receiver and onUserRemoved both read
     * it.
     */
    private Pack pack;
    private BroadcastReceiver packDeletionReceiver;

    /**
     * Alphabetical copy of the pack's members, rebuilt by loadPack; it stays empty when the pack
     * has no member array.
     */
    private ArrayList<PackUser> usersList = new ArrayList<>();
    /**
     * Receives the pack name as its title each time a pack is loaded.
     */
    private TemplateViewModel sliderVM;


    public PackDetailedViewModel(Context context ,TemplateViewModel sliderVM) {
        super(context);
        this.sliderVM = sliderVM;
    }



    /**
     * The JSON extra wins; if it is absent or Pack.fromJson returns null, the id is used instead.
     * A missing id extra reads as 0, and then nothing is loaded at all.
     */
    public void loadDetails(Intent intent) {
        int packId = intent.getIntExtra("packId", 0);
        String packJson = intent.getStringExtra("packJson");
        if (packJson != null) {
            pack = Pack.fromJson(packJson);
            if (pack != null) {
                loadPack();
                return;
            }
        }
        if (packId > 0) {
            ResponseHandler responseHandler = new ResponseHandler() {
                @Override
                public void handle(String response) {
                    MyResponse packResponse = new MyResponse(response);
                    if (packResponse.succeed()) {
                        pack = Pack.fromJson(packResponse.getDataStr());
                        loadPack();
                    } else {
                        // Error code 10012 is handled like the deletion broadcast: the list opens
                        // with deletedFromPack and this activity finishes. Any other error is
                        // shown in an alert.
                        if (packResponse.getFirstErrorCode() == 10012) {
                            Intent intent = new Intent(context, PacksListActivity.class);
                            intent.putExtra("deletedFromPack", true);
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        } else {
                            MyAlert.alertSuccessWin(context, "", packResponse.getError(context));
                        }
                    }
                }
            };
            Pack.getById(context, packId, responseHandler);
        }
    }

    /**
     * Each call must be balanced by unregisterBroadcastReceiver, or the receiver stays registered
     * with the context.
     */
    public void registerBroadcastReceiver() {
        packDeletionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int packId = intent.getIntExtra("packId", 0);

                // Notices for other packs, or notices that arrive before any pack is loaded, are
                // ignored; a notice without a packId extra reads 0.
                if (pack != null && pack.getId() == packId) {
                    Intent intentNew = new Intent(context, PacksListActivity.class);
                    intentNew.putExtra("deletedFromPack", true);
                    context.startActivity(intentNew);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

            }
        };
        context.registerReceiver(packDeletionReceiver, new IntentFilter("com.velverio.wolfpack.PackDeleteNotification"));
    }

    /**
     * Clearing the field makes a second call do nothing; an IllegalArgumentException from
     * unregistering is logged and swallowed.
     */
    public void unregisterBroadcastReceiver() {
        try {
            if (packDeletionReceiver != null) {
                context.unregisterReceiver(packDeletionReceiver);
                packDeletionReceiver = null;
            }
        } catch(IllegalArgumentException e){
            Log.d("receiver", e.toString());
        }
    }

    private void loadPack() {
        if (pack == null)
            return;
        if (pack.getMembers() != null) {
            // Sorts the pack's own array in place, so the pack's member order changes as well.
            Arrays.sort(pack.getMembers(), PackUsersList.alphabetComparator);
            // Wrapped in a new ArrayList because the list from Arrays.asList is fixed-size, and
            // remove in onUserRemoved would throw on it.
            usersList = new ArrayList<>(Arrays.asList(pack.getMembers()));
        }
        sliderVM.setTitle(pack.getName());
        if (context instanceof PackDetailedActivity) {
            Fragment[] fragments = ((PackDetailedActivity) context).getFragments();
            // Assumes info, users and chat sit at indexes 0, 1 and 2; with fewer than three
            // fragments, none is updated. A fragment whose view model is not yet created is
            // skipped.
            if (fragments != null && fragments.length > 2) {
                if (fragments[0] instanceof PackInfoFragment && ((PackInfoFragment) fragments[0]).getVm() != null) {
                    ((PackInfoFragment) fragments[0]).getVm().loadDetails(pack);
                    ((PackInfoFragment) fragments[0]).loadPackRuns();
                }
                if (fragments[1] instanceof PackUsersFragment && ((PackUsersFragment) fragments[1]).getVm() != null) {
                    ((PackUsersFragment) fragments[1]).getVm().loadData(pack);
                }

                if (fragments[2] instanceof PackChatFragment && ((PackChatFragment) fragments[2]).getVm() != null) {
                    ((PackChatFragment) fragments[2]).getVm().loadDetails(pack);
                }
            }
        }
    }

    @Override
    public void onUserAddedFromContacts(PackContactSingleValue packContact, String phoneNumber) {

    }

    @Override
    public void onUserRemovedFromContacts(PackContactSingleValue packContact, String phoneNumber) {

    }

    @Override
    public void onUserRemoved(int userId) {
        // userId is used as an index into the sorted list, not matched against member ids. For
        // example, 1 removes the second member alphabetically. An index at or past the size leaves
        // the list unchanged, but the members are still rewritten.
        if (userId < usersList.size())
            usersList.remove(userId);

        getPack().setMembers(usersList.toArray(new PackUser[0]));
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(Pack pack) {
        this.pack = pack;
    }
}
