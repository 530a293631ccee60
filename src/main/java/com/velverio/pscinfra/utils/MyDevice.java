/*
 * Reads the device's ANDROID_ID setting and builds a display name from the build's manufacturer
 * and model.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class MyDevice {

    public static String getDeviceId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Joins manufacturer and model with a space; a null model adds nothing, while a null
     * manufacturer leaves a leading space.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        StringBuilder sd = new StringBuilder();

        if(manufacturer != null)
        sd.append(manufacturer);

        if(model != null){
            sd.append(" ");
            sd.append(model);
        }

        return  sd.toString() ;
    }



}
