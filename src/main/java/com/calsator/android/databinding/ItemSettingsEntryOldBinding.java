/*
 * View binding for the item_settings_entry_old layout, whose root is a LinearLayout. inflate
 * creates the layout and calls bind. bind looks up seven required children, covering the two
 * separators, the content row, the chevron and icon, the badge and the title. It throws a
 * NullPointerException naming the first that is missing. root_layout is the root view itself, so
 * it needs no lookup, and rootLayout and getRoot return the same object.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemSettingsEntryOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the separators.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching children.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingsEntryOldBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull LinearLayout content, @NonNull ImageView ivChevron,
      @NonNull ImageView ivIcon, @NonNull LinearLayout rootLayout, @NonNull View topSeparator,
      @NonNull TextView tvBadge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.content = content;
    this.ivChevron = ivChevron;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.topSeparator = topSeparator;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsEntryOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsEntryOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_settings_entry_old, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsEntryOldBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the failure message can name it.
    int id;
    missingId: {
      // Children are checked in this order, and only the first missing id is reported.
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, R.id.bottom_separator);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, R.id.iv_chevron);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // the root view itself is the root_layout view
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is not set for root_layout, since the root cast cannot produce a missing view.
      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, R.id.top_separator);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, R.id.tv_badge);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, the same one assigned to rootLayout above.
      return new ItemSettingsEntryOldBinding((LinearLayout) rootView, bottomSeparator, content,
          ivChevron, ivIcon, rootLayout, topSeparator, tvBadge, tvTitle);
    }
    // Reached only by a break; getResourceName turns the id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
