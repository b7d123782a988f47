/*
 * Binds the profile deals card, a layout with a CardView root: inflate builds the tree, and bind
 * looks up a discover text view, an image and two text views and stores them with the root. Every
 * field is non-null on a returned binding, since bind throws on the first view it cannot find.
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

public final class ViewProfileDealsBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Looked up as a TextView; findChildViewById is generic, so this declared type is what the found
   * view is treated as.
   */
  public final TextView btnDiscover;

  public final ImageView ivMain;

  public final TextView tvText;

  public final TextView tvTitle;

  private ViewProfileDealsBinding(CardView rootView, TextView btnDiscover, ImageView ivMain,
      TextView tvText, TextView tvTitle) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.ivMain = ivMain;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewProfileDealsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewProfileDealsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the CardView root for bind; the parent, when
    // given, only shapes its layout params until the addView below.
    View root = inflater.inflate(R.layout.view_profile_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileDealsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is btnDiscover, iv_main, tvText, tv_title; the first absent one ends the search,
    // and later ones are not checked.
    missingId: {
      id = R.id.btnDiscover;
      TextView btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the inflated root is some other type.
      return new ViewProfileDealsBinding((CardView) rootView, btnDiscover, ivMain, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
