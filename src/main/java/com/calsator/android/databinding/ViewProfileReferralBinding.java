/*
 * Wraps the profile referral card layout in typed fields. The inflate overloads build the view
 * tree from R.layout.view_profile_referral and pass its root to bind. bind, which can also be
 * called on a tree that is already inflated, finds the five required children and stores them in
 * an immutable holder whose root is a CardView. A layout that lacks any of these ids fails when
 * the holder is created, not later when a field is read.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calsator.android.R;

public final class ViewProfileReferralBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView btnClose;

  public final TextView btnReferral;

  public final ImageView ivRight;

  public final TextView tvText;

  public final TextView tvTitle;

  private ViewProfileReferralBinding(CardView rootView, ImageView btnClose,
      TextView btnReferral, ImageView ivRight, TextView tvText, TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReferral = btnReferral;
    this.ivRight = ivRight;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewProfileReferralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileReferralBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself, and attaching happens
    // separately below. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_profile_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileReferralBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so control
    // skips the return and reaches the throw. For example, if both btnClose and tvTitle are
    // absent, btnClose is the one reported because it is checked first.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReferral;
      TextView btnReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnReferral == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView. It runs only after all five children are
      // found, so a missing child is reported before a wrong root type.
      return new ViewProfileReferralBinding((CardView) rootView, btnClose, btnReferral, ivRight,
          tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
