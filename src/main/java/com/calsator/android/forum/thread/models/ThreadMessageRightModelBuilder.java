package com.calsator.android.forum.thread.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.calsator.android.forum.thread.ThreadController;
import com.calsator.android.forum.thread.ThreadModelData;

/**
 * A builder interface to ensure all setters are implemented between normal methods and method
 * chaining.
 */
public interface ThreadMessageRightModelBuilder {
  ThreadMessageRightModelBuilder authorName(String authorName);

  ThreadMessageRightModelBuilder avatarUrl(String avatarUrl);

  ThreadMessageRightModelBuilder callback(ThreadController.ThreadMessageCallback callback);

  ThreadMessageRightModelBuilder canDelete(boolean canDelete);

  ThreadMessageRightModelBuilder canUpdate(boolean canUpdate);

  ThreadMessageRightModelBuilder data(ThreadModelData data);

  ThreadMessageRightModelBuilder errorString(String errorString);

  /**
   * @param id Stable ID for the model
   */
  ThreadMessageRightModelBuilder id(long id);

  /**
   * @param id1 Stable ID for the model
   */
  ThreadMessageRightModelBuilder id(long id1, long id2);

  /**
   * @param key Stable ID for the model
   */
  ThreadMessageRightModelBuilder id(CharSequence key);

  /**
   * @param key Stable ID for the model
   */
  ThreadMessageRightModelBuilder id(CharSequence key, long id);

  /**
   * @param key1 Stable ID for the model
   */
  ThreadMessageRightModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * @param ids Stable IDs for the model
   */
  ThreadMessageRightModelBuilder id(Number... ids);

  ThreadMessageRightModelBuilder isLoading(boolean isLoading);

  ThreadMessageRightModelBuilder isReadOnly(boolean isReadOnly);

  /**
   * @param layout Layout resource for this model
   */
  ThreadMessageRightModelBuilder layout(int layout);

  ThreadMessageRightModelBuilder messageId(long messageId);

  ThreadMessageRightModelBuilder nameNumberOfLines(int nameNumberOfLines);

  /**
   * The listener is typed with the concrete right-side model class, so the callback receives that
   * model rather than the builder.
   */
  ThreadMessageRightModelBuilder onBind(
      OnModelBoundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelBoundListener);

  ThreadMessageRightModelBuilder onUnbind(
      OnModelUnboundListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelUnboundListener);

  ThreadMessageRightModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityChangedListener);

  ThreadMessageRightModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadMessageRightModel_, ThreadMessageHolder> onModelVisibilityStateChangedListener);

  ThreadMessageRightModelBuilder position(ThreadController.Position position);

  /**
   * @param spanSizeOverride A callback that will return a span size (1, 2, 3, etc) to use for this
   * item when rendered in a grid.
   */
  ThreadMessageRightModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ThreadMessageRightModelBuilder timeString(String timeString);
}
