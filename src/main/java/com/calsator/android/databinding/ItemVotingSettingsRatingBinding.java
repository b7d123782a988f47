/*
 * Holds typed references to the root ConstraintLayout of the item_voting_settings_rating layout
 * and its eight required children: four containers, one SwitchCompat and three text views. The
 * inflate overloads inflate the layout and hand the root to bind. bind finds each child by id and
 * builds the instance only when all are present, so every field of a returned binding is non-null.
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

public final class ItemVotingSettingsRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activationContainer;

  @NonNull
  public final SwitchCompat activationSwitch;

  @NonNull
  public final ConstraintLayout parametersContainer;

  @NonNull
  public final ConstraintLayout participantsContainer;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final ConstraintLayout visibilityContainer;

  /**
   * Reached only from bind. Four parameters are ConstraintLayout and three are TextView, so a
   * misordered argument of the same type compiles but binds the wrong view.
   */
  private ItemVotingSettingsRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activationContainer, @NonNull SwitchCompat activationSwitch,
      @NonNull ConstraintLayout parametersContainer,
      @NonNull ConstraintLayout participantsContainer, @NonNull TextView tvParticipants,
      @NonNull TextView tvTitle, @NonNull TextView tvVisibility,
      @NonNull ConstraintLayout visibilityContainer) {
    this.rootView = rootView;
    this.activationContainer = activationContainer;
    this.activationSwitch = activationSwitch;
    this.parametersContainer = parametersContainer;
    this.participantsContainer = participantsContainer;
    this.tvParticipants = tvParticipants;
    this.tvTitle = tvTitle;
    this.tvVisibility = tvVisibility;
    this.visibilityContainer = visibilityContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no parent layout params until the
   * caller attaches it.
   */
  @NonNull
  public static ItemVotingSettingsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVotingSettingsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself, and the
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_voting_settings_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing all eight ids. On failure it throws a
   * NullPointerException naming the first missing id, or a ClassCastException when the root or a
   * child has another class.
   */
  @NonNull
  public static ItemVotingSettingsRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Checked in field order: with both activationSwitch and tvTitle absent, the message names
      // activationSwitch, since the break skips every later lookup.
      id = R.id.activationContainer;
      ConstraintLayout activationContainer = ViewBindings.findChildViewById(rootView, id);
      if (activationContainer == null) {
        break missingId;
      }

      id = R.id.activationSwitch;
      SwitchCompat activationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activationSwitch == null) {
        break missingId;
      }

      id = R.id.parametersContainer;
      ConstraintLayout parametersContainer = ViewBindings.findChildViewById(rootView, id);
      if (parametersContainer == null) {
        break missingId;
      }

      id = R.id.participantsContainer;
      ConstraintLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      id = R.id.tvParticipants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisibility;
      TextView tvVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibility == null) {
        break missingId;
      }

      id = R.id.visibilityContainer;
      ConstraintLayout visibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (visibilityContainer == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of the wrong class is
      // reported as a ClassCastException only when no child is missing.
      return new ItemVotingSettingsRatingBinding((ConstraintLayout) rootView, activationContainer,
          activationSwitch, parametersContainer, participantsContainer, tvParticipants, tvTitle,
          tvVisibility, visibilityContainer);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
