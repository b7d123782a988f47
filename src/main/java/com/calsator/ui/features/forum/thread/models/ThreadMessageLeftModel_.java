/*
 * Describes one Epoxy row for a thread message drawn with item_thread_message_left. It holds the
 * message id, a ThreadController.Position, read-only, loading and update/delete flags, author name
 * and avatar, time and error text, a name line count, ThreadModelData and a
 * ThreadController.ThreadMessageCallback. Some values are fields reached directly and others go
 * through ThreadMessageLeftModel's getters and setters. Every fluent setter calls onMutation
 * before writing, then returns this. equals and hashCode both cover each of these values, so a
 * change to any of them marks the row as changed, and the bind checks compare against the state
 * recorded when the model was added. reset puts every value back to null, false or 0 before the
 * base reset.
 */
package com.calsator.ui.features.forum.thread.models;

import android.annotation.SuppressLint;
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
import com.calsator.ui.features.forum.thread.ThreadController;
import com.calsator.ui.features.forum.thread.ThreadModelData;

@SuppressLint("NonConstantResourceId")
public class ThreadMessageLeftModel_ extends ThreadMessageLeftModel implements GeneratedModel<ThreadMessageHolder>, ThreadMessageLeftModelBuilder {
  /**
   * These four listener fields are private and are read only by hashCode. They are left out of
   * equals.
   */
  private OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The model is added to the controller first, then addWithDebugValidation records the state that
   * handlePreBind and handlePostBind check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Reference fields use the pattern a != null ? !a.equals(b) : b != null. Two nulls count as
   * equal, and a null on only one side counts as different.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ThreadMessageLeftModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThreadMessageLeftModel_ that = (ThreadMessageLeftModel_) o;
    // Values kept in the superclass are read through its getters, and primitives are compared by
    // value.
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
    // Unless the callback's class overrides equals, this compares by identity. A new callback
    // object on each rebuild therefore makes otherwise identical models unequal.
    if (callback != null ? !callback.equals(that.callback) : that.callback != null) {
      return false;
    }
    return true;
  }

  /**
   * The fields are folded in the same order as equals checks them, so models that are equal hash
   * the same, which the bind-time state checks rely on.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // This folds the 64-bit id into 32 bits. For example, an id of 2³² gives (2³² ^ 1) cast to
    // int, which is 1.
    _result = 31 * _result + (int) (getMessageId() ^ (getMessageId() >>> 32));
    _result = 31 * _result + (position != null ? position.hashCode() : 0);
    // Each boolean adds 1 or 0 after the running total is multiplied by 31.
    _result = 31 * _result + (isReadOnly() ? 1 : 0);
    _result = 31 * _result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    _result = 31 * _result + (authorName != null ? authorName.hashCode() : 0);
    _result = 31 * _result + (timeString != null ? timeString.hashCode() : 0);
    _result = 31 * _result + (data != null ? data.hashCode() : 0);
    // The line count is added as it is, so a negative value is still hashed and no range is
    // enforced.
    _result = 31 * _result + getNameNumberOfLines();
    _result = 31 * _result + (getErrorString() != null ? getErrorString().hashCode() : 0);
    _result = 31 * _result + (isLoading() ? 1 : 0);
    _result = 31 * _result + (getCanUpdate() ? 1 : 0);
    _result = 31 * _result + (getCanDelete() ? 1 : 0);
    _result = 31 * _result + (callback != null ? callback.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The field values come first, and the superclass's own description is appended after the
    // closing brace.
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

  /**
   * This passes straight to the superclass, which handles releasing the holder.
   */
  @Override
  public void unbind(ThreadMessageHolder object) {
    super.unbind(object);
  }

  /**
   * Each id overload delegates to EpoxyModel and returns the concrete type, so chained calls can
   * still reach the message setters.
   */
  @Override
  public ThreadMessageLeftModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * onMutation rejects changes to a model that is already in a controller. The check runs before
   * the chain continues.
   */
  @Override
  public ThreadMessageLeftModel_ onBind(OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onUnbind(
      OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadMessageLeftModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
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
  public ThreadMessageLeftModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The parent is not used, and every call creates a new holder for the inflated layout.
   */
  @Override
  protected ThreadMessageHolder createNewHolder(ViewParent parent) {
    return new ThreadMessageHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_thread_message_left;
  }

  /**
   * Here the int parameter position hides the field of the same name. The check therefore gets the
   * adapter position, not the ThreadController.Position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder dataBindingHolder, ThreadMessageHolder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ThreadMessageHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ThreadMessageLeftModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * onMutation runs before the write, so if the change is rejected the old message id is kept.
   */
  @Override
  public ThreadMessageLeftModel_ messageId(long messageId) {
    onMutation();
    super.setMessageId(messageId);
    return this;
  }

  /**
   * Each one-argument setter has a no-argument method of the same name that reads the value back.
   */
  public long messageId() {
    return super.getMessageId();
  }

  @Override
  public ThreadMessageLeftModel_ position(ThreadController.Position position) {
    onMutation();
    this.position = position;
    return this;
  }

  public ThreadController.Position position() {
    return this.position;
  }

  @Override
  public ThreadMessageLeftModel_ isReadOnly(boolean isReadOnly) {
    onMutation();
    super.setReadOnly(isReadOnly);
    return this;
  }

  /**
   * This only forwards to the superclass. It is declared here so the overload with a boolean
   * argument and this getter sit together.
   */
  @Override
  public boolean isReadOnly() {
    return super.isReadOnly();
  }

  @Override
  public ThreadMessageLeftModel_ avatarUrl(String avatarUrl) {
    onMutation();
    this.avatarUrl = avatarUrl;
    return this;
  }

  public String avatarUrl() {
    return this.avatarUrl;
  }

  @Override
  public ThreadMessageLeftModel_ authorName(String authorName) {
    onMutation();
    this.authorName = authorName;
    return this;
  }

  public String authorName() {
    return this.authorName;
  }

  @Override
  public ThreadMessageLeftModel_ timeString(String timeString) {
    onMutation();
    this.timeString = timeString;
    return this;
  }

  public String timeString() {
    return this.timeString;
  }

  @Override
  public ThreadMessageLeftModel_ data(ThreadModelData data) {
    onMutation();
    this.data = data;
    return this;
  }

  public ThreadModelData data() {
    return this.data;
  }

  /**
   * No range check is made. Any int is stored and included in equals and hashCode, and reset sets
   * it to 0.
   */
  @Override
  public ThreadMessageLeftModel_ nameNumberOfLines(int nameNumberOfLines) {
    onMutation();
    super.setNameNumberOfLines(nameNumberOfLines);
    return this;
  }

  public int nameNumberOfLines() {
    return super.getNameNumberOfLines();
  }

  /**
   * A null error string is accepted. equals and hashCode handle it as an ordinary value.
   */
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
  public ThreadMessageLeftModel_ isLoading(boolean isLoading) {
    onMutation();
    super.setLoading(isLoading);
    return this;
  }

  @Override
  public boolean isLoading() {
    return super.isLoading();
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
  public ThreadMessageLeftModel_ canDelete(boolean canDelete) {
    onMutation();
    super.setCanDelete(canDelete);
    return this;
  }

  public boolean canDelete() {
    return super.getCanDelete();
  }

  @Override
  public ThreadMessageLeftModel_ callback(
      ThreadController.ThreadMessageCallback callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  public ThreadController.ThreadMessageCallback callback() {
    return this.callback;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadMessageHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadMessageHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Values are cleared through the superclass setters and by writing fields directly, not through
   * the fluent setters, so no per-field onMutation check runs. Afterwards messageId and
   * nameNumberOfLines are 0, every flag is false and every reference is null, and then
   * super.reset() clears the base state.
   */
  @Override
  public ThreadMessageLeftModel_ reset() {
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
    super.reset();
    return this;
  }
}
