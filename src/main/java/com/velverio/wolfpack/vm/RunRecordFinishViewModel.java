/*
 * Finishes a recorded run. The constructor requests the map and loads the labels; once the map is
 * ready it stops panning, draws the start and destination pins, frames them, then reads the
 * recorded points from the app's private file and draws them as route segments. With a connection,
 * saving compresses, captions and uploads a map snapshot, and the upload's response handler then
 * reverse-geocodes the destination and marks the shared run completed on the server. Without a
 * connection the run and a Base64 form of the captioned snapshot go to shared preferences instead.
 * Run state comes from the RunTopic singleton, and the save and discard paths report back through
 * the saved or savedLocally result extras.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunRecordFinishBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.util.BitmapUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunRecordFinishViewModel extends TemplateViewModel implements OnMapReadyCallback {
    private static final String TAG = "RunRecordViewModel";
    /**
     * Target size in kilobytes handed to MyImageGenerator.compressImage, both for the upload and
     * for the local snapshot.
     */
    private static final int SCREEN_IMAGE_SIZE_KB = 1024;
    /**
     * Public labels read by the layout's data binding; setStrings fills them once in the
     * constructor and nothing in this class changes them later.
     */
    public String txtRunRecordingNameTitle;
    public String txtRunNameHint;
    public String txtRunRecordingRoutePreviewTitle;
    public String txtSave;
    public String txtBack;
    public String txtDiscard;
    public String txtCreateByWolfPack;
    public String txtNameLabel;
    private ContentRunRecordFinishBinding binding;
    private GoogleMap map;
    private float tilt = 0;
    private int mapZoom = 18;
    /**
     * Set only here, so navigateToCurrentLocation frames the map whenever both positions exist.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the latest compressed and captioned snapshot; clearData recycles it.
     */
    private Bitmap screenBitmap;
    /**
     * Base64 text of the captioned snapshot, set in saveFreeRunImageLocally just before it is
     * written to preferences.
     */
    private String stringScreenBitmap;
    private List<Marker> markers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Gap limit compared with MyLocation.calculateDistance between consecutive recorded points; a
     * larger gap starts a new polyline segment.
     */
    private static final double actualRouteMaxDistance = 0.3;

    /**
     * Points parsed from freeRun.txt, replaced on each successful read and drawn by showRoute.
     */
    private List<LatLng> actualRouteCoords = new ArrayList<>();
    private List<Polyline> actualRoutePolylines = new ArrayList<>();

    private Handler markerAnimationHandler;

    public RunRecordFinishViewModel(Context context, ContentRunRecordFinishBinding binding) {
        super(context);
       this.binding = binding;

        getMap();

        setStrings();
    }

    private void getMap(){
        // The context must be an AppCompatActivity whose layout already holds a SupportMapFragment
        // with id map; the map then arrives through onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void setStrings(){
        this.txtCreateByWolfPack = context.getString(R.string.txt_created_by_wolfpack);
        this.txtNameLabel = context.getString(R.string.run_details_run_info_name_text);
        this.txtRunNameHint = context.getString(R.string.txt_run_management_run_name);
        this.txtRunRecordingNameTitle = context.getString(R.string.save_recording_text);
        this.txtRunRecordingRoutePreviewTitle = context.getString(R.string.save_recording_route_preview_text);
        this.txtSave = context.getString(R.string.save_recording_complete_ride_text);
        this.txtBack = context.getString(R.string.save_recording_back_to_tracking_text);
        this.txtDiscard = context.getString(R.string.save_recording_discard_recording_text);
    }

    public View.OnClickListener getSaveClicked(){
        return v -> {
            // Only the length is checked, so a name made of spaces passes. The save runs
            // asynchronously, and the keyboard is hidden at once while it runs.
            if(binding.runName.getText().length() > 0) {
                // save photo and run
                uploadScreenImageAndSave();
                MyUX.hideKeyboard(getActivity(context));
            } else {
                // The error is shown on the name field and nothing is saved.
                binding.runName.setError(context.getString(R.string.error_run_name));
            }
        };
    }

    public View.OnClickListener getBackClicked(){
        return v -> {
            // Finishes without setting a result, so the caller gets the default RESULT_CANCELED
            // and the run is not deleted.
            getActivity(context).finish();
        };
    }

    public View.OnClickListener getDiscardClicked(){
        return v -> {
            // Deletes the shared run with no response handler, so the screen closes without
            // waiting for or checking the deletion.
            RunTopic.getInstance().getRun().delete(context, null);

            Intent intent = new Intent();
            // Discard still returns RESULT_OK; the caller tells it apart from a save by
            // saved=false.
            intent.putExtra("saved", false);
            getActivity(context).setResult(Activity.RESULT_OK, intent);
            getActivity(context).finish();
        };
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // Panning is disabled so the framing done in navigateToCurrentLocation cannot be dragged
        // away; the other gestures keep their settings.
        this.map.getUiSettings().setScrollGesturesEnabled(false);
        // Drawing waits for this callback because every map call below needs a non-null map.
        navigateToCurrentLocation();
    }

    /**
     * Reached from the image upload's response handler, or directly when there is no map to
     * snapshot. The ending point is filled in only after reverse geocoding succeeds.
     */
    private void saveRun(){
        // Add ending point properties and save
        LatLng latLng = RunTopic.getInstance().getDestinationPosition();
        // The callback runs later with the looked-up address; the run is changed only inside it.
        MyLocation.getLocationInfoAsync(context, latLng.latitude, latLng.longitude, address -> {
            String addressLine = MyLocation.getAddressLine(address);
            if(addressLine != null && !addressLine.isEmpty()){
                RunTopic.getInstance().getRun().setEndingPointLatitude(latLng.latitude);
                RunTopic.getInstance().getRun().setEndingPointLongitude(latLng.longitude);
                RunTopic.getInstance().getRun().setEndingPointName(addressLine);
                // The suffix is appended with no space, so "Evening loop" becomes "Evening
                // loop(Recorded)".
                RunTopic.getInstance().getRun().setName(Objects.requireNonNull(binding.runName.getText()).toString() + "(Recorded)");
                RunTopic.getInstance().getRun().setStatus(Run.RUN_STATUS_COMPLETED);

                ResponseHandler saveListener = s -> {
                    try {
                        MyResponse response = new MyResponse(s);
                        // A failed response leaves the screen open with no message, so the user
                        // can press save again; parsing exceptions are only logged.
                        if (response.succeed()) {
                            // Report success to the caller and close
                            Intent intent = new Intent();
                            intent.putExtra("saved", true);
                            getActivity(context).setResult(Activity.RESULT_OK, intent);
                            getActivity(context).finish();
                        }
                    } catch (Exception e){
                        Log.d("free run json err", e.toString());
                    }
                };
                // Sends the updated shared run; the saved=true result is set only inside its
                // handler.
                RunTopic.getInstance().getRun().changeRunStatus(context, saveListener);

            } else {
                // A null or empty address line is treated as a lost connection: the run is left
                // unchanged and the connection error is shown.
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
            }
        });
    }

    // Shows the start and destination markers and the recorded route
    private void navigateToCurrentLocation(){
        if(map != null && RunTopic.getInstance() != null) {

           // Add destination
            LatLng destination = RunTopic.getInstance().getDestinationPosition();
            IconGenerator icFactory = new IconGenerator(context);
            // One IconGenerator serves both pins and its background is swapped before each
            // makeIcon, so the destination icon must be built before the start background is set.
            icFactory.setBackground(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.ic_pin_ended));

            if (destination != null) {
                MarkerOptions destinationMarker = new MarkerOptions().position(destination)
                        .icon(BitmapDescriptorFactory.fromBitmap(icFactory.makeIcon()));
                map.addMarker(destinationMarker);
            }

            LatLng startingPoint = RunTopic.getInstance().getStartingPosition();
            icFactory.setBackground(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.ic_pin_start));
            if (startingPoint != null) {
                MarkerOptions startMarker = new MarkerOptions().position(startingPoint)
                        .icon(BitmapDescriptorFactory.fromBitmap(icFactory.makeIcon()));
                map.addMarker(startMarker);
            }

            // Set up map
            if(zoomEnabled) {
                // Frames the start and the destination with 20 px padding. Framing is skipped
                // unless both positions are set.
                if (startingPoint != null && destination != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(RunTopic.getInstance().getStartingPosition());
                builder.include(RunTopic.getInstance().getDestinationPosition());
                LatLngBounds bounds = builder.build();
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                }
            }

            // The route is read only when the map exists, since showRoute adds polylines to it.
            readFromFile();
        }
    }

    private void readFromFile()  {
            try {
                // Opens the file in the app's private storage; a missing file is logged and no
                // route is drawn.
                InputStream inputStream = context.openFileInput("freeRun.txt");
                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        // Each line is prefixed with a newline, which the JSON parser skips as
                        // whitespace.
                        stringBuilder.append("\n").append(receiveString);
                    }

                    inputStream.close();
                    String mString = stringBuilder.toString();
                    // Shorter text, including an empty file, is ignored.
                    if (mString.length() > 3) {
                        // drop the trailing character before wrapping the entries into a JSON array
                        String furthermore = mString.substring(0, mString.length() - 1);
                        JSONArray jsonCoords = new JSONArray("[" + furthermore + "]");

                        // One point cannot make a line, so at least two entries are needed before
                        // the list is replaced and drawn.
                        if (jsonCoords.length() > 1) {
                            actualRouteCoords = new ArrayList<>();
                            JSONObject jsonObject;
                            for (int ii = 0; ii < jsonCoords.length(); ii++) {
                                jsonObject = jsonCoords.getJSONObject(ii);

                                // Each entry needs numeric lat and lon. A missing key throws
                                // JSONException, which skips showRoute and leaves a partly filled
                                // list.
                                actualRouteCoords.add(new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lon")));
                            }

                            showRoute();
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e("free run activity", "File not found: " + e.toString());
            } catch (IOException e) {
                Log.e("free run activity", "Can not read file: " + e.toString());
            } catch (JSONException e) {
                // JSON errors are only printed, and no route is drawn.
                e.printStackTrace();
            }

    }

    private void showRoute(){
        if (actualRouteCoords != null && actualRouteCoords.size() > 1) {
            PolylineOptions actualPl = new PolylineOptions();
            actualPl.color(Color.parseColor("#8A2BE2"));
            actualPl.width(10);

            // prevPoint also takes zero-latitude entries, so the point after such an entry is
            // measured against it.
            LatLng prevPoint = null;
            actualRoutePolylines = new ArrayList<>();

            // start a new segment on a large gap or a zero-latitude break marker
            for (LatLng coord : actualRouteCoords) {
                // Example: A to B is 0.1 and B to C is 0.5, so A–B is added as one polyline and C
                // starts the next.
                if (prevPoint != null && coord != null && MyLocation.calculateDistance(prevPoint.latitude, prevPoint.longitude, coord.latitude, coord.longitude) > actualRouteMaxDistance) {
                    // Both branches create fresh options with the same color and width 10; an
                    // empty segment is never added to the map.
                    if (actualPl.getPoints() != null && actualPl.getPoints().size() > 0) {
                        actualRoutePolylines.add(map.addPolyline(actualPl));
                        actualPl = new PolylineOptions();
                        actualPl.color(Color.parseColor("#8A2BE2"));
                        actualPl.width(10);
                    } else {
                        actualPl = new PolylineOptions();
                        actualPl.color(Color.parseColor("#8A2BE2"));
                        actualPl.width(10);
                    }

                } else if (coord != null && coord.latitude == 0) {
                    if (actualPl.getPoints() != null && actualPl.getPoints().size() > 0) {
                        actualRoutePolylines.add(map.addPolyline(actualPl));
                        actualPl = new PolylineOptions();
                        actualPl.color(Color.parseColor("#8A2BE2"));
                        actualPl.width(10);
                    } else {
                        actualPl = new PolylineOptions();
                        actualPl.color(Color.parseColor("#8A2BE2"));
                        actualPl.width(10);
                    }
                }
                // Entries with latitude exactly 0 are never drawn, even when they also trip the
                // distance check.
                if (coord != null && coord.latitude != 0) {
                    actualPl.add(coord);
                }

                prevPoint = coord;
            }

            // Adds the last open segment, which no later gap or marker closes.
            if (actualPl.getPoints() != null && actualPl.getPoints().size() > 0) {
                actualRoutePolylines.add(map.addPolyline(actualPl));
            }
        }
    }

    private void uploadScreenImageAndSave(){
        // Offline runs go to the dialog and are stored locally; nothing is uploaded.
        if (!MyServerParams.getInstance().hasInternet()){
            showFreeRunSavedLocallyDialog();

        } else {
            GoogleMap.SnapshotReadyCallback callback = snapshot -> {
                // Compression is asynchronous; the upload starts inside its callback.
                MyImageGenerator.compressImage(snapshot, SCREEN_IMAGE_SIZE_KB, compressedBitmap -> {
                    screenBitmap = compressedBitmap;
                    // The upload's response content is ignored, so saveRun runs whenever the
                    // upload handler is called.
                    ResponseHandler saveListener = s -> saveRun();

                    if (screenBitmap != null) {
                        // take ss then save
                        // progress bar for uploading image
                        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

                        // The captioned copy replaces the compressed bitmap in the field.
                        screenBitmap = processingBitmap(screenBitmap);

                        // 1 - upload photo
                        RunTopic.getInstance().getRun().uploadRunImage(context, screenBitmap, progressBar.getProgressBar(), saveListener);

                        // 2 - download image
                        String fileName = "run_route_" + RunTopic.getInstance().getRun().getId() + ".jpg";

                        // Before API 23 the storage permission is granted at install, so only
                        // newer versions check it at runtime; without it the device copy is
                        // skipped and the upload still goes ahead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Writes a device copy named from the run id, such as run_route_42.jpg
                            // for id 42.
                            MyImageLoader.downloadImage(context, "WolfPack", fileName, screenBitmap, null, null);
                        }

                    } else {
                        // save run without ss
                        saveListener.handle(null);
                    }
                });

            };
            // Without a map no snapshot can be taken, so the run is saved with no image.
            if (map != null) {
                map.snapshot(callback);
            } else {
                // save run without ss
                saveRun();
            }
        }
    }

    private void showFreeRunSavedLocallyDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.save_recording_run_saved_text));
        // The run is saved first, then an image snapshot is requested; once the image is stored
        // the screen closes with savedLocally=true.
        builder.setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> {
            dialog.dismiss();
            saveRunLocally();
            saveFreeRunImageLocally();
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void saveRunLocally(){
        LatLng latLng = RunTopic.getInstance().getDestinationPosition();
        // The shared run is renamed too, not only the copy stored below.
        RunTopic.getInstance().getRun().setName(Objects.requireNonNull(binding.runName.getText()).toString() + "(Recorded)");

        // A separate Run holding only the id, name, ending coordinates, distance and duration; no
        // ending point name or status is set here.
        Run rr = new Run();
        rr.setId(RunTopic.getInstance().getRun().getId());
        rr.setName(Objects.requireNonNull(binding.runName.getText()).toString() + "(Recorded)");
        rr.setEndingPointLatitude(latLng.latitude);
        rr.setEndingPointLongitude(latLng.longitude);
        rr.setDistance(RunTopic.getInstance().getRun().getDistance());
        rr.setDuration(RunTopic.getInstance().getRun().getDuration());


        MySharedPreferences preferences = new MySharedPreferences(context);

        // convert model object into string and write to preferences
        ObjectMapper objectMapper = new ObjectMapper();
        String runStr = null;
        try {
            // On JsonProcessingException runStr stays null, and null is written under the key.
            runStr = objectMapper.writeValueAsString(rr);
        } catch (JsonProcessingException ignored) {

        }

        preferences.writeString("freeRun", runStr);
    }

    private void saveFreeRunImageLocally(){
        GoogleMap.SnapshotReadyCallback callback = snapshot -> {
            MyImageGenerator.compressImage(snapshot, SCREEN_IMAGE_SIZE_KB, compressedBitmap -> {
                screenBitmap = compressedBitmap;
                ResponseHandler saveListener = s -> {
                    // save screenBitmap to preferences

                    MySharedPreferences preferences = new MySharedPreferences(context);
                    // Reads stringScreenBitmap when the handler runs. It is set just before in
                    // this callback when a bitmap exists; otherwise it keeps its earlier value,
                    // null if never set.
                    preferences.writeString("freeRunImage", stringScreenBitmap);

                    // report back to the caller
                    Intent intent = new Intent();
                    intent.putExtra("savedLocally", true);
                    getActivity(context).setResult(Activity.RESULT_OK, intent);
                    getActivity(context).finish();
                };

                if (screenBitmap != null) {
                    // take ss then save
                    screenBitmap = processingBitmap(screenBitmap);
                    String base64EncodedImageData = BitmapUtils.bitmapToString(screenBitmap);
                    stringScreenBitmap = base64EncodedImageData;

                    saveListener.handle(null);

                } else {
                    // save run without ss
                    saveListener.handle(null);
                }
            });

        };
        // The result is reported only after this snapshot and its compression complete.
        map.snapshot(callback);
    }

    private Bitmap processingBitmap(Bitmap bitmap){
        Bitmap.Config config = bitmap.getConfig();
        if(config == null){
            // getConfig can return null, so ARGB_8888 is used to give createBitmap a valid config.
            config = Bitmap.Config.ARGB_8888;
        }

        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        Canvas newCanvas = new Canvas(newBitmap);

        // The source is drawn unscaled at the origin, so the new bitmap matches it before the
        // caption is added.
        newCanvas.drawBitmap(bitmap, 0, 0, null);

        String captionString = context.getString(R.string.txt_created_by_wolfpack);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.colorBlackText));

        // The size is in raw pixels and is not scaled for screen density.
        paint.setTextSize(35);

        Rect bounds = new Rect();
        // With a 1080×720 snapshot and text bounds 300 wide and 30 high, the caption baseline sits
        // at x = 1080 − 300 − 15 = 765 and y = 720 − 15 = 705; integer division drops halves.
        paint.getTextBounds(captionString, 0, captionString.length(), bounds);
        // caption in the bottom-right corner, inset by half the text height
        newCanvas.drawText(captionString, bitmap.getWidth() - bounds.width() - bounds.height() / 2, bitmap.getHeight() - bounds.height() / 2, paint);

        return newBitmap;
    }

    public void loadDetails(String runJson, int participantType, int waypointId){

    }

    public void clearData(){
        if(screenBitmap != null) {
            // The field still points to the recycled bitmap, which must not be drawn or processed
            // afterwards.
            screenBitmap.recycle();
        }
    }

}
