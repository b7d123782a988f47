/*
 * Binds the profile MVP layout into a required parent: inflate attaches the layout's views to that
 * parent, and bind then finds an avatar image, a star image and an MVP number text within it,
 * keeping the parent as root. A missing view throws naming the first absent id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.R;

public final class ViewProfileMvpBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivAvatar;

  public final ImageView ivStar;

  public final TextView tvMvpNumber;

  private ViewProfileMvpBinding(View rootView, ImageView ivAvatar, ImageView ivStar,
      TextView tvMvpNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivStar = ivStar;
    this.tvMvpNumber = tvMvpNumber;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The check throws before inflating, so a null parent never reaches the inflater; there is no
   * overload that inflates the layout detached.
   */
  public static ViewProfileMvpBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_mvp, parent);
    return bind(parent);
  }

  public static ViewProfileMvpBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run ivAvatar, ivStar, tvMvpNumber; with ivStar absent, the message names ivStar even
    // if tvMvpNumber is also missing.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvMvpNumber;
      TextView tvMvpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpNumber == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type works as the root.
      return new ViewProfileMvpBinding(rootView, ivAvatar, ivStar, tvMvpNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
