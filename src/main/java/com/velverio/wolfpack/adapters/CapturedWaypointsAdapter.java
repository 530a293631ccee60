/*
 * Lists captured waypoints that are not yet among the run's edited waypoints, and lets the user
 * add one with a button. The constructor gives each captured waypoint an ordLetter, reusing the
 * letter of an edited waypoint at the same location or else picking a free one from
 * getNextCapturedWaypointLetter. It keeps one waypoint per location in fullCapturedList.
 * updateActualCapturedList then derives the shown capturedList by dropping locations already in
 * the WaypointsAdapter and sorting by ordLetter. Locations are compared throughout as the string
 * "lat,lon", and the add button hands a waypoint to the WaypointsAdapter and notifies its
 * listener.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.run.Run;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CapturedWaypointsAdapter extends RecyclerView.Adapter<CapturedWaypointsAdapter.ViewHolder> {
    /**
     * Rows actually shown: fullCapturedList minus locations already in the WaypointsAdapter,
     * sorted. It stays null if the constructor got no captured waypoints, in which case
     * getItemCount returns 0.
     */
    private List<Run.Waypoint> capturedList;
    private List<Run.Waypoint> fullCapturedList; // includes also waypoints already in edit
    private Context context;
    private WaypointsAdapter waypointsAdapter;

    /**
     * Sorts ascending by ordLetter and puts null waypoints last.
     */
    private static Comparator<Run.Waypoint> waypointsOrderComparator = (w1, w2) -> {
        if (w1 == null && w2 == null)
            return 0;
        else if (w2 == null)
            return -1;
        else if (w1 == null)
            return 1;
        else if (w1.ordLetter.intValue() < w2.ordLetter.intValue())
            return -1;
        else if (w1.ordLetter.intValue() > w2.ordLetter.intValue())
            return 1;
        else
            return 0;
    };

    /**
     * Picks the first ordLetter for newly tagged captured waypoints. A next letter below 10000 is
     * mapped into groups of 100 starting at 10000, so 2 becomes 2*100+10000+1 = 10201. The edited
     * waypoints are then scanned in order. One at the same location as a captured waypoint sets
     * the result to its group start plus one (10234 gives 10201) and ends the scan. One whose
     * letter is at or above the current value pushes the result to the next group (10305 gives
     * 10401).
     */
    private int getNextCapturedWaypointLetter(List<Run.Waypoint> tmpWaypoints) {
        int nextLetter = waypointsAdapter != null ? waypointsAdapter.getNextWaypointLetter() : 0;
        if (nextLetter < 10000)
            nextLetter = nextLetter * 100 + 10000 + 1; // move plain letters into the captured range, one group of 100 per letter
        // Create a lookup map for our temp waypoints
        Map<String, Boolean> tmpWaypointsMap = new HashMap<>();
        if (tmpWaypoints != null) {
            for (Run.Waypoint waypoint : tmpWaypoints) {
                String waypointKey = waypoint.lat + "," + waypoint.lon;
                tmpWaypointsMap.put(waypointKey, true);
            }
        }

        List<Run.Waypoint> actualWaypoints = waypointsAdapter != null ? waypointsAdapter.getList() : null;
        if (actualWaypoints != null) {
            for (Run.Waypoint waypoint : actualWaypoints) {
                String waypointKey = waypoint.lat + "," + waypoint.lon;
                if (waypoint.ordLetter != null && tmpWaypointsMap.containsKey(waypointKey)) {
                    // we need to add it to the associated group, so to edit mode need to show the actual and captured together under same group title
                    nextLetter = ((waypoint.ordLetter / 100) * 100) + 1;
                    break;
                } else if (waypoint.ordLetter != null && waypoint.ordLetter >= nextLetter) {
                    nextLetter = (((waypoint.ordLetter / 100) + 1) * 100) + 1; // start the group of 100 after this waypoint's group
                }
            }
        }

        return nextLetter;
    }

    /**
     * Tags and deduplicates the given waypoints, setting ordLetter directly on the passed objects,
     * then builds the shown list. With a null list nothing is tagged and capturedList is left
     * null.
     */
    public CapturedWaypointsAdapter(Context context, List<Run.Waypoint> capturedWaypoints, WaypointsAdapter waypointsAdapter) {
        this.context = context;
        this.waypointsAdapter = waypointsAdapter;
        this.fullCapturedList = new ArrayList<>();

        if (capturedWaypoints != null) {
            int nextCapturedWaypointLetter = getNextCapturedWaypointLetter(capturedWaypoints);
            Map<Integer, Boolean> waypointsMap = new HashMap<>();
            // Maps each edited waypoint's location to its letter, so a captured waypoint at the
            // same spot takes that letter. If two edited waypoints share a location, the later one
            // wins.
            Map<String, Integer> waypointsLocationsMap = new HashMap<>();
            // Create a lookup map of current run edited waypoints
            List<Run.Waypoint> currentWaypoints = waypointsAdapter != null ? waypointsAdapter.getList() : null;
            if (currentWaypoints != null) {
                for (Run.Waypoint waypoint : currentWaypoints) {
                    waypointsMap.put(waypoint.ordLetter, true);
                    String waypointKey = waypoint.lat + "," + waypoint.lon;
                    waypointsLocationsMap.put(waypointKey, waypoint.ordLetter);
                }
            }
            // Create a lookup map for the unique locations in the list
            Map<String, Boolean> locationsMap = new HashMap<>();
            for (Run.Waypoint waypoint : capturedWaypoints) {
                String waypointKey = waypoint.lat + "," + waypoint.lon;
                if (waypointsLocationsMap.containsKey(waypointKey)) {
                    waypoint.ordLetter = waypointsLocationsMap.get(waypointKey);
                } else if (waypoint.ordLetter == null) {
                    // Tag the waypoint with the next available letter if it doesn't contain one already
                    while (waypointsMap.containsKey(nextCapturedWaypointLetter)) {
                        nextCapturedWaypointLetter++;
                    }
                    waypoint.ordLetter = nextCapturedWaypointLetter;
                    nextCapturedWaypointLetter++;
                }

                // Deduplication comes after tagging, so a later duplicate location still receives
                // a letter and advances the counter, but only the first waypoint at each location
                // is kept.
                if (!locationsMap.containsKey(waypoint.lat + "," + waypoint.lon)) {
                    // Only insert waypoints for unique locations (Excluding duplicates)
                    fullCapturedList.add(waypoint);
                    locationsMap.put(waypoint.lat + "," + waypoint.lon, true);
                }
            }

            // Builds the initial shown list against the edited waypoints as they stand at
            // construction.
            updateActualCapturedList();
        }
    }

    @Override
    public CapturedWaypointsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_captured_waypoint_field, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Run.Waypoint capturedWaypoint = this.capturedList != null ? this.capturedList.get(position) : null;
        if (capturedWaypoint == null)
            return;

        final EditText editText = holder.itemView.findViewById(R.id.run_waypoint);
        // The EditText is tagged with the position as a String, while the row root and field_block
        // get an Integer that the add button reads.
        editText.setTag(String.valueOf(position));
        final TextView wptChar = holder.itemView.findViewById(R.id.lbl_waypoint);
        if (capturedWaypoint.title != null && capturedWaypoint.ordLetter != null) {
            editText.setText(capturedWaypoint.title);
            wptChar.setText(Run.getWaypointLetter(capturedWaypoint.ordLetter));
        } else {
            // Clears a title left from an earlier binding; the letter label is not changed in this
            // case.
            editText.setText("");
        }

        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.findViewById(R.id.field_block).setTag(Integer.valueOf(position));
        final View btnAdd = holder.itemView.findViewById(R.id.add_captured_button);
        if (btnAdd != null) {
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setClickable(true);
            btnAdd.setOnClickListener(view -> {
                // The cast needs the button's direct parent to carry an Integer tag, as the row
                // root and field_block do.
                int tag = (int) ((View) view.getParent()).getTag();
                // Ignores a tag outside the current list, and does nothing when there is no
                // WaypointsAdapter.
                if (tag >= 0 && tag < this.capturedList.size() && waypointsAdapter != null) {
                    waypointsAdapter.addWaypoint(this.capturedList.get(tag));
                    // Both adapters are redrawn and the WaypointsAdapter's change listener, if
                    // set, is told. capturedList itself is rebuilt only by
                    // updateActualCapturedList.
                    notifyDataSetChanged();
                    waypointsAdapter.notifyDataSetChanged();

                    if (waypointsAdapter.getWaypointsChangeListener() != null)
                        waypointsAdapter.getWaypointsChangeListener().onChange();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.capturedList != null ? this.capturedList.size() : 0;
    }

    public List<Run.Waypoint> getCapturedList() {
        return this.capturedList;
    }

    public List<Run.Waypoint> getFullCapturedList() {
        return this.fullCapturedList;
    }

    /**
     * Rebuilds capturedList from scratch on each call. With no WaypointsAdapter, or a null list
     * from it, the result is empty rather than null. For example, a full list at locations A, B
     * and C, with B already edited, shows A and C in ordLetter order.
     */
    public void updateActualCapturedList() {
        this.capturedList = new ArrayList<>();
        List<Run.Waypoint> actualWaypoints = waypointsAdapter != null ? waypointsAdapter.getList() : null;
        if (fullCapturedList != null && actualWaypoints != null) {
            Map<String, Boolean> actualWaypointsMap = new HashMap<>();
            for (Run.Waypoint waypoint : actualWaypoints) {
                String waypointKey = waypoint.lat + "," + waypoint.lon;
                actualWaypointsMap.put(waypointKey, true);
            }

            for (Run.Waypoint capturedWaypoint : fullCapturedList) {
                String waypointKey = capturedWaypoint.lat + "," + capturedWaypoint.lon;
                if (!actualWaypointsMap.containsKey(waypointKey))
                    this.capturedList.add(capturedWaypoint);
            }

            Collections.sort(this.capturedList, waypointsOrderComparator);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so row views are not shared between positions.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
