/*
 * Declares the chained setters a caller can use to build a spacer row: id overloads, layout, the
 * four lifecycle listeners, height, background colour and span size. Each method returns the
 * builder so calls can be joined in one expression.
 */
package com.calsator.android.common.epoxymodels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SpacerModelBuilder {

  SpacerModelBuilder id(long id);

  SpacerModelBuilder id(Number... ids);

  SpacerModelBuilder id(long id1, long id2);

  SpacerModelBuilder id(CharSequence key);

  SpacerModelBuilder id(CharSequence key1, CharSequence... keys);

  SpacerModelBuilder id(CharSequence key1, long id2);

  SpacerModelBuilder layout(int layoutRes);

  SpacerModelBuilder onBind(OnModelBoundListener<SpacerModel_, SpacerModel.Holder> onModelBoundListener);

  SpacerModelBuilder onUnbind(OnModelUnboundListener<SpacerModel_, SpacerModel.Holder> onModelUnboundListener);

  SpacerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacerModel_, SpacerModel.Holder> onModelVisibilityStateChangedListener);

  SpacerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, SpacerModel.Holder> onModelVisibilityChangedListener);

  /**
   * The spacer model stores height and backgroundColorRes as ints, and its reset sets both to 0.
   */
  SpacerModelBuilder height(int height);

  SpacerModelBuilder backgroundColorRes(int backgroundColorRes);

  SpacerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
