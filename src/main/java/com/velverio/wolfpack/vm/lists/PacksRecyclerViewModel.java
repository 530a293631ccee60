/*
 * Backs the pack list screen, moving between placeholder rows, cached packs and server packs.
 * loadData shows skeleton rows, fills the list from local storage, and then, when online, reloads
 * from the server and saves that result locally. The remoteLoading flag is shared by both
 * callbacks so that a cached result arriving after the server result is dropped. A second flow
 * lets the user join a pack by its public id through an entry dialog and then a confirm dialog.
 * Packs are also reloaded on an invite broadcast, and registerReceivers and unregisterReceivers
 * must be called in pairs on the same context.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.form.MyFormattedEditText;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.PackInListAdapter;
import com.velverio.wolfpack.adapters.SkeletonAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentPacksListBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PacksList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.MyAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

public class PacksRecyclerViewModel extends RecyclerViewViewModel {
	private final String TAG = "PacksRecyclerViewModel";
	private PackInListAdapter adapter;
	/**
	 * Created by registerReceivers and set back to null by a successful unregisterReceivers, so a
	 * non-null value means a receiver is registered.
	 */
	private BroadcastReceiver invitedToPackReceiver;
	private ContentPacksListBinding binding;
	/**
	 * While non-null, getAdapter returns these placeholder rows instead of the real pack adapter.
	 * Each assignment in this class is followed by notifyChange.
	 */
	private SkeletonAdapter skeletonAdapter;
	private Context context;
	/**
	 * The Activity's base context when the given context is an Activity, otherwise the same
	 * context. It is used for the server pack load and the payment count load.
	 */
	private Context baseContext;
	/**
	 * Set to true at the start of loadData and to false when the server answers. The local
	 * callback checks it so that cached packs never replace newer server data.
	 */
	private boolean remoteLoading = false;
	private boolean packSwipeHint = false;

	/**
	 * Sets up pull-to-refresh and starts the premium-related count load. For logged-in,
	 * non-premium users who have internet, the runs-entered count is fetched and the list is
	 * redrawn when it arrives.
	 */
	public PacksRecyclerViewModel(Context context, ContentPacksListBinding binding) {
		this.context = context;
		baseContext = context;
		if (context instanceof Activity) {
			baseContext = ((Activity) context).getBaseContext();
		}
		adapter = new PackInListAdapter();
		this.binding = binding;
		binding.swipeRefreshLayout.setOnRefreshListener(() -> {
			// The pull spinner is hidden at once, because loadData signals loading with skeleton
			// rows instead.
			binding.swipeRefreshLayout.setRefreshing(false);
			loadData(null, true, false);
		});

		if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()
				&& MyServerParams.getInstance().hasInternet()){
			Payment.getInstance().loadRunsEnteredCnt(baseContext, myResponse -> {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public RecyclerViewAdapter getAdapter() {
		// The skeleton adapter takes precedence, so clearing skeletonAdapter and calling
		// notifyChange is how the real list comes back.
		if (skeletonAdapter != null) {
			return skeletonAdapter;
		} else {
			return adapter;
		}
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(context);
	}

	/**
	 * Loads packs in two stages: first the local copy, then, if online, the server copy, which
	 * wins. refresh is passed only to the server load. showProgress only decides whether the
	 * progress bar is shown, while hide is always called when the server answers.
	 */
	public void loadData(Intent data, boolean refresh, boolean showProgress) {
		// Shows three placeholder rows until one of the callbacks replaces them.
		skeletonAdapter = new SkeletonAdapter(1);
		skeletonAdapter.setCnt(3);
		notifyChange();
		Log.d("refresh", "offline");
		remoteLoading = true;

		PacksList.loadByUserFromLocal(context, myResponse -> {
			// The server result has already been applied, so this cached result is ignored.
			if(!remoteLoading){
				return;
			}

			skeletonAdapter = null;
			setItems(myResponse.getData());
			HelpUtils.hideEmptyBlock(binding.getRoot());

			// With an empty cache and internet, the skeleton is put back so placeholders stay
			// until the server answers. Offline, the offline block is shown instead.
			if (myResponse.getData() == null || myResponse.getData().length == 0) {
				if (MyServerParams.getInstance().hasInternet()) {
					skeletonAdapter = new SkeletonAdapter(1);
					skeletonAdapter.setCnt(3);
					HelpUtils.hideOfflineBlock(binding.getRoot());
				} else {
					HelpUtils.showOfflineBlock(binding.getRoot());
				}
			}
			notifyChange();
		});

		if (MyServerParams.getInstance().hasInternet()) {
			Log.d("refresh", "online");
			MyProgressBar myProgressBar = new MyCustomProgressBar(context);
			if (showProgress) {
				myProgressBar.show();
			}
			// Clears remoteLoading, the progress bar, the offline block and the skeleton, then
			// shows the server packs. It also toggles the empty block and stores the result for
			// the next local load.
			PacksList.loadByUser(baseContext, myResponse -> {
				remoteLoading = false;
				myProgressBar.hide();
				HelpUtils.hideOfflineBlock(binding.getRoot());
				skeletonAdapter = null;
				if (myResponse.getData().length == 0 || myResponse.getData() == null) {
					HelpUtils.showEmptyBlock(binding.getRoot());
				} else {
					HelpUtils.hideEmptyBlock(binding.getRoot());
				}

				setItems(myResponse.getData());
				// Saves the server result so that the next loadData call can show it right away
				// from local storage.
				PacksList.saveLocally(context, myResponse.getData());
				notifyChange();
			}, refresh);
		}
	}

	/**
	 * Sorts the given array in place with favoritesFirstComparator, so the caller's array order changes too.
	 * packs must not be null.
	 */
	public void setItems(Pack[] packs){

		Arrays.sort(packs, PacksList.favoritesFirstComparator);

		// Copied into an ArrayList because Arrays.asList returns a fixed-size list backed by the
		// sorted array.
		adapter.setItems(new ArrayList<Pack>( Arrays.asList(packs)));
	}

	public View.OnClickListener onJoinByIdButtonClick() {
		return view -> {
			MyAnalytics.sendEventToAnalytics(context, "Interface", "Btn_PackByID");
			showEnterPublicIdDialog();
		};
	}

	/**
	 * Builds the join-by-id dialog. Input errors are shown inside the dialog, and a valid id leads
	 * on to confirmPublicIdDialog.
	 */
	public void showEnterPublicIdDialog() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(context.getString(R.string.join_by_id_key));

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View alertView = inflater.inflate(R.layout.block_pack_enter_public_id, null);

		TextView packCodeDescription = alertView.findViewById(R.id.pack_code_desc);
		packCodeDescription.setText(context.getString(R.string.join_by_id_enter_id_description));

		TextView packCodeErrorMsg = alertView.findViewById(R.id.pack_code_error);
		packCodeErrorMsg.setText(context.getString(R.string.join_by_id_error_incorrect_public_id));

		MyFormattedEditText packPublicId = alertView.findViewById(R.id.pack_code);
		// Displays the typed id in groups of three separated by dashes.
		packPublicId.setGroupFormat(3, "-");
		packPublicId.setHint(context.getString(R.string.join_by_id_enter_pack_id_hint));
		alert.setView(alertView);

		// Real handler is set after show() so the dialog stays open on errors
		alert.setPositiveButton(context.getString(R.string.join_by_id_button_verify_code_text), (dialog, which) -> {
		});

		alert.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
			if (context instanceof Activity) {
				MyUX.hideKeyboard(alertView, (Activity) context);
			}
			dialog.dismiss();
		});

		AlertDialog dialog = alert.create();
		// Not cancelable, so the dialog only closes through its buttons or after a successful
		// lookup.
		dialog.setCancelable(false);
		dialog.show();
		// getButton returns the button only after show(). This listener replaces the default one,
		// so the dialog no longer closes automatically when the button is pressed.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
			if (context instanceof Activity) {
				MyUX.hideKeyboard(alertView, (Activity) context);
			}

			String strTrimmed = "";
			if (!TextUtils.isEmpty(packPublicId.getRealValue())) {
				// The id is upper-cased before both the duplicate check and the server lookup.
				strTrimmed = packPublicId.getRealValue().toUpperCase();
			}

			if (TextUtils.isEmpty(strTrimmed)) {
				Log.d("public id err", "Is empty");
				showPublicIdError(alertView, false);
			} else {
				final ProgressBar progressBar = alertView.findViewById(R.id.progress_bar);
				final String finalStrTrimmed = strTrimmed;
				// Lookup result handler. It hides the progress bar, and on success with a parsable
				// pack it opens the confirm dialog and closes this one. On any failure it shows
				// the incorrect-id error and leaves this dialog open for another try.
				ResponseHandler responseHandler = strResult -> {
					try {
						progressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						Log.d("progress", "not shown");
					}
					final MyResponse resp = new MyResponse(strResult);
					if (resp.succeed()) {
						final Pack newlyJoinedPack = Pack.fromJson(resp.getDataStr());
						if (newlyJoinedPack != null) {
							confirmPublicIdDialog(newlyJoinedPack);
							try {
								dialog.dismiss();
							} catch (Exception e) {
								Log.d("alert not found", e.toString());
							}
						} else {
							Log.d("public id err", "Pack json could not be parsed");
							showPublicIdError(alertView, false);
						}

					} else {
						Log.d("public id err", resp.getError(context));
						showPublicIdError(alertView, false);
					}
				};

				// Checks the ids of the packs already loaded before asking the server. For
				// example, input "abc123" becomes "ABC123", and if it equals a listed pack's
				// public id, the already-in error is shown and no request is sent.
				boolean alreadyJoined = false;
				if (adapter != null && adapter.getItems() != null) {
					for (Pack pack : adapter.getItems()) {
						if (pack.getPublicId() != null && pack.getPublicId().equals(finalStrTrimmed)) {
							alreadyJoined = true;
							break;
						}
					}
				}

				if (alreadyJoined) {
					showPublicIdError(alertView, true);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					Pack.getByPublicId(context, finalStrTrimmed, responseHandler);
				}
			}
		});
	}

	/**
	 * Swaps the description for an error line, picks the already-in or incorrect-id text, and
	 * clears the input for the next attempt.
	 */
	private void showPublicIdError(View dialogView, boolean alreadyJoined) {
		View packCodeDescription = dialogView.findViewById(R.id.pack_code_desc);
		TextView packCodeErrorMsg = dialogView.findViewById(R.id.pack_code_error);
		packCodeDescription.setVisibility(View.GONE);
		packCodeErrorMsg.setVisibility(View.VISIBLE);

		packCodeErrorMsg.setText(LocaleManager.getInstance().getString(alreadyJoined ? context.getString(R.string.error_pack_public_id_already_in)
				: context.getString(R.string.join_by_id_error_incorrect_public_id)));

		EditText packPublicId = dialogView.findViewById(R.id.pack_code);
		packPublicId.setText("");
	}

	/**
	 * Shows the found pack's name in bold and asks the user to confirm the join. Confirming sends
	 * the join request and, on success, reloads the list without refresh. Declining reopens the
	 * entry dialog.
	 */
	private void confirmPublicIdDialog(Pack pack) {
		if (pack == null) return;

		final AlertDialog.Builder alert = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View alertView = inflater.inflate(R.layout.block_pack_confirm_public_id, null);

		TextView packNameTextView = alertView.findViewById(R.id.pack_name);

		// A null name becomes empty, so the bold markup wraps nothing rather than the text "null".
		String packName = pack.getName() != null ? pack.getName() : "";
		String msg = "<b>" + packName + "</b>";
		packNameTextView.setText(MyString.fromHtml(msg));

		alert.setView(alertView);

		alert.setPositiveButton(context.getString(R.string.pack_confirm_positive_button_text), (dialog, which) -> {
			ResponseHandler responseHandler = strResult -> {
				MyResponse resp = new MyResponse(strResult);
				if (resp.succeed()) {
					Toast.makeText(context, context.getString(R.string.pack_public_id_join_success_msg), Toast.LENGTH_SHORT).show();
					loadData(null, false, false);
				} else {
					// An error text containing this code gets a fixed private-pack message. Any
					// other error shows the server's error text.
					if (resp.getError(context).contains("11022")) {
						MyAlert.alertSuccessWin(context, "Error", "Can not join private pack");
					} else {
						MyAlert.alertSuccessWin(context, "", resp.getError(context));
					}
				}
			};
			pack.selfAddToPackByPublicId(context, responseHandler);
			dialog.dismiss();
		});

		alert.setNegativeButton(context.getString(R.string.pack_confirm_negative_button_text), (dialog, which) -> {
			dialog.dismiss();
			showEnterPublicIdDialog();
		});

		AlertDialog dialog = alert.create();
		dialog.show();
	}

	/**
	 * Each call creates a new receiver and overwrites the field, and every broadcast with this
	 * action reloads the list with refresh.
	 */
	public void registerReceivers() {
		invitedToPackReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loadData(null, true, false);
			}
		};

		context.registerReceiver(invitedToPackReceiver, new IntentFilter("com.velverio.wolfpack.InvitedToPack"));
	}

	/**
	 * The null check makes repeated calls harmless. If unregistering throws, the error is only
	 * logged and the field keeps the receiver.
	 */
	public void unregisterReceivers() {
		if (invitedToPackReceiver != null) {
			try {
				context.unregisterReceiver(invitedToPackReceiver);
				invitedToPackReceiver = null;
			} catch (Exception e) {
				Log.d(TAG, "unregister receiver err: " + e.toString());
			}
		}
	}

	/**
	 * Redraws the current rows without loading any data.
	 */
	public void updateListView(){
		adapter.notifyDatasetChanged();
	}
}
