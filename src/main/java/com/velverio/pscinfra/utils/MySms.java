/*
 * Sends a text through the platform SMS manager on a background task, or opens the messaging app
 * with recipients and a prefilled body.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class MySms {

    /**
     * listener gets null on success, or the exception's message (its toString when the message is
     * null), in onPostExecute on the main thread; a null listener is allowed.
     */
    public static void sendSms(final String phoneNumber, final String message, final OnSmsSentListener listener){
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    // No sent or delivery intents are passed, so null only means the call did not
                    // throw.
                    SmsManager.getDefault().sendTextMessage(params[0], null, params[1], null, null);
                    return null;
                } catch (Exception ie) {
                    return ie.getMessage() != null ? ie.getMessage() : ie.toString();
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if(listener != null)
                    listener.onSmsSent(result);
            }
        };
        task.execute(phoneNumber, message);

    }

    public static void startSmsAppAndDraftMessage(Context context, List<String> numbers, String message) {
        try {
            // Recipients are joined with semicolons, so ["123", "456"] gives "smsto:123;456".
            Uri uri = Uri.parse("smsto:" + TextUtils.join(";", numbers.toArray()));
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", message);
            // NEW_TASK lets a non-Activity context start the app; any failure, such as no app
            // handling the intent, is only logged.
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(smsIntent);
        } catch (Exception e) {
            Log.d("sms app", e.toString());
        }
    }

    public interface OnSmsSentListener{
        void onSmsSent(String result);
    }

}
