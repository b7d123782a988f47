/*
 * Describes one Epoxy row that shows a loading indicator in the forum thread list. It inflates
 * item_pagination_loader, builds an empty ThreadLoaderHolder and has no data fields of its own, so
 * its identity comes from the id and settings kept by ThreadLoaderModel and EpoxyModel. Each
 * fluent method passes its argument to the superclass and returns this, so calls chain through
 * ThreadLoaderModelBuilder with the concrete type kept. Once addTo has put the model into a
 * controller, the model's state must not change, and handlePreBind and handlePostBind check this
 * around every bind.
 */
package com.calsator.ui.features.forum.thread.models;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;

public class ThreadLoaderModel_ extends ThreadLoaderModel implements GeneratedModel<ThreadLoaderHolder>, ThreadLoaderModelBuilder {
  /**
   * These four listener fields are private to this class. Only hashCode reads them, and it counts
   * whether each one is set, not its value.
   */
  private OnModelBoundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * super.addTo runs first and puts the model into the controller. addWithDebugValidation then
   * takes the snapshot of the model that the later pre- and post-bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The class has no fields of its own to compare. Two loader models are therefore equal when both
   * are ThreadLoaderModel_ and super.equals agrees, and the listener fields play no part.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ThreadLoaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies by 31 and adds 1 or 0 for one listener. For example, if super.hashCode()
   * is 2 and no listener is set, the result is 2·31⁴ = 1847042.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  /**
   * The braces are empty because this class holds no fields. The superclass string is appended
   * after the closing brace.
   */
  @Override
  public String toString() {
    return "ThreadLoaderModel_{"
        + "}"
        + super.toString();
  }

  /**
   * The parent view is not used. Each call returns a new holder, and the holder is filled in later
   * from the layout.
   */
  @Override
  protected ThreadLoaderHolder createNewHolder(ViewParent parent) {
    return new ThreadLoaderHolder();
  }

  /**
   * This is the layout used when layout(int) has not set another one.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.item_pagination_loader;
  }

  /**
   * This runs after the bind call. The check fails with this message if the bind itself changed
   * the model's state. The adapter position is passed on so the message can name the row.
   */
  @Override
  public void handlePostBind(ThreadLoaderHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This runs before the bind call. It catches any change made between adding the model to the
   * controller and binding it.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder dataBindingHolder, ThreadLoaderHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThreadLoaderModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * onMutation is Epoxy's guard against changing a model after it has been added to a controller.
   * It runs before the chain returns.
   */
  @Override
  public ThreadLoaderModel_ onBind(OnModelBoundListener<ThreadLoaderModel_, ThreadLoaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadLoaderModel_ onUnbind(OnModelUnboundListener<ThreadLoaderModel_, ThreadLoaderHolder> listener) {
    onMutation();
    return this;
  }

  /**
   * This returns this with the concrete type, so a reset model can go straight back into a builder
   * chain.
   */
  @Override
  public ThreadLoaderModel_ reset() {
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
  public ThreadLoaderModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ThreadLoaderHolder object) {
    super.unbind(object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadLoaderHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadLoaderHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ThreadLoaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ThreadLoaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadLoaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> listener) {
    onMutation();
    return this;
  }

  /**
   * Each id overload passes its arguments to EpoxyModel, which turns them into the model's long
   * id. Rows keep their identity across rebuilds only if the same arguments are given each time.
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
  public ThreadLoaderModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreadLoaderModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
