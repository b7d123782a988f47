/*
 * Binds the multiple attendance player row, a ConstraintLayout root with a FrameLayout avatar
 * container, a CheckBox, two CircledImageView views and a title TextView. Both inflate overloads
 * end in bind, which checks the five ids in a fixed order. bind returns the binding only when
 * every one resolves; the first that fails is named in a thrown NullPointerException.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ItemEditMultipleAttendancePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final CheckBox checkbox;

  /**
   * findChildViewById is generic, so the type comes from this field's target. A view of another
   * class under iv_avatar or iv_indicator throws ClassCastException at its lookup in bind.
   */
  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final CircledImageView ivIndicator;

  @NonNull
  public final TextView tvTitle;

  private ItemEditMultipleAttendancePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull CheckBox checkbox,
      @NonNull CircledImageView ivAvatar, @NonNull CircledImageView ivIndicator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.checkbox = checkbox;
    this.ivAvatar = ivAvatar;
    this.ivIndicator = ivIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditMultipleAttendancePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditMultipleAttendancePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root and the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_edit_multiple_attendance_player, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditMultipleAttendancePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Order matters for error reporting. If avatarContainer is missing, the other four are never
    // searched, so the message names only avatarContainer.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircledImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      CircledImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemEditMultipleAttendancePlayerBinding((ConstraintLayout) rootView,
          avatarContainer, checkbox, ivAvatar, ivIndicator, tvTitle);
    }
    // At this point id holds the first id whose lookup returned null, resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
