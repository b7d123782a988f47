/*
 * View binding for the item_team_home_championship_empty layout, whose root is a ConstraintLayout.
 * inflate builds the layout and calls bind. bind requires the main image, subtitle and title
 * views. It throws a NullPointerException naming the first id it cannot find. The public fields
 * give direct access to those views.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemTeamHomeChampionshipEmptyBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamHomeChampionshipEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMain, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomeChampionshipEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomeChampionshipEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_team_home_championship_empty, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomeChampionshipEmptyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error can name it.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if iv_main and tv_title are both missing,
      // the message names iv_main.
      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws ClassCastException.
      return new ItemTeamHomeChampionshipEmptyBinding((ConstraintLayout) rootView, ivMain,
          tvSubtitle, tvTitle);
    }
    // Reached only via break; converts the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
