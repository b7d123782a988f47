/*
 * Wraps the card layout used in the event sheet: the static inflate methods build the view tree,
 * and bind looks up ten required child views by id and keeps them in public final fields next to
 * the ConstraintLayout root. Both inflate overloads end in bind, so a binding exists only once
 * every required view has been found; a missing one throws instead of leaving a null field.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsator.android.R;

public final class ViewEventSheetCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnMain;

  public final TextView btnSecondary;

  public final ImageView ivMain;

  public final ConstraintLayout topContainer;

  public final TextView tvAd;

  public final TextView tvCardTitle;

  public final TextView tvHeaderCta;

  public final TextView tvLive;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private ViewEventSheetCardBinding(ConstraintLayout rootView, Button btnMain,
      TextView btnSecondary, ImageView ivMain, ConstraintLayout topContainer, TextView tvAd,
      TextView tvCardTitle, TextView tvHeaderCta, TextView tvLive, TextView tvSubtitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnSecondary = btnSecondary;
    this.ivMain = ivMain;
    this.topContainer = topContainer;
    this.tvAd = tvAd;
    this.tvCardTitle = tvCardTitle;
    this.tvHeaderCta = tvHeaderCta;
    this.tvLive = tvLive;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewEventSheetCardBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static ViewEventSheetCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always done by hand below, so inflate returns the layout's own root, which is what bind
    // expects, rather than the parent.
    View root = inflater.inflate(R.layout.view_event_sheet_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEventSheetCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in a fixed order, so if btn_main and btn_secondary exist but iv_main does
    // not, id still holds R.id.iv_main at the break and the later seven views are never looked up.
    missingId: {
      id = R.id.btn_main;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_cta;
      TextView tvHeaderCta = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCta == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewEventSheetCardBinding((ConstraintLayout) rootView, btnMain, btnSecondary,
          ivMain, topContainer, tvAd, tvCardTitle, tvHeaderCta, tvLive, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the thrown
    // exception is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
