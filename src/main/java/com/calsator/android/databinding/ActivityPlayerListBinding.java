/*
 * Declares typed references to the views of the player list activity layout and the static entry
 * points that produce a binding for it. Each inflate overload and both bind overloads end in a
 * ViewDataBinding call keyed to R.layout.activity_player_list. The default component is filled in
 * when the caller gives none. A subclass supplies the views through the protected constructor,
 * which assigns each one to its final field exactly once.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.calsator.android.R;
import com.calsator.android.widget.NoCopyPasteEditText;
import com.calsator.android.widget.PopUpView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityPlayerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerEmpty;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final PopUpView popUpView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final NoCopyPasteEditText searchEditText;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored in the
   * field of the same name. Several parameters share a type (three ConstraintLayouts, three
   * ImageViews, four TextViews), so a caller that swaps two of them still compiles but gets the
   * wrong views.
   */
  protected ActivityPlayerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, ConstraintLayout container, ConstraintLayout containerEmpty, ConstraintLayout contentContainer, FloatingActionButton fab, ImageView ivEmpty, ImageView ivSearch, ProgressBar loader, PopUpView popUpView, EpoxyRecyclerView recyclerView, NoCopyPasteEditText searchEditText, FrameLayout searchLayout, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView tvEmptyTitle, TextView tvSearchEmpty, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.container = container;
    this.containerEmpty = containerEmpty;
    this.contentContainer = contentContainer;
    this.fab = fab;
    this.ivEmpty = ivEmpty;
    this.ivSearch = ivSearch;
    this.loader = loader;
    this.popUpView = popUpView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type; component
    // may be null.
    return ViewDataBinding.<ActivityPlayerListBinding>inflateInternal(inflater, R.layout.activity_player_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, again with the default component.
   */
  @NonNull
  public static ActivityPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false for attaching, so the inflated tree is returned detached.
    return ViewDataBinding.<ActivityPlayerListBinding>inflateInternal(inflater, R.layout.activity_player_list, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static ActivityPlayerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The object from ViewDataBinding.bind for this layout id is cast to this type.
    return (ActivityPlayerListBinding)bind(component, view, R.layout.activity_player_list);
  }
}
