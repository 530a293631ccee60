/*
 * Shows either a pack chat or a run chat in one activity. The boolean extra isPackChat picks one
 * in onCreate, and the matching view model goes into the inherited vm field. Every later callback
 * branches on the runtime type of vm, casting to PackChatViewModel whenever it is not a
 * RunChatViewModel. init loads the chat's data from an intent, both at creation and on each new
 * intent. Resume and pause forward to the view model, and for pack chat they also register and
 * unregister its broadcast receiver.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentRunChatBinding;
import com.velverio.wolfpack.databinding.FragmentPackChatBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.PackChatViewModel;
import com.velverio.wolfpack.vm.RunChatViewModel;

public class RunChatActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this window is shown, whichever chat it holds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing extra reads as false, so a plain intent opens the run chat.
        if (getIntent() != null && getIntent().getBooleanExtra("isPackChat", false)) {
            FragmentPackChatBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_pack_chat, null, false);
            setContentView(binding.getRoot());

            vm = new PackChatViewModel(this, binding);

            // After a redirect the method returns at once, so neither init nor the back button is
            // set up.
            if (vm.redirectIfNotLogged()) return;

            mBinding.setData(vm);
            binding.setData((PackChatViewModel) vm);
            vm.sendToAnalytics("__PackChat");

            ((PackChatViewModel)vm).registerBroadcastReceiver();
        } else {
            ContentRunChatBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_chat, null, false);
            setContentView(binding.getRoot());

            vm = new RunChatViewModel(this, binding);
            if (vm.redirectIfNotLogged()) return;

            mBinding.setData(vm);
            binding.setData((RunChatViewModel) vm);
            vm.setTitle(getString(R.string.run_chat_title));
            vm.sendToAnalytics("__RunChat");
        }

        // init must run after vm is assigned, because it branches on the view model's type.
        init(getIntent());
        vm.addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClicked());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is passed straight to init; getIntent() keeps returning the intent the
        // activity was started with.
        init(intent);
    }

    private void init(Intent intent) {
        // When the runObject extra parses to a run, it takes precedence over any runId extra.
        Run run = Run.fromJson(intent.getStringExtra("runObject"));

        if (run != null) {
            if (vm instanceof RunChatViewModel) {
                ((RunChatViewModel) vm).loadUsersList(run);
            } else {
                // Pack chat needs the full pack, so the pack is fetched by the run's packId. It
                // reaches loadDetails only when the response reports success; otherwise the
                // response's error text is shown in an alert.
                Pack.getById(this, run.getPackId(), (responseJson) -> {
                    MyResponse response = new MyResponse(responseJson);
                    if (response.succeed()) {
                        Pack pack = Pack.fromJson(response.getDataStr());

                        ((PackChatViewModel) vm).loadDetails(pack);
                    } else {
                        MyAlert.alertSuccessWin(this, "", response.getError(this));
                    }
                });
            }
        } else {
            // A missing runId reads as 0, and only a positive id loads the run from the server,
            // and only in run chat. Pack chat without a run object loads nothing here.
            int runId = intent.getIntExtra("runId", 0);
            if (runId > 0 && vm instanceof RunChatViewModel) {
                ((RunChatViewModel) vm).loadRunFromServer(runId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (vm != null) {
            // For pack chat the broadcast receiver is registered here, pairing with the unregister
            // call in onPause.
            if (vm instanceof RunChatViewModel) {
                ((RunChatViewModel) vm).onResume();
            } else {
                ((PackChatViewModel) vm).onResume();

                ((PackChatViewModel)vm).registerBroadcastReceiver();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (vm != null) {
            if (vm instanceof RunChatViewModel) {
                ((RunChatViewModel) vm).onPause();
            } else {
                ((PackChatViewModel) vm).onPause();

                ((PackChatViewModel)vm).unregisterBroadcastReceiver();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The view model gets first chance at the back key: if its onBackPressed returns true the
        // event is consumed, otherwise the default back behaviour runs.
        if (vm != null && ((vm instanceof RunChatViewModel && ((RunChatViewModel) vm).onBackPressed()) || (vm instanceof PackChatViewModel && ((PackChatViewModel)vm).onBackPressed()))) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each permission result goes first to the view model's image picker, when one exists, and
        // then to the view model itself.
        MyImagePicker imagePicker;
        if (vm instanceof RunChatViewModel) {
            imagePicker = ((RunChatViewModel) vm).getImagePicker();
            if (imagePicker != null) {
                imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            ((RunChatViewModel) vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            imagePicker = ((PackChatViewModel)vm).getImagePicker();
            if (imagePicker != null) {
                imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            ((PackChatViewModel)vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Routes the toolbar back button through onBackPressed, so the view model can intercept it
     * just as it does the system back key.
     */
    private View.OnClickListener onBackButtonClicked() {
        return view -> {
            onBackPressed();
        };
    }
}
