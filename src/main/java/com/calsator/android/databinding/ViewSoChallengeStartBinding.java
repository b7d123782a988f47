/*
 * Wraps the challenge-start card layout in typed fields: close and discover controls, a content
 * container, two images and a text view. Inflation builds the tree from
 * R.layout.view_so_challenge_start and passes the root to bind. bind resolves six required
 * children in order, then casts the root to CardView. A missing child raises a
 * NullPointerException that names its resource.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewSoChallengeStartBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView btnClose;

  public final TextView btnDiscover;

  public final ConstraintLayout content;

  public final ImageView ivLogo;

  public final ImageView ivMain;

  public final TextView tvText;

  private ViewSoChallengeStartBinding(CardView rootView, ImageView btnClose, TextView btnDiscover,
      ConstraintLayout content, ImageView ivLogo, ImageView ivMain, TextView tvText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDiscover = btnDiscover;
    this.content = content;
    this.ivLogo = ivLogo;
    this.ivMain = ivMain;
    this.tvText = tvText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent. This means the layout root receives no layout params
   * from a container.
   */
  public static ViewSoChallengeStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSoChallengeStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view here; the addView call below does, and only when the
    // flag is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.view_so_challenge_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSoChallengeStartBinding bind(View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Six lookups run in declaration order. When one fails, the break leaves id on that child's
    // resource, and the code after the block turns it into a readable name.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDiscover;
      TextView btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView.
      return new ViewSoChallengeStartBinding((CardView) rootView, btnClose, btnDiscover, content,
          ivLogo, ivMain, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
