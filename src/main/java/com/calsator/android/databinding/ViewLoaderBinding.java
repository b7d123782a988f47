/*
 * Wraps the loader layout, whose root is a single ProgressBar: inflate builds it and bind stores
 * it as the binding's root after a null check, with no child views to look up.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calsator.android.R;

public final class ViewLoaderBinding implements ViewBinding {
  private final ProgressBar rootView;

  private ViewLoaderBinding(ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  public ProgressBar getRoot() {
    return rootView;
  }

  public static ViewLoaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewLoaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast makes bind throw ClassCastException for any root that is not a ProgressBar, and it
    // lets getRoot return the narrower type.
    return new ViewLoaderBinding((ProgressBar) rootView);
  }
}
