/*
 * Shows the comment thread of one post. onCreate binds a PostCommentsViewModel and a
 * PostCommentsRecyclerViewModel, then builds a first comment from the post's text, time and author
 * so the post heads the thread. The post comes either as JSON in the item extra or is fetched by
 * postId through FeedManager, which calls back with it. Both paths then configure the header, hand
 * the first comment and the post to the list, and load it. Unlike most screens here, it extends
 * AppCompatActivity directly and keeps its own view model fields.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityPostCommentsBinding;
import com.velverio.wolfpack.feed.FeedManager;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.feed.PostComment;
import com.velverio.wolfpack.vm.PostCommentsViewModel;
import com.velverio.wolfpack.vm.lists.PostCommentsRecyclerViewModel;

/**
 * Displays discussion thread for a given post
 */
public class PostCommentsActivity extends AppCompatActivity {

  private PostCommentsViewModel vm;
  private PostCommentsRecyclerViewModel rvm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityPostCommentsBinding binding =
        DataBindingUtil.inflate(
            getLayoutInflater(), R.layout.activity_post_comments, null, false);
    setContentView(binding.getRoot());
    vm = new PostCommentsViewModel(this, binding);
    if (vm.redirectIfNotLogged()) {
      return;
    }

    binding.setData(vm);
    // rvm is assigned inline so both branches below can use it, including the FeedManager
    // callback.
    binding.setRecycler(rvm = new PostCommentsRecyclerViewModel(this, binding));

    // Get intent/post data & render screen
    // note: without a serialized post in the intent, the post is retrieved by ID
    if (getIntent().hasExtra("item")) {
      String selectedPostJson = getIntent().getStringExtra("item");
      Post selectedPost = Post.fromJson(getIntent().getStringExtra("item"));

      PostComment firstComment = new PostComment();
      // A post with null or empty text appears in the thread as "posted a photo".
      if (selectedPost.getText() == null || selectedPost.getText().equals("")) {
        firstComment.setText("posted a photo");
      } else {
        firstComment.setText(selectedPost.getText());
      }
      firstComment.setCreatedAt(selectedPost.getCreatedAt());
      firstComment.setUser(selectedPost.getUser());

      vm.configureHeader(firstComment);
      rvm.setFirstComment(firstComment);
      rvm.setSelectedPost(selectedPost);
      rvm.loadData(false, true);

    } else if (getIntent().hasExtra("postId")) {
      // The lambda runs when FeedManager delivers the post, and a missing postId value defaults to
      // 0. If neither extra is present, the list is never loaded.
      FeedManager.getPostById(
          this,
          (post -> {
            PostComment firstComment = new PostComment();
            if (post.getText() == null || post.getText().equals("")) {
              firstComment.setText("posted a photo");
            } else {
              firstComment.setText(post.getText());
            }
            firstComment.setCreatedAt(post.getCreatedAt());
            firstComment.setUser(post.getUser());

            vm.configureHeader(firstComment);
            rvm.setFirstComment(firstComment);
            rvm.setSelectedPost(post);
            rvm.loadData(false, true);
          }),
          getIntent().getLongExtra("postId", 0),
          true);
    }

  }
}
