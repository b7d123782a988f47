/*
 * Declares the chainable setters that configure a section header row before it is added to an
 * Epoxy controller: its identity, layout, lifecycle listeners, title text, action icon, action
 * callback and grid span. SectionHeaderModel_ implements every method and narrows the return type
 * to itself.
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
 * Builder interface for SectionHeaderModel_; each method returns the builder so calls can be chained while
 * building models.
 */
public interface SectionHeaderModelBuilder {

  /**
   * The id overloads give Epoxy the stable identity it uses to match this row across model
   * rebuilds; the forms that take several values fold them into one id.
   */
  SectionHeaderModelBuilder id(long id);

  SectionHeaderModelBuilder id(Number... ids);

  SectionHeaderModelBuilder id(long id1, long id2);

  SectionHeaderModelBuilder id(CharSequence key);

  SectionHeaderModelBuilder id(CharSequence key1, CharSequence... keys);

  SectionHeaderModelBuilder id(CharSequence key1, long id2);

  SectionHeaderModelBuilder layout(int layoutRes);

  /**
   * The listener types name SectionHeaderModel_ and its SectionHeaderHolder, so each callback
   * receives the concrete model and holder without a cast.
   */
  SectionHeaderModelBuilder onBind(OnModelBoundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelBoundListener);

  SectionHeaderModelBuilder onUnbind(OnModelUnboundListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelUnboundListener);

  SectionHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelVisibilityStateChangedListener);

  SectionHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SectionHeaderModel_, SectionHeaderModel.SectionHeaderHolder> onModelVisibilityChangedListener);

  SectionHeaderModelBuilder title(String title);

  SectionHeaderModelBuilder actionIcon(SectionHeaderModel.ActionIcon actionIcon);

  /**
   * Function0<Unit> is a Kotlin lambda that takes no arguments and returns no result.
   */
  SectionHeaderModelBuilder onAction(Function0<Unit> onAction);


  SectionHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
