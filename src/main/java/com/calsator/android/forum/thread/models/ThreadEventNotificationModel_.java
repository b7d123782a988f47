/*
 * Builds the list item that shows one thread event message, adding a message value and four
 * optional lifecycle listeners to ThreadEventNotificationModel through chainable setters. A
 * controller sets values, then calls addTo. handlePreBind and handlePostBind then check that the
 * model has not changed since it was added, which is why every setter calls onMutation before it
 * writes. Equality and hashing use the superclass result, the message, and only whether each
 * listener is set.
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
 * Implementing the builder interface lets a controller configure the item through it. Each
 * override returns this class, so chained calls keep the concrete type.
 */
public class ThreadEventNotificationModel_ extends ThreadEventNotificationModel
    implements GeneratedModel<ThreadEventNotificationModel.ThreadEventNotificationHolder>, ThreadEventNotificationModelBuilder {
  /**
   * Each of these four listeners stays null until its setter is called, and reset sets it back to
   * null.
   */
  private OnModelBoundListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationModel.ThreadEventNotificationHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. addWithDebugValidation then registers it for the
    // controller's debug checks, which the later validateStateHasNotChangedSinceAdded calls rely
    // on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ThreadEventNotificationModel_)) return false;
    if (!super.equals(o)) return false;
    ThreadEventNotificationModel_ that = (ThreadEventNotificationModel_) o;
    // Listeners are compared by presence only, so two models holding different non-null bound
    // listeners still compare equal. hashCode below uses the same rule.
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
    // Two null messages are equal. A null message against a non-null one is not.
    if (this.message != null ? !this.message.equals(that.message) : that.message != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 or 0. With a superclass hash of 0, all four listeners set and a null
    // message, the steps give 1, 32, 993, 30784 and finally 954304. Overflow simply wraps in int
    // arithmetic.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (message != null ? message.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only the message is printed. Listener fields are left out, and the superclass text is
    // appended after the closing brace.
    return "ThreadEventNotificationModel_{" +
        "message=" + message +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) has set another one.
    return R.layout.item_thread_event_notification;
  }

  @Override
  protected ThreadEventNotificationHolder createNewHolder(ViewParent parent) {
    // The parent is not used. Each call returns a new, empty holder.
    return new ThreadEventNotificationHolder();
  }

  @Override
  public void handlePostBind(final ThreadEventNotificationHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model here is reported
    // with the message about the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder controllerData, final ThreadEventNotificationHolder object,
      final int position) {
    // Runs before binding to catch setter calls made after addTo. controllerData is not used.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the other overrides that only call the superclass exist to return the narrower type
   * for chaining.
   */
  @Override
  public ThreadEventNotificationModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ message(String message) {
    // onMutation comes before the assignment, so if it rejects the change, the old message is
    // kept.
    onMutation();
    this.message = message;
    return this;
  }

  /**
   * This getter does not call onMutation, because reading does not change the model.
   */
  public String message() {
    return message;
  }

  @Override
  public ThreadEventNotificationModel_ onBind(
      OnModelBoundListener<ThreadEventNotificationModel_, ThreadEventNotificationHolder> onModelBoundListener_epoxyGeneratedModel) {
    // Setting a listener counts as a mutation, like setting the message, since presence of
    // listeners is part of equality.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ onUnbind(
      OnModelUnboundListener<ThreadEventNotificationModel_, ThreadEventNotificationHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(ThreadEventNotificationHolder object) {
    // The listener is notified only after the superclass has handled the unbind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ThreadEventNotificationModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadEventNotificationModel_, ThreadEventNotificationHolder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadEventNotificationHolder holder) {
    // The registered listener is told first, and the superclass handler runs after it with the
    // same values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadEventNotificationHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ThreadEventNotificationModel_ reset() {
    // The listeners and the message go back to null, the values a new instance starts with, before
    // the superclass resets its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.message = null;
    super.reset();
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The id overloads all pass straight to the superclass. They differ only in which values form
   * the id.
   */
  @Override
  public ThreadEventNotificationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ThreadEventNotificationModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
