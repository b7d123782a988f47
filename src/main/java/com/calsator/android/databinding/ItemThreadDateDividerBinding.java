/*
 * Binds the item_thread_date_divider layout, whose root is itself the TextView; there is no child
 * lookup, so binding only checks that a view was given and casts it.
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

public final class ItemThreadDateDividerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root returned by getRoot, since the layout has no children to look up.
   */
  @NonNull
  public final TextView tvText;

  private ItemThreadDateDividerBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadDateDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadDateDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thread_date_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadDateDividerBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else would reject a null root, because casting null succeeds
    // and the constructor would store null in both fields; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvText = (TextView) rootView;

    return new ItemThreadDateDividerBinding((TextView) rootView, tvText);
  }
}
