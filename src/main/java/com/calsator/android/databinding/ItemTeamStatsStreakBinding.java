/*
 * Gives typed access to the views of the item_team_stats_streak layout. inflate builds the view
 * tree and passes its root to bind, which looks up 25 children by id under that root and hands
 * them, with the root cast to ConstraintLayout, to the private constructor. The children form four
 * parallel sets named Defeat, TieDefeat, TieVictory and Victory, each with a bar, a container, a
 * RecyclerView and result, streak and title text views, plus one unsuffixed tvTitle. Every
 * reference is final and set once, so a binding never points at views added or replaced after bind
 * ran.
 */
package com.calsator.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;

public final class ItemTeamStatsStreakBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind stores whatever view carries this id without a cast; the other
   * three bar fields follow the same rule.
   */
  @NonNull
  public final View barDefeat;

  @NonNull
  public final View barTieDefeat;

  @NonNull
  public final View barTieVictory;

  @NonNull
  public final View barVictory;

  /**
   * bind casts the view found under this id to ConstraintLayout, so a layout that gives the id to
   * another widget type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout containerDefeat;

  @NonNull
  public final ConstraintLayout containerTieDefeat;

  @NonNull
  public final ConstraintLayout containerTieVictory;

  @NonNull
  public final ConstraintLayout containerVictory;

  /**
   * Same cast rule as the containers: the view under this id must be a RecyclerView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerViewDefeat;

  @NonNull
  public final RecyclerView recyclerViewTieDefeat;

  @NonNull
  public final RecyclerView recyclerViewTieVictory;

  @NonNull
  public final RecyclerView recyclerViewVictory;

  @NonNull
  public final TextView tvResultDefeat;

  @NonNull
  public final TextView tvResultTieDefeat;

  @NonNull
  public final TextView tvResultTieVictory;

  @NonNull
  public final TextView tvResultVictory;

  @NonNull
  public final TextView tvStreakDefeat;

  @NonNull
  public final TextView tvStreakTieDefeat;

  @NonNull
  public final TextView tvStreakTieVictory;

  @NonNull
  public final TextView tvStreakVictory;

  /**
   * The only child without a Defeat, TieDefeat, TieVictory or Victory suffix; bind looks it up
   * after all four tvStreak views and before the tvTitle variants.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDefeat;

  @NonNull
  public final TextView tvTitleTieDefeat;

  @NonNull
  public final TextView tvTitleTieVictory;

  @NonNull
  public final TextView tvTitleVictory;

  /**
   * bind calls this after confirming every argument is non-null; argument order must match the
   * field list exactly, because many parameters share a type and a swap would still compile.
   */
  private ItemTeamStatsStreakBinding(@NonNull ConstraintLayout rootView, @NonNull View barDefeat,
      @NonNull View barTieDefeat, @NonNull View barTieVictory, @NonNull View barVictory,
      @NonNull ConstraintLayout containerDefeat, @NonNull ConstraintLayout containerTieDefeat,
      @NonNull ConstraintLayout containerTieVictory, @NonNull ConstraintLayout containerVictory,
      @NonNull RecyclerView recyclerViewDefeat, @NonNull RecyclerView recyclerViewTieDefeat,
      @NonNull RecyclerView recyclerViewTieVictory, @NonNull RecyclerView recyclerViewVictory,
      @NonNull TextView tvResultDefeat, @NonNull TextView tvResultTieDefeat,
      @NonNull TextView tvResultTieVictory, @NonNull TextView tvResultVictory,
      @NonNull TextView tvStreakDefeat, @NonNull TextView tvStreakTieDefeat,
      @NonNull TextView tvStreakTieVictory, @NonNull TextView tvStreakVictory,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDefeat, @NonNull TextView tvTitleTieDefeat,
      @NonNull TextView tvTitleTieVictory, @NonNull TextView tvTitleVictory) {
    this.rootView = rootView;
    this.barDefeat = barDefeat;
    this.barTieDefeat = barTieDefeat;
    this.barTieVictory = barTieVictory;
    this.barVictory = barVictory;
    this.containerDefeat = containerDefeat;
    this.containerTieDefeat = containerTieDefeat;
    this.containerTieVictory = containerTieVictory;
    this.containerVictory = containerVictory;
    this.recyclerViewDefeat = recyclerViewDefeat;
    this.recyclerViewTieDefeat = recyclerViewTieDefeat;
    this.recyclerViewTieVictory = recyclerViewTieVictory;
    this.recyclerViewVictory = recyclerViewVictory;
    this.tvResultDefeat = tvResultDefeat;
    this.tvResultTieDefeat = tvResultTieDefeat;
    this.tvResultTieVictory = tvResultTieVictory;
    this.tvResultVictory = tvResultVictory;
    this.tvStreakDefeat = tvStreakDefeat;
    this.tvStreakTieDefeat = tvStreakTieDefeat;
    this.tvStreakTieVictory = tvStreakTieVictory;
    this.tvStreakVictory = tvStreakVictory;
    this.tvTitle = tvTitle;
    this.tvTitleDefeat = tvTitleDefeat;
    this.tvTitleTieDefeat = tvTitleTieDefeat;
    this.tvTitleTieVictory = tvTitleTieVictory;
    this.tvTitleVictory = tvTitleVictory;
  }

  /**
   * Returns the root that was passed to bind, which is the view to attach when the binding was
   * inflated without a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ItemTeamStatsStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ItemTeamStatsStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while leaving the actual attachment to the next step.
    View root = inflater.inflate(R.layout.item_team_stats_streak, parent, false);
    if (attachToParent) {
      // Attaching before bind means that if bind then throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example a reused item view; it
   * inflates nothing and returns a new binding object on each call.
   */
  @NonNull
  public static ItemTeamStatsStreakBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id is assigned before each lookup so that a break leaves the block with id naming the view
    // whose lookup returned null; lookups follow field declaration order.
    missingId: {
      id = R.id.barDefeat;
      View barDefeat = ViewBindings.findChildViewById(rootView, id);
      if (barDefeat == null) {
        break missingId;
      }

      id = R.id.barTieDefeat;
      View barTieDefeat = ViewBindings.findChildViewById(rootView, id);
      if (barTieDefeat == null) {
        break missingId;
      }

      id = R.id.barTieVictory;
      View barTieVictory = ViewBindings.findChildViewById(rootView, id);
      if (barTieVictory == null) {
        break missingId;
      }

      id = R.id.barVictory;
      View barVictory = ViewBindings.findChildViewById(rootView, id);
      if (barVictory == null) {
        break missingId;
      }

      id = R.id.containerDefeat;
      // The cast runs before the null check, which is harmless because casting null succeeds; only
      // a non-null view of another type throws here.
      ConstraintLayout containerDefeat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDefeat == null) {
        break missingId;
      }

      id = R.id.containerTieDefeat;
      ConstraintLayout containerTieDefeat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTieDefeat == null) {
        break missingId;
      }

      id = R.id.containerTieVictory;
      ConstraintLayout containerTieVictory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTieVictory == null) {
        break missingId;
      }

      id = R.id.containerVictory;
      ConstraintLayout containerVictory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerVictory == null) {
        break missingId;
      }

      id = R.id.recyclerViewDefeat;
      RecyclerView recyclerViewDefeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDefeat == null) {
        break missingId;
      }

      id = R.id.recyclerViewTieDefeat;
      RecyclerView recyclerViewTieDefeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTieDefeat == null) {
        break missingId;
      }

      id = R.id.recyclerViewTieVictory;
      RecyclerView recyclerViewTieVictory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTieVictory == null) {
        break missingId;
      }

      id = R.id.recyclerViewVictory;
      RecyclerView recyclerViewVictory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVictory == null) {
        break missingId;
      }

      id = R.id.tvResultDefeat;
      TextView tvResultDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultDefeat == null) {
        break missingId;
      }

      id = R.id.tvResultTieDefeat;
      TextView tvResultTieDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTieDefeat == null) {
        break missingId;
      }

      id = R.id.tvResultTieVictory;
      TextView tvResultTieVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTieVictory == null) {
        break missingId;
      }

      id = R.id.tvResultVictory;
      TextView tvResultVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultVictory == null) {
        break missingId;
      }

      id = R.id.tvStreakDefeat;
      TextView tvStreakDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreakDefeat == null) {
        break missingId;
      }

      id = R.id.tvStreakTieDefeat;
      TextView tvStreakTieDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreakTieDefeat == null) {
        break missingId;
      }

      id = R.id.tvStreakTieVictory;
      TextView tvStreakTieVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreakTieVictory == null) {
        break missingId;
      }

      id = R.id.tvStreakVictory;
      TextView tvStreakVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreakVictory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDefeat;
      TextView tvTitleDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefeat == null) {
        break missingId;
      }

      id = R.id.tvTitleTieDefeat;
      TextView tvTitleTieDefeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTieDefeat == null) {
        break missingId;
      }

      id = R.id.tvTitleTieVictory;
      TextView tvTitleTieVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTieVictory == null) {
        break missingId;
      }

      id = R.id.tvTitleVictory;
      TextView tvTitleVictory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVictory == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The root itself is cast to ConstraintLayout
      // here, so a layout with a different root type passes every lookup and then fails with
      // ClassCastException.
      return new ItemTeamStatsStreakBinding((ConstraintLayout) rootView, barDefeat, barTieDefeat,
          barTieVictory, barVictory, containerDefeat, containerTieDefeat, containerTieVictory,
          containerVictory, recyclerViewDefeat, recyclerViewTieDefeat, recyclerViewTieVictory,
          recyclerViewVictory, tvResultDefeat, tvResultTieDefeat, tvResultTieVictory,
          tvResultVictory, tvStreakDefeat, tvStreakTieDefeat, tvStreakTieVictory, tvStreakVictory,
          tvTitle, tvTitleDefeat, tvTitleTieDefeat, tvTitleTieVictory, tvTitleVictory);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, never as a null field, so callers cannot
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
