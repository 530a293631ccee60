/*
 * Presents a library run's details: its name, country, distance, start and destination, and a
 * tappable row for each waypoint. The constructor resolves the label strings and then adds the
 * back and "plan this run" action buttons. loadDetails parses the run JSON, sets the title, and
 * inflates one row per waypoint. The click listeners open RunPointActivity, RunRouteActivity or
 * RunManagementActivity with run data in intent extras. The bindable getters return empty strings
 * until a run is loaded.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunPointActivity;
import com.velverio.wolfpack.activities.RunRouteActivity;
import com.velverio.wolfpack.databinding.ContentRunLibraryDetailsBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.run.Run;

public class RunLibraryDetailsViewModel extends TemplateViewModel {

    private ContentRunLibraryDetailsBinding binding;

    private Run run;

    /**
     * Right action button created at runtime, given a fixed view id after it is added.
     */
    private TextView planRunBtn;

    /**
     * Must be set before addActionButtons, because it becomes the plan button's text.
     */
    private String txtPlanRun;

    /**
     * Label texts are resolved once in setStrings from the context held by the base class.
     */
    public String txtDestinationLabel;

    public String txtWayPointsLabel;

    public String txtStartingPointLabel;

    public String txtViewRouteMap;

    public RunLibraryDetailsViewModel(Context context, ContentRunLibraryDetailsBinding binding) {
        super(context);

        this.binding = binding;

        // Runs before addActionButtons so that txtPlanRun is no longer null when the plan button
        // is created.
        setStrings();

        addActionButtons();
    }

    private void setStrings() {
        txtPlanRun = context.getString(R.string.run_details_plan_run_btn_text);

        txtDestinationLabel = context.getString(R.string.run_library_details_destination_text);

        txtWayPointsLabel = context.getString(R.string.runs_library_waypoints_label);

        txtStartingPointLabel = context.getString(R.string.run_library_details_starting_point_text);

        txtViewRouteMap = context.getString(R.string.run_library_details_view_map_btn_text);
    }

    private void addActionButtons() {
        // add back button
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());

        // add button to plan the run
        planRunBtn = addRightActionButton(txtPlanRun, getPlanThisRunClick());

        planRunBtn.setId(R.id.plan_route_button);
    }

    /**
     * An unparsable or null run leaves the screen without a title and without waypoint rows.
     */
    public void loadDetails(String jsonData) {
        // load run object
        this.run = Run.fromJson(jsonData);

        if(this.run == null) {
            return;
        }

        // add top block with name of the run
        setTitle(run.getName());

        // show waypoints if they exist
        if(this.run.getWaypoints() != null && this.run.getWaypoints().length > 0) {
            // show waypoint list block
            binding.waypointsBlock.setVisibility(View.VISIBLE);

            // create waypoints list out of array
            for(Run.Waypoint waypoint : this.run.getWaypoints()) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
                // Inflated without a parent and then appended to waypointsList below, one row per
                // waypoint.
                View invalueView = inflater.inflate(R.layout.row_waypoint_text,null);
                TextView txtPoint = invalueView.findViewById(R.id.waypoint_field);

                // add waypoint letter and name
                String pointLetter = (waypoint.ordLetter != null ? Run.getWaypointLetter(waypoint.ordLetter) : "");

                // HTML renders the letter bold in a red tone, followed by the plain title; for
                // example, letter B and title Bridge appear as a bold B, then Bridge.
                txtPoint.setText(MyString.fromHtml("<font color=#CB3547><b>" + pointLetter + "</b></font> " + waypoint.title));

                // add a point to the list
                binding.waypointsList.addView(invalueView);

                invalueView.setClickable(true);

                final String pointLabel = pointLetter;

                // Each row's listener captures its own waypoint and label, so a tap opens the
                // point screen for that waypoint's coordinates.
                invalueView.setOnClickListener(view -> {
                    // goto waypoint screen
                    if(run != null) {

                        Intent intent = new Intent(context, RunPointActivity.class);

                        intent.putExtra("pointLabel", pointLabel);
                        intent.putExtra("pointName", waypoint.title);
                        intent.putExtra("screenTitle", run.getName());
                        intent.putExtra("latitude", waypoint.lat);
                        intent.putExtra("longitude", waypoint.lon);

                        context.startActivity(intent);

                    }
                });
            }
        }
    }

    public View.OnClickListener onBackButtonClick() {
        return v -> {
            if(context instanceof Activity) {
                Activity activity = (Activity) context;

                activity.onBackPressed();
            }

        };
    }

    /**
     * The start and destination use the same point screen as the waypoints, but with fixed labels
     * from resources instead of letters.
     */
    public View.OnClickListener onStartingLocationClick() {
        return v -> {
            if(run != null) {
                // goto a pointScreen

                Intent intent = new Intent(context, RunPointActivity.class);

                intent.putExtra("pointLabel", context.getString(R.string.run_route_start));
                intent.putExtra("pointName", run.getStartingPointName());
                intent.putExtra("screenTitle", run.getName());
                intent.putExtra("latitude", run.getStartingPointLatitude());
                intent.putExtra("longitude", run.getStartingPointLongitude());

                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener onDestinationClick() {
        return v -> {
            if(run != null) {
                // goto destination point screen

                Intent intent = new Intent(context, RunPointActivity.class);

                intent.putExtra("pointLabel", context.getString(R.string.run_route_destination));
                intent.putExtra("pointName", run.getEndingPointName());
                intent.putExtra("screenTitle", run.getName());
                intent.putExtra("latitude", run.getEndingPointLatitude());
                intent.putExtra("longitude", run.getEndingPointLongitude());

                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener onGotoRouteClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(run == null) {
                    return;
                }

                // goto run library route screen
                Intent intent = new Intent(context, RunRouteActivity.class);

                // The whole run is passed on as JSON, so the route screen does not need to fetch
                // it again.
                intent.putExtra("runObject", Run.toJson(run));

                context.startActivity(intent);

            }
        };
    }

    public View.OnClickListener getPlanThisRunClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context to start RunManagementActivity.
                Context context = v.getContext();

                Intent runIntent = new Intent(context, RunManagementActivity.class);

                // pass run details as json
                runIntent.putExtra("duplicateRun", Run.toJson(run));

                runIntent.putExtra("runLibrary", true);

                context.startActivity(runIntent);
            }
        };
    }

    @Bindable
    public CharSequence getRunName() {
        // Wraps the name in bold tags; a missing run or name gives an empty bold string.
        return MyString.fromHtml("<b>" + (run == null || run.getName() == null?"":run.getName()) + "</b>");
    }

    @Bindable
    public CharSequence getRunCountry() {
        return (run == null?"":run.getStartCountry());
    }

    @Bindable
    public String getRunDistance() {
        // The distance is formatted by MyUnits; before a run is loaded, an empty string is
        // returned.
        return (run == null?"":MyUnits.getDistanceStr(context, run.getDistance().doubleValue(), false));
    }

    @Bindable
    public String getStartingPointName() {
        if(run == null) {
            return "";
        }

        return run.getStartingPointName();
    }

    @Bindable
    public String getEndingPointName() {
        if(run == null) {
            return "";
        }

        return run.getEndingPointName();
    }
}
