/*
 * Gives a fragment typed access to the sixteen child views of the fragment_community layout: two
 * ConstraintLayouts, five ImageViews and nine TextViews under a FrameLayout root. Both inflate
 * overloads build the view tree and hand it to bind, which is also the entry point for a tree
 * inflated elsewhere. bind looks up every child by id in a fixed order and calls the private
 * constructor only after all sixteen are found, so no public field of an instance is null. The
 * first id that cannot be found ends the lookups with a NullPointerException naming that id.
 */
package org.midaria.isn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.midaria.isn.R;

public final class FragmentCommunityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as the FrameLayout that bind casts the
   * root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageViewFb;

  @NonNull
  public final ImageView imageViewIg;

  @NonNull
  public final ImageView imageViewTiktok;

  @NonNull
  public final ImageView imageViewTw;

  @NonNull
  public final ImageView imageViewYt;

  @NonNull
  public final TextView textViewNeedPrayer;

  @NonNull
  public final TextView textViewNeedPrayerSummary;

  @NonNull
  public final TextView textViewPrayerOfferLink;

  @NonNull
  public final TextView textViewSocialMedia;

  @NonNull
  public final TextView textViewSocialMediaSummary;

  @NonNull
  public final TextView textViewStudioAudienceLink;

  @NonNull
  public final TextView textViewStudioAudienceSummary;

  @NonNull
  public final TextView textViewStudioAudienceTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private FragmentCommunityBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageViewFb, @NonNull ImageView imageViewIg,
      @NonNull ImageView imageViewTiktok, @NonNull ImageView imageViewTw,
      @NonNull ImageView imageViewYt, @NonNull TextView textViewNeedPrayer,
      @NonNull TextView textViewNeedPrayerSummary, @NonNull TextView textViewPrayerOfferLink,
      @NonNull TextView textViewSocialMedia, @NonNull TextView textViewSocialMediaSummary,
      @NonNull TextView textViewStudioAudienceLink,
      @NonNull TextView textViewStudioAudienceSummary,
      @NonNull TextView textViewStudioAudienceTitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageViewFb = imageViewFb;
    this.imageViewIg = imageViewIg;
    this.imageViewTiktok = imageViewTiktok;
    this.imageViewTw = imageViewTw;
    this.imageViewYt = imageViewYt;
    this.textViewNeedPrayer = textViewNeedPrayer;
    this.textViewNeedPrayerSummary = textViewNeedPrayerSummary;
    this.textViewPrayerOfferLink = textViewPrayerOfferLink;
    this.textViewSocialMedia = textViewSocialMedia;
    this.textViewSocialMediaSummary = textViewSocialMediaSummary;
    this.textViewStudioAudienceLink = textViewStudioAudienceLink;
    this.textViewStudioAudienceSummary = textViewStudioAudienceSummary;
    this.textViewStudioAudienceTitle = textViewStudioAudienceTitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same root object that bind received, so changes made through it affect the live
   * layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root
   * keeps no params until something adds it to a parent.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and any attaching is done by the addView call below. The
    // parent is still passed so the root gets layout params that fit that container, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before looking it up, and any break jumps past the return to
    // the throw with id still naming the child that was not found. Example: if both
    // ConstraintLayouts are present but imageViewFb is not, the third break fires, the message
    // names imageViewFb, and the remaining thirteen ids are never looked up.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageViewFb;
      ImageView imageViewFb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFb == null) {
        break missingId;
      }

      id = R.id.imageViewIg;
      ImageView imageViewIg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIg == null) {
        break missingId;
      }

      id = R.id.imageViewTiktok;
      ImageView imageViewTiktok = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTiktok == null) {
        break missingId;
      }

      id = R.id.imageViewTw;
      ImageView imageViewTw = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTw == null) {
        break missingId;
      }

      id = R.id.imageViewYt;
      ImageView imageViewYt = ViewBindings.findChildViewById(rootView, id);
      if (imageViewYt == null) {
        break missingId;
      }

      id = R.id.textViewNeedPrayer;
      TextView textViewNeedPrayer = ViewBindings.findChildViewById(rootView, id);
      if (textViewNeedPrayer == null) {
        break missingId;
      }

      id = R.id.textViewNeedPrayerSummary;
      TextView textViewNeedPrayerSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewNeedPrayerSummary == null) {
        break missingId;
      }

      id = R.id.textViewPrayerOfferLink;
      TextView textViewPrayerOfferLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrayerOfferLink == null) {
        break missingId;
      }

      id = R.id.textViewSocialMedia;
      TextView textViewSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (textViewSocialMedia == null) {
        break missingId;
      }

      id = R.id.textViewSocialMediaSummary;
      TextView textViewSocialMediaSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewSocialMediaSummary == null) {
        break missingId;
      }

      id = R.id.textViewStudioAudienceLink;
      TextView textViewStudioAudienceLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudioAudienceLink == null) {
        break missingId;
      }

      id = R.id.textViewStudioAudienceSummary;
      TextView textViewStudioAudienceSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudioAudienceSummary == null) {
        break missingId;
      }

      id = R.id.textViewStudioAudienceTitle;
      TextView textViewStudioAudienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudioAudienceTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the root to be a
      // FrameLayout, or a ClassCastException is thrown here instead of the NullPointerException
      // below.
      return new FragmentCommunityBinding((FrameLayout) rootView, constraintLayout, constraintLayout2, imageViewFb, imageViewIg, imageViewTiktok, imageViewTw, imageViewYt, textViewNeedPrayer, textViewNeedPrayerSummary, textViewPrayerOfferLink, textViewSocialMedia, textViewSocialMediaSummary, textViewStudioAudienceLink, textViewStudioAudienceSummary, textViewStudioAudienceTitle, textViewTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // shows which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
