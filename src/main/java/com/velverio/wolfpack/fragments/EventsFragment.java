/*
 * Hosts the events list. It inflates fragment_events, binds it to an EventsViewModel created with
 * this fragment, and forwards activity results to that view model.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentEventsBinding;
import com.velverio.wolfpack.vm.lists.EventsViewModel;

public class EventsFragment extends Fragment {

    private EventsViewModel vm;

    public EventsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        // Binds through the generated class's bind method, which expects a view inflated from
        // fragment_events.
        FragmentEventsBinding binding = FragmentEventsBinding.bind(view);
        vm = new EventsViewModel(this, binding);
        binding.setData(vm);

        return view;
    }

    /**
     * Result of Activity start for result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // vm is set only once onCreateView has run, so results that arrive earlier get only the
        // superclass handling.
        if(vm != null) {
            vm.onActivityResult(requestCode, resultCode, data);
        }
    }
}
