/*
 * Abstract binding for the activity_create_parent layout that exposes its validate button, loader,
 * Epoxy recycler view and toolbar as final fields. Callers get an instance from the static inflate
 * overloads, which inflate the layout, or from bind, which wraps a view already inflated from it.
 * Both routes pass the same layout id to ViewDataBinding helpers, and the instance those return
 * fills the fields through the protected constructor.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;

public abstract class ActivityCreateParentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only subclasses call this constructor. It stores each view argument as given and hands
   * _localFieldCount to ViewDataBinding unchanged.
   */
  protected ActivityCreateParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnValidate, ProgressBar loader, EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnValidate = btnValidate;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Uses no explicit binding component: it forwards to the four-argument overload with a null
   * component.
   */
  @NonNull
  public static ActivityCreateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; in both cases the returned
   * binding wraps the activity_create_parent layout.
   */
  @NonNull
  @Deprecated
  public static ActivityCreateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateParentBinding>inflateInternal(inflater, R.layout.activity_create_parent, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and no parent layout params are applied
   * to it.
   */
  @NonNull
  public static ActivityCreateParentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCreateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateParentBinding>inflateInternal(inflater, R.layout.activity_create_parent, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_create_parent and uses the default
   * component by passing null on.
   */
  public static ActivityCreateParentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCreateParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateParentBinding)bind(component, view, R.layout.activity_create_parent);
  }
}
