/*
 * Declares the chainable setters a controller uses to configure the thread's pagination loader
 * item: id overloads, layout, span size and four lifecycle listeners. ThreadLoaderModel_
 * implements it. The listener types are tied to ThreadLoaderModel_ and ThreadLoaderHolder, so
 * callbacks receive the concrete model and holder.
 */
package com.calsator.android.forum.thread.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ThreadLoaderModelBuilder {
  /**
   * These overloads let a caller key the item by a number, two numbers, text, text plus a number,
   * or several values.
   */
  ThreadLoaderModelBuilder id(long id);

  ThreadLoaderModelBuilder id(long id1, long id2);

  ThreadLoaderModelBuilder id(CharSequence key);

  ThreadLoaderModelBuilder id(CharSequence key, long id);

  ThreadLoaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ThreadLoaderModelBuilder id(Number... ids);

  ThreadLoaderModelBuilder layout(int layoutRes);

  /**
   * ThreadLoaderModel_ stores whatever is passed here, so passing null removes a listener that was
   * set earlier.
   */
  ThreadLoaderModelBuilder onBind(
      OnModelBoundListener<ThreadLoaderModel_, ThreadLoaderHolder> listener);

  ThreadLoaderModelBuilder onUnbind(
      OnModelUnboundListener<ThreadLoaderModel_, ThreadLoaderHolder> listener);

  ThreadLoaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> listener);

  ThreadLoaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ThreadLoaderModel_, ThreadLoaderHolder> listener);

  ThreadLoaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
