/*
 * Holds the views of the horizontal timeline: an empty-state container, a RecyclerView, an
 * add-action text, and a nested holder for the start item under the tv_title id. inflate creates
 * the layout detached, attaches it on request, and binds it. bind resolves the plain views first,
 * then hands the tv_title view to ItemLiveStatsTimelineHorizontalItemStartBinding.bind so that its
 * own tv_time child is checked as well. A missing view at either level ends in a
 * NullPointerException naming it.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

/**
 * The binding class for the item_live_stats_timeline_horizontal.xml.
 */
public final class ItemLiveStatsTimelineHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddAction;

  /**
   * Unlike the other fields, this is a nested holder for the tv_title subtree, and its root view
   * is reached through getRoot.
   */
  @NonNull
  public final ItemLiveStatsTimelineHorizontalItemStartBinding tvTitle;

  private ItemLiveStatsTimelineHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddAction, @NonNull
      ItemLiveStatsTimelineHorizontalItemStartBinding tvTitle) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.recyclerView = recyclerView;
    this.tvAddAction = tvAddAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_stats_timeline_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsTimelineHorizontalBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // A break leaves id set to the view that was not found; the code after the block runs only
    // then.
    missingId: {
      id = R.id.container_empty;
      RelativeLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add_action;
      TextView tvAddAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This is kept as a plain View because it is only handed on to the nested bind below.
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The nested bind checks tv_time inside this subtree and throws on its own, naming tv_time,
      // if it is absent; it also casts this view to LinearLayout.
      ItemLiveStatsTimelineHorizontalItemStartBinding binding_tvTitle = ItemLiveStatsTimelineHorizontalItemStartBinding.bind(tvTitle);

      // The cast of the outer root throws ClassCastException if it is not a LinearLayout.
      return new ItemLiveStatsTimelineHorizontalBinding((LinearLayout) rootView, containerEmpty,
          recyclerView, tvAddAction, binding_tvTitle);
    }
    // The name reported is that of the first outer id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
