/*
 * Drives the user stats screen through data binding. The constructor takes the user id from the
 * authenticated user and, inside UserDetailsActivity, the shown user. It then asks for the map
 * asynchronously, starts loading full stats and run destination points, and builds the label
 * strings, year spinner and runs chart. Results come back through callbacks: full stats trigger
 * notifyChange and badge drawing, while the points load, onMapReady and country geocoding all call
 * drawPointsOnMap, which draws only once the map and both point lists exist. Picking a year
 * reloads monthly run counts and redraws the chart. The share click snapshots the map, stamps a
 * watermark, compresses and shares it.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.StatsBadgesHorizontalRecyclerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.StatsUserFragmentBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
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

public class StatsUserViewModel extends BaseObservable implements OnMapReadyCallback {
    private Fragment fragment;
    private StatsUserFragmentBinding binding;
    /**
     * Year whose monthly runs are charted. It starts as the current year, is replaced by the
     * spinner selection, and is exposed as a string through getCurrentYear.
     */
    private int currentYear;
    /**
     * Earliest year offered by the spinner, so initYearSpinner builds currentYear - startYear + 1
     * entries, newest first.
     */
    private static int startYear = 2017;
    private MyDynamicSpinner yearsList;
    //statsCommonParts
    private UserStats userStats;
    /**
     * These label strings are filled from resources in setStrings, which runs after the stats
     * loads have been started.
     */
    public String txtStatMapTitle;
    public String txtStatActivityTitle;
    public String txtStatTrophiesTitle;
    public String txtStatRunsTitle;
    public String txtTripDataRunsStarted;
    public String txtTripDataTotalDistance;
    public String txtTripDataTimeTravelled;
    public String txtTripDataLongestRun;
    public String txtTripDataFriendsCount;

    //Stats header
    public String txtTripDataPacksCount;
    public String txtTripDataMembersInCurrentPack;
    public String txtTripDataUniqueFellowRiders;


    /**
     * User whose country code centres the map. It is set only through setUser, which ignores null.
     */
    User user = null;

    Context context;
    GoogleMap map;
    /**
     * Becomes true in onMapReady; the share click refuses to run until then because it needs
     * map.snapshot.
     */
    private boolean mapLoaded = false;
    /**
     * Created anew on each share click, so onRequestPermissionsResult does nothing before the
     * first share.
     */
    private MyPermissions myPermissions;

    public StatsUserViewModel(Fragment fragment, StatsUserFragmentBinding binding) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.binding = binding;
        userStats = new UserStats();

        // Used only when positive; otherwise userStats keeps its default id and the loads below
        // are skipped.
        int authenticatedUserId =  Auth.getInstance().getUser().getId();
        if(authenticatedUserId> 0){
            userStats.setUserId(authenticatedUserId);
        }

        // setUser runs here before getMapAsync returns, so map is still null and the country
        // centring happens later from onMapReady.
        if (context instanceof UserDetailsActivity) {
            User tUser = ((UserDetailsActivity) context).getUser_2();

            if (tUser != null)
                this.setUser(tUser);
        }
        ScrollableMapFragment mapFragment = (ScrollableMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);

        // Both loads run independently; their completion order does not matter because drawing
        // waits until the map and points are both present.
        if(userStats.getUserId() != null && userStats.getUserId() > 0){
            // On success notifyChange refreshes every bindable getter at once, and the badge list
            // is drawn from the same loaded stats.
            userStats.loadFullStats(context, result -> {
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    this.notifyChange();
                    drawBadges();
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            });
            // If the map is not ready yet, drawPointsOnMap does nothing here and onMapReady draws
            // the points later.
            userStats.loadRunDestinationPoints(context, () -> {
                drawPointsOnMap();
            });
        }

        setStrings();
        setCurrentYear();
        initYearSpinner();
        // Reads currentYear, so setCurrentYear must run before it.
        getRunsChartData();
    }

    /** SET FIELD TO CLASS FIELDS */
    private void setStrings(){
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


    private void setCurrentYear() {
        this.currentYear = MyDate.getCurrentYear();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        mapLoaded = true;
        drawPointsOnMap();
        this.showUserCountry();
    }

    private void showUserCountry() {
        // Needs a user, a ready map and a country code; without them only the touch listener at
        // the end is installed.
        if (user != null && map != null && user.getCountryCode() != null) {
            // Geocoder lookups block, so they run in doInBackground and the camera is moved in
            // onPostExecute on the main thread.
            Countries.loadCountries((List<Map<String, String>> list) -> {
                new AsyncTask<Void, Void, String>() {
                    private Address addr;

                    @Override
                    protected String doInBackground(Void... s) {
                        Geocoder geocoder = new Geocoder(context);
                        List<Address> addressList;
                        try {
                            // Falls back to the raw code. If a list entry's key equals the code,
                            // its value plus the code is used, e.g. key "DE" and value "Germany"
                            // give "Germany (DE)".
                            String locationStr = user.getCountryCode();
                            if (list != null) {
                                for (Map<String, String> item : list) {
                                    if (item.get("key") != null && item.get("key").compareTo(user.getCountryCode()) == 0) {
                                        locationStr = item.get("value") + " (" + user.getCountryCode() + ")";
                                        break;
                                    }
                                }
                            }
                            // Asks for at most one match. On IOException the error is logged and
                            // addr stays null, so the camera is not moved.
                            addressList = geocoder.getFromLocationName(locationStr, 1);
                            if (addressList != null && addressList.size() > 0)
                                addr = addressList.get(0);
                        } catch (IOException ex) {
                            Log.d("geocode err", ex.toString());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        if (addr != null) {
                            LatLng latLng = new LatLng(addr.getLatitude(), addr.getLongitude());
                            // Copies the current camera so bearing and tilt are kept, and targets
                            // the country at zoom 3 (6 - 3).
                            CameraPosition cameraPosition = new CameraPosition.Builder(map.getCameraPosition()).target(latLng).zoom(6 - 3).build();
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }
                        // Runs whether or not geocoding found an address.
                        drawPointsOnMap();
                    }
                }.execute();
            });
        }


        ((ScrollableMapFragment) Objects.requireNonNull(fragment.getChildFragmentManager().findFragmentById(R.id.map))).setListener(() -> binding.layoutStatContainer.requestDisallowInterceptTouchEvent(true));
    }

    void drawPointsOnMap() {
        // Both lists must be non-null; empty lists only clear the map.
        if (this.map != null && this.userStats != null && this.userStats.getComingUpPoints() != null && this.userStats.getFinishedPoints() != null) {
            // Called from the points load, onMapReady and onPostExecute, so clearing first stops
            // markers stacking up on each call.
            this.map.clear();
            // Finished points get the green icon; coming-up points below get the blue one.
            for (LatLng point : this.userStats.getFinishedPoints()) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_green));
                this.map.addMarker(markerOptions);
            }
            for (LatLng point : this.userStats.getComingUpPoints()) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_blue));
                this.map.addMarker(markerOptions);
            }
        }
    }

    public void setUser(User user) {
        // A null argument keeps the previous user and does not re-centre the map.
        if(user == null) return;
        this.user = user;
        this.showUserCountry();
    }

    private void drawBadges(){
        // Shows the block only for a non-empty badge list and hides it otherwise. Each call sets a
        // new layout manager and adapter.
        if(userStats!= null && userStats.getBadges() != null && userStats.getBadges().size() > 0){
            binding.badgesBlock.setVisibility(View.VISIBLE);
            binding.rvStatsBadges.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            StatsBadgesHorizontalRecyclerAdapter statsBadgesHorizontalRecyclerAdapter = new StatsBadgesHorizontalRecyclerAdapter(context);
            binding.rvStatsBadges.setAdapter(statsBadgesHorizontalRecyclerAdapter);
            statsBadgesHorizontalRecyclerAdapter.setItems(userStats.getBadges());
        }else{
            binding.badgesBlock.setVisibility(View.GONE);
        }
    }



    /**
     * DRAW SHARE BITMAP
     * watermark on share
     */
    private Bitmap processingBitmap(Bitmap src) {
        // getConfig can return null, so the copy falls back to ARGB_8888.
        Bitmap.Config config = src.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
        Canvas canvas = new Canvas(resultBitmap);

        // The source is drawn at the origin first, so the text lands on top of the snapshot.
        canvas.drawBitmap(src, 0 ,0, null);

        String gText = context.getString(R.string.created_by_wolfpack);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.colorBlackText));
        paint.setTextSize(35);


        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // Right-aligns the text with a margin of half its height, and y is the text baseline. E.g.
        // a 1000x800 bitmap with 300x30 bounds gives x = 1000 - 300 - 15 = 685 and y = 800 - 15 =
        // 785.
        int x = (src.getWidth() - bounds.width() - bounds.height()/2);
        int y = (src.getHeight() - bounds.height()/2);

        canvas.drawText(gText, x, y, paint);

        return resultBitmap;
    }

    /**
     * Must be forwarded by the host so the pending share action in doIfHasPermissions can
     * continue.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(myPermissions!= null)
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * YEARS SPINNER
     * generate all possible years for stats charts
     *   set data onClick of spinner
     */
    private void initYearSpinner(){
        // Key and value are the same year string, so the selected value parses straight back to an
        // int.
        List<Map<String, String>> items = new ArrayList<>();
        int year = MyDate.getCurrentYear();
        while (year >= startYear){
            Map<String, String> temp = new HashMap<>();
            temp.put("key", year+"");
            temp.put("value", year+"");
            items.add(temp);
            year--;
        }
        yearsList = new MyDynamicSpinner(binding.runsChartYearPicker, items, R.layout.spinner_placeholder_motorcycle_year, R.layout.spinner_row);
        yearsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Parses the year, reloads that year's counts, and notifies BR.currentYear so the
                // bound year text updates.
                if(yearsList.getSelectedValue() != null){
                    currentYear = Integer.parseInt(yearsList.getSelectedValue());
                    getRunsChartData();
                    notifyPropertyChanged(BR.currentYear);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * LOAD RUN DATA FOR CHART
     * online: runs per month from the server
     * offline: runs per month from local data
     */
    private void getRunsChartData(){
        // Chooses the server or local data. The local callback ignores its result and always
        // redraws.
        if(MyServerParams.getInstance().hasInternet()){
            userStats.loadRunsPerMonth(context, currentYear, result -> {
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    drawStatsChart();
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            });
        }else {
            userStats.loadRunsPerMonthFromLocal(context, currentYear, result -> {
                drawStatsChart();
            });
        }
    }


    /**
     * DRAW LINE CHART
     * initialize elements
     */
    private void drawStatsChart() {
        // Styling is reapplied on every draw. setDrawBorders is called twice and the later false
        // wins, so no borders are drawn.
        LineChart chart = binding.statsChart;
        chart.setBackgroundColor(Color.WHITE);
        chart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        chart.setDrawGridBackground(true);
        chart.setDrawBorders(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Maps x index 0..11 to the first three letters of the localised month name, upper-cased.
        // An index past the months array gives an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String[] months = new DateFormatSymbols().getMonths();
                if ((int) value < months.length) {
                    return months[(int) value].substring(0, 3).toUpperCase();
                } else return "";
            }
        });
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(11);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        // With max > 1 the axis is padded by max/5 on both sides, e.g. max 10 gives -2 to 12. With
        // max 0 or 1 it uses +1 above and -0.2 below, e.g. max 1 gives -0.2 to 2.
        float maxPadding = getRunInMonthMaxRun() > 1 ? (float) getRunInMonthMaxRun()/5 : 1;
        float minPadding = getRunInMonthMaxRun() > 1 ? -(float) getRunInMonthMaxRun()/5 : -0.2f;
        leftAxis.setAxisMaximum((float) getRunInMonthMaxRun()+maxPadding);
        leftAxis.setAxisMinimum(minPadding);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.getXAxis().setDrawAxisLine(false);

        // One entry per month.
        setChartData(12);

        chart.invalidate();
    }


    /**
     * SET DATA TO STATS CHART
     * formatting data for chart
     */
    private void setChartData(int count) {
        LineChart chart = binding.statsChart;
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // x is the zero-based month index and y is that month's run count.
            values.add(new Entry(i, getRunInMonth(i)));
        }
        LineDataSet set1;
        // On redraws the existing data set is reused, so its styling stays and only the values are
        // swapped and the chart notified.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ContextCompat.getColor(context, R.color.lineGrey));
            set1.setDrawCircles(false);
            set1.setLineWidth(4f);
            set1.setCircleRadius(10f);
            set1.setFillAlpha(255);
            set1.setDrawFilled(true);
            set1.setFillColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            set1.setDrawCircleHole(false);
            // Fills down to the left axis minimum, so the shaded area reaches the bottom even when
            // the minimum is negative.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(true);
            data.setHighlightEnabled(false);
            data.setValueTextSize(10f);
            data.setValueTypeface(ResourcesCompat.getFont(context, R.font.sf_semibold));
            // point labels as whole numbers
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });

            // set data
            chart.setData(data);
        }

    }


    /**
     * FIND IN RUN IN MONTH
     *          get current monthIndex needed value in stats
     */
    private int getRunInMonth(int monthIndex) {
        // Stored months are 1-based while monthIndex is 0-based. The first matching entry wins,
        // and a month with no entry counts as 0.
        if (userStats != null && userStats.getRunsPerMonths()!=null) {
            for (UserRunsPerMonth item : userStats.getRunsPerMonths()) {
                if (item.getMonth() == monthIndex + 1) {
                    return item.getRunCount();
                }
            }
        }
        return 0;
    }

    /**
     * Largest monthly count, or 0 when the list is null or empty; it sets the y-axis range in
     * drawStatsChart.
     */
    private int getRunInMonthMaxRun() {
        int max = 0;
        if (userStats != null && userStats.getRunsPerMonths()!=null) {
            for (UserRunsPerMonth item : userStats.getRunsPerMonths()) {
                if(max < item.getRunCount()){
                    max = item.getRunCount();
                }
            }
        }
        return max;
    }


    /** CLICK EVENTS */
    public View.OnClickListener getYearChooserClick() {
        return (view) -> {
            // Opens the year spinner by clicking its view.
            binding.runsChartYearPicker.performClick();
        };
    }

    public View.OnClickListener getShareClick() {
        return (view) -> {
            if(!mapLoaded){
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_trip_data_map_loading));
                return;
            }

            // Replaces the process VM policy with an empty one, so the platform's file-URI
            // exposure check does not stop path-based sharing below.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // Both storage permissions must be granted before the snapshot is taken and saved.
            String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            myPermissions = new MyPermissions(context, requiredPermissions);

            myPermissions.doIfHasPermissions(() -> {
                // The snapshot is watermarked, passed to compressImage with 1024, saved by
                // ImageDownloadTask, then shared by uri when one is returned and by file path
                // otherwise.
                GoogleMap.SnapshotReadyCallback callback = (Bitmap bitmap) -> {
                    Bitmap resultBitmap =  processingBitmap(bitmap);
                    MyImageGenerator.compressImage(resultBitmap, 1024, (compressedBitmap) -> {
                        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(context, new MyImageLoader.ImageDownloadWithUrl() {
                            @Override
                            public void onLoadCompleted(String path, Uri uri) {
                                if (uri != null) {
                                    MyImageLoader.shareLocalImage(context, uri, context.getString(R.string.created_by_wolfpack));
                                } else {
                                    MyImageLoader.shareLocalImage(context, path, context.getString(R.string.created_by_wolfpack));
                                }
                            }
                        });
                        imageDownloadTask.executeAsync(new Bitmap[]{compressedBitmap});
                    });
                };
                // map is non-null here because mapLoaded only becomes true after onMapReady sets
                // it.
                map.snapshot(callback);

            });
        };
    }


    @Bindable
    public String getPacksCnt() {
        // Null stats or a count of zero or less shows "0".
        return  this.userStats != null && this.userStats.getPacksCnt() > 0 ? this.userStats.getPacksCnt()+"": "0";
    }

    @Bindable
    public String getRunsStartedCnt() {
        return this.userStats != null && this.userStats.getRunsStartedCnt() > 0 ? this.userStats.getRunsStartedCnt()+"" : "0";
    }

    @Bindable
    public String getTotalDistance() {
        // A negative distance shows an empty string, while zero is still formatted.
        return this.userStats != null && this.userStats.getTotalDistance() >= 0  ? MyUnits.getDistanceStr(context, this.userStats.getTotalDistance(), false) : "";
    }

    @Bindable
    public String getTimeTravelled() {
        // The raw value is shown with " h" appended, without unit conversion.
        return this.userStats != null && this.userStats.getTimeTraveled() >= 0 ? this.userStats.getTimeTraveled()+" h": "";
    }

    @Bindable
    public String getLongestRun() {
        return this.userStats != null && this.userStats.getLongestRun() >= 0 ? MyUnits.getDistanceStr(context, this.userStats.getLongestRun(), false) : "";
    }

    @Bindable
    public String getFriendCount() {
        return this.userStats != null && this.userStats.getFriendCount() >= 0 ? String.valueOf(this.userStats.getFriendCount()) : "";
    }

    @Bindable
    public String getCurrentPackMembersCnt() {
        // No sign check here, unlike the counts above.
        return  this.userStats != null ? String.valueOf(this.userStats.getCurrentPackMembersCnt()): "0";
    }

    @Bindable
    public String getUniqueFellowRidersCnt() {
        return  this.userStats != null ?  String.valueOf(this.userStats.getUniqueFellowRidersCnt()) : "0" ;
    }

    @Bindable
    public String getCurrentYear() {
        return String.valueOf(currentYear);
    }
}
