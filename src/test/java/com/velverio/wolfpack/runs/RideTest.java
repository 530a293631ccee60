package com.velverio.wolfpack.runs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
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
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + ",\"token\":\"" + Auth.getInstance().getToken() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }

    /** A run planned by the signed-in rider: from (lat, lng) to a point 0.2 degrees north-east, starting in days. */
    protected static int addRun(String name, double lat, double lng, String scope, int days) throws IOException {
        long start = System.currentTimeMillis() + days * 86400000L;
        return api("run/add", "{\"name\":\"" + name + "\",\"startingPointLatitude\":" + lat + ",\"startingPointLongitude\":" + lng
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

    /** Row n of the first list named recycler_view, laid out as the phone lays out a list it taps. */
    protected View row(int n) {
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private static void collect(View v, String id, List<View> found) {
        if (v.getId() != View.NO_ID && id.equals(v.getResources().getResourceEntryName(v.getId()))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }
}
