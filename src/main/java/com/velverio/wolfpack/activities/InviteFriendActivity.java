/*
 * Shows the invite-a-friend screen with an InviteFriendViewModel bound to it. Focus is cleared
 * through the model whenever the screen resumes and again when it stops.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityInviteFriendBinding;
import com.velverio.wolfpack.vm.InviteFriendViewModel;

public class InviteFriendActivity extends AppCompatActivity {

    /**
     * Kept as a field so onResume and onStop can reach the model created in onCreate.
     */
    InviteFriendViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInviteFriendBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_invite_friend, null, false);

        setContentView(binding.getRoot());

        vm = new InviteFriendViewModel(this, binding);

        binding.setData(vm);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first show.
        vm.clearFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also cleared on stop, so focus is dropped when the screen goes to the background.
        vm.clearFocus();
    }
}
