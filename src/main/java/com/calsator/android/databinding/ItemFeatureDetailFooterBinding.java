/*
 * Declares the data binding for the item_feature_detail_footer layout: a button field plus a
 * bindable CalsaTorFeatureDetail that a subclass stores through setFeature. The non-deprecated
 * inflate and bind methods pass the default DataBindingComponent to the deprecated overloads.
 * Those overloads create or attach the binding through the ViewDataBinding helpers for this layout
 * id.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.CalsaTorFeatureDetail;

public abstract class ItemFeatureDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  /**
   * Stored by the subclass's setFeature and returned by getFeature as last set, or null before any
   * call.
   */
  @Bindable
  protected CalsaTorFeatureDetail mFeature;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; it is passed straight
   * to ViewDataBinding.
   */
  protected ItemFeatureDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
  }

  public abstract void setFeature(@Nullable CalsaTorFeatureDetail feature);

  @Nullable
  public CalsaTorFeatureDetail getFeature() {
    return mFeature;
  }

  @NonNull
  public static ItemFeatureDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each of these overloads delegates with DataBindingUtil.getDefaultComponent(), which is null
    // unless the app has set a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeatureDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeatureDetailFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeatureDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeatureDetailFooterBinding>inflateInternal(inflater, R.layout.item_feature_detail_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeatureDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeatureDetailFooterBinding>inflateInternal(inflater, R.layout.item_feature_detail_footer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeatureDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeatureDetailFooterBinding)bind(component, view, R.layout.item_feature_detail_footer);
  }
}
