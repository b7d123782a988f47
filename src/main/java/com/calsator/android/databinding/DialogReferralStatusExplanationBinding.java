/*
 * Maps the dialog_referral_status_explanation layout onto typed fields: one button and five text
 * views under a ConstraintLayout root. Callers either use inflate, which builds the tree and
 * delegates to bind, or call bind on a root that is already inflated. bind searches for the six
 * children in a fixed order and constructs the holder only after all are found. The first missing
 * id aborts with a NullPointerException that names it.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

/**
 * Holds references only; nothing is cached or recomputed after construction.
 */
public final class DialogReferralStatusExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvTextInProgress;

  @NonNull
  public final TextView tvTextValidated;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInProgress;

  @NonNull
  public final TextView tvTitleValidated;

  private DialogReferralStatusExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView tvTextInProgress, @NonNull TextView tvTextValidated,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleInProgress,
      @NonNull TextView tvTitleValidated) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTextInProgress = tvTextInProgress;
    this.tvTextValidated = tvTextValidated;
    this.tvTitle = tvTitle;
    this.tvTitleInProgress = tvTitleInProgress;
    this.tvTitleValidated = tvTitleValidated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without layout params
   * from a parent.
   */
  @NonNull
  public static DialogReferralStatusExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralStatusExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view it returns is this layout's own root.
    View root = inflater.inflate(R.layout.dialog_referral_status_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralStatusExplanationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Six lookups follow, each overwriting id first so the failure path below sees the id that
      // was not found.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvTextInProgress;
      TextView tvTextInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTextInProgress == null) {
        break missingId;
      }

      id = R.id.tvTextValidated;
      TextView tvTextValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValidated == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleInProgress;
      TextView tvTitleInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInProgress == null) {
        break missingId;
      }

      id = R.id.tvTitleValidated;
      TextView tvTitleValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValidated == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; binding a view of another class throws
      // ClassCastException here.
      return new DialogReferralStatusExplanationBinding((ConstraintLayout) rootView, btnOk,
          tvTextInProgress, tvTextValidated, tvTitle, tvTitleInProgress, tvTitleValidated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
