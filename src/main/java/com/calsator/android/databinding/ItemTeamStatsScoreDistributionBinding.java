/*
 * Binds the item_team_stats_score_distribution layout, which holds two RecyclerViews and a title
 * TextView inside a ConstraintLayout root. inflate builds the view and optionally attaches it,
 * then bind looks up recycler_view_background, recycler_view_scores and tv_title in that order. A
 * holder is returned only when all three exist; the first one missing raises an exception naming
 * it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ItemTeamStatsScoreDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate RecyclerViews are exposed, and nothing here links them, so any coordination
   * between them is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewBackground;

  @NonNull
  public final RecyclerView recyclerViewScores;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamStatsScoreDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewBackground, @NonNull RecyclerView recyclerViewScores,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerViewBackground = recyclerViewBackground;
    this.recyclerViewScores = recyclerViewScores;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_team_stats_score_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsScoreDistributionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_background;
      // The cast fails with ClassCastException if the id belongs to a widget that is not a
      // RecyclerView.
      RecyclerView recyclerViewBackground = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBackground == null) {
        break missingId;
      }

      id = R.id.recycler_view_scores;
      RecyclerView recyclerViewScores = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScores == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast to ConstraintLayout is the last step that can
      // fail.
      return new ItemTeamStatsScoreDistributionBinding((ConstraintLayout) rootView,
          recyclerViewBackground, recyclerViewScores, tvTitle);
    }
    // id names whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
