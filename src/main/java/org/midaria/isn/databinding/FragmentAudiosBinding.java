/*
 * Gives a fragment typed access to the two child views of the fragment_audios layout, a ListView
 * and a TextView under a RelativeLayout root. Both inflate overloads build the view tree and pass
 * it to bind, which is also the entry point for a tree inflated elsewhere. bind creates an
 * instance only when both children are found, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class FragmentAudiosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textViewNeedPrayer;

  private FragmentAudiosBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull TextView textViewNeedPrayer) {
    this.rootView = rootView;
    this.listView = listView;
    this.textViewNeedPrayer = textViewNeedPrayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break skips the return and reaches the
    // throw with the missing child's id. For example, if listView is found but textViewNeedPrayer
    // is not, the message names textViewNeedPrayer.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textViewNeedPrayer;
      TextView textViewNeedPrayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewNeedPrayer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown here.
      return new FragmentAudiosBinding((RelativeLayout) rootView, listView, textViewNeedPrayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
