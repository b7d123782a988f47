/*
 * Declares the binding type for the team plan layout. Final fields expose its toolbar and five
 * hint TextViews, and one @Bindable field holds a TeamPlanViewModel. Static inflate and bind
 * factories resolve R.layout.activity_team_plan through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.payment.TeamPlanViewModel;

/**
 * Abstract: ActivityTeamPlanBindingImpl below extends it and supplies setViewModel.
 */
public abstract class ActivityTeamPlanBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvExpirationHint;

  @NonNull
  public final TextView tvOfferHint;

  @NonNull
  public final TextView tvPaymentHint;

  @NonNull
  public final TextView tvRenewalHint;

  @NonNull
  public final TextView tvTeamHint;

  /**
   * Null until setViewModel stores a model; getViewModel returns the field unchanged.
   */
  @Bindable
  protected TeamPlanViewModel mViewModel;

  /**
   * ActivityTeamPlanBindingImpl passes a local field count of 7 here, one slot for each LiveData
   * it observes on the view model.
   */
  protected ActivityTeamPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvExpirationHint, TextView tvOfferHint, TextView tvPaymentHint,
      TextView tvRenewalHint, TextView tvTeamHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvExpirationHint = tvExpirationHint;
    this.tvOfferHint = tvOfferHint;
    this.tvPaymentHint = tvPaymentHint;
    this.tvRenewalHint = tvRenewalHint;
    this.tvTeamHint = tvTeamHint;
  }

  public abstract void setViewModel(@Nullable TeamPlanViewModel viewModel);

  @Nullable
  public TeamPlanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards to a deprecated overload with the default component, as the other factories do;
   * attachToRoot has LayoutInflater's meaning.
   */
  @NonNull
  public static ActivityTeamPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeamPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamPlanBinding>inflateInternal(inflater, R.layout.activity_team_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTeamPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeamPlanBinding>inflateInternal(inflater, R.layout.activity_team_plan, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating one; the two-argument version casts
   * the base result.
   */
  public static ActivityTeamPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeamPlanBinding)bind(component, view, R.layout.activity_team_plan);
  }
}
