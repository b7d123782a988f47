/*
 * Wraps the gray separator layout, whose root is the only view kept: the inflate methods build it
 * and pass it to bind, which checks that it is not null and stores it without any child lookups.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.android.R;

public final class ViewGraySeparatorBinding implements ViewBinding {
  private final View rootView;

  private ViewGraySeparatorBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewGraySeparatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGraySeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gray_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGraySeparatorBinding bind(View rootView) {
    // No child ids are looked up, so this null check is the only validation bind does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGraySeparatorBinding(rootView);
  }
}
