/*
 * Binds the children of dialog_referral_how_it_works, which has a ConstraintLayout root, to typed
 * fields. The static inflate methods build the tree from that layout and forward its root to bind.
 * bind looks up seventeen children one by one in declaration order, and calls the private
 * constructor only when all of them are found. The object keeps no state beyond these references
 * and the root returned by getRoot. Failure is immediate: the first id with no matching view ends
 * the lookup and raises a NullPointerException carrying that id's resource name.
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

/**
 * Every field is final and public except the root, which is read through getRoot.
 */
public final class DialogReferralHowItWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  /**
   * The numbered fields come in sets: four container, four containerText and four ivAvatar views,
   * and three tvNumber views. Each is its own required lookup, so adding or removing a numbered
   * view means changing the field, the constructor parameter and the bind step together.
   */
  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  @NonNull
  public final ConstraintLayout containerText1;

  @NonNull
  public final ConstraintLayout containerText2;

  @NonNull
  public final ConstraintLayout containerText3;

  @NonNull
  public final ConstraintLayout containerText4;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivAvatar4;

  @NonNull
  public final ImageView ivParty;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it is
   * constructed.
   */
  private DialogReferralHowItWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDismiss, @NonNull ConstraintLayout container1,
      @NonNull ConstraintLayout container2, @NonNull ConstraintLayout container3,
      @NonNull ConstraintLayout container4, @NonNull ConstraintLayout containerText1,
      @NonNull ConstraintLayout containerText2, @NonNull ConstraintLayout containerText3,
      @NonNull ConstraintLayout containerText4, @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3, @NonNull ImageView ivAvatar4,
      @NonNull ImageView ivParty, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.containerText1 = containerText1;
    this.containerText2 = containerText2;
    this.containerText3 = containerText3;
    this.containerText4 = containerText4;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivParty = ivParty;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
  }

  /**
   * Returns the ConstraintLayout given to bind, narrowed from View by the covariant override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the root, for example
   * as a dialog's content view.
   */
  @NonNull
  public static DialogReferralHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; otherwise
    // bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.dialog_referral_how_it_works, parent, false);
    // When attachToParent is true, the root is appended to parent afterwards, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before calling findChildViewById, so at break time id is exactly the
   * view that was not found. For example, if container3 is absent, container1 and container2 pass
   * and the message names container3.
   */
  @NonNull
  public static DialogReferralHowItWorksBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.container1;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.containerText1;
      ConstraintLayout containerText1 = ViewBindings.findChildViewById(rootView, id);
      if (containerText1 == null) {
        break missingId;
      }

      id = R.id.containerText2;
      ConstraintLayout containerText2 = ViewBindings.findChildViewById(rootView, id);
      if (containerText2 == null) {
        break missingId;
      }

      id = R.id.containerText3;
      ConstraintLayout containerText3 = ViewBindings.findChildViewById(rootView, id);
      if (containerText3 == null) {
        break missingId;
      }

      id = R.id.containerText4;
      ConstraintLayout containerText4 = ViewBindings.findChildViewById(rootView, id);
      if (containerText4 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar4;
      ImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivParty;
      ImageView ivParty = ViewBindings.findChildViewById(rootView, id);
      if (ivParty == null) {
        break missingId;
      }

      id = R.id.tvNumber1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tvNumber3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogReferralHowItWorksBinding((ConstraintLayout) rootView, btnDismiss,
          container1, container2, container3, container4, containerText1, containerText2,
          containerText3, containerText4, ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivParty,
          tvNumber1, tvNumber2, tvNumber3);
    }
    // getResourceName maps the id back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
