/*
 * View binding for the item_parents_empty layout: a ConstraintLayout root with five required child
 * views. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, and then call bind. bind looks each view up by id in the order written. The first view
 * that is absent stops the lookups and raises a NullPointerException naming its resource, so a
 * mismatched layout fails at bind time rather than on first use.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemParentsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddParent;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemParentsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddParent, @NonNull Button btnMore, @NonNull ImageView ivMain,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddParent = btnAddParent;
    this.btnMore = btnMore;
    this.ivMain = ivMain;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root view given to bind, typed as the ConstraintLayout it was cast to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent's layout
    // params apply while keeping the inflated root, not the parent, as the view that bind
    // receives.
    View root = inflater.inflate(R.layout.item_parents_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentsEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path. For example, if
    // btn_add_parent is found but btn_more is absent, the loop stops there and the message names
    // btn_more.
    missingId: {
      id = R.id.btn_add_parent;
      Button btnAddParent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddParent == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all five children exist.
      return new ItemParentsEmptyBinding((ConstraintLayout) rootView, btnAddParent, btnMore,
          ivMain, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
