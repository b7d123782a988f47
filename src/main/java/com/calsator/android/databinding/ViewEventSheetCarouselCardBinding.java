/*
 * Binds the carousel card layout of the event sheet: inflate builds the view tree and hands its
 * root to bind, which looks up the RecyclerView, the top container and two text views and stores
 * them with the ConstraintLayout root. Construction succeeds only when all four are present;
 * otherwise bind throws with the name of the first missing id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ViewEventSheetCarouselCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout topContainer;

  public final TextView tvCardAction;

  public final TextView tvCarouselCardTitle;

  private ViewEventSheetCarouselCardBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      ConstraintLayout topContainer, TextView tvCardAction, TextView tvCarouselCardTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
    this.tvCardAction = tvCardAction;
    this.tvCarouselCardTitle = tvCarouselCardTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEventSheetCarouselCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEventSheetCarouselCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root, which bind
    // expects; the parent only supplies layout params, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.view_event_sheet_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEventSheetCarouselCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is recyclerView, top_container, tv_card_action, tv_carousel_card_title;
      // the first null stops the search, so the error names only that view even if later ones are
      // missing too.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_action;
      TextView tvCardAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAction == null) {
        break missingId;
      }

      id = R.id.tv_carousel_card_title;
      TextView tvCarouselCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarouselCardTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewEventSheetCarouselCardBinding((ConstraintLayout) rootView, recyclerView,
          topContainer, tvCardAction, tvCarouselCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
