package com.velverio.wolfpack.lib.form;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.velverio.wolfpack.R;

/**
 * Simple message windows with one OK button.
 */
public class MyAlert {

    /**
     * Shows the message under the title; an empty title shows the message alone.
     */
    public static void alertSuccessWin(Context context, String title, String message) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                alert.setTitle(title);
            }
            alert.setMessage(message);
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {
                    dialogInterface.dismiss();
                }
            });
            alert.create().show();
        } catch (Exception ex) {    //do not crash app on that
            Log.d("alert err", ex.toString());
        }
    }

    public static void alertWin(Context context, String message) {
        alertSuccessWin(context, "", message);
    }

    public static void alertUnknownError(Context context) {
        alertSuccessWin(context, context.getString(R.string.error_text), context.getString(R.string.error_unknown));
    }
}
