/*
 * Exposes the challenge-presentation layout, a ConstraintLayout root with buttons, texts, a logo,
 * an inner content layout and an included loader, as typed fields. inflate creates the view tree
 * and bind fills the fields. bind looks up each child in a fixed order and stops at the first
 * missing one with a NullPointerException that names it. The loader is a nested binding built from
 * its included view, so its own children are checked by ViewLoaderBinding.bind during this same
 * call.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSoChallengePresentationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToChallenge;

  /**
   * Declared as TextView, so the view under btn_see_challenge_later only has to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btnSeeChallengeLater;

  /**
   * Always the same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Wraps the included loader view instead of holding the raw View.
   */
  @NonNull
  public final ViewLoaderBinding loader;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private FragmentSoChallengePresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToChallenge, @NonNull TextView btnSeeChallengeLater,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout content,
      @NonNull ImageView ivLogo, @NonNull ViewLoaderBinding loader, @NonNull TextView tvEmpty,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToChallenge = btnGoToChallenge;
    this.btnSeeChallengeLater = btnSeeChallengeLater;
    this.container = container;
    this.content = content;
    this.ivLogo = ivLogo;
    this.loader = loader;
    this.tvEmpty = tvEmpty;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoChallengePresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoChallengePresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a non-null parent only provides layout parameters, and
    // attachToParent true adds the root below and then needs that parent.
    View root = inflater.inflate(R.layout.fragment_so_challenge_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoChallengePresentationBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_go_to_challenge;
      Button btnGoToChallenge = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoToChallenge == null) {
        break missingId;
      }

      id = R.id.btn_see_challenge_later;
      TextView btnSeeChallengeLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSeeChallengeLater == null) {
        break missingId;
      }

      // container needs no lookup and no null check because it is the root view itself, cast to
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      // Fetched as a plain View because its binding class, not this one, checks the included
      // layout's contents.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // This call can throw its own missing-view error for a child of the loader, after the
      // lookups above have already passed.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so the root field and container hold the same object.
      return new FragmentSoChallengePresentationBinding((ConstraintLayout) rootView, btnGoToChallenge,
          btnSeeChallengeLater, container, content, ivLogo, binding_loader, tvEmpty, tvText,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
