/*
 * Binds the invite-members layout's views, a fragment container, loader, toolbar, top container,
 * two text views and two plain views, to typed final fields. Callers use inflate, which inflates
 * detached, attaches to the parent only when asked and then delegates to bind, or call bind on an
 * existing root. bind checks eight ids in a fixed order and throws a NullPointerException naming
 * the first missing one, so every field of a returned binding is non-null. The root is cast to
 * ConstraintLayout, so the layout must use one at its top.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCreateTeamInviteMembersBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot. It is a separate view from topContainer, which
   * is looked up by id among the children.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout fragmentContainer;

  public final ProgressBar loader;

  public final Toolbar toolbar;

  public final ConstraintLayout topContainer;

  public final TextView tvNumber;

  public final TextView tvStep;

  /**
   * Typed only as View, so no widget-specific API is available on this field or on viewRight.
   */
  public final View viewLeft;

  public final View viewRight;

  /**
   * Private, so instances come only from bind, which calls it once all eight lookups are non-null.
   */
  private ActivityCreateTeamInviteMembersBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer, ProgressBar loader,
      Toolbar toolbar, ConstraintLayout topContainer, TextView tvNumber,
      TextView tvStep, View viewLeft, View viewRight) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loader = loader;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.tvNumber = tvNumber;
    this.tvStep = tvStep;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCreateTeamInviteMembersBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityCreateTeamInviteMembersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The explicit addView does that when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_team_invite_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCreateTeamInviteMembersBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in the order the fields are listed. The first null breaks out with id set to
    // that lookup, and the views after it are never searched.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException before the binding
      // exists.
      return new ActivityCreateTeamInviteMembersBinding((ConstraintLayout) rootView,
          fragmentContainer, loader, toolbar, topContainer, tvNumber, tvStep, viewLeft, viewRight);
    }
    // Turns the failing integer id into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
