/*
 * Binds the profile last-games layout, which is inflated directly into a required parent whose
 * view then serves as the binding root. bind finds five game TextViews, tvGame1 through tvGame5,
 * in numeric order and stores them; the first one missing makes it throw with that id's name.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.android.R;

public final class ViewProfileLastGamesBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvGame1;

  public final TextView tvGame2;

  public final TextView tvGame3;

  public final TextView tvGame4;

  public final TextView tvGame5;

  private ViewProfileLastGamesBinding(View rootView, TextView tvGame1, TextView tvGame2,
      TextView tvGame3, TextView tvGame4, TextView tvGame5) {
    this.rootView = rootView;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
    this.tvGame4 = tvGame4;
    this.tvGame5 = tvGame5;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null: the layout is attached to it during inflation, and bind then
   * searches the parent for the five views.
   */
  public static ViewProfileLastGamesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, inflate returns the parent
    // itself, which is then passed to bind.
    inflater.inflate(R.layout.view_profile_last_games, parent);
    return bind(parent);
  }

  public static ViewProfileLastGamesBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tvGame1 to tvGame3 exist but tvGame4 does not, the break leaves id at R.id.tvGame4 and
    // tvGame5 is not examined.
    missingId: {
      id = R.id.tvGame1;
      TextView tvGame1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame1 == null) {
        break missingId;
      }

      id = R.id.tvGame2;
      TextView tvGame2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame2 == null) {
        break missingId;
      }

      id = R.id.tvGame3;
      TextView tvGame3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame3 == null) {
        break missingId;
      }

      id = R.id.tvGame4;
      TextView tvGame4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame4 == null) {
        break missingId;
      }

      id = R.id.tvGame5;
      TextView tvGame5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGame5 == null) {
        break missingId;
      }

      return new ViewProfileLastGamesBinding(rootView, tvGame1, tvGame2, tvGame3, tvGame4, tvGame5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
