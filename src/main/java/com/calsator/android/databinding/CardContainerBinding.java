/*
 * Binds the card_container layout by plain id lookup, with no data binding. bind finds the card
 * view and two text views under a ConstraintLayout root and keeps them in final fields. A missing
 * one stops the lookup with a NullPointerException naming it. inflate always inflates detached,
 * adds the root to the parent only when attachToParent is true, then binds.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class CardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView tvCardAction;

  @NonNull
  public final TextView tvCardTitle;

  private CardContainerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardContainer,
      @NonNull TextView tvCardAction, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.tvCardAction = tvCardAction;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true would return the parent rather than this layout's root, so the root is
    // attached by hand below. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // The lookups for cardContainer, tvCardAction and tvCardTitle run in that order. The first
    // miss breaks out with id still naming that view, and later ids are not checked.
    missingId: {
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.tvCardAction;
      TextView tvCardAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAction == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CardContainerBinding((ConstraintLayout) rootView, cardContainer, tvCardAction,
          tvCardTitle);
    }
    // Turns the id into its full resource name, so the exception message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
