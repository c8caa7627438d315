/*
 * Gives a fragment typed access to the twelve child views of the fragment_info layout: one Button,
 * three ImageViews and eight TextViews under a FrameLayout root. Either inflate overload creates
 * the tree and passes it to bind, and a tree inflated elsewhere can go straight to bind. bind
 * resolves the ids one after another and builds the binding only once every one is found.
 * Otherwise it stops at the first gap and throws a NullPointerException carrying that id's
 * resource name.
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

public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as the FrameLayout that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDeleteCache;

  @NonNull
  public final ImageView imageViewOurMission;

  @NonNull
  public final ImageView imageViewRateOurApp;

  @NonNull
  public final ImageView imageViewTechnical;

  @NonNull
  public final TextView textViewDeleteCacheSummary;

  @NonNull
  public final TextView textViewDeleteCacheTitle;

  @NonNull
  public final TextView textViewOurMission;

  @NonNull
  public final TextView textViewOurMissionSummary;

  @NonNull
  public final TextView textViewRateOurAppSummary;

  @NonNull
  public final TextView textViewRateOurAppTitle;

  @NonNull
  public final TextView textViewTechnicalSummary;

  @NonNull
  public final TextView textViewTechnicalTitle;

  /**
   * Only bind calls this constructor, so every reference it stores has already passed a null
   * check.
   */
  private FragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDeleteCache,
      @NonNull ImageView imageViewOurMission, @NonNull ImageView imageViewRateOurApp,
      @NonNull ImageView imageViewTechnical, @NonNull TextView textViewDeleteCacheSummary,
      @NonNull TextView textViewDeleteCacheTitle, @NonNull TextView textViewOurMission,
      @NonNull TextView textViewOurMissionSummary, @NonNull TextView textViewRateOurAppSummary,
      @NonNull TextView textViewRateOurAppTitle, @NonNull TextView textViewTechnicalSummary,
      @NonNull TextView textViewTechnicalTitle) {
    this.rootView = rootView;
    this.buttonDeleteCache = buttonDeleteCache;
    this.imageViewOurMission = imageViewOurMission;
    this.imageViewRateOurApp = imageViewRateOurApp;
    this.imageViewTechnical = imageViewTechnical;
    this.textViewDeleteCacheSummary = textViewDeleteCacheSummary;
    this.textViewDeleteCacheTitle = textViewDeleteCacheTitle;
    this.textViewOurMission = textViewOurMission;
    this.textViewOurMissionSummary = textViewOurMissionSummary;
    this.textViewRateOurAppSummary = textViewRateOurAppSummary;
    this.textViewRateOurAppTitle = textViewRateOurAppTitle;
    this.textViewTechnicalSummary = textViewTechnicalSummary;
    this.textViewTechnicalTitle = textViewTechnicalTitle;
  }

  /**
   * Returns the root object given to bind, not a copy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params and never attaches the
    // root itself. The explicit addView below does the attaching, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a break leaves the block it still holds the id
    // that was not found. Example: if buttonDeleteCache and imageViewOurMission are found but
    // imageViewRateOurApp is not, the message names imageViewRateOurApp and no later ids are
    // checked.
    missingId: {
      id = R.id.buttonDeleteCache;
      Button buttonDeleteCache = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteCache == null) {
        break missingId;
      }

      id = R.id.imageViewOurMission;
      ImageView imageViewOurMission = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOurMission == null) {
        break missingId;
      }

      id = R.id.imageViewRateOurApp;
      ImageView imageViewRateOurApp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRateOurApp == null) {
        break missingId;
      }

      id = R.id.imageViewTechnical;
      ImageView imageViewTechnical = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTechnical == null) {
        break missingId;
      }

      id = R.id.textViewDeleteCacheSummary;
      TextView textViewDeleteCacheSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteCacheSummary == null) {
        break missingId;
      }

      id = R.id.textViewDeleteCacheTitle;
      TextView textViewDeleteCacheTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteCacheTitle == null) {
        break missingId;
      }

      id = R.id.textViewOurMission;
      TextView textViewOurMission = ViewBindings.findChildViewById(rootView, id);
      if (textViewOurMission == null) {
        break missingId;
      }

      id = R.id.textViewOurMissionSummary;
      TextView textViewOurMissionSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewOurMissionSummary == null) {
        break missingId;
      }

      id = R.id.textViewRateOurAppSummary;
      TextView textViewRateOurAppSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateOurAppSummary == null) {
        break missingId;
      }

      id = R.id.textViewRateOurAppTitle;
      TextView textViewRateOurAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateOurAppTitle == null) {
        break missingId;
      }

      id = R.id.textViewTechnicalSummary;
      TextView textViewTechnicalSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewTechnicalSummary == null) {
        break missingId;
      }

      id = R.id.textViewTechnicalTitle;
      TextView textViewTechnicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTechnicalTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentInfoBinding((FrameLayout) rootView, buttonDeleteCache, imageViewOurMission, imageViewRateOurApp, imageViewTechnical, textViewDeleteCacheSummary, textViewDeleteCacheTitle, textViewOurMission, textViewOurMissionSummary, textViewRateOurAppSummary, textViewRateOurAppTitle, textViewTechnicalSummary, textViewTechnicalTitle);
    }
    // Converts the id into its package:type/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
