package com.velverio.wolfpack.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * Turns bitmaps into Base64 text and back, e.g. to keep an image in shared preferences.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Encodes the bitmap as a quality 100 JPEG in Base64. A null bitmap gives null.
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes a string made by bitmapToString. Null, empty or undecodable text gives null.
     */
    public static Bitmap stringToBitmap(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.d("BitmapUtils", "not Base64: " + e.getMessage());
            return null;
        }
    }
}
