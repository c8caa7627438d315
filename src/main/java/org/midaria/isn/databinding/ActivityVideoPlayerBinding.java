/*
 * Inflates or binds the video player layout and exposes its FrameLayout root,
 * BrightcoveExoPlayerVideoView, close Button and plain VideoView as typed fields. Both inflate
 * overloads end in bind, which looks up the three children in a fixed order and builds the holder
 * only when all are found. The first missing child stops the lookups and is reported by resource
 * name in a NullPointerException. If several views are missing, only the earliest in that order is
 * named; the Brightcove view is checked first, then the close button, then the VideoView.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import org.midaria.isn.R;

/**
 * Typed holder for activity_video_player: the plain VideoView, the Brightcove view and the close
 * button, under a FrameLayout root.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView, @NonNull Button buttonClose,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.brightcoveVideoView = brightcoveVideoView;
    this.buttonClose = buttonClose;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root; adding it to the parent
    // afterward keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    // Each failed lookup assigns id before breaking out, so id is always set by the time control
    // reaches the error path below.
    missingId: {
      BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(rootView, R.id.brightcove_video_view);
      if (brightcoveVideoView == null) {
        id = R.id.brightcove_video_view;
        break missingId;
      }

      Button buttonClose = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
      if (buttonClose == null) {
        id = R.id.buttonClose;
        break missingId;
      }

      VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }

      // The FrameLayout cast depends on the layout's root type; any other root throws
      // ClassCastException.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, brightcoveVideoView,
          buttonClose, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing close button produces a message ending in the full resource name with
    // id/buttonClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
