/*
 * Wraps the item_voting_settings_footer layout, which exposes no children by id, so the binding is
 * just its ConstraintLayout root. Both inflate overloads end in bind; the single-argument one uses
 * no parent and no attachment.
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

public final class ItemVotingSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemVotingSettingsFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVotingSettingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVotingSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself rather than the parent, because attachment is done
    // separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voting_settings_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVotingSettingsFooterBinding bind(@NonNull View rootView) {
    // Guards only against a null root; any other root must still be a ConstraintLayout for the
    // cast to succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVotingSettingsFooterBinding((ConstraintLayout) rootView);
  }
}
