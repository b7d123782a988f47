/*
 * Binds the item_voting_settings_error layout, which has no child views looked up by id, so the
 * binding holds only its ConstraintLayout root. inflate creates the view unattached, adds it to
 * the parent on request and passes it to bind.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ItemVotingSettingsErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVotingSettingsErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVotingSettingsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVotingSettingsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voting_settings_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVotingSettingsErrorBinding bind(@NonNull View rootView) {
    // This null check is the only one bind makes, because there are no children to resolve; a root
    // that is not a ConstraintLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVotingSettingsErrorBinding((ConstraintLayout) rootView);
  }
}
