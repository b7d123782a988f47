/*
 * Binds the fragment_live_stats_choose_player layout, a LinearLayout root holding a blur view, a
 * choice container, a list, a title and two choice text views. The static inflate methods produce
 * the root view and pass it to bind, which looks up each child by id and only then calls the
 * private constructor. If any of the six is absent, no binding is created and a
 * NullPointerException names the missing id.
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

public final class FragmentLiveStatsChoosePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blur;

  @NonNull
  public final LinearLayout choiceContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChoiceLeft;

  @NonNull
  public final TextView tvChoiceRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after checking each argument for null.
   */
  private FragmentLiveStatsChoosePlayerBinding(@NonNull LinearLayout rootView, @NonNull View blur,
      @NonNull LinearLayout choiceContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChoiceLeft, @NonNull TextView tvChoiceRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blur = blur;
    this.choiceContainer = choiceContainer;
    this.recyclerView = recyclerView;
    this.tvChoiceLeft = tvChoiceLeft;
    this.tvChoiceRight = tvChoiceRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStatsChoosePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStatsChoosePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root picks up matching layout params; attachment is
    // done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_live_stats_choose_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStatsChoosePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. Example: if both tv_choice_right and tv_title are
    // absent, id holds tv_choice_right when the block exits, so only that name reaches the
    // exception.
    missingId: {
      id = R.id.blur;
      View blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.choice_container;
      LinearLayout choiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (choiceContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choice_left;
      TextView tvChoiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceLeft == null) {
        break missingId;
      }

      id = R.id.tv_choice_right;
      TextView tvChoiceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; getRoot returns that same instance.
      return new FragmentLiveStatsChoosePlayerBinding((LinearLayout) rootView, blur, choiceContainer,
          recyclerView, tvChoiceLeft, tvChoiceRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
