/*
 * Wraps the root view of the ranking divider layout, which exposes no child views. inflate builds
 * the layout and passes its root to bind, and bind only checks it for null.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemTeamRankingDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTeamRankingDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRankingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRankingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.item_team_ranking_divider, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRankingDividerBinding bind(@NonNull View rootView) {
    // The null check still runs despite the annotation, since Java callers can pass null. The
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTeamRankingDividerBinding(rootView);
  }
}
