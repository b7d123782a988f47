/*
 * Wraps the wrapper_stat_edit layout, whose root is an OpponentStatView, so rootView and viewStat
 * refer to the same object. Both inflate overloads route through bind, which checks for null and
 * then casts once.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;
import com.calsator.android.event.edition.opponent.OpponentStatView;

public final class WrapperStatEditBinding implements ViewBinding {
  @NonNull
  private final OpponentStatView rootView;

  /**
   * This field is the same reference as rootView, typed as the custom view for callers.
   */
  @NonNull
  public final OpponentStatView viewStat;

  private WrapperStatEditBinding(@NonNull OpponentStatView rootView,
      @NonNull OpponentStatView viewStat) {
    this.rootView = rootView;
    this.viewStat = viewStat;
  }

  @Override
  @NonNull
  public OpponentStatView getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperStatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapperStatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the custom view rather than the parent. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wrapper_stat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapperStatEditBinding bind(@NonNull View rootView) {
    // A null would pass the cast unchecked, because there are no child lookups to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is not an OpponentStatView.
    OpponentStatView viewStat = (OpponentStatView) rootView;

    return new WrapperStatEditBinding((OpponentStatView) rootView, viewStat);
  }
}
