/*
 * View binding for the item_player_more layout, whose root is a LinearLayout. inflate creates the
 * layout and delegates to bind. bind resolves seven required child views in a fixed order: the
 * more button, the CircledImageView avatar, the two chore images, the indicator, subtitle and
 * title. A NullPointerException names the first id that is missing. Callers reach each view
 * through the public final fields and the hierarchy through getRoot.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemPlayerMoreBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  /**
   * Typed as the app's CircledImageView, so the layout must declare that class for iv_avatar.
   */
  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final ImageView ivChore1;

  @NonNull
  public final ImageView ivChore2;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayerMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull CircledImageView ivAvatar, @NonNull ImageView ivChore1, @NonNull ImageView ivChore2,
      @NonNull ImageView ivIndicator, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivAvatar = ivAvatar;
    this.ivChore1 = ivChore1;
    this.ivChore2 = ivChore2;
    this.ivIndicator = ivIndicator;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.item_player_more, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerMoreBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so the error below reports the right view.
    int id;
    missingId: {
      // Lookups stop at the first failure. For example, if iv_chore_1 and tv_title are both
      // absent, only iv_chore_1 is named.
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircledImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chore_1;
      ImageView ivChore1 = ViewBindings.findChildViewById(rootView, R.id.iv_chore_1);
      if (ivChore1 == null) {
        break missingId;
      }

      id = R.id.iv_chore_2;
      ImageView ivChore2 = ViewBindings.findChildViewById(rootView, R.id.iv_chore_2);
      if (ivChore2 == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, R.id.iv_indicator);
      if (ivIndicator == null) {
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

      // Cast to LinearLayout; a root of another type throws ClassCastException instead of the
      // missing-view error.
      return new ItemPlayerMoreBinding((LinearLayout) rootView, btnMore, ivAvatar, ivChore1, ivChore2,
          ivIndicator, tvSubtitle, tvTitle);
    }
    // Reached only through break; getResourceName gives the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
