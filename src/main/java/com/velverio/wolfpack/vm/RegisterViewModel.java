/*
 * Drives the registration screen: the constructor fills the bound texts, sets the red button to
 * register and the blue one to Facebook login, and starts a one-shot location lookup that may fill
 * in a country code later. On register, the form is validated into a User and sent to the server,
 * and on success the same credentials log the user in. Login allows one request at a time through
 * a loading flag. On error code 10042 it refreshes the Firebase instance token once and retries
 * with the form's email and password, and after that it gives up with an alert.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.Bindable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ActivityRegisterBinding;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

/**
 * RegisterViewModel is used to bind objects of {@link ActivityRegisterBinding} with the GUI in register activity
 *
 */

public class RegisterViewModel extends LoginBaseViewModel {
	/**
	 * Hint and label texts read by the layout; setStrings assigns all of them once from string
	 * resources.
	 */
	@Bindable public String txtFirstNameHint;
	@Bindable public String txtLastNameHint;
	@Bindable public String txtEmailHint;
	@Bindable public String txtPasswordHint;
	@Bindable public String txtVerifyHint;
	@Bindable public String txtAlreadyRegistered;
	/**
	 * Spanned rather than String so the underline markup built in setStrings renders in the view.
	 */
	@Bindable public Spanned txtLogin;
	@Bindable public String txtByLogging;
	@Bindable public Spanned txtEndUserAgreement;

	/**
	 * Country code from the device location; it stays null until the asynchronous lookup in
	 * getCurrentLocation succeeds, so a User built before then carries a null code.
	 */
	private String contryCode;
	/**
	 * This particular binding class
	 */
	private ActivityRegisterBinding binding;
	/**
	 * ctor - initialize binding objects and start location listener
	 *
	 * @param context							Activity context
	 * @param binding							Data binding object
	 */
	public RegisterViewModel(Context context, ActivityRegisterBinding binding) {
		// Context must be stored before setStrings and getCurrentLocation run, since both read it.
		super();
		this.context = context;
		this.binding = binding;
		initLoginItems();
		setStrings();
		getCurrentLocation();
	}
	/**
	 * Initialize click listeners when view is created
	 */
	@Override
	public void initLoginItems() {
		// The red and blue buttons are generic slots in the base model; this screen maps red to
		// registration and blue to Facebook login.
		onRedButtonClicked = onRegisterClicked;
		onBlueButtonClicked = onFacebookLogin();
	}

	/**
	 * OnClick for register button
	 */
	public View.OnClickListener onRegisterClicked = view -> {
		register();
	};

	/**
	 * OnClick for login hyper link button
	 */
	public View.OnClickListener onLoginClicked = view -> {
		// Opens the login screen and finishes this one, which needs the context to be an Activity.
		Intent i = new Intent(this.context, LoginActivity.class);
		this.context.startActivity(i);
		((Activity)this.context).finish();
	};

	/**
	 * Set strings for all static texts
	 *
	 */
	private void setStrings() {
		txtForBlueButton = this.context.getString(R.string.register_with_facebook_button_text);
		txtForRedButton = this.context.getString(R.string.register_button_text);
		txtFirstNameHint = this.context.getString(R.string.et_first_name_hint);
		txtLastNameHint = this.context.getString(R.string.et_last_name_hint);
		txtEmailHint = this.context.getString(R.string.et_email_hint);
		txtPasswordHint = this.context.getString(R.string.et_password_hint);
		txtVerifyHint = this.context.getString(R.string.et_password_repeat_hint);
		txtAlreadyRegistered = this.context.getString(R.string.register_already_registered_text);
		// The underline wraps a leading space, so the link text renders with a space before it.
		txtLogin = Html.fromHtml("<u> "+this.context.getString(R.string.register_login_text)+"</u>");
		txtByLogging = this.context.getString(R.string.login_eula_text);
		txtEndUserAgreement = Html.fromHtml("<u>"+this.context.getString(R.string.login_eula_link_text)+"</u>");
	}

	/**
	 * Do Register Action
	 */
	public void register() {
		// Validates and shows field errors; a null result means at least one field failed and its
		// error is already on screen.
		User u = getUserObjectFromForm(true);
		if (u==null) {
			return;
		}

		ResponseHandler responseHandler = response -> {
			MyResponse r = new MyResponse(response);
			if (r.succeed()) {
				// The flag is cleared first because login returns at once while loading is set.
				this.loading = false;
				login(u.getUsername(),u.getPassword(), true);
			} else {
				// A first error code of 10008 shows the email-exists string; any other failure
				// shows the server's own error text.
				if (r.getFirstErrorCode()==10008) {
					MyAlert.alertSuccessWin(context, "", context.getString(R.string.email_exist));
				} else {
					MyAlert.alertSuccessWin(context, "", r.getError(context));
				}
			}
		};
		u.register(context,responseHandler);
	}

	private void login(String emailAddress, String password, boolean alowRegenerationToken) {
		// Blocks overlapping logins; the callback clears the flag only on failure, so after a
		// successful login it stays set.
		if (this.loading) return;
		this.loading = true;

		ResponseHandler responseHandler = response -> {
			MyResponse r = new MyResponse(response);
			if (r.succeed()) {
				if (Auth.getInstance().getUser()!=null) {
					if (context instanceof Activity) {
						MyUX.hideKeyboard((Activity) context);
					}
					openHome();
				}
			} else {
				// With retry allowed, code 10042 refreshes the token and calls login again with
				// retry disabled, so this happens at most once; a second 10042 logs the device and
				// saved token state to Crashlytics and shows an alert.
				if (r.getFirstErrorCode()==10042) {
					if (alowRegenerationToken) {
						refreshTokenAndTryLogin();
					} else {
						String err = " Error message " + (Auth.getInstance().getGcmToken() == null) + " device token null ";
						if (MySharedPreferences.getValue(context,"gcmToken") == null) {
							err += " . Saved Token is null";
						} else {
							err += " savedToken = " + MySharedPreferences.getValue(context,"gcmToken");
						}
						Crashlytics.log(err);
						Crashlytics.logException( new RuntimeException("Login error 10042 : "+err));

						MyAlert.alertSuccessWin(context, "", "Something went wrong. Please close and clear the app from memory, then return to the WolfPack Login screen and login.");
					}
				} else {
					// Any other failure reuses the login-link handler to move to the login screen;
					// that handler ignores its view, so null is passed.
					onLoginClicked.onClick((View)null);
				}
			}
			// The token refresh finishes asynchronously, so this reset runs before the retried
			// login checks the flag and lets the retry through.
			if (!r.succeed()) {
				this.loading = false;
			}
		};
		Auth.login(context,emailAddress,password,responseHandler);

	}

	private void refreshTokenAndTryLogin() {
		// Only success is handled: the new token is saved to preferences under gcmToken and set on
		// Auth before the retry.
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
					@Override
					public void onSuccess(InstanceIdResult instanceIdResult) {
						String newToken = instanceIdResult.getToken();
						MySharedPreferences msp = new MySharedPreferences(context);
						msp.writeString("gcmToken", newToken);
						Auth.getInstance().setGcmToken(newToken);
						// Credentials for the retry are read again from the form; in the register
						// flow these are the same fields the User was built from.
						String emailAddress = binding.profileEmail.getText().toString().trim();
						String password = binding.profilePassword.getText().toString();
						login(emailAddress, password, false);
					}
				});
	}

	/**
	 * Read data from UI and integrate into User object
	 *
	 * @param validate - if true - show validation errors on the form fields
	 * @return User object - if data valid. Null if data invalid
	 */
	public User getUserObjectFromForm(boolean validate) {
		// Email and names are trimmed but passwords are not, so spaces in a password count toward
		// its length and the match check.
		String emailAddress = binding.profileEmail.getText().toString().trim();
		String firstName = binding.profileFirstName.getText().toString().trim();
		String lastName = binding.profileLastName.getText().toString().trim();
		String password = binding.profilePassword.getText().toString();
		String verify = binding.profileVerify.getText().toString();

		boolean hasErrors = false;

		// When a user is already logged in, the email, password and match checks are skipped and
		// only the two name fields are required.
		if (!Auth.getInstance().isLogged()) {
			if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
				if (validate) binding.profileEmail.setError(context.getString(R.string.error_register_email));
				hasErrors = true;
			}
		}

		if (TextUtils.isEmpty(firstName)) {
			if (validate) binding.profileFirstName.setError(context.getString(R.string.error_register_first_name));
			hasErrors = true;
		}
		if (TextUtils.isEmpty(lastName)) {
			if (validate) binding.profileLastName.setError(context.getString(R.string.error_register_last_name));
			hasErrors = true;
		}

		if (!Auth.getInstance().isLogged()) {
			// Length below 8 fails: "abc12345" has 8 characters and passes, "abc1234" has 7 and
			// fails.
			if (TextUtils.isEmpty(password) || password.length() < 8) {
				if (validate) binding.profilePassword.setError(context.getString(R.string.error_register_password));
				hasErrors = true;
			}
		}

		if (!Auth.getInstance().isLogged()) {
			// compareTo is 0 only for identical strings, so any difference, including letter case,
			// counts as a mismatch.
			if (password!=null && verify!=null && password.compareTo(verify)!=0) {
				if (validate) binding.profileVerify.setError(context.getString(R.string.error_password_match));
				hasErrors = true;
			}
		}

		// Every check runs before this return, so with validate true all invalid fields show their
		// errors together.
		if (hasErrors) {
			return null;
		}

		User u = new User();
		u.setUsername(emailAddress);
		u.setPassword(password);
		u.setFirstName(firstName);
		u.setLastName(lastName);
		u.setCountryCode(contryCode);

		return u;
	}

	/**
	 * Current location listener
	 */
	void getCurrentLocation() {
		// The callback may arrive after registration has already run; contryCode is set only when
		// both a location and a geocoded address come back.
		MyLocation.loadLocationOneTime(context, location -> {
			if (location!=null) {
				Address address = MyLocation.getLocationInfo(context,location.getLatitude(),location.getLongitude());
				if (address!=null) {
					contryCode = address.getCountryCode();
				}
			}
		});
	}

	/**
	 * Returns a fixed letters count
	 *
	 * @return counter
	 */
	@Bindable
	public int getLettersCnt() {
		return MyConfig.LETTERS_CNT;
	}
}
