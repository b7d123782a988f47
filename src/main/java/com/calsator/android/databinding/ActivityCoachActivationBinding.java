/*
 * Binds the coach activation layout's views to typed final fields, so callers reach them without
 * repeated lookups. A caller either uses an inflate overload, which always inflates detached and
 * then may add the root to a parent, or passes an already inflated root to bind. bind looks up
 * thirteen child views by id in a fixed order inside a labeled block. The first one missing exits
 * the block and leads to a NullPointerException that names that id's resource, so a binding is
 * only built when every view is present. The root must be a LinearLayout, because bind casts it.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;
import com.calsator.android.activation.coach.CoachActivationBackgroundView;
import com.calsator.android.activation.coach.CoachActivationProgressionVisualisation;

import androidx.viewbinding.ViewBindings;

public final class ActivityCoachActivationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot. It is private while the child views are
   * public final fields.
   */
  private final LinearLayout rootView;

  public final CoachActivationBackgroundView activationContainer;

  public final CoachActivationProgressionVisualisation activationProgress;

  public final Button btnClose;

  public final Button btnFinalClose;

  public final LinearLayout finalStepContainer;

  public final RelativeLayout progressionContainer;

  public final TextView tvProgress;

  public final TextView tvStepCreateEvent;

  public final TextView tvStepCreateTeam;

  public final TextView tvStepInviteMembers;

  public final TextView tvStepProfilePicture;

  public final TextView tvTitle;

  public final RelativeLayout videoContainer;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private ActivityCoachActivationBinding(LinearLayout rootView,
      CoachActivationBackgroundView activationContainer,
      CoachActivationProgressionVisualisation activationProgress,
      Button btnClose, Button btnFinalClose,
      LinearLayout finalStepContainer, RelativeLayout progressionContainer,
      TextView tvProgress, TextView tvStepCreateEvent,
      TextView tvStepCreateTeam, TextView tvStepInviteMembers,
      TextView tvStepProfilePicture, TextView tvTitle,
      RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.activationContainer = activationContainer;
    this.activationProgress = activationProgress;
    this.btnClose = btnClose;
    this.btnFinalClose = btnFinalClose;
    this.finalStepContainer = finalStepContainer;
    this.progressionContainer = progressionContainer;
    this.tvProgress = tvProgress;
    this.tvStepCreateEvent = tvStepCreateEvent;
    this.tvStepCreateTeam = tvStepCreateTeam;
    this.tvStepInviteMembers = tvStepInviteMembers;
    this.tvStepProfilePicture = tvStepProfilePicture;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCoachActivationBinding inflate(LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ActivityCoachActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies layout params, and the explicit addView below does the attaching. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coach_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCoachActivationBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor and drops to the error path with id
    // still holding the lookup that failed. Lookups after the failing one never run.
    missingId: {
      id = R.id.activation_container;
      CoachActivationBackgroundView activationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activationContainer == null) {
        break missingId;
      }

      id = R.id.activation_progress;
      CoachActivationProgressionVisualisation activationProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationProgress == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_final_close;
      Button btnFinalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalClose == null) {
        break missingId;
      }

      id = R.id.final_step_container;
      LinearLayout finalStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (finalStepContainer == null) {
        break missingId;
      }

      id = R.id.progression_container;
      RelativeLayout progressionContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressionContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_step_create_event;
      TextView tvStepCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCreateEvent == null) {
        break missingId;
      }

      id = R.id.tv_step_create_team;
      TextView tvStepCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_step_invite_members;
      TextView tvStepInviteMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvStepInviteMembers == null) {
        break missingId;
      }

      id = R.id.tv_step_profile_picture;
      TextView tvStepProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvStepProfilePicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a LinearLayout fails here with a
      // ClassCastException, not with the missing-view error.
      return new ActivityCoachActivationBinding((LinearLayout) rootView, activationContainer,
          activationProgress, btnClose, btnFinalClose, finalStepContainer, progressionContainer,
          tvProgress, tvStepCreateEvent, tvStepCreateTeam, tvStepInviteMembers,
          tvStepProfilePicture, tvTitle, videoContainer);
    }
    // Turns the numeric id into its resource name, so a missing video container is reported by its
    // name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
