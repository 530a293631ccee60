/*
 * Shows a library run's name in a list and opens RunLibraryDetailsActivity with that run as JSON
 * when the row is tapped.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.activities.RunLibraryDetailsActivity;
import com.velverio.wolfpack.run.Run;

public class RunLibraryInListViewModel extends ItemViewModel<Run> {

    private Run run;

    @Override
    public void setItem(Run run) {
        this.run = run;
    }

    @Bindable
    public CharSequence getRunName() {
        // Returns an empty string both for a missing run and for a null or empty name.
        return (run != null && !TextUtils.isEmpty(run.getName())) ? run.getName() : "";
    }

    public View.OnClickListener getRowClick() {
        return view -> {
            Context context = view.getContext();
            Intent intent = new Intent(context, RunLibraryDetailsActivity.class);
            if(run != null) {
                // The id is cleared on the held Run object itself before it is serialized, so the
                // details screen gets the run without an id, and this row's run keeps a null id
                // afterwards.
                run.setId(null);
                intent.putExtra("runObject", Run.toJson(run));
            }

            context.startActivity(intent);
        };
    }

}
