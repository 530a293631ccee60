/*
 * Drives the onboarding wizard. The constructor starts the background data loader service and
 * wires the wizard pager, whose page changes set the next-button text and send one analytics event
 * per page. It also fills the public texts, creates a default pack on the server and runs a
 * one-shot network location lookup that stores the country and, for the US, the state. The next
 * button moves forward one page at a time and opens Home from page 3, and reaching page 3 also
 * marks onboarding as passed. selectedPosition is the state that paging and the button share.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.adapters.WizardPagerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentWelcomeBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.services.DataLoaderService;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.util.ArrayList;

public class WelcomeViewModel extends TemplateViewModel {

    private ContentWelcomeBinding binding;
    private Context context;
    private LocationManager locationManager;

    /**
     * Index of the page last reported by onPageSelected; onNextButtonClick reads it to choose
     * between paging forward and leaving the wizard.
     */
    int selectedPosition = 0; // Start from first Fragment

    public String txtWelcome;
    public String txtHomeTitle;
    public String txtHomeText1;
    public String txtHomeText2;
    public String txtHomeText3;
    public String txtPackTitle;
    public String txtPackText1;
    public String txtPackText2;
    public String txtRunTitle;
    public String txtRunTitle1;
    public String txtRunText1;
    public String txtRunText2;
    public String txtRunText3;
    public String btnNext;
    /**
     * Shown on the next button only while page 3 is selected; pages 0 to 2 put btnNext back.
     */
    private String btnGetStarted;

    public WelcomeViewModel(Context context, ContentWelcomeBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // inicia el servicio de carga de datos de fondo
        context.startService(new Intent(context, DataLoaderService.class));

        WizardPagerAdapter adapterViewPager = new WizardPagerAdapter(getActivity(context));
        // set adapter on view page to display fragments in ViewPager
        binding.wizardPager.setAdapter(adapterViewPager);

        // Up to three pages on each side of the current one stay alive, so pages 0 to 3 handled
        // below are not rebuilt when the user moves among them.
        binding.wizardPager.setOffscreenPageLimit(3);

        binding.wizardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // This assignment is what moves the next button's target. For example, on page 1 a
                // click calls setCurrentItem(2), this callback runs with 2, and the next click
                // goes to 3.
                selectedPosition = position; // position indicates what is the selected page

                // show text on next button depending on position
                switch (position) {
                    case 0:
                        sendToAnalytics("__OnboardingWelcome");
                        binding.btnNext.setText(btnNext);
                        break;
                    case 1:
                        sendToAnalytics("__OnboardingGettingStarted");
                        binding.btnNext.setText(btnNext);
                        break;
                    case 2:
                        sendToAnalytics("__OnboardingCreateNewPack");
                        binding.btnNext.setText(btnNext);
                        break;
                    // Every time page 3 is selected, including after swiping back to it, another
                    // onboarding update goes to the server.
                    case 3:
                        sendToAnalytics("__OnboardingWelcomeCompleted");
                        binding.btnNext.setText(btnGetStarted);
                        sendOnBoardingPassed();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setStrings runs before any page can be selected, so btnNext and btnGetStarted are set by
        // the time the switch reads them.
        setStrings();
        createPack();
        configureCountryCode();

        // ViewPager does not report its initial page through onPageSelected, so the first page's
        // event is sent here.
        sendToAnalytics("__OnboardingWelcome");
    }

    private void setStrings() {
        txtWelcome       = context.getString(R.string.onboarding_welcom_screen_welcome_text);
        txtHomeTitle     = context.getString(R.string.onboarding_home_screen_title_text);
        txtHomeText1     = context.getString(R.string.onboarding_home_screen_first_text);
        txtHomeText2     = context.getString(R.string.onboarding_home_screen_second_text);
        txtHomeText3     = context.getString(R.string.onboarding_home_screen_third_text);
        txtPackTitle     = context.getString(R.string.onboarding_pack_screen_title_text);
        txtPackText1     = context.getString(R.string.onboarding_pack_screen_first_text);
        txtPackText2     = context.getString(R.string.onboarding_pack_screen_second_text);
        txtRunTitle      = context.getString(R.string.onboarding_runs_screen_title_text);
        txtRunTitle1     = context.getString(R.string.onboarding_runs_screen_title2_text);
        txtRunText1      = context.getString(R.string.onboarding_runs_screen_first_text);
        txtRunText2      = context.getString(R.string.onboarding_runs_screen_second_text);
        txtRunText3      = context.getString(R.string.onboarding_runs_screen_third_text);
        btnNext          = context.getString(R.string.next_button_text_android) + " >";
        btnGetStarted    = context.getString(R.string.onboarding_get_started_btn_text);
    }

    /**
     * Runs on every construction and creates a pack named from the create_pack_default_name
     * template, with [[NAME]] replaced by the user's first name and joining allowed. The four
     * lists are passed empty. Auth's user is read without an isLogged check, so a user must exist
     * by then.
     */
    private void createPack() {
        // Creamos un nuevo pack con la cuenta del usuario
        Pack pack = new Pack();

        // nombre por defecto con el nombre del usuario
        pack.setName(context.getString(R.string.create_pack_default_name
         ).replace("[[NAME]]", Auth.getInstance().getUser().getFirstName()));

        pack.setAllowJoin(1);

        pack.create(context,
                new ResponseHandler() {
                    @Override
                    public void handle(String result) {

                        MyResponse response = new MyResponse(result);

                        if (response.succeed()) {

                            Log.d("wizard", "pack created");
                        } else {

                            Log.d("wizard", "pack create error");
                        }

                    }
                },
                new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<Integer>(),
                new ArrayList<Integer>());


    }

    /**
     * Requests network location updates with no minimum time or distance and stops them on the
     * first fix or after 15000 ms, whichever comes first. That single fix is reverse-geocoded into
     * country and state. The Handler is bound to the constructor's thread and holds only the
     * timeout task.
     */
    private void configureCountryCode() {
        // Handler para capturar el timeout
        android.os.Handler handler = new android.os.Handler();

        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the network location provider.

                try {
                    // para de seguir pidiendo ubicaciones
                    locationManager.removeUpdates(this);
                }
                catch (Exception ex)
                {
                    Log.d("CountryCodeUpdate", "stop getting loc: " + ex.toString());
                }

                // Cancels the pending timeout; with null, removeCallbacksAndMessages clears
                // everything on this local handler, which is only that task.
                handler.removeCallbacksAndMessages(null); // por si se dispara el timeout
                // cuando me llega la ubicacion

                MyLocation.getLocationInfoAsync(context, location.getLatitude(), location.getLongitude(),
                        new MyLocation.AddressLoaderListener() {
                            @Override
                            public void onAddressLoaded(Address address) {

                                if (address != null && address.getCountryCode() != null) {
                                    Auth.getInstance().setCurrentCountry(address.getCountryCode());
                                }

                                // A "US" address maps its admin area through
                                // Countries.getStateCode. Any other or missing country code sets
                                // the current state to null, so for example a French address
                                // clears it.
                                if (address != null && address.getAdminArea() != null) {
                                    // el state solo se guarda para US
                                    Auth.getInstance().setCurrentState((address.getCountryCode() != null &&
                                            address.getCountryCode().compareTo("US") == 0)
                                            ? Countries.getStateCode(address.getAdminArea())
                                            : null);
                                }

                                // The user record is overwritten only when a user is logged in and
                                // its country is still empty or was set by the server; a country
                                // set any other way is left alone.
                                if (Auth.getInstance().isLogged() && Auth.getInstance().getUser() != null &&
                                    (Auth.getInstance().getUser().getCountryCode() == null ||
                                     Auth.getInstance().getUser().isLocationSetByServer())) {

                                    User user = Auth.getInstance().getUser();

                                    // seteamos pais y state
                                    if (address != null && address.getCountryCode() != null) {

                                        user.setCountryCode(Auth.getInstance().getCurrentCountry());
                                    }

                                    // This copies Auth's current state, which the block above
                                    // leaves null outside the US.
                                    if (address != null && address.getAdminArea() != null) {
                                        user.setStateCode(Auth.getInstance().getCurrentState());
                                    }

                                    // No response handler is given, so nothing here reacts to the
                                    // update's result.
                                    user.update(context, null);
                                }
                            }
                        });
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {}

            public void onProviderEnabled(String provider) {}

            public void onProviderDisabled(String provider) {}
        };

        try {
            // Without location permission this throws SecurityException, which is only logged; the
            // timeout below is still posted and runs its removeUpdates inside its own try.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
        catch (SecurityException ex)
        {
            Log.d("CountryCodeUpdate", "request loc: " + ex.toString());
        }

        // After 15000 ms without a fix, the listener is removed so the lookup stops. If a fix
        // arrived first, this task was already cancelled.
        handler.postDelayed(() -> {

            // despues de unos segundos (timeout) me desengancho y que no lo siga usando mas
            if (locationManager != null) {

                try {
                    // para de seguir pidiendo ubicaciones
                    locationManager.removeUpdates(locationListener);
                }
                catch (Exception ex)
                {
                    Log.d("CountryCodeUpdate", "stop getting loc: " + ex.toString());
                }
            }
        }, 15000);
    }

    /**
     * Sets onboarding passed on the in-memory user and sends it to the server. On success the same
     * user goes back to Auth.setUser; on failure the server error is shown and the local flag
     * stays at 1. Without a logged-in user it does nothing.
     */
    private void sendOnBoardingPassed(){

        if (Auth.getInstance().isLogged()) {
            Auth.getInstance().getUser().setOnboardingPassed(1);
            Auth.getInstance().getUser().update(context, new ResponseHandler() {
                @Override
                public void handle(String result) {

                    MyResponse response = new MyResponse(result);
                    if (response.succeed()) {
                        User user = Auth.getInstance().getUser();
                        Auth.getInstance().setUser(context, user);
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                }
            });
        }
    }

    public View.OnClickListener onNextButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 3 is the last page handled, so the button leaves the wizard there; any
                // other page moves forward with a smooth scroll.
                if(selectedPosition == 3){
                    // move to next Activity
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("onboarding", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {

                    // set next page
                    binding.wizardPager.setCurrentItem(selectedPosition + 1, true);
                }

            }
        };
    }

}
