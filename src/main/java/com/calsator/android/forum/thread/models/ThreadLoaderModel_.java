/*
 * Builds the pagination loader item for a thread list. It extends ThreadLoaderModel with no data
 * of its own beyond four optional lifecycle listeners. Setters call onMutation and return this,
 * addTo registers the model with debug validation, and the pre-bind and post-bind hooks verify
 * that nothing changed after it was added. Equality looks only at the superclass and at which
 * listeners are present.
 */
package com.calsator.android.forum.thread.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;

/**
 * Implements the loader builder so controller code can configure the item through that interface
 * while each call still returns this class.
 */
public class ThreadLoaderModel_ extends ThreadLoaderModel implements GeneratedModel<ThreadLoaderHolder>, ThreadLoaderModelBuilder {
  /**
   * Each of these listeners is optional and null by default. reset clears all four.
   */
  private OnModelBoundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // Registration must come first. addWithDebugValidation then ties the model to the controller's
    // debug tracking used by the bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ThreadLoaderModel_)) return false;
    if (!super.equals(o)) return false;
    ThreadLoaderModel_ that = (ThreadLoaderModel_) o;
    // Only whether each listener is null matters here. Swapping one non-null listener for another
    // leaves the models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener contributes 1 or 0. From a superclass hash of 0 with every listener set, the
    // result goes 1, 32, 993 and ends at 30784.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // With no own fields to show, only empty braces precede the superclass text.
    return "ThreadLoaderModel_{" +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This is the default layout, replaced if layout(int) is called.
    return R.layout.item_pagination_loader;
  }

  @Override
  protected ThreadLoaderHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored, and a new empty holder is made for every call.
    return new ThreadLoaderHolder();
  }

  @Override
  public void handlePostBind(final ThreadLoaderHolder object, int position) {
    // The bound listener fires before validation, so a change it makes to the model is reported as
    // happening during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder controllerData, final ThreadLoaderHolder object,
      final int position) {
    // Detects setter calls made between addTo and binding. controllerData is not read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the similar overrides below just delegate and return this to keep chained calls typed
   * as this class.
   */
  @Override
  public ThreadLoaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ThreadLoaderModel_ onBind(
      OnModelBoundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation precedes the assignment, so a rejected change leaves the previous listener in
    // place.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ThreadLoaderModel_ onUnbind(
      OnModelUnboundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ThreadLoaderHolder object) {
    // The superclass handles unbinding before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ThreadLoaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ThreadLoaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadLoaderHolder holder) {
    // The listener gets the visibility figures first, then the superclass handler runs with the
    // same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadLoaderHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ThreadLoaderModel_ reset() {
    // The four listeners are nulled here, then the superclass resets the rest.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public ThreadLoaderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ThreadLoaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreadLoaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ThreadLoaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The id overloads forward unchanged to the superclass and only differ in which values make up
   * the id.
   */
  @Override
  public ThreadLoaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
