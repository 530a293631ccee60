/*
 * Binds a run to a row in a pack's information list and opens RunDetailsActivity with the run's id
 * and JSON when the row is tapped. setItem only stores the run and sends no change notification,
 * so the bound values show the run held when the binding reads them.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.run.Run;

public class RunInPackInfoViewModel extends ItemViewModel<Run> {

    private Run run;

    public RunInPackInfoViewModel() {

    }

    @Override
    public void setItem(Run run) {
        this.run = run;
    }

    public View.OnClickListener getViewClick() {
        return view -> {
            Context context = view.getContext();
            Intent intent = new Intent(context, RunDetailsActivity.class);
            intent.putExtra("runId", run.getId());
            intent.putExtra("runObject", Run.toJson(run));
            context.startActivity(intent);
        };
    }

    @Bindable
    public String getPackName() {
        return run.getPackName() != null ? run.getPackName() : "";
    }

    @Bindable
    public String getRunDescription(){
        return run.getName();
    }

    @Bindable
    public String getRunCountry(){
        // A run with a pack object uses that pack's name, and otherwise falls back to the plain
        // packName field, which may be null.
        return run.getPack() == null ? run.getPackName() : run.getPack().getName();
    }

    @Bindable
    public String getRunUsersCnt(){
        // A missing guest total is shown as "0" instead of "null".
        return String.valueOf((run.getRunTotalGuests() != null ? run.getRunTotalGuests() : 0));
    }
}
