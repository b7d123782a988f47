/*
 * Declares the views and one bindable Chore variable for the edit chore dialog layout, plus static
 * inflate and bind helpers keyed to R.layout.dialog_edit_chore. setChore is abstract: the
 * implementing subclass writes mChore and schedules the view updates, while getChore only returns
 * the field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Chore;

public abstract class DialogEditChoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setChore is called; getChore returns it as stored.
   */
  @Bindable
  protected Chore mChore;

  /**
   * Views are stored in parameter order. tvDelete and tvName are both TextViews, so a swapped
   * argument still compiles but gives the fields the wrong views.
   */
  protected DialogEditChoreBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnEdit, ImageView ivIcon, ProgressBar progress, TextView tvDelete, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  public abstract void setChore(@Nullable Chore chore);

  @Nullable
  public Chore getChore() {
    return mChore;
  }

  @NonNull
  public static DialogEditChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<DialogEditChoreBinding>inflateInternal(inflater, R.layout.dialog_edit_chore, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditChoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<DialogEditChoreBinding>inflateInternal(inflater, R.layout.dialog_edit_chore, null, false, component);
  }

  public static DialogEditChoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditChoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id; component may be
    // null.
    return (DialogEditChoreBinding)bind(component, view, R.layout.dialog_edit_chore);
  }
}
