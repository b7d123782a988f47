/*
 * Declares the typed view holder for the unavailabilities list screen: it exposes the content
 * area, toolbar, list, loader, floating button and empty-state views as final fields, plus two
 * bindable variables, a creation click listener and a list view model. The setters are abstract
 * and left to an implementing class, while the getters return the stored fields. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind R.layout.activity_unavailabilities_list
 * through ViewDataBinding.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;
import com.calsator.android.player.unavailability.UnavailabilitiesListViewModel;

public abstract class ActivityUnavailabilitiesListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyDetails;

  @NonNull
  public final TextView tvEmptyMore;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Written by the implementing setter and read when bindings run, so assigning this field
   * directly skips the dirty marking and rebind that the setter performs.
   */
  @Bindable
  protected View.OnClickListener mCreationClickListener;

  @Bindable
  protected UnavailabilitiesListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding;
   * each view argument is stored unchanged in the public field of the same name.
   */
  protected ActivityUnavailabilitiesListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout content, FloatingActionButton fab, ImageView ivEmpty,
      ProgressBar loader, RecyclerView recyclerView, Toolbar toolbar, TextView tvEmptyDetails,
      TextView tvEmptyMore, TextView tvEmptyText, TextView tvEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.fab = fab;
    this.ivEmpty = ivEmpty;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptyDetails = tvEmptyDetails;
    this.tvEmptyMore = tvEmptyMore;
    this.tvEmptyText = tvEmptyText;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  /**
   * Abstract so the implementing class can both store the listener and mark it for rebinding,
   * which a plain field write would not do.
   */
  public abstract void setCreationClickListener(@Nullable View.OnClickListener creationClickListener);

  @Nullable
  public View.OnClickListener getCreationClickListener() {
    return mCreationClickListener;
  }

  public abstract void setViewModel(@Nullable UnavailabilitiesListViewModel viewModel);

  @Nullable
  public UnavailabilitiesListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; either way the returned object is
   * the binding, not the view.
   */
  @NonNull
  public static ActivityUnavailabilitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUnavailabilitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityUnavailabilitiesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnavailabilitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnavailabilitiesListBinding>inflateInternal(inflater, R.layout.activity_unavailabilities_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUnavailabilitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnavailabilitiesListBinding>inflateInternal(inflater, R.layout.activity_unavailabilities_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUnavailabilitiesListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding class by layout id and returns a general ViewDataBinding, so
    // the cast narrows it to this type.
    return (ActivityUnavailabilitiesListBinding)bind(component, view, R.layout.activity_unavailabilities_list);
  }
}
