/*
 * Wraps an Android Spinner so that it shows the "value" Spanned of each map in a list, behind a
 * NothingSelectedSpinnerAdapter that occupies position 0. The constructor wires the adapters and
 * fills them. getSelectedValue and setValue convert between spinner positions and list indexes by
 * an offset of one, returning or matching the "key" entry.
 */
package com.velverio.pscinfra.lib.spinner;

import android.content.Context;
import android.text.Spanned;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

public class MyDynamicHtmlSpinner {
	private Spinner sp = null;
	private List<Map<String, Spanned>> data = null;
	private ArrayAdapter<Spanned> adapter;
	private Context context;
	
	public MyDynamicHtmlSpinner(Spinner sp, List<Map<String, Spanned>> data,
			int nothingSelLay, int lay) {
		this.sp = sp;
		this.data = data;
		context = sp.getContext();
		adapter = new ArrayAdapter<Spanned>(context, lay);
        adapter.setDropDownViewResource(
        		android.R.layout.simple_spinner_dropdown_item);
        this.sp.setAdapter(new NothingSelectedSpinnerAdapter(
				adapter, nothingSelLay, context));
        storeData();
	}
	
	/** Stores data for dynamic spinner
	  *  */
	@SuppressWarnings("unchecked")
	public void storeData() {
		if (data == null) return;
		
		// Calling this again appends every item a second time, since the adapter is never cleared.
		for (Map<String, Spanned> item: data)	{
			adapter.add(item.get("value"));
		}
	}
	/** Retrieves the key of selected value
	 * @return String key
	  *  */
	public String getSelectedValue() {
		int ind = sp.getSelectedItemPosition();
		// Position 0 is the nothing-selected row, so position 3 maps to data index 2; 0 or -1
		// yields null.
		if (ind > 0)
			return (data.get(ind-1).get("key")).toString();
			
		return null;
	}
	/** Selects the first item whose key matches the given value
	 * @param val key value to select
	  *  */
	public void setValue(String val) {
		if (data == null) return;
		
		for (int i = 0; i < data.size(); i++) {
			Map<String, Spanned> item = data.get(i);
			String key = item.get("key") == null ? null : item.get("key").toString();
			if (key == null || val == null) continue;
			if (key.compareTo(val) == 0) {
				// The position is shifted by one for the placeholder row, so data index 0 selects
				// position 1.
				sp.setSelection(i+1); 
				return;
			}
		}
	}
	/** Assigns listener for item selected
	  *  */
    public void setOnItemSelectedListener
    	(AdapterView.OnItemSelectedListener listener) {
        sp.setOnItemSelectedListener(listener);
    }
}
