/*
 * Declares the view fields and bindable values of the player stats layout, plus the static entry
 * points that create a binding for it or attach one. The constructor stores each view once in a
 * final field. The six values are set through abstract setters, which
 * ActivityPlayerStatsBindingImpl implements by recording the change and scheduling a rebind; the
 * getters return whatever was last set, null included. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.activity_player_stats, using the default component when the
 * caller gives none.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calsator.android.R;

public abstract class ActivityPlayerStatsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final FrameLayout headerRecyclerContainer;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final ImageView ivEmptyMain;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Visibilities are boxed Integers, so they can be null before they are first set. The
   * implementation unboxes null to 0, which is View.VISIBLE.
   */
  @Bindable
  protected Integer mEmptyModeVisibility;

  @Bindable
  protected Integer mErrorVisibility;

  @Bindable
  protected Integer mGroupStatsVisibility;

  /**
   * Chooses between two sets of toolbar and empty-state strings in the implementation; null counts
   * as false.
   */
  @Bindable
  protected Boolean mIsFemaleTeam;

  @Bindable
  protected Integer mLoaderVisibility;

  @Bindable
  protected Integer mStatsVisibility;

  /**
   * Views are matched to fields by position, and several share a type. Changing this list means
   * changing the order in which the implementation passes its bindings slots, or views land in the
   * wrong fields without a compile error.
   */
  protected ActivityPlayerStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, View divider, RecyclerView groupRecyclerView,
      FrameLayout headerRecyclerContainer, RecyclerView headerRecyclerView, ImageView ivEmptyMain,
      RecyclerView mainRecyclerView, Toolbar toolbar, TextView tvEmptySubtitle,
      TextView tvEmptyTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.divider = divider;
    this.groupRecyclerView = groupRecyclerView;
    this.headerRecyclerContainer = headerRecyclerContainer;
    this.headerRecyclerView = headerRecyclerView;
    this.ivEmptyMain = ivEmptyMain;
    this.mainRecyclerView = mainRecyclerView;
    this.toolbar = toolbar;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, marks its bit dirty and schedules a rebind.
   */
  public abstract void setEmptyModeVisibility(@Nullable Integer emptyModeVisibility);

  public abstract void setErrorVisibility(@Nullable Integer errorVisibility);

  public abstract void setGroupStatsVisibility(@Nullable Integer groupStatsVisibility);

  public abstract void setIsFemaleTeam(@Nullable Boolean isFemaleTeam);

  public abstract void setLoaderVisibility(@Nullable Integer loaderVisibility);

  public abstract void setStatsVisibility(@Nullable Integer statsVisibility);

  @Nullable
  public Integer getEmptyModeVisibility() {
    return mEmptyModeVisibility;
  }

  @Nullable
  public Integer getErrorVisibility() {
    return mErrorVisibility;
  }

  @Nullable
  public Integer getGroupStatsVisibility() {
    return mGroupStatsVisibility;
  }

  @Nullable
  public Boolean getIsFemaleTeam() {
    return mIsFemaleTeam;
  }

  @Nullable
  public Integer getLoaderVisibility() {
    return mLoaderVisibility;
  }

  @Nullable
  public Integer getStatsVisibility() {
    return mStatsVisibility;
  }

  @NonNull
  public static ActivityPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which passes no parent and false for attach, so
    // the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, it is only
    // created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerStatsBinding>inflateInternal(inflater, R.layout.activity_player_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerStatsBinding>inflateInternal(inflater, R.layout.activity_player_stats, null, false, component);
  }

  public static ActivityPlayerStatsBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout instead of inflating new
    // views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout ID passed selects this binding class.
    return (ActivityPlayerStatsBinding)bind(component, view, R.layout.activity_player_stats);
  }
}
