/*
 * Shows another user's profile as swipeable pager tabs. onCreate reads a FriendRequest and a user
 * id from the intent, builds a UserDetailsViewModel, and stops early when redirectIfNotLogged
 * returns true. Otherwise setFragmentsAndTitles chooses the tab set before setFragments hands it
 * to the slider base. showChatTab can append a chat tab later. While the screen is resumed, a
 * GroupChat listener lights the new-message indicator for this user's conversation. Permission and
 * activity results reach the info tab's view model only when the first tab is that fragment.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.fragments.InvitationInfoFragment;
import com.velverio.wolfpack.fragments.UserChatFragment;
import com.velverio.wolfpack.fragments.UserDetailsExperienceFragment;
import com.velverio.wolfpack.fragments.UserDetailsInfoFragment;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.UserDetailsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class UserDetailsActivity extends SliderActivity {

    /**
     * Intent extra key under which the caller passes the FriendRequest read in onCreate.
     */
    public static final String FRIEND_REQUEST = "friend_request";
    public static final int FRIEND_REQUEST_REQUEST = 2222;
    public static final String ACCEPTED = "accepted";
    private FriendRequest friendRequest;
    /**
     * Index of the tab to select, taken from the "tab" extra. It is reapplied by onNewIntent and
     * showChatTab.
     */
    private int activeTab = 0;
    private String[] titles;
    /**
     * Rebuilt by setFragmentsAndTitles and grown by showChatTab. Index 0 is type-checked before
     * results are forwarded to it.
     */
    private Fragment[] fragments;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is null when the extra is absent, and setFragmentsAndTitles checks for that
        // before using it.
        friendRequest = (FriendRequest)getIntent().getExtras().get(FRIEND_REQUEST);
        vm = new UserDetailsViewModel(this, friendRequest);
        // Returning here leaves fragments null and mViewPager unset. This is why the result
        // handlers test fragments for null first.
        if (vm.redirectIfNotLogged())  return;

        // A missing "userId" extra loads user id 0.
        int userId = getIntent().getIntExtra("userId", 0);
        ((UserDetailsViewModel)vm).loadExistingUser(userId);

        binding.setData(vm);
        vm.setTitle(getString(R.string.profile_title));
        vm.sendToAnalytics("__OtherUserDetailsScreen");

        setFragmentsAndTitles();
        mViewPager = (ViewPager)findViewById(R.id.pager);
        // Stored for the later setCurrentItem calls in onNewIntent and showChatTab.
        activeTab = getIntent().getIntExtra("tab", 0);
        setFragments(fragments, titles);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that carries a new "tab" extra switches the visible tab without rebuilding
        // the fragments.
        activeTab = intent.getIntExtra("tab", 0);
        mViewPager.setCurrentItem(activeTab);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // In limited mode with a pending invitation, the first tab is InvitationInfoFragment, so
        // permission results are not forwarded.
        if (fragments != null && fragments.length > 0 && fragments[0] instanceof UserDetailsInfoFragment) {
            ((UserDetailsInfoFragment)fragments[0]).getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void setFragmentsAndTitles() {
        fragments = new Fragment[] { new UserDetailsInfoFragment(), new UserDetailsExperienceFragment() };
        titles = new String[]{getString(R.string.user_details_info_tab_title), getString(R.string.user_details_stats_tab_title)};
        // The "limited" flag defaults to false, which keeps the info and experience tabs with info
        // shown.
        if (getIntent() != null && getIntent().getBooleanExtra("limited", false)) {
            // For example, limited with a request that is not accepted gives the invite and stats
            // tabs. Limited with a null or accepted request keeps the info tab but hides its info.
            if (friendRequest != null && friendRequest.getInvitationStatus().intValue() != FriendRequest.STATUS_ACCEPTED) {
                fragments = new Fragment[] { InvitationInfoFragment.createInstance(friendRequest), new UserDetailsExperienceFragment() };
                titles = new String[]{getString(R.string.user_details_invite_tab_title), getString(R.string.user_details_stats_tab_title)};
            } else {
                ((UserDetailsInfoFragment) fragments[0]).setInfoVisible(false);//tell fragment to hide info
            }
        }
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 with result code 1 is handled; its "message" extra is passed to
        // the info view model's sendInvitation.
        if (fragments != null && fragments.length > 0 && fragments[0] instanceof UserDetailsInfoFragment && requestCode == 1111 && resultCode == 1) {
            String message = Objects.requireNonNull(data.getExtras()).getString("message");
            ((UserDetailsInfoFragment)fragments[0]).getViewModel().sendInvitation(message);
        }
    }

    /**
     * Returns null when the view model is unset or is not a UserDetailsViewModel, for example
     * after an early return from onCreate.
     */
    public User getUser_2() {
        if (vm != null && vm instanceof UserDetailsViewModel) {
            return ((UserDetailsViewModel)vm).getUser();
        }
        return null;
    }

    public void showChatTab() {
        UserChatFragment fragment = new UserChatFragment();
        // The array is copied into a list because arrays cannot grow. For 2 tabs the list holds 3,
        // so toArray allocates a new length-3 array instead of filling the old one.
        List<Fragment> fragmentsArr = new ArrayList<>(Arrays.asList(fragments));
        fragmentsArr.add(fragment);
        fragments = fragmentsArr.toArray(fragments);
        addFragment(fragment, "Chat");
        // Reapplies the stored tab after the pager gains its extra page.
        mViewPager.setCurrentItem(activeTab);
    }

    public void configureUnreadIndicator() {
        showNewMessageIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // GroupChat holds a single listener slot. Setting it here and clearing it in onPause means
        // only the visible screen receives callbacks.
        GroupChat.getInstance().newMessageReceivedListener = (int conversationId) -> {
            // Messages for other conversations, or arriving before a conversation is loaded, are
            // ignored. Matching ones update the indicator on the UI thread.
            if (((UserDetailsViewModel)vm).getConversation() != null && conversationId == ((UserDetailsViewModel) vm).getConversation().getId()) {
                runOnUiThread(this::showNewMessageIndicator);
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared slot so a paused screen is not called back.
        GroupChat.getInstance().newMessageReceivedListener = null;
    }
}
