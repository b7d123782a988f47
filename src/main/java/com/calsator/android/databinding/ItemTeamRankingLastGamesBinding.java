/*
 * Holds the views of the last-games ranking row: a LinearLayout root and five child views. inflate
 * builds the layout and passes its root to bind. bind looks the five children up one after another
 * and throws on the first that is missing, naming its id. Since each field is typed as a plain
 * View, bind accepts any widget type for these ids; only the root is cast.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ItemTeamRankingLastGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View containerAgendaTutorialCards;

  @NonNull
  public final View fakeView1;

  @NonNull
  public final View fakeView2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  private ItemTeamRankingLastGamesBinding(@NonNull LinearLayout rootView,
      @NonNull View containerAgendaTutorialCards, @NonNull View fakeView1, @NonNull View fakeView2,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.containerAgendaTutorialCards = containerAgendaTutorialCards;
    this.fakeView1 = fakeView1;
    this.fakeView2 = fakeView2;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamRankingLastGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamRankingLastGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root.
    View root = inflater.inflate(R.layout.item_team_ranking_last_games, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamRankingLastGamesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported. If several children are missing, the one
      // earliest in this sequence is named.
      id = R.id.container_agenda_tutorial_cards;
      View containerAgendaTutorialCards = ViewBindings.findChildViewById(rootView, id);
      if (containerAgendaTutorialCards == null) {
        break missingId;
      }

      // id is updated before each lookup so that a break leaves the failing id behind.
      id = R.id.fakeView1;
      View fakeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeView1 == null) {
        break missingId;
      }

      id = R.id.fakeView2;
      View fakeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fakeView2 == null) {
        break missingId;
      }

      // Each child is typed as a plain View, so no cast can fail here, whatever the widget.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Only the root is cast, and this fails with ClassCastException unless it is a LinearLayout.
      return new ItemTeamRankingLastGamesBinding((LinearLayout) rootView,
          containerAgendaTutorialCards, fakeView1, fakeView2, view4, view5);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
