/*
 * Binds the fragment_create_team layout: a ConstraintLayout root with a button, a
 * TextInputEditText, a ProgressBar and seven TextInputLayouts. Each inflate overload inflates
 * detached and passes the root to bind. bind resolves the ten ids in a fixed order and stops at
 * the first one it cannot find. Once construction succeeds every field is a final non-null
 * reference, so callers need no null checks.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calsator.android.R;

public final class FragmentCreateTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateTeam;

  /**
   * The only text field bound directly; every other input is reachable here only through its
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText etTeamName;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilAge;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLevel;

  @NonNull
  public final TextInputLayout tilSport;

  @NonNull
  public final TextInputLayout tilTeamName;

  @NonNull
  public final TextInputLayout tilType;

  private FragmentCreateTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateTeam, @NonNull TextInputEditText etTeamName,
      @NonNull ProgressBar loader, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilAge, @NonNull TextInputLayout tilGender,
      @NonNull TextInputLayout tilLevel, @NonNull TextInputLayout tilSport,
      @NonNull TextInputLayout tilTeamName, @NonNull TextInputLayout tilType) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.etTeamName = etTeamName;
    this.loader = loader;
    this.tilAddress = tilAddress;
    this.tilAge = tilAge;
    this.tilGender = tilGender;
    this.tilLevel = tilLevel;
    this.tilSport = tilSport;
    this.tilTeamName = tilTeamName;
    this.tilType = tilType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the layout root, not parent; a given
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_team, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTeamBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the
      // earliest. With til_age and til_type both absent, only til_age is reported.
      id = R.id.btn_create_team;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      TextInputEditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_age;
      TextInputLayout tilAge = ViewBindings.findChildViewById(rootView, id);
      if (tilAge == null) {
        break missingId;
      }

      id = R.id.til_gender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_level;
      TextInputLayout tilLevel = ViewBindings.findChildViewById(rootView, id);
      if (tilLevel == null) {
        break missingId;
      }

      id = R.id.til_sport;
      TextInputLayout tilSport = ViewBindings.findChildViewById(rootView, id);
      if (tilSport == null) {
        break missingId;
      }

      id = R.id.til_team_name;
      TextInputLayout tilTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tilTeamName == null) {
        break missingId;
      }

      id = R.id.til_type;
      TextInputLayout tilType = ViewBindings.findChildViewById(rootView, id);
      if (tilType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast further requires a ConstraintLayout
      // root.
      return new FragmentCreateTeamBinding((ConstraintLayout) rootView, btnCreateTeam,
          etTeamName, loader, tilAddress, tilAge, tilGender, tilLevel, tilSport, tilTeamName,
          tilType);
    }
    // getResourceName renders the failing id as "package:id/name". The failure surfaces as
    // NullPointerException rather than an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
