/*
 * Exposes the chores list screen's views as public fields: the add button, the loader, the list,
 * the toolbar and the empty-state text. It also holds the list view model, which the concrete
 * subclass reads when it refreshes those views. The static inflate methods build the
 * activity_chores_list layout, and bind wraps a view that has already been inflated. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). A caller sets the view
 * model after inflating, because the fields show nothing until a bound model drives them.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.event.chores.list.ChoresListViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityChoresListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stays null until setViewModel runs, and getViewModel returns whatever was last stored, null
   * included.
   */
  @Bindable
  protected ChoresListViewModel mViewModel;

  /**
   * Each view argument goes into the final field of the same name. _localFieldCount tells the base
   * class how many observable values the subclass may watch.
   */
  protected ActivityChoresListBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, ProgressBar loader, RecyclerView recyclerView, Toolbar toolbar, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The subclass also marks the model dirty and schedules a rebind, so writing mViewModel directly
   * would not refresh any view.
   */
  public abstract void setViewModel(@Nullable ChoresListViewModel viewModel);

  @Nullable
  public ChoresListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChoresListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoresListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_chores_list under root, and attaches the new tree to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityChoresListBinding>inflateInternal(inflater, R.layout.activity_chores_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoresListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated views are attached nowhere and get no parent
    // layout params.
    return ViewDataBinding.<ActivityChoresListBinding>inflateInternal(inflater, R.layout.activity_chores_list, null, false, component);
  }

  public static ActivityChoresListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoresListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_chores_list layout.
    return (ActivityChoresListBinding)bind(component, view, R.layout.activity_chores_list);
  }
}
