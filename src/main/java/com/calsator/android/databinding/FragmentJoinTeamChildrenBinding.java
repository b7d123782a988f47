/*
 * Binds fragment_join_team_children, a NestedScrollView root holding an ImageView, a LinearLayout,
 * a ProgressBar, a RecyclerView, three TextInputLayouts and three TextViews. Both inflate
 * overloads inflate detached and pass the root to bind. bind resolves ten ids in a fixed order,
 * returning an immutable binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first id that is absent.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class FragmentJoinTeamChildrenBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns it without a cast; bind enforces that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivChildrenInTeam;

  @NonNull
  public final LinearLayout llChildrenInTeam;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three TextInputLayouts are bound without their inner edit fields, none of which is exposed
   * by this class.
   */
  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilRole;

  @NonNull
  public final TextView tvChildrenInTeam;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTeamName;

  private FragmentJoinTeamChildrenBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivChildrenInTeam, @NonNull LinearLayout llChildrenInTeam,
      @NonNull ProgressBar loader, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilRole, @NonNull TextView tvChildrenInTeam,
      @NonNull TextView tvEmail, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivChildrenInTeam = ivChildrenInTeam;
    this.llChildrenInTeam = llChildrenInTeam;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilRole = tilRole;
    this.tvChildrenInTeam = tvChildrenInTeam;
    this.tvEmail = tvEmail;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinTeamChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinTeamChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns the NestedScrollView root instead of parent.
    View root = inflater.inflate(R.layout.fragment_join_team_children, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinTeamChildrenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The search order is fixed: iv_children_in_team is tried first and tv_team_name last. An
      // absent view stops the block, and later ids are never looked up.
      id = R.id.iv_children_in_team;
      ImageView ivChildrenInTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivChildrenInTeam == null) {
        break missingId;
      }

      id = R.id.ll_children_in_team;
      LinearLayout llChildrenInTeam = ViewBindings.findChildViewById(rootView, id);
      if (llChildrenInTeam == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.til_role;
      TextInputLayout tilRole = ViewBindings.findChildViewById(rootView, id);
      if (tilRole == null) {
        break missingId;
      }

      id = R.id.tv_children_in_team;
      TextView tvChildrenInTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenInTeam == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Only reached when all ten views were found; a root of any other type than NestedScrollView
      // throws ClassCastException here.
      return new FragmentJoinTeamChildrenBinding((NestedScrollView) rootView, ivChildrenInTeam,
          llChildrenInTeam, loader, recyclerView, tilFirstName, tilLastName, tilRole,
          tvChildrenInTeam, tvEmail, tvTeamName);
    }
    // Example: with tv_email absent, id holds R.id.tv_email, and the message ends with
    // "package:id/tv_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
