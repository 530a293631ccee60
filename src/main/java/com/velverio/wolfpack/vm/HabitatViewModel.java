/*
 * Shows a list of habitats in a RecyclerView, fetched from the server when online and read from a
 * local cache otherwise. The constructor does not call getData, so its owner must call it after
 * construction. A successful reply is both rendered by fillView and stored by saveData. The
 * offline path replays that stored reply through the same fillView.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.HabitatsRecyclerAdapter;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityHabitatBinding;
import com.velverio.wolfpack.habitat.HabitatList;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HabitatViewModel extends TemplateViewModel{
    private Context context;
    private ActivityHabitatBinding binding;
    private HabitatsRecyclerAdapter adapter;

    public String txtHabitatDescription;

    public HabitatViewModel(Context context, ActivityHabitatBinding binding) {
        super(context);

        this.context = context;
        this.binding = binding;

        adapter = new HabitatsRecyclerAdapter(context);

        addActionButtons();
        setStrings();
    }

    private void setStrings() {
        txtHabitatDescription = context.getString(R.string.txt_habitat_description);
    }

    public void getData() {
        ResponseHandler handler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if(response.succeed()){
                fillView(response);
                saveData(responseStr);
            }
        };
        // Online, the reply arrives through the handler. A failed reply is ignored, which leaves
        // the list as it was and the cache untouched.
        if(MyServerParams.getInstance().hasInternet()) {
            String api = "v1/digital-marketing";
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("access_token", Auth.getInstance().getToken());
            MyServerParams.getConnection().getRequest(context, api, null, headers, handler);
        }
        else{
            // Offline, this reads the last reply that saveData wrote, from the same preference
            // file and key. If nothing was ever saved, the view stays empty.
            SharedPreferences prefs = context.getSharedPreferences("HabitatData", Context.MODE_PRIVATE);
            String habitatsResponse = prefs.getString("habitat_data", null);
            if(habitatsResponse != null) {
                fillView(new MyResponse(habitatsResponse));
            }
        }
    }

    /**
     * Keeps only the latest raw reply string, replacing any earlier one.
     */
    private void saveData(String responseStr) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HabitatData", Context.MODE_PRIVATE).edit();
        editor.remove("habitat_data").apply();
        editor.putString("habitat_data", responseStr);
        editor.apply();

    }

    /**
     * Parses the reply's data array into a HabitatList with Jackson. On a parse error it prints
     * the trace and returns before touching the RecyclerView, so earlier contents remain. The
     * adapter and a vertical LinearLayoutManager are attached on every call, and the items are the
     * parsed array wrapped by Arrays.asList.
     */
    private void fillView(MyResponse response) {
        ObjectMapper om = new ObjectMapper();
        HabitatList result = null;
        try {
            result = om.readValue(response.getDataArrayStr(), HabitatList.class);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        RecyclerView rvHabitats = binding.rvHabitats;
        rvHabitats.setAdapter(adapter);
        rvHabitats.setLayoutManager(new LinearLayoutManager(context));

        adapter.setItems(Arrays.asList(result.getData()));
    }

    public void addActionButtons() {
        this.addLeftActionButton(R.drawable.ic_back_blue, this.onBackButtonClick());
    }

    /**
     * The back arrow finishes the screen only when the context is an Activity.
     */
    private View.OnClickListener onBackButtonClick() {
        return v -> {
            if(context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

}
