/*
 * Declares the abstract data-binding type for the event overview tab layout and exposes its
 * content container. Every inflate overload funnels into ViewDataBinding.inflateInternal, and
 * every bind overload into the static ViewDataBinding.bind. Both pass the layout id and a binding
 * component that is null unless a caller passes one to a deprecated overload, and the library
 * supplies the concrete instance.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

public abstract class FragmentTabEventOverviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Called by the generated implementation with the mapped container. _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected FragmentTabEventOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static FragmentTabEventOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned default component is not used. The call below passes a null component instead.
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated (inflater, component) overload, which means no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentTabEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentTabEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.fragment_tab_event_overview and returns its binding. The library chooses
    // the concrete class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_event_overview, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabEventOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_event_overview, null, false, component);
  }

  @NonNull
  public static FragmentTabEventOverviewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTabEventOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates the layout-id lookup to the library. The cast assumes the view was inflated from
    // this layout.
    return (FragmentTabEventOverviewBinding)bind(component, view, R.layout.fragment_tab_event_overview);
  }
}
