/*
 * Holds typed references to the root ConstraintLayout of the view_event_coach_message layout and
 * seven required children: a CircledImageView, a container and five text views. Both inflate
 * overloads end in bind, which finds each child by id and only builds the instance when all seven
 * are present. Every field is final and non-null once construction succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

public final class ViewEventCoachMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind. Five TextView parameters sit side by side, so swapping two of them in
   * bind's call compiles but binds the wrong text views.
   */
  private ViewEventCoachMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircledImageView ivAvatar, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvCardTitle, @NonNull TextView tvMore, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.topContainer = topContainer;
    this.tvCardTitle = tvCardTitle;
    this.tvMore = tvMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment, so the root gets no parent layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ViewEventCoachMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventCoachMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_event_coach_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root with all seven ids below it; a missing id throws a
   * NullPointerException naming it, and a root or child of another class throws a
   * ClassCastException.
   */
  @NonNull
  public static ViewEventCoachMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The assignment casts the found view to CircledImageView, so a view with this id but
      // another class throws a ClassCastException here rather than taking the missing-id path.
      CircledImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed.
      return new ViewEventCoachMessageBinding((ConstraintLayout) rootView, ivAvatar, topContainer,
          tvCardTitle, tvMore, tvSubtitle, tvTime, tvTitle);
    }
    // id still holds the failed id; with tvTime missing, for example, the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
