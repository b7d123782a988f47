/*
 * Maps the three required views of the dialog_multiple_reminder layout onto final fields. inflate
 * creates the hierarchy and hands its root to bind. bind returns the binding only if btnConfirm,
 * loader and tvMembers are all found; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class DialogMultipleReminderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final ProgressBar loader;

  public final TextView tvMembers;

  private DialogMultipleReminderBinding(ConstraintLayout rootView, Button btnConfirm,
      ProgressBar loader, TextView tvMembers) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.loader = loader;
    this.tvMembers = tvMembers;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMultipleReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMultipleReminderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation returns the layout root for bind. Attaching afterwards calls addView,
    // so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_multiple_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMultipleReminderBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Searched first, so its absence is reported even if later views are missing too.
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvMembers;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other types throw ClassCastException.
      return new DialogMultipleReminderBinding((ConstraintLayout) rootView, btnConfirm, loader,
          tvMembers);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
