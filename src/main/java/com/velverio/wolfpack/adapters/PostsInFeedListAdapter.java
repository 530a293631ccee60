/*
 * Binds feed posts into rows of the row_post_list layout and wires each row's taps to likes,
 * comments, image viewing, profile opening, editing, deleting, unfriending and muting.
 * onCreateViewHolder inflates a row with its own PostInListViewModel and stores the parent's
 * context, which every later bind and getCreatedTimeValue depend on, so views must be created
 * before they are bound. onBindViewHolder reads the Post at the row's position, fills text, images
 * and counts, and installs click handlers whose server callbacks change that same Post object and
 * then ask the adapter to refresh. Expanded mode and status 2 are kept on the Post itself, so they
 * survive rebinding, and updatePostWithPost copies edited fields into a post at a given position.
 */
package com.velverio.wolfpack.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.databinding.ViewDataBinding;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreatePostActivity;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.activities.PostCommentsActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.RowPostListBinding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.feed.PostInListViewModel;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendUserManager;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PostsInFeedListAdapter extends RecyclerViewAdapter<Post, PostInListViewModel> {

    /**
     * Set from the parent in onCreateViewHolder; it is cast to Activity when opening the full
     * image and when starting the edit screen, so the list must be hosted in an Activity.
     */
    private Context context;
    private List<Integer> resized = new ArrayList<>();

    /**
     * Keeps the binding typed as RowPostListBinding so onBindViewHolder can reach the row's views
     * by name.
     */
    public static class PostsInFeedListViewHolder extends RecyclerViewAdapter.ItemViewHolder<Post, PostInListViewModel> {
        private RowPostListBinding binding;

        private PostsInFeedListViewHolder(View itemView, ViewDataBinding binding, PostInListViewModel viewModel) {
            super(itemView, binding, viewModel);
            // The cast relies on onCreateViewHolder always passing a RowPostListBinding.
            this.binding = (RowPostListBinding) binding;
        }

        public RowPostListBinding getBinding() {
            return binding;
        }
    }

    @Override
    public PostsInFeedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_post_list, parent, false);
        PostInListViewModel viewModel = new PostInListViewModel();
        // bind attaches to the already inflated view instead of inflating again, and the view
        // model is set as the binding's data before the holder is built.
        RowPostListBinding binding = RowPostListBinding.bind(itemView);
        binding.setData(viewModel);
        // Overwritten on every row creation; all rows share this one field, so the most recent
        // parent's context is used everywhere.
        context = parent.getContext();
        return new PostsInFeedListViewHolder(itemView, binding, viewModel);
    }

    /**
     * Replaces the whole list and refreshes every row, whereas addItems appends and keeps the
     * existing rows.
     */
    public void setItems(ArrayList<Post> items)
    {
        resized.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<Post> items)
    {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it alter what rows show after the
     * next refresh.
     */
    public ArrayList<Post> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Post, PostInListViewModel> holder, final int position)
    {
        super.onBindViewHolder(holder, position);
        // Each row view gets its position as its id.
        holder.itemView.setId(position);

        final RowPostListBinding binding = ((PostsInFeedListViewHolder)holder).getBinding();

        final Post post = items.get(position);

        // Expanded posts show the whole description and never offer More; collapsed ones are cut
        // to three lines, and whether More appears is decided later in the posted runnable.
        if (post.isExpandedMode() == true)
        {
            binding.postDescription.setMaxLines(Integer.MAX_VALUE);
            binding.moreBtn.setVisibility(View.INVISIBLE);
        }
        else
        {
            binding.postDescription.setMaxLines(3);
        }

        if (post.getTitle() != null && !post.getTitle().isEmpty())
        {
            binding.postTitle.setVisibility(View.VISIBLE);
            binding.postTitle.setText(post.getTitle());
        }
        else
        {
            binding.postTitle.setVisibility(View.GONE);
        }

        if (post.getText() != null && !post.getText().isEmpty())
        {
            binding.postDescription.setVisibility(View.VISIBLE);
            binding.postDescription.setText(post.getText());
        }
        else
        {
            binding.postDescription.setVisibility(View.GONE);
        }

        // Formatting with an English locale keeps the count in ASCII digits whatever the device
        // language is.
        binding.postCommentsCount.setText(String.format(new Locale("en") ,"%d", post.getCommentsCount()));

        // Only the first attached file is shown and opened full size; a null or empty files array
        // hides the image.
        if (post.getFiles() != null && post.getFiles().length != 0)
        {
            binding.postImage.setVisibility(View.VISIBLE);
            MyImageLoader.loadIntoImageView(binding.postImage, post.getFiles()[0].getPath(), null, null, false, false);
            // setClipToOutline exists only from API 21, so older devices show the image unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.postImage.setClipToOutline(true);
            }
            binding.postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, FullImageSizeActivity.class);
                    i.putExtra("imageUrl", post.getFiles()[0].getPath());
                    ((Activity)context).startActivity(i);
                }
            });
        }
        else
        {
            binding.postImage.setVisibility(View.GONE);
        }

        String profilemuri = post.getUser().getPictureUrl();

        // A null or empty picture URL falls back to the default photo drawable.
        if (!TextUtils.isEmpty(profilemuri))
        {
            MyImageLoader.loadIntoImageView(binding.profileImage, profilemuri);
        }
        else
        {
            binding.profileImage.setImageResource(R.drawable.ic_photo_default);
        }

        String liketxt = "";

        // The liked line names the user of the first reaction; with two or more reactions the
        // "others" text is appended, so a count of 3 gives the liked-by text, first and last name,
        // then the others text, while a count of 0 clears the line.
        if (post.getReactionCount() > 0)
        {
            liketxt = context.getString(R.string.feed_liked_by_text) + " " + post.getReactions()[0].getUser().getFirstName() + " " + post.getReactions()[0].getUser().getLastName();

            if (post.getReactionCount() == 1)
            {
                binding.likedText.setText(liketxt);
            }
            else
            {
                liketxt += " " +  context.getString(R.string.feed_liked_by_others_text);
                binding.likedText.setText(liketxt);
            }
        }
        else
        {
            binding.likedText.setText("");
        }

        String creatorname = post.getUser().getFirstName() + " " + post.getUser().getLastName();

        binding.creatorName.setText(creatorname);
        binding.createdDate.setText(getCreatedTimeValue(post));

        // Reaction 1 means the current user has liked the post; any other value shows the inactive
        // icon.
        if (post.getReaction() == 1)
        {
            binding.likeImage.setImageResource(R.drawable.feed_like_active_ic);
        }
        else
        {
            binding.likeImage.setImageResource(R.drawable.feed_like_ic);
        }

        binding.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status 2 is the deleted state drawn at the end of this method, so likes and
                // comments are ignored on such posts.
                if (post.getStatusId() == 2)
                {
                    return;
                }

                // The new reaction flips between 1 and 0 and is sent to the server; it is stored
                // on the Post only if the response succeeds.
                int newReaction = (post.getReaction() == 1) ? 0 : 1;

                post.sendReaction(context, (String result) -> {

                    MyResponse res = new MyResponse(result);

                    if (res.succeed())
                    {
                        // The reaction is stored before parsing, so a parse failure still flips
                        // the icon but leaves the old reaction list and count.
                        post.setReaction(newReaction);
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // The response data is expected to hold a "data" array whose first
                            // element is the updated post; Jackson maps it to a Post and only its
                            // reactions and count are copied across.
                            JSONObject dd = new JSONObject(res.getDataArrayStr());
                            Post retPost = mapper.readValue(dd.getJSONArray("data").getJSONObject(0).toString(), Post.class);
                            post.setReactions(retPost.getReactions());
                            post.setReactionCount(retPost.getReactionCount());

                        } catch (IOException | JSONException e) {
                            MyAlert.alertUnknownError(context);
                        }
                        notifyDatasetChanged();
                    }

                }, newReaction);
            }
        });

        // Tapping the avatar or the post's data container opens the same user details screen for
        // the post's author, keyed by the "userId" extra.
        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("userId", post.getUser().getId());
                context.startActivity(intent);
            }
        });

        binding.postDataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("userId", post.getUser().getId());
                context.startActivity(intent);
            }
        });

        binding.commentsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (post.getStatusId() == 2)
                {
                    return;
                }

                // The comments screen receives the whole post serialized by Post.toJson under the
                // "item" extra.
                Intent startForSelect = new Intent(context, PostCommentsActivity.class);
                startForSelect.putExtra("item", Post.toJson(post));
                context.startActivity(startForSelect);
            }
        });

        binding.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the Post, so the row stays expanded after rebinding and
                // scrolling.
                post.setExpandedMode(true);
                notifyDatasetChanged();
            }
        });

        // The menu reuses run_details_menu with its copy, duplicate and share items hidden; what
        // remains depends on whether the signed-in user wrote the post.
        binding.menuBtn.setOnClickListener((view) -> {
            final PopupMenu menu = new PopupMenu(context, view);
            final MenuInflater menuInflater = menu.getMenuInflater();
            menuInflater.inflate(R.menu.run_details_menu, menu.getMenu());

            MenuItem cp = menu.getMenu().findItem(R.id.btn_run_copy_link);
            cp.setVisible(false);

            MenuItem du = menu.getMenu().findItem(R.id.btn_run_dublicate);
            du.setVisible(false);

            MenuItem cm = menu.getMenu().findItem(R.id.btn_share_community);
            cm.setVisible(false);

            MenuItem tm = menu.getMenu().findItem(R.id.btn_share_to);
            tm.setVisible(false);

            // Only the post's author, matched by user id against Auth's current user, gets the
            // edit and delete actions.
            if (post.getUser().getId() ==  Auth.getInstance().getUser().getId())
            {

                menu.setOnMenuItemClickListener((menuitem) -> {


                    if (menuitem.getItemId() == R.id.btn_run_edit) {
                        // Edit opens CreatePostActivity for a result with the serialized post and
                        // this row's position, a position the host can later pass to
                        // updatePostWithPost.
                        Intent intent = new Intent((Activity)context, CreatePostActivity.class);
                        intent.putExtra("item", Post.toJson(post));
                        intent.putExtra("listPosition", position);
                        ((Activity)context).startActivityForResult(intent, FeedViewModel.EDIT_POST_CODE);
                        menu.dismiss();
                    }
                    else if (menuitem.getItemId() == R.id.btn_run_delete) {

                        // Once the server reports success the row is marked as status 2 and
                        // redrawn with the deleted notice.
                        post.delete(context, (result) -> {
                            MyResponse res = new MyResponse(result);
                            if (res.succeed())
                            {
                                post.setStatusId(2);
                                notifyDatasetChanged();
                            }
                        });
                        menu.dismiss();
                    }

                    // Returning false leaves the click unconsumed; the branches above dismiss the
                    // menu themselves.
                    return false;
                });

                // Titles are set from string resources when the menu is shown, so edit and delete
                // read as button_edit and button_delete.
                for (int i = 0; i < menu.getMenu().size(); i++)
                {
                    MenuItem item = menu.getMenu().getItem(i);

                    if (item.getItemId() == R.id.btn_run_edit)
                    {
                        item.setTitle(context.getString(R.string.button_edit));
                    }
                    else if (item.getItemId() == R.id.btn_run_delete)
                    {
                        item.setTitle(context.getString(R.string.button_delete));
                    }
                }

                menu.show();
            }
            else
            {
                // For other users' posts both edit and delete are hidden, then the user_mute_menu
                // items are appended to the same menu.
                MenuItem edit = menu.getMenu().findItem(R.id.btn_run_delete);
                edit.setVisible(false);

                MenuItem delete = menu.getMenu().findItem(R.id.btn_run_edit);
                delete.setVisible(false);

                menuInflater.inflate(R.menu.user_mute_menu, menu.getMenu());

                menu.setOnMenuItemClickListener((menuitem) -> {

                    // The unfriend item removes the author as a friend and any other clicked item
                    // is taken as the mute toggle; in both cases the menu closes only when the
                    // server call answers.
                    if (menuitem.getItemId() == R.id.btn_unfriend) {

                        ResponseHandler handler = (result) -> {
                            menu.dismiss();
                        };

                        FriendUserManager.deleteFriend(context, post.getUser(), handler);
                    }
                    else {
                        ResponseHandler handler = (result) -> {
                            menu.dismiss();
                        };
                        FriendUserManager.updateMuteStatus(context, post.getUser(), handler);
                    }

                    return false;
                });


                for (int i = 0; i < menu.getMenu().size(); i++)
                {
                    MenuItem item = menu.getMenu().getItem(i);

                    if (item.getItemId() == R.id.btn_run_edit)
                    {
                        item.setTitle(context.getString(R.string.friend_unfriend_text));
                    }
                    else if (item.getItemId() == R.id.btn_run_delete)
                    {
                        item.setTitle(context.getString(R.string.button_delete));
                    }
                }

                MenuItem item = menu.getMenu().findItem(R.id.btn_run_delete);
                item.setVisible(false);

                menu.show();
            }
        });

        // Reset on every bind so the menu disappears only while the post has status 2.
        binding.menuBtn.setVisibility(View.VISIBLE);
        // Runs after the normal binding so the deleted notice overrides the title, description and
        // image set above.
        if (post.getStatusId() == 2)
        {
            binding.postDescription.setVisibility(View.GONE);
            binding.postTitle.setVisibility(View.VISIBLE);
            binding.postImage.setVisibility(View.GONE);
            binding.postTitle.setText(context.getString(R.string.feed_post_has_been_deleted_text));
            binding.menuBtn.setVisibility(View.GONE);
        }

        // Line count is known only after the TextView is laid out, so this check is posted to run
        // after layout; three or more lines on a collapsed post show More.
        binding.postDescription.post(new Runnable() {
            @Override
            public void run() {
                binding.postDescription.getLineCount();

                if (binding.postDescription.getLineCount() >= 3 )
                {
                    if (post.isExpandedMode() == true)
                    {
                        binding.moreBtn.setVisibility(View.INVISIBLE);
                    }
                    else {
                        binding.moreBtn.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    binding.moreBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Copies title, text and files from p into the existing Post at position, keeping its
     * reactions, comment count and status, then refreshes.
     */
    public void updatePostWithPost(Post p, int position) {
        Post post = items.get(position);
        post.setTitle(p.getTitle());
        post.setText(p.getText());
        post.setFiles(p.getFiles());
        notifyDatasetChanged();
    }

    /**
     * Turns the post's age into a relative label using the largest unit that applies;
     * TimeUnit.convert truncates, so 59 minutes gives minutes, not an hour.
     */
    private CharSequence getCreatedTimeValue(Post post)
    {
        Calendar now = Calendar.getInstance();

        // getCreatedAt is subtracted from epoch milliseconds, so it must be in milliseconds; a
        // future timestamp makes every difference negative and ends at the just-now text.
        long diff = now.getTimeInMillis() - post.getCreatedAt();
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        long diffHours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        long diffMinutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);

        if (diffDays >= 365)
        {
            // Years and months use fixed 365 and 30 day lengths: 400 days gives the singular year
            // text, 800 days gives "2" plus the plural text, and 45 days gives the singular month
            // text.
            long years = diffDays / 365;

            if (years > 1)
            {
                return String.format(new Locale("en") ,"%d", years) + " " + context.getString(R.string.years_ago_text);
            }

            return context.getString(R.string.year_ago_text);
        }
        else if (diffDays >= 30)
        {
            long months = diffDays / 30;
            if (months > 1)
            {
                return String.format(new Locale("en"), "%d", months) + " " + context.getString(R.string.months_ago_text);
            }
            else
            {
                return context.getString(R.string.month_ago_text);
            }
        }
        else if (diffDays >= 1)
        {
            // Exactly one unit uses the singular resource and more uses the number followed by the
            // plural text, so 5 hours gives "5 " plus hours_ago_text.
            if (diffDays > 1)
            {
                return String.format(new Locale("en"), "%d", diffDays) + " " + context.getString(R.string.days_ago_text);
            }
            else
            {
                return context.getString(R.string.day_ago_text);
            }
        }
        else if (diffHours >= 1)
        {
            if (diffHours > 1)
            {
                return String.format(new Locale("en"), "%d", diffHours) + " " + context.getString(R.string.hours_ago_text);
            }
            else {
                return context.getString(R.string.hour_ago_text);
            }
        }
        else if (diffMinutes >= 1)
        {
            if (diffMinutes > 1)
            {
                return String.format(new Locale("en"), "%d", diffMinutes) + " " + context.getString(R.string.minutes_ago_text);
            }
            else
            {
                return context.getString(R.string.minute_ago_text);
            }
        }

        // Reached for ages under one minute and for negative differences.
        return context.getString(R.string.just_now_text);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a row view
     * only for that same position.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }
}
