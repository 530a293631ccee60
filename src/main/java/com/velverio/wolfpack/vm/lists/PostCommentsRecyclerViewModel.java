/*
 * Backs the comment list of a post, with a pinned first comment on top, paged loading and a send
 * box. loadData asks PostCommentsManager for page 0, puts firstComment at the front of the loaded
 * list, and passes it to setItems. setItems installs a scroll listener that requests later pages
 * near the end of the list. setSelectedPost must be called before loading or sending, because it
 * gives the manager the post id, and setFirstComment should come before loadData because the load
 * callback inserts that field.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.adapters.PostCommentsListAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityPostCommentsBinding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.feed.PostComment;
import com.velverio.wolfpack.feed.PostCommentsManager;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.ArrayList;

public class PostCommentsRecyclerViewModel extends RecyclerViewViewModel {

	/**
	 * True while a comment request is in progress. The scroll listener does not ask for another
	 * page while it is set.
	 */
	private boolean listLoading = false;
	private Context context;
	private Context baseContext;
	private PostCommentsListAdapter adapter;
	private ActivityPostCommentsBinding binding;
	private PostCommentsManager manager;
	/**
	 * Inserted at index 0 of the loaded list after every full load.
	 */
	private PostComment firstComment;
	private Post selectedPost;
	private RecyclerView.OnScrollListener scrollListener;

	public PostCommentsRecyclerViewModel(Context context, ActivityPostCommentsBinding binding) {
		this.context = context;
		this.baseContext = context;
		if (context instanceof Activity) {
			baseContext = ((Activity) context).getBaseContext();
		}
		adapter = new PostCommentsListAdapter();
		this.binding = binding;
		binding.swipeRefreshLayout.setOnRefreshListener(() -> {
			// Reloads comments on pull, and the spinner is stopped right after the request starts.
			loadData(true, false);
			binding.swipeRefreshLayout.setRefreshing(false);
		});
		manager = new PostCommentsManager();
		// Starts with an empty list so that the loaded-comments list exists before the first load.
		manager.setLoadedComments(new ArrayList<>());
	}

	@Override
	public RecyclerViewAdapter getAdapter() {
		return adapter;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(context);
	}

	public void loadData(boolean refresh, boolean showProgress) {

		// After page 0 arrives, firstComment is prepended to the manager's loaded list and the
		// list is shown. currentPage is set to 1 so that the next scroll page follows the initial
		// one.
		PostCommentsManager.DataLoadComplated dataLoadComplated = postComments -> {
			manager.getLoadedComments().add(0, firstComment);
			setItems(manager.getLoadedComments());
			listLoading = false;
			currentPage = 1;
			notifyChange();
		};

		listLoading = true;
		manager.loadCommentsForPage(context, dataLoadComplated, 0, false);

	}

	/**
	 * Adds the comment to the adapter at once, so it shows before any load finishes.
	 */
	public void setFirstComment(PostComment firstComment) {
		this.firstComment = firstComment;

		ArrayList<PostComment> items = new ArrayList<>();
		items.add(this.firstComment);
		adapter.addItems(items);
	}

	public void setSelectedPost(Post selectedPost) {
		this.selectedPost = selectedPost;
		manager.setSelectedPostId(this.selectedPost.getId());

		adapter.setSelectedPost(this.selectedPost);
	}

	@Override
	public void setContinuesScrolling(ContinuousScrollingListner onLoadMoreHandler) {
		if(recyclerView == null) return;
		if (scrollListener != null)
			recyclerView.removeOnScrollListener(scrollListener);
		scrollListener = new RecyclerView.OnScrollListener() {
			int visibleItemCount, totalItemCount, firstVisibleItem;
			private int previousTotal = 0;
			private boolean loading = true;
			private int visibleThreshold = 1;
			RecyclerView.LayoutManager recyclerViewManager;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				visibleItemCount = recyclerView.getChildCount();
				recyclerViewManager = recyclerView.getLayoutManager();
				totalItemCount = recyclerViewManager.getItemCount();

				if (recyclerViewManager instanceof LinearLayoutManager) {
					firstVisibleItem = ((LinearLayoutManager) recyclerViewManager).findFirstVisibleItemPosition();
				} else if (recyclerViewManager instanceof GridLayoutManager) {
					firstVisibleItem = ((GridLayoutManager) recyclerViewManager).findFirstVisibleItemPosition();
				}

				// After a request, more loads stay blocked until the item count grows past the
				// count recorded at the last load.
				if (loading) {
					if (totalItemCount > previousTotal) {
						loading = false;
						previousTotal = totalItemCount;
					}
				}
				if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
						&& !listLoading) {
					currentPage++;
					onLoadMoreHandler.onLoadMore(currentPage);
					loading = true;

				}
			}
		};
		recyclerView.addOnScrollListener(scrollListener);
	}

	/**
	 * Each call installs a fresh listener whose counters start again. The handler loads only when
	 * online, and asks the manager for page n-1 for scroll page n. After a full load, the first
	 * scroll page is 2, which is manager page 1.
	 */
	public void setItems(ArrayList<PostComment> items) {
		adapter.setItems(items);

		setContinuesScrolling(page -> {
			if (MyServerParams.getInstance().hasInternet()) {
				listLoading = true;
				PostCommentsManager.DataLoadComplated dataLoadComplated = postComments -> {
					listLoading = false;
					adapter.addItems(postComments.getData());
				};

				manager.loadCommentsForPage(context, dataLoadComplated, page - 1, false);
			}

		});
	}

	/**
	 * Sends the trimmed text, and blank input sends nothing. On success it clears the field, hides
	 * the keyboard and reloads the list. On failure it shows the error in an alert.
	 */
	public View.OnClickListener onSendButtonClick() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				String strTrimmed = "";
				if (!TextUtils.isEmpty(binding.newMessage.getText())) {
					strTrimmed = binding.newMessage.getText().toString().trim();
				}

				if (!TextUtils.isEmpty(strTrimmed) && adapter != null) {
					ResponseHandler onCommentSendHandler = strResult -> {
						MyResponse myResponse = new MyResponse(strResult);
						if (myResponse.succeed()) {
							binding.newMessage.setText("");
							// This cast requires the context to be an Activity.
							MyUX.hideKeyboard((Activity) context);
							binding.newMessage.clearFocus();
							loadData(true, true);
						} else {
							MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
						}
					};

					manager.sendComment(context, onCommentSendHandler, strTrimmed);
				}
			}
		};
	}

	/**
	 * Redraws the current rows without loading any data.
	 */
	public void updateListView(){
		adapter.notifyDatasetChanged();
	}
}
