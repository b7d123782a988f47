/*
 * Holds typed references to the views of the dialog_update_health_check layout: a ConstraintLayout
 * root, a ProgressBar and five TextViews. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It either returns a binding whose fields are all non-null
 * or throws on the first id it cannot find.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class DialogUpdateHealthCheckBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot exposes it, and bind's cast fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnknown;

  @NonNull
  public final TextView tvValid;

  private DialogUpdateHealthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loader, @NonNull TextView tvInvalid, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvUnknown, @NonNull TextView tvValid) {
    this.rootView = rootView;
    this.loader = loader;
    this.tvInvalid = tvInvalid;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUnknown = tvUnknown;
    this.tvValid = tvValid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateHealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_update_health_check, parent, false);
    // Passing true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateHealthCheckBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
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

      id = R.id.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      TextView tvValid = ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      return new DialogUpdateHealthCheckBinding((ConstraintLayout) rootView, loader, tvInvalid,
          tvText, tvTitle, tvUnknown, tvValid);
    }
    // Example: if tv_unknown is absent, id still holds R.id.tv_unknown, which getResourceName
    // renders as "package:id/tv_unknown" for the message. Lookups after the failing one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
