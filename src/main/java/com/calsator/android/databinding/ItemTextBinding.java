/*
 * Binds the item_text layout, whose root is a FrameLayout holding one required TextView tvText;
 * inflate creates the tree and bind checks for tvText before building the binding.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as the private root returned by getRoot, exposed here as a public
   * field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvText;

  private ItemTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching, when requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // This cast runs before the child lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-view check.
    FrameLayout rootLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvText;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemTextBinding((FrameLayout) rootView, rootLayout, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
