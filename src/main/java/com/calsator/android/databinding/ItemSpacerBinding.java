/*
 * Wraps a spacer layout whose root FrameLayout is also exposed as content. bind looks nothing up,
 * so it cannot fail on a missing child; it only rejects a null root.
 */
package com.calsator.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsator.android.R;

public final class ItemSpacerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, assigned from rootView in bind.
   */
  @NonNull
  public final FrameLayout content;

  private ItemSpacerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacerBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView. Without this check, casting null
    // succeeds and null would reach both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root cast to FrameLayout; a root of another type throws ClassCastException
    // here.
    FrameLayout content = (FrameLayout) rootView;

    return new ItemSpacerBinding((FrameLayout) rootView, content);
  }
}
