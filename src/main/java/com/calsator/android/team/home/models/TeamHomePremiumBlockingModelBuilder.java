/*
 * Declares the chained setters that TeamHomePremiumBlockingModel_ implements for its blocking
 * item: ids, layout, span size, the blocking text and four lifecycle listeners.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set values for TeamHomePremiumBlockingModel_
 */
public interface TeamHomePremiumBlockingModelBuilder {

  /**
   * Each method returns the builder so calls can be chained; the id forms give the item an
   * identity Epoxy matches across builds.
   */
  TeamHomePremiumBlockingModelBuilder id(Number... ids);

  TeamHomePremiumBlockingModelBuilder id(long id);

  TeamHomePremiumBlockingModelBuilder id(long id, long id2);

  TeamHomePremiumBlockingModelBuilder id(CharSequence id);

  TeamHomePremiumBlockingModelBuilder id(CharSequence id, long id2);

  TeamHomePremiumBlockingModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomePremiumBlockingModelBuilder layout(int layoutRes);

  TeamHomePremiumBlockingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the blocking text; the implementing model counts it in equals and hashCode and resets it
   * to null.
   */
  TeamHomePremiumBlockingModelBuilder blockingText(String blockingText);

  /**
   * Listener setters take callbacks typed to the implementing model and its Holder; passing null
   * leaves no listener.
   */
  TeamHomePremiumBlockingModelBuilder onBind(
      OnModelBoundListener<TeamHomePremiumBlockingModel_, TeamHomePremiumBlockingModel.Holder> listener);

  TeamHomePremiumBlockingModelBuilder onUnbind(
      OnModelUnboundListener<TeamHomePremiumBlockingModel_, TeamHomePremiumBlockingModel.Holder> listener);

  TeamHomePremiumBlockingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomePremiumBlockingModel_, TeamHomePremiumBlockingModel.Holder> listener);

  TeamHomePremiumBlockingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomePremiumBlockingModel_, TeamHomePremiumBlockingModel.Holder> listener);
}
