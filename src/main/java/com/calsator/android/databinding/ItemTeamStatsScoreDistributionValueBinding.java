/*
 * Binds the item_team_stats_score_distribution_value layout: a bar view and a TextView under a
 * ConstraintLayout root. The inflate overloads create the root and call bind. bind looks up bar
 * and then tv_text, returning the holder or throwing for the first one absent.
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

public final class ItemTeamStatsScoreDistributionValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View with no cast in bind, so the layout may use any view type for this id.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView tvText;

  private ItemTeamStatsScoreDistributionValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bar = bar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionValueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionValueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off, so inflate yields the item root; a given parent only lends layout params.
    View root = inflater.inflate(R.layout.item_team_stats_score_distribution_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If bar is present but tv_text is missing, id is R.id.tv_text when the block is left.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTeamStatsScoreDistributionValueBinding((ConstraintLayout) rootView, bar,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name and is raised during binding, before any
    // field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
