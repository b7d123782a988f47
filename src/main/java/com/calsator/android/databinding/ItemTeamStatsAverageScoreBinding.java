/*
 * Holds the views of the team average-score statistics item: a ConstraintLayout root, a BarChart
 * from the charting library and a title TextView. inflate builds the layout and passes its root to
 * bind. bind finds the chart and then the title by id, and throws naming the first one missing, so
 * both fields are non-null in any instance.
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

import com.github.mikephil.charting.charts.BarChart;
import com.calsator.android.R;

public final class ItemTeamStatsAverageScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamStatsAverageScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsAverageScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsAverageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root. Attaching happens below.
    View root = inflater.inflate(R.layout.item_team_stats_average_score, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsAverageScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The chart is checked first, so it is named when both views are missing.
      id = R.id.barChart;
      // The result is cast to BarChart on assignment, so a view of another type under this id
      // throws ClassCastException.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // id is reassigned before the lookup so a break reports the title id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new ItemTeamStatsAverageScoreBinding((ConstraintLayout) rootView, barChart, tvTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
