/*
 * Downloads an image from the first URL given over an HTTP connection, decodes it into a bitmap
 * and passes it to the handler. A failed download or an undecodable stream leaves the bitmap null,
 * and the handler then receives null.
 */
package com.velverio.wolfpack.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velverio.pscinfra.lib.image.MyImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageSaveTask extends AsyncTaskExecutor<String> {
    private Context context;
    private MyImageLoader.ImageFromUrlHandler handler;
    private Bitmap downloadedBitmap;

    public ImageSaveTask( Context ctx, MyImageLoader.ImageFromUrlHandler handler) {
        context=ctx;
        this.handler=handler;

    }

    @Override
    protected Void doInBackground(String... url) {
        HttpURLConnection conn = null;
        try {
            URL myFileUrl = new URL(url[0]);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode instead of throwing.
                downloadedBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection is released in every case, including after an IOException.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute()
    {
        handler.onDownloadCompleted(downloadedBitmap);
    }

    @Override
    protected void onCancelled() {

    }
}
