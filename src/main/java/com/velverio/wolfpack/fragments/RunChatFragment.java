/*
 * Hosts the run chat screen, keeping one inflated layout and one RunChatViewModel that are built
 * on the first view creation and reused afterwards. The run to show comes from the host activity's
 * intent, either as a JSON extra or as an id loaded from the server. Image picker and permission
 * results are forwarded to the view model's picker and then the view model, and resume and pause
 * are passed through. Analytics is sent at most once per fragment instance through reportToGoogle.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.databinding.ContentRunChatBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.RunChatViewModel;

public class RunChatFragment extends Fragment {
    private View fragmentContent;
    private RunChatViewModel vm;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public RunChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached in fragmentContent, so a later view creation returns the same layout
        // and view model, and init does not run again to reload the run.
        if (fragmentContent == null) {
            fragmentContent = inflater.inflate(R.layout.content_run_chat, container, false);
            ContentRunChatBinding binding = DataBindingUtil.bind(fragmentContent);

            if (vm == null) {
                vm = new RunChatViewModel(getContext(), binding);
            }

            if (binding != null)
                binding.setData(vm);

            // send run details
            if (getActivity() != null) {
                Intent intent = getActivity().getIntent();
                init(intent);
            }
        }

        if (isVisible)
            this.reportToGoogle();

        return fragmentContent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (vm != null)
            vm.getImagePicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MyImagePicker picker = vm.getImagePicker();
        if (picker != null)
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The picker sees the permission result first, then the view model gets the same
        // arguments, so both can react to one request.
        vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public RunChatViewModel getVm() {
        return vm;
    }

    public void reportToGoogle() {
        // googleReported makes repeat calls return at once, so the "__RunChat" screen is sent only
        // on the first call.
        if (googleReported) return;

        vm.sendToAnalytics("__RunChat");
        googleReported = true;
        Log.d("google", "chat reported");
    }

    private void init(Intent intent) {
        // A serialized run in the "runObject" extra takes priority. Only when Run.fromJson yields
        // null is the "runId" extra read, with 0 when absent, and only an id above 0 triggers a
        // server load.
        Run r = Run.fromJson(intent.getStringExtra("runObject"));
        if (r != null)
            vm.loadUsersList(r);
        else {
            int runId = intent.getIntExtra("runId", 0);
            if (runId > 0)
                vm.loadRunFromServer(runId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (vm != null)
            vm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vm != null)
            vm.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The header is cleared only for a SliderActivity host; other hosts are left untouched
        // when the chat becomes visible.
        if (isVisibleToUser && getActivity() instanceof SliderActivity) {
            ((SliderActivity) getActivity()).removeAllHeaderRightButtons();
        }
    }
}
