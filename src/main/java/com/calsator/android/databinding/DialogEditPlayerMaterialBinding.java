/*
 * Maps the views of the dialog_edit_player_material layout onto typed final fields so callers skip
 * their own lookups. Both inflate overloads end in bind. bind finds every required child by id and
 * throws a NullPointerException naming the first one that is absent. Otherwise it builds the
 * instance through the private constructor. The loader view is wrapped in its own
 * ViewLoaderBinding inside bind, so both bindings are created in the same pass.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class DialogEditPlayerMaterialBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final LinearLayout llMain;

  /**
   * Holds a nested binding rather than the raw View found under R.id.loader.
   */
  public final ViewLoaderBinding loader;

  public final View space;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilFirstName;

  public final TextInputLayout tilLastName;

  public final TextInputLayout tilMessage;

  public final TextView tvText;

  public final TextView tvTitle;

  private DialogEditPlayerMaterialBinding(RelativeLayout rootView, Button btnCancel, Button btnOk,
      LinearLayout llMain, ViewLoaderBinding loader, View space, TextInputLayout tilEmail,
      TextInputLayout tilFirstName, TextInputLayout tilLastName, TextInputLayout tilMessage,
      TextView tvText, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llMain = llMain;
    this.loader = loader;
    this.space = space;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMessage = tilMessage;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogEditPlayerMaterialBinding inflate(LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static DialogEditPlayerMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind, and
    // attaching is done by hand. That needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_player_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast throws ClassCastException unless rootView is a RelativeLayout, and every id
   * below must resolve beneath it.
   */
  public static DialogEditPlayerMaterialBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow constructor order. If tilEmail and tvTitle are both absent, id is
      // R.id.tilEmail at the break, because the search stops at the first null.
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

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewLoaderBinding.bind never gets null. It also runs
      // before the later lookups, so anything it throws surfaces before they are checked.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEditPlayerMaterialBinding((RelativeLayout) rootView, btnCancel, btnOk,
          llMain, binding_loader, space, tilEmail, tilFirstName, tilLastName, tilMessage, tvText,
          tvTitle);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
