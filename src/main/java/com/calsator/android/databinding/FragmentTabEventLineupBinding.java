/*
 * Wraps the event lineup tab layout, whose root is a RelativeLayout, in an object with typed
 * references to twenty-one child views and the included loader's binding. Each inflate overload
 * inflates the layout and passes its root to bind. bind looks up each id in a fixed order,
 * stopping at the first missing one, and builds the instance through the private constructor only
 * after all lookups succeed. The result is a set of final references with no listeners, state or
 * behaviour beyond getRoot, so all view logic lives in whatever code holds the binding.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.calsator.android.R;
import com.calsator.android.event.lineup.LineupView;

public final class FragmentTabEventLineupBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a layout with a
   * different root type fails with ClassCastException after all child lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  public final @NonNull Button btnCreateLineup;

  /**
   * Typed as plain View, so any view class under challenge_picker_animation is accepted and
   * callers must cast before using anything type-specific.
   */
  public final @NonNull View challengePickerAnimation;

  public final @NonNull LinearLayout emptyContainer;

  public final @NonNull ImageView ivAdLineupBackground;

  public final @NonNull ImageView ivAdLineupForeground;

  public final @NonNull ImageView ivAdMainImage;

  public final @NonNull ImageView ivBackground;

  public final @NonNull ImageView ivEdit;

  public final @NonNull ImageView ivShare;

  /**
   * Typed as the app's LineupView. A view of another class under R.id.lineup makes the assignment
   * in bind throw ClassCastException, not the missing-view error.
   */
  public final @NonNull LineupView lineup;

  /**
   * Typed as RelativeLayout despite its ll prefix, so the layout must provide a RelativeLayout or
   * subclass under ll_challenge_picker.
   */
  public final @NonNull RelativeLayout llChallengePicker;

  /**
   * A LinearLayout, unlike llChallengePicker. Each field's type comes from the view class in the
   * layout, not from its prefix.
   */
  public final @NonNull LinearLayout llTactic;

  /**
   * Holds the binding returned by ViewLoaderBinding.bind for the view found under R.id.loader, not
   * the view itself. Its children are reached through that nested binding.
   */
  public final @NonNull ViewLoaderBinding loader;

  public final @NonNull RelativeLayout rlLineup;

  public final @NonNull RelativeLayout rlLineupActions;

  /**
   * Found like the others by searching below the root. If the layout nests other views inside this
   * scroll view, they are still found, because the search covers descendants at every depth.
   */
  public final @NonNull NestedScrollView scrollView;

  public final @NonNull TextView tvLineupChoice;

  public final @NonNull TextView tvLineupLeft;

  public final @NonNull TextView tvLineupRight;

  public final @NonNull TextView tvTactic;

  public final @NonNull TextView tvVisibilityWarning;

  public final @NonNull TextView tvWarningNumberPlayers;

  /**
   * Private, so instances come only from bind. The parameter order matches the call at the end of
   * bind and every argument has already been checked non-null there.
   */
  private FragmentTabEventLineupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateLineup, @NonNull View challengePickerAnimation,
      @NonNull LinearLayout emptyContainer, @NonNull ImageView ivAdLineupBackground,
      @NonNull ImageView ivAdLineupForeground, @NonNull ImageView ivAdMainImage,
      @NonNull ImageView ivBackground, @NonNull ImageView ivEdit, @NonNull ImageView ivShare,
      @NonNull LineupView lineup, @NonNull RelativeLayout llChallengePicker,
      @NonNull LinearLayout llTactic, @NonNull ViewLoaderBinding loader,
      @NonNull RelativeLayout rlLineup, @NonNull RelativeLayout rlLineupActions,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvLineupChoice,
      @NonNull TextView tvLineupLeft, @NonNull TextView tvLineupRight, @NonNull TextView tvTactic,
      @NonNull TextView tvVisibilityWarning, @NonNull TextView tvWarningNumberPlayers) {
    this.rootView = rootView;
    this.btnCreateLineup = btnCreateLineup;
    this.challengePickerAnimation = challengePickerAnimation;
    this.emptyContainer = emptyContainer;
    this.ivAdLineupBackground = ivAdLineupBackground;
    this.ivAdLineupForeground = ivAdLineupForeground;
    this.ivAdMainImage = ivAdMainImage;
    this.ivBackground = ivBackground;
    this.ivEdit = ivEdit;
    this.ivShare = ivShare;
    this.lineup = lineup;
    this.llChallengePicker = llChallengePicker;
    this.llTactic = llTactic;
    this.loader = loader;
    this.rlLineup = rlLineup;
    this.rlLineupActions = rlLineupActions;
    this.scrollView = scrollView;
    this.tvLineupChoice = tvLineupChoice;
    this.tvLineupLeft = tvLineupLeft;
    this.tvLineupRight = tvLineupRight;
    this.tvTactic = tvTactic;
    this.tvVisibilityWarning = tvVisibilityWarning;
    this.tvWarningNumberPlayers = tvWarningNumberPlayers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabEventLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from the root's layout
    // attributes, so callers needing them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabEventLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it build layout params for the root while
    // attachment happens only through the addView below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_event_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabEventLineupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_create_lineup;
      // findChildViewById searches below the root, so the root itself never matches. Because the
      // lookups run in this fixed order, the first missing id in this sequence is the one
      // reported.
      Button btnCreateLineup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLineup == null) {
        break missingId;
      }

      id = R.id.challenge_picker_animation;
      // Assigning to View imposes no type check, so this lookup fails only when the id is absent.
      View challengePickerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (challengePickerAnimation == null) {
        break missingId;
      }

      id = R.id.empty_container;
      // Like every typed lookup here, a view of the wrong class under this id throws
      // ClassCastException at the assignment instead of breaking to the error path.
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_lineup_background;
      ImageView ivAdLineupBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLineupBackground == null) {
        break missingId;
      }

      id = R.id.iv_ad_lineup_foreground;
      ImageView ivAdLineupForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLineupForeground == null) {
        break missingId;
      }

      id = R.id.iv_ad_main_image;
      ImageView ivAdMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMainImage == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lineup;
      // The generic lookup infers LineupView from the assignment, so a mismatched class throws
      // ClassCastException here.
      LineupView lineup = ViewBindings.findChildViewById(rootView, id);
      if (lineup == null) {
        break missingId;
      }

      id = R.id.ll_challenge_picker;
      RelativeLayout llChallengePicker = ViewBindings.findChildViewById(rootView, id);
      if (llChallengePicker == null) {
        break missingId;
      }

      id = R.id.ll_tactic;
      LinearLayout llTactic = ViewBindings.findChildViewById(rootView, id);
      if (llTactic == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only once the loader view exists. Anything ViewLoaderBinding.bind throws
      // propagates unchanged and skips the missingId path.
      ViewLoaderBinding binding_loader = ViewLoaderBinding.bind(loader);

      id = R.id.rl_lineup;
      RelativeLayout rlLineup = ViewBindings.findChildViewById(rootView, id);
      if (rlLineup == null) {
        break missingId;
      }

      id = R.id.rl_lineup_actions;
      RelativeLayout rlLineupActions = ViewBindings.findChildViewById(rootView, id);
      if (rlLineupActions == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_lineup_choice;
      TextView tvLineupChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupChoice == null) {
        break missingId;
      }

      id = R.id.tv_lineup_left;
      TextView tvLineupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupLeft == null) {
        break missingId;
      }

      id = R.id.tv_lineup_right;
      TextView tvLineupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLineupRight == null) {
        break missingId;
      }

      id = R.id.tv_tactic;
      TextView tvTactic = ViewBindings.findChildViewById(rootView, id);
      if (tvTactic == null) {
        break missingId;
      }

      id = R.id.tv_visibility_warning;
      TextView tvVisibilityWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilityWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning_number_players;
      TextView tvWarningNumberPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningNumberPlayers == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have returned non-null views, so no field of the
      // binding is ever null. The root cast happens here, after the children.
      return new FragmentTabEventLineupBinding((RelativeLayout) rootView, btnCreateLineup,
          challengePickerAnimation, emptyContainer, ivAdLineupBackground, ivAdLineupForeground,
          ivAdMainImage, ivBackground, ivEdit, ivShare, lineup, llChallengePicker, llTactic,
          binding_loader, rlLineup, rlLineupActions, scrollView, tvLineupChoice, tvLineupLeft,
          tvLineupRight, tvTactic, tvVisibilityWarning, tvWarningNumberPlayers);
    }
    // getResourceName returns the package:type/entry form, so a missing scroll view gives "Missing
    // required view with ID: <package>:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
