// Stand-in for Firebase Dynamic Links (not available here), written for this app: the link is the opening intent's own data Uri (no link service to resolve short links).
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** Completed task: link data for the intent's data Uri, or a null result when it has none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        source.setResult(intent != null && intent.getData() != null ? new PendingDynamicLinkData(intent.getData()) : null);
        return source.getTask();
    }
}
