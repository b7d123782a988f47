/*
 * Wraps the profile results layout, which shows win, draw, defeat and games-played figures, in
 * typed fields. Unlike the other inflate methods here, this one inflates the layout directly into
 * a mandatory parent and then binds the parent itself. The binding's root is therefore the
 * caller's container, not a view owned by this layout. bind looks up eleven children beneath that
 * root in a fixed order and throws on the first one missing, naming it by its resource name.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewProfileResultsBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever view was passed to bind. When created through
   * inflate, this is the caller's parent container.
   */
  private final View rootView;

  public final ConstraintLayout containerDefeat;

  public final ConstraintLayout containerDraw;

  public final ConstraintLayout containerWin;

  public final TextView tvDefeatNumber;

  public final TextView tvDefeatText;

  public final TextView tvDrawNumber;

  public final TextView tvDrawText;

  public final TextView tvGameNumber;

  public final TextView tvGamesPlayed;

  public final TextView tvWinNumber;

  public final TextView tvWinText;

  private ViewProfileResultsBinding(View rootView, ConstraintLayout containerDefeat,
      ConstraintLayout containerDraw, ConstraintLayout containerWin, TextView tvDefeatNumber,
      TextView tvDefeatText, TextView tvDrawNumber, TextView tvDrawText, TextView tvGameNumber,
      TextView tvGamesPlayed, TextView tvWinNumber, TextView tvWinText) {
    this.rootView = rootView;
    this.containerDefeat = containerDefeat;
    this.containerDraw = containerDraw;
    this.containerWin = containerWin;
    this.tvDefeatNumber = tvDefeatNumber;
    this.tvDefeatText = tvDefeatText;
    this.tvDrawNumber = tvDrawNumber;
    this.tvDrawText = tvDrawText;
    this.tvGameNumber = tvGameNumber;
    this.tvGamesPlayed = tvGamesPlayed;
    this.tvWinNumber = tvWinNumber;
    this.tvWinText = tvWinText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated content to a non-null parent.
   * The layout's children therefore end up under parent, and bind searches there. This method has
   * no detached variant and no attach flag.
   */
  public static ViewProfileResultsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is required, so a null parent fails at once with the message "parent" instead of
    // failing somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_results, parent);
    return bind(parent);
  }

  public static ViewProfileResultsBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order sets which id is reported when several are missing. The three containers
    // are checked first, then the text views in the order their fields are declared.
    missingId: {
      id = R.id.containerDefeat;
      ConstraintLayout containerDefeat = ViewBindings.findChildViewById(rootView, id);
      if (containerDefeat == null) {
        break missingId;
      }

      id = R.id.containerDraw;
      ConstraintLayout containerDraw = ViewBindings.findChildViewById(rootView, id);
      if (containerDraw == null) {
        break missingId;
      }

      id = R.id.containerWin;
      ConstraintLayout containerWin = ViewBindings.findChildViewById(rootView, id);
      if (containerWin == null) {
        break missingId;
      }

      id = R.id.tvDefeatNumber;
      TextView tvDefeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDefeatNumber == null) {
        break missingId;
      }

      id = R.id.tvDefeatText;
      TextView tvDefeatText = ViewBindings.findChildViewById(rootView, id);
      if (tvDefeatText == null) {
        break missingId;
      }

      id = R.id.tvDrawNumber;
      TextView tvDrawNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawNumber == null) {
        break missingId;
      }

      id = R.id.tvDrawText;
      TextView tvDrawText = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawText == null) {
        break missingId;
      }

      id = R.id.tvGameNumber;
      TextView tvGameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNumber == null) {
        break missingId;
      }

      id = R.id.tvGamesPlayed;
      TextView tvGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvGamesPlayed == null) {
        break missingId;
      }

      id = R.id.tvWinNumber;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      id = R.id.tvWinText;
      TextView tvWinText = ViewBindings.findChildViewById(rootView, id);
      if (tvWinText == null) {
        break missingId;
      }

      // The root is not cast, so bind accepts any View whose descendants carry all eleven ids.
      return new ViewProfileResultsBinding(rootView, containerDefeat, containerDraw, containerWin,
          tvDefeatNumber, tvDefeatText, tvDrawNumber, tvDrawText, tvGameNumber, tvGamesPlayed,
          tvWinNumber, tvWinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
