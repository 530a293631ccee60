/*
 * Shows remote images in ImageViews through Picasso, saves bitmaps as JPEG files registered with
 * MediaStore, downloads bitmaps over HTTP, and shares images through the system chooser. Display
 * is cache-first: a request is tried offline, then rebuilt and sent to the network if that fails.
 * Saving and downloading run on AsyncTasks and report back from onPostExecute. downloadAndShare
 * chains downloadBitmapFromURL, downloadImage and shareLocalImage, and each step starts only from
 * the previous step's callback.
 */
package com.velverio.pscinfra.lib.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velverio.pscinfra.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MyImageLoader {
    public interface ImageLoadingCompleted {
        void onLoadCompleted();

        void onError();
    }

    /**
     * Cache-first load with no placeholder and no callback.
     */
    public static void loadIntoImageView(final ImageView imageView, final String imageUrl) {
        MyImageLoader.loadIntoImageView(imageView, imageUrl, null, null);
    }

    /**
     * Cache-first load with a callback but no placeholder.
     */
    public static void loadIntoImageView(final ImageView imageView, final String imageUrl, final ImageLoadingCompleted handler) {
        MyImageLoader.loadIntoImageView(imageView, imageUrl, null, handler);
    }

    /**
     * Rounded corners stay off; the five-argument overload then sets fit off as well.
     */
    public static void loadIntoImageView(final ImageView imageView, final String imageUrl, final Drawable defaultPlaceholder, final ImageLoadingCompleted handler) {
        loadIntoImageView(imageView, imageUrl, defaultPlaceholder, handler, false);
    }

    /**
     * The first attempt uses NetworkPolicy.OFFLINE, so it can show only a cached copy and sets no
     * placeholder. If it fails, a new request with the same fit and corner options goes to the
     * network with the given placeholder, or the default resource when none is given. The handler
     * gets onLoadCompleted from whichever attempt succeeds, and onError only when the online retry
     * also fails.
     */
    public static void loadIntoImageView(final ImageView imageView, final String imageUrl, final Drawable defaultPlaceholder, final ImageLoadingCompleted handler, final boolean roundedCorners, final boolean fit) {
        final Context context = imageView.getContext();

        RequestCreator creator;
        if (fit) {
            creator = Picasso.with(context).load(imageUrl).fit();
        } else {
            creator = Picasso.with(context).load(imageUrl);
        }

        if (roundedCorners) {
            creator.transform(new RoundedCornersTransform());
        }

        creator.networkPolicy(NetworkPolicy.OFFLINE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (handler != null) {
                            handler.onLoadCompleted();
                        }
                    }

                    @Override
                    public void onError() {
                        //Try again online if cache failed
                        RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
                        if (fit) {
                            requestCreator.fit();
                        }
                        if (roundedCorners) {
                            requestCreator.transform(new RoundedCornersTransform());
                        }
                        if (defaultPlaceholder != null) {
                            requestCreator.placeholder(defaultPlaceholder);
                        } else {
                            requestCreator.placeholder(R.mipmap.icon_photo_defailt);
                        }

                        requestCreator.into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (handler != null) {
                                    handler.onLoadCompleted();
                                }
                            }

                            @Override
                            public void onError() {
                                // The only failure report is this log line plus the optional
                                // handler.
                                Log.d("image load", "error occured");

                                if (handler != null) {
                                    handler.onError();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Delegates with fit off.
     */
    public static void loadIntoImageView(final ImageView imageView, final String imageUrl, final Drawable defaultPlaceholder, final ImageLoadingCompleted handler, boolean roundedCorners) {
        MyImageLoader.loadIntoImageView(imageView, imageUrl, defaultPlaceholder, handler, roundedCorners, false);
    }

    /**
     * NetworkPolicy.NO_CACHE skips the disk cache, and the memory policies skip both reading and
     * storing in memory, so the image is fetched from the server every time.
     */
    public static void loadFromServerIntoImageView(final ImageView imageView, final String url) {
        Picasso.with(imageView.getContext())
                .load(url)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    public static void removeImageFromCache(final Context context, String url) {
        // Drops Picasso's memory cache entry for this URL, so the next load of it cannot come from
        // memory.
        Picasso.with(context).invalidate(url);
        Picasso.with(context)
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE);
    }

    public interface ImageDownloadCompleted {
        void onDownloadCompleted();
    }

    public interface ImageDownloadWithUri {
        void onLoadCompleted(Uri uri);
    }

    public interface ImageDownloadWithUrl {
        void onLoadCompleted(String url, Uri uri);
    }

    /**
     * Passes no URL handler, so only the plain completion callback runs.
     */
    public static void downloadImage(final Context context, final String publicFolderName, final String fileName, final Bitmap bitmap, final ImageDownloadCompleted handler) {
        MyImageLoader.downloadImage(context, publicFolderName, fileName, bitmap, handler, null);
    }

    /**
     * Passes no plain completion handler, so only the path and URI callback runs.
     */
    public static void downloadImage(final Context context, final String publicFolderName, final String fileName, final Bitmap bitmap, final ImageDownloadWithUrl handler) {
        MyImageLoader.downloadImage(context, publicFolderName, fileName, bitmap, null, handler);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and registers it with MediaStore on a background
     * task. Handlers run only when no exception was thrown; a failure is only logged. When both
     * handlers are given, both run, the plain one first.
     */
    public static void downloadImage(final Context context, final String publicFolderName, final String fileName, final Bitmap bitmap, final ImageDownloadCompleted handler, final ImageDownloadWithUrl handlerWithUrl) {
        new AsyncTask<Bitmap, Void, String>() {
            // fullPath and uriContent are written in the background and read in onPostExecute,
            // after the task has finished.
            private String fullPath;
            private Uri uriContent;

            @Override
            protected String doInBackground(Bitmap... bitmaps) {
                try {
                    Bitmap finalBitmap = bitmaps[0];
                    // On Android Q and later the file goes into app-specific external storage, and
                    // a second copy is written through a new MediaStore entry. Older versions
                    // write straight into the public Pictures directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File[] files = ContextCompat.getExternalFilesDirs(context, null);
                        // If no external files directory is returned, nothing is written and the
                        // method still returns success, so handlers run with a null path and URI.
                        if (files.length >= 1) {
                            // The folder ends up as <app files dir>/<publicFolderName>/Pictures.
                            File dir = new File(files[0] + "/" + publicFolderName + "/", Environment.DIRECTORY_PICTURES);
                            dir.mkdirs();

                            File file = new File(dir, fileName);
                            // An existing file with the same name is deleted first, so a save
                            // replaces it.
                            if (file.exists()) {
                                file.delete();
                            }

                            FileOutputStream outOfs = new FileOutputStream(file);
                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outOfs);
                            outOfs.flush();
                            outOfs.close();

                            ContentValues contentValues = new ContentValues();
                            ContentResolver mContentResolver = context.getContentResolver();
                            contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
                            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
                            contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                            // The bucket ID is the hash code of the lowercased full file path.
                            contentValues.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
                            contentValues.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
                            contentValues.put("mime_type", "image/jpeg");
                            // The MediaStore copy always goes under Pictures/SharedPhotos,
                            // whatever publicFolderName is.
                            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/SharedPhotos");

                            fullPath = file.getAbsolutePath();
                            // The content URI returned here is the one later handed to
                            // handlerWithUrl and used for sharing.
                            uriContent = mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                            // The bitmap is encoded a second time into the MediaStore entry,
                            // separately from the app-specific file.
                            OutputStream outSt = mContentResolver.openOutputStream(uriContent);
                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outSt);
                            outSt.flush();
                            outSt.close();
                            return null;
                        }
                    } else {
                        // This branch writes into the public Pictures directory, under
                        // publicFolderName.
                        String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                        File dir = new File(imagesDir + "/" + publicFolderName + "/");
                        dir.mkdirs();

                        File file = new File(dir, fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream outOfs = new FileOutputStream(file);
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outOfs);
                        outOfs.flush();
                        outOfs.close();

                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
                        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
                        contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                        contentValues.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
                        contentValues.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
                        // On these versions the entry points at the file through the _data path
                        // column, and uriContent stays null.
                        contentValues.put("_data", file.getAbsolutePath());

                        fullPath = file.getAbsolutePath();
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    }
                    return null;
                } catch (Exception ex) {
                    // The exception text doubles as the error result; null means success.
                    return ex.toString();
                }
            }

            @Override
            protected void onPostExecute(String errorMsg) {
                if (errorMsg != null) {
                    Log.d("img download", errorMsg);
                } else {
                    if (handler != null) {
                        handler.onDownloadCompleted();
                    }
                    if (handlerWithUrl != null) {
                        handlerWithUrl.onLoadCompleted(fullPath, uriContent);
                    }
                }
            }
        }.execute(bitmap);

    }

    public static void downloadAndShare(final Context context, final String publicFolderName, final String imageUrl, final String textToShare) {
        // A random UUID name gives each share its own file rather than overwriting an earlier one.
        final String imgName = "img_" + UUID.randomUUID() + ".jpg";
        MyImageLoader.downloadBitmapFromURL(imageUrl, new ImageFromUrlHandler() {
            @Override
            public void onDownloadCompleted(Bitmap bitmap) {
                MyImageLoader.downloadImage(context, publicFolderName, imgName, bitmap, new ImageDownloadWithUrl() {
                    @Override
                    public void onLoadCompleted(String url, Uri uri) {
                        // The content URI exists only on the Q-and-later path; older versions fall
                        // back to the file path.
                        if (uri != null) {
                            MyImageLoader.shareLocalImage(context, uri, textToShare);
                        } else {
                            MyImageLoader.shareLocalImage(context, url, textToShare);
                        }
                    }
                });
            }
        });
    }

    public static void shareLocalImage(final Context context, final String imageUrl, final String textToShare) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + imageUrl));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (!TextUtils.isEmpty(textToShare)) {
                share.putExtra(Intent.EXTRA_TEXT, textToShare);
            }

            Log.d("img", imageUrl);
            context.startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception ex) {
            Log.d("share err", ex.toString());
        }
    }

    /**
     * Unlike the path overload, this one catches nothing, so a failing startActivity propagates to
     * the caller.
     */
    public static void shareLocalImage(final Context context, final Uri uri, final String textToShare) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setDataAndType(uri, "image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (!TextUtils.isEmpty(textToShare)) {
            share.putExtra(Intent.EXTRA_TEXT, textToShare);
        }

        Intent shareIntent = Intent.createChooser(share, "Share Image");

        // Lists every activity that resolves the chooser intent and grants each one read and write
        // access to the URI before the chooser starts.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(shareIntent);
    }

    public interface ImageFromUrlHandler {
        void onDownloadCompleted(Bitmap bitmap);
    }

    /**
     * A failed connection or read is caught as IOException and gives null. A stream BitmapFactory
     * cannot decode also gives null. In both cases the handler is never called.
     */
    public static void downloadBitmapFromURL(final String src, final ImageFromUrlHandler handler) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && handler != null) {
                    handler.onDownloadCompleted(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Decodes a downscaled image synchronously on the calling thread, then rotates it upright from
     * its EXIF orientation. The first decode reads only the bounds; the second uses a power-of-two
     * sample size.
     */
    public static Bitmap getResizedBitmapFromPath(Context context, String picturePath, int newSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap b = BitmapFactory.decodeFile(picturePath, options);
        Log.d("PreSizes: ", options.outWidth + " : " + options.outHeight + "; PATH: " + picturePath);

        DisplayMetrics metrics = new DisplayMetrics();
        int scaleSize = newSize * 2;
        int scale = 1;
        // The scale doubles while both sides stay at least twice newSize. Example: 4000x3000 with
        // newSize 500 (scaleSize 1000) tries 1, 2 and 4, and stops at 4 because 3000/4 is 750, so
        // the decode yields 1000x750.
        while (options.outWidth / scale >= scaleSize && options.outHeight / scale >= scaleSize) {
            scale *= 2;
        }
        options.inSampleSize = scale;
        // Switching this off makes the next decode produce real pixels.
        options.inJustDecodeBounds = false;
        b = BitmapFactory.decodeFile(picturePath, options);
        Log.d("Sizes: ", options.outWidth + " : " + options.outHeight + "; PATH: " + picturePath);

        // rotate according to the EXIF orientation
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            // Only the 90, 180 and 270 rotations are handled; any other orientation value leaves
            // the angle at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int angle = 0;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            Log.d("Angle", angle + "!");

            if (angle != 0) {
                Matrix mat = new Matrix();
                mat.postRotate(angle);
                // Builds a rotated copy; width and height swap for 90 and 270.
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true);
            }

        } catch (IOException e) {
            // If the EXIF data cannot be read, the bitmap is returned without rotation.
            Log.d("Rotation", e.toString());
        }

        return b;
    }
}
