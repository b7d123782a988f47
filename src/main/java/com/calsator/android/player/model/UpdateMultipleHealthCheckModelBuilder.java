package com.calsator.android.player.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * This is the fluent setter set for UpdateMultipleHealthCheckModel_. Each method returns the
 * builder so calls can be chained. No model-specific properties are declared here.
 */
public interface UpdateMultipleHealthCheckModelBuilder {
  /**
   * @param layoutRes The layout resource from which to inflate the view for this model
   */
  UpdateMultipleHealthCheckModelBuilder layout(int layoutRes);

  /**
   * These id overloads give the stable identity that Epoxy's diffing uses to match this model
   * across builds.
   */
  UpdateMultipleHealthCheckModelBuilder id(long id);

  UpdateMultipleHealthCheckModelBuilder id(long id, long id2);

  UpdateMultipleHealthCheckModelBuilder id(CharSequence id);

  UpdateMultipleHealthCheckModelBuilder id(CharSequence id, long id2);

  UpdateMultipleHealthCheckModelBuilder id(CharSequence key, CharSequence... id);

  UpdateMultipleHealthCheckModelBuilder id(Number... id);

  /**
   * A listener that will be called when the model is bound to a view.
   *
   * @param onModelBoundListener A callback triggered when this model is bound to a view.
   */
  UpdateMultipleHealthCheckModelBuilder onBind(OnModelBoundListener<UpdateMultipleHealthCheckModel_, UpdateMultipleHealthCheckModel.Holder> onModelBoundListener);

  /**
   * Set a listener that will be called when the model is unbound from a view.
   *
   * @param onModelUnboundListener A callback triggered when this model is unbound from a view.
   */
  UpdateMultipleHealthCheckModelBuilder onUnbind(OnModelUnboundListener<UpdateMultipleHealthCheckModel_, UpdateMultipleHealthCheckModel.Holder> onModelUnboundListener);

  /**
   * A listener that will be called when the visible measurements of the bound view change.
   *
   * @param onModelVisibilityChangedListener A callback triggered when the visibility of this model is changed.
   */
  UpdateMultipleHealthCheckModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UpdateMultipleHealthCheckModel_, UpdateMultipleHealthCheckModel.Holder> onModelVisibilityChangedListener);

  /**
   * A listener that will be called when the visibility state of the bound view changes.
   *
   * @param onModelVisibilityStateChangedListener A callback triggered when the visibility state of this model is changed.
   */
  UpdateMultipleHealthCheckModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UpdateMultipleHealthCheckModel_, UpdateMultipleHealthCheckModel.Holder> onModelVisibilityStateChangedListener);

  /**
   * This callback decides how many grid spans the model occupies.
   */
  UpdateMultipleHealthCheckModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
