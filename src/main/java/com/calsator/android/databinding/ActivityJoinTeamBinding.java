/*
 * Binds the views of the join-team layout into typed fields, with no variables or binding
 * expressions involved. Inflating builds the view tree from R.layout.activity_join_team,
 * optionally adds it to a parent, and passes it to bind. bind looks up the five required children
 * by id and either returns a binding holding all of them or throws naming the first id it could
 * not find. The layout root is cast to ConstraintLayout and exposed through getRoot.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance is built only through bind, so every public field is non-null once an instance
 * exists.
 */
public final class ActivityJoinTeamBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout codeInputContainer;

  @NonNull
  public final FrameLayout fullContainer;

  @NonNull
  public final FrameLayout informationContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout codeInputContainer, @NonNull FrameLayout fullContainer,
      @NonNull FrameLayout informationContainer, @NonNull ProgressBar loader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.codeInputContainer = codeInputContainer;
    this.fullContainer = fullContainer;
    this.informationContainer = informationContainer;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. Attaching is done by hand below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTeamBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.code_input_container;
      FrameLayout codeInputContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeInputContainer == null) {
        break missingId;
      }

      id = R.id.full_container;
      FrameLayout fullContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullContainer == null) {
        break missingId;
      }

      id = R.id.information_container;
      FrameLayout informationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned a view. The cast assumes the root of
      // the bound tree is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityJoinTeamBinding((ConstraintLayout) rootView, codeInputContainer,
          fullContainer, informationContainer, loader, toolbar);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
