/*
 * Binds the feature presentation layout's close image and recycler view to typed final fields.
 * inflate always inflates detached, may add the root to a parent, and then calls bind. bind looks
 * up the two ids in order and throws a NullPointerException naming the first missing one, so both
 * fields are non-null in any returned binding. The root must be a RelativeLayout.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeaturePresentationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Close control here is an ImageView, not a Button.
   */
  public final ImageView btnClose;

  public final RecyclerView recyclerView;

  /**
   * Private. Only bind creates instances, and it does so after both lookups succeed.
   */
  private ActivityFeaturePresentationBinding(RelativeLayout rootView,
      ImageView btnClose, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFeaturePresentationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeaturePresentationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. addView below attaches when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_feature_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeaturePresentationBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing close view breaks out before the recycler view is searched, so the error always
    // names the first gap.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unchecked cast: the layout root must be a RelativeLayout, or this throws
      // ClassCastException.
      return new ActivityFeaturePresentationBinding((RelativeLayout) rootView, btnClose,
          recyclerView);
    }
    // Builds the exception text from the resource name of the id that failed, not from its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
