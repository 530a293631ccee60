/*
 * Shows the registration screen bound to a RegisterViewModel and routes Facebook login results to
 * it. onCreate binds the layout first, so vm exists before the login callback that uses it is
 * registered. The Facebook SDK delivers its result through onActivityResult, which forwards it to
 * the CallbackManager, which in turn calls the registered callback.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.databinding.ActivityRegisterBinding;
import com.velverio.wolfpack.vm.RegisterViewModel;

public class RegisterActivity extends AppCompatActivity {

    private RegisterViewModel vm;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBinding();
        initFbLoginManager();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Without this forwarding the login callback would never fire, because CallbackManager
        // learns the login outcome only here.
        callbackManager.onActivityResult( requestCode, resultCode, data );
    }

    /*** Binds application data to UI ***/
    private void setUpBinding() {
        // DataBindingUtil.setContentView both inflates and installs the layout; the screen view is
        // tracked right after binding.
        ActivityRegisterBinding binding = DataBindingUtil.setContentView( this, R.layout.activity_register );
        vm = new RegisterViewModel( this, binding );
        binding.setProfile( vm );
        ( (AnalyticsApplication) getApplication() ).trackScreenView( this, "__RegistrationScreen" );
    }

    /*** Initializes the facebook login manager ***/
    private void initFbLoginManager() {
        callbackManager = CallbackManager.Factory.create();

        // The callback is registered on the shared LoginManager singleton but tied to this
        // activity's callbackManager.
        LoginManager.getInstance().registerCallback( callbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess( LoginResult loginResult ) {
                    vm.facebookSuccessHandler( loginResult );
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError( FacebookException exception ) {
                    vm.facebookFailedHandler( exception );
                }
            }
        );
    }

}
