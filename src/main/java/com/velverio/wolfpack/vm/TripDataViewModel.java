/*
 * Drives the trip statistics screen: it fills data-bound counters from a UserStats instance and
 * draws a badge list, a monthly run line chart and a map of ride points. It also lets the user
 * share a watermarked snapshot of the map. The constructor starts everything: it sets the strings
 * and the selected year, asks for the map asynchronously, and starts the stats, runs-per-month and
 * destination loads. Each load goes to the server when online, and stats and runs fall back to
 * local storage when offline. Handlers then call notifyChange or notifyPropertyChanged so the
 * bound getters reread userStats, and they redraw badges, chart or markers. The map and the
 * destination points arrive independently, so marker drawing runs from both callbacks and does
 * nothing until both are present.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.StatsBadgesHorizontalRecyclerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentTripDataBinding;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserRunsPerMonth;
import com.velverio.wolfpack.user.UserStats;
import com.velverio.wolfpack.util.ImageDownloadTask;
import com.velverio.wolfpack.ux.ScrollableMapFragment;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as the binding variable for ContentTripDataBinding and as the callback target for
 * getMapAsync, so onMapReady runs once the map fragment's map is ready.
 */
public class TripDataViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Passed as the size argument to MyImageGenerator.compressImage when the shared snapshot is
     * compressed.
     */
    private static final int SCREEN_IMAGE_SIZE_KB = 1024;
    /**
     * The public txt fields are read by the layout binding and are filled once by setStrings in
     * the constructor; nothing updates them later.
     */
    public String txtStatActivityTitle;
    public String txtStatTrophiesTitle;
    public String txtStatRunsTitle;
    public String txtStatMapTitle;
    public String txtTripDataRunsStarted;
    public String txtTripDataTotalDistance;
    public String txtTripDataTimeTravelled;
    public String txtTripDataLongestRun;
    public String txtTripDataFriendsCount;
    public String txtTripDataPacksCount;
    public String txtTripDataMembersInCurrentPack;
    public String txtTripDataUniqueFellowRiders;
    Context context;
    GoogleMap map;
    /**
     * Gates getShareClick: a snapshot is only taken once the map has reported that it finished
     * loading.
     */
    boolean mapLoaded = false;
    /**
     * Oldest year offered by the year spinner; the spinner lists every year from the current one
     * down to this one inclusive.
     */
    private static int startYear = 2017;
    /**
     * Year whose runs-per-month are loaded and charted; the spinner changes it, and getCurrentYear
     * exposes it to the binding.
     */
    private int currentYear;
    private ContentTripDataBinding binding;
    private UserStats userStats;
    private MyDynamicSpinner yearsList;
    /**
     * Created on each share click and kept so onRequestPermissionsResult can hand the permission
     * result back to it; stays null until the first share.
     */
    private MyPermissions myPermissions;

    /**
     * The context must be an AppCompatActivity, because getMap and onMapReady cast it to reach the
     * support fragment manager.
     */
    public TripDataViewModel(Context context, ContentTripDataBinding binding) {
        super(context);
        this.binding = binding;
        userStats = new UserStats();
        this.context = context;
        addActionButtons();
        // Strings are set first so the bound txt fields are ready before any load result triggers
        // notifyChange.
        setStrings();
        // Must run before getData, which ends by calling getRunsChartData, and that load reads
        // currentYear.
        setCurrentYear();
        getMap();
        getData();
        getDestinations();
        initYearSpinner();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before drawPointsOnMap so that, if the destination points are already loaded,
        // markers are drawn right away.
        map = googleMap;
        drawPointsOnMap();
        // A one-shot listener: it marks the map as loaded for sharing, then unregisters itself.
        map.setOnMapLoadedCallback(() -> {
            mapLoaded = true;
            map.setOnMapLoadedCallback(null);
        });

        // The map is centred on the user's country only when a logged-in user has a country code.
        // Otherwise the camera stays where it is.
        if (Auth.getInstance().isLogged() && Auth.getInstance().getUser() != null) {
            User user = Auth.getInstance().getUser();
            if (user.getCountryCode() != null) {
                // The country list maps a "key" (country code) to a "value" (display name) and is
                // used to build a richer geocoder query.
                Countries.loadCountries(new Countries.OnCountriesLoadListener() {
                    @Override
                    public void onCountriesLoadedSuccessfully(List<Map<String, String>> list) {
                        // Geocoder lookups do network or disk work, so they run in doInBackground;
                        // the camera move happens in onPostExecute on the main thread.
                        new AsyncTask<Void, Void, String>() {
                            private Address addr;

                            @Override
                            protected String doInBackground(Void... voids) {
                                Geocoder geoCoder = new Geocoder(context);
                                try {
                                    // Defaults to the bare code, so an empty list or no matching
                                    // key still gives the geocoder a query.
                                    String countryCode = user.getCountryCode();
                                    if (list != null) {
                                        for (Map<String, String> country :
                                                list) {
                                            // With key equal to the user's code, the query becomes
                                            // the country name followed by the code in
                                            // parentheses, for example "Name (XX)".
                                            if (country.get("key") != null && country.get("key").compareTo(user.getCountryCode()) == 0) {
                                                countryCode = country.get("value") + " (" + user.getCountryCode() + ")";
                                                break;
                                            }
                                        }
                                    }
                                    // Only the first match is requested and used as the camera
                                    // target.
                                    List<android.location.Address> addresses = geoCoder.getFromLocationName(countryCode,
                                            1);
                                    if (addresses != null && addresses.size() > 0) {
                                        addr = addresses.get(0);
                                    }
                                } catch (IOException ex) {
                                    Log.d("geocode err", ex.toString());
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                // A failed or empty lookup leaves addr null. The camera is then
                                // not moved.
                                if (addr != null) {
                                    LatLng latLng = new LatLng(addr.getLatitude(), addr.getLongitude());

                                    CameraPosition oldPos = map.getCameraPosition();
                                    // Built from the old position, so bearing and tilt are kept
                                    // while the target and a fixed zoom of 3 replace the others.
                                    CameraPosition pos =
                                            CameraPosition.builder(oldPos).target(latLng).zoom(3f).build();

                                    map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
                                    // Registered again so mapLoaded is set once more when the map
                                    // reports it has finished loading after the camera move.
                                    map.setOnMapLoadedCallback(() -> {
                                        mapLoaded = true;
                                        map.setOnMapLoadedCallback(null);
                                    });
                                }
                            }

                        }.execute();
                    }
                });
            }
        }

        // requireNonNull throws if the layout holds no fragment with id map.
        ScrollableMapFragment f =
                ((ScrollableMapFragment) Objects.requireNonNull(((AppCompatActivity) context).getSupportFragmentManager() // /!\ use getSupportFragmentManager.
                        .findFragmentById(R.id.map)));
        // When the map is touched, the scroll container is told not to intercept the touch, so map
        // gestures pan the map instead of scrolling the screen.
        f.setListener(() -> binding.layoutStatContainer.requestDisallowInterceptTouchEvent(true));
    }

    private void setStrings() {
        txtStatMapTitle = context.getString(R.string.stats_map_title);
        txtStatActivityTitle = context.getString(R.string.stats_social_title);
        txtStatTrophiesTitle = context.getString(R.string.stats_badges_title);
        txtStatRunsTitle = context.getString(R.string.stats_runs_chart_title);
        txtTripDataRunsStarted = context.getString(R.string.txt_stats_trip_run_started);
        txtTripDataTotalDistance = context.getString(R.string.txt_stats_trip_total_distance);
        txtTripDataTimeTravelled = context.getString(R.string.txt_stats_trip_time_travelled);
        txtTripDataLongestRun = context.getString(R.string.txt_stats_trip_longest_run);
        txtTripDataFriendsCount = context.getString(R.string.txt_stats_trip_friends_count);
        txtTripDataPacksCount = context.getString(R.string.txt_stats_trip_packs_count);
        txtTripDataMembersInCurrentPack = context.getString(R.string.txt_stats_trip_members_in_current_pack);
        txtTripDataUniqueFellowRiders = context.getString(R.string.txt_stats_trip_unique_fellow_riders);
    }

    /**
     * Reads the locally stored notification count; a count of zero gives the plain bell and any
     * other count gives the bell with a dot.
     */
    public void checkFriendRequests() {
        StatsRepository.getNotificationsCountFromLocal(context, (cnt) -> configureActionButtons((int) cnt == 0));

    }

    /**
     * readOnly true means there is nothing pending, so the plain bell icon is used; false selects
     * the icon with a dot. Both share the same click handler.
     */
    public void configureActionButtons(boolean readOnly) {
        if (readOnly) {
            addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), true);
        } else {
            addRightActionButton(R.drawable.notification_bell_dot_ic, onNotificationButtonClick(), true);
        }
    }

    private View.OnClickListener onNotificationButtonClick() {
        return view -> {
            // Starting an activity needs an Activity context here, so the click does nothing for
            // any other context.
            if (context instanceof Activity) {
                Intent showActivityIntent = new Intent(context, FeedFragment.class);
                context.startActivity(showActivityIntent);
            }
        };
    }

    private void setCurrentYear() {
        currentYear = MyDate.getCurrentYear();
    }

    private void initYearSpinner() {
        // Each row uses the same year string for key and value, newest first; with a current year
        // three above startYear this gives four rows.
        List<Map<String, String>> data = new ArrayList<>();
        Map<String, String> row;

        for (int i = MyDate.getCurrentYear(); i >= startYear; i--) {
            row = new HashMap<>();
            row.put("key", String.valueOf(i));
            row.put("value", String.valueOf(i));

            data.add(row);
        }
        yearsList = new MyDynamicSpinner(binding.runsChartYearPicker, data, R.layout.spinner_placeholder_motorcycle_year
                , R.layout.spinner_row);
        yearsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores selections without a value. Otherwise it reloads the chart for the
                // chosen year and tells the binding that currentYear changed.
                if (yearsList.getSelectedValue() != null) {
                    currentYear = Integer.parseInt(yearsList.getSelectedValue());
                    getRunsChartData();
                    notifyPropertyChanged(BR.currentYear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the full stats, online from the server or offline from local storage, and always
     * starts the runs-per-month load next. The two requests run independently of each other.
     */
    private void getData() {
        if (MyServerParams.getInstance().hasInternet()) {
            ResponseHandler rh = (body) -> {
                MyResponse response = new MyResponse(body);
                if (response.succeed()) {
                    // The first data string of the response is stored so the offline branch can
                    // later rebuild the stats from it.
                    UserStats.saveTripDataLocally(context, response.getDataFirstString());
                    // Refreshes every bound getter, which now read the newly loaded userStats
                    // values.
                    notifyChange();
                    drawBadges();
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            };

            userStats.loadFullStats(context, rh);
        } else {
            ResponseHandler rh = (body) -> {
                // A null body means nothing was stored locally, so the connection error is shown
                // instead of empty stats.
                if (body != null) {
                    notifyChange();
                    drawBadges();
                } else {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                }
            };

            userStats.loadFullStatsFromLocal(context, rh);
        }

        // load run chart data

        getRunsChartData();
    }

    /**
     * Loads the runs per month for currentYear, online or from local storage, and redraws the
     * chart from userStats once the load returns.
     */
    private void getRunsChartData() {
        if (MyServerParams.getInstance().hasInternet()) {
            ResponseHandler rh = (body) -> {
                MyResponse response = new MyResponse(body);
                if (response.succeed()) {
                    drawStatsChart();
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            };

            userStats.loadRunsPerMonth(context, currentYear, rh);
        } else {
            // The offline handler redraws whatever the local load produced, even with no data,
            // which gives a chart of zeros.
            ResponseHandler rh = (body) -> {
                drawStatsChart();
            };

            userStats.loadRunsPerMonthFromLocal(context, currentYear, rh);
        }
    }

    /**
     * Destination points are only fetched online; offline, the map gets no markers.
     */
    private void getDestinations() {
        if (MyServerParams.getInstance().hasInternet()) {
            UserStats.DestinationLoaderListener listener = () -> drawPointsOnMap();
            userStats.loadRunDestinationPoints(context, listener);
        }
    }

    private void getMap() {
        SupportMapFragment f =
                ((ScrollableMapFragment) ((AppCompatActivity) context).getSupportFragmentManager() // /!\ use getSupportFragmentManager.
                        .findFragmentById(R.id.map));
        // When no map fragment is found, getMapAsync is never called, so onMapReady never runs and
        // map stays null.
        if (f != null) {
            f.getMapAsync(this);
        }
    }

    /**
     * Called both from onMapReady and from the destination loader. Whichever runs first returns
     * early because either the map or the point lists are still missing.
     */
    final void drawPointsOnMap() {
        if (map != null && userStats != null && userStats.getComingUpPoints() != null && userStats.getFinishedPoints() != null) {

            // finished rides - green
            for (LatLng point :
                    userStats.getFinishedPoints()) {
                MarkerOptions markerOptions =
                        new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_green));
                map.addMarker(markerOptions);
            }

            // coming up rides - blue
            for (LatLng point :
                    userStats.getComingUpPoints()) {
                MarkerOptions markerOptions =
                        new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_blue));
                map.addMarker(markerOptions);
            }
        }
    }

    private void drawBadges() {
        // Badges only become visible when at least one exists; otherwise the block keeps the
        // visibility the layout gives it.
        if (userStats != null && userStats.getBadges() != null && userStats.getBadges().size() > 0) {
            binding.badgesBlock.setVisibility(View.VISIBLE);
            binding.rvStatsBadges.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL,
                    false));
            StatsBadgesHorizontalRecyclerAdapter adapter = new StatsBadgesHorizontalRecyclerAdapter(context);
            binding.rvStatsBadges.setAdapter(adapter);
            adapter.setItems(userStats.getBadges());
        }
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    /**
     * Share flow: check that the map has loaded, get storage permissions, take a map snapshot, add
     * the watermark, compress it, write it through ImageDownloadTask, then open the share sheet.
     */
    public View.OnClickListener getShareClick() {
        return view -> {
            if (!mapLoaded) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_trip_data_map_loading));
                return;
            }

            // Replaces the process VM policy with one built from a fresh builder, which has no
            // detections enabled.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            String[] permissions = new String[2];
            permissions[0] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = android.Manifest.permission.READ_EXTERNAL_STORAGE;

            myPermissions = new MyPermissions(context, permissions);

            // The snapshot is only taken once both storage permissions are granted; a permission
            // request is answered through onRequestPermissionsResult.
            myPermissions.doIfHasPermissions(() -> {
                GoogleMap.SnapshotReadyCallback callback =
                        bitmap -> {
                            Bitmap finalBitmap = processingBitmap(bitmap);
                            MyImageGenerator.compressImage(finalBitmap,
                                    SCREEN_IMAGE_SIZE_KB,
                                    compImage -> {
                                        ImageDownloadTask imageDownloadTask =
                                                new ImageDownloadTask(context,
                                                        new MyImageLoader.ImageDownloadWithUrl() {
                                                            @Override
                                                            public void onLoadCompleted(String localUrl, Uri uri) {
                                                                // Shares by content Uri when the task supplies one,
                                                                // otherwise by the local file path; both use the
                                                                // same file name.
                                                                if (uri != null) {
                                                                    MyImageLoader.shareLocalImage(context,
                                                                            uri,
                                                                            "wolfpack_trip_data_map.jpg");
                                                                } else {
                                                                    MyImageLoader.shareLocalImage(context,
                                                                            localUrl,
                                                                            "wolfpack_trip_data_map.jpg");
                                                                }
                                                            }
                                                        });

                                        imageDownloadTask.executeAsync(compImage);
                                    });
                        };

                map.snapshot(callback);

            });

        };
    }

    /**
     * A visible chooser view forwards its click to the year spinner so the spinner's dropdown
     * opens.
     */
    public View.OnClickListener getYearChooserClick() {
        return view -> {
            binding.runsChartYearPicker.performClick();
        };
    }

    /**
     * Copies the snapshot into a new bitmap of the same size and draws the app credit line in its
     * bottom-right corner.
     */
    private Bitmap processingBitmap(Bitmap bitmap) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // getConfig can return null for some bitmap formats; ARGB_8888 is then used so
        // createBitmap gets a valid config.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        Bitmap bm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(bitmap, 0, 0, null);

        String text = context.getString(R.string.created_by_wolfpack);
        int textHeight = 35;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.colorBlackText));
        // text size in pixels
        paint.setTextSize(textHeight);

        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // draw the text in the bottom-right corner
        int padding = textBounds.height() / 2;
        canvas.drawText(text,
                bitmap.getWidth() - textBounds.width() - padding,
                bitmap.getHeight() - padding,
                paint);

        return bm;
    }

    /**
     * The host activity must forward its permission results here; before the first share click
     * myPermissions is null and the result is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // chart
    private void drawStatsChart() {
        LineChart chart = binding.statsChart;

        // The chart is fully restyled on every redraw, so a change of year also resets axis bounds
        // to the new maximum.
        chart.setBackgroundColor(Color.WHITE);
        chart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        chart.setDrawGridBackground(true);
        chart.setDrawBorders(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        // This second call overrides the setDrawBorders(true) above, so no borders are drawn.
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Locale month names, with x value 0 labelled as the first month; each label is
                // the first three letters in upper case.
                String[] months = new DateFormatSymbols().getMonths();

                int v = (int) value;

                if (v < months.length) {
                    return months[v].substring(0, 3).toUpperCase();
                }
                return "";
            }
        });

        xAxis.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
        xAxis.setTextSize(10);
        // Eleven labels are requested for the twelve monthly points; the chart library may place
        // them between points, and the formatter truncates each x value to a month index.
        xAxis.setLabelCount(11);

        YAxis yAxis = chart.getAxisLeft();

        yAxis.setEnabled(false);
        // set higher top than bottom
        float addTop = 1;
        float addBottom = (float) -0.2;
        if (getRunInMonthMaxRun() > 1) {
            addTop = (float) getRunInMonthMaxRun() / 5;
            addBottom = (float) getRunInMonthMaxRun() / -5;
        }
        yAxis.setAxisMaximum(getRunInMonthMaxRun() + addTop);
        yAxis.setAxisMinimum(addBottom);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawGridLines(false);

        YAxis y2 = chart.getAxisRight();
        y2.setEnabled(false);
        XAxis x2 = chart.getXAxis();
        x2.setDrawAxisLine(false);

        // One point per month, with x from 0 to 11.
        setChartData(12);

        chart.invalidate();
    }

    /**
     * Builds count entries from getRunInMonth. When the chart already has a data set it swaps in
     * the new values; otherwise it creates and styles a new set.
     */
    private void setChartData(int count) {
        LineChart chart = binding.statsChart;
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = getRunInMonth(i);
            values.add(new Entry(i, val));
        }

        // A redraw after choosing another year takes this branch and keeps the styling from the
        // first draw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ContextCompat.getColor(context, R.color.lineGrey));
            set1.setDrawCircles(false);
            set1.setLineWidth(4f);
            set1.setCircleRadius(10f);

            set1.setFillAlpha(255);
            set1.setDrawFilled(true);
            set1.setFillColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            set1.setDrawCircleHole(false);
            // The area under the line is filled down to the left axis minimum, so the fill reaches
            // the bottom of the chart even below zero.
            set1.setFillFormatter((dataSet, dataProvider) -> chart.getAxisLeft().getAxisMinimum());

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(true);
            data.setHighlightEnabled(false);
            data.setValueTextSize(10f);
            Typeface sfb = ResourcesCompat.getFont(context, R.font.sf_semibold);
            data.setValueTypeface(sfb);

            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Point labels drop the fraction, so run counts show as whole numbers.
                    int v = (int) value;
                    return String.valueOf(v);
                }
            });

            // set data
            chart.setData(data);
        }
    }

    /**
     * month is 0-based while UserRunsPerMonth months are 1-based: chart index 0 matches month 1. A
     * month with no record, or missing stats, gives 0.
     */
    private int getRunInMonth(int month) {
        if (userStats != null && userStats.getRunsPerMonths() != null) {
            for (UserRunsPerMonth item :
                    userStats.getRunsPerMonths()) {
                if (item.getMonth() == month + 1) {
                    return item.getRunCount();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the highest run count in any month, or 0 when there are no records. drawStatsChart
     * sizes the vertical axis from it.
     */
    private int getRunInMonthMaxRun() {
        int maxRun = 0;
        if (userStats != null && userStats.getRunsPerMonths() != null) {
            for (UserRunsPerMonth item :
                    userStats.getRunsPerMonths()) {
                if (maxRun < item.getRunCount()) {
                    maxRun = item.getRunCount();
                }
            }
        }
        return maxRun;
    }

    @Bindable
    public String getPacksCnt() {
        if (userStats != null && userStats.getPacksCnt() > 0) {
            return String.valueOf(userStats.getPacksCnt());
        } else {
            return "0";
        }
    }

    @Bindable
    public String getRunsStartedCnt() {
        if (userStats != null && userStats.getRunsStartedCnt() > 0) {
            return String.valueOf(userStats.getRunsStartedCnt());
        } else {
            return "0";
        }
    }

    @Bindable
    public String getTotalDistance() {
        // Zero is a valid distance and is formatted; only a negative value, or missing stats,
        // gives an empty string.
        if (userStats != null && !(userStats.getTotalDistance() < 0)) {
            return MyUnits.getDistanceStr(context, userStats.getTotalDistance(), false);
        } else {
            return "";
        }
    }

    @Bindable
    public String getTimeTravelled() {
        if (userStats != null && userStats.getTimeTraveled() >= 0) {
            // The value is shown as stored with an " h" suffix; no unit conversion is done here.
            return userStats.getTimeTraveled() + " h";
        } else {
            return "";
        }
    }

    @Bindable
    public String getLongestRun() {
        if (userStats != null && !(userStats.getLongestRun() < 0)) {
            return MyUnits.getDistanceStr(context, userStats.getLongestRun(), false);
        } else {
            return "";
        }
    }

    @Bindable
    public String getFriendCount() {
        // Unlike the packs counter, a zero count shows as "0" and only a negative count gives an
        // empty string.
        if (userStats != null && userStats.getFriendCount() >= 0) {
            return String.valueOf(userStats.getFriendCount());
        } else {
            return "";
        }
    }

    @Bindable
    public String getCurrentPackMembersCnt() {
        if (userStats != null) {
            // No range check here: whatever count userStats holds is shown, including zero or
            // negative values.
            return String.valueOf(userStats.getCurrentPackMembersCnt());
        } else {
            return "0";
        }
    }

    @Bindable
    public String getUniqueFellowRidersCnt() {
        if (userStats != null) {
            return String.valueOf(userStats.getUniqueFellowRidersCnt());
        } else {
            return "0";
        }
    }

    @Bindable
    public String getCurrentYear() {
        return String.valueOf(currentYear);
    }
}
