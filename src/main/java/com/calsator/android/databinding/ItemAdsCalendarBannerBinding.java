/*
 * Binds the calendar banner ad layout, a ConstraintLayout root holding a single CardView
 * container. Each inflate overload inflates the layout, attaches it if asked, and passes the root
 * to bind. bind finds card_container and builds the binding, or throws a NullPointerException
 * naming that id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemAdsCalendarBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built binding, because bind throws rather than construct without it.
   */
  public final @NonNull CardView cardContainer;

  private ItemAdsCalendarBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsCalendarBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsCalendarBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment waits for addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ads_calendar_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsCalendarBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.card_container;
      // A view under this id that is not a CardView throws ClassCastException at this assignment
      // instead of the missing-view error.
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // The root cast runs after the child lookup, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new ItemAdsCalendarBannerBinding((ConstraintLayout) rootView, cardContainer);
    }
    // The full package:id/card_container name from getResourceName goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
