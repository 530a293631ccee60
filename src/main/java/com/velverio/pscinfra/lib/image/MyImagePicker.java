package com.velverio.pscinfra.lib.image;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerParams;
import com.velverio.pscinfra.conn.ServerResponse;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.utils.MyPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lets the user pick an image for a view: tapping the view opens a chooser offering the gallery
 * and the camera. The picked image is optionally cropped (CropImage screen), scaled down until
 * its JPEG fits the maximum size, shown in the view, saved to a local file and uploaded with
 * MyServerImageUploader to the path set by setApiUploadParams.
 *
 * The owning Activity or Fragment has to forward onActivityResult and
 * onRequestPermissionsResult here.
 */
public class MyImagePicker {
    /**
     * Request code of the gallery/camera chooser.
     */
    public static final int REQUEST_PICK_IMAGE = 2;
    /**
     * Request code of the crop screen.
     */
    public static final int REQUEST_CROP_IMAGE = CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE;
    /**
     * Default maximum size of the image's JPEG, in bytes.
     */
    public static final int DEFAULT_MAX_SIZE = 1024 * 1024;
    /**
     * Longest side, in pixels, of images read from a picked file.
     */
    private static final int MAX_DIMENSION = 1920;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Fragment fragment;
    private final View imageView;
    private final int requestCode;

    private ServerParams serverParams;
    private ServerConnection connection;
    private String uploadPath;
    private Map<String, String> reqParams = new HashMap<>();
    private View progressLayout;
    private MyServerImageUploader.ImageUploadedListener uploadedListener;
    private IBeforeImageClicked beforeImageClickListener;
    private BeforeUploadListener beforeUploadListener;

    private int imageMaxSize = DEFAULT_MAX_SIZE;
    private boolean pasteInPlaceholder = true;
    private boolean cropable = false;
    private boolean instantUpdate = true;

    private MyPermissions permissions;
    private String mCurrentPhotoPath;
    private Bitmap croppedBitmap;
    private String imageUrl;
    private MyServerImageUploader uploader;

    /**
     * Asked before the chooser opens; false keeps it closed.
     */
    public interface IBeforeImageClicked {
        boolean beforeImageClick();
    }

    /**
     * Gets the final image and the path of its local JPEG copy before the upload; false stops
     * the upload (the image stays available through getCroppedBitmap).
     */
    public interface BeforeUploadListener {
        boolean onStartUpload(Bitmap bitmap, String localImageUrl);
    }

    /**
     * @param context     the Activity that receives the results
     * @param imageView   tapping it opens the chooser; an ImageView also shows the picked image
     * @param requestCode code identifying this picker
     */
    public MyImagePicker(Context context, View imageView, int requestCode) {
        this(context, null, imageView, requestCode);
    }

    /**
     * The chooser is started from the fragment, so its results come to the fragment.
     */
    public MyImagePicker(Fragment fragment, View imageView, int requestCode) {
        this(fragment.getContext(), fragment, imageView, requestCode);
    }

    private MyImagePicker(Context context, Fragment fragment, View imageView, int requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.imageView = imageView;
        this.requestCode = requestCode;
        if (imageView != null) {
            imageView.setOnClickListener(v -> pickImage());
        }
    }

    /**
     * Opens the gallery/camera chooser, once the click listener agrees and the permissions are
     * granted.
     */
    public void pickImage() {
        if (beforeImageClickListener != null && !beforeImageClickListener.beforeImageClick()) {
            return;
        }
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The gallery and MediaStore writes of our own photos need no storage permission.
            perms = new String[]{Manifest.permission.CAMERA};
        } else {
            perms = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        permissions = fragment != null ? new MyPermissions(fragment, perms) : new MyPermissions(getContext(), perms);
        permissions.doIfHasPermissions(this::startChooser);
    }

    private void startChooser() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(gallery, null);

        // The camera writes its photo to a new MediaStore entry, whose uri is kept in
        // mCurrentPhotoPath so it survives the activity being recreated.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = createPhotoUri();
        if (photoUri != null) {
            mCurrentPhotoPath = photoUri.toString();
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        startForResult(chooser, REQUEST_PICK_IMAGE);
    }

    /**
     * Handles the chooser's and the crop screen's results; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE) {
            Uri photoUri = mCurrentPhotoPath != null ? Uri.parse(mCurrentPhotoPath) : null;
            if (resultCode != Activity.RESULT_OK) {
                deletePhoto(photoUri);
                return;
            }
            Uri picked = data != null ? data.getData() : null;
            if (picked != null && !picked.equals(photoUri)) {
                // Picked from the gallery: the camera's empty entry is not needed.
                deletePhoto(photoUri);
            } else {
                picked = photoUri;
            }
            mCurrentPhotoPath = null;

            if (picked == null) {
                // A camera app that ignored EXTRA_OUTPUT returns only a thumbnail.
                Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
                if (thumbnail instanceof Bitmap) {
                    processImage(null, (Bitmap) thumbnail);
                }
                return;
            }
            Activity activity = getActivity();
            if (cropable && activity != null) {
                CropImage.ActivityBuilder builder = CropImage.activity(picked)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1);
                if (fragment != null) {
                    builder.start(activity, fragment);
                } else {
                    builder.start(activity);
                }
            } else {
                processImage(picked, null);
            }
        } else if (requestCode == REQUEST_CROP_IMAGE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK && result != null && result.getUri() != null) {
                processImage(result.getUri(), null);
            } else if (result != null && result.getError() != null) {
                Log.d("image picker", "crop failed: " + result.getError());
            }
        }
    }

    /**
     * Forwards the answer to the permission request made by pickImage.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.permissions != null) {
            this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Uploads the last picked image with the parameters given to setApiUploadParams. Does
     * nothing without an image or an upload path.
     */
    public void uploadCroppedImageToServer() {
        if (croppedBitmap == null || connection == null || uploadPath == null) {
            return;
        }
        final MyProgressBar progressBar = progressLayout == null && serverParams != null
                ? serverParams.getProgressBar(getContext()) : null;
        uploader = new MyServerImageUploader(getContext(), connection, uploadPath, reqParams, response -> {
            ServerResponse serverResponse = new ServerResponse(response);
            if (serverResponse.succeed()) {
                imageUrl = readImageUrl(serverResponse);
            }
            if (uploadedListener != null) {
                uploadedListener.onImageUploaded(response);
            }
        });
        if (progressBar != null) {
            progressBar.show();
            uploader.setFinishedListener(progressBar::hide);
        }
        uploader.upload(croppedBitmap, progressLayout);
    }

    /**
     * Sets where and how picked images are uploaded.
     *
     * @param params     form fields sent with the image; the map is kept, not copied, so later
     *                   changes to it are sent too
     * @param cropLayout block of the layout's inline crop view; cropping goes through the crop
     *                   screen, so the picker keeps it hidden. May be null
     * @param listener   gets the server's answer to each upload
     */
    public void setApiUploadParams(ServerConnection connection, String path, Map<String, String> params,
                                   View cropLayout, MyServerImageUploader.ImageUploadedListener listener) {
        this.connection = connection;
        this.uploadPath = path;
        this.reqParams = params != null ? params : new HashMap<String, String>();
        this.uploadedListener = listener;
        if (cropLayout != null) {
            cropLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds or replaces a form field of the uploads.
     */
    public void addReqParam(String key, String value) {
        reqParams.put(key, value);
    }

    private void processImage(final Uri uri, final Bitmap given) {
        final Context appContext = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = given != null ? given : readBitmap(appContext, uri);
            if (bitmap == null) {
                Log.d("image picker", "cannot read " + uri);
                return;
            }
            final Bitmap fitted = fitToSize(bitmap, imageMaxSize);
            final String localPath = saveLocally(appContext, fitted);
            main.post(() -> onImageReady(fitted, localPath));
        });
    }

    private void onImageReady(Bitmap bitmap, String localPath) {
        croppedBitmap = bitmap;
        if (pasteInPlaceholder && imageView instanceof ImageView) {
            ((ImageView) imageView).setImageBitmap(bitmap);
        }
        if (beforeUploadListener != null && !beforeUploadListener.onStartUpload(bitmap, localPath)) {
            return;
        }
        if (instantUpdate) {
            uploadCroppedImageToServer();
        }
    }

    /**
     * Decodes the image at uri, sampled down to about MAX_DIMENSION and turned upright as its
     * EXIF orientation says.
     */
    private static Bitmap readBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_DIMENSION) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return bitmap;
            }
            int degrees;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            Log.d("image picker", "read error: " + e);
            return null;
        }
    }

    /**
     * Scales the bitmap down by steps of 80% until its JPEG is at most maxBytes.
     */
    private static Bitmap fitToSize(Bitmap bitmap, int maxBytes) {
        if (maxBytes <= 0) {
            return bitmap;
        }
        Bitmap result = bitmap;
        while (jpegSize(result) > maxBytes && result.getWidth() > 16 && result.getHeight() > 16) {
            result = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() * 0.8f),
                    Math.round(result.getHeight() * 0.8f), true);
        }
        return result;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, MyServerImageUploader.JPEG_QUALITY, out);
        return out.size();
    }

    /**
     * Writes the image to files/images, where it stays for a later upload. Returns its path, or
     * null when it cannot be written.
     */
    private static String saveLocally(Context context, Bitmap bitmap) {
        File dir = new File(context.getFilesDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, String.format(Locale.US, "img_%d.jpg", System.currentTimeMillis()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, MyServerImageUploader.JPEG_QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.d("image picker", "save error: " + e);
            return null;
        }
    }

    /**
     * The uploaded image's url in a successful answer: a url field of the first data element, or
     * the element itself when it is a plain string.
     */
    private static String readImageUrl(ServerResponse response) {
        for (String key : new String[]{"pictureUrl", "url", "imageUrl", "path"}) {
            String value = response.getStringObject(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        String first = response.getDataFirstString();
        return first != null && !first.startsWith("{") ? first : null;
    }

    private Uri createPhotoUri() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, String.format(Locale.US, "IMG_%d.jpg", System.currentTimeMillis()));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.d("image picker", "no camera file: " + e);
            return null;
        }
    }

    private void deletePhoto(Uri photoUri) {
        if (photoUri == null) {
            return;
        }
        try {
            getContext().getContentResolver().delete(photoUri, null, null);
        } catch (RuntimeException e) {
            Log.d("image picker", "cannot delete " + photoUri + ": " + e);
        }
        mCurrentPhotoPath = null;
    }

    private void startForResult(Intent intent, int code) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, code);
        } else {
            Log.d("image picker", "no activity to start the chooser from");
        }
    }

    private Context getContext() {
        if (fragment != null && fragment.getContext() != null) {
            return fragment.getContext();
        }
        return context;
    }

    private Activity getActivity() {
        if (fragment != null) {
            return fragment.getActivity();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setServerParams(ServerParams serverParams) {
        this.serverParams = serverParams;
    }

    public void setBeforeImageClickListener(IBeforeImageClicked listener) {
        this.beforeImageClickListener = listener;
    }

    public void setBeforeUploadListener(BeforeUploadListener listener) {
        this.beforeUploadListener = listener;
    }

    /**
     * Maximum size, in bytes, of the image's JPEG; 0 or less keeps the image as read.
     */
    public void setImageMaxSize(int imageMaxSize) {
        this.imageMaxSize = imageMaxSize;
    }

    /**
     * Whether the picked image is shown in the tapped view (when it is an ImageView).
     */
    public void setPasteInPlaceholder(boolean pasteInPlaceholder) {
        this.pasteInPlaceholder = pasteInPlaceholder;
    }

    /**
     * Whether the picked image goes through the crop screen (square crop) first.
     */
    public void setCropable(boolean cropable) {
        this.cropable = cropable;
    }

    /**
     * View shown with the upload progress while an image is sent. Without one, the server
     * params' progress bar is shown.
     */
    public void setProgressLayout(View progressLayout) {
        this.progressLayout = progressLayout;
    }

    /**
     * True (the default) uploads each picked image at once; false keeps it for a later
     * uploadCroppedImageToServer.
     */
    public void setInstantUpdate(boolean instantUpdate) {
        this.instantUpdate = instantUpdate;
    }

    public boolean isInstantUpdate() {
        return instantUpdate;
    }

    /**
     * The last picked image, after cropping and scaling; null before one was picked.
     */
    public Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    /**
     * The url of the last successfully uploaded image, null before one.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The uploader of the last upload, null before one.
     */
    public MyServerImageUploader getUploader() {
        return uploader;
    }

    /**
     * Uri of the photo the camera is writing, kept across activity recreation.
     */
    public String getmCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void setmCurrentPhotoPath(String mCurrentPhotoPath) {
        this.mCurrentPhotoPath = mCurrentPhotoPath;
    }
}
