/*
 * Wraps the item_team_home_entry layout: a CardView root holding a ConstraintLayout, two
 * ImageViews and a TextView, exposed as final fields. Both inflate overloads end in bind. bind
 * looks up each child by id and either builds the binding or throws, naming the first id it could
 * not find. The one-argument inflate has no parent, so the view it returns is detached and has no
 * parent layout parameters.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTeamHomeEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvMain;

  private ItemTeamHomeEntryBinding(@NonNull CardView rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView ivChevron, @NonNull ImageView ivMain, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.content = content;
    this.ivChevron = ivChevron;
    this.ivMain = ivMain;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself. When attachToParent
    // is true the caller must pass a non-null parent, which then receives the view.
    View root = inflater.inflate(R.layout.item_team_home_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomeEntryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // Lookups run in field order, and the first null breaks out of this block past the return. For
    // example, if content is found but iv_chevron is not, id still holds R.id.iv_chevron when
    // control reaches the throw, and later ids are never checked.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CardView.
      return new ItemTeamHomeEntryBinding((CardView) rootView, content, ivChevron, ivMain, tvMain);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
