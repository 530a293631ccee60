/*
 * Hosts a pack's chat inside a paged screen, where visibility comes through setUserVisibleHint
 * rather than only through the lifecycle. The inflated view and PackChatViewModel are kept across
 * onCreateView calls. Each time the page becomes visible, the fragment works out the pack id,
 * refreshes or loads the chat and registers the view model's broadcast receiver; when hidden, it
 * unregisters and pauses. onResume and onPause re-enter setUserVisibleHint, so the isVisible flag
 * is the shared state tying these paths together, and one analytics event is sent the first time
 * the page is seen.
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

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.FragmentPackChatBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.vm.PackChatViewModel;

public class PackChatFragment extends Fragment {

    private PackChatViewModel vm;

    private View fragmentContent;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused whenever the pager asks for it again, so the
        // binding and view model survive page switches.
        if(fragmentContent == null){
            fragmentContent = inflater.inflate(R.layout.fragment_pack_chat, container, false);
            FragmentPackChatBinding binding = DataBindingUtil.bind(fragmentContent);
            if(vm == null){
                vm = new PackChatViewModel(this, binding);
            }
            binding.setData(vm);
        }

        // When the page became visible before its view existed, setUserVisibleHint could not
        // report because vm was null, so the report is made here.
        if(isVisible){
            reportToGoogle();
        }

        return fragmentContent;
    }

    /**
     * The last visibility passed to setUserVisibleHint; onCreateView, onPause and the run-limit
     * callback read it.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // reportToGoogle sends at most once, so calling it on every show does no harm.
        if(isVisibleToUser && vm != null){
            reportToGoogle();
        }

        // On a change from hidden to visible, the view model may show a premium popup; when
        // premiumPopup returns true, the visibility is recorded and all loading is skipped for
        // this call.
        if (!isVisible && isVisibleToUser && vm != null && vm.premiumPopup()) {
            isVisible = isVisibleToUser;
            return;
        }
        else {
            isVisible = isVisibleToUser;
        }

        // For a logged-in user without premium, the run limits must be loaded first; until then
        // the method returns early, and the callback repeats the call.
        if (isVisibleToUser && Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
            if (!Payment.getInstance().isRunLimitsLoaded()) {
                // once the run limits arrive, re-run the visibility handling if still shown
                Payment.getInstance().loadRunsEnteredCnt(getActivity(), new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        // isVisible is cleared before the nested call, so that call counts as a
                        // fresh change from hidden to visible and goes through the premium check
                        // again.
                        if (Payment.getInstance().isRunLimitsLoaded() && isVisible) {
                            isVisible = false;
                            setUserVisibleHint(true);
                        }
                    }
                });

                return;
            }
        }

        if(vm != null && getActivity() != null){
            if(isVisibleToUser) {
                // The pack id comes from the intent's "packId" extra, where 0 means absent; the
                // current pack of a PackDetailedActivity is the fallback.
                int packId = 0;
                if(getActivity().getIntent() != null){
                    packId = getActivity().getIntent().getIntExtra("packId", 0);
                }

                if(packId == 0){
                    if(getActivity() instanceof PackDetailedActivity){
                        PackDetailedActivity activity = (PackDetailedActivity) getActivity();
                        Pack pack = activity.getPack();
                        if(pack != null){
                            packId = pack.getId();
                        }
                    }
                }

                int currentPackId = vm.getPackId();
                // If the pack is already loaded, only the messages are refreshed. For example,
                // when vm holds pack 12 and the intent says 12, refreshList runs; when the intent
                // says 15, the details of pack 15 are loaded instead.
                if(currentPackId > 0 && currentPackId == (packId)){
                    vm.refreshList();
                }
                else if(packId > 0){
                    if(getActivity() instanceof PackDetailedActivity){
                        Pack pack = ((PackDetailedActivity) getActivity()).getPack();
                        if(pack != null){
                            vm.loadDetails(pack);
                        }
                    }
                    else if(getActivity() instanceof RunDetailsActivity){
                        // Under RunDetailsActivity only the id is known, so the pack is fetched by
                        // id and its details load in the callback; a failed response shows the
                        // server's error in an alert.
                        Pack.getById(this.getContext(), packId, body -> {
                            MyResponse response = new MyResponse(body);
                            if(response.succeed()){
                                Pack pack = Pack.fromJson(response.getDataStr());
                                vm.loadDetails(pack);
                            }
                            else {
                                MyAlert.alertSuccessWin(this.getContext(), "", response.getError(this.getContext()));
                            }
                        });
                    }
                }

                // Registration and resume run on every show, even while a pack fetch started above
                // is still pending.
                vm.registerBroadcastReceiver();
                vm.onResume();
            }
            else {
                vm.unregisterBroadcastReceiver();
                vm.onPause();
            }
        }

        // Only while visible inside a SliderActivity does the chat clear the new-message indicator
        // and the header's right-hand buttons.
        if (isVisible) {
            if (getActivity() instanceof SliderActivity) {
                ((SliderActivity) getActivity()).hideNewMessageIndicator();
                ((SliderActivity) getActivity()).removeAllHeaderRightButtons();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A return from the full-size image screen skips the visibility handling, so the chat is
        // not reloaded; the flag is cleared so the next resume works normally.
        if (vm.isFromFullImageScreen) {
            vm.isFromFullImageScreen = false;
            return;
        }
        else {
            if (getActivity() instanceof SliderActivity) {
                // Page index 2 of the slider's pager is treated as the chat page, and only then
                // does a resume count as becoming visible.
                if ((((SliderActivity) getActivity()).getmViewPager().getCurrentItem()) == 2) {
                    setUserVisibleHint(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing while visible runs the hidden path, which unregisters the receiver and pauses
        // the view model.
        if(isVisible){
            setUserVisibleHint(false);
        }
    }

    public boolean onBackPressed() {
        // True when the view model consumed the back press; false when there is no view model yet.
        return vm != null && vm.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(vm != null){
            // Results go to the view model's image picker, which handles image selection for the
            // chat.
            vm.getImagePicker().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker gets the result only if it exists, and the view model then receives the same
        // result as well.
        MyImagePicker picker = vm.getImagePicker();
        if(picker != null){
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public PackChatViewModel getVm() {
        return vm;
    }

    /**
     * Set after the first report, so each fragment instance sends "__PackChat" once.
     */
    private boolean googleReported = false;
    public void reportToGoogle(){
        if(googleReported){
            return;
        }

        vm.sendToAnalytics( "__PackChat");
        googleReported = true;

        Log.d("google", "chat reported");
    }

}
