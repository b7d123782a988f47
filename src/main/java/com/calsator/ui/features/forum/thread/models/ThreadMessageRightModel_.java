/*
 * Describes one thread message row as a list model whose layout is item_thread_message_right. Each
 * setter first runs Epoxy's mutation check, then stores its value in a field or parent setter of
 * ThreadMessageRightModel, and returns this so calls can be chained. equals and hashCode cover the
 * message id, position, flags, strings, data and callback, so the controller can tell changed rows
 * from unchanged ones. The same hashCode is what the pre-bind and post-bind checks compare, so a
 * model must not be changed once added. reset puts every value back to its default before the
 * parent resets its own state.
 */
package com.calsator.ui.features.forum.thread.models;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;
import com.calsator.ui.features.forum.thread.ThreadController;
import com.calsator.ui.features.forum.thread.ThreadModelData;

/**
 * Suppresses the lint warning about resource ids that are not compile-time constants, which covers
 * the R.layout value returned by getDefaultLayout.
 */
@SuppressLint("NonConstantResourceId")
public class ThreadMessageRightModel_ extends ThreadMessageRightModel implements GeneratedModel<ThreadMessageHolder>, ThreadMessageRightModelBuilder {
  /**
   * Slots for bind, unbind and visibility listeners. hashCode counts only whether each slot is set
   * (1 or 0), never which listener it holds.
   */
  private OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller first. addWithDebugValidation then records the
    // state that handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ThreadMessageRightModel_)) return false;
    // super.equals compares the base model state, so two rows with different ids are unequal even
    // when all the message fields match.
    if (!super.equals(o)) return false;
    ThreadMessageRightModel_ that = (ThreadMessageRightModel_) o;
    // Primitive values are compared with != and references with a null-safe equals. Two nulls
    // count as equal, but null and a value do not.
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
    // The callback is compared through its own equals. If it only has identity equality, a fresh
    // callback object on each build makes the model unequal and the row rebinds.
    if (callback != null ? !callback.equals(that.callback) : that.callback != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final ThreadMessageHolder object, int position) {
    // Fails if any value covered by hashCode changed while the holder was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ThreadMessageHolder object,
      final int position) {
    // Fails if the model was changed after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running result by 31 and adds one value, so the same values in a
    // different order give a different hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The long id is folded into an int by XORing its high and low 32 bits. For example,
    // 0x1_0000_0002 gives 1 ^ 2 = 3.
    result = 31 * result + (int) (getMessageId() ^ (getMessageId() >>> 32));
    result = 31 * result + (position != null ? position.hashCode() : 0);
    result = 31 * result + (isReadOnly() ? 1 : 0);
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (authorName != null ? authorName.hashCode() : 0);
    result = 31 * result + (timeString != null ? timeString.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    // The line count is added as is, so 0 and an unset value hash the same.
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
    // Lists this model's values first, then appends the parent's own text.
    return "ThreadMessageRightModel_{" +
        "messageId=" + getMessageId() +
        ", position=" + position +
        ", isReadOnly=" + isReadOnly() +
        ", avatarUrl=" + avatarUrl +
        ", authorName=" + authorName +
        ", timeString=" + timeString +
        ", data=" + data +
        ", nameNumberOfLines=" + getNameNumberOfLines() +
        ", errorString=" + getErrorString() +
        ", isLoading=" + isLoading() +
        ", canUpdate=" + getCanUpdate() +
        ", canDelete=" + getCanDelete() +
        ", callback=" + callback +
        "}" + super.toString();
  }

  @Override
  public void unbind(ThreadMessageHolder object) {
    // Adds nothing of its own and passes the holder straight to the parent.
    super.unbind(object);
  }

  @Override
  public ThreadMessageRightModel_ authorName(String authorName) {
    // onMutation runs before the store, so a change to a model already added to the controller is
    // rejected before the field changes.
    onMutation();
    this.authorName = authorName;
    return this;
  }

  /**
   * The no-argument forms read back the current value without a mutation check, so they are safe
   * to call after the model is added.
   */
  public String authorName() {
    return authorName;
  }

  @Override
  public ThreadMessageRightModel_ avatarUrl(String avatarUrl) {
    onMutation();
    this.avatarUrl = avatarUrl;
    return this;
  }

  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public ThreadMessageRightModel_ callback(ThreadController.ThreadMessageCallback callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  public ThreadController.ThreadMessageCallback callback() {
    return callback;
  }

  @Override
  public ThreadMessageRightModel_ canDelete(boolean canDelete) {
    onMutation();
    // Stored through the parent's setter rather than a field. canDelete() and equals both read it
    // back through getCanDelete.
    super.setCanDelete(canDelete);
    return this;
  }

  public boolean canDelete() {
    return super.getCanDelete();
  }

  @Override
  public ThreadMessageRightModel_ canUpdate(boolean canUpdate) {
    onMutation();
    super.setCanUpdate(canUpdate);
    return this;
  }

  public boolean canUpdate() {
    return super.getCanUpdate();
  }

  @Override
  protected ThreadMessageHolder createNewHolder(ViewParent parent) {
    // Each new row view gets its own holder. The parent argument is not used.
    return new ThreadMessageHolder();
  }

  @Override
  public ThreadMessageRightModel_ data(ThreadModelData data) {
    onMutation();
    this.data = data;
    return this;
  }

  public ThreadModelData data() {
    return data;
  }

  @Override
  public ThreadMessageRightModel_ errorString(String errorString) {
    onMutation();
    // A null error string is allowed, and equals and hashCode treat it as "no error".
    super.setErrorString(errorString);
    return this;
  }

  public String errorString() {
    return super.getErrorString();
  }

  @Override
  public ThreadMessageRightModel_ isLoading(boolean isLoading) {
    onMutation();
    // The loading flag is part of equals, so switching it makes the controller rebind the row.
    super.setLoading(isLoading);
    return this;
  }

  @Override
  public boolean isLoading() {
    return super.isLoading();
  }

  @Override
  public ThreadMessageRightModel_ isReadOnly(boolean isReadOnly) {
    onMutation();
    super.setReadOnly(isReadOnly);
    return this;
  }

  @Override
  public boolean isReadOnly() {
    return super.isReadOnly();
  }

  @Override
  public ThreadMessageRightModel_ messageId(long messageId) {
    onMutation();
    super.setMessageId(messageId);
    return this;
  }

  public long messageId() {
    return super.getMessageId();
  }

  @Override
  public ThreadMessageRightModel_ nameNumberOfLines(int nameNumberOfLines) {
    onMutation();
    super.setNameNumberOfLines(nameNumberOfLines);
    return this;
  }

  public int nameNumberOfLines() {
    return super.getNameNumberOfLines();
  }

  @Override
  public ThreadMessageRightModel_ onBind(
      OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadMessageRightModel_ onUnbind(
      OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ThreadMessageRightModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ThreadMessageHolder object) {
    // Visibility events go to the parent unchanged.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ThreadMessageRightModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreadMessageHolder object) {
    // The state change goes straight to the parent, with no listener of this class involved.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ThreadMessageRightModel_ position(ThreadController.Position position) {
    onMutation();
    this.position = position;
    return this;
  }

  public ThreadController.Position position() {
    return position;
  }

  @Override
  public ThreadMessageRightModel_ reset() {
    // Clears every message value to its default (0, false or null) before super.reset clears the
    // base state. A reused model then carries nothing from its earlier row.
    super.setMessageId(0L);
    this.position = null;
    super.setReadOnly(false);
    this.avatarUrl = null;
    this.authorName = null;
    this.timeString = null;
    this.data = null;
    super.setNameNumberOfLines(0);
    super.setErrorString(null);
    super.setLoading(false);
    super.setCanUpdate(false);
    super.setCanDelete(false);
    this.callback = null;
    super.reset();
    return this;
  }

  @Override
  public ThreadMessageRightModel_ timeString(String timeString) {
    onMutation();
    this.timeString = timeString;
    return this;
  }

  public String timeString() {
    return timeString;
  }

  @Override
  public ThreadMessageRightModel_ id(long id) {
    // Each id overload calls the parent and returns this typed as the concrete model, so id calls
    // can be chained with the message setters.
    super.id(id);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ layout(int layoutRes) {
    // An explicit layout here replaces the default from getDefaultLayout.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreadMessageRightModel_ show(boolean show) {
    // Passing false hides the row but keeps it in the model list.
    super.show(show);
    return this;
  }

  @Override
  public ThreadMessageRightModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ThreadMessageRightModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverrideCallback) {
    // Sets the grid span for this row through the parent.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.item_thread_message_right;
  }
}
