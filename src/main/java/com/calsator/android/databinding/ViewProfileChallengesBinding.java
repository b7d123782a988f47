/*
 * Binds the profile challenges layout: inflate creates the view tree and passes its root to bind,
 * which finds the challenges RecyclerView and the card title TextView and stores them beside the
 * ConstraintLayout root. If either is absent, bind throws naming the first missing id, so every
 * returned binding has both fields set.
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

public final class ViewProfileChallengesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerViewChallenges;

  public final TextView tvCardTitle;

  private ViewProfileChallengesBinding(ConstraintLayout rootView,
      RecyclerView recyclerViewChallenges, TextView tvCardTitle) {
    this.rootView = rootView;
    this.recyclerViewChallenges = recyclerViewChallenges;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewProfileChallengesBinding inflate(LayoutInflater inflater) {
    // Single-argument form with a null parent and no attaching, so the caller is responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  public static ViewProfileChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProfileChallengesBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With recyclerViewChallenges present but tv_card_title missing, id is R.id.tv_card_title at
    // the break, and that name goes into the exception message.
    missingId: {
      id = R.id.recyclerViewChallenges;
      RecyclerView recyclerViewChallenges = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChallenges == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ViewProfileChallengesBinding((ConstraintLayout) rootView, recyclerViewChallenges,
          tvCardTitle);
    }
    // This is reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
