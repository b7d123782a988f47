/*
 * Holds direct references to the views of the lineup-editing layout, looked up once so callers
 * avoid repeated id searches. inflate creates the layout and hands its root to bind. bind looks up
 * eighteen child views by id in a fixed order, wraps the loader view in its own ViewLoaderBinding,
 * and builds the binding only if every lookup succeeds. The first id that cannot be found is
 * turned into its resource name and reported through a NullPointerException.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.calsator.android.R;
import com.calsator.android.event.lineup.LineupView;

public final class ActivityEditLineupBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final Button btnCreateLineup;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View challengePickerAnimation;

  @NonNull
  public final FrameLayout containerLineupChoice;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final EditText etLineupName;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLineupName;

  @NonNull
  public final LineupView lineup;

  @NonNull
  public final RelativeLayout llChallengePicker;

  @NonNull
  public final LinearLayout llLineupName;

  /**
   * A nested binding rather than a view: bind wraps the loader view with ViewLoaderBinding.bind,
   * so its inner views are reached through this field.
   */
  @NonNull
  public final ViewLoaderBinding loader;

  @NonNull
  public final RelativeLayout rlLineup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLineupLeft;

  @NonNull
  public final TextView tvLineupRight;

  @NonNull
  public final TextView tvTactic;

  /**
   * Private, so instances come only from bind after every view has been found, which is what lets
   * the NonNull marks hold.
   */
  private ActivityEditLineupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull Button btnCreateLineup,
      @NonNull View challengePickerAnimation, @NonNull FrameLayout containerLineupChoice,
      @NonNull LinearLayout emptyContainer, @NonNull EditText etLineupName,
      @NonNull ImageView ivBackground, @NonNull ImageView ivLineupName,
      @NonNull LineupView lineup, @NonNull RelativeLayout llChallengePicker,
      @NonNull LinearLayout llLineupName, @NonNull ViewLoaderBinding loader,
      @NonNull RelativeLayout rlLineup, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvLineupLeft, @NonNull TextView tvLineupRight, @NonNull TextView tvTactic) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCreateLineup = btnCreateLineup;
    this.challengePickerAnimation = challengePickerAnimation;
    this.containerLineupChoice = containerLineupChoice;
    this.emptyContainer = emptyContainer;
    this.etLineupName = etLineupName;
    this.ivBackground = ivBackground;
    this.ivLineupName = ivLineupName;
    this.lineup = lineup;
    this.llChallengePicker = llChallengePicker;
    this.llLineupName = llLineupName;
    this.loader = loader;
    this.rlLineup = rlLineup;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvLineupLeft = tvLineupLeft;
    this.tvLineupRight = tvLineupRight;
    this.tvTactic = tvTactic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it, and attaching is done by
    // hand below. attachToParent true with a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_edit_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLineupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, and only the first missing view is reported; the ids after it
    // are not checked.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches below rootView, so the root itself never matches an id.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnCreateLineup;
      Button btnCreateLineup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLineup == null) {
        break missingId;
      }

      id = R.id.challengePickerAnimation;
      View challengePickerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (challengePickerAnimation == null) {
        break missingId;
      }

      id = R.id.container_lineup_choice;
      FrameLayout containerLineupChoice = ViewBindings.findChildViewById(rootView, id);
      if (containerLineupChoice == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.etLineupName;
      EditText etLineupName = ViewBindings.findChildViewById(rootView, id);
      if (etLineupName == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLineupName;
      ImageView ivLineupName = ViewBindings.findChildViewById(rootView, id);
      if (ivLineupName == null) {
        break missingId;
      }

      id = R.id.lineup;
      LineupView lineup = ViewBindings.findChildViewById(rootView, id);
      if (lineup == null) {
        break missingId;
      }

      id = R.id.llChallengePicker;
      RelativeLayout llChallengePicker = ViewBindings.findChildViewById(rootView, id);
      if (llChallengePicker == null) {
        break missingId;
      }

      id = R.id.llLineupName;
      LinearLayout llLineupName = ViewBindings.findChildViewById(rootView, id);
      if (llLineupName == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View because it is the root of another layout.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so a failure inside
      // ViewLoaderBinding.bind surfaces before the later ids are checked.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.rlLineup;
      RelativeLayout rlLineup = ViewBindings.findChildViewById(rootView, id);
      if (rlLineup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLineupLeft;
      TextView tvLineupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupLeft == null) {
        break missingId;
      }

      id = R.id.tvLineupRight;
      TextView tvLineupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupRight == null) {
        break missingId;
      }

      id = R.id.tvTactic;
      TextView tvTactic = ViewBindings.findChildViewById(rootView, id);
      if (tvTactic == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityEditLineupBinding((RelativeLayout) rootView, actionBar, btnCreateLineup,
          challengePickerAnimation, containerLineupChoice, emptyContainer, etLineupName,
          ivBackground, ivLineupName, lineup, llChallengePicker, llLineupName, binding_loader,
          rlLineup, scrollView, toolbar, tvLineupLeft, tvLineupRight, tvTactic);
    }
    // Reached only through a break, so id holds the view that was missing. Example: if
    // etLineupName is absent, id is R.id.etLineupName, and the message ends with its full resource
    // name in package:id/etLineupName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
