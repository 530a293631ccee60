/*
 * Shows one image full screen from the URL in the "imageUrl" extra, with a back button and a save
 * button. Saving checks the storage write permission on API level 23 and later. If the permission
 * is missing, a tap only requests it, since this class handles no permission result; the save
 * happens on a later tap once the permission is granted. The bitmap currently shown in the view is
 * stored under the image's file name, and a toast confirms it.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;

public class FullImageSizeActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions for the storage write permission.
     */
    public static final int WRITE_STORAGE_PERM = 7002;
    /**
     * Holds this activity, so the click listeners can reach it as a Context and cast it to
     * Activity.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_size);

        String url = getIntent().getStringExtra("imageUrl");

        ImageView fullSizeImageView = findViewById(R.id.full_screen_image);
        ImageView backButton = findViewById(R.id.back_button);
        TextView saveButton = findViewById(R.id.btn_save);
        context = FullImageSizeActivity.this;

        // Both load callbacks are empty, so a failed load just leaves the view without the image.
        MyImageLoader.loadIntoImageView(fullSizeImageView, url, new MyImageLoader.ImageLoadingCompleted() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onError() {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // Passing 0 for both animations makes the screen close without a transition.
                overridePendingTransition(0, 0);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ((Activity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERM);
                }
                else{
                    // If the view does not hold a BitmapDrawable, for example while the image is
                    // still loading or after a failed load, the tap does nothing.
                    if (!(fullSizeImageView.getDrawable() instanceof BitmapDrawable)) {
                        return;
                    }
                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) fullSizeImageView.getDrawable());
                    // Save using actual name of image
                    String imageName = url.substring(url.lastIndexOf("/") + 1);

                    // The file name is the text after the last "/": ".../photos/abc.jpg" gives
                    // "abc.jpg". A URL with no slash gives -1 + 1 = 0, so the whole string is
                    // used. The image is saved under "WolfPack".
                    MyImageLoader.downloadImage(context, "WolfPack", imageName, bitmapDrawable.getBitmap(), () -> Toast.makeText(context, context.getString(R.string.pack_chat_image_downloaded_android), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }
}
