package com.velverio.pscinfra.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velverio.pscinfra.conn.ProgressHandler;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Uploads a bitmap to the server as a multipart JPEG file. The bitmap is written to a temporary
 * file in the cache directory, sent with the connection's uploadFile (or updateFile for
 * replacing a file), and the server's answer is handed to the ImageUploadedListener. The
 * temporary file is deleted once the server has answered.
 *
 * The view passed to upload is a progress view: it is shown while the file is sent, its
 * ProgressBar (the view itself or the first one inside it) follows the percentage sent, and it
 * is hidden again when the upload ends.
 */
public class MyServerImageUploader implements ImageUploader {
    /**
     * JPEG quality of the uploaded file.
     */
    public static final int JPEG_QUALITY = 90;

    private final Context context;
    private final ServerConnection connection;
    private final String path;
    private final Map<String, String> params;
    private final ImageUploadedListener listener;
    private String imageName;
    private boolean inProcess = false;
    private Runnable finishedListener;

    /**
     * Receives the server's raw answer to the upload.
     */
    public interface ImageUploadedListener {
        void onImageUploaded(String response);
    }

    /**
     * @param path     server path of the upload, relative to the connection's base url
     * @param params   form fields sent with the file (the token, ids...); may be null
     * @param listener gets the server's answer; may be null
     */
    public MyServerImageUploader(Context context, ServerConnection connection, String path, Map<String, String> params, ImageUploadedListener listener) {
        this.context = context;
        this.connection = connection;
        this.path = path;
        this.params = params != null ? params : new HashMap<String, String>();
        this.listener = listener;
    }

    /**
     * Uploads the image to the api path (POST).
     */
    @Override
    public void upload(Bitmap image, View parentView) {
        upload(image, parentView, true);
    }

    /**
     * Uploads the image (POST).
     *
     * @param progressView  shown with the upload progress while sending; may be null
     * @param isApiVersion  false sends to the server's url without the api prefix
     */
    public void upload(Bitmap image, View progressView, boolean isApiVersion) {
        send(image, progressView, isApiVersion, false);
    }

    /**
     * Replaces the file at the path with the image (PUT).
     */
    public void update(Bitmap image, View progressView, boolean isApiVersion) {
        send(image, progressView, isApiVersion, true);
    }

    /**
     * Name of the temporary file last sent, null before the first upload.
     */
    @Override
    public String getImageName() {
        return imageName;
    }

    /**
     * True from the start of an upload until the server answers or the upload fails.
     */
    @Override
    public boolean isInProcess() {
        return inProcess;
    }

    /**
     * Run on the main thread when an upload ends, whether it succeeded or failed.
     */
    void setFinishedListener(Runnable finishedListener) {
        this.finishedListener = finishedListener;
    }

    private void send(Bitmap image, final View progressView, boolean isApiVersion, boolean replace) {
        if (image == null || connection == null) {
            return;
        }
        final File file;
        try {
            file = writeTempFile(image);
        } catch (IOException e) {
            Log.d("image upload", "cannot write the image: " + e);
            runOnMain(() -> {
                if (finishedListener != null) {
                    finishedListener.run();
                }
            });
            return;
        }
        imageName = file.getName();
        inProcess = true;
        showProgress(progressView, 0);

        ResponseHandler responseHandler = response -> {
            finish(file, progressView);
            if (listener != null) {
                listener.onImageUploaded(response);
            }
        };
        ProgressHandler progressHandler = new ProgressHandler() {
            @Override
            public void handle(long bytesWritten, long percent) {
                showProgress(progressView, (int) Math.min(100, Math.max(0, percent)));
            }

            @Override
            public void timeOutHandler() {
                // Called for any failed upload: the connection does not call the response
                // handler then.
                finish(file, progressView);
            }
        };

        if (replace) {
            connection.updateFile(context, path, file, params, responseHandler, progressHandler, isApiVersion);
        } else {
            connection.uploadFile(context, path, file, params, responseHandler, progressHandler, isApiVersion);
        }
    }

    private File writeTempFile(Bitmap image) throws IOException {
        String name = String.format(Locale.US, "upload_%d.jpg", System.currentTimeMillis());
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        return file;
    }

    private void finish(final File file, final View progressView) {
        inProcess = false;
        if (file.exists() && !file.delete()) {
            Log.d("image upload", "cannot delete " + file);
        }
        runOnMain(() -> {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (finishedListener != null) {
                finishedListener.run();
            }
        });
    }

    private void showProgress(final View progressView, final int percent) {
        if (progressView == null) {
            return;
        }
        runOnMain(() -> {
            progressView.setVisibility(View.VISIBLE);
            ProgressBar bar = findView(progressView, ProgressBar.class);
            if (bar != null && !bar.isIndeterminate()) {
                bar.setProgress(percent);
            }
            TextView text = findView(progressView, TextView.class);
            if (text != null) {
                text.setText(String.format(Locale.US, "%d%%", percent));
            }
        });
    }

    /**
     * The view itself when it is a T, otherwise the first T inside it.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
