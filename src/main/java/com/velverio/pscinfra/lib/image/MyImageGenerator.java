/*
 * Captures a view into a bitmap, and shrinks a bitmap until its JPEG encoding fits a size limit.
 * screenShot runs on the calling thread. compressImage does its work on an AsyncTask and passes
 * the result to a callback from onPostExecute, which runs on the main thread.
 */
package com.velverio.pscinfra.lib.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class MyImageGenerator {
    public interface ImageResizeHandler {
        void onResize(Bitmap resized);
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * Bitmap.createBitmap rejects a width or height of zero.
     */
    public static Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static void compressImage(final Bitmap original, final int targetKb, final ImageResizeHandler callback) {
        new AsyncTask<Bitmap, Void, Bitmap>() {
            // Each pass scales both dimensions by this ratio, so every pass halves them.
            private double ratio = 0.5;

            @Override
            protected Bitmap doInBackground(Bitmap... bitmaps) {
                try {
                    Bitmap bitmap = bitmaps[0];
                    // A target of zero or less skips all shrinking and returns the input as it is.
                    if (targetKb > 0) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                        Log.d("sizes", stream.size() + " : " + targetKb * 1024);
                        // JPEG quality stays at 100; only the dimensions shrink. For example, a
                        // 4000x3000 image that encodes above a 500 KB target (512000 bytes)
                        // becomes 2000x1500, then 1000x750, and so on, re-encoding after each step
                        // until it fits.
                        while (stream.size() > targetKb * 1024) {
                            double nW = ratio * bitmap.getWidth();
                            double nH = ratio * bitmap.getHeight();
                            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round((float) nW), Math.round((float) nH), true);
                            stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        }
                    }

                    return bitmap;
                } catch (Exception ex) {
                    Log.d("resize err", ex.toString());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && callback != null) {
                    callback.onResize(bitmap);
                }
            }
        }.execute(original);
    }
}
