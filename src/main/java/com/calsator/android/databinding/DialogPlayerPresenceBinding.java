/*
 * Maps the dialog_player_presence layout onto typed final fields: six buttons, a table container,
 * an avatar image, a progress bar and two text views. inflate creates the hierarchy and passes its
 * root to bind, which checks the eleven required ids in constructor order. bind throws a
 * NullPointerException naming the first absent id; otherwise it builds the binding through the
 * private constructor. The field set differs from the attendance dialog binding only in which six
 * buttons exist.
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

public final class DialogPlayerPresenceBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it as a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button btnExcused;

  public final Button btnInjured;

  public final Button btnLate;

  public final Button btnNotExcused;

  /**
   * Uses the same id name as a button in the attendance dialog binding, but each binding looks it
   * up only under its own root.
   */
  public final Button btnNotSelected;

  public final Button btnOnTime;

  public final TableLayout containerButtons;

  public final ImageView ivAvatar;

  public final ProgressBar loader;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private DialogPlayerPresenceBinding(ConstraintLayout rootView, Button btnExcused,
      Button btnInjured, Button btnLate, Button btnNotExcused, Button btnNotSelected,
      Button btnOnTime, TableLayout containerButtons, ImageView ivAvatar, ProgressBar loader,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnExcused = btnExcused;
    this.btnInjured = btnInjured;
    this.btnLate = btnLate;
    this.btnNotExcused = btnNotExcused;
    this.btnNotSelected = btnNotSelected;
    this.btnOnTime = btnOnTime;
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

  public static DialogPlayerPresenceBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static DialogPlayerPresenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts. Attaching
    // then calls addView, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_player_presence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPlayerPresenceBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups are alphabetical by id. With btnLate and ivAvatar both absent, id is R.id.btnLate
      // at the break.
      id = R.id.btnExcused;
      Button btnExcused = ViewBindings.findChildViewById(rootView, id);
      if (btnExcused == null) {
        break missingId;
      }

      id = R.id.btnInjured;
      Button btnInjured = ViewBindings.findChildViewById(rootView, id);
      if (btnInjured == null) {
        break missingId;
      }

      id = R.id.btnLate;
      Button btnLate = ViewBindings.findChildViewById(rootView, id);
      if (btnLate == null) {
        break missingId;
      }

      id = R.id.btnNotExcused;
      Button btnNotExcused = ViewBindings.findChildViewById(rootView, id);
      if (btnNotExcused == null) {
        break missingId;
      }

      id = R.id.btnNotSelected;
      Button btnNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSelected == null) {
        break missingId;
      }

      id = R.id.btnOnTime;
      Button btnOnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnOnTime == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      // Assigning to a TableLayout local throws ClassCastException if the view under this id is of
      // another type.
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

      // All eleven views were found; the cast still requires a ConstraintLayout root.
      return new DialogPlayerPresenceBinding((ConstraintLayout) rootView, btnExcused, btnInjured,
          btnLate, btnNotExcused, btnNotSelected, btnOnTime, containerButtons, ivAvatar, loader,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
