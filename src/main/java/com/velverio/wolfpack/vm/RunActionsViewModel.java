/*
 * Backs the run-actions screen: it adds back and View map header buttons, holds a Run parsed from
 * JSON by loadDetails, and lists its points with the start first and the destination last. Taps on
 * the start, a waypoint or the destination open the map activity with the run as JSON and a
 * direction topic, then finish this activity when the context is one. Logged-in non-premium users
 * get a premium popup for waypoint navigation, and a run-limit dialog for the destination when the
 * quota check fails. A run with waypoints shows a chooser dialog before the destination.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.pscinfra.lib.spinner.MyDynamicHtmlSpinner;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.activities.RunRouteActivity;
import com.velverio.wolfpack.adapters.RunActionsListAdapter;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.databinding.ContentRunActionsBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.WaypointInList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RunActionsViewModel is used to set onClick and run actions for UI and bind them in {@link ContentRunActionsBinding} object
 */
public class RunActionsViewModel extends TemplateViewModel {
	private final String weatherUrl = "https://darksky.net/forecast/{LOCATION}";

	public String txtStartingPoint;
	public String txtDestinationPoint;
	public String txtGoto;
	public String txtChooseLocation;
	
	private RunActionsListAdapter adapter;
	private TemplateViewModel self;
	private ContentRunActionsBinding binding;

	private Run run;
	private TextView btnViewMap;
	private BroadcastReceiver myLocationReceiver = null;

	public RunActionsViewModel(Context context, ContentRunActionsBinding binding) {
		super(context);
		self = this;
		this.binding = binding;
		addActionButtons();
		setStrings();
	}

	/**
	 * Draw header buttons
	 */
	private void addActionButtons() {
		addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
		btnViewMap = addRightActionButton("View map",onGotoRouteClick());
		btnViewMap.setId(R.id.btn_save);
	}

	/**
	 * Assign string values to public static strings
	 */
	private void setStrings() {
		txtStartingPoint = context.getString(R.string.start_a_run_starting_point_section_title);
		txtDestinationPoint = context.getString(R.string.start_a_run_destination_section_title);
		txtGoto = context.getString(R.string.start_a_run_screen_go_to_text);
		txtChooseLocation = context.getString(R.string.start_run_choose_location_text);
	}

	/**
	 * (Re)load run view
	 */
	public void loadDetails(String runJson) {
		// Every click handler and bound getter reads this field, and initListView uses it without
		// a null check, so this must run first.
		run =  Run.fromJson(runJson);
	}

	/**
	 * Returns true if show waypoints arrow properties
	 */
	@Bindable
	public boolean isWaypointsArrowVisible() {
		// True only when a run is loaded and it has at least one waypoint.
		return (run!=null && run.getWaypoints()!=null && run.getWaypoints().length>0);
	}

	/**
	 * Initialize recycler list view for waypoints
	 */
	public void initListView() {
		// Start and end are wrapped as extra Waypoint entries; the two boolean flags mark the
		// start and the end rows. A run with 2 waypoints gives 4 rows: start, both waypoints,
		// destination.
		Run.Waypoint wp = new Run.Waypoint();
		wp.title = run.getStartingPointName();
		wp.lat = run.getStartingPointLatitude();
		wp.lon = run.getStartingPointLongitude();
		WaypointInList startingPoint = new WaypointInList(wp,true,false);
		wp = new Run.Waypoint();
		wp.title = run.getEndingPointName();
		wp.lat = run.getEndingPointLatitude();
		wp.lon = run.getEndingPointLongitude();
		WaypointInList endingPoint = new WaypointInList(wp,false,true);

		ArrayList<WaypointInList> waypoints = new ArrayList<>();
		waypoints.add(startingPoint);
		// Waypoints keep the run's own order between the start and end rows.
		for (Run.Waypoint w: run.getWaypoints()) {
			waypoints.add(new WaypointInList(w,false,false));
		}
		waypoints.add(endingPoint);

		adapter =  new RunActionsListAdapter(waypoints,this.context);
		binding.recyclerHappyView.setLayoutManager(new LinearLayoutManager(this.context));
		binding.recyclerHappyView.setAdapter(adapter);
		adapter.setItems(waypoints);
	}

	/**
	 * Click on starting point
	 */
	public void onGotoStartingPointClick() {
		// The analytics event is sent on every tap, even before a run is loaded.
		sendEventToAnalytics("Interface", "Btn_StartingPoint");
		if (run != null) {
			Intent i = new Intent(context, RunMapActivity.class);
			// The run goes as its id and as full JSON, with a direction that sends the map to the
			// starting point.
			i.putExtra("runId",run.getId());
			i.putExtra("runObject",Run.toJson(run));
			i.putExtra("direction",RunTopic.GOTO_STARTING_POINT);
			context.startActivity(i);

			if (context instanceof Activity) {
				((Activity)context).finish();
			}
		}
	}

	/**
	 * Click on waypoint point
	 * @param waypoint
	 */
	public void onGotoWaypointPointClick(Run.Waypoint waypoint) {
		sendEventToAnalytics("Interface", "Btn_Waypoint");
		if (run != null) {
			Intent i = new Intent(context, RunMapActivity.class);
			i.putExtra("runId",run.getId());
			// Only logged-in non-premium users are stopped; a user who is not logged in goes
			// straight to the map for the waypoint.
			if (Auth.getInstance().isLogged()) {
				if (!Auth.getInstance().getUser().userPremium()) {
					Payment.getInstance().premiumUserPopup(context,context.getString(R.string.start_run_navigate_to_waypoint_error_text),  "NavigateToWaypoint", "ReviewPremium_NavWaypoint");
					return;
				}
			}
			// The waypoint is read only here, after the premium check has passed.
			i.putExtra("waypointId",waypoint.id);
			i.putExtra("runObject",Run.toJson(run));
			i.putExtra("direction",RunTopic.GOTO_DESTINATION);
			context.startActivity(i);

			if (context instanceof Activity) {
				((Activity)context).finish();
			}
		}
	}
	/**
	 * Click on destination point
	 */
	public void onGotoDestinationClick() {
		sendEventToAnalytics("Interface", "Btn_Destination");
		if (run != null) {

			if (Auth.getInstance().isLogged()) {
				if (!Auth.getInstance().getUser().userPremium()) { //Not premium - check limits
					if (Payment.getInstance().getRunsLimit()==0) {//Limit exceeded
						// Blocks when the run has no quota or its quota is a multiple of the
						// entries limit; with limit 3, a quota of 6 or 0 shows the dialog and 7
						// goes on. The nonzero check keeps the modulo from dividing by zero.
						if (run.getQuota()==null || (run.getQuota()!=null && Payment.getInstance().getRunEntriesLimit()!=0 &&run.getQuota() % Payment.getInstance().getRunEntriesLimit() ==0)) {
							drawRunsOutOfLimitDialog();
							return;
						}
					}
				}
			}

			// A run with waypoints lets the user pick a target in a dialog; otherwise the map
			// opens straight at the destination.
			if (run.getWaypoints()!=null && run.getWaypoints().length>0) {
				drawWaypointsChooser();
			} else {
				Intent i = new Intent(context, RunMapActivity.class);
				i.putExtra("runId", run.getId());
				i.putExtra("runObject", Run.toJson(run));
				i.putExtra("direction", RunTopic.GOTO_DESTINATION);
				context.startActivity(i);

				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		}
	}

	public View.OnClickListener onBackButtonClick() {
		return view -> {
			// Back finishes only when hosted by an Activity; any other context leaves the tap with
			// no effect.
			if (context instanceof Activity) {
				((Activity)context).finish();
			}
		};
	}

	/**
	 * OnClick callback function on Map button
	 */
	private View.OnClickListener onGotoRouteClick() {
		return view -> {
			// Does nothing until a run is loaded; unlike the point handlers it starts the route
			// screen without finishing this one.
			if (run==null) return;
			Intent i = new Intent(context, RunRouteActivity.class);
			i.putExtra("runId",run.getId());
			i.putExtra("runObject",Run.toJson(run));
			context.startActivity(i);
		};
	}

	/**
	 * OnClick callback for the starting point weather button
	 */
	public View.OnClickListener onStartingWeatherButtonClick() {
		return view -> {
			sendEventToAnalytics("Interface", "Btn_WeatherStart");
			// 1 selects the starting point; the destination handler passes 2.
			redirectToWeather(1);

		};
	}

	public View.OnClickListener onDestinationWeatherButtonClick() {
		return view -> {
			sendEventToAnalytics("Interface", "Btn_WeatherDest");
			redirectToWeather(2);

		};
	}

	/**
	 * Weather redirect, currently does nothing
	 */
	private void redirectToWeather(int direction) {
	}

	private void drawWaypointsChooser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the dialog supplies the container through setView.
		View v = inflater.inflate(R.layout.block_waypoints_chooser,null,false);

		Spinner sp = v.findViewById(R.id.waypoint_chooser);

		List<Map<String,Spanned>> data = new ArrayList<>();

		if (run!=null && run.getWaypoints()!=null) {
			for (Run.Waypoint w : run.getWaypoints()) {
				// Each option is keyed by the waypoint id as text and labelled with the "to"
				// string, a bold coloured letter from ordLetter (empty when it is null) and the
				// title.
				String prefix = w.ordLetter != null ? Run.getWaypointLetter(w.ordLetter) : "";
				String waypointName = context.getString(R.string.run_waypoints_shortcut_to) + " <font color=#CB3547><b>"+prefix+"</b></font> "+w.title;
				Map<String, Spanned> m = new HashMap<>();
				m.put("key", MyString.fromHtml(String.valueOf(w.id)));
				m.put("value", MyString.fromHtml(waypointName));
				data.add(m);
			}

			// A final option keyed "dest" stands for the end point; setValue below preselects it.
			Map<String, Spanned> m = new HashMap<>();
			m.put("key",MyString.fromHtml("dest"));
			m.put("value",MyString.fromHtml("<font color=#CB3547><b>"+context.getString(R.string.preview_route_map_screen_destination_point_text)+"</b></font> "+run.getEndingPointName()));
			data.add(m);
		}

		MyDynamicHtmlSpinner spinnerContent = new MyDynamicHtmlSpinner(sp, data, R.layout.spinner_placeholder_waypoint,R.layout.spinner_row);
		spinnerContent.setValue("dest");

		builder.setView(v);
		builder.setPositiveButton(context.getString(R.string.run_details_run_btn_text), (dialog, which) -> {
			dialog.dismiss();

			Intent i = new Intent(context, RunMapActivity.class);
			i.putExtra("runId",run.getId());
			String waypointIdString = spinnerContent.getSelectedValue();
			// Only a numeric key other than "dest" counts as a waypoint, so "12" sends waypointId
			// 12. "dest" and any non-numeric key open the map at the destination with no
			// waypointId.
			if (waypointIdString!=null && waypointIdString.compareTo("dest")!=0 && TextUtils.isDigitsOnly(waypointIdString)) {
				// The check runs after the dialog is dismissed; returning leaves this activity
				// open with the premium popup.
				if (Auth.getInstance().isLogged()) {
					if (!Auth.getInstance().getUser().userPremium()) {
						Payment.getInstance().premiumUserPopup(context,context.getString(R.string.start_run_navigate_to_waypoint_error_text), "NavigateToWaypoint", "ReviewPremium_NavWaypoint");
						return;
					}
				}
				i.putExtra("waypointId", Integer.parseInt(waypointIdString));
			}
			i.putExtra("runObject",Run.toJson(run));
			i.putExtra("direction",RunTopic.GOTO_DESTINATION);
			context.startActivity(i);

			if (context instanceof Activity) {
				((Activity)context).finish();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void drawRunsOutOfLimitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		// Without an Activity context no dialog is built, so the destination tap has no visible
		// effect.
		if (context instanceof Activity) {
			LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
			// This local binding is for the dialog only and shadows the screen's binding field.
			BlockRunsOutOfLimitBinding binding = DataBindingUtil.inflate(inflater,R.layout.block_runs_out_of_limit,null,false);
			builder.setView(binding.getRoot());
			String s = context.getString(R.string.run_limit_popup_invite);
			// The [[FREE_RUNS_CNT]] placeholder in the resource text is replaced with the
			// bonus-runs count.
			s = s.replace("[[FREE_RUNS_CNT]]",""+Payment.getInstance().getRunsBonusCnt());
			binding.inviteLabel.setText(s);

			// The dialog is created before the listeners so both rows can dismiss it; each row
			// tags its intent with buttonValue RunLimit.
			AlertDialog dialog = builder.create();
			binding.paymentRow.setOnClickListener(view -> {
				dialog.dismiss();
				Intent i = new Intent (context, PaymentSplashActivity.class);
				i.putExtra("buttonValue", "RunLimit");
				context.startActivity(i);
			});
			binding.inviteRow.setOnClickListener(view -> {
				dialog.dismiss();

				Intent intent = new Intent(context, PacksListActivity.class);
				intent.putExtra("extraRides",true);
				intent.putExtra("buttonValue","RunLimit");
				context.startActivity(intent);
			});
			dialog.show();
		}
	}

	@Bindable
	public String getRunStartingPointName() {
		// Returns an empty string until a run is loaded, so the binding never receives null from
		// here.
		return (run!=null)?run.getStartingPointName():"";
	}

	@Bindable
	public String getRunDestinationName() {
		return (run!=null)?run.getEndingPointName():"";
	}
}
