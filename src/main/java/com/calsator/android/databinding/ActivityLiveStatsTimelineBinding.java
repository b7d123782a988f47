/*
 * Binds the live-stats-timeline layout into typed fields for a fragment container, the included
 * loader, a list, a toolbar and an error text view. inflate creates the tree from
 * R.layout.activity_live_stats_timeline and passes its root to bind. bind checks the five views in
 * order and throws naming the first one it cannot find.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ActivityLiveStatsTimelineBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to RelativeLayout, which getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Wrapper for the include found under android.R.id.progress. Callers reach the loader's views
   * through it rather than through a plain View.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so a binding can be created only through bind, which guarantees every argument is
   * non-null.
   */
  private ActivityLiveStatsTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewLoaderBinding progress,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveStatsTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
   * without a check.
   */
  @NonNull
  public static ActivityLiveStatsTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the result equal to the layout root. The optional parent then
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_live_stats_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStatsTimelineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Success returns from inside this block, so leaving it by falling out only happens after a
    // break with id set to the missing view.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built right after the lookup, before recycler_view, toolbar and tvError are searched.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only at this point, after all five views were found.
      return new ActivityLiveStatsTimelineBinding((RelativeLayout) rootView, fragmentContainer,
          binding_progress, recyclerView, toolbar, tvError);
    }
    // For example, a layout without the progress include gives "Missing required view with ID:
    // android:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
