// Stand-in for com.budiyev code-scanner (not served here), written for this app: there is no camera; decode(text) hands a scanned
// text to the decode callback as the camera would, while the preview runs.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private final Context context;
    private final CodeScannerView view;
    private volatile DecodeCallback decodeCallback;
    private volatile boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    /** Stops the preview and releases the camera; startPreview opens it again. */
    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Plays the camera: hands the text, as a QR code result, to the decode callback (on the calling thread).
     * Returns false, delivering nothing, when the preview is stopped or no callback is set.
     */
    public boolean decode(String text) {
        DecodeCallback callback = decodeCallback;
        if (!previewActive || callback == null) return false;
        callback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return true;
    }
}
