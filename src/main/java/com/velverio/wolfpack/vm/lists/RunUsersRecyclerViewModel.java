/*
 * Drives the screen listing a run's participants: it loads members from the server when online,
 * caching them into the run, or from the locally stored run when offline. populateUsers separates
 * the logged-in user into a dedicated swipeable RSVP row and sends everyone else through the
 * response filter to the adapter. The RSVP row has two states: setRSVPResponse shows the saved
 * answer, and selectRSVPResponse shows a pending choice that onRSVPClick sends through
 * answerInvitation. setRun must run before loadData for members to be cached and for the creator
 * and completion checks to apply, and addActionButtons must run before the filter button's title
 * can update.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.RunUserAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentRunUsersListBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.run.RunUsersList;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.base.RecyclerBaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RunUsersRecyclerViewModel extends RecyclerBaseViewModel {

    /**
     * Bounds of the guest picker; MIN_GUESTS also serves as the first array index in
     * onFriendsAddClick, so with 0 each option's index equals its guest count.
     */
    private static final int MAX_GUESTS = 20;
    private static final int MIN_GUESTS = 0;

    private Context context;
    private RunUserAdapter adapter;
    private Fragment fragment;
    private Run run;
    private FragmentRunUsersListBinding binding;
    /**
     * Members shown in the list; the current user is left out unless the run is completed.
     */
    private List<RunUser> runUsers = new ArrayList<>();

    /**
     * 0 means everybody, 1 to 3 match a stored response, and 4 means no response; these are the
     * dialog indexes passed from onFilterClick.
     */
    private int selectedFilterId;
    /**
     * Cleared and refilled in place by each filterUserList call, then copied into the adapter.
     */
    private List<RunUser> filteredUsers = new ArrayList<>();
    private TextView btnFilter;

    public String txtRSVP;
    public String txtRSVPMaybe;
    private String txtRSVPAll;
    public String txtRSVPYes;
    public String txtRSVPNo;
    public String txtRSVPFriends;

    /**
     * Holds either the saved answer or the pending choice from the Yes, Maybe and No buttons;
     * onRSVPClick sends whichever was set last.
     */
    private int rsvpRes;
    /**
     * Starts from the member's saved guest count and is overwritten by the picker; it is sent
     * along with every answer.
     */
    private int guestCount;
    /**
     * Stays 0 until loadData runs, and the refresh and tab-visible reloads are skipped while it is
     * 0.
     */
    private int runId = 0;

    /**
     * Only replaced when a loaded member matches the logged-in user's id, so it keeps the previous
     * match if a later load has none.
     */
    private User currentUser;

    /**
     * Only ever set to false in this class, and getFilterTitle and checkUserResponse both need it
     * before they count or show the user's row.
     */
    private boolean shouldShowCurrentUserRow = true;

    /**
     * Creates a fresh adapter and caches the localised labels before any listener can need them.
     */
    public RunUsersRecyclerViewModel(Context context, FragmentRunUsersListBinding binding, Fragment fragment) {
        super();
        this.context = context;
        this.adapter = new RunUserAdapter();
        this.binding = binding;
        this.fragment = fragment;

        setStrings();

        // Add listener for swipe refresh
        binding.swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // The spinner is stopped at once; the reload updates the list on its own when
                    // the response arrives.
                    binding.swipeRefreshLayout.setRefreshing(false);

                    //Reload the list of run users
                    if (runId > 0) {
                        loadData(runId);
                    }
                }
        );

        binding.swipeLayoutRsvpUser.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {}

            @Override
            public void onOpen(SwipeLayout swipeLayout) {}

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

                // Closing the row throws away an unsent choice and restores the saved answer; a
                // current user who is not a RunUser falls back to 0, the unanswered look.
                int response = 0;
                if (currentUser != null && currentUser instanceof RunUser) {
                    response = ((RunUser) currentUser).getResponse();
                }
                setRSVPResponse(response);

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {}

            @Override
            public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {}

            @Override
            public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {}
        });


    }

    /**
     * Read once so the filter dialog and button titles can reuse these labels without further
     * resource lookups.
     */
    private void setStrings() {
        txtRSVP = context.getString(R.string.txt_rsvp);
        txtRSVPMaybe = context.getString(R.string.txt_rsvp_maybe);
        txtRSVPYes = context.getString(R.string.txt_rsvp_yes);
        txtRSVPNo = context.getString(R.string.txt_rsvp_no);
        txtRSVPFriends = context.getString(R.string.txt_rsvp_guests);
        txtRSVPAll = context.getString(R.string.txt_rsvp_filter_all);
    }

    /**
     * Needs the fragment attached, because the button goes onto its activity; until this runs,
     * filterUserList skips its title update.
     */
    public void addActionButtons() {
        btnFilter = addRightActionButton(fragment.getActivity(), getFilterTitle(),
                R.drawable.ic_filter, onFilterClick(), true);
        btnFilter.setId(R.id.btn_filter);
    }


    //region Getters and Setters

    public void setAdapter(RunUserAdapter adapter) {
        // Replaces the adapter created in the constructor; setRun and fillCurrentUserRow then
        // configure whichever adapter is set here.
        this.adapter = adapter;
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }
    //endregion

    public void loadData(int runId) {

        // Stored first so the swipe refresh and onTabBecomesVisible can repeat this exact load.
        this.runId = runId;
        if (MyServerParams.getInstance().hasInternet()) {

            // Online path: the fetched members also replace the run's member array and are saved
            // locally, so a later offline visit can show them.
            RunUsersList.loadList(context, runId, list -> {
                populateUsers(list.getData());
                if (run != null && list.getData() != null) {
                    run.setMembers(list.getData());
                    RunsList.updateRunLocally(context, run);
                }
            });
        }
        else {
            // Offline path: members already in memory are used directly; otherwise the run is read
            // from local storage.
            if (run != null && run.getMembers() != null && run.getMembers().length > 0) {
                handleLocalRun();
            } else {
                RunsList.loadRunFromLocal(context, runId, new RunsList.RunLoader() {
                    @Override
                    public void onLoad(Run loadRun) {
                        // Members from storage are copied only into an existing run; if run is
                        // null, handleLocalRun finds no members and shows the offline block.
                        if (loadRun.getMembers() != null && run != null) {
                            run.setMembers(loadRun.getMembers());
                        }
                        handleLocalRun();
                    }

                    @Override
                    public void onError(String pError) {
                        // A storage error still goes through handleLocalRun, so the offline block
                        // is shown rather than leaving the screen unchanged.
                        handleLocalRun();
                    }
                });
            }
        }
    }

    /**
     * Sorts the caller's array in place with the alphabetical comparator, then hands the adapter a
     * new list built from it; a null array leaves the adapter untouched.
     */
    public void setItems(RunUser[] runUsers) {
        if (runUsers !=null ) {
            Arrays.sort(runUsers, RunUsersList.alphabetComparator);
            adapter.setItems(new ArrayList<>(Arrays.asList(runUsers)));
        }
    }

    /**
     * Parses the run JSON; a null string, or a parse that yields null, keeps the previously set
     * run.
     */
    public void setRun(String strRun) {
        Log.d("rsvp run", strRun != null ? strRun : "null");
        if (strRun != null) {
            run = Run.fromJson(strRun);
            if (run != null) {
                if (adapter != null) {
                    adapter.setRun(run);
                }
            }
        }
    }

    /**
     * Shows members only when the run actually has some, and otherwise shows the offline block in
     * their place.
     */
    private void handleLocalRun() {
        if (run != null && run.getMembers() != null && run.getMembers().length > 0) {
            HelpUtils.hideOfflineBlock(binding.getRoot());
            populateUsers(run.getMembers());
        } else {
            HelpUtils.showOfflineBlock(binding.getRoot());
        }
    }

    //region Get Current User and Set Run Users

    private void populateUsers(RunUser[] runUsersResponse) {

        // Rebuilt from scratch on each load, so members who left since the last load disappear.
        runUsers = new ArrayList<>();
        if (runUsersResponse != null) {
            for (RunUser runUser : runUsersResponse) {
                // The logged-in user is recognised by id match; every other non-null or null entry
                // goes into the list unchanged.
                if (runUser != null && Auth.getInstance().getUser().getId() == runUser.getId()) {
                    currentUser = runUser;
                    // run status 5: the current user stays in the list
                    if (run != null && run.getRunStatus() == Run.RUN_STATUS_COMPLETED) {
                        runUsers.add(runUser);
                    }
                }
                else {
                    runUsers.add(runUser);
                }
            }
        }
        // The current user's row is set up before filtering, because getFilterTitle counts that
        // row only once shouldShowCurrentUserRow reflects this run.
        fillCurrentUserRow();
        filterUserList(0);
    }

    /**
     * Both early returns hide the row and set shouldShowCurrentUserRow to false, which also keeps
     * filter titles from counting the user twice when a completed run leaves them in the list.
     */
    private void fillCurrentUserRow() {

        // if user has no userToRunId it means they are not part of this Run
        if (run != null && run.getUserToRunId() == null && currentUser == null) {
            binding.swipeLayoutRsvpUser.setVisibility(View.GONE);
            this.shouldShowCurrentUserRow = false;
            return;
        }

        if (run != null && run.getRunStatus() == Run.RUN_STATUS_COMPLETED) {
            binding.swipeLayoutRsvpUser.setVisibility(View.GONE);
            this.shouldShowCurrentUserRow = false;
            return;
        }

        // Tells the adapter whether the viewer created the run and redraws every row; this is
        // skipped while the creator id or current user is unknown.
        if (adapter != null && run != null && run.getCreatorId() != null && currentUser != null) {
            adapter.setCreator(run.getCreatorId() == currentUser.getId());
            adapter.notifyDataSetChanged();
        }

        int response = 0;

        if (currentUser != null && currentUser instanceof RunUser) {
            response = ((RunUser) currentUser).getResponse();
        }
        setRSVPResponse(response);

        if (currentUser != null && !TextUtils.isEmpty(currentUser.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, currentUser.getPictureUrl());
        }

        // Loads the saved guest count so the row's "+N" label starts from it, then notifyChange
        // refreshes every bindable getter below.
        if (currentUser instanceof RunUser) {
            guestCount = ((RunUser) currentUser).getSafeGuestsCount();
        }
        notifyChange();
    }

    // response: 1 = yes, 2 = maybe, 3 = no, anything else = not answered
    private void setRSVPResponse(int response) {
        // The saved answer is styled in both the expanded options and the collapsed summary; an
        // unanswered state hides the summary but keeps its space (INVISIBLE) and shows the blue
        // button instead.
        this.rsvpRes = response;
        setUpDefaultRSVPView();
        binding.btnRsvpBlue.setVisibility(View.GONE);
        binding.layoutRsvp.setVisibility(View.VISIBLE);

        if (response == 1) {
            binding.layoutRsvpYes.setBackgroundColor(ContextCompat.getColor(context, R.color.appGreen));
            binding.txtRsvpYes.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpYes.setImageResource(R.drawable.ic_rsvp_yes_selected);
            binding.txtRsvpNa.setVisibility(View.GONE);

            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appGreen));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_yes_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_yes));
        } else if (response == 3) {
            binding.layoutRsvpNo.setBackgroundColor(ContextCompat.getColor(context, R.color.appRed));
            binding.txtRsvpNo.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpNo.setImageResource(R.drawable.ic_rsvp_no_selected);
            binding.txtRsvpNa.setVisibility(View.GONE);

            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appRed));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_no_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_no));
        } else if (response == 2) {
            binding.layoutRsvpMaybe.setBackgroundColor(ContextCompat.getColor(context, R.color.appYellow));
            binding.txtRsvpMaybe.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpMaybe.setImageResource(R.drawable.ic_rsvp_maybe_selected);
            binding.txtRsvpNa.setVisibility(View.GONE);

            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appYellow));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_maybe_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_maybe));
        } else {
            // Any value other than 1, 2 or 3 lands here, including 0 for a member who never
            // answered.
            binding.btnRsvpBlue.setVisibility(View.VISIBLE);
            binding.layoutRsvp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Highlights only the expanded option and turns the send button blue to mark an unsent choice;
     * the collapsed summary keeps showing the saved answer.
     */
    private void selectRSVPResponse(int response) {
        this.rsvpRes = response;
        setUpDefaultRSVPView();
        binding.btnRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appBlue));
        binding.btnRsvp.setTextColor(ContextCompat.getColor(context, R.color.colorBG));

        if (response == 1) {
            binding.layoutRsvpYes.setBackgroundColor(ContextCompat.getColor(context, R.color.appGreen));
            binding.txtRsvpYes.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpYes.setImageResource(R.drawable.ic_rsvp_yes_selected);
        } else if (response == 3) {
            binding.layoutRsvpNo.setBackgroundColor(ContextCompat.getColor(context, R.color.appRed));
            binding.txtRsvpNo.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpNo.setImageResource(R.drawable.ic_rsvp_no_selected);
        } else if (response == 2) {
            binding.layoutRsvpMaybe.setBackgroundColor(ContextCompat.getColor(context, R.color.appYellow));
            binding.txtRsvpMaybe.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
            binding.icRsvpMaybe.setImageResource(R.drawable.ic_rsvp_maybe_selected);
        }

    }

    /**
     * Resets all three options and the send button to their neutral look so only the newly chosen
     * option is highlighted.
     */
    private void setUpDefaultRSVPView() {
        binding.layoutRsvpMaybe.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        binding.layoutRsvpYes.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        binding.layoutRsvpNo.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        binding.txtRsvpMaybe.setTextColor(ContextCompat.getColor(context, R.color.fontBlack));
        binding.txtRsvpYes.setTextColor(ContextCompat.getColor(context, R.color.fontBlack));
        binding.txtRsvpNo.setTextColor(ContextCompat.getColor(context, R.color.fontBlack));
        binding.icRsvpMaybe.setImageResource(R.drawable.ic_rsvp_maybe);
        binding.icRsvpYes.setImageResource(R.drawable.ic_rsvp_yes);
        binding.icRsvpNo.setImageResource(R.drawable.ic_rsvp_no);

        binding.btnRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundGrey));
        binding.btnRsvp.setTextColor(ContextCompat.getColor(context, R.color.fontBlack));
    }

    //endregion

    //region RSVP View

    public void onTabBecomesVisible() {
        // Reloads only to recover from an earlier offline state: the device is online now, the
        // offline block is still showing, and a run id was given.
        if (MyServerParams.getInstance().hasInternet() &&
                HelpUtils.isOfflineBlockVisible(binding.getRoot()) &&
                runId > 0) {
            loadData(runId);
        }
    }

    private void answerInvitation(int response) {

        // A decline from someone with no userToRunId sends nothing to the server and just
        // navigates back.
        if (run != null && run.getUserToRunId() == null && response == 3) {
            if (context instanceof Activity) ((Activity) context).onBackPressed();
            return;
        }


        // Runs when the server replies; on failure the server's error text is shown in an alert.
        ResponseHandler responseHandler = result -> {
            MyResponse obj = new MyResponse(result);
            if (obj.succeed()) {

                try {
                    // The reply's first data entry is JSON whose "id" becomes the user's
                    // userToRunId; a parse failure is only logged and the code still continues to
                    // the navigation branch below.
                    int userToRunId = new JSONObject(obj.getDataFirstString()).getInt("id");
                    run.setUserToRunId(userToRunId);

                    // For a public run whose creator is someone else, a stored response of 3
                    // clears userToRunId again, so the saved run no longer lists the user as part
                    // of it.
                    if (run.getIsPublic() != null && run.getIsPublic() == 1 &&
                            run.getCreatorId() != null && Auth.getInstance().isLogged() &&
                            !run.getCreatorId().equals(Auth.getInstance().getUser().getId()) &&
                            run.getResponse() != null && run.getResponse().equals(3)) {

                        run.setUserToRunId(null);
                    }

                    RunsList.updateRunLocally(context, run);

                } catch(Exception e){
                    Log.d("resp_parse", e.toString());
                }

                // Declining, or leaving a public run without a userToRunId, closes the screen; any
                // other answer stays on the screen and triggers a reload.
                if (response == 3 ||
                        ( run.getIsPublic() != null &&
                                run.getIsPublic() == 1 &&
                                run.getUserToRunId() == null) ) {
                    if (context instanceof Activity) ((Activity) context).finish();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.run_rsvp_sent_success_msg), Toast.LENGTH_SHORT).show();
                    // Reloads through the activity's run-user view model, which may be a different
                    // instance from this one, so that list also picks up the new answer.
                    if (fragment.getActivity() instanceof RunDetailsActivity && ((RunDetailsActivity) fragment.getActivity()).getRunUserViewModel() != null) {
                        ((RunDetailsActivity) fragment.getActivity()).getRunUserViewModel().loadData(run.getId());
                    }
                }
            } else {
                //Shows the errors returned by the server.
                MyAlert.alertSuccessWin(context, "", obj.getError(context));
            }
        };
        // Sends the answer together with the current guestCount, including one changed in the
        // picker without a new answer.
        run.invitationHandler(context, response, guestCount, responseHandler);
        binding.swipeLayoutRsvpUser.close();
    }

    // filter 0 shows everybody, filter 4 shows users without a response
    private boolean hasUserFilteredResponse(int response) {
        // Example: with filter 4 and a saved response of 0 this returns true; with filter 2 and a
        // saved response of 1 it returns false. It also returns false whenever there is no current
        // user.
        return currentUser != null && (response == 0 ||
                ((RunUser) currentUser).getResponse() == response ||
                (((RunUser) currentUser).getResponse() == 0
                        && response == 4));
    }

    /**
     * Shows the user's own row only when it matches the chosen filter and the run allows that row
     * at all.
     */
    private void checkUserResponse(int response) {
        if (hasUserFilteredResponse(response)&&shouldShowCurrentUserRow) {
            binding.swipeLayoutRsvpUser.setVisibility(View.VISIBLE);
        }
        else {
            binding.swipeLayoutRsvpUser.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with filter 3 only members whose response is 3 are kept; with 4, members whose
     * response is 0 are kept.
     */
    private void filterUserList(int responseId) {
        this.selectedFilterId = responseId;

        filteredUsers.clear();

        if (responseId == 0) {
            filteredUsers.addAll(runUsers);
        }
        else if (responseId == 4) {
            for (RunUser runUser : runUsers) {
                if (runUser.getResponse() == 0) {
                    filteredUsers.add(runUser);
                }
            }
        }
        else {
            for (RunUser runUser : runUsers) {
                if (runUser.getResponse() == responseId) {
                    filteredUsers.add(runUser);
                }
            }
        }

        // The adapter receives a sorted copy, so filteredUsers itself keeps the original member
        // order.
        setItems(filteredUsers.toArray(new RunUser[0]));

        // Null until addActionButtons runs, so a load that finishes earlier does not set the
        // title.
        if (btnFilter != null) {
            btnFilter.setText(getFilterTitle());
        }
    }

    private String getFilterTitle() {
        if (filteredUsers == null) return "";
        String filterName = txtRSVPAll;

        // Any filter id that matches none of these cases keeps the "All" label.
        switch (selectedFilterId) {
            case Run.RSVP_YES:
                filterName = txtRSVPYes;
                break;
            case Run.RSVP_MAYBE:
                filterName = txtRSVPMaybe;
                break;
            case Run.RSVP_NO:
                filterName = txtRSVPNo;
                break;
            case Run.RSVP_NOT_SELECTED:
                filterName = context.getString(R.string.txt_rsvp_no_response);

        }

        // Example: 3 matching members plus a visible current-user row that also matches give a
        // count of 4, shown as the label followed by " (4)".
        int totalCount = filteredUsers.size();
        if (hasUserFilteredResponse(selectedFilterId)&&this.shouldShowCurrentUserRow)
            totalCount += 1;

        return filterName + " (" + totalCount + ")";
    }

    //endregion

    //region OnClicks

    public View.OnClickListener onYesButtonClick() {
        // Only records and highlights the choice; nothing is sent until the RSVP button is
        // pressed.
        return view -> {
            selectRSVPResponse(1);
        };
    }

    public View.OnClickListener onNoButtonClick() {
        return view -> {
            selectRSVPResponse(3);
        };
    }

    public View.OnClickListener onMaybeButtonClick() {
        return view -> {
            selectRSVPResponse(2);
        };
    }

    public View.OnClickListener onFriendsAddClick() {
        return view -> {
            // Slot i holds the text of i, giving 21 options from 0 to 20 when MIN_GUESTS is 0.
            String optionArr[] = new String[MAX_GUESTS + 1];

            for (int i = MIN_GUESTS; i <= MAX_GUESTS; i++) {
                optionArr[i] = String.valueOf(i);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(optionArr, (dialog, which) -> {
                // Slots below MIN_GUESTS would be left null, and this check ignores taps on them.
                if (optionArr[which] != null) {
                    guestCount = Integer.parseInt(optionArr[which]);
                    // Shows the new count on the row and lights the send button, since the count
                    // only reaches the server through answerInvitation.
                    binding.txtRsvpGuestCount.setText("+"+guestCount);
                    binding.btnRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appBlue));
                    binding.btnRsvp.setTextColor(ContextCompat.getColor(context, R.color.colorBG));
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            // The window exists only after show(), so the fixed size in pixels is applied after
            // the dialog is shown.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(600, 1600);
            }
        };
    }

    /**
     * Resets the send button before sending, then closes the row; answerInvitation itself also
     * closes it.
     */
    public View.OnClickListener onRSVPClick() {
        return view -> {
            binding.btnRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            binding.btnRsvp.setTextColor(ContextCompat.getColor(context, R.color.fontBlack));
            answerInvitation(rsvpRes);
            binding.swipeLayoutRsvpUser.close();
        };
    }

    private View.OnClickListener onFilterClick() {
        return view -> {
            // The order of these labels sets the index passed to filterUserList, so changing it
            // changes which response each entry filters by.
            String filterArr[] = {txtRSVPAll, txtRSVPYes, txtRSVPMaybe, txtRSVPNo, context.getString(R.string.txt_rsvp_no_response)};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(filterArr, (dialog, which) -> {
                // Filters the list first, then shows or hides the user's row to match the same
                // filter id.
                filterUserList(which);
                checkUserResponse(which);
            });

            builder.create().show();
        };
    }

    /**
     * Finishes only when the context is an Activity; otherwise the click does nothing.
     */
    public View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    public View.OnClickListener onShowRSVPViewClicked() {
        return view -> binding.swipeLayoutRsvpUser.open();
    }

    /**
     * Opens the details screen for the current user, using the clicked view's context; nothing
     * happens before a current user is known.
     */
    public View.OnClickListener onCreatorRowClick() {
        return view -> {
            if (currentUser != null) {
                Context viewContext = view.getContext();
                Intent intent = new Intent(viewContext, UserDetailsActivity.class);
                intent.putExtra("userId", currentUser.getId());
                viewContext.startActivity(intent);
            }
        };
    }

    //endregion

    //region Binding

    @Bindable
    public String getCurrentUserFullName() {
        // Empty until a member matching the logged-in user has been loaded.
        if (currentUser != null)
            return currentUser.getFullName();
        return "";
    }

    @Bindable
    public String getUserId() {
        // Returns empty text when there is no current user or no unique id; otherwise the id is
        // passed through MyString.divideTextWithSeparator with 3 and "-".
        if (currentUser != null && currentUser.getUniqueId() != null) {
            return MyString.divideTextWithSeparator(currentUser.getUniqueId(), 3, "-");
        }
        return "";
    }

    @Bindable
    public String getUserStatusInRun() {
        // The admin flag is checked first, so a creator who is also an admin gets the editor text
        // rather than the owner text.
        if (currentUser instanceof RunUser && ((RunUser) currentUser).getIsAdmin() != null &&
                ((RunUser) currentUser).getIsAdmin() == 1) {
            return context.getString(R.string.rsvp_editor_status_text);
        }
        else if (currentUser != null && currentUser.getId() == run.getCreatorId()) {
            return context.getString(R.string.rsvp_owner_status_text);
        }
        return "";
    }

    @Bindable
    public String getUserGuestCount() {
        // Reflects guestCount, so it shows picker changes that have not been sent yet.
        return "+"+guestCount;
    }

    @Bindable
    public boolean getHasUserGuests() {
        // Reads the saved guest count rather than guestCount, so a count picked but not yet sent
        // does not change this flag.
        return currentUser instanceof RunUser && ((RunUser) currentUser).getSafeGuestsCount() > 0;
    }

    @Bindable
    public boolean getHasUserStatus() {
        // Uses the same two conditions as getUserStatusInRun, so this is true exactly when that
        // method returns non-empty text.
        return (currentUser instanceof RunUser && ((RunUser) currentUser).getIsAdmin() != null &&
                ((RunUser) currentUser).getIsAdmin() == 1 || currentUser != null && currentUser.getId() == run.getCreatorId());
    }

    //endregion
}
