// Stand-in for com.budiyev code-scanner (not served here), written for this app: receives a decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
