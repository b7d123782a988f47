/*
 * Declares the data-binding contract for the delete-team confirmation dialog: six views reached
 * directly and two bindable variables, the team and a delete click listener, read by the bound
 * layout. The setters are abstract and left to a concrete subclass; the getters return each field
 * as last stored, null before any set. Each inflate and bind overload passes the
 * dialog_delete_team_confirmation layout to the library, using the default binding component when
 * none is given.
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
import com.calsator.android.data.ws.model.Team;

public abstract class DialogDeleteTeamConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView ivTeamLogo;

  /**
   * A plain ProgressBar here, not a nested binding.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView tvConfirmation;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setTeam; getTeam returns it unchanged.
   */
  @Bindable
  protected Team mTeam;

  @Bindable
  protected View.OnClickListener mDeleteClickListener;

  protected DialogDeleteTeamConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, ImageView ivTeamLogo, ProgressBar loader,
      TextView tvConfirmation, TextView tvTeamName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivTeamLogo = ivTeamLogo;
    this.loader = loader;
    this.tvConfirmation = tvConfirmation;
    this.tvTeamName = tvTeamName;
    this.tvTitle = tvTitle;
  }

  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

  @Nullable
  public View.OnClickListener getDeleteClickListener() {
    return mDeleteClickListener;
  }

  @NonNull
  public static DialogDeleteTeamConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteTeamConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root stays detached and gets no parent layout params.
    return ViewDataBinding.<DialogDeleteTeamConfirmationBinding>inflateInternal(inflater, R.layout.dialog_delete_team_confirmation, null, false, component);
  }

  @NonNull
  public static DialogDeleteTeamConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteTeamConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteTeamConfirmationBinding>inflateInternal(inflater, R.layout.dialog_delete_team_confirmation, root, attachToRoot, component);
  }

  public static DialogDeleteTeamConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteTeamConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general binding for this layout, which is cast back to this
    // type.
    return (DialogDeleteTeamConfirmationBinding)bind(component, view, R.layout.dialog_delete_team_confirmation);
  }
}
