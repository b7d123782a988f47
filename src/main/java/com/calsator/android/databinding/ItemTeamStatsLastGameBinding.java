/*
 * Binds the item_team_stats_last_game layout, whose FrameLayout root holds a single required
 * TextView. inflate creates the view, optionally adds it to a parent, and passes it to bind, which
 * finds tv_main or throws.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemTeamStatsLastGameBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout root must be one or a ClassCastException
   * follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMain;

  private ItemTeamStatsLastGameBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsLastGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamStatsLastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root itself; the parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_team_stats_last_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsLastGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only id that can reach the throw below is R.id.tv_main.
    missingId: {
      id = R.id.tv_main;
      TextView tvMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      return new ItemTeamStatsLastGameBinding((FrameLayout) rootView, tvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
