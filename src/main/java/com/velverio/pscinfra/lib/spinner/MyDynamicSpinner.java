package com.velverio.pscinfra.lib.spinner;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

public class MyDynamicSpinner {
	public Spinner sp = null;
	private List<Map<String, String>> data = null;
	private ArrayAdapter<String> adapter;
	private Context context;
	
	public MyDynamicSpinner(Spinner sp, List<Map<String, String>> data, int nothingSelLay, int lay)
	{
		this.sp = sp;
		this.data = data;
		context = sp.getContext();
		adapter = new ArrayAdapter<String>(context, lay);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The wrapper puts a nothing-selected row at position 0, so data item i shows at position
        // i+1. The getSelected methods and setValue rely on this offset.
        this.sp.setAdapter(new NothingSelectedSpinnerAdapter(adapter, nothingSelLay, context));
        storeData();
	}

	/**
	 * Enables or disables the spinner.
	 */
	public void setEnabled(boolean enabled)
	{
		sp.setEnabled(enabled);
	}

	public void setClickable(boolean clickable)
	{
		sp.setClickable(clickable);
	}


	/** Stores data for dynamic spinner
	  *  */
	public void storeData() {
		// With null data, only the nothing-selected row is shown.
		if (data == null) return;

		// Appends without clearing the adapter, so a second call repeats every item.
		for (Map<String, String> item: data)	{
			adapter.add(item.get("value"));
		}
	}
	/** Retrieves the key of selected value
	 * @return String key
	  *  */
	public String getSelectedValue() {
		int ind = sp.getSelectedItemPosition();
		// Position 0 means nothing is selected and returns null. Other positions shift back by one
		// to index data.
		if (ind > 0)
			return (data.get(ind-1).get("key"));

		return null;
	}

	/**
	 * Retrieves the value of the selected item
	 *
	 * @return the selected value, or null if nothing is selected
	 */
	public String getSelectedLabel() {
		int ind = sp.getSelectedItemPosition();
		if (ind > 0) {
			return (data.get(ind - 1).get("value"));
		}
		return null;
	}


	/**
	 * Get the value of the specified field for this item
	 *
	 * @param fieldName name of the field to read
	 * @return the field value, or null if nothing is selected or the field is absent
	 */
	public String getSelectedField(String fieldName)
	{
		int ind = sp.getSelectedItemPosition();
		if (ind > 0) {
			// Null covers three cases: no selection, an absent field, and a field stored as null.
			if (data.get(ind - 1).containsKey(fieldName))
			{
				return (data.get(ind - 1).get(fieldName));
			}
		}
		return null;
	}


	/** Selects the first item whose key matches the given value
	 * @param val key value to select
	  *  */
	public void setValue(String val) {
		if (data == null) return;
		
		for (int i = 0; i < data.size(); i++) {
			Map<String, String> item = data.get(i);
			String key = item.get("key");
			// Items without a key are skipped. A null val matches nothing and keeps the current
			// selection.
			if (key == null || val == null) continue;
			if (key.compareTo(val) == 0) {
				// The first matching key wins if keys repeat.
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
