/*
 * Hosts the pack chat screen for a Conversation, reusing one cached layout and one
 * UserChatViewModel across view creations. A conversation can be given through configureChatRoom
 * before or after the view exists, and it is loaded into the view model at whichever of those two
 * points comes second. setUserVisibleHint drives the view model's receiver and its resume and
 * pause, and onResume and onPause call it when the chat is on pager item 2 of a SliderActivity.
 * Image picker and permission results are forwarded to the view model.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.conversation.Conversation;
import com.velverio.wolfpack.databinding.FragmentUserChatBinding;
import com.velverio.wolfpack.vm.UserChatViewModel;

public class UserChatFragment extends Fragment {
    private View fragmentContent;
    private UserChatViewModel vm;
    private Conversation conversation;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public UserChatFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentContent == null) {
            fragmentContent = inflater.inflate(R.layout.fragment_user_chat, container, false);
            FragmentUserChatBinding uchat = DataBindingUtil.bind(fragmentContent);

            if (vm == null) {
                vm = new UserChatViewModel(this, uchat);
            }

            uchat.setData(vm);

            // Loads a conversation that was given through configureChatRoom before the view model
            // existed.
            if(conversation != null)
                vm.loadDetails(conversation);
        }

        if (isVisible)
            this.reportToGoogle();

        return fragmentContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Analytics is sent on the first visible hint after the view model exists, and this
        // happens before the premium check below.
        if (isVisibleToUser && vm != null)
            this.reportToGoogle();

        // On a change from hidden to visible, a true premiumPopup() records the visibility and
        // returns. For that display the receiver is not registered and the view model is not
        // resumed.
        if (!isVisible && isVisibleToUser && vm != null && vm.premiumPopup()) {
            isVisible = isVisibleToUser;
            return;
        }

        isVisible = isVisibleToUser;

        // A visible state registers the receiver and resumes the view model, and a hidden state
        // unregisters and pauses it, so the two calls stay paired.
        if(vm != null && getActivity() != null) {
            if (isVisible) {
                vm.registerBroadcastReceiver();
                vm.onResume();
            } else {
                vm.unregisterBroadcastReceiver();
                vm.onPause();
            }
        }

        if (isVisible && getActivity() instanceof SliderActivity) {
            ((SliderActivity) getActivity()).hideNewMessageIndicator();
            ((SliderActivity) getActivity()).removeAllHeaderRightButtons();
        }
    }

    public void configureChatRoom(Conversation conversation) {
        this.conversation = conversation;
        if (vm != null)
            vm.loadDetails(this.conversation);
    }

    public UserChatViewModel getViewModel() {
        return vm;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the full image screen clears the flag and skips the visibility refresh
        // for this one resume.
        if (vm.isFromFullImageScreen) {
            vm.isFromFullImageScreen = false;
            return;
        }

        // The chat is treated as visible again only when the pager shows item 2. This runs the
        // premium check and the receiver registration once more.
        if (getActivity() instanceof SliderActivity &&
                ((SliderActivity) getActivity()).getmViewPager().getCurrentItem() == 2)
            setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A hidden hint is sent only when the chat was marked visible, so a chat that was not
        // marked visible gets no extra unregister or pause.
        if (isVisible)
            setUserVisibleHint(false);
    }

    public boolean onBackPressed() {
        // Returns true only when the view model exists and handles back itself; otherwise the host
        // handles it.
        return vm != null && vm.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (vm != null)
            vm.getImagePicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MyImagePicker picker = vm.getImagePicker();
        if (picker != null)
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);

        vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public UserChatViewModel getVm() {
        return vm;
    }

    public void reportToGoogle() {
        if (googleReported) return;

        vm.sendToAnalytics("__PackChat");
        googleReported = true;
        Log.d("google", "chat reported");
    }
}
