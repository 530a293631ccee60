/*
 * Runs the login screen: it refreshes locale data, binds a LoginViewModel, wires Facebook login
 * through a CallbackManager, and shows messages passed in by whoever sent the user here. Facebook
 * outcomes go to the view model's handlers, while activity results go first to the CallbackManager
 * and then to the view model. Stored credentials are requested on each onStart.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.databinding.ActivityLoginBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.vm.LoginViewModel;

public class LoginActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the callback is registered; onActivityResult must forward to it
     * for the Facebook SDK to deliver login results.
     */
    private CallbackManager callbackManager;

    LoginViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Always first refresh locale
        LocaleManager.getInstance().fillIfEmpty(this);

        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        vm = new LoginViewModel(this, binding);
        binding.setLogin(vm);

        callbackManager = CallbackManager.Factory.create();

        // The forcedOff and kickedOff extras each show a short toast; both default to false, so a
        // plain launch shows neither.
        if (getIntent().getBooleanExtra("forcedOff",false)){
            Toast.makeText(this,getString(R.string.login_force_version_to_update),Toast.LENGTH_SHORT).show();
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                vm.facebookSuccessHandler(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

                vm.facebookFailedHandler(error);
            }

        });

        if (getIntent().getBooleanExtra("kickedOff",false)){
            Toast.makeText(this,getString(R.string.login_force_logout),Toast.LENGTH_SHORT).show();
        }

        String errorMsg = getIntent().getStringExtra("errorMsg");
        // Only a non-empty errorMsg extra opens an alert; null or an empty string is ignored.
        if (!TextUtils.isEmpty(errorMsg)) {
            MyAlert.alertSuccessWin(this, "", errorMsg);
        }

        ((AnalyticsApplication) this.getApplication()).trackScreenView(this, "__LoginScreen");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the SDK resolve its login request into the onSuccess, onCancel or
        // onError callback registered above.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        vm.getCredentials();
    }
}
