/*
 * Replays a recorded route from an asset file as if it came from GPS, feeding each point to a
 * LocationService. checkIfRunIsSimulated matches the current run's name against a fixed table of
 * asset files. On a match it stores the service, sets the reporting flag and starts a background
 * read of the file. The parsed points are then replayed through Handler callbacks: each point is
 * sent with the current time, and the next one is scheduled after the gap between their recorded
 * times. stopLocationReporting clears the shared flag, so any callback already posted does nothing
 * when it fires.
 */
package com.velverio.wolfpack.run.simulated;

import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.services.LocationService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class allows to run simulations of runs.
 *
 * All simulated runs are stored in simulated_run_[run_name].txt files in the simulated_runs folder in assets.
 * Simulated run file format: latitude|longitude|bearing|speed|time
 */

public class SimulatedRunManager {

    //This parameter states for the time (in milliseconds) which must pass before the first location
    // is reported
    private static final long firstLocationTime = 500;

    /**
     * The separator is a regular expression because String.split takes one; an unescaped pipe
     * would match the empty string and split between every character.
     */
    private static final String VALUES_SEPARATOR = "\\|";
    private static final String SIMULATED_RUNS_FOLDER = "simulated_runs/";

    /**
     * Maps a run's name to its file name inside the simulated runs asset folder; it is filled once
     * in the constructor.
     */
    private Map<String, String> runFiles;

    /**
     * Created eagerly; because the constructor is private, getInstance is the only way to reach
     * the manager.
     */
    private static SimulatedRunManager instance = new SimulatedRunManager();

    /**
     * Set only when a simulated run is matched; it is used to open the asset file and to receive
     * every replayed point.
     */
    private LocationService service;

    public static SimulatedRunManager getInstance(){
        return instance;
    }

    private SimulatedRunManager(){
        runFiles = new HashMap<>();
        runFiles.put("Simulated run mitskevic", "simulated_run_mitskevic.txt");
        runFiles.put("Simulated run accu", "simulated_run_accu.txt");
        runFiles.put("Simulated run target", "simulated_run_target.txt");
        runFiles.put("Simulated run cvs", "simulated_run_cvs.txt");
        runFiles.put("Simulated run beach", "simulated_run_beach.txt");
    }

    /**
     * Shared gate that every posted callback checks before reporting; a match sets it and
     * stopLocationReporting clears it.
     */
    private boolean shouldReportLocations = false;

    /**
     * Returns true only when the current run exists, has a name and that name is a key of
     * runFiles. A true result also means the replay has already been started as a side effect.
     */
    public boolean checkIfRunIsSimulated(LocationService service){
        if(RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
            Run run = RunTopic.getInstance().getRun();
            if(run.getName() == null){
                return false;
            }
            if (runFiles != null && runFiles.containsKey(run.getName())) {
                this.service = service;
                shouldReportLocations = true;
                readSimulatedRunFile(runFiles.get(run.getName()));
                return true;
            }
            Log.d("simulated", "do not contain");
        }
        return false;
    }

    /**
     * Reads the file off the main thread and, if at least one point was parsed, posts the first
     * report firstLocationTime (500 ms) later.
     */
    private void readSimulatedRunFile(String fileName){
        final String fileFullName = SIMULATED_RUNS_FOLDER + fileName;

        new AsyncTask<String, Void, String>(){

            // Filled by doInBackground and read in onPostExecute, which AsyncTask runs on the main
            // thread after the background step returns.
            private List<Location> locations;

            @Override
            protected String doInBackground(String... fileNames) {
                InputStream stream = null;
                InputStreamReader reader = null;
                BufferedReader bufferedReader = null;
                try {
                    locations = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();

                    stream = service.getResources().getAssets().open(fileFullName);
                    reader = new InputStreamReader(stream);
                    bufferedReader = new BufferedReader(reader);

                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        String[] values = line.split(VALUES_SEPARATOR);
                        // Lines with fewer than five fields are skipped and extra fields are
                        // ignored. A field that fails its check leaves that attribute at the
                        // Location default, so a partly malformed line still adds a point.
                        if(values.length >= 5){
                            Location location = new Location(LocationManager.GPS_PROVIDER);

                            if(MyString.isDouble(values[0])){
                                location.setLatitude(Double.parseDouble(values[0]));
                            }

                            if(MyString.isDouble(values[1])){
                                location.setLongitude(Double.parseDouble(values[1]));
                            }

                            if(MyString.isDouble(values[2])){
                                location.setBearing((float)Double.parseDouble(values[2]));
                            }

                            if(MyString.isDouble(values[3])){
                                location.setSpeed((float)Double.parseDouble(values[3]));
                            }

                            // isDigitsOnly rejects signs and decimal points, so the time must be a
                            // whole non-negative millisecond count.
                            if(values[4] != null && TextUtils.isDigitsOnly(values[4])){
                                location.setTime(Long.parseLong(values[4]));
                            }

                            locations.add(location);
                        }
                    }
                }catch (Exception e){
                    e.getMessage();
                    // Any read or parse error ends the loop, but points parsed before the error
                    // are kept and still replayed.
                    Log.d("simulated err", e.toString());
                }finally {
                    try {
                        if (reader != null)
                            reader.close();
                        if (stream != null)
                            stream.close();
                        if (bufferedReader != null)
                            bufferedReader.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // If the file was empty or could not be opened, nothing is scheduled. The Handler
                // created here binds to the main thread's looper.
                if(locations != null && locations.size() > 0){
                    //Start reporting simulated location
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            if(shouldReportLocations) {
                                reportLocation(locations, 0);
                            }
                        }
                    };
                    new Handler().postDelayed(task, firstLocationTime);
                }
            }
        }.execute(fileFullName);
    }

    /**
     * Computes the delay to the next point from the recorded times before the current point's time
     * is overwritten, so the order of these steps matters. For example, recorded times 1000 and
     * 3500 give a 2500 ms wait. The chain ends at the last point, where time stays 0, or at the
     * first pair whose recorded times do not increase, because only a positive gap schedules the
     * next call.
     */
    private void reportLocation(final List<Location> locations, final int position){
        long time = 0;
        final int tmpPosition = position;
        if(locations != null && position < locations.size() - 1){
            time = locations.get(position + 1).getTime() - locations.get(position).getTime();
        }
        if(service != null && locations != null && position < locations.size()){
            // The Location is changed in place, so the recorded time of this point is lost once it
            // has been sent.
            locations.get(position).setTime(MyDate.getTodayTimestamp());
            service.onLocationChanged(locations.get(position));
        }
        if(time > 0){
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if(shouldReportLocations) {
                        reportLocation(locations, tmpPosition + 1);
                    }
                }
            };
            // Each step posts on the looper of the thread it runs on, so the whole chain stays on
            // the main thread.
            new Handler().postDelayed(task, time);
        }
    }

    /**
     * Only clears the flag: callbacks already posted still run but return without reporting, and
     * the service reference is kept.
     */
    public void stopLocationReporting(){
        shouldReportLocations = false;
    }

}
