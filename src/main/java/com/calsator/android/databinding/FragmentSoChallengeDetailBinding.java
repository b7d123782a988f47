/*
 * Wraps the inflated challenge-detail layout in an object that holds typed references to six child
 * views, the included loader's own binding and the root. Each inflate overload inflates the layout
 * and passes its root to bind. bind looks up every id in a fixed order, wraps the loader view in a
 * ViewLoaderBinding and calls the private constructor. All fields are final and set once per
 * instance, and a missing view ends the lookup with a NullPointerException that names its id.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

public final class FragmentSoChallengeDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public final @NonNull Button btnAcceptChallenge;

  /**
   * Typed as TextView, so the layout must give btn_skip a TextView or subclass or the assignment
   * in bind throws ClassCastException.
   */
  public final @NonNull TextView btnSkip;

  public final @NonNull ImageView ivBack;

  public final @NonNull ImageView ivLogo;

  /**
   * Holds the binding built by ViewLoaderBinding.bind from the view found under R.id.loader, not
   * the raw view.
   */
  public final @NonNull ViewLoaderBinding loader;

  public final @NonNull TextView tvText;

  public final @NonNull TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentSoChallengeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcceptChallenge, @NonNull TextView btnSkip, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ViewLoaderBinding loader, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAcceptChallenge = btnAcceptChallenge;
    this.btnSkip = btnSkip;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.loader = loader;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent build layout params for the root while
    // leaving attachment to the addView below. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_so_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoChallengeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_accept_challenge;
      // findChildViewById searches below the root, so the root itself never matches. Lookups run
      // in this order, so if both iv_back and tv_title are missing, the error names iv_back.
      Button btnAcceptChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptChallenge == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only once the loader view exists. An exception from ViewLoaderBinding.bind
      // propagates as is and does not take the missingId path.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSoChallengeDetailBinding((ConstraintLayout) rootView, btnAcceptChallenge,
          btnSkip, ivBack, ivLogo, binding_loader, tvText, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message reads "Missing
    // required view with ID: <package>:id/btn_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
