/*
 * Creates a post, or edits one when an existing post arrives as JSON under "item" along with its
 * list position. If a "runName" extra is present, route image bytes stored in shared preferences
 * are attached under that name. Only a logged-in user gets the bindings and title. Activity
 * results go to the view model's image picker; permission results go to the picker and also to the
 * view model itself.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityCreatePostBinding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.vm.CreatePostViewModel;

public class CreatePostActivity extends StandardActivity {

    CreatePostViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCreatePostBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_create_post, null, false);
        setContentView(b.getRoot());

        vm = new CreatePostViewModel(this, b.getRoot(), b);
        if (getIntent().hasExtra("item")) {
            getIntent().getStringExtra("item");
            Post.fromJson(getIntent().getStringExtra("item"));
            // A missing listPosition defaults to 0, the first row of the list.
            vm.setEditPost(
                    Post.fromJson(getIntent().getStringExtra("item")),
                    getIntent().getIntExtra("listPosition", 0)
            );
        }

        if (getIntent().hasExtra("runName")) {
            MySharedPreferences prefs = new MySharedPreferences(this);
            // The image is read from preferences under "image_content", not from the intent, so
            // the screen that sets runName has to store the bytes there first.
            byte[] imageBytes = prefs.getBytes(this, "image_content");
            vm.setRouteImageAndName(imageBytes, getIntent().getStringExtra("runName"));
        }

        if (vm.redirectIfNotLogged())
            return;
        else {
            mBinding.setData(vm);
            b.setData(vm);
        }

        vm.setTitle(getString(R.string.create_post_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.getImagePicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vm != null) {
            // The picker is checked for null before forwarding; the view model receives the
            // permission result either way.
            if (vm.getImagePicker() != null)
                vm.getImagePicker().onRequestPermissionsResult(requestCode, permissions, grantResults);

            vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
