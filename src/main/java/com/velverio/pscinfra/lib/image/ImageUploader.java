/*
 * Uploads a bitmap and reports its image name and upload state.
 */
package com.velverio.pscinfra.lib.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageUploader {
    void upload(Bitmap image, final View parentView);

    String getImageName();

    boolean isInProcess();
}
