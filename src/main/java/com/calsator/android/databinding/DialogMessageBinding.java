/*
 * Maps the views of the dialog_message layout onto typed final fields. inflate builds the
 * hierarchy and passes its root to bind, which looks up five required children in order. bind
 * returns the binding only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class DialogMessageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  /**
   * Kept as its own field alongside layoutInputText; each is looked up by its own id and both must
   * exist.
   */
  public final EditText editText;

  public final TextInputLayout layoutInputText;

  public final TextView tvTitle;

  private DialogMessageBinding(ConstraintLayout rootView, Button btnCancel, Button btnOk,
      EditText editText, TextInputLayout layoutInputText, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.editText = editText;
    this.layoutInputText = layoutInputText;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMessageBinding inflate(LayoutInflater inflater) {
    // No parent means the root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is attached by hand after inflating unattached, so the returned view is the layout
    // root that bind expects. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMessageBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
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

      // A missing editText stops the search here, so layoutInputText and tvTitle are never looked
      // up and the error names editText.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layoutInputText;
      TextInputLayout layoutInputText = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DialogMessageBinding((ConstraintLayout) rootView, btnCancel, btnOk, editText,
          layoutInputText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
