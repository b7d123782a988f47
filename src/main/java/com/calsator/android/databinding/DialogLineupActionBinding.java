/*
 * Maps the three required views of the dialog_lineup_action layout onto final fields. inflate
 * feeds the created root into bind, which either returns the binding or throws for the first
 * missing id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class DialogLineupActionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView members are reachable without a cast.
   */
  public final TextView btnDelete;

  public final Button btnEdit;

  public final TextView tvTitle;

  private DialogLineupActionBinding(LinearLayout rootView, TextView btnDelete, Button btnEdit,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLineupActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLineupActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lineup_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLineupActionBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // If both btnEdit and tvTitle were absent, the message would name btnEdit, the earlier
      // lookup.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new DialogLineupActionBinding((LinearLayout) rootView, btnDelete, btnEdit, tvTitle);
    }
    // Only reached via a break, so id is the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
