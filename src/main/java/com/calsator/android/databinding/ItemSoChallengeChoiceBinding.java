/*
 * Holds typed references to a challenge-choice card under a ConstraintLayout root. The children
 * are a background view, a logo, a main image and a second image behind it, see-more, subtitle and
 * title labels, and a gradient overlay. The inflate methods create the layout and hand it to bind,
 * which fetches all eight children by ID and throws, naming the first one missing. The root is
 * exposed only through getRoot.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemSoChallengeChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child view found by R.id.background, not the root's background drawable.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final ImageView ivMainImageBackground;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewGradient;

  private ItemSoChallengeChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView ivLogo, @NonNull ImageView ivMainImage,
      @NonNull ImageView ivMainImageBackground, @NonNull TextView tvSeeMore,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.background = background;
    this.ivLogo = ivLogo;
    this.ivMainImage = ivMainImage;
    this.ivMainImageBackground = ivMainImageBackground;
    this.tvSeeMore = tvSeeMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoChallengeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoChallengeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout params. addView runs below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_so_challenge_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoChallengeChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps sets id before its lookup and breaks on null. The code after the
    // block therefore sees the ID of the first missing child, and no later lookup runs.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_main_image_background;
      ImageView ivMainImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImageBackground == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check; passing it means all eight children exist and the constructor
      // receives only non-null views.
      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new ItemSoChallengeChoiceBinding((ConstraintLayout) rootView, background, ivLogo,
          ivMainImage, ivMainImageBackground, tvSeeMore, tvSubtitle, tvTitle, viewGradient);
    }
    // getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
