/*
 * Sets out the chainable calls used to configure a thread message row drawn on the right. It has
 * the same methods as the left-side builder: id overloads, layout, lifecycle listeners, span size,
 * and the message's content, state and permission flags. Every method returns the builder, so
 * calls can be chained in any order.
 */
package com.calsator.ui.features.forum.thread.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.calsator.ui.features.forum.thread.ThreadController;
import com.calsator.ui.features.forum.thread.ThreadModelData;

public interface ThreadMessageRightModelBuilder {
  /**
   * The id overloads give the row a stable identity. A pair or a key-and-number form combines
   * several values into one id.
   */
  ThreadMessageRightModelBuilder id(long id);

  ThreadMessageRightModelBuilder id(long id1, long id2);

  ThreadMessageRightModelBuilder id(CharSequence key);

  ThreadMessageRightModelBuilder id(CharSequence key1, CharSequence... key2);

  ThreadMessageRightModelBuilder id(CharSequence key, long id);

  ThreadMessageRightModelBuilder id(Number... ids);

  ThreadMessageRightModelBuilder layout(int layoutRes);

  /**
   * The listener generics name ThreadMessageRightModel_ together with the same ThreadMessageHolder
   * the left-side model uses.
   */
  ThreadMessageRightModelBuilder onBind(
      OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener);

  ThreadMessageRightModelBuilder onUnbind(
      OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> listener);

  ThreadMessageRightModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener);

  ThreadMessageRightModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> listener);

  /**
   * This is the message's own id, separate from the row id set by the id overloads.
   */
  ThreadMessageRightModelBuilder messageId(long messageId);

  ThreadMessageRightModelBuilder position(ThreadController.Position position);

  ThreadMessageRightModelBuilder isReadOnly(boolean isReadOnly);

  ThreadMessageRightModelBuilder avatarUrl(String avatarUrl);

  ThreadMessageRightModelBuilder authorName(String authorName);

  ThreadMessageRightModelBuilder timeString(String timeString);

  /**
   * ThreadModelData carries the message content. Whether changing it redraws the row depends on
   * its equals.
   */
  ThreadMessageRightModelBuilder data(ThreadModelData data);

  ThreadMessageRightModelBuilder nameNumberOfLines(int nameNumberOfLines);

  ThreadMessageRightModelBuilder errorString(String errorString);

  ThreadMessageRightModelBuilder isLoading(boolean isLoading);

  ThreadMessageRightModelBuilder canUpdate(boolean canUpdate);

  ThreadMessageRightModelBuilder canDelete(boolean canDelete);

  /**
   * The callback takes part in equality on the left-side model, so a new instance on each build
   * can count as a change.
   */
  ThreadMessageRightModelBuilder callback(ThreadController.ThreadMessageCallback callback);

  /**
   * This returns the builder, so span sizing can sit anywhere in the chain.
   */
  ThreadMessageRightModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
