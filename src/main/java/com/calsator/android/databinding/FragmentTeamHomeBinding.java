/*
 * Holds the team home layout's root ConstraintLayout and its EpoxyRecyclerView, the only child it
 * looks up. Each inflate overload inflates the layout, attaches it if asked, and passes the root
 * to bind. bind finds recycler_view_team and builds the binding, and if that view is missing it
 * throws a NullPointerException naming the id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

public final class FragmentTeamHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built binding, because bind throws instead of constructing with a missing
   * view.
   */
  public final @NonNull EpoxyRecyclerView recyclerViewTeam;

  private FragmentTeamHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerViewTeam) {
    this.rootView = rootView;
    this.recyclerViewTeam = recyclerViewTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment happens only through addView. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.recycler_view_team;
      // A view under this id that is not an EpoxyRecyclerView throws ClassCastException at this
      // assignment, not the missing-view error.
      EpoxyRecyclerView recyclerViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeam == null) {
        break missingId;
      }

      // The root cast runs only after the child lookup succeeds, so a wrong root type shows up as
      // ClassCastException here.
      return new FragmentTeamHomeBinding((ConstraintLayout) rootView, recyclerViewTeam);
    }
    // getResourceName returns package:type/entry, giving "Missing required view with ID:
    // <package>:id/recycler_view_team".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
