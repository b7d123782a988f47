/*
 * Wraps the profile stats layout in typed fields. It exposes a ConstraintLayout root, a
 * RecyclerView and a title TextView. The inflate methods create the tree and then call bind, which
 * finds both children or throws with the resource name of the first one missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ViewProfileStatsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvCardTitle;

  private ViewProfileStatsBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      TextView tvCardTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewProfileStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is never attached by the inflater itself; the optional addView below does that. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_profile_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileStatsBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // recyclerView is checked before tvCardTitle, so if both are missing, recyclerView is the one
    // named in the exception.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ViewProfileStatsBinding((ConstraintLayout) rootView, recyclerView, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
