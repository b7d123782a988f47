/*
 * Wraps the current-challenge card layout in typed fields. It holds images, text fields,
 * containers and two plain-View progress elements. The inflate methods build the tree from
 * R.layout.view_so_challenge_current and call bind. bind checks thirteen required children in a
 * fixed sequence and then casts the root to CardView. The first child that cannot be found stops
 * the sequence, and its resource name goes into the NullPointerException message. The returned
 * holder never changes its references.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewSoChallengeCurrentBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast; the
   * same applies to progress below.
   */
  public final View backgroundProgress;

  public final ConstraintLayout bottomContainer;

  public final ImageView ivLogo;

  public final ImageView ivMain;

  public final View progress;

  public final ConstraintLayout progressContainer;

  public final ConstraintLayout topContainer;

  public final TextView tvChallengeDetail;

  public final TextView tvChallengeName;

  public final TextView tvChallengeStepNumber;

  public final TextView tvChallengeSuccess;

  public final TextView tvSeeChallengeDetail;

  public final TextView tvTimeLeft;

  private ViewSoChallengeCurrentBinding(CardView rootView, View backgroundProgress,
      ConstraintLayout bottomContainer, ImageView ivLogo, ImageView ivMain, View progress,
      ConstraintLayout progressContainer, ConstraintLayout topContainer, TextView tvChallengeDetail,
      TextView tvChallengeName, TextView tvChallengeStepNumber, TextView tvChallengeSuccess,
      TextView tvSeeChallengeDetail, TextView tvTimeLeft) {
    this.rootView = rootView;
    this.backgroundProgress = backgroundProgress;
    this.bottomContainer = bottomContainer;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.topContainer = topContainer;
    this.tvChallengeDetail = tvChallengeDetail;
    this.tvChallengeName = tvChallengeName;
    this.tvChallengeStepNumber = tvChallengeStepNumber;
    this.tvChallengeSuccess = tvChallengeSuccess;
    this.tvSeeChallengeDetail = tvSeeChallengeDetail;
    this.tvTimeLeft = tvTimeLeft;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewSoChallengeCurrentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSoChallengeCurrentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets this method return the layout root and attach it only when asked.
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_so_challenge_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSoChallengeCurrentBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Thirteen lookups run in the order below. Each one overwrites id before searching, so after a
    // break, id always names the child that was not found. For example, if ivMain is absent,
    // backgroundProgress, bottomContainer and ivLogo have already passed, and ivMain's resource
    // name appears in the message.
    missingId: {
      id = R.id.backgroundProgress;
      View backgroundProgress = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProgress == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // The search asks only for a View, so any widget class carrying this id satisfies it.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvChallengeDetail;
      TextView tvChallengeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeDetail == null) {
        break missingId;
      }

      id = R.id.tvChallengeName;
      TextView tvChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeName == null) {
        break missingId;
      }

      id = R.id.tvChallengeStepNumber;
      TextView tvChallengeStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeStepNumber == null) {
        break missingId;
      }

      id = R.id.tvChallengeSuccess;
      TextView tvChallengeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeSuccess == null) {
        break missingId;
      }

      id = R.id.tvSeeChallengeDetail;
      TextView tvSeeChallengeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeChallengeDetail == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      // The CardView cast happens only after every child is found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new ViewSoChallengeCurrentBinding((CardView) rootView, backgroundProgress,
          bottomContainer, ivLogo, ivMain, progress, progressContainer, topContainer,
          tvChallengeDetail, tvChallengeName, tvChallengeStepNumber, tvChallengeSuccess,
          tvSeeChallengeDetail, tvTimeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
