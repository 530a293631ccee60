/*
 * Keeps a network-provider location subscription that turns each fix into country and state
 * information. On start it builds a listener and removes any earlier one. It then sends the last
 * known network location through the new listener at once and registers it for updates with a
 * fifteen-minute minimum interval when the network provider is enabled. Each fix is reverse
 * geocoded, and the results are stored on Auth. They are copied to the logged-in user and synced
 * when that user's country is unknown or was set by the server, and a broadcast announces the
 * update. onDestroy removes the listener.
 */
package com.velverio.wolfpack.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

/**
 * Service which reports location to the server in some time intervals
 */
public class LocationReportingService extends Service {

    /**
     * Holds the service itself for use inside the listener callbacks.
     */
    private Context context;

    private LocationManager locationManager;

    /**
     * Holds the listener registered with the LocationManager so it can be removed later; it stays
     * null if the provider was disabled or permission was missing.
     */
    private LocationListener reportingListener;

    /**
     * 1000 * 60 * 15 = 900,000 ms, passed as the minimum time between updates, with a minimum
     * distance of 0.
     */
    private final long minInterval = 1000 * 60 * 15;

    public LocationReportingService() {
    }

    @Override
    public int onStartCommand(final Intent i, int flags, int startId) {

        super.onStartCommand(i, flags, startId);

        context = this;

        // A listener is set up on the first start, or again when the intent carries reloadService
        // set to true; other starts only return.
        if(locationManager == null || i.getBooleanExtra("reloadService", false)){

            //network
            final LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {

                    Log.d("report loc", location.getLatitude() + "; " + location.getLongitude());

                    MyLocation.getLocationInfoAsync(context, location.getLatitude(), location.getLongitude(), new MyLocation.AddressLoaderListener() {
                        @Override
                        public void onAddressLoaded(Address address) {

                            if(address != null && address.getCountryCode() != null){
                                Auth.getInstance().setCurrentCountry(address.getCountryCode());
                            }

                            if(address != null && address.getAdminArea() != null){
                                String  state = null;
                                // State codes are looked up only for US addresses. Elsewhere,
                                // whenever an admin area is present, the current state is set to
                                // null.
                                if(address.getCountryCode() != null && address.getCountryCode().compareTo("US") == 0){
                                    state = Countries.getStateCode(address.getAdminArea());
                                }
                                Auth.getInstance().setCurrentState(state);
                            }

                            if(Auth.getInstance().isLogged() && Auth.getInstance().getUser() != null){
                                //update if user's country is unknown or was set by the server

                                if(Auth.getInstance().getUser().getCountryCode() == null || Auth.getInstance().getUser().isLocationSetByServer()) {

                                    User localUser = Auth.getInstance().getUser();

                                    if(address != null && address.getCountryCode() != null){
                                        // Copies the values just stored on Auth, and overwrites
                                        // only the fields that the address supplied.
                                        localUser.setCountryCode(Auth.getInstance().getCurrentCountry());
                                    }
                                    if(address != null && address.getAdminArea() != null){
                                        localUser.setStateCode(Auth.getInstance().getCurrentState());
                                    }

                                    //sync with server
                                    localUser.update(context, null);
                                }

                            }

                            // Sent for every geocode result, including a null address.
                            Intent info = new Intent("com.velverio.wolfpack.MyLocationUpdateByInternet");
                            sendBroadcast(info);
                        }
                    });

                }

                public void onStatusChanged(String provider, int status, Bundle extras) {}

                public void onProviderEnabled(String provider) {}

                public void onProviderDisabled(String provider) {}
            };

            // The previous listener is removed before a new one is registered, so a reload does
            // not leave two subscriptions.
            removeReportingListener();

            // Acquire a reference to the system Location Manager
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

            // Register the listener with the Location Manager to receive location updates
            try {
                // The cached fix is reported straight away, so country information is available
                // without waiting for the first update.
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if(lastKnownLocation != null){
                    locationListener.onLocationChanged(lastKnownLocation);
                }

                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minInterval, 0, locationListener);
                    reportingListener = locationListener;
                }
            }catch (SecurityException e){
                // Without location permission, registration is skipped and reportingListener stays
                // null while the service keeps running.
                Log.d("location perm", "Device has not location permissions");
            }

        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        removeReportingListener();
        super.onDestroy();
    }

    /**
     * Does nothing when no listener is registered, so it can run both on reload and in onDestroy.
     */
    private void removeReportingListener() {
        if(locationManager != null && reportingListener != null){
            locationManager.removeUpdates(reportingListener);
            reportingListener = null;
        }
    }


}
