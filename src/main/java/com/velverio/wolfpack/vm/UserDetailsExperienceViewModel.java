/*
 * Drives a user-details stats screen through data binding. The constructor reads the user id from
 * the activity intent, takes the user from the hosting activity, asks for the map, and starts the
 * stats and destination-point loads. It then fills the title strings and builds the year spinner
 * before the first runs-per-month chart load. The map, the geocoded country and the points arrive
 * asynchronously, so drawPointsOnMap returns early until all three are present and is called again
 * from each completion path. Choosing a year reloads the chart, and the share click snapshots the
 * map, watermarks it and shares the saved image.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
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
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.StatsBadgesHorizontalRecyclerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentUserDetailsExperienceBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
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
 * Implements OnMapReadyCallback because the constructor passes itself to getMapAsync, so
 * onMapReady receives the map.
 */
public class UserDetailsExperienceViewModel extends BaseObservable implements OnMapReadyCallback {

    Context context = null;
    User user = null;
    /**
     * Created once in the constructor and filled in place by the load calls; the map, badges,
     * chart and bindable getters all read this one object.
     */
    private UserStats userStats;

    /**
     * Year whose runs the chart shows. It starts as the calendar year and is replaced when a
     * spinner row is chosen.
     */
    private int currentYear;
    /**
     * Oldest year offered in the spinner. When the current year is four past it, the spinner lists
     * five years, newest first.
     */
    private static int startYear = 2017;
    /**
     * Set only in onMapReady, after map is assigned; the share click refuses to snapshot until
     * then.
     */
    private boolean mapLoaded = false;

    private Fragment fragment;
    private FragmentUserDetailsExperienceBinding binding;
    GoogleMap map;
    /**
     * Created fresh on each share click, so onRequestPermissionsResult forwards only once a share
     * has been tried.
     */
    private MyPermissions myPermissions;
    private MyDynamicSpinner yearsList;


    public String txtStatMapTitle, txtStatActivityTitle, txtStatTrophiesTitle, txtStatRunsTitle,
        txtTripDataRunsStarted, txtTripDataTotalDistance, txtTripDataTimeTravelled, txtTripDataLongestRun,
    txtTripDataFriendsCount, txtTripDataPacksCount, txtTripDataMembersInCurrentPack, txtTripDataUniqueFellowRiders;


    /**
     * Order matters: fragment and binding are stored before setUser, because showUserCountry looks
     * up the map fragment and installs its touch listener even while map is still null.
     */
    public UserDetailsExperienceViewModel(Fragment _fragment, FragmentUserDetailsExperienceBinding _binding) {
        this.context = _fragment.getActivity();
        this.fragment = _fragment;
        this.binding = _binding;
        this.userStats = new UserStats();

        // A missing extra yields 0, which is not stored, and the stats loads below then do not
        // run.
        int userId = Objects.requireNonNull(fragment.getActivity()).getIntent().getIntExtra("userId", 0);
        if(userId > 0){
            userStats.setUserId(userId);
        }
        // The user is only taken when the host is UserDetailsActivity; setUser then runs
        // showUserCountry, which skips geocoding because no map exists yet.
        if (context instanceof UserDetailsActivity) {
            User _user = ((UserDetailsActivity) context).getUser_2();
            if (_user != null){
                this.setUser(_user);
            }
        }
        ScrollableMapFragment mf = (ScrollableMapFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mf != null) {
            mf.getMapAsync(this);
        }
        // getUserId can be null, so both checks guard the two server loads.
        if(userStats.getUserId() != null && userStats.getUserId() > 0){
            // On success notifyChange makes every bindable getter re-read userStats, and the badge
            // list is rebuilt; on failure the server's error text is shown in an alert.
            ResponseHandler handler = json -> {
                MyResponse response = new MyResponse(json);
                if(response.succeed()){
                    notifyChange();
                    drawBadges();
                }else{ MyAlert.alertSuccessWin(context, "", response.getError(context)); }
            };
            userStats.loadFullStats(context, handler);
            // The points and the map can arrive in either order. This call does nothing until the
            // map is ready, and onMapReady or the geocoding task in showUserCountry draws the
            // points again once the map exists.
            UserStats.DestinationLoaderListener destinationLoaderListener = () -> {
                drawPointsOnMap();
            };
            userStats.loadRunDestinationPoints(context, destinationLoaderListener);
        }

        // These run whether or not an id was found; setCurrentYear must precede getRunsChartData
        // because the load uses currentYear.
        setStrings();
        setCurrentYear();
        initYearSpinner();
        getRunsChartData();
    }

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

    private void setCurrentYear(){
        currentYear = MyDate.getCurrentYear();
    }

    /**
     * When the user has a country code, points are drawn at the end of the geocoding task instead,
     * after the camera moves.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        mapLoaded = true;
        if (user == null || user.getCountryCode() == null) {
            drawPointsOnMap();
        }
        showUserCountry();
    }

    /**
     * Maps the user's country code to a display name, geocodes that name on a background thread,
     * moves the camera there at zoom 3, and redraws the points. It can run from both setUser and
     * onMapReady, but geocodes only once map is set.
     */
    private void showUserCountry(){
        if(user != null && map != null && user.getCountryCode() != null) {
            Countries.loadCountries(getCountryList -> {
                class ReverseGeocodingTask extends AsyncTask<Void, Void, String> {
                    private Address addr;

                    @Override
                    protected String doInBackground(Void... voids) {
                        Geocoder coder = new Geocoder(context);
                        try {
                            // Starts with the bare code; a list entry whose key equals the code
                            // replaces it, so key "XX" with value "Name" gives the query "Name
                            // (XX)".
                            String city = user.getCountryCode();
                            if(getCountryList != null) {
                                for (Map<String, String> country : getCountryList) {
                                    if (country.get("key") != null && country.get("key").compareTo(user.getCountryCode()) == 0) {
                                        city = country.get("value") + " (" + user.getCountryCode() + ")";
                                        break;
                                    }
                                }
                            }
                            // Asks for at most one match. On IOException addr stays null, so
                            // onPostExecute leaves the camera alone but still draws the points.
                            List<Address> addressList = coder.getFromLocationName(city, 1);
                            if (addressList != null && addressList.size() > 0)
                                addr = addressList.get(0);
                        } catch (IOException ex) {
                            Log.d("geocode err", ex.toString());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String unused) {
                        if (addr != null) {
                            LatLng target = new LatLng(addr.getLatitude(), addr.getLongitude());
                            // The builder copies the current camera, so tilt and bearing are kept
                            // and only the target and zoom change.
                            CameraPosition currentPlace = new CameraPosition.Builder(map.getCameraPosition())
                                    .target(target).zoom(3f).build();
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
                        }
                        drawPointsOnMap();
                    }
                }
                new ReverseGeocodingTask().execute();
            });
        }
        // Runs on every call, even when geocoding was skipped, and throws if the layout holds no
        // map fragment. When the fragment fires the listener, the stat container stops
        // intercepting touch events, so the gesture goes to the map instead of scrolling the
        // container.
        ScrollableMapFragment mf = (ScrollableMapFragment) Objects.requireNonNull(fragment.getChildFragmentManager()
                .findFragmentById(R.id.map));
        mf.setListener(() ->
                binding.layoutStatContainer.requestDisallowInterceptTouchEvent(true));
    }

    /**
     * Waits for the map and both point lists. clear() removes earlier markers first, so repeated
     * calls from the three completion paths do not stack duplicates. Finished points get the green
     * icon and coming-up points the blue one.
     */
    final void drawPointsOnMap(){
        if(map == null || userStats == null || userStats.getComingUpPoints() == null || userStats.getFinishedPoints() == null) { return; }
        map.clear();
        for(LatLng locLatLng : userStats.getFinishedPoints()){ // finished points
            MarkerOptions marker = new MarkerOptions().position(locLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_green));
            map.addMarker(marker);
        }
        for(LatLng locLatLng : userStats.getComingUpPoints()){ // future points
            MarkerOptions marker = new MarkerOptions().position(locLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_trip_data_point_blue));
            map.addMarker(marker);
        }
    }

    /**
     * A null user is ignored, so a user set earlier is kept.
     */
    public void setUser(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        showUserCountry();
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call. The block is hidden when
     * the badge list is null or empty.
     */
    private void drawBadges(){
        if(userStats != null && userStats.getBadges() != null && userStats.getBadges().size() > 0) {
            binding.badgesBlock.setVisibility(View.VISIBLE);
            binding.rvStatsBadges.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            StatsBadgesHorizontalRecyclerAdapter badgesRecyclerAdapter =
                    new StatsBadgesHorizontalRecyclerAdapter(context);
            binding.rvStatsBadges.setAdapter(badgesRecyclerAdapter);
            badgesRecyclerAdapter.setItems(userStats.getBadges());
        }else{
            binding.badgesBlock.setVisibility(View.GONE);
        }
    }

    // share
    private Bitmap processingBitmap(Bitmap bitmap) {
        // getConfig can be null, so ARGB_8888 is used then to make a copy of the same size.
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        Canvas newCanvas = new Canvas(newBitmap);

        newCanvas.drawBitmap(bitmap, 0, 0, null);

        // The watermark is drawn onto the copy, and the snapshot passed in is left unchanged.
        String watermark = context.getString(R.string.created_by_wolfpack);

        Paint watermarkPainter =  new Paint(Paint.ANTI_ALIAS_FLAG);
        watermarkPainter.setColor(context.getResources().getColor(R.color.colorBlackText));
        watermarkPainter.setTextSize(35);

        Rect watermarkBounds = new Rect();
        watermarkPainter.getTextBounds(watermark, 0, watermark.length(), watermarkBounds);

        // The margin is half the text height and is used on both the right and bottom edges. For a
        // 1080×720 bitmap and 300×30 text bounds the margin is 15, x = 765 and the baseline is at
        // y = 705.
        int margin = watermarkBounds.height() / 2;
        int textX = bitmap.getWidth() - watermarkBounds.width() - margin;
        int textY = bitmap.getHeight() - margin;

        newCanvas.drawText(watermark, textX, textY, watermarkPainter);
        return newBitmap;
    }

    /**
     * The host must forward its permission callback here so the pending share can continue.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initYearSpinner() {

        // Each row uses the year string as both key and value, and the listener parses the
        // selected value back into an int.
        List<Map<String, String>> items = new ArrayList<>();
        // This local shadows the field, so the currentYear field is not changed here.
        int currentYear = MyDate.getCurrentYear();
        for (int year = currentYear; year >= startYear; year--){
            Map<String, String> yearMap = new HashMap<>();
            yearMap.put("key", String.valueOf(year));
            yearMap.put("value", String.valueOf(year));
            items.add(yearMap);
        }
        yearsList = new MyDynamicSpinner(binding.runsChartYearPicker, items,
                R.layout.spinner_placeholder_motorcycle_year, R.layout.spinner_row);
        yearsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (yearsList.getSelectedValue() != null){
                    // The chart reloads for the chosen year, and BR.currentYear makes the binding
                    // re-read getCurrentYear.
                    UserDetailsExperienceViewModel.this.currentYear = Integer.parseInt(yearsList.getSelectedValue());
                    getRunsChartData();
                    notifyPropertyChanged(BR.currentYear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * With internet access the data comes from the server, and an error shows an alert without
     * redrawing. Offline it comes from local storage, and the chart is redrawn whatever the
     * result.
     */
    private void getRunsChartData() {

        if(MyServerParams.getInstance().hasInternet()) {
            ResponseHandler jsonHandler = json -> {
                MyResponse response = new MyResponse(json);
                if (response.succeed()) {
                    drawStatsChart();
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            };
            userStats.loadRunsPerMonth(context, currentYear, jsonHandler);
        }else{
            ResponseHandler jsonHandler = json -> {
                drawStatsChart();
            };
            userStats.loadRunsPerMonthFromLocal(context, currentYear, jsonHandler);
        }
    }

    /**
     * Restyles the whole chart on each load, then sets twelve monthly points and redraws.
     */
    private void drawStatsChart(){
        LineChart chart = binding.statsChart;
        chart.setBackgroundColor(Color.WHITE);

        chart.setGridBackgroundColor(ContextCompat.getColor(context, R.color.colorBG));
        chart.setDrawGridBackground(true);
        chart.setDrawBorders(true);

        //  X-Axis Style
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis x = chart.getXAxis();
        x.setEnabled(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawAxisLine(false);
        x.setDrawGridLines(false);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps x values 0 to 11 to month names cut to three uppercase letters in the
                // default locale, so 0 gives "JAN" in English.
                DateFormatSymbols dfs = new DateFormatSymbols();
                String[] months = dfs.getMonths();
                int index = (int) value;
                if(index < months.length) {
                    return months[index].substring(0, 3).toUpperCase();
                }
                return "";
            }
        });
        x.setTextColor(ContextCompat.getColor(context,R.color.fontGrey));
        x.setTextSize(10f);
        x.setLabelCount(11);

        //  Y-Axis Style
        YAxis y = chart.getAxisLeft();
        y.setEnabled(false);

        // Pads the y range by a fifth of the busiest month on both sides. A maximum of 10 gives an
        // axis from -2 to 12. A maximum of 0 or 1 falls back to a top of max + 1 and a bottom of
        // -0.2, so 1 gives -0.2 to 2.
        float highestLimit = getRunInMonthMaxRun() > 1 ? (getRunInMonthMaxRun() / 5f) : 1f ;
        float lowestLimit = getRunInMonthMaxRun() > 1 ? ((getRunInMonthMaxRun() / -5f)) : -0.2f ;
        y.setAxisMaximum(getRunInMonthMaxRun() + highestLimit);
        y.setAxisMinimum(lowestLimit);
        y.setDrawAxisLine(false);
        y.setDrawZeroLine(false);
        y.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisRight();
        leftAxis.setEnabled(false);

        XAxis topAxis = chart.getXAxis();
        topAxis.setDrawAxisLine(false);

        setChartData(12);

        chart.invalidate();
    }

    /**
     * After the first load the existing data set only gets new values, which keeps its styling
     * across year changes. Otherwise a styled set is created once.
     */
    private void setChartData(int count) {
        LineChart chart = binding.statsChart;

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // x is the 0-based month index, and y is the run count looked up for month i + 1.
            values.add(new Entry(i, getRunInMonth(i)));
        }

        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {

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
            // The fill reaches down to the axis minimum, so the shaded area runs to the bottom of
            // the chart rather than stopping at zero.
            set1.setFillFormatter((dataSet, dataProvider) -> chart.getAxisLeft().getAxisMinimum());
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData data = new LineData(set1);
            data.setDrawValues(true);
            data.setHighlightEnabled(false);
            data.setValueTextSize(10f);
            data.setValueTypeface(ResourcesCompat.getFont(context, R.font.sf_semibold));
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Point labels show the run count as a whole number.
                    return "" + ((int)value);
                }
            });

            chart.setData(data);
        }
    }

    /**
     * Converts the 0-based chart index to the 1-based month held in the data. The first matching
     * entry wins, and a month with no entry counts as 0.
     */
    private int getRunInMonth(int month){
        if(userStats != null && userStats.getRunsPerMonths() != null){
            for(UserRunsPerMonth rpm : userStats.getRunsPerMonths()){
                if(rpm.getMonth() == month+1){
                    return rpm.getRunCount();
                }
            }
        }
        return 0;
    }

    /**
     * Returns 0 when there is no data, which selects the fallback y limits in drawStatsChart.
     */
    private int getRunInMonthMaxRun(){
        int response = 0;
        if(userStats != null && userStats.getRunsPerMonths() != null){
            for(UserRunsPerMonth rpm : userStats.getRunsPerMonths()) {
                if (response < rpm.getRunCount()){
                    response = rpm.getRunCount();
                }
            }
        }
        return response;
    }

    //On clicks
    public View.OnClickListener getYearChooserClick() {
        return yearChooserClick;
    }
    /**
     * Opens the year spinner by simulating a tap on it.
     */
    private View.OnClickListener yearChooserClick = view -> {
        binding.runsChartYearPicker.performClick();
    };


    public View.OnClickListener getShareClick() {
        return shareClick;
    }
    /**
     * The snapshot needs the map, so the user is told to wait until onMapReady has run.
     */
    private View.OnClickListener shareClick = view -> {
        if (!mapLoaded) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_trip_data_map_loading));
            return;
        }
        // setVmPolicy with a builder that enables nothing replaces the process's active VM policy,
        // so no VM-policy checks such as file-URI exposure stay enforced while the image is
        // shared.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        myPermissions = new MyPermissions(context, permissions);
        // The whole snapshot-to-share chain runs inside the callback given to doIfHasPermissions
        // for storage read and write.
        myPermissions.doIfHasPermissions(() -> {
            GoogleMap.SnapshotReadyCallback callback = snapshot -> {
                Bitmap bitmapToSave = processingBitmap(snapshot);

                // The steps run in this order: snapshot, watermark, compressImage with 1024, save
                // by ImageDownloadTask, then share. The share uses the file Uri when one is
                // returned, otherwise the image URL string.
                MyImageGenerator.compressImage(bitmapToSave, 1024, resizedBitmap -> {
                    MyImageLoader.ImageDownloadWithUrl imageDownloadWithUrl = new MyImageLoader.ImageDownloadWithUrl() {
                        @Override
                        public void onLoadCompleted(String imageUrl, Uri fileUri) {
                            if(fileUri != null) {
                                MyImageLoader.shareLocalImage(context, fileUri, context.getString(R.string.created_by_wolfpack));
                            }else{
                                MyImageLoader.shareLocalImage(context, imageUrl, context.getString(R.string.created_by_wolfpack));
                            }
                        }
                    };
                    new ImageDownloadTask(context, imageDownloadWithUrl).executeAsync(resizedBitmap);
                });
            };
            // map is non-null here because mapLoaded is set only after map is assigned. The
            // snapshot is delivered asynchronously to the callback.
            map.snapshot(callback);
        });
    };

    // Binding
    @Bindable
    public String getPacksCnt() {
        // A count of 3 shows "3"; zero, a negative count or missing stats show "0".
        return userStats != null && userStats.getPacksCnt() > 0 ?  ( "" + userStats.getPacksCnt()) : "0";
    }

    @Bindable
    public String getRunsStartedCnt() {
        return userStats != null && userStats.getRunsStartedCnt() > 0 ?  ( "" + userStats.getRunsStartedCnt()) : "0";
    }

    @Bindable
    public String getTotalDistance() {
        // A negative distance shows an empty string, while zero is still formatted through
        // MyUnits.
        return userStats != null && !(userStats.getTotalDistance() < 0) ?  MyUnits.getDistanceStr(context, userStats.getTotalDistance(), false) : "";
    }

    @Bindable
    public String getTimeTravelled() {
        // The raw value gets an " h" suffix, and a negative value shows nothing.
        return userStats != null && userStats.getTimeTraveled() >= 0 ?  userStats.getTimeTraveled()+ " h" : "";
    }

    @Bindable
    public String getLongestRun() {
        return userStats != null && !(userStats.getLongestRun() < 0) ?  MyUnits.getDistanceStr(context, userStats.getLongestRun(), false) : "";
    }

    @Bindable
    public String getFriendCount() {
        return userStats != null && userStats.getFriendCount() >= 0 ?  String.valueOf(userStats.getFriendCount()) : "";
    }

    @Bindable
    public String getCurrentPackMembersCnt() {
        // Unlike the counts above, this value is shown without a sign check.
        return userStats != null ?  String.valueOf(userStats.getCurrentPackMembersCnt()) : "0";
    }

    @Bindable
    public String getUniqueFellowRidersCnt() {
        return userStats != null ?  String.valueOf(userStats.getUniqueFellowRidersCnt()) : "0";
    }

    @Bindable
    public String getCurrentYear() {
        // Re-read whenever the spinner changes the year, through
        // notifyPropertyChanged(BR.currentYear).
        return String.valueOf(currentYear);
    }
}
