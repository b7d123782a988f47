/*
 * Wraps the view_opponenet_checkbox layout: a LinearLayout root holding left and right CheckBoxes,
 * left and right TextViews, and a title TextView. Inflation always ends in bind. bind resolves the
 * five children in a fixed order and throws, naming the first id it could not find. The left and
 * right controls are separate fields, so a caller sets or reads each side on its own.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOpponenetCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each CheckBox comes paired in the layout with the TextView of the same side, and bind requires
   * all four of them.
   */
  @NonNull
  public final CheckBox checkLeft;

  @NonNull
  public final CheckBox checkRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ViewOpponenetCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkLeft, @NonNull CheckBox checkRight, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkLeft = checkLeft;
    this.checkRight = checkRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpponenetCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpponenetCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout itself, with layout parameters taken from
    // the parent. A non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_opponenet_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpponenetCheckboxBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // Lookups stop at the first null. For example, if both checkboxes and tv_left are found but
    // tv_right is missing, id holds R.id.tv_right, and tv_title is never searched.
    missingId: {
      id = R.id.check_left;
      CheckBox checkLeft = ViewBindings.findChildViewById(rootView, id);
      if (checkLeft == null) {
        break missingId;
      }

      id = R.id.check_right;
      CheckBox checkRight = ViewBindings.findChildViewById(rootView, id);
      if (checkRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout.
      return new ViewOpponenetCheckboxBinding((LinearLayout) rootView, checkLeft, checkRight,
          tvLeft, tvRight, tvTitle);
    }
    // This line is reached only after a break. The failing id is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
