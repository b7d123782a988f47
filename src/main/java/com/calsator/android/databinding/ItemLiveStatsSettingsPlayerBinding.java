/*
 * Holds the avatar and name views of a player row in the settings list. inflate creates the row
 * detached and then binds it. bind finds both views under the root, throwing with the name of the
 * first missing one; the root must be a LinearLayout.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;
import com.calsator.android.widget.CircledImageView;

/**
 * The binding class for the item_live_stats_settings_player.xml.
 */
public final class ItemLiveStatsSettingsPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircledImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemLiveStatsSettingsPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull CircledImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStatsSettingsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStatsSettingsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_live_stats_settings_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStatsSettingsPlayerBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named.
    int id;
    // A failed lookup breaks out with id still naming that view, and only then does the code after
    // the block run.
    missingId: {
      id = R.id.iv_avatar;
      CircledImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the row is not a LinearLayout.
      return new ItemLiveStatsSettingsPlayerBinding((LinearLayout) rootView, ivAvatar, tvName);
    }
    // The missing view is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
