/*
 * Provides a view binding for fragment_live_stats_choose_action, whose root is a LinearLayout
 * holding a blur view, a list and a title. inflate builds the tree and delegates to bind, which
 * either returns a binding with every field non-null or throws.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class FragmentLiveStatsChooseActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blur;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private FragmentLiveStatsChooseActionBinding(@NonNull LinearLayout rootView, @NonNull View blur,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blur = blur;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStatsChooseActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the root afterwards keeps the layout params
   * derived from parent while leaving the attach choice to the caller.
   */
  @NonNull
  public static FragmentLiveStatsChooseActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_stats_choose_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStatsChooseActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur;
      // findChildViewById returns the view cast to the declared type, so a view of another type
      // under this id fails with ClassCastException instead of reaching the null check.
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentLiveStatsChooseActionBinding((LinearLayout) rootView, blur, recyclerView,
          tvTitle);
    }
    // Reaching here means a lookup broke out; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
