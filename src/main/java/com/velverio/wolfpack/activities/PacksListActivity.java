/*
 * Shows the user's packs. onCreate binds a PacksListViewModel for the screen and a
 * PacksRecyclerViewModel for the list, then shows toasts or a popup chosen by flags in the intent.
 * The list is reloaded and its receivers registered from onResume, onNewIntent or
 * onActivityResult. Android calls the last two before onResume, so the newIntent and showingResult
 * flags stop onResume from loading a second time. onPause unregisters the receivers and clears the
 * chat listener that onResume installs.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.databinding.ContentPacksListBinding;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.vm.PacksListViewModel;
import com.velverio.wolfpack.vm.lists.PacksRecyclerViewModel;

public class PacksListActivity extends StandardActivity {

    /**
     * Help page name passed to HelpUtils to draw this screen's help button.
     */
    public static final String PACKS_HTML = "packs.html";

    private PacksRecyclerViewModel rvm;
    /**
     * Set by onNewIntent and cleared by the next onResume, so that resume skips its own reload
     * exactly once.
     */
    private boolean newIntent = false;
    /**
     * Set by onActivityResult for each result it handles, and cleared by onResume in the same way
     * as newIntent.
     */
    private boolean showingResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );

        ContentPacksListBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_packs_list, null, false );
        setContentView( binding.getRoot() );
        vm = new PacksListViewModel(this, binding );
        if( vm.redirectIfNotLogged() ) {
            return;
        }

        // Only a launch from a push notification (a non-zero pushNotificationId) is checked for
        // finished onboarding; a normal launch skips that redirect.
        if ( ( getIntent().getIntExtra( "pushNotificationId", 0 ) != 0 ) &&
                ( vm.redirectIfNotHasPassedOnboarding() ) ) {
            return;
        }

        mBinding.setData( vm );
        binding.setData( (PacksListViewModel) vm );
        vm.setTitle( getString( R.string.pack_list_title) );

        rvm = new PacksRecyclerViewModel(this, binding );
        binding.setRecycler( rvm );

        toastResult( getIntent() );

        // - post-load logic -
        vm.sendToAnalytics( "__PacksListScreen" );
    }

    @Override
    public void onResume() {
        super.onResume();

        HelpUtils.drawHelperButtonWithDialog( this, PACKS_HTML );
        if ( vm != null ) ((PacksListViewModel) vm).checkFriendRequests();

        // refresh the list on return unless a new intent or activity result already reloaded it
        if( ! newIntent && ! showingResult ) {
            rvm.loadData( getIntent(), false, false );
            rvm.registerReceivers();
        }
        else {
            // Resetting both flags lets the next plain resume, such as returning from another
            // screen, reload again.
            newIntent = false;
            showingResult = false;
        }

        // Replaces any listener on the shared GroupChat singleton. It may fire off the main
        // thread, so the list refresh is posted to the UI thread; onPause sets the listener back
        // to null.
        GroupChat.getInstance().newMessageReceivedListener = message -> {
            if( rvm != null ) {
                runOnUiThread( () -> rvm.updateListView() );
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registerReceivers calls made in onResume, onNewIntent or onActivityResult.
        if( rvm != null ) rvm.unregisterReceivers();
        GroupChat.getInstance().newMessageReceivedListener = null;
    }

    @Override
    public void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // Loads from the new intent rather than the original one, with the third argument true as
        // in onActivityResult, where onResume passes false.
        rvm.loadData( intent, false, true );
        rvm.registerReceivers();
        newIntent = true;
        toastResult( intent );
    }

    /**
     * Each extra is checked on its own, so an intent with several flags set shows several toasts
     * in turn. The free-rides popup also needs a view model and receives the buttonValue extra,
     * which may be null.
     */
    public void toastResult( Intent intent ) {
        if( intent.getBooleanExtra("packEdited", false) ) {
            Toast.makeText( this, this.getString( R.string.pack_edit_success_msg ), Toast.LENGTH_SHORT ).show();
        }
        if( intent.getBooleanExtra("packDeleted", false) ) {
            Toast.makeText( this, this.getString( R.string.pack_delete_success_msg ), Toast.LENGTH_SHORT ).show();
        }
        if( intent.getBooleanExtra("packLeft", false) ) {
            Toast.makeText( this, this.getString( R.string.pack_remove_from_pack_msg ), Toast.LENGTH_SHORT ).show();
        }
        if( intent.getBooleanExtra("packInvitations", false) ) {
            Toast.makeText( this, this.getString( R.string.pack_invite_user_msg ), Toast.LENGTH_SHORT ).show();
        }
        if( intent.getBooleanExtra("deletedFromPack", false) ) {
            Toast.makeText( this, this.getString( R.string.not_pack_member_error ), Toast.LENGTH_SHORT ).show();
        }
        if ( ( vm != null ) && ( intent.getBooleanExtra( "extraRides", false ) ) ) {
            ((PacksListViewModel) vm).drawFreeRidesPopup( intent.getStringExtra( "buttonValue" ) );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );

        // A successful return from a screen started with NEW_ACTIVITY_REQUEST_CODE reloads the
        // list using the activity's original intent.
        if( requestCode == ((PacksListViewModel) vm).NEW_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK ) {
            showingResult = true;
            rvm.loadData( getIntent(), false, true );
            rvm.registerReceivers();
        }

        // The pack-options screen answers CREATE_PACK_REQUEST_CODE with one of two custom result
        // codes, leading either to createNewPack or to joinByIdClick. Any other result code does
        // nothing beyond the super call.
        if( requestCode == ((PacksListViewModel) vm).CREATE_PACK_REQUEST_CODE && resultCode == CreatePackOptionsActivity.CREATE_PACK_RESULT_CODE ) {
            showingResult = true;
            ((PacksListViewModel) vm).createNewPack();
        }

        if( requestCode == ((PacksListViewModel) vm).CREATE_PACK_REQUEST_CODE && resultCode == CreatePackOptionsActivity.JOIN_BY_ID_RESULT_CODE ) {
            showingResult = true;
            ((PacksListViewModel) vm).joinByIdClick();
        }
    }


}
