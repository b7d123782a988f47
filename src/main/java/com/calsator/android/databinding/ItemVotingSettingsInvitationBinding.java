/*
 * Holds typed references to the root ConstraintLayout of the item_voting_settings_invitation
 * layout and to its seventeen required child views: two border views, six containers, four
 * switches and five text views. Both inflate overloads end in bind, and callers that already have
 * the inflated view can call bind directly. bind looks every child up by id and only calls the
 * private constructor once all seventeen are found, so a built instance never holds a null field.
 * Every field is final and set once, so the binding keeps pointing at the same view tree for its
 * whole life.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemVotingSettingsInvitationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; topMiddleBorder
   * is typed the same way.
   */
  @NonNull
  public final View bottomMiddleBorder;

  @NonNull
  public final ConstraintLayout invitationBottomContainer;

  @NonNull
  public final ConstraintLayout invitationTopContainer;

  @NonNull
  public final ConstraintLayout reminderContainer;

  /**
   * The four switch fields use the AppCompat SwitchCompat class rather than the framework Switch,
   * so checked state and listeners go through that class's API.
   */
  @NonNull
  public final SwitchCompat switchAutomaticInvite;

  @NonNull
  public final SwitchCompat switchAutomaticReminder;

  @NonNull
  public final SwitchCompat switchVisibility;

  @NonNull
  public final SwitchCompat switchWaitingList;

  @NonNull
  public final View topMiddleBorder;

  @NonNull
  public final TextView tvAutomaticInvite;

  @NonNull
  public final TextView tvTitleInvitations;

  @NonNull
  public final TextView tvTitleVisibility;

  @NonNull
  public final TextView tvWaitingListAttendees;

  @NonNull
  public final TextView tvWaitingListSize;

  @NonNull
  public final ConstraintLayout visibilityContainer;

  @NonNull
  public final ConstraintLayout waitingListBottomContainer;

  @NonNull
  public final ConstraintLayout waitingListTopContainer;

  /**
   * Called only from bind, after every lookup has succeeded. Many parameters share a type, six of
   * them ConstraintLayout and five TextView, so swapping two arguments of the same type in bind's
   * call would still compile but would wire the fields to the wrong views.
   */
  private ItemVotingSettingsInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMiddleBorder, @NonNull ConstraintLayout invitationBottomContainer,
      @NonNull ConstraintLayout invitationTopContainer, @NonNull ConstraintLayout reminderContainer,
      @NonNull SwitchCompat switchAutomaticInvite, @NonNull SwitchCompat switchAutomaticReminder,
      @NonNull SwitchCompat switchVisibility, @NonNull SwitchCompat switchWaitingList,
      @NonNull View topMiddleBorder, @NonNull TextView tvAutomaticInvite,
      @NonNull TextView tvTitleInvitations, @NonNull TextView tvTitleVisibility,
      @NonNull TextView tvWaitingListAttendees, @NonNull TextView tvWaitingListSize,
      @NonNull ConstraintLayout visibilityContainer,
      @NonNull ConstraintLayout waitingListBottomContainer,
      @NonNull ConstraintLayout waitingListTopContainer) {
    this.rootView = rootView;
    this.bottomMiddleBorder = bottomMiddleBorder;
    this.invitationBottomContainer = invitationBottomContainer;
    this.invitationTopContainer = invitationTopContainer;
    this.reminderContainer = reminderContainer;
    this.switchAutomaticInvite = switchAutomaticInvite;
    this.switchAutomaticReminder = switchAutomaticReminder;
    this.switchVisibility = switchVisibility;
    this.switchWaitingList = switchWaitingList;
    this.topMiddleBorder = topMiddleBorder;
    this.tvAutomaticInvite = tvAutomaticInvite;
    this.tvTitleInvitations = tvTitleInvitations;
    this.tvTitleVisibility = tvTitleVisibility;
    this.tvWaitingListAttendees = tvWaitingListAttendees;
    this.tvWaitingListSize = tvWaitingListSize;
    this.visibilityContainer = visibilityContainer;
    this.waitingListBottomContainer = waitingListBottomContainer;
    this.waitingListTopContainer = waitingListTopContainer;
  }

  /**
   * Returns the exact view object that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from any parent;
   * the caller is expected to attach the view itself later.
   */
  @NonNull
  public static ItemVotingSettingsInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVotingSettingsInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false so the returned view is the layout's own root,
    // which bind needs for its cast; the parent, when given, still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.item_voting_settings_invitation, parent, false);
    if (attachToParent) {
      // Attaching by hand means a true attachToParent needs a non-null parent; with a null parent
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root that holds all seventeen ids below it. A missing id ends in the
   * NullPointerException below, a root of another class fails at the final cast with a
   * ClassCastException, and a child of the wrong class fails at its own assignment with a
   * ClassCastException.
   */
  @NonNull
  public static ItemVotingSettingsInvitationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The lookup order decides which id the error names: if reminderContainer and
      // switchVisibility are both absent, the message names reminderContainer, because it is
      // checked first and the break skips the rest.
      id = R.id.bottomMiddleBorder;
      View bottomMiddleBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomMiddleBorder == null) {
        break missingId;
      }

      id = R.id.invitationBottomContainer;
      ConstraintLayout invitationBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitationBottomContainer == null) {
        break missingId;
      }

      id = R.id.invitationTopContainer;
      ConstraintLayout invitationTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitationTopContainer == null) {
        break missingId;
      }

      id = R.id.reminderContainer;
      ConstraintLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.switchAutomaticInvite;
      SwitchCompat switchAutomaticInvite = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticInvite == null) {
        break missingId;
      }

      id = R.id.switchAutomaticReminder;
      SwitchCompat switchAutomaticReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticReminder == null) {
        break missingId;
      }

      id = R.id.switchVisibility;
      SwitchCompat switchVisibility = ViewBindings.findChildViewById(rootView, id);
      if (switchVisibility == null) {
        break missingId;
      }

      id = R.id.switchWaitingList;
      SwitchCompat switchWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (switchWaitingList == null) {
        break missingId;
      }

      id = R.id.topMiddleBorder;
      View topMiddleBorder = ViewBindings.findChildViewById(rootView, id);
      if (topMiddleBorder == null) {
        break missingId;
      }

      id = R.id.tvAutomaticInvite;
      TextView tvAutomaticInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticInvite == null) {
        break missingId;
      }

      id = R.id.tvTitleInvitations;
      TextView tvTitleInvitations = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInvitations == null) {
        break missingId;
      }

      id = R.id.tvTitleVisibility;
      TextView tvTitleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVisibility == null) {
        break missingId;
      }

      id = R.id.tvWaitingListAttendees;
      TextView tvWaitingListAttendees = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingListAttendees == null) {
        break missingId;
      }

      id = R.id.tvWaitingListSize;
      TextView tvWaitingListSize = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingListSize == null) {
        break missingId;
      }

      id = R.id.visibilityContainer;
      ConstraintLayout visibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (visibilityContainer == null) {
        break missingId;
      }

      id = R.id.waitingListBottomContainer;
      ConstraintLayout waitingListBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingListBottomContainer == null) {
        break missingId;
      }

      id = R.id.waitingListTopContainer;
      ConstraintLayout waitingListTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingListTopContainer == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root class that is also
      // missing a child reports the missing id rather than a ClassCastException.
      return new ItemVotingSettingsInvitationBinding((ConstraintLayout) rootView,
          bottomMiddleBorder, invitationBottomContainer, invitationTopContainer, reminderContainer,
          switchAutomaticInvite, switchAutomaticReminder, switchVisibility, switchWaitingList,
          topMiddleBorder, tvAutomaticInvite, tvTitleInvitations, tvTitleVisibility,
          tvWaitingListAttendees, tvWaitingListSize, visibilityContainer,
          waitingListBottomContainer, waitingListTopContainer);
    }
    // Reached only through a break, when id still holds the id whose lookup just failed;
    // getResourceName turns that int into the "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException although nothing null was dereferenced; callers that catch
    // exceptions from bind should expect this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
