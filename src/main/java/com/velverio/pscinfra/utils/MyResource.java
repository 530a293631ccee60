/*
 * Resolves resource IDs by name in the app's own package for the id, mipmap and layout types;
 * getIdentifier returns 0 when nothing matches.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;

public class MyResource {
    public static int getView(Context context, String idname){
        return context.getResources().getIdentifier(idname, "id", context.getPackageName());
    }

    /**
     * Any exception during lookup also yields 0.
     */
    public static int getMipmap(Context context, String idname){
        try {
            return context.getResources().getIdentifier(idname, "mipmap", context.getPackageName());
        }catch (Exception e){
            return 0;
        }
    }

    public static int getLayout(Context context, String idname){
        return context.getResources().getIdentifier(idname, "layout", context.getPackageName());
    }

}
