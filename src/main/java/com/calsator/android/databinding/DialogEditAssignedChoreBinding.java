/*
 * Declares the views and two bindable variables, a chore container and an event, for the edit
 * assigned chore dialog layout. The setters are abstract, so the implementing subclass decides how
 * a change reaches the views. The getters only return the protected fields that the subclass
 * writes. The static inflate and bind methods create or attach a binding for
 * R.layout.dialog_edit_assigned_chore, using the default component unless one is given.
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
import com.calsator.android.data.ws.model.ChoreContainer;
import com.calsator.android.event.FlatEvent;

public abstract class DialogEditAssignedChoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUnassign;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvChoreName;

  @NonNull
  public final TextView tvPlayerName;

  /**
   * Written by the subclass's setChoreContainer. It is null until that setter runs, and
   * getChoreContainer returns it as stored.
   */
  @Bindable
  protected ChoreContainer mChoreContainer;

  /**
   * Written by setEvent and read back by getEvent.
   */
  @Bindable
  protected FlatEvent mEvent;

  /**
   * The six views are stored in parameter order. Two ImageViews and two TextViews share a type, so
   * swapping either pair still compiles but gives the fields the wrong views.
   */
  protected DialogEditAssignedChoreBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUnassign, ImageView ivAvatar, ImageView ivIcon, ProgressBar progress, TextView tvChoreName, TextView tvPlayerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnassign = btnUnassign;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvChoreName = tvChoreName;
    this.tvPlayerName = tvPlayerName;
  }

  public abstract void setChoreContainer(@Nullable ChoreContainer choreContainer);

  @Nullable
  public ChoreContainer getChoreContainer() {
    return mChoreContainer;
  }

  public abstract void setEvent(@Nullable FlatEvent event);

  @Nullable
  public FlatEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static DialogEditAssignedChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditAssignedChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; component may be null.
    return ViewDataBinding.<DialogEditAssignedChoreBinding>inflateInternal(inflater, R.layout.dialog_edit_assigned_chore, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditAssignedChoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditAssignedChoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and without attaching.
    return ViewDataBinding.<DialogEditAssignedChoreBinding>inflateInternal(inflater, R.layout.dialog_edit_assigned_chore, null, false, component);
  }

  public static DialogEditAssignedChoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditAssignedChoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout id is cast to this type.
    return (DialogEditAssignedChoreBinding)bind(component, view, R.layout.dialog_edit_assigned_chore);
  }
}
