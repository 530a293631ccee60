/*
 * Hosts the tabbed home screen through a HomeContainerViewModel, after a login check that can end
 * setup early. When set up, it registers a receiver that rebuilds the screen when a
 * language-change broadcast arrives. It also prepares a response handler and request headers,
 * binds the model, and hands the launch intent to the model for tab selection and to toastResult
 * for status messages. Finally it asks for location permission. Back presses go to the home tab
 * first, and the app only exits on a second press within five seconds while the home tab is
 * visible.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentHomeBinding;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.HomeContainerViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    /**
     * Time of the last warning toast in epoch milliseconds; it starts at 0, so the first back
     * press on the home tab always shows the warning.
     */
    private long backPressedTime;
    private String[] permissions;
    private MyPermissions myPermissions;

    HomeContainerViewModel vm;

    /**
     * Created and registered only after the login check passes.
     */
    private BroadcastReceiver runLeaveReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentHomeBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_home, null, false);
        setContentView(binding.getRoot());

        vm = new HomeContainerViewModel(this, binding);

        // Returning here skips the receiver, the binding and the permission request, so
        // myPermissions stays null on this path.
        if (vm.redirectIfNotLogged()) return;

        // Restarts the screen when the app language changes
        this.runLeaveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On Honeycomb and later, recreate rebuilds the activity in place. Older levels
                // finish it and restart the same intent, with animations disabled on both steps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    recreate();
                } else {
                    Intent restartIntent = getIntent();
                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(restartIntent);
                    overridePendingTransition(0, 0);
                }
            }
        };
        // Listens only for the action string "com.velverio.wolfpack.ChangeLanguage".
        this.registerReceiver(runLeaveReceiver, new IntentFilter("com.velverio.wolfpack.ChangeLanguage"));

        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String result) {
                // Only a succeeded response is parsed. Its data string must be a JSON object with
                // a "data" array whose entries each hold string "key" and "value" fields. Parse
                // errors at either level are caught and dropped, and the method returns quietly.
                MyResponse res = new MyResponse(result);
                if (res.succeed()) {
                    try {
                        JSONObject data = new JSONObject(res.getDataArrayStr());
                        JSONArray array = data.getJSONArray("data");
                        if (array != null && array.length() > 0) {
                            try {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    String key = o.getString("key");
                                    String value = o.getString("value");
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        };

        // Builds the JSON content type and the current access token as headers, but only when
        // MyServerParams reports an internet connection.
        if (MyServerParams.getInstance().hasInternet()) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("access_token", Auth.getInstance().getToken());

            MyServerParams.getConnection();
        }

        binding.setData(vm);
        vm.sendToAnalytics("__HomeScreen");
        // The launch intent is read twice: by the model, then for the result toasts.
        vm.handleIntent(this.getIntent());
        this.toastResult(getIntent());


        requestPermission();

    }

    //region [ Location ]
    private void requestPermission() {
        MyPermissions.EventHandler onPermGrantedHandler = () -> { };
        // Requests fine and coarse location together. The handler run on grant is empty, so
        // granting changes nothing on this screen.
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        myPermissions = new MyPermissions(this, permissions);
        myPermissions.doIfHasPermissions(onPermGrantedHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every permission result to the MyPermissions instance created in
        // requestPermission.
        this.myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion

    public void toastResult(Intent intent) {
        // Each flag is checked on its own, so an intent carrying several of them shows several
        // toasts one after another.
        if (intent.getBooleanExtra("profileEdited", false)) {
            Toast.makeText(this, getString(R.string.profile_edit_success_msg), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("profileAlternateEmailEdited", false)) {
            Toast.makeText(this, getString(R.string.profile_edit_alt_email_success_msg), Toast.LENGTH_SHORT).show();
        }
        if (intent.getBooleanExtra("feedbackSent", false)) {
            Toast.makeText(this, getString(R.string.feedback_sent_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that delivers a new intent can switch tabs through the serializable
        // "pageState" extra; without it the current tab stays.
        if (intent.getSerializableExtra("pageState") != null) {
            vm.showTab((HomeContainerViewModel.HomePageStates) intent.getSerializableExtra("pageState"));
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        if (vm.isHomeVisible()) {
            // Exits if the previous warning was less than 5000 ms ago. For example, a warning at
            // t=10000 and a press at t=13000 gives 15000 > 13000, so the app exits; a press at
            // t=16000 shows the warning again and resets the time.
            if (backPressedTime + 5000L > System.currentTimeMillis())
                super.onBackPressed();
            else {
                Toast.makeText(this, getString(R.string.txt_back_press_warning), Toast.LENGTH_SHORT).show();
                backPressedTime = System.currentTimeMillis();
            }

            return;

        }

        // Any tab other than home returns to home instead of leaving.
        vm.showHomeTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }
}
