/*
 * Wraps the loader line layout, whose root is a FrameLayout; the inflate methods build it and bind
 * keeps it as the root after a null check, with no child views bound.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsator.android.R;

public final class ViewLoaderLineBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ViewLoaderLineBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewLoaderLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLoaderLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loader_line, parent, false);
    // The root is attached by hand after inflating with attachToRoot false, so bind receives the
    // FrameLayout itself and not the parent; a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewLoaderLineBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLoaderLineBinding((FrameLayout) rootView);
  }
}
