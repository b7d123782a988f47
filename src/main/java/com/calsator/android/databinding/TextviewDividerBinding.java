/*
 * Wraps the textview_divider layout, whose root is a single TextView that is exposed both as the
 * root and as tvTitle.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class TextviewDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private TextviewDividerBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewDividerBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null argument would produce a binding
    // whose root and tvTitle are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself is the title, so tvTitle and getRoot() refer to the same
    // object, and text or visibility set through one shows through the other.
    TextView tvTitle = (TextView) rootView;

    // A root of any class other than TextView throws a ClassCastException at the cast on the line
    // above.
    return new TextviewDividerBinding((TextView) rootView, tvTitle);
  }
}
