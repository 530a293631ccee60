/*
 * Shows one point on a map. loadDetails copies the label, name, title and coordinates from the
 * starting intent, sets the title and refreshes the bindings, then asks the layout's map fragment
 * for its map. onMapReady stores the map and draws the point with a label icon, moving the camera
 * onto it. The back listener hands off to the activity's own back handling.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunPointBinding;
import com.velverio.wolfpack.lib.map.MapUtils;

public class RunPointViewModel extends TemplateViewModel implements OnMapReadyCallback {
    private ContentRunPointBinding binding;
    private String pointLabel;
    private String pointName;
    private String screenTitle;
    private double latitude;
    private double longitude;

    private GoogleMap map;

    public RunPointViewModel(Context context, ContentRunPointBinding binding) {
        super(context);
        this.binding = binding;
    }

    public void loadDetails(Intent intent){
        if (intent != null) {
           pointLabel = intent.getStringExtra("pointLabel");
           pointName = intent.getStringExtra("pointName");
           screenTitle = intent.getStringExtra("screenTitle");
           // Missing coordinate extras default to 0.0, which drawPoint treats as no point to draw.
           latitude = intent.getDoubleExtra("latitude", 0.0);
           longitude = intent.getDoubleExtra("longitude", 0.0);

           setTitle(screenTitle);
           notifyChange();

        }
        // The map is requested even when the intent is null, so the context must be an
        // AppCompatActivity whose layout holds a SupportMapFragment with id map.
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        drawPoint();
    }

    private void drawPoint(){
        // A zero in either coordinate skips both the marker and the camera move, so latitude 51.5
        // with longitude 0.0 draws nothing.
        if(latitude != 0 && longitude != 0){
            try {
                // Turns off the my-location layer; a SecurityException is only logged and drawing
                // continues.
                map.setMyLocationEnabled(false);
            }catch (SecurityException e){
                Log.d("map err", e.toString());
            }

            LatLng latLng = new LatLng(latitude, longitude);

            // The marker icon is built by MapUtils.getMapIcon from pointLabel.
            MarkerOptions marker = new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, pointLabel, false).makeIcon()));
            map.addMarker(marker);

            // Starting from the current camera keeps its tilt and bearing; only the target and
            // zoom level 16 are replaced.
            CameraPosition currentPlace = new CameraPosition.Builder(map.getCameraPosition())
                    .target(new LatLng(latitude, longitude))
                    .zoom(16)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
        }
    }

    public View.OnClickListener onBackButtonClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity the click does nothing.
                if(context instanceof Activity){
                    ((Activity) context).onBackPressed();
                }
            }
        };
    }

    /**
     * Read by data binding; the notifyChange call in loadDetails makes a newly loaded name appear.
     */
    @Bindable
    public String getPointName() { return pointName; }
}
