package com.velverio.wolfpack.runs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.stubs.server.GoogleApis;
import com.velverio.stubs.server.Runs;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.user.Auth;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.adapters.RunInListAdapter;
import com.velverio.wolfpack.run.Run;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rides tests' base: calls to the backend as the signed-in rider's other client would make them. */
public abstract class RideTest extends ScreenTest {

    /** POST api/path {"data": data, "token": the signed-in rider's token}. */
    protected static JsonNode api(String path, String data) throws IOException {
        return api(Auth.getInstance().getToken(), path, data);
    }

    /** A rider registered and signed in on another phone: their token. */
    protected static String otherRider(String email) throws IOException {
        register(email, "secret123");
        return call("user/auth", "{\"username\":\"" + email + "\",\"password\":\"secret123\"}").path("result").path("data").path(0).path("token").asText();
    }

    /** POST api/path {"data": data, "token": token}. */
    protected static JsonNode api(String token, String path, String data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + ",\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }

    /** A run planned by the signed-in rider: from (lat, lng) to a point 0.2 degrees north-east, starting in days. */
    protected static int addRun(String name, double lat, double lng, String scope, int days) throws IOException {
        return addRun(Auth.getInstance().getToken(), name, lat, lng, scope, days);
    }

    protected static int addRun(String token, String name, double lat, double lng, String scope, int days) throws IOException {
        long start = System.currentTimeMillis() + days * 86400000L;
        return api(token, "run/add", "{\"name\":\"" + name + "\",\"startingPointLatitude\":" + lat + ",\"startingPointLongitude\":" + lng
                + ",\"startingPointName\":\"Start of " + name + "\",\"endingPointLatitude\":" + (lat + 0.2) + ",\"endingPointLongitude\":" + (lng + 0.2)
                + ",\"endingPointName\":\"End of " + name + "\",\"startDate\":" + start + ",\"endDate\":" + (start + 86400000L) + "," + scope + "}")
                .path("result").path("data").path(0).path("id").asInt();
    }

    /** The runs of the n-th list (from 0) named recycler_view on the screen, as its rows hold them. */
    protected List<String> rows(int n) {
        List<View> lists = new ArrayList<>();
        collect(phone.top().getWindow().getDecorView(), "recycler_view", lists);
        List<String> names = new ArrayList<>();
        for (Run run : ((RunInListAdapter) ((RecyclerView) lists.get(n)).getAdapter()).getItems()) names.add(run.getName());
        return names;
    }

    /** Taps the view child in the row of the run of that name, in whichever run list on the screen shows it. */
    protected void tapRun(String name, String child) {
        List<View> lists = new ArrayList<>();
        collect(phone.top().getWindow().getDecorView(), "recycler_view", lists);
        for (int i = 0; i < lists.size(); i++) {
            if (!(((RecyclerView) lists.get(i)).getAdapter() instanceof RunInListAdapter)) continue;
            List<Run> runs = ((RunInListAdapter) ((RecyclerView) lists.get(i)).getAdapter()).getItems();
            for (int n = 0; n < runs.size(); n++) {
                if (name.equals(runs.get(n).getName())) {
                    tapInRow(i, n, child);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no run " + name + " on the screen");
    }

    /** Lays out the lists named recycler_view, as the phone does with a list it shows or taps; returns them. */
    protected List<View> layOutLists() {
        List<View> lists = new ArrayList<>();
        collect(phone.top().getWindow().getDecorView(), "recycler_view", lists);
        for (View l : lists) {
            l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            l.layout(0, 0, 1080, 4000);
        }
        return lists;
    }

    /** Taps the view child in row n of the list-th list named recycler_view on the screen. */
    protected void tapInRow(int list, int n, String child) {
        RecyclerView l = (RecyclerView) layOutLists().get(list);
        View row = l.findViewHolderForAdapterPosition(n).itemView;
        row.findViewById(row.getResources().getIdentifier(child, "id", row.getContext().getPackageName())).performClick();
        phone.settle();
    }

    /** The newest run of that name on the server. */
    protected static Runs.RunRec runNamed(String name) {
        Runs.RunRec found = null;
        for (int id = 1; id < 100; id++) {
            Runs.RunRec r = server.runs().run(id);
            if (r != null && name.equals(r.fields.path("name").asText())) found = r;
        }
        return found;
    }

    /** On the route planner: picks the start and the destination from the places search and finishes. */
    protected void planRoute(String start, String destination) {
        GoogleApis.place(34.0, -118.6, "Santa Monica", "US", "CA");
        phone.tap("plan_route_button");
        phone.gps(34.0, -118.5);
        for (String[] point : new String[][]{{"run_starting_point", start}, {"run_destination", destination}}) {
            phone.type(point[0], point[1]);
            phone.waitFor(1000);
            phone.item("rv_places", 0);
            phone.tap("btn_confirm");
        }
        phone.tap("btn_confirm");
    }

    private static void collect(View v, String id, List<View> found) {
        try {
            if (v.getId() != View.NO_ID && id.equals(v.getResources().getResourceEntryName(v.getId()))) found.add(v);
        } catch (RuntimeException e) {
            // an id the app made at run time, not a resource
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }
}
