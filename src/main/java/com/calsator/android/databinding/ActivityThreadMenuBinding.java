/*
 * Declares the typed view fields and the view-model slot for the activity_thread_menu layout, and
 * leaves change tracking to a subclass through the abstract setter. Each inflate and bind factory
 * ends in the data binding library's inflateInternal or bind with this layout id. When no
 * component is passed, the default component is used, and the result is cast to this type. The
 * final view fields are filled once by the constructor from views the subclass has already looked
 * up.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.forum.menu.ThreadMenuViewModel;

public abstract class ActivityThreadMenuBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns the last stored value, or
   * null before any call.
   */
  @Bindable
  protected ThreadMenuViewModel mViewModel;

  protected ActivityThreadMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loader, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ThreadMenuViewModel viewModel);

  @Nullable
  public ThreadMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityThreadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params. The inflated view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreadMenuBinding>inflateInternal(inflater, R.layout.activity_thread_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root has no parent and no layout params from one.
    return ViewDataBinding.<ActivityThreadMenuBinding>inflateInternal(inflater, R.layout.activity_thread_menu, null, false, component);
  }

  public static ActivityThreadMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreadMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_thread_menu layout, because the cast
    // assumes the library returns this binding type for that layout id.
    return (ActivityThreadMenuBinding)bind(component, view, R.layout.activity_thread_menu);
  }
}
