/*
 * Maps the views of the dialog_invite_multiple_players layout onto typed final fields. inflate
 * creates the hierarchy and passes its root to bind. bind checks the six required children in
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the missing id.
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

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class DialogInviteMultiplePlayersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSend;

  /**
   * A plain ProgressBar found by id, with no nested binding around it.
   */
  public final ProgressBar loader;

  public final TextInputLayout tilMessage;

  public final TextView tvMembers;

  public final TextView tvText;

  public final TextView tvTitle;

  private DialogInviteMultiplePlayersBinding(ConstraintLayout rootView, Button btnSend,
      ProgressBar loader, TextInputLayout tilMessage, TextView tvMembers, TextView tvText,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.loader = loader;
    this.tilMessage = tilMessage;
    this.tvMembers = tvMembers;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogInviteMultiplePlayersBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogInviteMultiplePlayersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root that bind casts.
    // parent must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_invite_multiple_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteMultiplePlayersBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the child that
      // was not found.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.tvMembers;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new DialogInviteMultiplePlayersBinding((ConstraintLayout) rootView, btnSend, loader,
          tilMessage, tvMembers, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
