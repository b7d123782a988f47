/*
 * Declares the data-binding base for the thread-title editing screen: public references to its
 * views plus static factories that inflate or bind the layout. The factories pass the thread-title
 * layout id to the data-binding library and cast the binding it returns. The first three
 * constructor arguments (component, root and observed-field count) go on to ViewDataBinding. The
 * header include is the only nullable reference, because a subclass may pass null when that view
 * is absent.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calsator.android.R;

public abstract class ActivityEditThreadTitleBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Nullable because it is filled only when the included header view exists; otherwise it holds
   * null.
   */
  @Nullable
  public final ItemSectionHeaderBinding headerTitleContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topBorder;

  /**
   * Protected, so only subclasses call it, after they have located the views.
   */
  protected ActivityEditThreadTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View bottomBorder, @NonNull EditText etTitle, @NonNull FrameLayout headerContainer,
      @Nullable ItemSectionHeaderBinding headerTitleContainer, @NonNull ProgressBar loader,
      @NonNull FrameLayout titleContainer, @NonNull Toolbar toolbar, @NonNull View topBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.etTitle = etTitle;
    this.headerContainer = headerContainer;
    this.headerTitleContainer = headerTitleContainer;
    this.loader = loader;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.topBorder = topBorder;
  }

  @NonNull
  public static ActivityEditThreadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Both convenience forms end up passing null as the component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityEditThreadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ActivityEditThreadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the thread-title layout and returns its binding, attaching it to
    // parent only when attachToParent is true.
    return ViewDataBinding.<ActivityEditThreadTitleBinding>inflateInternal(inflater, R.layout.activity_edit_thread_title, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditThreadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditThreadTitleBinding>inflateInternal(inflater, R.layout.activity_edit_thread_title, null, false, component);
  }

  public static ActivityEditThreadTitleBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityEditThreadTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding by this layout id, and the cast relies on the view having been
    // inflated from that layout.
    return (ActivityEditThreadTitleBinding)bind(component, view, R.layout.activity_edit_thread_title);
  }
}
