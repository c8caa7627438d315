/*
 * Robolectric tests for live playback. The Live tab's play button and image start
 * VideoPlayerActivity with a video ID, and the player picks its view by extra. A videoFile extra
 * shows the BrightcoveExoPlayerVideoView and plays it in full screen. A fileURI extra plays the
 * URI in the plain VideoView and leaves the Brightcove view hidden and stopped. A further test
 * times the close button: it shows on a touch, hides after about three seconds and finishes the
 * player when clicked.
 */
package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Test
    public void liveTabPlaysTheLiveVideoFromItsButtonAndItsImage() {
        TabbedMainActivity activity = Screens.start();
        View live = Screens.open(activity, R.id.navigation_live).getView();
        Intent play = null;
        // Both views must start the same intent; the last one captured is reused to build the
        // player below.
        for (int id : new int[] {R.id.buttonPlayMedia, R.id.imageView}) {
            live.findViewById(id).performClick();
            play = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("6000000000001", play.getStringExtra("videoFile"));
        }

        // Building the player from the captured intent checks what the Live tab actually sends,
        // not a hand-made intent.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        Screens.idle();
        BrightcoveExoPlayerVideoView brightcove = player.findViewById(R.id.brightcove_video_view);
        assertEquals(View.VISIBLE, brightcove.getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.videoView).getVisibility());
        // Full screen is checked through the first log message under the EventEmitter tag rather
        // than through view state.
        assertTrue(ShadowLog.getLogsForTag("EventEmitter").get(0).msg.contains("enterFullScreen"));
        assertEquals("6000000000001", brightcove.getVideos().get(0).getId());
        assertTrue(brightcove.isPlaying());
    }

    @Test
    public void aFileUriPlaysInThePlainVideoView() {
        Uri file = Uri.parse("file:///sdcard/episode.mp4");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("fileURI", file)).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(file.toString(), shadowOf(videoView).getVideoURIString());
        // START shows the VideoView was told to play, not only given the URI.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        BrightcoveExoPlayerVideoView brightcove = player.findViewById(R.id.brightcove_video_view);
        assertEquals(View.INVISIBLE, brightcove.getVisibility());
        assertFalse(brightcove.isPlaying());
    }

    @Test
    public void closeButtonShowsOnATouchHidesThreeSecondsLaterAndClosesThePlayer() {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, playIntent()).setup().get();
        View close = player.findViewById(R.id.buttonClose);
        assertEquals(View.INVISIBLE, close.getVisibility());
        long now = SystemClock.uptimeMillis();
        ((View) close.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, close.getVisibility());
        // Idling 2900 ms and then 200 ms more places the hide delay between 2.9 and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, close.getVisibility());
        // performClick runs the listener even on an invisible view, so clicking here must still
        // close the player after the button hides.
        close.performClick();
        assertTrue(player.isFinishing());
    }

    private static Intent playIntent() {
        return new Intent().putExtra("videoFile", "6000000000001");
    }
}
