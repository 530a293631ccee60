/*
 * Searches discoverable users. It binds a `DiscoverableUsersRecyclerViewModel` to the layout's
 * recycler, sets the title through the view model, and passes activity results, resume and pause
 * on to that view model. The keyboard is hidden each time the screen resumes.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivitySearchDiscoverableUsersBinding;
import com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel;

public class SearchDiscoverableUsersActivity extends StandardActivity {

    /**
     * Not assigned in this class, so unless it is set elsewhere it keeps the int default of 0.
     */
    public static int DISCOVERABLE_REQUEST_CODE;
    DiscoverableUsersRecyclerViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySearchDiscoverableUsersBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_discoverable_users, null, false);

        setContentView(binding.getRoot());


        vm = new DiscoverableUsersRecyclerViewModel(this, binding);
        binding.setRecycler(vm);
        // This `setTitle` overload takes the activity as its first argument.
        vm.setTitle(this, getString(R.string.find_new_users_screen_title));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before `vm.onResume`, on every resume, including a return from another screen.
        MyUX.hideKeyboard(this);
        vm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        vm.onPause();
    }
}
