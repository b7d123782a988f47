/*
 * Binds the item_team_stats_challenge_results layout to typed fields: one divider view and seven
 * text views, all required. Both inflate overloads end in bind, which looks up each child by id in
 * a fixed order and builds the holder only if every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find. Fields are final and set only by the private constructor, so the
 * holder does not change after bind returns.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemTeamStatsChallengeResultsBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot. bind casts the inflated root to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View because bind does not cast it; only its presence under the root is
   * checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSubtitleLeft;

  @NonNull
  public final TextView tvSubtitleRight;

  @NonNull
  public final TextView tvSubtitleTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleTop;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found non-null.
   */
  private ItemTeamStatsChallengeResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvSubtitleLeft, @NonNull TextView tvSubtitleRight,
      @NonNull TextView tvSubtitleTop, @NonNull TextView tvTitle, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvTitleRight, @NonNull TextView tvTitleTop) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvSubtitleLeft = tvSubtitleLeft;
    this.tvSubtitleRight = tvSubtitleRight;
    this.tvSubtitleTop = tvSubtitleTop;
    this.tvTitle = tvTitle;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsChallengeResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsChallengeResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach on it would return the parent
    // rather than the layout root that bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_team_stats_challenge_results, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; with a null
      // parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsChallengeResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the failing view. For
    // example, if divider and the left and right subtitles are found but tv_subtitle_top is not,
    // id equals R.id.tv_subtitle_top.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_left;
      TextView tvSubtitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_right;
      TextView tvSubtitleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_top;
      TextView tvSubtitleTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      return new ItemTeamStatsChallengeResultsBinding((ConstraintLayout) rootView, divider,
          tvSubtitleLeft, tvSubtitleRight, tvSubtitleTop, tvTitle, tvTitleLeft, tvTitleRight,
          tvTitleTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
