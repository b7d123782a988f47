/*
 * Binds the create-or-join-team layout's three buttons, shield image and two text views to typed
 * final fields. inflate always inflates detached, adds the root to the parent only when asked, and
 * then hands the root to bind. bind checks the six ids in a fixed order. If any is absent it
 * throws a NullPointerException naming the first missing resource, so a returned binding never
 * holds a null view. The root must be a ConstraintLayout.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCreateOrJoinTeamBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnCreateTeam;

  public final Button btnJoinTeam;

  public final Button btnLogout;

  public final ImageView ivShield;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, after all six lookups have succeeded.
   */
  private ActivityCreateOrJoinTeamBinding(ConstraintLayout rootView,
      Button btnCreateTeam, Button btnJoinTeam, Button btnLogout,
      ImageView ivShield, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.btnJoinTeam = btnJoinTeam;
    this.btnLogout = btnLogout;
    this.ivShield = ivShield;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCreateOrJoinTeamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreateOrJoinTeamBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout params, and addView attaches
    // afterwards if requested. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_or_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCreateOrJoinTeamBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor and keeps the failing id for the error
    // message below.
    missingId: {
      id = R.id.btn_create_team;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.btn_join_team;
      Button btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_shield;
      ImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      return new ActivityCreateOrJoinTeamBinding((ConstraintLayout) rootView, btnCreateTeam,
          btnJoinTeam, btnLogout, ivShield, tvSubtitle, tvTitle);
    }
    // Converts the failing id to its resource name for the exception text. For example, a layout
    // without the logout button reports the name of btn_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
