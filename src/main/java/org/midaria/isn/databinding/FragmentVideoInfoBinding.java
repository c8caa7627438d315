/*
 * Gives a fragment typed access to the eleven child views of the fragment_video_info layout: three
 * Buttons, two ImageViews and six TextViews under a FrameLayout root. Both inflate overloads
 * inflate the tree and pass it to bind, which can also take a tree inflated elsewhere. bind checks
 * the ids in a fixed order, starting with the buttons. It builds the binding only if all eleven
 * are present, and otherwise throws a NullPointerException with the first missing id's name.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class FragmentVideoInfoBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, typed as the FrameLayout that bind casts the root
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonPlayMedia;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewPlayMedia;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewOffer;

  @NonNull
  public final TextView textViewSummary;

  @NonNull
  public final TextView textViewSummaryTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only from bind, so every argument has already been checked for null there.
   */
  private FragmentVideoInfoBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDelete,
      @NonNull Button buttonDownload, @NonNull Button buttonPlayMedia,
      @NonNull ImageView imageView, @NonNull ImageView imageViewPlayMedia,
      @NonNull TextView textViewDownload, @NonNull TextView textViewInfo,
      @NonNull TextView textViewOffer, @NonNull TextView textViewSummary,
      @NonNull TextView textViewSummaryTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDownload = buttonDownload;
    this.buttonPlayMedia = buttonPlayMedia;
    this.imageView = imageView;
    this.imageViewPlayMedia = imageViewPlayMedia;
    this.textViewDownload = textViewDownload;
    this.textViewInfo = textViewInfo;
    this.textViewOffer = textViewOffer;
    this.textViewSummary = textViewSummary;
    this.textViewSummaryTitle = textViewSummaryTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-based layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because attachToRoot is false.
    // Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break carries the failing id to the throw.
    // Example: with buttonDelete and buttonDownload present but buttonPlayMedia missing, the third
    // break fires, the message names buttonPlayMedia, and the remaining eight ids are skipped.
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonPlayMedia;
      Button buttonPlayMedia = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayMedia == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewPlayMedia;
      ImageView imageViewPlayMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayMedia == null) {
        break missingId;
      }

      id = R.id.textViewDownload;
      TextView textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewOffer;
      TextView textViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffer == null) {
        break missingId;
      }

      id = R.id.textViewSummary;
      TextView textViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummary == null) {
        break missingId;
      }

      id = R.id.textViewSummaryTitle;
      TextView textViewSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummaryTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException instead.
      return new FragmentVideoInfoBinding((FrameLayout) rootView, buttonDelete, buttonDownload,
          buttonPlayMedia, imageView, imageViewPlayMedia, textViewDownload, textViewInfo,
          textViewOffer, textViewSummary, textViewSummaryTitle, textViewTitle);
    }
    // Maps the numeric id to its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
