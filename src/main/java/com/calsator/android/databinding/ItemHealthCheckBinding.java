/*
 * View binding for the item_health_check layout, whose root is a FrameLayout. inflate builds the
 * layout and hands its root to bind. bind looks up four required children by id and fails with a
 * NullPointerException naming the first one not found. The public final fields then give typed
 * access to the content container, the two image views and the title.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemHealthCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvTitle;

  private ItemHealthCheckBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView ivClose, @NonNull ImageView ivMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not generated from a parent, so they
    // may be absent until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. This way bind receives
    // the inflated root rather than the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.item_health_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthCheckBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; binding any other view type throws
      // ClassCastException.
      return new ItemHealthCheckBinding((FrameLayout) rootView, content, ivClose, ivMain, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
