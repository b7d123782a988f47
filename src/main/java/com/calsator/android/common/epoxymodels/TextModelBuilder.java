/*
 * Declares the chainable setters for a text row model: the Epoxy identity, layout and lifecycle
 * listeners, then the text or text resource, gravity, color, size and background resources, and a
 * click callback. TextModel_ implements every method and narrows the return type to itself.
 */
package com.calsator.android.common.epoxymodels;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for TextModel_; each method returns the builder so calls can be chained while
 * building models.
 */
public interface TextModelBuilder {

  TextModelBuilder id(long id);

  TextModelBuilder id(Number... ids);

  TextModelBuilder id(long id1, long id2);

  TextModelBuilder id(CharSequence key);

  TextModelBuilder id(CharSequence key1, CharSequence... keys);

  TextModelBuilder id(CharSequence key1, long id2);

  TextModelBuilder layout(int layoutRes);

  TextModelBuilder onBind(OnModelBoundListener<TextModel_, TextModel.Holder> onModelBoundListener);

  TextModelBuilder onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> onModelUnboundListener);

  TextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> onModelVisibilityStateChangedListener);

  TextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> onModelVisibilityChangedListener);

  TextModelBuilder text(String text);

  /**
   * textRes is a boxed Integer, unlike the other resource setters, so it can be null;
   * TextModel_.reset stores null here and 0 in the int attributes.
   */
  TextModelBuilder textRes(Integer textRes);

  TextModelBuilder gravity(int gravity);

  TextModelBuilder textColorRes(int textColorRes);

  TextModelBuilder textSizeRes(int textSizeRes);

  TextModelBuilder backgroundColorRes(int backgroundColorRes);

  /**
   * onClick takes a Kotlin lambda with no arguments and no result; TextModel_ compares it only by
   * whether one is set.
   */
  TextModelBuilder onClick(Function0<Unit> onClick);


  TextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
