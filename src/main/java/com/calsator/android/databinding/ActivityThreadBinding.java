/*
 * Declares the typed handle for the activity_thread layout. It holds sixteen view references
 * supplied by a subclass and seven bindable variables: three click listeners, three nullable
 * Integer visibilities and a ThreadViewModel. Static inflate and bind methods obtain the instance
 * through ViewDataBinding, either from R.layout.activity_thread or from an existing view.
 * Overloads without a component use DataBindingUtil's default component. Setters are abstract so
 * the subclass decides how a change reaches the views, while each getter returns the stored field
 * as it is.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsator.android.R;
import com.calsator.android.forum.thread.ThreadViewModel;

@SuppressWarnings("unused")
public abstract class ActivityThreadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomActionContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout containerInputArea;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabMore;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View marginView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTypingUsers;

  @NonNull
  public final TextView tvWarningResponseDisabled;

  /**
   * Listener that the subclass applies to fabMore; null is allowed, and the getter hands back
   * whichever reference was last set.
   */
  @Bindable
  protected View.OnClickListener mFabClickListener;

  @Bindable
  protected View.OnClickListener mInputAreaClickListener;

  /**
   * Integer rather than int so the value can be null; the subclass turns null into 0 before
   * passing it to setVisibility.
   */
  @Bindable
  protected Integer mInputAreaVisibility;

  @Bindable
  protected Integer mReadOnlyWarningVisibility;

  @Bindable
  protected View.OnClickListener mSendButtonClickListener;

  @Bindable
  protected Integer mTypingUsersVisibility;

  @Bindable
  protected ThreadViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, each one already cast by the subclass from its
   * slot in the mapped bindings array, and are stored as final fields.
   */
  protected ActivityThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomActionContainer, View bottomDivider, View bottomMarginView,
      ImageView btnSend, ConstraintLayout containerInputArea, ConstraintLayout content,
      LinearLayout emptyContainer, EditText etMessage, FloatingActionButton fabMore,
      ProgressBar loader, View marginView, EpoxyRecyclerView recyclerView, Toolbar toolbar,
      TextView tvError, TextView tvTypingUsers, TextView tvWarningResponseDisabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionContainer = bottomActionContainer;
    this.bottomDivider = bottomDivider;
    this.bottomMarginView = bottomMarginView;
    this.btnSend = btnSend;
    this.containerInputArea = containerInputArea;
    this.content = content;
    this.emptyContainer = emptyContainer;
    this.etMessage = etMessage;
    this.fabMore = fabMore;
    this.loader = loader;
    this.marginView = marginView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvTypingUsers = tvTypingUsers;
    this.tvWarningResponseDisabled = tvWarningResponseDisabled;
  }

  public abstract void setFabClickListener(@Nullable View.OnClickListener fabClickListener);

  @Nullable
  public View.OnClickListener getFabClickListener() {
    return mFabClickListener;
  }

  public abstract void setInputAreaClickListener(@Nullable View.OnClickListener inputAreaClickListener);

  @Nullable
  public View.OnClickListener getInputAreaClickListener() {
    return mInputAreaClickListener;
  }

  public abstract void setInputAreaVisibility(@Nullable Integer inputAreaVisibility);

  @Nullable
  public Integer getInputAreaVisibility() {
    return mInputAreaVisibility;
  }

  public abstract void setReadOnlyWarningVisibility(@Nullable Integer readOnlyWarningVisibility);

  @Nullable
  public Integer getReadOnlyWarningVisibility() {
    return mReadOnlyWarningVisibility;
  }

  public abstract void setSendButtonClickListener(@Nullable View.OnClickListener sendButtonClickListener);

  @Nullable
  public View.OnClickListener getSendButtonClickListener() {
    return mSendButtonClickListener;
  }

  public abstract void setTypingUsersVisibility(@Nullable Integer typingUsersVisibility);

  @Nullable
  public Integer getTypingUsersVisibility() {
    return mTypingUsersVisibility;
  }

  public abstract void setViewModel(@Nullable ThreadViewModel viewModel);

  @Nullable
  public ThreadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static ActivityThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_thread under the given parent and returns its binding; attachToRoot
    // decides whether the inflated tree is added to root.
    return ViewDataBinding.<ActivityThreadBinding>inflateInternal(inflater, R.layout.activity_thread, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ActivityThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the layout parameters that a parent would supply are not applied to
    // the inflated root.
    return ViewDataBinding.<ActivityThreadBinding>inflateInternal(inflater, R.layout.activity_thread, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_thread, casting the library's
    // result to this type.
    return (ActivityThreadBinding)bind(component, view, R.layout.activity_thread);
  }

  @NonNull
  public static ActivityThreadBinding bind(@NonNull View view) {
    // Uses the default component with the bind overload above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
