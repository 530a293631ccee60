/*
 * Shows place suggestions held in an org.json JSONArray as one text row per object, displaying the
 * object's "description". Tapping a row passes that object's "place_id" and description to a
 * PlacesListener. setList swaps the array without notifying the RecyclerView, while clearData
 * empties it and does notify.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.listeners.PlacesListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.ViewHolder> {

    private JSONArray list;
    private PlacesListener listener;

    public PlacesAdapter(Context context, PlacesListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.row_places, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // A missing key or a non-object entry throws JSONException, which is only printed, so
            // the row keeps whatever text and listener it had.
            JSONObject place = list.getJSONObject(position);

            TextView txt = holder.itemView.findViewById(R.id.txt_places_item_title);

            String place_id = place.getString("place_id");
            String description = place.getString("description");

            txt.setText(description);

            holder.itemView.setOnClickListener(v -> {
                if (place_id != null) {
                    listener.onPlaceSelected(place_id, description);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Before any setList the array is null, and the list reports zero rows.
        return list != null ? list.length() : 0;
    }

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }

    public void clearData() {
        list = new JSONArray();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView never reuses one position's row
        // view for another position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
