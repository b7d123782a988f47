/*
 * Describes one thread message for an Epoxy list, shown with the left-hand message layout. A
 * controller fills it through chained setters that each call onMutation before writing a field,
 * then adds it with addTo. equals and hashCode cover every displayed field and whether each of the
 * four lifecycle listeners is set, so the diff sees two models as equal only when they would
 * render alike. handlePreBind and handlePostBind surround binding and fail if the model changed
 * after addTo, and reset returns every field and listener to its default.
 */
package com.calsator.android.forum.thread.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;
import com.calsator.android.forum.thread.ThreadController;
import com.calsator.android.forum.thread.ThreadModelData;

@SuppressLint("NonConstantResourceId")
public class ThreadMessageLeftModel_ extends ThreadMessageLeftModel
    implements GeneratedModel<ThreadMessageHolder>, ThreadMessageLeftModelBuilder {
  /**
   * Called from handlePostBind once the holder is bound; null means no listener, and equals and
   * hashCode look only at whether it is null.
   */
  private OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run; like the other listeners, only its presence
   * counts toward equality.
   */
  private OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the visibility state before the base onVisibilityStateChanged handles it.
   */
  private OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives visible sizes and percentages before the base onVisibilityChanged handles them.
   */
  private OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // super.addTo puts the model into the controller; the following call ties it to that
    // controller so the later validateStateHasNotChangedSinceAdded checks in the bind hooks can
    // detect changes made after adding.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ThreadMessageLeftModel_)) {
      return false;
    }
    // The base equality covers the fields kept in EpoxyModel itself, so only this class's fields
    // are compared below.
    if (!super.equals(o)) {
      return false;
    }
    ThreadMessageLeftModel_ that = (ThreadMessageLeftModel_) o;
    // Listeners are compared by presence, not identity, so a newly created listener object with
    // the same role does not on its own mark the model as changed.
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
    // Fields held privately by the parent are read through getters, while the others are read
    // directly.
    if (getMessageId() != that.getMessageId()) {
      return false;
    }
    if (position != null ? !position.equals(that.position) : that.position != null) {
      return false;
    }
    if (isReadOnly() != that.isReadOnly()) {
      return false;
    }
    if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
      return false;
    }
    if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null) {
      return false;
    }
    if (timeString != null ? !timeString.equals(that.timeString) : that.timeString != null) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (getNameNumberOfLines() != that.getNameNumberOfLines()) {
      return false;
    }
    if (getErrorString() != null ? !getErrorString().equals(that.getErrorString()) : that.getErrorString() != null) {
      return false;
    }
    if (isLoading() != that.isLoading()) {
      return false;
    }
    if (getCanUpdate() != that.getCanUpdate()) {
      return false;
    }
    if (getCanDelete() != that.getCanDelete()) {
      return false;
    }
    // Unlike the four listeners, callback takes part through its own equals, so its identity or
    // equality affects whether the model counts as changed.
    if (callback != null ? !callback.equals(that.callback) : that.callback != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash so base state is included; the field list below must stay in step
    // with equals, or equal models could hash differently.
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching the presence check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Folds the 64-bit id into an int by XOR of its high and low halves; for messageId 4294967297
    // the halves are 1 and 1, giving 0.
    result = 31 * result + (int) (getMessageId() ^ (getMessageId() >>> 32));
    result = 31 * result + (position != null ? position.hashCode() : 0);
    result = 31 * result + (isReadOnly() ? 1 : 0);
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (authorName != null ? authorName.hashCode() : 0);
    result = 31 * result + (timeString != null ? timeString.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + getNameNumberOfLines();
    result = 31 * result + (getErrorString() != null ? getErrorString().hashCode() : 0);
    result = 31 * result + (isLoading() ? 1 : 0);
    result = 31 * result + (getCanUpdate() ? 1 : 0);
    result = 31 * result + (getCanDelete() ? 1 : 0);
    result = 31 * result + (callback != null ? callback.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out, and the base description is appended after the closing brace.
    return "ThreadMessageLeftModel_{"
        + "messageId=" + getMessageId()
        + ", position=" + position
        + ", isReadOnly=" + isReadOnly()
        + ", avatarUrl=" + avatarUrl
        + ", authorName=" + authorName
        + ", timeString=" + timeString
        + ", data=" + data
        + ", nameNumberOfLines=" + getNameNumberOfLines()
        + ", errorString=" + getErrorString()
        + ", isLoading=" + isLoading()
        + ", canUpdate=" + getCanUpdate()
        + ", canDelete=" + getCanDelete()
        + ", callback=" + callback
        + "}"
        + super.toString();
  }

  @Override
  public ThreadMessageLeftModel_ authorName(String authorName) {
    // onMutation lets the base model check the change before the field is written; every setter
    // below follows this order.
    onMutation();
    this.authorName = authorName;
    return this;
  }

  /**
   * Plain getter matching the chained setter name, without a get prefix.
   */
  public String authorName() {
    return authorName;
  }

  @Override
  public ThreadMessageLeftModel_ avatarUrl(String avatarUrl) {
    onMutation();
    this.avatarUrl = avatarUrl;
    return this;
  }

  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public ThreadMessageLeftModel_ callback(ThreadController.ThreadMessageCallback callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  public ThreadController.ThreadMessageCallback callback() {
    return callback;
  }

  @Override
  public ThreadMessageLeftModel_ canDelete(boolean canDelete) {
    onMutation();
    // This value lives in the parent, so it is written through the parent's setter; canUpdate,
    // errorString, isLoading, isReadOnly, messageId and nameNumberOfLines work the same way.
    super.setCanDelete(canDelete);
    return this;
  }

  public boolean canDelete() {
    return super.getCanDelete();
  }

  @Override
  public ThreadMessageLeftModel_ canUpdate(boolean canUpdate) {
    onMutation();
    super.setCanUpdate(canUpdate);
    return this;
  }

  public boolean canUpdate() {
    return super.getCanUpdate();
  }

  @Override
  protected ThreadMessageHolder createNewHolder(ViewParent parent) {
    // Each created view gets its own empty holder; nothing is shared between holders.
    return new ThreadMessageHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) has set a different resource.
    return R.layout.item_thread_message_left;
  }

  @Override
  public ThreadMessageLeftModel_ data(ThreadModelData data) {
    onMutation();
    this.data = data;
    return this;
  }

  public ThreadModelData data() {
    return data;
  }

  @Override
  public ThreadMessageLeftModel_ errorString(String errorString) {
    onMutation();
    super.setErrorString(errorString);
    return this;
  }

  public String errorString() {
    return super.getErrorString();
  }

  @Override
  public void handlePostBind(final ThreadMessageHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModels, final ThreadMessageHolder object,
      final int position) {
    // Catches setter calls made after addTo but before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThreadMessageLeftModel_ hide() {
    // Delegates to the base method and returns this type so chaining keeps access to the message
    // setters; show, layout and spanSizeOverride do the same.
    super.hide();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ isLoading(boolean isLoading) {
    onMutation();
    // The builder name isLoading maps to the parent's setLoading.
    super.setLoading(isLoading);
    return this;
  }

  @Override
  public boolean isLoading() {
    return super.isLoading();
  }

  @Override
  public ThreadMessageLeftModel_ isReadOnly(boolean isReadOnly) {
    onMutation();
    super.setReadOnly(isReadOnly);
    return this;
  }

  @Override
  public boolean isReadOnly() {
    return super.isReadOnly();
  }

  @Override
  public ThreadMessageLeftModel_ messageId(long messageId) {
    onMutation();
    super.setMessageId(messageId);
    return this;
  }

  public long messageId() {
    return super.getMessageId();
  }

  @Override
  public ThreadMessageLeftModel_ nameNumberOfLines(int nameNumberOfLines) {
    onMutation();
    super.setNameNumberOfLines(nameNumberOfLines);
    return this;
  }

  public int nameNumberOfLines() {
    return super.getNameNumberOfLines();
  }

  @Override
  public ThreadMessageLeftModel_ onBind(
      OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onUnbind(
      OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadMessageHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The listener sees the event before the base implementation handles it;
    // onVisibilityStateChanged uses the same order.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadMessageHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ThreadMessageLeftModel_ position(ThreadController.Position position) {
    onMutation();
    this.position = position;
    return this;
  }

  public ThreadController.Position position() {
    return position;
  }

  @Override
  public ThreadMessageLeftModel_ reset() {
    // Listeners are cleared directly, without onMutation, so reset itself is not checked as a
    // change.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Primitive values return to 0 or false and references to null, the same defaults an untouched
    // model would hold.
    super.setMessageId(0L);
    position = null;
    super.setReadOnly(false);
    avatarUrl = null;
    authorName = null;
    timeString = null;
    data = null;
    super.setNameNumberOfLines(0);
    super.setErrorString(null);
    super.setLoading(false);
    super.setCanUpdate(false);
    super.setCanDelete(false);
    callback = null;
    // Runs last so the base model clears its own state after this class's fields.
    super.reset();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ timeString(String timeString) {
    onMutation();
    this.timeString = timeString;
    return this;
  }

  public String timeString() {
    return timeString;
  }

  @Override
  public ThreadMessageLeftModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ThreadMessageHolder object) {
    // The order is the reverse of binding: the base unbind runs first, and only then is the
    // unbound listener told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ThreadMessageLeftModel_ id(long id) {
    // Each id overload forwards to the base model, which works out the stable id, and returns this
    // type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(long key1, long key2) {
    // The base model combines the two keys into a single id.
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
