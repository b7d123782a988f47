/*
 * Base type for the event-stats tab layout with data binding: it holds typed views, two bound
 * values and the inflate and bind entry points. The views come in through the protected
 * constructor, and a concrete subclass supplies the abstract setters that store the view model and
 * the empty-mode click listener. Each inflate and bind overload ends in a ViewDataBinding call
 * with this layout's ID and casts the result to this type. Overloads without a component argument
 * use the default component from DataBindingUtil and call the deprecated variants that take one.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.event.tab.stats.EventTabStatsViewModel;
import com.calsator.android.widget.ActionView;
import com.calsator.android.widget.ListanableHorizontalScrollview;

public abstract class FragmentTabEventStatsBinding extends ViewDataBinding {
  @NonNull
  public final ActionView actionUpdatePlayerRating;

  @NonNull
  public final ActionView actionUpdateStatsOpponents;

  @NonNull
  public final ActionView actionUpdateStatsPlayers;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerViewName;

  @NonNull
  public final RecyclerView recyclerViewValues;

  @NonNull
  public final ListanableHorizontalScrollview scrollView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stored only by the subclass's setViewModel; it stays null until that runs or after it is set
   * to null.
   */
  protected EventTabStatsViewModel mViewModel;

  /**
   * Same pattern as mViewModel: written by the abstract setter, read by the getter.
   */
  protected View.OnClickListener mEmptyModeButtonClickListener;

  protected FragmentTabEventStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionView actionUpdatePlayerRating, ActionView actionUpdateStatsOpponents,
      ActionView actionUpdateStatsPlayers, RecyclerView headerRecyclerView, ImageView ivEmpty,
      RecyclerView recyclerViewName, RecyclerView recyclerViewValues,
      ListanableHorizontalScrollview scrollView, TextView tvEmpty) {
    // The binding component, root and local field count go straight to ViewDataBinding; this class
    // only keeps the view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionUpdatePlayerRating = actionUpdatePlayerRating;
    this.actionUpdateStatsOpponents = actionUpdateStatsOpponents;
    this.actionUpdateStatsPlayers = actionUpdateStatsPlayers;
    this.headerRecyclerView = headerRecyclerView;
    this.ivEmpty = ivEmpty;
    this.recyclerViewName = recyclerViewName;
    this.recyclerViewValues = recyclerViewValues;
    this.scrollView = scrollView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Abstract so the subclass can record the model and update its bindings; the getter below only
   * returns what was stored.
   */
  public abstract void setViewModel(@Nullable EventTabStatsViewModel viewModel);

  @Nullable
  public EventTabStatsViewModel getViewModel() {
    // Returns the field as it stands, which is null before any setViewModel call.
    return mViewModel;
  }

  public abstract void setEmptyModeButtonClickListener(
      @Nullable View.OnClickListener emptyModeButtonClickListener);

  @Nullable
  public View.OnClickListener getEmptyModeButtonClickListener() {
    // Null until a listener is set through the subclass setter.
    return mEmptyModeButtonClickListener;
  }

  @NonNull
  public static FragmentTabEventStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then a null root and no attaching in the overload it calls.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabEventStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout by ID and returns a binding object that is cast to this
    // type.
    return (FragmentTabEventStatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_event_stats, null, false, component);
  }

  @NonNull
  public static FragmentTabEventStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the one-argument form but lets the caller give a root and choose whether to attach
    // to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabEventStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTabEventStatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_event_stats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabEventStatsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabEventStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which layout the view came from, and the result is cast
    // to this type.
    return (FragmentTabEventStatsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_tab_event_stats);
  }
}
