/*
 * Gives typed access to the health check explanation dialog's views under a ConstraintLayout root:
 * a close button, a close image, a main image and six text views. bind resolves the nine children
 * by id in a fixed order and either builds the binding or throws naming the first missing id; the
 * inflate overloads only create the tree and delegate to bind.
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

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class DialogHealthCheckExplanationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose and ivClose are distinct views under distinct ids, and bind requires both to be
   * present.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnknown;

  @NonNull
  public final TextView tvValid;

  /**
   * Private; bind is the only caller and passes arguments already checked for null.
   */
  private DialogHealthCheckExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView ivClose, @NonNull ImageView ivMain,
      @NonNull TextView tvInvalid, @NonNull TextView tvSubtitle, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvUnknown, @NonNull TextView tvValid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.tvInvalid = tvInvalid;
    this.tvSubtitle = tvSubtitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUnknown = tvUnknown;
    this.tvValid = tvValid;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthCheckExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and addView is not called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthCheckExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the inflater returns the layout root, which the next lines
    // attach by hand and then pass to bind.
    View root = inflater.inflate(R.layout.dialog_health_check_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthCheckExplanationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the one that was missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // tv_invalid, tv_unknown and tv_valid are all plain TextView lookups; each must be a
      // TextView or subclass, or the cast throws ClassCastException.
      id = R.id.tv_invalid;
      TextView tvInvalid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unknown;
      TextView tvUnknown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      TextView tvValid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      // The argument order must match the constructor; six of them are TextViews, so a swap would
      // compile and silently bind wrong views.
      return new DialogHealthCheckExplanationBinding((ConstraintLayout) rootView, btnClose, ivClose,
          ivMain, tvInvalid, tvSubtitle, tvText, tvTitle, tvUnknown, tvValid);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
