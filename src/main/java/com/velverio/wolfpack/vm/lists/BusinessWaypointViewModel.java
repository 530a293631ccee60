/*
 * Runs a screen for choosing a business near a run waypoint, shown both as a list and as map
 * markers. The constructor asks for the map asynchronously, and onMapReady stores the map before
 * it loads the business types and the businesses, so no load runs before the map exists. Each
 * business load clears the map, redraws the waypoint and the business markers, and links a marker
 * tap to the matching list row. Done returns the chosen business through the activity result, and
 * Cancel returns RESULT_CANCELED. onResume and onPause register and unregister a receiver that
 * recenters the map on coordinates it receives by broadcast.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.BusinessWaypointRecyclerAdapter;
import com.velverio.wolfpack.cyclefish.Business;
import com.velverio.wolfpack.cyclefish.BusinessList;
import com.velverio.wolfpack.cyclefish.BusinessType;
import com.velverio.wolfpack.cyclefish.BusinessTypeList;
import com.velverio.wolfpack.databinding.ContentBusinessWaypointBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.run.Run;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessWaypointViewModel extends RecyclerViewViewModel implements OnMapReadyCallback {
    private BusinessWaypointRecyclerAdapter adapter;
    private Context context;
    private ContentBusinessWaypointBinding binding;
    private GoogleMap map;
    /**
     * Zoom level used both after each business load and when a broadcast recenters the map.
     */
    private final int DEFAULT_ZOOM = 10;
    private String title;
    private Run.Waypoint waypoint;
    private MyDynamicSpinner typesListDynamicSpinner;
    /**
     * Null whenever no receiver is registered; onResume and onPause use it as the registration
     * flag.
     */
    private BroadcastReceiver waypointUpdareReceiver = null;

    public BusinessWaypointViewModel(Context context, ContentBusinessWaypointBinding binding, Run.Waypoint waypoint) {
        this.context = context;
        this.binding = binding;
        this.waypoint = waypoint;

        adapter = new BusinessWaypointRecyclerAdapter(context);

        // Context must be an AppCompatActivity whose layout holds a SupportMapFragment with id
        // R.id.map; onMapReady on this object is called later, once the map is available.
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity)context).getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public Run.Waypoint getWaypoint() {
        return waypoint;
    }

    private void loadBusinesses() {
        double lat = waypoint.lat;
        double lon = waypoint.lon;
        // Before loadTypes finishes, the spinner is null, so the type id is empty and becomes 0,
        // the same key the "All" entry uses.
        String businessTypeId = typesListDynamicSpinner==null? "" : typesListDynamicSpinner.getSelectedValue();
        int businessTypeIdFixed = TextUtils.isEmpty(businessTypeId)? 0 : Integer.valueOf(businessTypeId);

        // A waypoint with either coordinate exactly zero loads nothing, and the map and list stay
        // as they were.
        if (lat != 0 && lon != 0) {
            double radius = 2000;

            //In miles
            if (MyUnits.isDistanceUs(context)) {
                // With US distance units the radius becomes MyConverter.milesToKm(2000); the cast
                // below then drops any fraction, for example 3218.688 becomes 3218.
                radius = MyConverter.milesToKm(2000);
            }

            BusinessList.loadBusinesses(context, businessTypeIdFixed, (int) radius, lat, lon, new BusinessList.DataLoadCompleted() {
                @Override
                public void onLoad(BusinessList data) {
                    //Load on screen
                    adapter.setItems(data.getData());

                    // Clearing first means a reload after a type change replaces the markers
                    // instead of stacking them, so the waypoint marker has to be drawn again.
                    map.clear();

                    drawWaypoint();

                    for (Business business : data.getData()) {
                        drawBusiness(business);
                    }

                    // Building from the current camera keeps its tilt and bearing and changes only
                    // the target and the zoom.
                    CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition()).target(new LatLng(waypoint.lat, waypoint.lon)).zoom(DEFAULT_ZOOM).build();
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    // The listener is set again on each load and replaces the one from the
                    // previous load.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker) {
                            String snippet = marker.getSnippet();

                            // The snippet carries the business id set in drawBusiness; the
                            // waypoint marker has no snippet, so tapping it selects nothing.
                            if (!TextUtils.isEmpty(snippet) && TextUtils.isDigitsOnly(snippet)) {
                                Integer value = Integer.parseInt(snippet);
                                // A negative index means the id was not found in the adapter's
                                // items, and the list is left unchanged.
                                int selIndex = adapter.selectBusiness(value);
                                if (selIndex >= 0) {
                                    binding.recyclerView.smoothScrollToPosition((selIndex));
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            // Returning false lets the map run its default marker behavior, which
                            // centers the camera on the marker and shows its info window.
                            return false;
                        }
                    });
                }
            });
        }
    }

    private void loadTypes() {
        BusinessTypeList.loadBusinessTypes(context, new BusinessTypeList.DataLoadCompleted() {
            @Override
            public void onLoad(BusinessTypeList data) {
                List<Map<String, String>> staticItems = new ArrayList<>();
                BusinessType[] types = data.getData();

                //Add all option
                Map<String, String> map = new HashMap<>();
                // Key "0" is the "All" choice, which loadBusinesses also uses as its fallback when
                // no type is selected.
                map.put("key", "0");
                map.put("value", "All");
                staticItems.add(map);

                for (BusinessType type : types) {
                    map = new HashMap<>();
                    map.put("key", "" + type.getCategoryId());
                    map.put("value", "" + type.getCategoryName());
                    staticItems.add(map);
                }

                typesListDynamicSpinner =  new MyDynamicSpinner(binding.typeSpinner, staticItems, R.layout.spinner_placeholder_public_radius, R.layout.spinner_row);

                // Preselects "All" so the spinner starts at the same type filter as the first
                // business load.
                typesListDynamicSpinner.setValue("0");

                binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Each selection reloads businesses, reading the new type through
                        // typesListDynamicSpinner.getSelectedValue.
                        loadBusinesses();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        loadTypes();
        // Runs right away with the spinner still null, so the first load is for type 0, all types.
        loadBusinesses();
    }

    private void drawWaypoint() {
        LatLng latLng = new LatLng(waypoint.lat, waypoint.lon);
        this.map.addMarker(new MarkerOptions()
                .position(latLng));
    }

    private void drawBusiness(Business business) {
        if (business != null) {
            LatLng latLng = new LatLng(business.getLatitude(), business.getLongitude());
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(business.getBusinessTypeIcon()));
            // The id is stored as text so that the marker click listener can map a tap back to a
            // list row.
            options.snippet("" + business.getBusinessId());

            this.map.addMarker(options);
        }
    }

    public View.OnClickListener getCancelClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((Activity)context).setResult(Activity.RESULT_CANCELED, null);

                ((Activity)context).finish();
            }
        };
    }

    public View.OnClickListener getDoneClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // With no business chosen, Done acts like Cancel.
                if (adapter.getChosenBusiness() != null) {
                    // The shared waypoint object is changed in place before it is turned into JSON
                    // for the result intent.
                    waypoint.title = adapter.getChosenBusiness().getFullAddress();
                    intent.putExtra("waypoint", new Gson().toJson(waypoint));
                    // The chosen coordinates are also sent as separate extras beside the JSON
                    // waypoint.
                    intent.putExtra("newLat", adapter.getChosenBusiness().getLatitude());
                    intent.putExtra("newLon", adapter.getChosenBusiness().getLongitude());
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                } else {
                    ((Activity) context).setResult(Activity.RESULT_CANCELED, null);
                    ((Activity) context).finish();
                }
            }
        };
    }

    public void onResume() {
        // The null check keeps a second onResume from registering another receiver without an
        // unregister in between.
        if (waypointUpdareReceiver == null) {
            waypointUpdareReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Missing extras default to 0, and the check below then leaves the camera
                    // where it is.
                    double lat = intent.getDoubleExtra("lat", 0);
                    double lon = intent.getDoubleExtra("lon", 0);

                    if (lat != 0 && lon != 0) {
                        //Center map
                        CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition()).target(new LatLng(lat, lon)).zoom(DEFAULT_ZOOM).build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
            };

            // The receiver only reacts to broadcasts with the
            // "com.velverio.wolfpack.BusinessWaypointSelected" action.
            context.registerReceiver(waypointUpdareReceiver, new IntentFilter("com.velverio.wolfpack.BusinessWaypointSelected"));
        }
    }

    public void onPause() {
        if (waypointUpdareReceiver != null) {
            // Setting the field back to null lets the next onResume register a fresh receiver.
            context.unregisterReceiver(waypointUpdareReceiver);
            waypointUpdareReceiver = null;
        }
    }
}
