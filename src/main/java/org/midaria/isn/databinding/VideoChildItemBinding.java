/*
 * Wraps the video_child_item layout: a LinearLayout root with three TextViews (childItemDate,
 * childItemSubTitle, childItemTitle) and an ImageView (imgChildItem). inflate creates the tree,
 * optionally attaches it to the given parent, and hands the root to bind. bind fetches the four
 * children by ID and keeps them in final public fields for direct access. No lookup happens after
 * construction, so the fields keep pointing at the same views for the life of the binding.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class VideoChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childItemDate;

  @NonNull
  public final TextView childItemSubTitle;

  @NonNull
  public final TextView childItemTitle;

  @NonNull
  public final ImageView imgChildItem;

  private VideoChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView childItemDate,
      @NonNull TextView childItemSubTitle, @NonNull TextView childItemTitle,
      @NonNull ImageView imgChildItem) {
    this.rootView = rootView;
    this.childItemDate = childItemDate;
    this.childItemSubTitle = childItemSubTitle;
    this.childItemTitle = childItemTitle;
    this.imgChildItem = imgChildItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by addView below so that
    // bind receives the item root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.video_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoChildItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Children are checked in field order date, subtitle, title, image, so if date and image are
      // both absent only the date ID is reported.
      TextView childItemDate = ViewBindings.findChildViewById(rootView, R.id.child_item_date);
      if (childItemDate == null) {
        id = R.id.child_item_date;
        break missingId;
      }

      TextView childItemSubTitle = ViewBindings.findChildViewById(rootView, R.id.child_item_sub_title);
      if (childItemSubTitle == null) {
        id = R.id.child_item_sub_title;
        break missingId;
      }

      TextView childItemTitle = ViewBindings.findChildViewById(rootView, R.id.child_item_title);
      if (childItemTitle == null) {
        id = R.id.child_item_title;
        break missingId;
      }

      ImageView imgChildItem = ViewBindings.findChildViewById(rootView, R.id.img_child_item);
      if (imgChildItem == null) {
        id = R.id.img_child_item;
        break missingId;
      }

      return new VideoChildItemBinding((LinearLayout) rootView, childItemDate, childItemSubTitle,
          childItemTitle, imgChildItem);
    }
    // Reached only via break; getResourceName turns the numeric ID into its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
