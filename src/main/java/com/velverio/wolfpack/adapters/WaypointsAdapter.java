/*
 * Backs an editable, drag-reorderable list of route waypoints, one text row per waypoint, shared
 * with a view model and an optional captured-waypoints adapter. The constructor copies the initial
 * waypoints, numbering each one's ord by list index, and attaches an ItemTouchHelper that only
 * records drag positions; the reorder is applied once when the drag ends. Binding wires each row's
 * edit field to place search, focus handling, clear, remove and replace actions, and shows travel
 * time from the route legs JSON. Structural edits keep ord equal to list index and notify the
 * change listener or the captured adapter.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velverio.pscinfra.lib.recycler.ItemTouchHelperAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.BusinessWaypointActivity;
import com.velverio.wolfpack.activities.RunPlanRouteActivity;
import com.velverio.wolfpack.listeners.PlacesListener;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.RunPlanRouteViewModel;
import com.simplecityapps.recyclerview_fastscroll.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class WaypointsAdapter extends RecyclerView.Adapter<WaypointsAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private Context context;
    private View.OnFocusChangeListener editFieldClickListener;
    private WaypointsChangeListener waypointsChangeListener;
    private PlacesListener placesListener;

    private List<Run.Waypoint> list = new ArrayList<>();
    private boolean showEmptyError;
    /**
     * Index of the row treated as active, or null when none; compared to the position in bind and
     * range-checked in getActiveWaypoint.
     */
    private Integer activeField = null;
    private RunPlanRouteViewModel vm;
    /**
     * Set by addWaypoint and consumed by the bind of the last row, so only the next bind of the
     * newly added last row gets focus.
     */
    private boolean shouldActivateLastEmptyWaypointField = false;
    private CapturedWaypointsAdapter capturedWaypointsAdapter;
    private boolean searchMenuIsShown;
    /**
     * Route legs JSON; row n reads its duration from element n + 1.
     */
    private JSONArray legs;

    /**
     * Start and end adapter positions of the current drag, or -1 when no drag is in progress;
     * reset after every drag.
     */
    int dragFromPosition = -1;
    int dragToPosition = -1;

    public WaypointsAdapter(Context context, Run.Waypoint[] obj, RecyclerView recyclerView,
                            View.OnFocusChangeListener editFieldClickListener, WaypointsChangeListener waypointsListener,
                            PlacesListener placesListener, RunPlanRouteViewModel vm) {

        if (obj != null && obj.length > 0) {
            for (Run.Waypoint wp : obj) {
                // Assigns ord as the index the waypoint is about to take, so ord matches its list
                // position.
                wp.ord = (list != null) ? list.size() : 0;
                if (list != null) list.add(wp);
            }
            if (capturedWaypointsAdapter != null) {
                capturedWaypointsAdapter.updateActualCapturedList();
            }
        }
        this.context = context;
        this.editFieldClickListener = editFieldClickListener;
        this.waypointsChangeListener = waypointsListener;
        this.placesListener = placesListener;
        this.vm = vm;

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // let's enable dragging only up and down
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Records positions instead of moving rows during the drag. Because the list is
                // not reordered here, the source's adapter position stays its original index
                // across repeated onMove calls, while the target tracks the latest row passed
                // over.
                dragFromPosition = source.getAdapterPosition();
                dragToPosition = target.getAdapterPosition();
                return true; // true if moved, false otherwise
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPress;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Applies the move only for a real drag with distinct ends; a plain long press
                // with no move leaves both values at -1 and does nothing.
                if (dragFromPosition != -1 && dragToPosition != -1 && dragFromPosition != dragToPosition) {
                    WaypointsAdapter.this.onItemMove(dragFromPosition, dragToPosition);
                }
                dragFromPosition = dragToPosition = -1;
            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Returned by isLongPressDragEnabled, so a long press starts a drag while this is true.
     */
    private boolean longPress = true;

    public interface WaypointsChangeListener {
        void onChange();
    }

    public void addWaypoint(Run.Waypoint waypoint) {
        // Only a waypoint with no letter gets a new one, so a preset letter is kept even if it
        // repeats another.
        if (waypoint != null && waypoint.ordLetter == null) {
            waypoint.ordLetter = getNextWaypointLetter();
        }

        if (waypoint != null) {
            waypoint.ord = (list != null) ? list.size() : 0;
        }

        // Makes the next bind of the last row focus or select its field, see the end of
        // onBindViewHolder.
        shouldActivateLastEmptyWaypointField = true;
        if (list != null) list.add(waypoint);

        if (capturedWaypointsAdapter != null) {
            capturedWaypointsAdapter.updateActualCapturedList();
        }
    }

    public void updateListWithLegs(JSONArray legs) {
        this.legs = legs;
    }

    public void setSearchMenuIsShown(Boolean isShow) {
        this.searchMenuIsShown = isShow;
    }

    /**
     * Returns one past the highest letter index in use, ignoring null entries and values of 10000
     * or more; an empty list gives 0 and letters {0, 2} give 3.
     */
    int getNextWaypointLetter() {
        if (list == null) return 0;
        int lastLetter = -1;
        for (Run.Waypoint wp : list) {
            if (wp != null && wp.ordLetter != null && wp.ordLetter > lastLetter && wp.ordLetter < 10000) {
                lastLetter = wp.ordLetter;
            }
        }
        return lastLetter+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextWatcher waypointWatcher;
        ViewHolder(View v) {
            super(v);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.row_waypoint_field, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a row view is only reused for the same index.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Run.Waypoint waypoint = (list != null) ? list.get(position) : null;
        if (waypoint == null) return;

        EditText waypointEdt = holder.itemView.findViewById(R.id.run_waypoint);
        EditText editTextRunWaypoint = holder.itemView.findViewById(R.id.run_waypoint);
        TextView letter = holder.itemView.findViewById(R.id.lbl_waypoint);
        ImageView img_waypoint_dot = holder.itemView.findViewById(R.id.img_waypoints_dot);
        ImageView removeBtn = holder.itemView.findViewById(R.id.remove_button);
        View burgerBtn = holder.itemView.findViewById(R.id.burger_button);
        View replaceBtn = holder.itemView.findViewById(R.id.replace_waypoint_location);
        ImageView clearBtnWaypoint = holder.itemView.findViewById(R.id.btn_run_waypoint_clear);
        ImageView btnBackOnMapWaypoint = holder.itemView.findViewById(R.id.btn_back_on_map_waypoint);
        TextView txtTimeNextWaypoint = holder.itemView.findViewById(R.id.way_point_time);

        // With legs present, row 0 shows legs[1]; the duration in seconds goes through
        // getDurationToHours, and a JSON failure leaves it 0, which shows "N/A".
        if (legs != null && legs.length() != 0) {
            long duration = 0;
            try {
                duration = legs.getJSONObject(position + 1).getJSONObject("duration").getLong("value");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            txtTimeNextWaypoint.setText(getDurationToHours(duration));
        }

        // The position tag is compared with vm.activeTag below to detect the field the view model
        // marks active.
        waypointEdt.setTag(String.valueOf(position));
        waypointEdt.setActivated(activeField != null && activeField.intValue() == position);

        boolean ltr = false;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            ltr = true;
        }
        boolean finalLtr = ltr;
        waypointEdt.setEnabled(true);
        // On tap, switches the row to its search look: back and clear buttons shown, remove
        // hidden, and a wider start padding on the side that matches the locale's layout
        // direction.
        waypointEdt.setOnClickListener(v -> {
            btnBackOnMapWaypoint.setVisibility(View.VISIBLE);
            clearBtnWaypoint.setVisibility(View.VISIBLE);
            removeBtn.setVisibility(View.INVISIBLE);
            if (finalLtr) {
                editTextRunWaypoint.setPadding(Utils.toPixels(context.getResources(), 26), 0, 0, 0);
            } else {
                editTextRunWaypoint.setPadding(0, 0, Utils.toPixels(context.getResources(), 26), 0);
            }
        });
        // A waypoint with status 1 or 2 and a positive id gets a disabled field and no focus
        // listener, so it can't be edited from here.
        if (waypoint.userToWaypointStatus != null &&
                (waypoint.userToWaypointStatus == 1
                        || waypoint.userToWaypointStatus == 2)
                && waypoint.id != null && waypoint.id > 0) {
            waypointEdt.setEnabled(false);
        } else if (editFieldClickListener != null) {
            waypointEdt.setOnFocusChangeListener(editFieldClickListener);
        }
        if (waypoint.title != null) {
            waypointEdt.setText(waypoint.title);
        } else {
            waypointEdt.setText("");
        }
        if (waypoint.ordLetter != null) {
            letter.setText(Run.getWaypointLetter(waypoint.ordLetter));
        }
        // The error shows only when both coordinates are 0 and showEmptyError has been turned on,
        // such as by checkEmptyWaypoint.
        if ((waypoint.lat == 0 && waypoint.lon == 0) && showEmptyError) {
            waypointEdt.setError(context.getString(R.string.error_required_field));
        } else {
            waypointEdt.setError(null);
        }
        holder.itemView.setTag(position);
        holder.itemView.findViewById(R.id.field_block).setTag(position);
        // Clearing text on an unfocused field requests focus; on a field that already has focus
        // the view model is asked to select it directly.
        clearBtnWaypoint.setOnClickListener(v -> {
            waypointEdt.getText().clear();
            if (!waypointEdt.hasFocus()) {
                waypointEdt.requestFocus();
            } else {
                vm.selectField(waypointEdt);
            }
        });
        btnBackOnMapWaypoint.setOnClickListener(vm.onBackBtnClick());

        // A reached waypoint with a positive id keeps its remove button but hides the drag handle
        // and the replace button; other rows show both remove and the handle.
        if (waypoint.reached != null && waypoint.reached == 1 && waypoint.id != null && waypoint.id > 0 && removeBtn != null && burgerBtn != null) {
            removeBtn.setVisibility(View.VISIBLE);
            burgerBtn.setVisibility(View.INVISIBLE);
            replaceBtn.setVisibility(View.GONE);
        } else if (removeBtn != null && burgerBtn != null) {
            removeBtn.setVisibility(View.VISIBLE);
            burgerBtn.setVisibility(View.VISIBLE);
        }
        if (removeBtn != null) {
            removeBtn.setTag(position);
            removeBtn.setClickable(true);

            removeBtn.setOnClickListener(view -> {

                // Reads the index from the button's tag, removes that entry and renumbers ord from
                // there on, so removing index 1 of three shifts the old index 2 to ord 1.
                final int remPos = (int) view.getTag();
                list.remove(remPos);
                for (int i = remPos; i < list.size(); i++) {
                    if (list.get(i) != null) list.get(i).ord = i;
                }
                // A full refresh is needed because every later row's position tags and letters
                // must be rebound.
                notifyDataSetChanged();
                if (capturedWaypointsAdapter != null) {
                    capturedWaypointsAdapter.updateActualCapturedList();
                    capturedWaypointsAdapter.notifyDataSetChanged();
                }
                if (waypointsChangeListener != null) waypointsChangeListener.onChange();
                vm.updateScrollViewHeight();
                vm.adjustSearchView();
            });
        }
        if (replaceBtn != null) {
            replaceBtn.setTag(position);
            replaceBtn.setClickable(true);
            replaceBtn.setOnClickListener(view -> {
                // Reads the row index from the tag of the button's parent view; a waypoint with
                // either coordinate 0 has no place set and opens nothing.
                final int remPos = (int) ((View) view.getParent()).getTag();
                Run.Waypoint currentWaypoint = list.get(remPos);
                if (currentWaypoint.lat == 0 || currentWaypoint.lon == 0)
                    return;

                Intent intent = new Intent(context, BusinessWaypointActivity.class);
                // The waypoint is passed as JSON, and the result returns to RunPlanRouteActivity
                // under its replace request code.
                intent.putExtra("waypoint", new Gson().toJson(currentWaypoint));
                ((RunPlanRouteActivity) context).startActivityForResult(intent, RunPlanRouteActivity.BUSINESS_WAYPOINT_REPLACE_ACTIVITY_START_CODE);
            });
        }

        // Removes the watcher from the previous bind so rebinding the same field does not stack
        // several watchers.
        if (holder.waypointWatcher != null) {
            waypointEdt.removeTextChangedListener(holder.waypointWatcher);
        }
        holder.waypointWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                // Search runs only while the field has focus, so text set while it is unfocused,
                // such as by setText in this bind, starts no search.
                if (waypointEdt.hasFocus()) {
                    placesListener.performSearch(cs.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        waypointEdt.addTextChangedListener(holder.waypointWatcher);

        // If "Add waypoint" was pressed, let's set focus to the last (just added) empty waypoint field, so user can select its value
        if (shouldActivateLastEmptyWaypointField && position == list.size() - 1) {
            shouldActivateLastEmptyWaypointField = false;
            // Focus is given only when the new waypoint has no latitude yet: in search mode the
            // field takes focus, otherwise the view model selects it.
            if (waypoint.lat == 0) {
                if (vm.isSearchMode) {
                    waypointEdt.requestFocus();
                } else {
                    vm.selectField(waypointEdt);
                }
            }
        }
        // The row the view model marks active in search mode keeps the search look with padding
        // 26; all other rows get the normal look with padding 10, which undoes the tap state on
        // rebind.
        if (vm.activeTag != null && vm.activeTag.equals(String.valueOf(position)) && vm.isSearchMode) {
            btnBackOnMapWaypoint.setVisibility(View.VISIBLE);
            clearBtnWaypoint.setVisibility(View.VISIBLE);
            removeBtn.setVisibility(View.INVISIBLE);

            if (finalLtr) {
                editTextRunWaypoint.setPadding(Utils.toPixels(context.getResources(), 26), 0, 0, 0);
            } else {
                editTextRunWaypoint.setPadding(0, 0, Utils.toPixels(context.getResources(), 26), 0);
            }
        } else {
            btnBackOnMapWaypoint.setVisibility(View.GONE);
            clearBtnWaypoint.setVisibility(View.INVISIBLE);
            removeBtn.setVisibility(View.VISIBLE);

            if (finalLtr) {
                editTextRunWaypoint.setPadding(Utils.toPixels(context.getResources(), 10), 0, 0, 0);
            } else {
                editTextRunWaypoint.setPadding(0, 0, Utils.toPixels(context.getResources(), 10), 0);
            }
        }

        if (vm.activeTag != null && vm.activeTag.equals(String.valueOf(position))
                && !vm.isSearchMode && waypoint.lat != 0) {
        }
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Positions past the end are clamped to the last index, then the item is walked to its
        // target by adjacent swaps that keep ord equal to index; moving 0 to 2 in [A, B, C] gives
        // [B, C, A] with ords 0, 1, 2.
        if (list == null) return false;
        if (fromPosition >= list.size()) fromPosition = list.size() - 1;
        if (toPosition >= list.size()) toPosition = list.size() - 1;

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Run.Waypoint w1 = list.get(i);
                final Run.Waypoint w2 = list.get(i + 1);
                w2.ord = i;
                w1.ord = i + 1;
                list.set(i, w2);
                list.set(i + 1, w1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Run.Waypoint w1 = list.get(i - 1);
                final Run.Waypoint w2 = list.get(i);
                w2.ord = i-1;
                w1.ord = i;
                list.set(i - 1, w2);
                list.set(i, w1);
            }
        }
        if (waypointsChangeListener != null) waypointsChangeListener.onChange();
        notifyDataSetChanged();
        return true;
    }

    public List<Run.Waypoint> getList() {
        return list;
    }

    public Integer getActiveField() {
        return activeField;
    }

    /**
     * Only stores the index; rows show the new state after the next bind.
     */
    public void setActiveField(Integer activeField) {
        this.activeField = activeField;
    }

    public Run.Waypoint getActiveWaypoint() {
        // Returns null when no field is active or the index is past the end of the list.
        if (activeField != null && list != null && activeField < list.size()) {
            return list.get(activeField);
        } else {
            return null;
        }
    }

    /**
     * Duration is in seconds and minutes are the remainder after whole hours: 3725 gives 1 hour
     * and 2 minutes, shown as "1" + h_text + " 2 " + min_text; under one hour only minutes show,
     * and 0 gives "N/A".
     */
    public String getDurationToHours(long duration) {
        if (duration == 0) {
            return "N/A";
        }
        long durationHour = TimeUnit.SECONDS.toHours(duration);

        long durationInMinutes = TimeUnit.SECONDS.toMinutes(duration) -
                TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(duration));

        if (durationHour == 0) {
            // Numbers use an English locale so the digits stay the same whatever the device locale
            // is.
            return String.format(new Locale("en"), "%d", durationInMinutes) + " " + context.getString(R.string.min_text);
        } else {
            return String.format(new Locale("en"), "%d", durationHour) + context.getString(R.string.h_text) + " " +
                    String.format(new Locale("en"), "%d", durationInMinutes) + " " + context.getString(R.string.min_text);
        }
    }

    public void setList(List<Run.Waypoint> waypoints) {
        // Replaces the list reference itself, so later edits here change the caller's list; no
        // refresh is triggered.
        list = waypoints;
    }

    public void setShowEmptyError(boolean flag) {
        showEmptyError = flag;
    }

    public void setCapturedWaypointsAdapter(CapturedWaypointsAdapter capturedWaypointsAdapter) {
        this.capturedWaypointsAdapter = capturedWaypointsAdapter;
    }

    /**
     * Zeroed coordinates mark the waypoint as empty for checkEmptyWaypoint, the replace button and
     * the empty-field error.
     */
    public void clearWaypointData(Integer activeWaypoint) {
        if (list != null && activeWaypoint != null && activeWaypoint < list.size()) {
            Run.Waypoint waypoint = list.get(activeWaypoint);
            waypoint.lat = 0;
            waypoint.lon = 0;
            waypoint.title = null;
            waypoint.country = null;
            waypoint.state = null;
            notifyDataSetChanged();
        }
    }

    public void setChangedWaypoint(Run.Waypoint currentWaypoint, double latitude, double longitude) {
        // Updates only the first row whose coordinates equal the old waypoint's, requiring every
        // coordinate involved to be nonzero, and copies over the new position and the old
        // waypoint's title.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).lat != 0 && list.get(i).lon != 0 && currentWaypoint.lat != 0
                    && currentWaypoint.lon != 0 && latitude != 0 && longitude != 0
                    && list.get(i).lat == currentWaypoint.lat && list.get(i).lon == currentWaypoint.lon) {
                list.get(i).lat = latitude;
                list.get(i).lon = longitude;
                list.get(i).title = currentWaypoint.title;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stops at the first null waypoint or one with either coordinate 0, turns on the empty-field
     * errors and redraws; true means the route is incomplete.
     */
    public boolean checkEmptyWaypoint() {
        boolean result = false;
        if (list != null) {
            for (Run.Waypoint waypoint : list) {
                if (waypoint == null || waypoint.lat == 0 || waypoint.lon == 0) {
                    setShowEmptyError(true);
                    notifyDataSetChanged();
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    WaypointsChangeListener getWaypointsChangeListener() {
        return waypointsChangeListener;
    }

    public boolean isWaypointCaptured(Run.Waypoint currWaypoint) {
        if (currWaypoint == null || capturedWaypointsAdapter == null || capturedWaypointsAdapter.getFullCapturedList() == null) return false;
        // Matches by the text form of both coordinates, so only exactly equal doubles count as
        // captured.
        String latLon = currWaypoint.lat+","+currWaypoint.lon;
        for (Run.Waypoint wp : capturedWaypointsAdapter.getFullCapturedList()) {
            String wpLatLon = wp.lat+","+wp.lon;
            if (latLon.equals(wpLatLon)) return true;
        }
        return false;
    }
}
