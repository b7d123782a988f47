/*
 * Declares the chainable setters for a message item shown on the left side of a thread. It offers
 * the usual ids, layout, span size and lifecycle listeners, tied to ThreadMessageLeftModel_ and
 * ThreadMessageHolder, plus per-message values. Those values include content, author details,
 * permission and state flags, display text, a position and a callback. Every setter returns the
 * builder, so one item can be configured in a single chained expression.
 */
package com.calsator.android.forum.thread.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.forum.thread.ThreadController;
import com.calsator.android.forum.thread.ThreadModelData;

public interface ThreadMessageLeftModelBuilder {
  /**
   * These id overloads give a caller several ways to key the item: by one or two numbers, by text,
   * by text plus a number, or by several values.
   */
  ThreadMessageLeftModelBuilder id(long id);

  ThreadMessageLeftModelBuilder id(long id1, long id2);

  ThreadMessageLeftModelBuilder id(CharSequence key);

  ThreadMessageLeftModelBuilder id(CharSequence key, long id);

  ThreadMessageLeftModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ThreadMessageLeftModelBuilder id(Number... ids);

  ThreadMessageLeftModelBuilder layout(int layoutRes);

  /**
   * The listener types name ThreadMessageLeftModel_, so callbacks receive that concrete model
   * together with a ThreadMessageHolder.
   */
  ThreadMessageLeftModelBuilder onBind(
      OnModelBoundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onUnbind(
      OnModelUnboundListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageLeftModel_, ThreadMessageHolder> listener);

  ThreadMessageLeftModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The setters from here on carry the message's own values, unlike the common settings above.
   */
  ThreadMessageLeftModelBuilder data(ThreadModelData data);

  /**
   * The message id is a separate setter from the model id overloads, so setting one does not set
   * the other.
   */
  ThreadMessageLeftModelBuilder messageId(long messageId);

  ThreadMessageLeftModelBuilder authorName(String authorName);

  ThreadMessageLeftModelBuilder avatarUrl(String avatarUrl);

  /**
   * isReadOnly, canUpdate and canDelete are independent flags. This interface places no rule
   * between them.
   */
  ThreadMessageLeftModelBuilder isReadOnly(boolean isReadOnly);

  ThreadMessageLeftModelBuilder canUpdate(boolean canUpdate);

  ThreadMessageLeftModelBuilder canDelete(boolean canDelete);

  /**
   * isLoading is a plain flag set by the caller. Nothing here ties it to errorString.
   */
  ThreadMessageLeftModelBuilder isLoading(boolean isLoading);

  /**
   * Takes a line count for the author name. No range is checked at this level.
   */
  ThreadMessageLeftModelBuilder nameNumberOfLines(int nameNumberOfLines);

  ThreadMessageLeftModelBuilder errorString(String errorString);

  ThreadMessageLeftModelBuilder timeString(String timeString);

  /**
   * Position and the callback type below are both nested in ThreadController, so this builder
   * depends on that class.
   */
  ThreadMessageLeftModelBuilder position(ThreadController.Position position);

  /**
   * The callback is passed in by the caller for the message item.
   */
  ThreadMessageLeftModelBuilder callback(ThreadController.ThreadMessageCallback callback);
}
