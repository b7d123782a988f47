/*
 * Wraps the inflated championship day event row so callers reach its nine child views through
 * typed final fields instead of repeated lookups. Both inflate overloads lead into bind, which
 * looks up every child in a fixed order. bind builds the instance only when all children are
 * found, and otherwise throws naming the first missing id. The root stays private and is returned
 * by getRoot, as the ViewBinding interface requires.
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

public final class ItemChampionshipDayEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView ivWithdrawLeft;

  @NonNull
  public final ImageView ivWithdrawRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final TextView tvNameRight;

  @NonNull
  public final TextView tvScoreLeft;

  @NonNull
  public final TextView tvScoreRight;

  @NonNull
  public final TextView tvVs;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null.
   */
  private ItemChampionshipDayEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ImageView ivWithdrawLeft,
      @NonNull ImageView ivWithdrawRight, @NonNull TextView tvDate, @NonNull TextView tvNameLeft,
      @NonNull TextView tvNameRight, @NonNull TextView tvScoreLeft, @NonNull TextView tvScoreRight,
      @NonNull TextView tvVs) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.ivWithdrawLeft = ivWithdrawLeft;
    this.ivWithdrawRight = ivWithdrawRight;
    this.tvDate = tvDate;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.tvScoreLeft = tvScoreLeft;
    this.tvScoreRight = tvScoreRight;
    this.tvVs = tvVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChampionshipDayEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChampionshipDayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself rather than the
    // parent. Passing the parent still lets the root's layout params be generated for it.
    View root = inflater.inflate(R.layout.item_championship_day_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChampionshipDayEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor. Control then
    // falls to the error below with id still set to the failing lookup.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_left;
      ImageView ivWithdrawLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_right;
      ImageView ivWithdrawRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.tv_score_left;
      TextView tvScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLeft == null) {
        break missingId;
      }

      id = R.id.tv_score_right;
      TextView tvScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRight == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      TextView tvVs = ViewBindings.findChildViewById(rootView, id);
      if (tvVs == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemChampionshipDayEventBinding((ConstraintLayout) rootView, bottomSeparator,
          ivWithdrawLeft, ivWithdrawRight, tvDate, tvNameLeft, tvNameRight, tvScoreLeft,
          tvScoreRight, tvVs);
    }
    // getResourceName turns the int id into its full resource name. For example, a missing tv_date
    // gives a message ending in that entry's name. Lookups after the first failure never run, so
    // only one id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
