/*
 * Holds direct references to the views of the item_player_list_empty layout: a LinearLayout root
 * and its invite button. Both inflate overloads inflate the layout without attaching it, add the
 * root to the parent only when asked, and then pass it to bind. bind looks up the button by id and
 * throws with the resource name of any view it cannot find.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsator.android.R;

public final class ItemPlayerListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInvitePlayers;

  private ItemPlayerListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInvitePlayers) {
    this.rootView = rootView;
    this.btnInvitePlayers = btnInvitePlayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself rather than
    // the parent, so bind can cast it to LinearLayout. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error path, which turns the
    // id back into its resource name for the message.
    missingId: {
      id = R.id.btn_invite_players;
      Button btnInvitePlayers = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitePlayers == null) {
        break missingId;
      }

      return new ItemPlayerListEmptyBinding((LinearLayout) rootView, btnInvitePlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
