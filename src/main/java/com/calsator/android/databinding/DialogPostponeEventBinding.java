/*
 * Binds the views of the dialog_postpone_event layout to typed fields, so callers can reach them
 * without doing their own id lookups. inflate builds the view tree from the layout and hands its
 * root to bind. bind finds each required child by id, wraps the loader child in a
 * ViewLoaderBinding, and passes everything to the private constructor. The resulting object only
 * holds references, and getRoot returns the same root view that bind received. If the layout lacks
 * any looked-up id, bind fails at once with a NullPointerException naming that id, instead of
 * failing later when a field is used.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

/**
 * Immutable holder: every field is final and set once by the constructor, which only bind calls.
 */
public final class DialogPostponeEventBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, kept private and exposed through getRoot as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox checkboxReset;

  @NonNull
  public final CheckBox checkboxUnknownDate;

  @NonNull
  public final CheckBox checkboxWarn;

  @NonNull
  public final LinearLayout llCheckboxReset;

  @NonNull
  public final LinearLayout llCheckboxUnknownDate;

  @NonNull
  public final LinearLayout llCheckboxWarn;

  /**
   * Holds a nested binding rather than a View, because bind wraps the progress child with
   * ViewLoaderBinding; callers reach the loader's own views through it.
   */
  @NonNull
  public final ViewLoaderBinding progress;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextInputLayout tilEventDate;

  @NonNull
  public final TextInputLayout tilEventEndDate;

  @NonNull
  public final TextView tvCheckboxReset;

  @NonNull
  public final TextView tvCheckboxUnknownDate;

  @NonNull
  public final TextView tvCheckboxWarn;

  @NonNull
  public final TextView tvTitle;

  private DialogPostponeEventBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkboxReset, @NonNull CheckBox checkboxUnknownDate,
      @NonNull CheckBox checkboxWarn, @NonNull LinearLayout llCheckboxReset,
      @NonNull LinearLayout llCheckboxUnknownDate, @NonNull LinearLayout llCheckboxWarn,
      @NonNull ViewLoaderBinding progress, @NonNull View space,
      @NonNull TextInputLayout tilEventDate, @NonNull TextInputLayout tilEventEndDate,
      @NonNull TextView tvCheckboxReset, @NonNull TextView tvCheckboxUnknownDate,
      @NonNull TextView tvCheckboxWarn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkboxReset = checkboxReset;
    this.checkboxUnknownDate = checkboxUnknownDate;
    this.checkboxWarn = checkboxWarn;
    this.llCheckboxReset = llCheckboxReset;
    this.llCheckboxUnknownDate = llCheckboxUnknownDate;
    this.llCheckboxWarn = llCheckboxWarn;
    this.progress = progress;
    this.space = space;
    this.tilEventDate = tilEventDate;
    this.tilEventEndDate = tilEventEndDate;
    this.tvCheckboxReset = tvCheckboxReset;
    this.tvCheckboxUnknownDate = tvCheckboxUnknownDate;
    this.tvCheckboxWarn = tvCheckboxWarn;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root passed to bind, which is the view a dialog or parent container should
   * display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: nothing is attached, and no container supplies
   * layout params for the root.
   */
  @NonNull
  public static DialogPostponeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostponeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout root
    // rather than the parent, which is what bind needs. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_postpone_event, parent, false);
    // Attaching by hand gives the same result as letting the inflater attach; parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in a fixed order and stops at the first absent
   * one. For example, if btnOk and tvTitle are both missing, the error names btnOk, because its
   * check runs first.
   */
  @NonNull
  public static DialogPostponeEventBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkboxReset;
      CheckBox checkboxReset = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReset == null) {
        break missingId;
      }

      id = R.id.checkboxUnknownDate;
      CheckBox checkboxUnknownDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUnknownDate == null) {
        break missingId;
      }

      id = R.id.checkboxWarn;
      CheckBox checkboxWarn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWarn == null) {
        break missingId;
      }

      id = R.id.llCheckboxReset;
      LinearLayout llCheckboxReset = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxReset == null) {
        break missingId;
      }

      id = R.id.llCheckboxUnknownDate;
      LinearLayout llCheckboxUnknownDate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxUnknownDate == null) {
        break missingId;
      }

      id = R.id.llCheckboxWarn;
      LinearLayout llCheckboxWarn = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxWarn == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R, so the layout must give the
      // loader the framework progress id.
      id = android.R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so a missing progress view is
      // reported with its own id before ViewLoaderBinding.bind is reached.
      ViewLoaderBinding binding_progress = ViewLoaderBinding.bind(progress);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tilEventDate;
      TextInputLayout tilEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEventDate == null) {
        break missingId;
      }

      id = R.id.tilEventEndDate;
      TextInputLayout tilEventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEventEndDate == null) {
        break missingId;
      }

      id = R.id.tvCheckboxReset;
      TextView tvCheckboxReset = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxReset == null) {
        break missingId;
      }

      id = R.id.tvCheckboxUnknownDate;
      TextView tvCheckboxUnknownDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxUnknownDate == null) {
        break missingId;
      }

      id = R.id.tvCheckboxWarn;
      TextView tvCheckboxWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxWarn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another class throws
      // ClassCastException here even when all children are present.
      return new DialogPostponeEventBinding((RelativeLayout) rootView, btnCancel, btnOk,
          checkboxReset, checkboxUnknownDate, checkboxWarn, llCheckboxReset, llCheckboxUnknownDate,
          llCheckboxWarn, binding_progress, space, tilEventDate, tilEventEndDate, tvCheckboxReset,
          tvCheckboxUnknownDate, tvCheckboxWarn, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
