/*
 * Gives a fragment typed access to the six child views of the fragment_live layout: one Button,
 * one ImageView and four TextViews under a FrameLayout root. The inflate overloads create the tree
 * and pass it to bind, which builds an instance only when every child is found and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonPlayMedia;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewSummary;

  @NonNull
  public final TextView textViewSummaryTitle;

  @NonNull
  public final TextView textViewTitle;

  private FragmentLiveBinding(@NonNull FrameLayout rootView, @NonNull Button buttonPlayMedia,
      @NonNull ImageView imageView, @NonNull TextView textViewInfo,
      @NonNull TextView textViewSummary, @NonNull TextView textViewSummaryTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPlayMedia = buttonPlayMedia;
    this.imageView = imageView;
    this.textViewInfo = textViewInfo;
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
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root suitable layout params, while attaching
    // stays with the addView call below. That call requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break lands on the throw with the missing child's id.
    // For example, if buttonPlayMedia is found but imageView is not, the message names imageView
    // and the four TextViews are never looked up.
    missingId: {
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

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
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

      // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentLiveBinding((FrameLayout) rootView, buttonPlayMedia, imageView,
          textViewInfo, textViewSummary, textViewSummaryTitle, textViewTitle);
    }
    // Builds a readable package:type/entry name from the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
