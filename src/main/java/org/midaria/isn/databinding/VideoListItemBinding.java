/*
 * Wraps the video_list_item layout: a RelativeLayout root holding two ImageViews (imageView,
 * imageViewPlay) and three TextViews (textViewSummary, textViewSummaryTitle, textViewTitle).
 * inflate creates the tree and optionally attaches it. bind resolves all five children by ID and
 * builds the binding with them as final public fields only if every one is found. Any absent child
 * ends bind with a NullPointerException instead of a partial binding.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final TextView textViewSummary;

  @NonNull
  public final TextView textViewSummaryTitle;

  @NonNull
  public final TextView textViewTitle;

  private VideoListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewPlay, @NonNull TextView textViewSummary,
      @NonNull TextView textViewSummaryTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewPlay = imageViewPlay;
    this.textViewSummary = textViewSummary;
    this.textViewSummaryTitle = textViewSummaryTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the returned view is
    // always the layout root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in the order imageView, imageViewPlay, textViewSummary, textViewSummaryTitle,
      // textViewTitle. The first null stops the search, so only one missing ID is ever reported.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, R.id.imageViewPlay);
      if (imageViewPlay == null) {
        id = R.id.imageViewPlay;
        break missingId;
      }

      TextView textViewSummary = ViewBindings.findChildViewById(rootView, R.id.textViewSummary);
      if (textViewSummary == null) {
        id = R.id.textViewSummary;
        break missingId;
      }

      TextView textViewSummaryTitle = ViewBindings.findChildViewById(rootView, R.id.textViewSummaryTitle);
      if (textViewSummaryTitle == null) {
        id = R.id.textViewSummaryTitle;
        break missingId;
      }

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle);
      if (textViewTitle == null) {
        id = R.id.textViewTitle;
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new VideoListItemBinding((RelativeLayout) rootView, imageView, imageViewPlay,
          textViewSummary, textViewSummaryTitle, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
