/*
 * Backs a community screen with two buttons. Their listeners ask the hosting RunsListActivity to
 * switch its community tab: index 3 for public runs, 2 for the run library. Labels come from
 * string resources looked up through the fragment's activity.
 */
package com.velverio.wolfpack.vm;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunsListActivity;

public class RunsCommunityViewModel extends TemplateViewModel {
    public String txtRunLibrary;
    public String txtPublicRuns;
    public String txtRunLibraryDescription;
    public String txtPublicRunsDescription;

    public RunsCommunityViewModel(Fragment fragment) {
        // The fragment must be attached, since its activity becomes the context for every string
        // lookup.
        super(fragment.getActivity());

        setStrings();
    }

    private void setStrings(){
        // Public fields for data binding, set once here.
        txtRunLibrary = context.getString(R.string.resources_screen_run_library_btn_text);
        txtPublicRuns = context.getString(R.string.resources_screen_public_runs_btn_text);

        txtRunLibraryDescription = context.getString(R.string.resources_screen_run_library_description_text);
        txtPublicRunsDescription = context.getString(R.string.resources_screen_public_runs_description_text);
    }

    public View.OnClickListener getPublicRunsClick(){
        // With a context that is not a RunsListActivity the click does nothing.
        return view -> {
            // Switch community tab
            if(context instanceof RunsListActivity) {
                ((RunsListActivity) context).changeCommunityTab(3);
            }
        };

    }

    public View.OnClickListener getRunLibraryClick(){
        return view -> {
            // Switch community tab
            if(context instanceof RunsListActivity) {
                ((RunsListActivity) context).changeCommunityTab(2);
            }
        };
    }

    /**
     * A binding that goes through this getter gets runs_community_button_library, not the resource
     * that setStrings stores in the txtRunLibrary field.
     */
    @Bindable
    public String getTxtRunLibrary(){
        return context.getString(R.string.runs_community_button_library);
    }

    @Bindable
    public String getTxtPublicRuns(){
        return context.getString(R.string.resources_screen_public_runs_btn_text);
    }
}
