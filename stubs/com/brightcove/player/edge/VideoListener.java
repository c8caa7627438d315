/*
 * Stand-in for the Brightcove player SDK's catalog listener, which no registry here serves.
 */
package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(String error) {
        Log.w("VideoListener", "onError: " + error);
    }
}
