/*
 * Wraps the item_team_home_players layout: a ConstraintLayout root holding a nested content
 * layout, a chevron, three CircledImageView slots, a ProgressBar, and three TextViews. Inflation
 * always ends in bind. bind resolves all nine children by id in a fixed order, so a binding that
 * is returned has every field set. The loader, the error text and the content are all bound
 * together, which lets one binding reach each of them.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemTeamHomePlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivChevron;

  /**
   * This is one of three player image slots. bind requires each slot, so a layout lacking any one
   * of them fails to bind.
   */
  @NonNull
  public final CircledImageView ivPlayer1;

  @NonNull
  public final CircledImageView ivPlayer2;

  @NonNull
  public final CircledImageView ivPlayer3;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvNumber;

  private ItemTeamHomePlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivChevron,
      @NonNull CircledImageView ivPlayer1, @NonNull CircledImageView ivPlayer2,
      @NonNull CircledImageView ivPlayer3, @NonNull ProgressBar loader, @NonNull TextView tvError,
      @NonNull TextView tvMembers, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.content = content;
    this.ivChevron = ivChevron;
    this.ivPlayer1 = ivPlayer1;
    this.ivPlayer2 = ivPlayer2;
    this.ivPlayer3 = ivPlayer3;
    this.loader = loader;
    this.tvError = tvError;
    this.tvMembers = tvMembers;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root and not the parent, while the parent
    // only supplies layout parameters. Attaching is done explicitly below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_team_home_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomePlayersBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id left at that lookup. For example, if the
    // first six children are found but tv_error is absent, id equals R.id.tv_error. The exception
    // then names tv_error, and tv_members and tv_number are never searched.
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

      id = R.id.iv_player_1;
      CircledImageView ivPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer1 == null) {
        break missingId;
      }

      id = R.id.iv_player_2;
      CircledImageView ivPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer2 == null) {
        break missingId;
      }

      id = R.id.iv_player_3;
      CircledImageView ivPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer3 == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_members;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ItemTeamHomePlayersBinding((ConstraintLayout) rootView, content, ivChevron,
          ivPlayer1, ivPlayer2, ivPlayer3, loader, tvError, tvMembers, tvNumber);
    }
    // This line is reached only through a break. It turns the last id tried into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
