/*
 * Shows options for one run. onCreate binds a RunActionsViewModel and stops if the view model
 * redirects a logged-out user. Otherwise the view model parses the run JSON from the runObject
 * extra and sets up its list before the bindings, title and analytics event. A
 * RunActionsRecyclerViewModel is created last, and back simply finishes the activity.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunActionsBinding;
import com.velverio.wolfpack.vm.RunActionsViewModel;
import com.velverio.wolfpack.vm.lists.RunActionsRecyclerViewModel;

public class RunActionsActivity extends StandardActivity {

  private RunActionsRecyclerViewModel rvm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ContentRunActionsBinding binding =
        DataBindingUtil.inflate(
            getLayoutInflater(), R.layout.content_run_actions, null, false);
    setContentView(binding.getRoot());
    vm = new RunActionsViewModel( this, binding );
    if( vm.redirectIfNotLogged() ) {
      return;
    }

    // load the run object passed in the intent
    String runObjectJson = getIntent().getStringExtra( "runObject" );
    ((RunActionsViewModel) vm).loadDetails( runObjectJson );
    ((RunActionsViewModel) vm).initListView();

    // The view model is filled by loadDetails and initListView before it is bound here.
    mBinding.setData( vm );
    binding.setData( (RunActionsViewModel) vm );
    vm.setTitle( getString( R.string.run_options_title ) );
    // No setRecycler call binds it to the layout; it receives the binding through its constructor
    // instead.
    rvm = new RunActionsRecyclerViewModel(this, binding);

    // - post-load logic -
    vm.sendToAnalytics( "__RunStartOptionsScreen" );

  }

  @Override
  public void onBackPressed() {
    // finish without super.onBackPressed closes only this screen, returning to whatever started
    // it.
    this.finish();
  }

}
