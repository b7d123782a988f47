/*
 * Wraps a help-section action row, with a FrameLayout root, a text button and a loading
 * ProgressBar. inflate creates the tree from R.layout.zs_row_action and delegates to bind. bind
 * finds the two children in order and throws with the resource name of the first one missing.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.android.R;

public final class ZsRowActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView helpSectionActionButton;

  @NonNull
  public final ProgressBar helpSectionLoadingProgress;

  private ZsRowActionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView helpSectionActionButton,
      @NonNull ProgressBar helpSectionLoadingProgress) {
    this.rootView = rootView;
    this.helpSectionActionButton = helpSectionActionButton;
    this.helpSectionLoadingProgress = helpSectionLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsRowActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsRowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens only through addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zs_row_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsRowActionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // helpSectionActionButton is searched before helpSectionLoadingProgress. If both are absent,
    // the message names the button's id.
    missingId: {
      id = R.id.help_section_action_button;
      TextView helpSectionActionButton = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionActionButton == null) {
        break missingId;
      }

      id = R.id.help_section_loading_progress;
      ProgressBar helpSectionLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (helpSectionLoadingProgress == null) {
        break missingId;
      }

      // Both children were found, so the only failure left is a ClassCastException if the root is
      // not a FrameLayout.
      return new ZsRowActionBinding((FrameLayout) rootView, helpSectionActionButton,
          helpSectionLoadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
