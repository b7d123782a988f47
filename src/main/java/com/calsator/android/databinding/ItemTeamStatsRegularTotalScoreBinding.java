/*
 * Binds the item_team_stats_regular_total_score layout under a ConstraintLayout root. It holds a
 * chart container view, left and right number TextViews, left and right text TextViews, and a
 * title. Both inflate overloads produce the root view and pass it to bind. bind resolves the six
 * children in declaration order and creates the holder only when all exist; the first missing one
 * aborts with its resource name.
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

public final class ItemTeamStatsRegularTotalScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a generic View; bind applies no cast, so any view type with this id is accepted.
   */
  @NonNull
  public final View chartContainer;

  @NonNull
  public final TextView tvNumberLeft;

  @NonNull
  public final TextView tvNumberRight;

  @NonNull
  public final TextView tvTextLeft;

  @NonNull
  public final TextView tvTextRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; its parameters arrive from bind in the same order as the lookups.
   */
  private ItemTeamStatsRegularTotalScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chartContainer, @NonNull TextView tvNumberLeft, @NonNull TextView tvNumberRight,
      @NonNull TextView tvTextLeft, @NonNull TextView tvTextRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.tvNumberLeft = tvNumberLeft;
    this.tvNumberRight = tvNumberRight;
    this.tvTextLeft = tvTextLeft;
    this.tvTextRight = tvTextRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsRegularTotalScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsRegularTotalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach disabled keeps the returned view as the item root that bind expects.
    View root = inflater.inflate(R.layout.item_team_stats_regular_total_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsRegularTotalScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if chart_container, tv_number_left and tv_number_right resolve but tv_text_left
    // does not, id is R.id.tv_text_left at the break, and tv_text_right and tv_title are skipped.
    missingId: {
      id = R.id.chart_container;
      View chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.tv_number_left;
      TextView tvNumberLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLeft == null) {
        break missingId;
      }

      id = R.id.tv_number_right;
      TextView tvNumberRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRight == null) {
        break missingId;
      }

      id = R.id.tv_text_left;
      TextView tvTextLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextLeft == null) {
        break missingId;
      }

      id = R.id.tv_text_right;
      TextView tvTextRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTeamStatsRegularTotalScoreBinding((ConstraintLayout) rootView, chartContainer,
          tvNumberLeft, tvNumberRight, tvTextLeft, tvTextRight, tvTitle);
    }
    // Resolves the stored id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
