/*
 * Shows the community feed, or only the user's own posts when the "myPosts" extra is true. The
 * screen model and a recycler model share the binding: the recycler model loads and updates the
 * list, and the screen model's action buttons follow the notification count. Results from post
 * creation reload the list, and results from post editing replace one row in place.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityFeed2Binding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.vm.lists.FeedRecyclerViewModel;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

public class FeedActivity extends StandardActivity {

    private FeedRecyclerViewModel rvm;
    private boolean myPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeed2Binding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_feed2, null, false);

        setContentView(binding.getRoot());

        // Defaults to false, so a plain launch shows the full feed.
        this.myPosts = getIntent().getBooleanExtra("myPosts", false);
        vm = new FeedViewModel(this, binding, this.myPosts);
        // A logged-out user is redirected before rvm exists, so rvm is only usable when this check
        // passes.
        if (vm.redirectIfNotLogged()) return;

        mBinding.setData(vm);
        binding.setData((FeedViewModel) vm);
        rvm = new FeedRecyclerViewModel(this, binding, this.myPosts);
        binding.setRecycler(rvm);

        rvm.loadData(false, true);
        this.vm.setTitle(getString(R.string.txt_community_title));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // A new post triggers a full reload with the same flags as the first load, followed by a
        // confirmation toast.
        if (requestCode == FeedViewModel.CREATE_POST_CODE && resultCode == FeedViewModel.POST_CREATED_CODE) {
            rvm.loadData(false, true);
            Toast.makeText(this, getString(R.string.post_created_text), Toast.LENGTH_SHORT).show();
        }
        if (requestCode == FeedViewModel.EDIT_POST_CODE && resultCode == FeedViewModel.POST_UPDATED_CODE) {
            // The edited post comes back as JSON under "item", and its row index under
            // "listPosition" (0 if absent); only that row is replaced, and the list is not
            // reloaded.
            Post post = Post.fromJson(dataIntent.getStringExtra("item"));
            int position = dataIntent.getIntExtra("listPosition",0);
            rvm.updatePostWithPost(post,position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the buttons reflect requests that changed while another screen
        // was in front.
        checkFriendRequests();
    }

    public void checkFriendRequests(){
        // Skipped in the own-posts view. Otherwise the locally stored count is applied first, then
        // the server count when logged in; for example a count of 3 calls
        // configureActionButtons(false), and 0 calls it with true.
        if(!myPosts){
            StatsRepository.getNotificationsCountFromLocal(this, count -> {
                ((FeedViewModel) vm).configureActionButtons(((int) count) == 0);
            });
            if(Auth.getInstance().isLogged()) {
                FriendRequestManager.loadNotificationsCount(this, new FriendRequestManager.CountLoader() {
                    @Override
                    public void onLoad(int count) {
                        ((FeedViewModel) vm).configureActionButtons(count == 0);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        }
    }

    public void goToFeedTop(){
        // Scrolls first, then reloads with the first flag set to true, unlike the initial load.
        rvm.scrollToFeedTop();
        rvm.loadData(true,true);
    }


}
