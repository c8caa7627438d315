/*
 * Full-screen player that plays either a local file or a Brightcove catalog video, chosen from
 * intent extras. A non-null PARAMS_FILE_URI Uri takes priority and plays in a VideoView with a
 * MediaController. Otherwise the PARAMS_VIDEO_FILE_ID value is looked up in a Catalog built from
 * the RemoteConfig account id and policy and played in brightcoveVideoView. System bars are hidden
 * whenever insets are applied, and a close button appears briefly after each touch.
 */
package org.midaria.isn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.MediaController;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcovePlayer;

import org.midaria.isn.databinding.ActivityVideoPlayerBinding;
import org.midaria.isn.utils.RemoteConfig;

public class VideoPlayerActivity extends BrightcovePlayer {

    ActivityVideoPlayerBinding binding;
    public static final String PARAMS_VIDEO_FILE_ID = "videoFile";
    public static final String PARAMS_FILE_URI = "fileURI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Assigns the inherited BrightcovePlayer field, so the base class and the code below use
        // the view from this binding.
        brightcoveVideoView = binding.brightcoveVideoView;
        setupHidingSystemBars();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both extras are read without type checks. If both are null, nothing plays, but the close
        // button still works.
        Uri filePath = (Uri) extras.get(PARAMS_FILE_URI);
        String videoFile = (String) extras.get(PARAMS_VIDEO_FILE_ID);


        if (filePath != null) {

            // Only one of the two views is visible at a time, matching the source being played.
            binding.videoView.setVisibility(View.VISIBLE);
            binding.brightcoveVideoView.setVisibility(View.INVISIBLE);

            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(binding.videoView);
            binding.videoView.setMediaController(mediaController);
            binding.videoView.setVideoURI(filePath);
            binding.videoView.requestFocus();
            binding.videoView.start();

        } else if (videoFile != null) {

            binding.videoView.setVisibility(View.INVISIBLE);
            brightcoveVideoView.setVisibility(View.VISIBLE);

            EventEmitter eventEmitter = brightcoveVideoView.getEventEmitter();
            // The full-screen event is emitted on the player's emitter before the catalog request,
            // which is built with the same emitter.
            eventEmitter.emit("enterFullScreen");

            Catalog.Builder builder = new Catalog
                    .Builder(eventEmitter, RemoteConfig.getInstance().getBrightCoveAccountId());
            builder.setPolicy(RemoteConfig.getInstance().getBrightCovePolicy());
            Catalog catalog = builder.build();

            // onVideo arrives asynchronously, after the lookup completes; the video is added first
            // because start plays what the view holds.
            catalog.findVideoByID(videoFile, new VideoListener() {
                @Override
                public void onVideo(Video video) {
                    brightcoveVideoView.add(video);
                    brightcoveVideoView.start();
                }
            });

        }

        binding.buttonClose.setOnClickListener(view -> finish());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
    }

    private void setupHidingSystemBars() {
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        );

        // Hidden at first; only a touch shows it.
        binding.buttonClose.setVisibility(View.INVISIBLE);

        // Show the close button on touch and hide it again after a delay
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                binding.buttonClose.setVisibility(View.VISIBLE);
                // Each touch schedules another hide after 3000 ms, and earlier ones are not
                // cancelled. For example, touches at 0 s and 2 s hide the button at 3 s, only 1 s
                // after the second touch.
                binding.buttonClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding != null && binding.buttonClose != null) {
                            binding.buttonClose.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 3000);

                // Returning true consumes the touch, so the root view receives the rest of the
                // gesture.
                return true;
            }
        });

        // Hiding is requested again on every insets dispatch, so bars revealed by a swipe are
        // hidden again. The insets are still passed to the view's default handling.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                Log.d(TAG, "onApplyWindowInsets: ");
                // Hide status bars and navigation bars
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                return view.onApplyWindowInsets(windowInsets);
            }
        });
    }
}
