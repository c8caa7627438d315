/*
 * Full-screen player activity that plays one of two things passed in the starting Intent. A
 * "fileURI" Uri is played in a plain VideoView with a MediaController. A Brightcove "videoFile"
 * Video is looked up by id through the Catalog and played in the Brightcove view.
 * setupRemoveSideUI hides the status and navigation bars at start and hides them again 5 seconds
 * after they reappear.
 */
package org.midaria.isn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcovePlayer;

public class AudioVideoPlayer extends BrightcovePlayer {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_video_player);
        setupRemoveSideUI();
        brightcoveVideoView = findViewById(R.id.brightcove_video_view);
        videoView = findViewById(R.id.videoView);
        Intent intent = getIntent();
        // Both extras are read from the Intent, and the Uri wins when both are present. If neither
        // is present, nothing is shown or played.
        Uri videoURI = (Uri) intent.getExtras().get("fileURI");
        Video video = (Video) intent.getExtras().get("videoFile");
        if(videoURI != null){
            // The screen is kept on only for VideoView playback, the path the Uri case uses.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoView.setVisibility(View.VISIBLE);
            // Only one of the two views is visible at a time, chosen by which extra was supplied.
            brightcoveVideoView.setVisibility(View.INVISIBLE);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(videoURI);
            videoView.requestFocus();
            videoView.start();
        }
        else if(video != null){
            videoView.setVisibility(View.INVISIBLE);
            brightcoveVideoView.setVisibility(View.VISIBLE);
            EventEmitter eventEmitter = brightcoveVideoView.getEventEmitter();
            eventEmitter.emit(EventType.ENTER_FULL_SCREEN);
            // The lookup uses the account and policy key from string resources. The video passed
            // in supplies only its id, and the Catalog returns the playable Video.
            Catalog c = new Catalog(eventEmitter, getString(R.string.account), getString(R.string.policy));
            c.findVideoByID(video.getId(), new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    brightcoveVideoView.add(video);
                    brightcoveVideoView.start();
                }

                @Override
                public void onError(String s) {
                    Log.d(TAG, "onError: Unable to find video !! "+s);
                    AudioVideoPlayer.this.finish();
                }
            });
        }
    }

    MediaSessionCompat mediaSession;
    PlaybackStateCompat.Builder stateBuilder;
    View decorView;

    private void setupRemoveSideUI() {
        decorView = getWindow().getDecorView();
        // hide status bar and navigation bar
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // setSystemUiVisibility flags are cleared by the system when the user touches the screen,
        // which is why the listener below reapplies them.
        decorView.setSystemUiVisibility(uiOptions);

         decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The cleared fullscreen bit means the bars are visible again. After 5000 ms they
                // are hidden once more.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int flags =  View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                            decorView.setSystemUiVisibility(flags);
                         }
                    }, 5000);
                }
            }
        });
    }
}
