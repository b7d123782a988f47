/*
 * Abstract binding for the item_delete_account_team layout that exposes an image view and two text
 * views and holds one bindable Team variable. The subclass implements setTeam and fills the views
 * from the stored team when bindings execute; getTeam returns whatever was last set. Instances
 * come from the static inflate and bind methods, which resolve the layout id through
 * ViewDataBinding.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Team;

public abstract class ItemDeleteAccountTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamRole;

  /**
   * Written only by the subclass's setTeam and may be null. With null, the subclass gives all
   * three views null values on the next pass.
   */
  protected Team mTeam;

  protected ItemDeleteAccountTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMain, TextView tvTeamName, TextView tvTeamRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMain = ivMain;
    this.tvTeamName = tvTeamName;
    this.tvTeamRole = tvTeamRole;
  }

  /**
   * The shown implementation stores the team, marks it dirty and schedules a rebind instead of
   * updating the views right away.
   */
  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  /**
   * Inflates with a null component through the four-argument overload; the team stays unset until
   * setTeam is called.
   */
  @NonNull
  public static ItemDeleteAccountTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ItemDeleteAccountTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeleteAccountTeamBinding>inflateInternal(inflater, R.layout.item_delete_account_team, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeleteAccountTeamBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemDeleteAccountTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeleteAccountTeamBinding>inflateInternal(inflater, R.layout.item_delete_account_team, null, false, component);
  }

  /**
   * Wraps an existing item_delete_account_team view, using the default component.
   */
  public static ItemDeleteAccountTeamBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemDeleteAccountTeamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeleteAccountTeamBinding)bind(component, view, R.layout.item_delete_account_team);
  }
}
