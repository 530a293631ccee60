// Stand-in for the YouTube Android Player API (not available here), written for this app: plays a video by opening its YouTube web page.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /** An ACTION_VIEW intent for https://www.youtube.com/watch?v=videoId (the developer key is not needed for it). */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)));
    }
}
