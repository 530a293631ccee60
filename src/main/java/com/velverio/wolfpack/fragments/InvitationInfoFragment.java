/*
 * Shows one friend request through data binding. createInstance packs the request into the
 * fragment's arguments, and onCreateView reads it back and hands it, with the binding, to an
 * InvitationInfoViewModel that the layout binds to. The view model exists only after onCreateView
 * has run.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentInvitationInfoBinding;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.vm.InvitationInfoViewModel;

public class InvitationInfoFragment extends Fragment {

    private InvitationInfoViewModel vm;

    /**
     * Use this factory rather than the constructor, because getFriendRequest can only find the
     * request in the arguments Bundle under "friend_request".
     */
    public static InvitationInfoFragment createInstance(FriendRequest friendRequest){
        Bundle bundle = new Bundle();
        bundle.putSerializable("friend_request", friendRequest);
        InvitationInfoFragment fragment = new InvitationInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_invitation_info, container, false);
        FragmentInvitationInfoBinding binding = DataBindingUtil.bind(result);
        vm = new InvitationInfoViewModel(getContext(), binding, getFriendRequest());
        binding.setData(vm);

        return result;
    }

    /**
     * Returns null when no arguments were set, as with a fragment built by the plain constructor;
     * the view model then receives a null request.
     */
    private FriendRequest getFriendRequest() {
        if(getArguments() == null){
            return null;
        }

        return (FriendRequest) getArguments().get("friend_request");
    }

    /**
     * Null until onCreateView has run.
     */
    public InvitationInfoViewModel getViewModel() {
        return vm;
    }


}
