/*
 * Shows the FAQ category list through FAQRecyclerViewModel and reports one analytics screen view
 * per instance inside HowItWorksActivity. The view is inflated, bound and loaded once, and later
 * onCreateView calls reuse it. The visibility hint may arrive before or after the view exists, so
 * both setUserVisibleHint and onCreateView call reportToGoogle. The googleReported flag limits
 * this to one report.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.databinding.FragmentFaqBinding;
import com.velverio.wolfpack.vm.lists.FAQRecyclerViewModel;

public class FAQFragment extends Fragment {

    private FAQRecyclerViewModel vm;
    private View view;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public FAQFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the loaded data and skips a second loadData call.
        if(view != null){
            return view;
        }

        view = inflater.inflate(R.layout.fragment_faq, container, false);
        FragmentFaqBinding binding = DataBindingUtil.bind(view);
        vm = new FAQRecyclerViewModel(this, binding);
        binding.setData(vm);

        //load data, it loads only once on fragment creation
        vm.loadData();

        // Covers a visibility hint that arrived before the view existed.
        if(isVisible){
            reportToGoogle();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if(isVisibleToUser) {
            reportToGoogle();
        }
    }

    public void reportToGoogle(){
        if(googleReported)
            return;
        // While detached, the flag stays unset, so a later call can still report.
        if(getActivity() == null)
            return;
        if(getActivity() instanceof HowItWorksActivity) {
            ((HowItWorksActivity) getActivity()).getViewModel().sendToAnalytics("__FAQScreen");
        }
        // Set even when the host is not HowItWorksActivity, so those hosts never report.
        googleReported = true;
        Log.d("google","faq reported");
    }
}
