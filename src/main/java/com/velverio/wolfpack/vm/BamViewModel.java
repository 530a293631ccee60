/*
 * Drives the roadside assistance screen. A button click logs an analytics event and opens a
 * confirmation dialog, and choosing Call there asks MyPermissions for the phone-call permission
 * before starting a direct call to the fixed number in bamPhoneNumber. The MyPermissions instance
 * is created anew on each call attempt and kept in a field, so the hosting screen can forward
 * permission results to it through onRequestPermissionsResult.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentBamBinding;

public class BamViewModel extends TemplateViewModel
{
    public static final String bamPhoneNumber = "+15555550100";
    private ContentBamBinding binding;
    private Context context;
    private MyPermissions myPermissions = null;

    public BamViewModel(Context context, ContentBamBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
    }

    public View.OnClickListener onAssistButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEventToAnalytics("Interface", "Btn_RoadSide");
                showPopup();
            }
        };
    }

    public void showPopup(){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this.context);
        dlgAlert.setTitle(context.getString(R.string.road_assist_title));
        dlgAlert.setMessage(context.getString(R.string.road_assist_popup_desc));
        dlgAlert.setPositiveButton(context.getString(R.string.button_call),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        phoneClick();
                        dialog.dismiss();
                    }
                });

        dlgAlert.setNegativeButton(context.getString(R.string.button_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                });

        dlgAlert.create().show();
    }

    public void phoneClick() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // Replaces any earlier instance, so only the latest call attempt receives forwarded
        // permission results.
        myPermissions = new MyPermissions(context, perms);

        MyPermissions.EventHandler e = new MyPermissions.EventHandler() {
            @Override
            public void handle() {
                // ACTION_CALL dials straight away without the dialer's confirmation and needs the
                // CALL_PHONE permission; without it startActivity throws SecurityException, which
                // is logged, and no call is made.
                String phoneNumber = "tel:" + bamPhoneNumber;
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(phoneNumber));
                try {
                    context.startActivity(intent);
                }catch (SecurityException e){
                    Log.d("call err", e.toString());
                }
            }
        };

        myPermissions.doIfHasPermissions(e);
    }

    public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults) {
        // Null until phoneClick has run at least once, so results that arrive earlier are ignored.
        if(myPermissions != null){
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
