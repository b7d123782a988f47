/*
 * Holds typed references to the root of a settings-entry layout and six views in it: a bottom
 * separator, a content container, chevron and icon images, a badge label and a title. Callers
 * inflate the layout or pass an existing view to bind, which checks each child by ID and throws,
 * naming the first one absent. The root is exposed twice, through getRoot and as rootLayout.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemSettingsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull LinearLayout content, @NonNull ImageView ivChevron,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvBadge,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.content = content;
    this.ivChevron = ivChevron;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. When parent is present it still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_settings_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the first missing child
    // and skips all later lookups.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it needs no lookup or null check. The cast
      // expects the layout's top element to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSettingsEntryBinding((ConstraintLayout) rootView, bottomSeparator, content,
          ivChevron, ivIcon, rootLayout, tvBadge, tvTitle);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
