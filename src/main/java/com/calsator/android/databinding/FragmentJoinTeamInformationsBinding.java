/*
 * Holds typed references to the join button, logo image and three text views of the join-team
 * information layout, whose top view is a LinearLayout. Both inflate overloads inflate that layout
 * and pass the root to bind. bind resolves each child by ID and only then calls the private
 * constructor, so every instance it returns has all five children set. A missing child ends the
 * lookup with a NullPointerException naming that child's resource.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentJoinTeamInformationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCoaches;

  @NonNull
  public final TextView tvMoreCoaches;

  @NonNull
  public final TextView tvTeamName;

  private FragmentJoinTeamInformationsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoin, @NonNull ImageView ivLogo, @NonNull TextView tvCoaches,
      @NonNull TextView tvMoreCoaches, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivLogo = ivLogo;
    this.tvCoaches = tvCoaches;
    this.tvMoreCoaches = tvMoreCoaches;
    this.tvTeamName = tvTeamName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinTeamInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinTeamInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; a non-null parent only
    // supplies layout parameters. Attaching happens below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_join_team_informations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinTeamInformationsBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor call, and id still holds the ID whose
    // lookup failed, which is turned into a resource name after the block.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_coaches;
      TextView tvCoaches = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoaches == null) {
        break missingId;
      }

      id = R.id.tv_more_coaches;
      TextView tvMoreCoaches = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoaches == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new FragmentJoinTeamInformationsBinding((LinearLayout) rootView, btnJoin, ivLogo,
          tvCoaches, tvMoreCoaches, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
