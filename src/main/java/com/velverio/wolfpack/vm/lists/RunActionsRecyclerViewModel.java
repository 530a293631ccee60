/*
 * Recycler view model for run actions whose shown members keep no state: the constructor ignores
 * its arguments, createLayoutManager and getAdapter return null, and setItems discards the array
 * it receives.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.adapters.RunActionsListAdapter;
import com.velverio.wolfpack.databinding.ContentRunActionsBinding;
import com.velverio.wolfpack.run.WaypointInList;

public class RunActionsRecyclerViewModel extends RecyclerViewViewModel{
	private Context context;
	private Context baseContext;
	private RunActionsListAdapter adapter;
	private ContentRunActionsBinding binding;

	public RunActionsRecyclerViewModel(Context context, ContentRunActionsBinding binding) {
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return null;
	}

	@Override
	protected RecyclerViewAdapter getAdapter() {
		return null;
	}

	public void setItems(WaypointInList[] lists){
	}

}
