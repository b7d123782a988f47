/*
 * View binding for the item_team_home_championship layout, whose root is a CardView. inflate
 * creates the layout and passes its root to bind. bind requires the inner ConstraintLayout card,
 * the main image and the title. It throws a NullPointerException naming the first missing id. The
 * fields and getRoot then give typed access to each view.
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
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemTeamHomeChampionshipBinding implements ViewBinding {
  /**
   * Private CardView root, exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamHomeChampionshipBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout card, @NonNull ImageView ivMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivMain = ivMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHomeChampionshipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHomeChampionshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the CardView root; attaching, if asked, is done
    // next.
    View root = inflater.inflate(R.layout.item_team_home_championship, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHomeChampionshipBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the thrown message names the view that was not found.
    int id;
    missingId: {
      // Children are checked in order, and the first absent one is reported; for example, a
      // missing card is named even if iv_main is also absent.
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, R.id.iv_main);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a CardView root; any other type throws ClassCastException.
      return new ItemTeamHomeChampionshipBinding((CardView) rootView, card, ivMain, tvTitle);
    }
    // Only reached through break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
