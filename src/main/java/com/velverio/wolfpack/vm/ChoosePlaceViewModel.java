/*
 * Runs a location picker screen in which a map opens centred on the device's current location and
 * a search field sends delayed autocomplete requests whose predictions fill a RecyclerView.
 * Picking a prediction loads its details and moves the camera there. The choose button
 * reverse-geocodes the point under the centre pin and returns it to the calling activity. The map
 * (from onMapReady) and currentLocation (from loadFirstLocation) arrive through separate async
 * callbacks, and zoomMapForTheFirstTime acts only once both are set. Each keystroke replaces the
 * shared timer so that only the last search runs.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPlaces;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.PlacesAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentChoosePlaceBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.listeners.PlacesListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the map through OnMapReadyCallback, and search text and chosen predictions from
 * PlacesAdapter through PlacesListener.
 */
public class ChoosePlaceViewModel extends TemplateViewModel implements OnMapReadyCallback, PlacesListener{

    /**
     * Zoom used both for the first centring and after a prediction is picked.
     */
    private static final int MAP_ZOOM = 16;

    /**
     * Stays null until onMapReady runs, and getChooseLocationClick does nothing until it is set.
     */
    private GoogleMap map;
    private boolean isSearchMode = false;
    /**
     * Set once, by the first location fix; searchPlace sends nothing while it is null, because the
     * autocomplete request is biased by these coordinates.
     */
    private Location currentLocation;

    public String txtSearchHint;
    public String btnSelectLocation;
    public String btnCancel;

    /**
     * Delay in milliseconds: a search is sent only after 500 ms pass with no further call to
     * searchPlace.
     */
    private static final long DELAY = 500;
    /**
     * Replaced rather than reused in searchPlace, because a java.util.Timer cannot schedule tasks
     * after cancel().
     */
    private Timer timer = new Timer();
    private PlacesAdapter placesAdapter;

    private ContentChoosePlaceBinding binding;

    /**
     * The adapter gets this object as its PlacesListener, so row taps come back to
     * onPlaceSelected.
     */
    public ChoosePlaceViewModel(Context context, ContentChoosePlaceBinding binding) {
        super(context);
        this.binding = binding;
        bindPickerToAnElement( this.binding.etSearch);
        setStrings();
        this.placesAdapter =  new PlacesAdapter(context, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        this.binding.rvPlaces.setAdapter(placesAdapter);
        this.binding.rvPlaces.setLayoutManager(mLayoutManager);
        // Starts in map mode: hides the results layout and the keyboard and shows the centre pin.
        this.onSetOnMapClick().onClick(null);

        // The context must be an AppCompatActivity whose layout holds a SupportMapFragment with id
        // map; without that fragment, map stays null and the choose button is inert.
        SupportMapFragment mapFragment = ((SupportMapFragment) ((AppCompatActivity)this.context).getSupportFragmentManager()
                .findFragmentById(R.id.map));
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // Runs alongside getMapAsync, and whichever of the two finishes second triggers the first
        // zoom.
        loadFirstLocation();
        addActionButtons();
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, getOnBackPressed());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Waits for the map to finish loading before the first zoom, and then removes itself so
        // later loads don't re-centre the camera.
        map.setOnMapLoadedCallback(() -> {
            zoomMapForTheFirstTime();
            map.setOnMapLoadedCallback(null);
        });

    }

    @Override
    public void performSearch(String searchTxt)
    {
        searchPlace(searchTxt);
    }

    @Override
    public void onPlaceSelected(String placeId, String name) {

        // Acts only on a Place Details reply whose status is "OK"; any other status is ignored
        // without feedback, and malformed JSON is only logged.
        ResponseHandler responseHandler = response -> {
            try {
                JSONObject placeDetails = new JSONObject(response);
                if (placeDetails.getString("status").equals("OK")) {
                    JSONObject result = placeDetails.getJSONObject("result");
                    JSONObject geom = result.getJSONObject("geometry");
                    JSONObject loc = geom.getJSONObject("location");
                    if (loc != null) {
                        double lat = loc.getDouble("lat");
                        double lng = loc.getDouble("lng");
                        LatLng placeLocation = new LatLng(lat, lng);
                        zoomMapToLocation(placeLocation);
                        this.onSetOnMapClick().onClick(null);
                    }
                    // The cleared text fires onTextChanged, but searchPlace sends no request for
                    // empty text, so no stale search follows.
                    this.placesAdapter.clearData();
                    this.binding.etSearch.setText("");
                    this.hideSearchView();
                }
            } catch (JSONException ex) {
                Log.d("places error ", ex.toString());
            }
        };

        // The API key comes from server-side config rather than from resources.
        MyPlaces.loadPlaceDetails(MyServerParams.getConnection(), this.context,
                MyServerParams.getInstance().getConfigValue("google_api_key"), placeId, responseHandler);

    }

    private void setStrings() {
        this.txtSearchHint = context.getString(R.string.txt_search_hint);
        this.btnSelectLocation = context.getString(R.string.select_location_screen_select_button_text);
        this.btnCancel = context.getString(R.string.button_cancel);
    }

    private void loadFirstLocation() {
        MyLocation.loadLocationOneTime(this.context, location -> {
            if (location != null) {
                this.currentLocation = location;
                this.zoomMapForTheFirstTime();
            }
        });

    }

    private void zoomMapForTheFirstTime() {
        // Needed because this is called from both the location callback and the map-loaded
        // callback, in either order; the first caller returns early, and the second one zooms.
        if (this.map != null && this.currentLocation != null) {
            LatLng latLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());

            // Builder starts from the current camera, so bearing and tilt carry over and only the
            // target and zoom change.
            CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition())
                    .target(latLng)   // Sets the center of the map to the destination
                    .zoom(MAP_ZOOM)
                    .build();
            this.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void zoomMapToLocation(LatLng latLng)
    {
        CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition())
                .target(latLng)   // Sets the center of the map to the destination
                .zoom(MAP_ZOOM)
                .build();
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Returns the place to the caller only when the geocoded address has a country code; otherwise
     * it shows an alert and the screen stays open.
     */
    private void setLocation(Address address, String placeName, double latitude, double longitude) {
        // Check to verify if user have selected a place in US with state, or location without a state but with country
        String cc = address != null ? address.getCountryCode() : "";
        if (! (address != null && address.getCountryCode() != null && address.getCountryCode().compareTo("US") == 0)) {
            //Don't have the state or is not United States
        } else {
            String sc = Countries.getStateCode(address.getAdminArea());
        }

        // The returned "name" prefers this locality: for a locality of "Austin" and a null
        // placeName, name is "Austin" and placeName is the address line.
        String cityName =  address != null ?  address.getLocality() :"";
        if (TextUtils.isEmpty(cc)) {
            MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.run_map_route_cannot_be_charted_error));
            return;
        }
        // From getChooseLocationClick this is always null, so the address line is used.
        if (placeName == null) {
            placeName = MyLocation.getAddressLine(address);
        }
        if (placeName == null) {
            // Last fallback, for example "40.7128, -74.006" when the address gives no address
            // line.
            placeName = latitude +", "+ longitude;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra( "lat",latitude);
        returnIntent.putExtra( "lng", longitude);
        returnIntent.putExtra("name", (cityName == null) || cityName.isEmpty() ? placeName : cityName);
        returnIntent.putExtra( "placeName", placeName);
        // Hands lat, lng, name and placeName to the activity that started this screen for a
        // result, and then closes the screen.
        this.getActivity(this.context).setResult(Activity.RESULT_OK, returnIntent);
        this.getActivity(this.context).finish();
    }

    private void bindPickerToAnElement(EditText editText) {
        editText.addTextChangedListener(getFieldTextWatcher(editText));
    }

    private void clearFocusToFields() {
        MyUX.hideKeyboard(this.getActivity(this.context));
    }

    /**
     * Each call cancels the pending request and restarts the delay; typing "c", "ca", "caf"
     * quickly sends only "caf", 500 ms after the last key.
     */
    private void searchPlace(final String searchTxt) {
        ResponseHandler placesLoadedHandler = response -> {
            try {
                JSONObject place = new JSONObject(response);
                // A reply without "predictions" throws and is logged, leaving the list as it was;
                // a valid reply replaces the whole list.
                JSONArray predArray = place.getJSONArray("predictions");
                    placesAdapter.setList(predArray);
                    placesAdapter.notifyDataSetChanged();
            } catch (JSONException ex) {
                Log.d("places error ", ex.toString());
            }
        };
        this.timer.cancel();
        this.timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's background thread, so the request is posted to the UI
                // thread, which in turn requires the context to be an Activity.
                if (currentLocation != null) {
                    ServerConnection connection = MyServerParams.getConnection();
                    ((Activity)context).runOnUiThread(() -> {
                        // Empty text sends nothing and does not clear the list; hideSearchView and
                        // onPlaceSelected do the clearing.
                        if (!searchTxt.isEmpty()) {
                            MyPlaces.loadAutocompletePlaces(connection, context,
                                    MyServerParams.getInstance().getConfigValue("google_api_key"),
                                    searchTxt, currentLocation.getLatitude(), currentLocation.getLongitude(), placesLoadedHandler);
                        }
                    });
                }

            }
        }, DELAY);
    }

    private void showPinOnMap() {
        binding.centerPin.setImageResource(R.drawable.ic_pin_start);
        binding.centerPin.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to search mode: the static label is swapped for the editable field, which gets
     * focus so typing starts searches at once.
     */
    private void showSearchView() {
        binding.layoutSearchPlaces.setVisibility(View.VISIBLE);
        binding.txtSearch.setVisibility(View.GONE);
        binding.etSearch.setVisibility(View.VISIBLE);
        binding.btnCancelSearch.setVisibility(View.VISIBLE);
        isSearchMode = true;
        binding.etSearch.requestFocus();
        showPinOnMap();
    }

    /**
     * Resets search fully: results, typed text and keyboard are cleared, and the label returns.
     */
    private void hideSearchView() {
        binding.layoutSearchPlaces.setVisibility(View.GONE);
        binding.txtSearch.setVisibility(View.VISIBLE);
        binding.etSearch.setVisibility(View.GONE);
        binding.btnCancelSearch.setVisibility(View.GONE);
        placesAdapter.clearData();
        binding.etSearch.setText("");
        isSearchMode = false;
        MyUX.hideKeyboard(this.getActivity(this.context));
    }

    public View.OnClickListener getOnBackPressed() {
        return (view) -> {
            if (context != null) {
                this.getActivity(context).onBackPressed();
            }
        };
    }

    public View.OnClickListener getOnSearchViewClicked() {
        return (view) -> {
            showSearchView();
        };
    }

    public View.OnClickListener getOnCancelSearchClicked() {
        return (view) -> {
            hideSearchView();
        };
    }

    /**
     * Unlike hideSearchView, this only hides the results layout and keeps the typed text and
     * loaded predictions.
     */
    private View.OnClickListener onSetOnMapClick() {
        return (view) -> {
            binding.layoutSearchPlaces.setVisibility(View.GONE);
            isSearchMode = false;
            clearFocusToFields();
            this.showPinOnMap();
        };
    }

    /**
     * The chosen point is the camera target, which is the spot under the centre pin.
     */
    public View.OnClickListener getChooseLocationClick() {
        return (view) -> {
            if (this.map != null) {
                this.selectLocation(this.map.getCameraPosition().target, null);
            }

        };
    }

    /**
     * A null location is ignored; the progress bar stays up until reverse geocoding calls back,
     * and it is hidden before setLocation so it is gone even when setLocation shows its alert.
     */
    private void selectLocation(LatLng location, String locationName) {
        if (location != null) {
            MyProgressBar progressBar = new MyCustomProgressBar(this.context);
            progressBar.show();
            MyLocation.getLocationInfoAsync(this.context, location.latitude, location.longitude, address -> {
                progressBar.hide();
                this.setLocation(address, locationName, location.latitude, location.longitude);

            });
        }
    }

    //******
    //Listener
    //******
    private TextWatcher getFieldTextWatcher(final EditText editText) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only edits made while the field has focus start a search, so text set while it
                // is unfocused does not hit the network.
                if (editText.hasFocus()) {
                    searchPlace(editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        };
    }

}
