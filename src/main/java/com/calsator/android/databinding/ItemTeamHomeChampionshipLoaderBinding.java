/*
 * Wraps the item_team_home_championship_loader layout, whose FrameLayout root has no child views
 * exposed, so the binding holds only that root. Both inflate overloads end in bind, which checks
 * the view and casts it.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

public final class ItemTeamHomeChampionshipLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemTeamHomeChampionshipLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomeChampionshipLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomeChampionshipLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, while the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_team_home_championship_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomeChampionshipLoaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would yield a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTeamHomeChampionshipLoaderBinding((FrameLayout) rootView);
  }
}
