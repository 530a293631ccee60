/*
 * Runs a callback once after a delay by posting it to a Handler bound to the calling thread's
 * Looper, which that thread must have; a null task is skipped.
 */
package com.velverio.pscinfra.utils;

import android.os.Handler;

public class MyTimer {

    public interface MyTimerTask{
        void task();
    }

    public static void executeWithDelay(MyTimerTask task, long delayMiliseconds){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if ( task!=null){
                    task.task();
                }

            }
        },delayMiliseconds);

    }

}
