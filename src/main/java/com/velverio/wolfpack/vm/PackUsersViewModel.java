/*
 * Backs the pack users fragment: the pack is read from the hosting PackDetailedActivity once, in
 * the constructor, and the bindable flag and two click handlers hand work to that activity.
 */
package com.velverio.wolfpack.vm;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentPackUsersBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.Auth;

public class PackUsersViewModel extends TemplateViewModel {
    private FragmentPackUsersBinding binding;
    private Fragment fragment;
    /**
     * Request code 12 is passed when opening the edit view.
     */
    private int EDIT_PACK_REQUEST_CODE_USERS = 12;
    private Pack pack;

    public PackUsersViewModel(Fragment fragment, FragmentPackUsersBinding binding) {
        super(fragment.getActivity());
        this.binding = binding;
        this.fragment = fragment;
        // Without an attached activity, pack stays null, which hides the edit button.
        if(fragment.getActivity() != null){
            pack = ((PackDetailedActivity)fragment.getActivity()).getPack();
        }
    }

    @Bindable
    public boolean isEditButtonVisible(){
        // True only when the pack's alpha has the signed-in user's id.
        return pack != null && pack.getAlpha().getId() == Auth.getInstance().getUser().getId();
    }

    public View.OnClickListener onEditPackClick() {
        return view -> {
            // When offline, an alert is shown and the edit view is not opened.
            if(!MyServerParams.getInstance().hasInternet()){
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                return;
            }
            if(context instanceof PackDetailedActivity){
                ((PackDetailedActivity)context).openPackEditView(EDIT_PACK_REQUEST_CODE_USERS, true);
            }
        };
    }

    public View.OnClickListener openInviteScreen() {
        // The context must be a PackDetailedActivity, since it is cast without a check.
        return view -> ((PackDetailedActivity) context).openInviteMembersScreen();
    }

}
