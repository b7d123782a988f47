/*
 * Maps the dialog_player_attendance layout onto typed final fields: six buttons, a table
 * container, an avatar image, a progress bar and two text views. Both inflate overloads end in
 * bind, which checks all eleven required ids in constructor order. bind stops at the first id not
 * found and throws a NullPointerException naming it; otherwise it returns one binding holding
 * every view. The fields are final and set once, so a binding never changes which views it points
 * to.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class DialogPlayerAttendanceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose ConstraintLayout return type narrows the
   * interface's View.
   */
  private final ConstraintLayout rootView;

  public final Button btnAvailable;

  public final Button btnNotSelected;

  public final Button btnParticipant;

  public final Button btnRsvp;

  public final Button btnUnavailable;

  public final Button btnWaitingList;

  /**
   * Declared as TableLayout, so if the view under this id is another type, the assignment in bind
   * throws ClassCastException.
   */
  public final TableLayout containerButtons;

  public final ImageView ivAvatar;

  public final ProgressBar loader;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private DialogPlayerAttendanceBinding(ConstraintLayout rootView, Button btnAvailable,
      Button btnNotSelected, Button btnParticipant, Button btnRsvp, Button btnUnavailable,
      Button btnWaitingList, TableLayout containerButtons, ImageView ivAvatar, ProgressBar loader,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAvailable = btnAvailable;
    this.btnNotSelected = btnNotSelected;
    this.btnParticipant = btnParticipant;
    this.btnRsvp = btnRsvp;
    this.btnUnavailable = btnUnavailable;
    this.btnWaitingList = btnWaitingList;
    this.containerButtons = containerButtons;
    this.ivAvatar = ivAvatar;
    this.loader = loader;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPlayerAttendanceBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static DialogPlayerAttendanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself rather than parent.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_player_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlayerAttendanceBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run alphabetically by id, matching the constructor. If btnRsvp and tvTitle were
      // both missing, the error would name btnRsvp.
      id = R.id.btnAvailable;
      Button btnAvailable = ViewBindings.findChildViewById(rootView, id);
      if (btnAvailable == null) {
        break missingId;
      }

      id = R.id.btnNotSelected;
      Button btnNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSelected == null) {
        break missingId;
      }

      id = R.id.btnParticipant;
      Button btnParticipant = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipant == null) {
        break missingId;
      }

      id = R.id.btnRsvp;
      Button btnRsvp = ViewBindings.findChildViewById(rootView, id);
      if (btnRsvp == null) {
        break missingId;
      }

      id = R.id.btnUnavailable;
      Button btnUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (btnUnavailable == null) {
        break missingId;
      }

      id = R.id.btnWaitingList;
      Button btnWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingList == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      TableLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogPlayerAttendanceBinding((ConstraintLayout) rootView, btnAvailable,
          btnNotSelected, btnParticipant, btnRsvp, btnUnavailable, btnWaitingList, containerButtons,
          ivAvatar, loader, tvSubtitle, tvTitle);
    }
    // id holds the failed lookup, which getResourceName turns into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
