/*
 * Renders a post's detail screen as a single list. Position 0 is a detail row for selectedPost and
 * every later position is a comment from items; the view type is chosen by position and mapped to
 * a layout and holder in onCreateViewHolder. The detail row shows the title, text with a "more"
 * toggle, first image, comment count, like state and liker names, and it sends like toggles
 * through Post.sendReaction before updating the post and refreshing. Comment rows show the
 * author's name in bold before the text, a profile picture and a relative age computed from the
 * creation time. The context used for strings and activity launches is captured when holders are
 * created, which RecyclerView always does before binding.
 */
package com.velverio.wolfpack.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.RowPostCommentBinding;
import com.velverio.wolfpack.databinding.RowPostDetailsBinding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.feed.PostComment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.vm.lists.PostCommentInListViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostCommentsListAdapter extends RecyclerViewAdapter<PostComment, PostCommentInListViewModel> {


    /**
     * Maps the two row kinds to the int view types returned by getItemViewType.
     */
    enum PostSection {
        Detail(0),
        Comments(1);

        private final int value;

        PostSection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Must be set through setSelectedPost before the detail row is bound, since that bind
     * dereferences it.
     */
    private Post selectedPost;

    /**
     * Taken from the parent of each created holder and used by getCreatedTimeValue, the image
     * launch and the like callback.
     */
    private Context context;

    @Override
    public ItemViewHolder<PostComment, PostCommentInListViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both branches build a fresh view model, bind it to the inflated layout and wrap all
        // three in the matching holder type.
        if (viewType == PostSection.Detail.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post_details, parent, false);
            ItemViewHolder<PostComment, PostCommentInListViewModel> viewHolder = null;
            PostCommentInListViewModel model = new PostCommentInListViewModel();
            RowPostDetailsBinding binding = RowPostDetailsBinding.bind(view);
            binding.setData(model);
            this.context = parent.getContext();
            viewHolder = new PostDetailsListViewHolder(view, binding, model);

            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post_comment, parent, false);
            ItemViewHolder<PostComment, PostCommentInListViewModel> viewHolder = null;
            PostCommentInListViewModel model = new PostCommentInListViewModel();
            RowPostCommentBinding binding = RowPostCommentBinding.bind(view);
            binding.setData(model);
            this.context = parent.getContext();
            viewHolder = new PostCommentsListViewHolder(view, binding, model);

            return viewHolder;
        }

    }

    private List<Integer> resized = new ArrayList<>();

    /**
     * Comment rows read items at their own adapter position, so whatever sits at index 0 lies
     * behind the detail row and is not rendered as a comment.
     */
    public void setItems(ArrayList<PostComment> items) {
        this.resized.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends and then refreshes every row, including the detail row.
     */
    public void addItems(ArrayList<PostComment> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<PostComment> getItems() {
        return this.items;
    }

    public void setSelectedPost(Post selectedPost) {
        this.selectedPost = selectedPost;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<PostComment, PostCommentInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each row view gets its adapter position as its view id.
        holder.itemView.setId(position);
        if (holder.getItemViewType() == PostSection.Comments.getValue()) {


            // The Comments view type guarantees this holder was created as a
            // PostCommentsListViewHolder.
            PostCommentsListViewHolder commentHolder = (PostCommentsListViewHolder) holder;

            RowPostCommentBinding postCommentBinding = commentHolder.getBinding();
            PostComment comment = items.get(position);

            // The bold span covers exactly the name. For a name of 8 characters it spans indices 0
            // to 8, which leaves the following space and the comment text regular.
            String commentUser = comment.getUser().getFirstName() + " " + comment.getUser().getLastName();

            SpannableStringBuilder commentText = new SpannableStringBuilder(commentUser + " " + comment.getText());

            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            commentText.setSpan(
                    boldSpan, 0,
                    commentUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            postCommentBinding.commentText.setText(commentText);
            if (position == 0) {
                commentHolder.getBinding().parent.setBackgroundColor(Color.parseColor("#0c0f599f"));
            } else {
                commentHolder.getBinding().parent.setBackgroundColor(Color.WHITE);
            }

            // A null or empty URL falls back to the default photo, so a recycled view doesn't keep
            // an older picture.
            String pictureURL = comment.getUser().getPictureUrl();
            if (!TextUtils.isEmpty(pictureURL)) {
                MyImageLoader.loadIntoImageView(postCommentBinding.profileImage, pictureURL);
            } else {
                postCommentBinding.profileImage.setImageResource(R.drawable.ic_photo_default);
            }

            postCommentBinding.createdDate.setText(getCreatedTimeValue(comment));

        } else {

            // The Detail view type guarantees this holder was created as a
            // PostDetailsListViewHolder.
            PostDetailsListViewHolder postDetailsHolder = (PostDetailsListViewHolder) holder;

            RowPostDetailsBinding postDetailsBinding = postDetailsHolder.getBinding();
            // Expanded mode shows all lines and hides the more button. Collapsed mode limits the
            // text to three lines and leaves the button's visibility to the posted check below.
            if (selectedPost.isExpandedMode()) {
                postDetailsBinding.postDescription.setMaxLines(Integer.MAX_VALUE);
                postDetailsBinding.moreBtn.setVisibility(View.INVISIBLE);
            } else {
                postDetailsBinding.postDescription.setMaxLines(3);
            }
            // A null or empty title hides the title view entirely instead of showing a blank line.
            if (this.selectedPost.getTitle() != null && !this.selectedPost.getTitle().isEmpty()) {
                postDetailsBinding.postTitle.setVisibility(View.VISIBLE);
                postDetailsBinding.postTitle.setText(this.selectedPost.getTitle());
            } else {
                postDetailsBinding.postTitle.setVisibility(View.GONE);
            }

            if (this.selectedPost.getText() != null && !this.selectedPost.getText().isEmpty()) {
                postDetailsBinding.postDescription.setVisibility(View.VISIBLE);
                postDetailsBinding.postDescription.setText(this.selectedPost.getText());
            } else {
                postDetailsBinding.postDescription.setVisibility(View.GONE);
            }

            // A fixed English locale keeps the digits Western regardless of the device locale.
            postDetailsBinding.postCommentsCount.setText(String.format(new Locale("en"), "%d", this.selectedPost.getCommentsCount()));

            // Only the first file is shown. Tapping it launches FullImageSizeActivity with that
            // file's path under "imageUrl", which requires the captured context to be an Activity.
            if (this.selectedPost.getFiles() != null && this.selectedPost.getFiles().length != 0) {
                postDetailsBinding.postImage.setVisibility(View.VISIBLE);
                MyImageLoader.loadIntoImageView(postDetailsBinding.postImage, this.selectedPost.getFiles()[0].getPath(), null, null, false, false);
                // setClipToOutline exists only from API level 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    postDetailsBinding.postImage.setClipToOutline(true);
                }
                postDetailsBinding.postImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, FullImageSizeActivity.class);
                        intent.putExtra("imageUrl", selectedPost.getFiles()[0].getPath());

                        ((Activity) context).startActivity(intent);

                    }
                });
            } else {
                postDetailsBinding.postImage.setVisibility(View.GONE);
            }


            // Only the first reaction's user is named. A count of 1 gives the liked-by text plus
            // that name, and any higher count appends the others text.
            if (this.selectedPost.getReactionCount() > 0) {

                String likedBy = context.getString(R.string.feed_liked_by_text) + " " +
                        this.selectedPost.getReactions()[0].getUser().getFirstName() + " " +
                        this.selectedPost.getReactions()[0].getUser().getLastName();
                if (this.selectedPost.getReactionCount() == 1) {
                    postDetailsBinding.likedText.setText(likedBy);
                } else {
                    likedBy += " " + context.getString(R.string.feed_liked_by_others_text);
                    postDetailsBinding.likedText.setText(likedBy);

                }

            } else {
                postDetailsBinding.likedText.setText("");
            }


            // A reaction value of 1 shows the active like icon; any other value shows the plain
            // one.
            if (this.selectedPost.getReaction() == 1) {
                postDetailsBinding.likeImage.setImageResource(R.drawable.feed_like_active_ic);
            } else {
                postDetailsBinding.likeImage.setImageResource(R.drawable.feed_like_ic);
            }

            postDetailsBinding.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A status id of 2 makes the like button ignore taps.
                    if (selectedPost.getStatusId() == 2) {
                        return;
                    }

                    // Toggles the like: a current reaction of 1 sends 0, and anything else sends
                    // 1.
                    int reaction = selectedPost.getReaction();
                    int likeAction = 1;
                    if (reaction == 1) {
                        likeAction = 0;
                    }

                    final int finalAction = likeAction;
                    // On success, the local reaction is set first, then the liker list and count
                    // are replaced from the first post in the response's "data" array. A parse
                    // failure shows a generic alert but still refreshes with the updated reaction.
                    selectedPost.sendReaction(context, response -> {

                        MyResponse myResponse = new MyResponse(response);
                        if (myResponse.succeed()) {
                            selectedPost.setReaction(finalAction);
                            ObjectMapper mapper = new ObjectMapper();

                            try {
                                JSONObject jResponse = new JSONObject(myResponse.getDataArrayStr());
                                JSONArray posts = jResponse.getJSONArray("data");

                                Post post = mapper.readValue(posts.getJSONObject(0).toString(), Post.class);
                                selectedPost.setReactions(post.getReactions());
                                selectedPost.setReactionCount(post.getReactionCount());

                            } catch (IOException | JSONException e) {
                                MyAlert.alertUnknownError(context);
                            }

                            // Triggers a refresh so the detail row is rebound with the new like
                            // icon and liker text.
                            notifyDatasetChanged();
                        }

                    }, likeAction);
                }
            });

            // Expanding only goes one way, since nothing in this adapter sets expanded mode back
            // to false.
            postDetailsBinding.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPost.setExpandedMode(true);
                    notifyDatasetChanged();
                }
            });


            // The line count is only known after layout, so the check is posted to run once the
            // text view has been laid out. Three or more lines in collapsed mode show the more
            // button.
            postDetailsBinding.postDescription.post(new Runnable() {
                @Override
                public void run() {
                    postDetailsBinding.postDescription.getLineCount();
                    if (postDetailsBinding.postDescription.getLineCount() >= 3) {
                        if (selectedPost.isExpandedMode()) {
                            postDetailsBinding.moreBtn.setVisibility(View.INVISIBLE);
                        } else {
                            postDetailsBinding.moreBtn.setVisibility(View.VISIBLE);
                        }

                    } else {
                        postDetailsBinding.moreBtn.setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Computes the age as now minus getCreatedAt in milliseconds. TimeUnit.convert truncates, and
     * the largest unit reached wins, counting years as 365 days and months as 30 days.
     */
    private CharSequence getCreatedTimeValue(PostComment comment) {

        Calendar calendar = Calendar.getInstance();
        long deltaFromNow = calendar.getTimeInMillis() - comment.getCreatedAt();

        long deltaInDays = TimeUnit.DAYS.convert(deltaFromNow, TimeUnit.MILLISECONDS);
        long deltaInHours = TimeUnit.HOURS.convert(deltaFromNow, TimeUnit.MILLISECONDS);
        long deltaInMinutes = TimeUnit.MINUTES.convert(deltaFromNow, TimeUnit.MILLISECONDS);

        // For example, 400 days gives 1 year and the singular text, and 800 days gives "2" plus
        // the years text. 45 days gives the singular month text. 90 minutes has 0 days and 1 hour,
        // so it gives the singular hour text.
        if (deltaInDays >= 365) {
            long deltaInYears = deltaInDays / 365;
            if (deltaInYears > 1) {
                return String.format(new Locale("en"), "%d", deltaInYears) + " " + context.getString(R.string.years_ago_text);
            } else {
                return context.getString(R.string.year_ago_text);
            }
        } else if (deltaInDays >= 30) {
            long deltaInMonths = deltaInDays / 30;
            if (deltaInMonths > 1) {
                return String.format(new Locale("en"), "%d", deltaInMonths) + " " + context.getString(R.string.months_ago_text);
            } else {
                return context.getString(R.string.month_ago_text);
            }
        } else if (deltaInDays >= 1) {
            if (deltaInDays > 1) {
                return String.format(new Locale("en"), "%d", deltaInDays) + " " + context.getString(R.string.days_ago_text);
            } else {
                return context.getString(R.string.day_ago_text);
            }
        } else if (deltaInHours >= 1) {
            if (deltaInHours > 1) {
                return String.format(new Locale("en"), "%d", deltaInHours) + " " + context.getString(R.string.hours_ago_text);
            } else {
                return context.getString(R.string.hour_ago_text);
            }
        } else if (deltaInMinutes >= 1) {
            if (deltaInMinutes > 1) {
                return String.format(new Locale("en"), "%d", deltaInMinutes) + " " + context.getString(R.string.minutes_ago_text);
            } else {
                return context.getString(R.string.minute_ago_text);
            }
        } else {
            // Under one minute, including a creation time in the future where the delta is
            // negative, shows the just-now text.
            return context.getString(R.string.just_now_text);
        }
    }

    @Override
    public int getItemViewType(final int position) {

        // Position 0 is always the detail row, and every other position is a comment row.
        if (position == 0) {
            return PostSection.Detail.getValue();
        } else {
            return PostSection.Comments.getValue();
        }
    }

    /**
     * Holder for the detail row that keeps its binding typed for the bind code.
     */
    public static class PostDetailsListViewHolder extends ItemViewHolder<PostComment, PostCommentInListViewModel> {

        private RowPostDetailsBinding binding;

        private PostDetailsListViewHolder(View itemView, ViewDataBinding binding, PostCommentInListViewModel model) {
            super(itemView, binding, model);
            this.binding = (RowPostDetailsBinding) binding;
        }

        public RowPostDetailsBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holder for comment rows that keeps its binding typed for the bind code.
     */
    public static class PostCommentsListViewHolder extends ItemViewHolder<PostComment, PostCommentInListViewModel> {

        private RowPostCommentBinding binding;

        private PostCommentsListViewHolder(View itemView, ViewDataBinding binding, PostCommentInListViewModel model) {
            super(itemView, binding, model);
            this.binding = (RowPostCommentBinding) binding;
        }

        public RowPostCommentBinding getBinding() {
            return binding;
        }
    }
}
