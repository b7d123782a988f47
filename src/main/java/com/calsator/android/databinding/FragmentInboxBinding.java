/*
 * Declares the data-binding holder for the inbox screen. It holds six child views as final fields,
 * plus four bindable properties: three click listeners and an InboxViewModel. The setters are
 * abstract, so a concrete subclass supplies them, while the getters here just return the protected
 * fields. Every inflate and bind entry point funnels into ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_inbox, which produce the concrete binding for that layout.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;
import com.calsator.android.forum.inbox.InboxViewModel;

public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateEvent;

  @NonNull
  public final CardView emptyContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerViewInbox;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ComposeView tutorialContent;

  @Bindable
  protected View.OnClickListener mEmptyClickListener;

  @Bindable
  protected View.OnClickListener mErrorClickListener;

  @Bindable
  protected View.OnClickListener mFabClickListener;

  @Bindable
  protected InboxViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view fields
   * arrive already found, so this constructor only stores them.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateEvent, CardView emptyContainer, FloatingActionButton fab,
      RecyclerView recyclerViewInbox, SwipeRefreshLayout swipeRefresh, ComposeView tutorialContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEvent = btnCreateEvent;
    this.emptyContainer = emptyContainer;
    this.fab = fab;
    this.recyclerViewInbox = recyclerViewInbox;
    this.swipeRefresh = swipeRefresh;
    this.tutorialContent = tutorialContent;
  }

  /**
   * Abstract; the matching getter returns mEmptyClickListener, which is null until a setter
   * assigns it.
   */
  public abstract void setEmptyClickListener(@Nullable View.OnClickListener emptyClickListener);

  @Nullable
  public View.OnClickListener getEmptyClickListener() {
    return mEmptyClickListener;
  }

  public abstract void setErrorClickListener(@Nullable View.OnClickListener errorClickListener);

  @Nullable
  public View.OnClickListener getErrorClickListener() {
    return mErrorClickListener;
  }

  public abstract void setFabClickListener(@Nullable View.OnClickListener fabClickListener);

  @Nullable
  public View.OnClickListener getFabClickListener() {
    return mFabClickListener;
  }

  /**
   * getViewModel returns null until setViewModel has stored a model in mViewModel.
   */
  public abstract void setViewModel(@Nullable InboxViewModel viewModel);

  @Nullable
  public InboxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The component returned here is discarded, and null is what gets passed on as the component.
    DataBindingUtil.getDefaultComponent();
    // The chain runs inflate(inflater) to the deprecated two-argument overload, then to
    // inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_inbox and returns the binding made for it, typed
    // by the explicit type argument.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  public static FragmentInboxBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the general binding type, so the cast narrows it to
    // this class.
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
