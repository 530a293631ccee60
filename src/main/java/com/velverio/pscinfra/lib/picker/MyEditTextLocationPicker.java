/*
 * Turns an EditText into a place field backed by the Play services place picker. A tap first
 * checks that GPS is enabled and offers the location settings when it is not. Otherwise it
 * launches the picker from the fragment if one was given, else from the activity, showing a
 * progress bar and adding bounds of radius 500.0 around the current or default coordinates. The
 * host must forward onActivityResult here; a result carrying this instance's request code stores
 * the coordinates, sets a display name and notifies the LocationPickedEvent listener.
 */
package com.velverio.pscinfra.lib.picker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.velverio.pscinfra.R;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.location.MyLocation;

public class MyEditTextLocationPicker implements View.OnClickListener {
    private EditText editText;
    private Activity activity;
    private Fragment fragment;
    /**
     * Shared counter: each new picker takes the current value as its request code and then
     * increments it, so the first gets 1007 and the next 1008, which keeps results apart when a
     * screen has several pickers.
     */
    public static int PLACE_PICKER_REQUEST = 1007;
    private int pickerRequest = 0;

    /**
     * 0 means not set; onClick then falls back to the default coordinates.
     */
    private double latitude;
    private double longitude;
    private double defaultLatitude;
    private double defaultLongitude;

    private String displayName;

    public static final double LOCATION_RADIUS = 0.5 * 1000;

    private LocationPickedEvent pickedEvent = null;
    private MyProgressBar mProgressBar;
    private Context context;




    public MyEditTextLocationPicker(Activity activity, EditText editText, MyProgressBar mProgressBar) {
        this.editText = editText;
        this.activity = activity;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        this.editText.setFocusable(false);
        this.context = editText.getContext();
        this.mProgressBar = mProgressBar;
        // Only activity is set here, so onClick takes the activity branch.
        pickerRequest = PLACE_PICKER_REQUEST++;
    }


    public MyEditTextLocationPicker(Fragment fragment, EditText editText, MyProgressBar mProgressBar) {
        this.editText = editText;
        this.fragment = fragment;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        this.editText.setFocusable(false);
        this.context = editText.getContext();
        this.mProgressBar = mProgressBar;
        // With fragment set, onClick launches through the fragment, so the result arrives in the
        // fragment's onActivityResult.
        pickerRequest = PLACE_PICKER_REQUEST++;
    }


    public EditText getEditText() {
        return editText;
    }

    /**
     * Rebinds the picker to another EditText and shows the stored display name, or empties the
     * field when there is none.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        this.editText.setFocusable(false);
        this.context = editText.getContext();

        if (this.displayName != null) {
            this.editText.setText(this.displayName);
        } else {
            this.editText.setText("");
        }
    }

    @Override
    public void onClick(View v) {

        LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        // Without GPS the dialog is shown and the picker is not launched.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
            return;
        }

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        // A coordinate of exactly 0 counts as unset; each axis falls back to its default on its
        // own.
        double lat = latitude != 0d ? latitude : defaultLatitude;
        double lng = longitude != 0d ? longitude : defaultLongitude;

        // Bounds are added only when both values are non-zero; otherwise the picker is launched
        // without them.
        if (lat != 0d && lng != 0d) {
            LatLng center = new LatLng(lat, lng);
            LatLngBounds bounds = MyLocation.toBounds(center, LOCATION_RADIUS);

            Log.d("bounds", ""+bounds.southwest.latitude+", "+bounds.southwest.longitude+
                    " - "+bounds.northeast.latitude+", "+bounds.northeast.longitude);
            builder.setLatLngBounds(bounds);
        }
        try {
            // Shown before launching; it is hidden in onActivityResult, or here when launching
            // throws.
            mProgressBar.show();
            if (fragment != null) {
                fragment.startActivityForResult(builder.build(fragment.getActivity()), pickerRequest);
            } else {
                activity.startActivityForResult(builder.build(activity), pickerRequest);
            }

        } catch (Exception e) {
            mProgressBar.hide();
            Log.e("MyEditTextLocationPicker", "Unable to launch place picker", e);
        }
    }

    public void updateDisplay() {
        this.editText.setText(this.displayName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hidden on every forwarded result, including cancelled picks and results for other
        // request codes.
        this.mProgressBar.hide();
        if (requestCode == pickerRequest && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(context, data);
            latitude = place.getLatLng().latitude;
            longitude = place.getLatLng().longitude;

            // The fallback text is the coordinates, such as "51.5, -0.12"; a non-empty place name
            // replaces it, and failing that a non-empty address.
            this.displayName = latitude + ", " + longitude;
            if (!TextUtils.isEmpty(place.getName())) {
                this.displayName = place.getName() + "";
            } else if(!TextUtils.isEmpty(place.getAddress())) {
                this.displayName = place.getAddress() + "";
            }
            this.editText.setText(this.displayName);

            // The listener runs after the field text is updated.
            if (pickedEvent != null) {
                pickedEvent.onLocationPicked(place);
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }


    public double getLongitude() {
        return longitude;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public LocationPickedEvent getPickedEvent() {
        return pickedEvent;
    }

    public void setPickedEvent(LocationPickedEvent pickedEvent) {
        this.pickedEvent = pickedEvent;
    }

    public interface LocationPickedEvent {
        void onLocationPicked(Place place);
    }

    /**
     * Changes neither displayName nor the field text; it only moves the picker's starting bounds
     * and the values the getters return.
     */
    public void setCoords(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    public void setDefaultCoords(double lat, double lng) {
        this.defaultLatitude = lat;
        this.defaultLongitude = lng;
    }

    public double getDefaultLatitude() {
        return defaultLatitude;
    }


    public double getDefaultLongitude() {
        return defaultLongitude;
    }


    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog can't be cancelled, so it closes only through its buttons; OK opens the
        // system location settings.
        builder.setMessage(context.getString(R.string.gps_warning_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
