/*
 * Holds the views of the game-start timeline row: a bottom dot image, a title and a subtitle.
 * inflate creates the row detached, optionally adds it to the parent, and binds it. bind looks up
 * the three ids in order, throws naming the first one not found, and requires a LinearLayout root.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

/**
 * The binding class for the item_live_stats_timeline_game_start.xml.
 */
public final class ItemLiveStatsTimelineGameStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDotBottom;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveStatsTimelineGameStartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDotBottom, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDotBottom = ivDotBottom;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsTimelineGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsTimelineGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_stats_timeline_game_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsTimelineGameStartBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // A missing view breaks out with its id kept, so the throw after the block can name it.
    missingId: {
      id = R.id.iv_dot_bottom;
      // iv_dot_bottom is checked first, then tv_subtitle, then tv_title, which sets the order in
      // which missing views are reported.
      ImageView ivDotBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDotBottom == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemLiveStatsTimelineGameStartBinding((LinearLayout) rootView, ivDotBottom,
          tvSubtitle, tvTitle);
    }
    // The reported name is the full resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
