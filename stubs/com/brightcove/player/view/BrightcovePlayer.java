/*
 * Stand-in for the Brightcove player SDK's activity base class, which no registry here serves:
 * a plain activity with the video view field and log tag that its subclasses use.
 */
package com.brightcove.player.view;

import android.app.Activity;

public class BrightcovePlayer extends Activity {
    public static final String TAG = "BrightcovePlayer";
    protected BrightcoveExoPlayerVideoView brightcoveVideoView;
}
