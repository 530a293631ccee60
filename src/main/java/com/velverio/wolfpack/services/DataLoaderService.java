/*
 * Asks FAQManager to load from the server the first time this service instance is started; later
 * start commands only log. START_NOT_STICKY means the system does not recreate it after it is
 * killed, and binding is refused.
 */
package com.velverio.wolfpack.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velverio.wolfpack.faq.FAQManager;

public class DataLoaderService extends Service{


    private boolean dataLoaded = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!dataLoaded) {
            dataLoaded = true;
            FAQManager.loadFromServer(this);
        }
        Log.d("data loader", "service started");

        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
