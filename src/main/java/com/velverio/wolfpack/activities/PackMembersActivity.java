/*
 * Shows a pack's members. onCreate binds the layout to a PackMembersViewModel and stops early if
 * the view model redirects a logged-out user. Otherwise it has the view model read the launch
 * intent and add its action buttons, then asks for contact access. Loading the list is handed to
 * MyPermissions as a callback, and the system's permission reply is forwarded to that same
 * instance, so getContactPermissions must run before any reply can arrive.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentPackMembersBinding;
import com.velverio.wolfpack.vm.PackMembersViewModel;

/**
 * Displays list of pack members
 */
public class PackMembersActivity extends StandardActivity {

    /**
     * Null until getContactPermissions runs. Each call replaces it with a new instance, and
     * onRequestPermissionsResult forwards to whichever instance is current.
     */
    private MyPermissions myPermissions = null;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        ContentPackMembersBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_pack_members, null, false);
        setContentView( binding.getRoot() );
        vm = new PackMembersViewModel(this, binding );
        if( vm.redirectIfNotLogged() ) {
            return;
        }

        binding.setData( (PackMembersViewModel) vm );
        ((PackMembersViewModel) vm).initData( getIntent() );
        ((PackMembersViewModel) vm).addActionButtons();

        // false reaches loadData as its reload flag for the first load.
        getContactPermissions( false );

    }

    @Override
    public void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The reload flag is captured by the handler and reaches loadData only when MyPermissions runs
     * that handler.
     */
    public void getContactPermissions( boolean reload ) {

        String permissions[] = {Manifest.permission.READ_CONTACTS};
        myPermissions = new MyPermissions(this, permissions);

        MyPermissions.EventHandler eventHandler = () -> {
            ( (PackMembersViewModel) vm ).loadData( reload );
        };
        myPermissions.doIfHasPermissions( eventHandler );
    }

}
