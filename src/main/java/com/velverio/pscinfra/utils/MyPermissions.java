/*
 * Requests Android runtime permissions for an activity or fragment and runs a callback once they
 * are held. Construction keeps only the permissions not yet granted. doIfHasPermissions then runs
 * the handler at once if none are missing; otherwise it starts a request and stores the handler.
 * The host must forward its onRequestPermissionsResult and onActivityResult calls here, and the
 * stored handler runs when all results are granted. Denied permissions whose rationale check
 * returns false are listed in a dialog that can open the app's settings page.
 */
package com.velverio.pscinfra.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.R;

import java.util.ArrayList;
import java.util.List;

public class MyPermissions {
    private Context context;
    /**
     * Null means nothing needs asking: all were granted, none were passed, or the platform
     * predates runtime permissions.
     */
    private String[] permissions = null;
    /**
     * Request code used for every permission request and matched in both result callbacks.
     */
    private final int permCode = 1001;
    /**
     * Set only while a request is outstanding and cleared once the permission result arrives.
     */
    private EventHandler handler = null;
    private Fragment fragment;

    public static final int REQUEST_PERMISSION_SETTING_FOR_LOCATION = 2001;

    /**
     * Below API 23 the early return leaves permissions null, so the handler runs directly. When
     * permissions remain, the context must be an Activity, because doIfHasPermissions casts it to
     * make the request.
     */
    public MyPermissions(Context context, String[] permissions){
        this.context = context;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // granted
            return;
        }

        List<String> requiredPerms = new ArrayList<>();

        if(permissions != null) {
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
                    requiredPerms.add(perm);
            }
        }

        if(requiredPerms.size()>0){
            this.permissions = requiredPerms.toArray(new String[0]);
        }
    }

    public MyPermissions(Fragment fragment, String[] permissions){
        this.fragment = fragment;
        // The fragment should be attached, since its context is used for the grant checks and the
        // dialog.
        this.context = fragment.getContext();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // granted
            return;
        }

        List<String> requiredPerms = new ArrayList<>();

        if(permissions != null) {
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
                    requiredPerms.add(perm);
            }
        }

        if(requiredPerms.size()>0){
            this.permissions = requiredPerms.toArray(new String[0]);
        }
    }

    /**
     * When permissions are missing, the request goes through the fragment if there is one, so the
     * results reach the fragment's callback, and otherwise through the activity. The handler is
     * then stored for later. With nothing missing, it runs synchronously here.
     */
    public void doIfHasPermissions(EventHandler handler){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // marshmallow and above
            if(permissions != null) {
                if(fragment != null)
                    fragment.requestPermissions( permissions, permCode);
                else
                    ((Activity) context).requestPermissions(permissions, permCode);
                this.handler = handler;
                return;
            }
        }

        handler.handle();
    }

    /**
     * Runs the stored handler only for RESULT_OK with request code permCode; other codes are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode){
        if(resultCode != Activity.RESULT_OK)
            return;

        if(requestCode == permCode){
            if(handler != null)
                handler.handle();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permCode) {
            // An empty grantResults array counts as not granted.
            boolean allGranted = grantResults.length > 0;
            // A single non-granted result is enough to keep the handler from running.
            for(int result : grantResults){
                if( result != PackageManager.PERMISSION_GRANTED){
                    allGranted = false;
                }
            }

            if(allGranted){
                if(handler != null)
                    handler.handle();
            }

            handler = null;

            StringBuilder permission_msg = new StringBuilder();
            permission_msg.append("\n");

            // Relies on permissions and grantResults being parallel arrays, as the platform
            // delivers them; only DENIED entries are examined.
            for(int i = 0; i < permissions.length; i++){
                String permission_str = permissions[i];

                if( grantResults[i] != PackageManager.PERMISSION_DENIED )
                    continue;

                // After a denial, a false rationale answer puts the permission's label in the
                // list. The fragment's answer is checked first; if there is no fragment, or it
                // returns true, the activity's answer decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // permanently denied
                    if (fragment != null && !fragment.shouldShowRequestPermissionRationale(permission_str)) {
                        String permission_label = getPermissionLabel(permission_str, context.getPackageManager());
                        permission_msg.append(permission_label);
                        permission_msg.append("\n");
                    } else if (!((Activity) context).shouldShowRequestPermissionRationale(permission_str)) {
                        String permission_label = getPermissionLabel(permission_str, context.getPackageManager());
                        permission_msg.append(permission_label);
                        permission_msg.append("\n");
                    }
                }
             }

            String permission_msg_str = permission_msg.toString();

            // The message starts with a newline, so a length over 1 means at least one label was
            // appended.
            if(permission_msg_str.length() > 1){
                AlertDialog.Builder builder;
                // Uses the Material alert theme on Lollipop and later, and the default builder
                // before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("")
                  .setMessage( context. getString(R.string.permission_is_required, permission_msg.toString()) )
                  .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                          // Opens this app's details page in system settings; from an Activity it
                          // uses startActivityForResult with
                          // REQUEST_PERMISSION_SETTING_FOR_LOCATION, otherwise a plain start.
                          Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                          Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                          intent.setData(uri);

                          if (context instanceof Activity) {
                              ((Activity) context).startActivityForResult(intent, REQUEST_PERMISSION_SETTING_FOR_LOCATION);
                          }else {
                              context.startActivity(intent);
                          }
                      }
                  })
                  .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                      // Declining only dismisses the dialog.
                      @Override
                      public void onClick(DialogInterface dialog, int which) {

                      }
                  })
                  .setIcon(android.R.drawable.ic_dialog_alert)
                  .show();
            }

        }
    }

    /**
     * Looks up the system's human-readable label for a permission name; an unknown name prints the
     * stack trace and returns null.
     */
    static String getPermissionLabel(String permission, PackageManager pm) {
        try {
            PermissionInfo pinfo = pm.getPermissionInfo(permission, 0);
            return pinfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * No-op handler for callers who want the request made but nothing run afterwards.
     */
    public static EventHandler getEmptyEventHandler(){
        return new EventHandler() {
            @Override
            public void handle() {

            }
        };
    }

    //interfaces
    public interface EventHandler {
        /**
         * Run once the required permissions are held.
         */
        public void handle();
    }
}
