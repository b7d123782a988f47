/*
 * Declares the chainable setters for the team home championship loader item. Every method returns
 * the builder, and each listener setter takes a callback typed to TeamHomeChampionshipLoaderModel_
 * and its Holder, which that class implements.
 */
package com.calsator.android.team.home;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TeamHomeChampionshipLoaderModelBuilder {
  /**
   * The id overloads accept longs, boxed numbers or text keys, so callers can use whichever key
   * they already hold.
   */
  TeamHomeChampionshipLoaderModelBuilder id(long id);

  TeamHomeChampionshipLoaderModelBuilder id(long id1, long id2);

  TeamHomeChampionshipLoaderModelBuilder id(CharSequence key);

  TeamHomeChampionshipLoaderModelBuilder id(CharSequence key1, CharSequence... key2);

  TeamHomeChampionshipLoaderModelBuilder id(CharSequence key1, long id2);

  TeamHomeChampionshipLoaderModelBuilder id(Number... ids);

  TeamHomeChampionshipLoaderModelBuilder layout(int layoutRes);

  TeamHomeChampionshipLoaderModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * In the implementing model, passing null clears the callback, because a listener runs only when
   * its field is non-null.
   */
  TeamHomeChampionshipLoaderModelBuilder onBind(
      OnModelBoundListener<TeamHomeChampionshipLoaderModel_, TeamHomeChampionshipLoaderModel.Holder> eventElementName);

  TeamHomeChampionshipLoaderModelBuilder onUnbind(
      OnModelUnboundListener<TeamHomeChampionshipLoaderModel_, TeamHomeChampionshipLoaderModel.Holder> eventElementName);

  TeamHomeChampionshipLoaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomeChampionshipLoaderModel_, TeamHomeChampionshipLoaderModel.Holder> eventElementName);

  TeamHomeChampionshipLoaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomeChampionshipLoaderModel_, TeamHomeChampionshipLoaderModel.Holder> eventElementName);
}
