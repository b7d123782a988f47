/*
 * Declares the typed handle for the activity_thread_file layout. It holds nine view references
 * (two Buttons, an ImageView, a ProgressBar, a Toolbar and four TextViews) plus three bindable
 * click listeners. Static inflate and bind methods create the instance through ViewDataBinding,
 * either from R.layout.activity_thread_file or from an existing view. The overloads without a
 * component fill in DataBindingUtil's default component. Listener setters are abstract, leaving
 * storage and view updates to a subclass, and each getter returns the stored reference.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;

@SuppressWarnings("unused")
public abstract class ActivityThreadFileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnOpenFile;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Holds the last listener given to setCancelClickListener, or null until one is given; which
   * view receives it is decided by the subclass's binding step.
   */
  @Bindable
  protected View.OnClickListener mCancelClickListener;

  @Bindable
  protected View.OnClickListener mDownloadClickListener;

  @Bindable
  protected View.OnClickListener mOpenClickListener;

  /**
   * The subclass casts each view from the mapped layout and passes it in alphabetical field order;
   * because the fields are final, they are fixed for the life of this binding.
   */
  protected ActivityThreadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload, Button btnOpenFile, ImageView ivIcon, ProgressBar loader,
      Toolbar toolbar, TextView tvCancel, TextView tvError, TextView tvName, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnOpenFile = btnOpenFile;
    this.ivIcon = ivIcon;
    this.loader = loader;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

  @Nullable
  public View.OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }

  public abstract void setDownloadClickListener(@Nullable View.OnClickListener downloadClickListener);

  @Nullable
  public View.OnClickListener getDownloadClickListener() {
    return mDownloadClickListener;
  }

  public abstract void setOpenClickListener(@Nullable View.OnClickListener openClickListener);

  @Nullable
  public View.OnClickListener getOpenClickListener() {
    return mOpenClickListener;
  }

  @NonNull
  @Deprecated
  public static ActivityThreadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; the layout id is fixed, so
    // every overload here builds the same view tree.
    return ViewDataBinding.<ActivityThreadFileBinding>inflateInternal(inflater, R.layout.activity_thread_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static ActivityThreadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreadFileBinding>inflateInternal(inflater, R.layout.activity_thread_file, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityThreadFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of the given view under this layout id and casts the
    // result to this type.
    return (ActivityThreadFileBinding)bind(component, view, R.layout.activity_thread_file);
  }

  @NonNull
  public static ActivityThreadFileBinding bind(@NonNull View view) {
    // Uses the default component with the bind overload above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
