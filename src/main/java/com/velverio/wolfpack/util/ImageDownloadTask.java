/*
 * Saves a bitmap as a JPEG at quality 100 under a Pictures/WolfPack location with a random file
 * name and registers it with the media store; onPostExecute then hands the path and content URI to
 * the handler. On Android Q and later it inserts a MediaStore row with a relative path and writes
 * through the content resolver. On older versions it writes a file to the public Pictures folder
 * and inserts a row pointing at it. Any exception is caught, so the handler may receive null for
 * the path, the URI or both.
 */
package com.velverio.wolfpack.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.velverio.pscinfra.lib.image.MyImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class ImageDownloadTask extends AsyncTaskExecutor<Bitmap> {

    private Context context;
    private MyImageLoader.ImageDownloadWithUrl handler;
    private Bitmap downloadedBitmap;
    /**
     * Set only on the pre-Q path; on Q and later it stays null and the image is reached through
     * customUri.
     */
    private String fullPath;
    /**
     * Content URI of the inserted media row on either path; it stays null if the work stopped
     * before the insert.
     */
    private Uri customUri;

    public ImageDownloadTask( Context ctx, MyImageLoader.ImageDownloadWithUrl handler) {
        context=ctx;
        this.handler=handler;

    }


    @Override
    protected Void doInBackground(Bitmap... bitmap) {
      // A random UUID makes each call's name distinct: img_ followed by 36 characters and .jpg.
      String fileName="img_"+ UUID.randomUUID()+".jpg";
        try {


            // Only the first bitmap passed in is saved; any others are ignored.
            Bitmap tmpBitmap=bitmap[0];


            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                File[] externalStorageVolumns= ContextCompat.getExternalFilesDirs(context,null);

                // With no external storage volume nothing is saved, and both results stay null.
                if(externalStorageVolumns.length<1){
                    return null;
                }else{

                    File primaryExternalStorage=externalStorageVolumns[0];
                    // This file object supplies the bucket id and bucket name values below; the
                    // image bytes themselves go through the content resolver.
                    File folder = new File(primaryExternalStorage+"/"+"WolfPack"+"/", Environment.DIRECTORY_PICTURES);
                            folder.mkdirs();
                    File file=new File(folder,fileName);
                    if(file.exists()){
                        file.delete();
                    }

                    FileOutputStream fos=new FileOutputStream(file);
                    fos.close();
                    file.delete();
                    ContentValues values = new ContentValues();
                    ContentResolver resolver = context.getContentResolver();
                    values.put( MediaStore.Images.Media.TITLE, fileName);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);

                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
                    values.put("mime_type", "image/jpeg");
                    // On Q and later, MediaStore places the entry from relative_path and
                    // DISPLAY_NAME rather than from a path column, here under Pictures/WolfPack.
                    values.put("relative_path", Environment.DIRECTORY_PICTURES+"/WolfPack");

                    // The row is created first, and the bytes are then written through the URI it
                    // returns.
                    final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    OutputStream outputStream = resolver.openOutputStream(uri);
                    customUri=uri;
                    try {
                        tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws.
                        outputStream.close();
                    }
                }

            }else{

                final String path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() ;
                File folder=new File(path + "/WolfPack/"  );
                folder.mkdirs();
                File file=new File(folder,fileName);
                if(file.exists()){
                    file.delete();
                }
                // The file is written and closed first, so the media row inserted afterwards
                // points at a complete file through _data.
                OutputStream outputStream = new FileOutputStream(file);
                try {
                    tmpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }

                ContentValues values = new ContentValues();
                values.put( MediaStore.Images.Media.TITLE, fileName );
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
                values.put("_data", file.getAbsolutePath());
                fullPath=file.getAbsolutePath();
                // Its _data column holds the same absolute path as fullPath.
                customUri=context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            }

        } catch (Exception e) {
        }
        // Always null; results are delivered through the fields that onPostExecute reads.
        return null;
    }


    @Override
    protected void onPostExecute()
    {
        // Passes on whatever doInBackground stored; both values can be null after a failure.
        handler.onLoadCompleted(fullPath,customUri);
    }

    @Override
    protected void onCancelled() {

    }
}
