/*
 * Declares the data-binding holder for a team row. It holds ten view fields from the item_team
 * layout plus four bindable variables: a visibility flag for a current-team indicator, a click
 * listener for a more button, a sport icon value and a Team. The setters are abstract, so a
 * subclass decides how a new value reaches the views, while the getters here just return the
 * stored fields. Creation goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the item_team layout, and the overloads without a component pass null for it.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Team;

public abstract class ItemTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurrentIndicator;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTeamLogo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSportName;

  /**
   * The bindable variables are protected so implementations of the abstract setters can write
   * them. The getters read them back directly and return null before any write.
   */
  @Bindable
  protected Boolean mCurrentTeamIndicatorIsVisible;

  @Bindable
  protected View.OnClickListener mMoreButtonClick;

  @Bindable
  protected Integer mSportIcon;

  @Bindable
  protected Team mTeam;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * references are stored as given, with no lookups or checks here.
   */
  protected ItemTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCurrentIndicator, ImageView ivMessages, ImageView ivMore, ImageView ivTeamLogo,
      ConstraintLayout rootLayout, TextView tvMessages, TextView tvName, TextView tvPlanName,
      TextView tvRole, TextView tvSportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurrentIndicator = ivCurrentIndicator;
    this.ivMessages = ivMessages;
    this.ivMore = ivMore;
    this.ivTeamLogo = ivTeamLogo;
    this.rootLayout = rootLayout;
    this.tvMessages = tvMessages;
    this.tvName = tvName;
    this.tvPlanName = tvPlanName;
    this.tvRole = tvRole;
    this.tvSportName = tvSportName;
  }

  public abstract void setCurrentTeamIndicatorIsVisible(@Nullable Boolean currentTeamIndicatorIsVisible);

  @Nullable
  public Boolean getCurrentTeamIndicatorIsVisible() {
    return mCurrentTeamIndicatorIsVisible;
  }

  public abstract void setMoreButtonClick(@Nullable View.OnClickListener moreButtonClick);

  @Nullable
  public View.OnClickListener getMoreButtonClick() {
    return mMoreButtonClick;
  }

  public abstract void setSportIcon(@Nullable Integer sportIcon);

  @Nullable
  public Integer getSportIcon() {
    return mSportIcon;
  }

  public abstract void setTeam(@Nullable Team team);

  @Nullable
  public Team getTeam() {
    return mTeam;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // The call's result is not kept; inflation proceeds through the component overload with a null
    // component, which uses no parent and no attaching.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As above, the result is not kept; the root and attach flag pass unchanged to the component
    // overload, with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_team into root, attaching only if attachToRoot is true, and
    // returns the binding typed as ItemTeamBinding.
    return ViewDataBinding.<ItemTeamBinding>inflateInternal(inflater, R.layout.item_team, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTeamBinding>inflateInternal(inflater, R.layout.item_team, null, false, component);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ItemTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general ViewDataBinding for the given layout ID, so the
    // result is cast to this type.
    return (ItemTeamBinding) ViewDataBinding.bind(component, view, R.layout.item_team);
  }
}
