/*
 * Declares the data-binding contract for the deal token dialog: three views reached directly and
 * five bindable variables (an end date, a token, a deal and two click listeners) that the bound
 * layout reads. The setters are abstract; DialogDealTokenBindingImpl stores each value and
 * schedules a rebind, and the getters return whatever was last stored, null until set. Every
 * inflate and bind overload passes the dialog_deal_token layout to the library's inflateInternal
 * or bind, using the default binding component when none is given.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.GoodDeal;
import com.calsator.android.data.ws.model.GoodDealToken;

public abstract class DialogDealTokenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDealDetail;

  /**
   * Read by getEndDate and written only through setEndDate in the subclass, which also marks this
   * variable dirty.
   */
  @Bindable
  protected String mEndDate;

  @Bindable
  protected GoodDealToken mToken;

  @Bindable
  protected View.OnClickListener mWebClickListener;

  @Bindable
  protected View.OnClickListener mCodeClickListener;

  @Bindable
  protected GoodDeal mDeal;

  /**
   * The views arrive already found, so these fields can be final and need no lookup later.
   */
  protected DialogDealTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvCode, TextView tvDealDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvCode = tvCode;
    this.tvDealDetail = tvDealDetail;
  }

  public abstract void setEndDate(@Nullable String endDate);

  @Nullable
  public String getEndDate() {
    return mEndDate;
  }

  public abstract void setToken(@Nullable GoodDealToken token);

  @Nullable
  public GoodDealToken getToken() {
    return mToken;
  }

  public abstract void setWebClickListener(@Nullable View.OnClickListener webClickListener);

  @Nullable
  public View.OnClickListener getWebClickListener() {
    return mWebClickListener;
  }

  public abstract void setCodeClickListener(@Nullable View.OnClickListener codeClickListener);

  @Nullable
  public View.OnClickListener getCodeClickListener() {
    return mCodeClickListener;
  }

  public abstract void setDeal(@Nullable GoodDeal deal);

  @Nullable
  public GoodDeal getDeal() {
    return mDeal;
  }

  @NonNull
  public static DialogDealTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDealTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached and gets no parent layout params.
    return ViewDataBinding.<DialogDealTokenBinding>inflateInternal(inflater, R.layout.dialog_deal_token, null, false, component);
  }

  @NonNull
  public static DialogDealTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDealTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDealTokenBinding>inflateInternal(inflater, R.layout.dialog_deal_token, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDealTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDealTokenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout, which is cast back to this type.
    return (DialogDealTokenBinding)bind(component, view, R.layout.dialog_deal_token);
  }
}
