/*
 * Wraps the video_parent_item layout: a LinearLayout root holding a TextView (parentItemTitle) and
 * a nested RecyclerView (childRecyclerview). inflate builds the tree and optionally attaches it,
 * then bind looks up both children by ID and stores them as final public fields. If a child cannot
 * be found, bind throws a NullPointerException with the resource name of the first missing one.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class VideoParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childRecyclerview;

  @NonNull
  public final TextView parentItemTitle;

  private VideoParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerview, @NonNull TextView parentItemTitle) {
    this.rootView = rootView;
    this.childRecyclerview = childRecyclerview;
    this.parentItemTitle = parentItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView, so the result is the item root. A null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.video_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoParentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The RecyclerView is checked before the title, so when both are absent the error names
      // child_recyclerview.
      RecyclerView childRecyclerview = ViewBindings.findChildViewById(rootView, R.id.child_recyclerview);
      if (childRecyclerview == null) {
        id = R.id.child_recyclerview;
        break missingId;
      }

      TextView parentItemTitle = ViewBindings.findChildViewById(rootView, R.id.parent_item_title);
      if (parentItemTitle == null) {
        id = R.id.parent_item_title;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new VideoParentItemBinding((LinearLayout) rootView, childRecyclerview,
          parentItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
