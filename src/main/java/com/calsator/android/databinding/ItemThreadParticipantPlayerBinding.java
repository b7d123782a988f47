/*
 * Declares the data-binding contract for the item_thread_participant_player row: four child views
 * found at binding time and three bindable variables, which are a checkbox click listener, a
 * checked state and a Player. The setters are abstract; ItemThreadParticipantPlayerBindingImpl
 * stores each value, marks it dirty and schedules a rebind. The getters return the stored field,
 * which stays null until it is set. The static inflate and bind methods all end in ViewDataBinding
 * helpers with this layout's id, and the overloads without a component argument pass null for it.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Player;

public abstract class ItemThreadParticipantPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mCheckboxClickListener;

  @Bindable
  protected Boolean mIsChecked;

  @Bindable
  protected Player mPlayer;

  /**
   * The local field count is passed straight to ViewDataBinding; the Impl subclass passes zero.
   */
  protected ItemThreadParticipantPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, ImageView ivAvatar, TextView subtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivAvatar = ivAvatar;
    this.subtitle = subtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setCheckboxClickListener(@Nullable View.OnClickListener checkboxClickListener);

  @Nullable
  public View.OnClickListener getCheckboxClickListener() {
    return mCheckboxClickListener;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setPlayer(@Nullable Player player);

  @Nullable
  public Player getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static ItemThreadParticipantPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but not used, and the call then resolves to the deprecated
    // two-argument overload with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemThreadParticipantPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflation and any attachment are delegated to ViewDataBinding.inflateInternal with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static ItemThreadParticipantPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemThreadParticipantPlayerBinding>inflateInternal(inflater, R.layout.item_thread_participant_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemThreadParticipantPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemThreadParticipantPlayerBinding>inflateInternal(inflater, R.layout.item_thread_participant_player, null, false, component);
  }

  public static ItemThreadParticipantPlayerBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemThreadParticipantPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_thread_participant_player, since the base bind is
    // given that layout id.
    return (ItemThreadParticipantPlayerBinding)bind(component, view, R.layout.item_thread_participant_player);
  }
}
