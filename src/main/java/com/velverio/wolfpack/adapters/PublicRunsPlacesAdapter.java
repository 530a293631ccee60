/*
 * Shows place suggestions held in a JSONArray, one title per row, and reports the tapped place's
 * "place_id" and "description" to a PlacesListener. The array is read only at bind time and
 * counted by getItemCount.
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

public class PublicRunsPlacesAdapter extends RecyclerView.Adapter<PublicRunsPlacesAdapter.ViewHolder> {


    /**
     * Each element must be a JSON object with "place_id" and "description" strings; a null array
     * counts as empty.
     */
    private JSONArray list;
    private PlacesListener listener;

    public PublicRunsPlacesAdapter(Context context, PlacesListener listener)
    {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PublicRunsPlacesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        LayoutInflater vi = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(vi.inflate(R.layout.row_public_places, parent, false));

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A missing key throws JSONException, which is printed and leaves the row as inflated,
        // with no title or click handler.
        try {
            JSONObject item = list.getJSONObject(position);
            TextView title = holder.itemView.findViewById(R.id.txt_places_item_title);
            String words = item.getString("place_id");
            String nm = item.getString("description");
            title.setText(nm);
            // The listener gets the place id first and the description second.
            holder.itemView.setOnClickListener(v -> {
                if (words != null)
                {
                    listener.onPlaceSelected(words, nm);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list != null ? list.length() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public JSONArray getList() {
        return list;
    }

    /**
     * Replaces the array without notifying, so callers must refresh the adapter after calling it;
     * clearData does both.
     */
    public void setList(JSONArray list) {
        this.list = list;
    }

    public void clearData() {
        this.list = new JSONArray();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position as view type means row views are never shared between positions.
        return position;
    }


}
