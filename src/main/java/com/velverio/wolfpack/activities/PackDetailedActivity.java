/*
 * Shows one pack in three slider tabs (info, members, chat) around a PackDetailedViewModel that
 * holds the pack for all of them. onCreate returns early when redirectIfNotLogged returns true,
 * or, for push-notification launches, when redirectIfNotHasPassedOnboarding does; otherwise it
 * loads the pack from the intent and builds the tabs. Screens started from here report back
 * through onActivityResult, which refetches the pack and pushes it into each tab's view model.
 * While resumed, the activity registers a broadcast receiver and listens on the GroupChat
 * singleton for new messages in this pack.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.ChatMessagesAdapter;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.fragments.PackChatFragment;
import com.velverio.wolfpack.fragments.PackInfoFragment;
import com.velverio.wolfpack.fragments.PackUsersFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.EditPackUser;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.vm.PackDetailedViewModel;

public class PackDetailedActivity extends SliderActivity {

    /**
     * openInviteMembersScreen uses request code 10, and onActivityResult also matches 11 and 12
     * for results of the edit flow.
     */
    private int MEMBERS_REQUEST_CODE = 10;
    /**
     * onBackPressed, onRequestPermissionsResult and onActivityResult rely on the index order 0
     * info, 1 members, 2 chat; the array stays null until onCreate passes its redirect checks.
     */
    private Fragment[] fragments     = null;
    private PackDetailedViewModel dvm = null;

    private int EDIT_PACK_REQUEST_CODE = 11;
    private int EDIT_PACK_REQUEST_CODE_USERS = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (vm.redirectIfNotLogged())  return;

        // A missing extra reads as 0, so the onboarding check applies only to launches from a push
        // notification.
        if (getIntent().getIntExtra("pushNotificationId", 0)!=0) {
            if (vm.redirectIfNotHasPassedOnboarding())  return;
        }

        dvm = new PackDetailedViewModel(this, vm);
        dvm.loadDetails(getIntent());

        fragments = new Fragment[] {
                new PackInfoFragment(),
                new PackUsersFragment(),
                new PackChatFragment() };

        String[]    tabTitles = new String[] {
                getString(R.string.txt_pack_details_info_title),
                getString(R.string.pack_user_list_members_text),
                getString(R.string.txt_pack_details_chat_title)};

        this.setFragments(fragments, tabTitles);

        // Shows the tab indicator when chat already holds unread messages for this pack; a count
        // of 3 shows it, 0 does not.
        if (getPack()!=null) {
            int unreadMsgCount = GroupChat.getInstance().getUnreadMsgCntForPack(getPack().getId());
            if (unreadMsgCount>0) {
                this.showNewMessageIndicator();
            }
        }

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (dvm!=null) {
            Pack pack = dvm.getPack();
            int packId = intent.getIntExtra("packId", 0);
            // Reloads only when no pack is loaded yet or the intent names a different positive
            // packId: while showing pack 5, packId 7 reloads, and packId 5 or a missing id (0)
            // keeps the current pack.
            if (pack==null
                    || (packId>0
                        && pack.getId() !=packId)) {
                dvm.loadDetails(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        int currentTab = mViewPager.getCurrentItem();
        // Tab 2 is chat; when its fragment's onBackPressed returns true the press is consumed and
        // the default handling is skipped.
        if (currentTab == 2) {
            //check that back command for PackChatFragment is handled
            if (fragments!=null && fragments.length>2
                    && fragments[2] instanceof PackChatFragment) {
                PackChatFragment chatFragment = ((PackChatFragment)fragments[2]);
                boolean onBackPressedHandledByFragment = chatFragment.onBackPressed();
                if (onBackPressedHandledByFragment) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }


    /**
     * Returns null before dvm exists, which is the case when onCreate returned early at a
     * redirect.
     */
    public Pack getPack() {
        //make sure we read data from dvm which is central location for our data
        if (dvm!=null) {
            return dvm.getPack();
        }
        return null;
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (fragments!=null && fragments.length>2) {
            fragments[2].onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public PackDetailedViewModel getViewModel() {
        return dvm;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Flags the chat view model that control is coming back from the full image screen.
        if (requestCode == ChatMessagesAdapter.OPEN_FULL_IMAGE) {
            ((PackChatFragment)(this.fragments[2])).getVm().isFromFullImageScreen = true;
        }
        // Any result for request code 11 also leaves this screen, whatever its result code.
        if (requestCode == EDIT_PACK_REQUEST_CODE) {
            onBackPressed();
        }
        if (requestCode == EDIT_PACK_REQUEST_CODE_USERS || requestCode == MEMBERS_REQUEST_CODE) {
            //Means that user just deleted himself from the group - so we should just return to the list.
            if (data != null && data.getBooleanExtra("deletedMyself",false)){
                onBackPressed();
                return;
            }

            if (getPack() != null) {
                // Refetches the pack by id and, on success, stores it in dvm and reloads each
                // tab's view model. A tab whose view model is still null is skipped, and a failed
                // response shows its error in an alert.
                Pack.getById(this, getPack().getId(), (response) -> {

                    MyResponse r = new MyResponse(response);

                    if (r.succeed()) {

                        Pack pack = Pack.fromJson(r.getDataStr());
                        //Fill in the other or all fragments with the updated data
                        if (fragments != null &&
                                fragments.length > 2) {

                            if (dvm!=null) {
                                dvm.setPack(pack);
                            }

                            if (fragments[0] instanceof PackInfoFragment) {
                                if (((PackInfoFragment) fragments[0]).getVm() != null) {
                                    ((PackInfoFragment) fragments[0]).getVm().loadDetails(pack);
                                    ((PackInfoFragment) fragments[0]).loadPackRuns();
                                }
                            }

                            if (fragments[1] instanceof PackUsersFragment) {
                                if (((PackUsersFragment) fragments[1]).getVm() != null) {
                                    ((PackUsersFragment) fragments[1]).getVm().loadData(pack);
                                }
                            }
                            if (fragments[2] instanceof PackChatFragment) {
                                if (((PackChatFragment) fragments[2]).getVm() != null) {
                                    ((PackChatFragment) fragments[2]).getVm().loadDetails(pack);
                                }
                            }
                        }

                    } else {
                        MyAlert.alertSuccessWin(this, "", r.getError(this));
                    }

                });
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if (dvm!=null) {
            dvm.registerBroadcastReceiver();
        }
        // GroupChat holds one listener, so this assignment replaces any earlier one; it reacts
        // only to this pack's id and posts the indicator update through runOnUiThread, so it can
        // be called from any thread.
        GroupChat.getInstance().newMessageReceivedListener = (packId) -> {
            if (getPack()!=null && packId==getPack().getId()) {
                runOnUiThread(()-> {
                    showNewMessageIndicator();
                });
            }
        };
    }

    @Override
    public void onPause(){
        super.onPause();
        if (dvm!=null) {
            dvm.unregisterBroadcastReceiver();
        }
        // Cleared while paused, so no indicator updates reach this screen and the singleton no
        // longer references it.
        GroupChat.getInstance().newMessageReceivedListener = null;
    }

    /**
     * Serialises the pack with Jackson into the packJson extra and starts the management screen
     * for a result under requestCode; openMembers tells that screen to open its member picker at
     * once. Nothing happens when no pack is loaded, and a serialisation failure shows a generic
     * error alert.
     */
    public void openPackEditView(int requestCode, boolean openMembers) {
        Pack pack = dvm.getPack();
        if(pack != null){
            ObjectMapper mapper = new ObjectMapper();
            String packJson;
            try {
                packJson = mapper.writeValueAsString(pack);
                Intent intent = new Intent(this, PackManagementActivity.class);
                intent.putExtra("packJson", packJson);
                intent.putExtra("openMembers" , openMembers);
                this.startActivityForResult(intent, requestCode);
            } catch (JsonProcessingException e) {
                MyAlert.alertUnknownError(this);
            }
        }
    }

    /**
     * Starts the members screen with the pack id and JSON; its result returns under request code
     * 10, where a deletedMyself flag makes this screen close.
     */
    public void openInviteMembersScreen() {
        Intent addMembersIntent = new Intent(this, PackMembersActivity.class);
        Integer packId = dvm.getPack().getId();
        EditPackUser.getPackUsersList(dvm.getPack().getMembers());

        addMembersIntent.putExtra("packAdded", true);
        addMembersIntent.putExtra("packId", packId);
        addMembersIntent.putExtra("isFromPpackPeopleTab",true);
        addMembersIntent.putExtra("packJson",Pack.toJson(dvm.getPack()));
        startActivityForResult(addMembersIntent, MEMBERS_REQUEST_CODE);
    }
}
