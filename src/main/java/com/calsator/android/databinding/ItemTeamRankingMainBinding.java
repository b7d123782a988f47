/*
 * Holds the views of the main ranking item: a ConstraintLayout root, two RecyclerViews and a
 * ListanableHorizontalScrollview. inflate builds the layout and passes its root to bind. bind
 * finds each child by id in a fixed order and throws with the name of the first one missing, so
 * every field of an instance is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.widget.ListanableHorizontalScrollview;

public final class ItemTeamRankingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewName;

  @NonNull
  public final RecyclerView recyclerViewValues;

  @NonNull
  public final ListanableHorizontalScrollview scrollView;

  private ItemTeamRankingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewName, @NonNull RecyclerView recyclerViewValues,
      @NonNull ListanableHorizontalScrollview scrollView) {
    this.rootView = rootView;
    this.recyclerViewName = recyclerViewName;
    this.recyclerViewValues = recyclerViewValues;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRankingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.item_team_ranking_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRankingMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // recyclerViewName is checked first, so it is the one reported if every view is absent.
      id = R.id.recyclerViewName;
      RecyclerView recyclerViewName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewName == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the error after a break names the view that
      // failed.
      id = R.id.recyclerViewValues;
      RecyclerView recyclerViewValues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValues == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The generic result is cast on assignment, so a view with this id of another type throws
      // ClassCastException rather than breaking out.
      ListanableHorizontalScrollview scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemTeamRankingMainBinding((ConstraintLayout) rootView, recyclerViewName,
          recyclerViewValues, scrollView);
    }
    // The id kept in place by the break becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
