/*
 * Binds the profile grade layout, which is inflated straight into a caller-supplied parent:
 * inflate adds the layout's views to that parent and then binds the parent itself. bind finds
 * three LinearLayout containers, an icon and three grade TextViews and stores them with the root.
 * Because the root is the parent, getRoot returns the container passed in, and a missing child
 * makes bind throw with its id name.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsator.android.R;

public final class ViewProfileGradeBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts whatever view the layout was inflated into, with no
   * cast.
   */
  private final View rootView;

  public final LinearLayout containerAverage;

  public final LinearLayout containerMax;

  public final LinearLayout containerMin;

  public final ImageView ivIcon;

  public final TextView tvGradeAverage;

  public final TextView tvGradeMax;

  public final TextView tvGradeMin;

  private ViewProfileGradeBinding(View rootView, LinearLayout containerAverage,
      LinearLayout containerMax, LinearLayout containerMin, ImageView ivIcon,
      TextView tvGradeAverage, TextView tvGradeMax, TextView tvGradeMin) {
    this.rootView = rootView;
    this.containerAverage = containerAverage;
    this.containerMax = containerMax;
    this.containerMin = containerMin;
    this.ivIcon = ivIcon;
    this.tvGradeAverage = tvGradeAverage;
    this.tvGradeMax = tvGradeMax;
    this.tvGradeMin = tvGradeMin;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument or attachToParent overload here; a parent is required because the
   * layout is always attached to it.
   */
  public static ViewProfileGradeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the views become
    // the parent's children and the parent is what bind searches.
    inflater.inflate(R.layout.view_profile_grade, parent);
    return bind(parent);
  }

  public static ViewProfileGradeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Containers are checked first, then iv_icon, then the average, max and min text views; if
    // only tv_grade_max is missing, id holds R.id.tv_grade_max and tv_grade_min is never looked
    // up.
    missingId: {
      id = R.id.container_average;
      LinearLayout containerAverage = ViewBindings.findChildViewById(rootView, id);
      if (containerAverage == null) {
        break missingId;
      }

      id = R.id.container_max;
      LinearLayout containerMax = ViewBindings.findChildViewById(rootView, id);
      if (containerMax == null) {
        break missingId;
      }

      id = R.id.container_min;
      LinearLayout containerMin = ViewBindings.findChildViewById(rootView, id);
      if (containerMin == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_grade_average;
      TextView tvGradeAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeAverage == null) {
        break missingId;
      }

      id = R.id.tv_grade_max;
      TextView tvGradeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeMax == null) {
        break missingId;
      }

      id = R.id.tv_grade_min;
      TextView tvGradeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeMin == null) {
        break missingId;
      }

      return new ViewProfileGradeBinding(rootView, containerAverage, containerMax, containerMin,
          ivIcon, tvGradeAverage, tvGradeMax, tvGradeMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
