/*
 * Gives typed access to the member and parent buttons, the logo and the team-name text of the
 * invitation-choice layout, rooted in a LinearLayout. The inflate overloads inflate that layout
 * and delegate to bind, which checks the four children in a fixed order before building the
 * instance. The first child that cannot be found stops the lookup and is reported by resource name
 * in a NullPointerException.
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

public final class FragmentJoinTeamInvitationChoiceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMember;

  @NonNull
  public final Button btnParent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTeamName;

  private FragmentJoinTeamInvitationChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMember, @NonNull Button btnParent, @NonNull ImageView ivLogo,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnMember = btnMember;
    this.btnParent = btnParent;
    this.ivLogo = ivLogo;
    this.tvTeamName = tvTeamName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinTeamInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinTeamInvitationChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if given, only shapes the root's layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_join_team_invitation_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinTeamInvitationChoiceBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order sets the reported ID: if btn_member is found but btn_parent is not, id is
    // R.id.btn_parent when the block is left, so the message names btn_parent even if iv_logo is
    // missing too.
    missingId: {
      id = R.id.btn_member;
      Button btnMember = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.btn_parent;
      Button btnParent = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnParent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new FragmentJoinTeamInvitationChoiceBinding((LinearLayout) rootView, btnMember,
          btnParent, ivLogo, tvTeamName);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
