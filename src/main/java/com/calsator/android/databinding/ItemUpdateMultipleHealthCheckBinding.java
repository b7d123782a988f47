/*
 * Wraps the item_update_multiple_health_check layout: a ConstraintLayout root holding a nested
 * content layout and two ImageViews. Each inflate overload ends in bind. bind looks up the three
 * children in order and either returns a binding with all of them or throws, naming the first one
 * it could not find.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemUpdateMultipleHealthCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivMain;

  private ItemUpdateMultipleHealthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivChevron, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.content = content;
    this.ivChevron = ivChevron;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateMultipleHealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateMultipleHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the new root rather than the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_update_multiple_health_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateMultipleHealthCheckBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // A missing child breaks out of this block with id still set to it. For example, if content
    // and iv_chevron exist but iv_main does not, id is R.id.iv_main, and that name is reported.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemUpdateMultipleHealthCheckBinding((ConstraintLayout) rootView, content,
          ivChevron, ivMain);
    }
    // This line is reached only through a break, and it reports the last id tried by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
