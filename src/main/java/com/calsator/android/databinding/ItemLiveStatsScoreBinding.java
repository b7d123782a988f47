/*
 * Holds the views of the score item: a container, a separator, and a team name and score for each
 * of two sides. inflate creates the layout detached, adds it to the parent only on request, and
 * calls bind. bind resolves six ids in order and builds the holder only if all are found;
 * otherwise it throws naming the first missing id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

/**
 * The binding class for the item_live_stats_score.xml.
 */
public final class ItemLiveStatsScoreBinding implements ViewBinding {
  /**
   * getRoot exposes this root as a RelativeLayout, which bind requires the root of the layout to
   * be.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout scoreContainer;

  @NonNull
  public final TextView scoreSeparator;

  @NonNull
  public final TextView tvFirstScore;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvSecondScore;

  @NonNull
  public final TextView tvSecondTeam;

  private ItemLiveStatsScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout scoreContainer, @NonNull TextView scoreSeparator,
      @NonNull TextView tvFirstScore, @NonNull TextView tvFirstTeam, @NonNull
      TextView tvSecondScore, @NonNull TextView tvSecondTeam) {
    this.rootView = rootView;
    this.scoreContainer = scoreContainer;
    this.scoreSeparator = scoreSeparator;
    this.tvFirstScore = tvFirstScore;
    this.tvFirstTeam = tvFirstTeam;
    this.tvSecondScore = tvSecondScore;
    this.tvSecondTeam = tvSecondTeam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_stats_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsScoreBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // A break sets off the failure path after the block with id still set to the lookup that
    // failed; success returns from within.
    missingId: {
      id = R.id.score_container;
      // score_container is checked first, so it is the one named if every view is missing.
      RelativeLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.score_separator;
      TextView scoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (scoreSeparator == null) {
        break missingId;
      }

      id = R.id.tv_first_score;
      TextView tvFirstScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_first_team;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tv_second_score;
      TextView tvSecondScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondScore == null) {
        break missingId;
      }

      id = R.id.tv_second_team;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemLiveStatsScoreBinding((RelativeLayout) rootView, scoreContainer, scoreSeparator,
          tvFirstScore, tvFirstTeam, tvSecondScore, tvSecondTeam);
    }
    // The message carries the full resource name of the missing id, raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
