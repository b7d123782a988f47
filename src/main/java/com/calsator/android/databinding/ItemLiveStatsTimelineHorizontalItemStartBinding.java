/*
 * Holds the time view of the start entry in the horizontal timeline. Besides its own inflate, its
 * bind is called by ItemLiveStatsTimelineHorizontalBinding on the view found under tv_title. In
 * both cases a missing tv_time throws, and the root must be a LinearLayout.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

/**
 * The binding class for the item_live_stats_timeline_horizontal_item_start.xml.
 */
public final class ItemLiveStatsTimelineHorizontalItemStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  private ItemLiveStatsTimelineHorizontalItemStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalItemStartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalItemStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached through addView below, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_stats_timeline_horizontal_item_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalItemStartBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // With one lookup, tv_time is the only id the failure can name.
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in, including one handed over by the
      // horizontal holder, is not a LinearLayout.
      return new ItemLiveStatsTimelineHorizontalItemStartBinding((LinearLayout) rootView, tvTime);
    }
    // The missing id is reported by its full resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
