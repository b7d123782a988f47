/*
 * Sets out the chainable calls used to configure a thread message row drawn on the left. These
 * cover the id overloads, layout, four lifecycle listeners, span size, and the message's content,
 * state and permission flags. Every method returns the builder, so a caller can chain them in any
 * order before the model is added. ThreadMessageLeftModel_ implements this interface and returns
 * itself from each call.
 */
package com.calsator.ui.features.forum.thread.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.calsator.ui.features.forum.thread.ThreadController;
import com.calsator.ui.features.forum.thread.ThreadModelData;

public interface ThreadMessageLeftModelBuilder {
  /**
   * All six id overloads give the row its stable identity. Different argument forms, such as a
   * long pair or a key plus a number, produce the id from more than one value.
   */
  ThreadMessageLeftModelBuilder id(long id);

  ThreadMessageLeftModelBuilder id(long id1, long id2);

  ThreadMessageLeftModelBuilder id(CharSequence key);

  ThreadMessageLeftModelBuilder id(CharSequence key1, CharSequence... key2);

  ThreadMessageLeftModelBuilder id(CharSequence key, long id);

  ThreadMessageLeftModelBuilder id(Number... ids);

  ThreadMessageLeftModelBuilder layout(int layoutRes);

  /**
   * The listener types are bound to ThreadMessageLeftModel_ and ThreadMessageHolder, so a callback
   * receives the concrete model and its holder without casting.
   */
  ThreadMessageLeftModelBuilder onBind(
      OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onUnbind(
      OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  /**
   * This is the message's own id, kept apart from the row id that the id overloads set.
   */
  ThreadMessageLeftModelBuilder messageId(long messageId);

  ThreadMessageLeftModelBuilder position(ThreadController.Position position);

  ThreadMessageLeftModelBuilder isReadOnly(boolean isReadOnly);

  ThreadMessageLeftModelBuilder avatarUrl(String avatarUrl);

  ThreadMessageLeftModelBuilder authorName(String authorName);

  ThreadMessageLeftModelBuilder timeString(String timeString);

  /**
   * ThreadModelData is compared with equals when models are diffed, so its equals decides whether
   * a change to it redraws the row.
   */
  ThreadMessageLeftModelBuilder data(ThreadModelData data);

  ThreadMessageLeftModelBuilder nameNumberOfLines(int nameNumberOfLines);

  ThreadMessageLeftModelBuilder errorString(String errorString);

  ThreadMessageLeftModelBuilder isLoading(boolean isLoading);

  ThreadMessageLeftModelBuilder canUpdate(boolean canUpdate);

  ThreadMessageLeftModelBuilder canDelete(boolean canDelete);

  /**
   * The callback also takes part in equality, so giving a different callback instance can make the
   * row count as changed.
   */
  ThreadMessageLeftModelBuilder callback(ThreadController.ThreadMessageCallback callback);

  ThreadMessageLeftModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
