/*
 * Wraps the item_team_home_premium_blocking layout: a ConstraintLayout root holding a Button, an
 * ImageView and two TextViews, exposed as final fields. Both inflate overloads route through bind.
 * bind finds the four children by id and fails on the first one that is absent, so any binding it
 * returns has every field non-null.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTeamHomePremiumBlockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamHomePremiumBlockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPayment, @NonNull ImageView ivMain, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.ivMain = ivMain;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomePremiumBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomePremiumBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The parent only provides
    // layout parameters until the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_team_home_premium_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomePremiumBlockingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // The four lookups run in a fixed order, from btn_payment to tv_title. If btn_payment is found
    // but iv_main is not, the break leaves id at R.id.iv_main, and the text views are never looked
    // up.
    missingId: {
      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ItemTeamHomePremiumBlockingBinding((ConstraintLayout) rootView, btnPayment, ivMain,
          tvText, tvTitle);
    }
    // This line is reached only after a break. The resource name of the id that failed becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
