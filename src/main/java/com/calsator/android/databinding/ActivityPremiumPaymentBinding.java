/*
 * Abstract data-binding base for the premium payment layout. It holds final references to the
 * buttons, labels and containers of R.layout.activity_premium_payment and one variable, a
 * PremiumPaymentViewModel. The view model's setter is abstract and left to a generated subclass.
 * The static inflate and bind overloads create or attach the binding through ViewDataBinding,
 * using DataBindingUtil's default component unless one is supplied, and cast the result to this
 * type.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.payment.PremiumPaymentViewModel;

public abstract class ActivityPremiumPaymentBinding extends ViewDataBinding {
  /**
   * Holds the view model stored by the subclass setter. getViewModel returns it, or null before
   * one is set.
   */
  protected PremiumPaymentViewModel mViewModel;

  @NonNull
  public final Button btnPayment;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView tvAuthorization;

  @NonNull
  public final TextView tvFeatureStats;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPremiumLabel;

  @NonNull
  public final TextView tvTerms;

  /**
   * Stores the view references in the order the subclass passes them. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityPremiumPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayment, TextView btnRestore, RelativeLayout container,
      LinearLayout content, LinearLayout footer, RelativeLayout header,
      TextView tvAuthorization, TextView tvFeatureStats, TextView tvPolicy,
      TextView tvPremiumLabel, TextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayment = btnPayment;
    this.btnRestore = btnRestore;
    this.container = container;
    this.content = content;
    this.footer = footer;
    this.header = header;
    this.tvAuthorization = tvAuthorization;
    this.tvFeatureStats = tvFeatureStats;
    this.tvPolicy = tvPolicy;
    this.tvPremiumLabel = tvPremiumLabel;
    this.tvTerms = tvTerms;
  }

  /**
   * An implementation must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable PremiumPaymentViewModel viewModel);

  @Nullable
  public PremiumPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and creates its registered binding. The cast
    // assumes that binding is a subclass of this type.
    return (ActivityPremiumPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_premium_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremiumPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPremiumPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_premium_payment, null, false, component);
  }

  /**
   * Binds an existing view tree, which must have been inflated from activity_premium_payment.
   */
  public static ActivityPremiumPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and the given component.
    return (ActivityPremiumPaymentBinding)bind(component, view, R.layout.activity_premium_payment);
  }
}
