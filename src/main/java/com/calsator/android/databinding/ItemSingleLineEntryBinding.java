/*
 * Holds typed references to a single-line list entry inside a ConstraintLayout root. The children
 * are top, short top and bottom border views, an end container, action and avatar images, and a
 * text label. Both inflate methods funnel into bind, which checks each child by ID in a fixed
 * order and throws, naming the first absent one. The root is reachable through getRoot and through
 * rootLayout, which refer to the same object.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemSingleLineEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final FrameLayout endContainer;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View shortTopBorder;

  @NonNull
  public final View topBorder;

  @NonNull
  public final TextView tvText;

  private ItemSingleLineEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBorder, @NonNull FrameLayout endContainer, @NonNull ImageView ivAction,
      @NonNull ImageView ivAvatar, @NonNull ConstraintLayout rootLayout,
      @NonNull View shortTopBorder, @NonNull View topBorder, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.endContainer = endContainer;
    this.ivAction = ivAction;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
    this.shortTopBorder = shortTopBorder;
    this.topBorder = topBorder;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleLineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleLineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When parent is present it supplies layout params, and
    // the addView below attaches only if requested.
    View root = inflater.inflate(R.layout.item_single_line_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleLineEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_border, end_container, iv_action, iv_avatar,
    // short_top_border, top_border, tv_text. id holds the ID being checked, so a break reports
    // that one.
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.end_container;
      FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // rootLayout is the root view itself rather than a child, so it needs no lookup. This cast
      // runs before the last three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if one of those children is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.short_top_border;
      View shortTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (shortTopBorder == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSingleLineEntryBinding((ConstraintLayout) rootView, bottomBorder, endContainer,
          ivAction, ivAvatar, rootLayout, shortTopBorder, topBorder, tvText);
    }
    // Builds the message from the resource name of the ID left in id by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
