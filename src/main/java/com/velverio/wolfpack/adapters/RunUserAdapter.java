/*
 * Shows a run's participants as list rows, colouring each row by its RSVP response and letting the
 * run's creator mark up to two participants as admins with a per-row switch. setItems seeds
 * selectedUsers with the id of each RunUser whose isAdmin is 1. onBindViewHolder draws the row
 * and, only when creator is set, attaches a switch listener that edits selectedUsers. When a run
 * is set and the row is a RunUser, that listener also sends the change through
 * run.changeAdminPermissions. Binding reads run through hasUserStatus and getUserStatusInRun, so
 * setRun must come before rows are bound.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.RowRunUserBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.rows.RunUserViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RunUserAdapter extends RecyclerViewAdapter<User, RunUserViewModel> {

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created;
     * binding and the switch listeners read it for colours, strings and alerts.
     */
    private Context context;
    private Run run;
    /**
     * When true, rows can be swiped and the admin switch gets a listener; when false the switch
     * only shows the current state.
     */
    private boolean creator = false;
    /**
     * Keys are ids of admins, loaded or toggled locally; values are always true and only key
     * presence is checked. Null until setItems or the first toggle.
     */
    private Map<Integer, Boolean> selectedUsers;

    public static class RunUserViewHolder extends ItemViewHolder<User, RunUserViewModel> {
        private RowRunUserBinding binding;

        RunUserViewHolder(View v, ViewDataBinding binding, RunUserViewModel viewModel) {
            super(v, binding, viewModel);
            this.binding = (RowRunUserBinding) binding;
        }

        public RowRunUserBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so RecyclerView never hands a row built for one
        // position to another; together with setIsRecyclable(false) every row keeps its own view.
        return position;
    }

    @Override
    public RunUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_user, parent, false);
        RunUserViewModel viewModel = new RunUserViewModel();
        RowRunUserBinding binding = RowRunUserBinding.bind(cellView);
        binding.setData(viewModel);
        context = parent.getContext();

        return new RunUserViewHolder(cellView, binding, viewModel);
    }

    public void setRun(Run run) {
        this.run = run;
    }

    /**
     * Replaces the rows and rebuilds selectedUsers from scratch, dropping any local toggles.
     * Example: RunUsers with isAdmin 1, null and 0 leave only the first id in the map; users that
     * are not RunUser never enter it.
     */
    public void setItems(ArrayList<User> data) {
        items.clear();
        items.addAll(data);

        selectedUsers = new HashMap<>();
        for (User currentUser : data) {
            if (currentUser instanceof RunUser) {
                RunUser runUser = (RunUser) currentUser;
                // isAdmin is a nullable Integer; the null check keeps the comparison with 1 from
                // unboxing null.
                if (runUser.getIsAdmin() != null) {
                    if (runUser.getIsAdmin() == 1) {
                        selectedUsers.put(currentUser.getId(), true);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    public ArrayList<User> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder<User, RunUserViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);

        holder.setIsRecyclable(false);
        // The view id is the row position, so each row's views can be told apart by position.
        holder.itemView.setId(position);

        final RowRunUserBinding binding = ((RunUserViewHolder) holder).getBinding();
        final User user = items.get(position);

        if (!TextUtils.isEmpty(user.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, user.getPictureUrl());
        }

        // The position suffix gives each row distinct descriptions, e.g. row 3 gets
        // "rsvpStatusText3".
        binding.txtRsvp.setContentDescription("rsvpStatusText" + position);
        binding.txtRsvpNa.setContentDescription("rsvpNoAnswer" + position);
        binding.icRsvp.setContentDescription("rsvpRsvpIc" + position);
        binding.txtUserName.setContentDescription("rsvpUserName" + position);

        boolean isRunUser = (user instanceof RunUser);
        // A plain User counts as response 0. Response 1 draws green "yes", 3 red "no", 2 yellow
        // "maybe"; any other value shows the no-answer text on grey.
        int response = (!isRunUser) ? 0 : ((RunUser) user).getResponse();
        if (response == 1) {
            binding.txtRsvpNa.setVisibility(View.GONE);
            binding.layoutRsvp.setBackgroundColor((ContextCompat.getColor(context, R.color.appGreen)));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_yes_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_yes));
        } else if (response == 3) {
            binding.txtRsvpNa.setVisibility(View.GONE);
            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appRed));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_no_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_no));
        } else if (response == 2) {
            binding.txtRsvpNa.setVisibility(View.GONE);
            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.appYellow));
            binding.icRsvp.setImageResource(R.drawable.ic_rsvp_maybe_selected);
            binding.txtRsvp.setText(context.getString(R.string.txt_rsvp_maybe));
        } else {
            binding.txtRsvpNa.setVisibility(View.VISIBLE);
            binding.layoutRsvp.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundGrey));
        }

        // The status label shows only for the run creator or an admin RunUser, the same cases in
        // which getUserStatusInRun returns a non-empty text.
        if (!hasUserStatus(items.get(position))) {
            binding.txtUserStatusInRun.setVisibility(View.GONE);
        } else {
            binding.txtUserStatusInRun.setVisibility(View.VISIBLE);
            binding.txtUserStatusInRun.setText(getUserStatusInRun(items.get(position)));
        }

        binding.swipeLayoutRunUser.setSwipeEnabled(creator);

        // The switch is on if the loaded flag is 1 or the id was added to selectedUsers locally.
        if (isRunUser && ((RunUser) user).getIsAdmin() != null && ((RunUser) user).getIsAdmin() == 1) {
            binding.userAdmin.setChecked(true);
        } else {
            if (selectedUsers != null && selectedUsers.containsKey(user.getId())) {
                binding.userAdmin.setChecked(true);
            } else {
                binding.userAdmin.setChecked(false);
            }
        }

        // With a run and a RunUser row, toggles go to the server; with creator set but no run or a
        // plain User, the branch below only edits selectedUsers. Without creator no listener is
        // attached.
        if (creator && run != null && isRunUser) {
            binding.userAdmin.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // When offline, the switch is set back, the row is redrawn and an alert explains
                // why.
                if (!MyServerParams.getInstance().hasInternet()) {
                    binding.userAdmin.setChecked(!isChecked);
                    notifyItemChanged(position);
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                    return;
                }

                // A logged-in user without premium gets the switch turned back and a premium
                // popup; a user who is not logged in falls through to the admin logic.
                if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
                    binding.userAdmin.setChecked(!binding.userAdmin.isChecked());
                    Payment.getInstance().premiumUserPopup(
                            context,
                            context.getString(R.string.rsvp_basic_user_error_message),
                            "RunAdmin",
                            null);
                } else {
                    if (selectedUsers == null) {
                        selectedUsers = new HashMap<>();
                    }
                    // At most two admins can be added: if the map already holds two ids, e.g. {5,
                    // 9}, checking user 12 finds size 2 and is refused with an alert.
                    if (isChecked && !selectedUsers.containsKey(user.getId())) {
                        if (selectedUsers.size() >= 2) {
                            binding.userAdmin.setChecked(binding.userAdmin.isChecked());
                            MyAlert.alertSuccessWin(context, "", context.getString(R.string.rsvp_number_of_editors_error_message));
                            buttonView.setChecked(false);
                            return;
                        }
                        selectedUsers.put(user.getId(), true);
                    } else {
                        selectedUsers.remove(Integer.valueOf(user.getId()));
                    }

                    // Runs when the server answers. On failure the switch and map are put back to
                    // the previous state and the row is redrawn; on success the model's isAdmin is
                    // updated so later binds show it.
                    ResponseHandler handler = (responseBody -> {
                        MyResponse response1 = new MyResponse(responseBody);
                        if (!response1.succeed()) {
                            // Detaching the listener first stops the reset below from firing this
                            // listener and sending another request.
                            buttonView.setOnCheckedChangeListener(null);
                            binding.userAdmin.setChecked(isChecked != true);
                            MyAlert.alertSuccessWin(context, "", response1.getError(context));
                            if (binding.userAdmin.isChecked() && !selectedUsers.containsKey(user.getId())) {
                                selectedUsers.put(user.getId(), true);
                            } else if (!binding.userAdmin.isChecked()) {
                                selectedUsers.remove(user.getId());
                            }
                            notifyItemChanged(position);
                        } else {
                            ((RunUser) user).setIsAdmin(isChecked ? 1 : 0);
                            notifyDataSetChanged();
                        }
                    });
                    // Sends 1 to grant admin rights and 0 to revoke them.
                    run.changeAdminPermissions(context, user.getId(), (isChecked ? 1 : 0), handler);
                }
            });
        } else if (creator) {
            // Local-only variant: same offline and premium checks and the same two-admin limit,
            // but nothing is sent and the switch state is read from the binding.
            binding.userAdmin.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!MyServerParams.getInstance().hasInternet()) {
                    binding.userAdmin.setChecked(!binding.userAdmin.isChecked());
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                    return;
                }
                if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
                    binding.userAdmin.setChecked(!binding.userAdmin.isChecked());
                    Payment.getInstance().premiumUserPopup(
                            context,
                            context.getString(R.string.rsvp_basic_user_error_message),
                            "RunAdmin",
                            null);
                } else {
                    if (selectedUsers == null) {
                        selectedUsers = new HashMap<>();
                    }
                    if (binding.userAdmin.isChecked() && !selectedUsers.containsKey(user.getId())) {
                        if (selectedUsers.size() >= 2) {
                            binding.userAdmin.setChecked(!binding.userAdmin.isChecked());
                            MyAlert.alertSuccessWin(context, "", context.getString(R.string.rsvp_number_of_editors_error_message));
                            buttonView.setChecked(false);
                            return;
                        }
                        selectedUsers.put(user.getId(), true);
                    } else if (!binding.userAdmin.isChecked()) {
                        selectedUsers.remove(Integer.valueOf(user.getId()));
                    }
                }
            });
        }
    }

    /**
     * The creator check comes first, so a creator who is also an admin is shown as owner; other
     * users get the editor text only when isAdmin is 1, else an empty string. Needs run to be set.
     */
    private String getUserStatusInRun(User user) {
        if (user.getId() == run.getCreatorId()) {
            return context.getString(R.string.rsvp_owner_status_text);
        } else if (user instanceof RunUser) {
            RunUser u = (RunUser) user;
            if (u.getIsAdmin() != null && u.getIsAdmin() == 1) {
                return context.getString(R.string.rsvp_editor_status_text);
            }
        }
        return "";
    }

    /**
     * True for an admin RunUser or for the run creator; run must be set unless the first case
     * already matched.
     */
    private boolean hasUserStatus(User user) {
        if (user instanceof RunUser && ((RunUser) user).getIsAdmin() != null && ((RunUser) user).getIsAdmin() == 1) {
            return true;
        } else return (user != null && user.getId() == run.getCreatorId());
    }

    public boolean isCreator() {
        return creator;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }

    /**
     * Returns the adapter's own map, which later toggles keep changing, or null if setItems and no
     * toggle have run yet.
     */
    public Map<Integer, Boolean> getSelectedUsers() {
        return selectedUsers;
    }

}
