/*
 * Holds the single title view of a free-action timeline row. inflate creates the row detached,
 * adds it to the parent only if asked, and calls bind. bind throws if tv_title is absent and casts
 * the root to LinearLayout.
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
 * The binding class for the item_live_stats_timeline_free_action.xml.
 */
public final class ItemLiveStatsTimelineFreeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveStatsTimelineFreeActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsTimelineFreeActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsTimelineFreeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_live_stats_timeline_free_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsTimelineFreeActionBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // With a single lookup, the only id that can be reported is tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemLiveStatsTimelineFreeActionBinding((LinearLayout) rootView, tvTitle);
    }
    // The message uses the full resource name, and the failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
