/*
 * Abstract data-binding base for the item_feature_detail_header layout. The static inflate and
 * bind factories pass that layout resource to ViewDataBinding, which builds the concrete binding.
 * Callers then supply a CalsaTorFeatureDetail through setFeature. The value lives in the protected
 * mFeature field, which the subclass writes and getFeature reads back.
 */
package com.calsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.CalsaTorFeatureDetail;

public abstract class ItemFeatureDetailHeaderBinding extends ViewDataBinding {
  protected ItemFeatureDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so that the subclass can mark its bindings dirty and schedule a rebind, not merely
   * store the value.
   */
  public abstract void setFeature(CalsaTorFeatureDetail feature);

  public CalsaTorFeatureDetail getFeature() {
    return mFeature;
  }

  /**
   * Last feature given to setFeature; null until one is set, so getFeature can return null.
   */
  protected CalsaTorFeatureDetail mFeature;

  public static ItemFeatureDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is true, root must be the
    // intended parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ItemFeatureDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_feature_detail_header, root, attachToRoot, bindingComponent);
  }

  public static ItemFeatureDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureDetailHeaderBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
    // itself.
    return (ItemFeatureDetailHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_feature_detail_header, null, false, bindingComponent);
  }

  public static ItemFeatureDetailHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureDetailHeaderBinding bind(View view, Object bindingComponent) {
    // Wraps a view that is already inflated; the layout id tells ViewDataBinding which binding to
    // build for it, and the result is cast to this type.
    return (ItemFeatureDetailHeaderBinding)bind(bindingComponent, view, R.layout.item_feature_detail_header);
  }
}
