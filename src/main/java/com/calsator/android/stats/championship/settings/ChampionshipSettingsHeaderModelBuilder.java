/*
 * Declares the chainable setters for a settings-header row: six id overloads, a layout override,
 * four event callbacks typed to ChampionshipSettingsHeaderModel_ and its Holder, and a span-size
 * override. Unlike the feature-row builder, it has no data setter, so through this interface a
 * header can be given only identity, layout, callbacks and span behaviour.
 */
package com.calsator.android.stats.championship.settings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChampionshipSettingsHeaderModelBuilder {
  /**
   * Every id overload sets the same single model id, so when several are chained, the last one
   * wins.
   */
  ChampionshipSettingsHeaderModelBuilder id(long id);

  ChampionshipSettingsHeaderModelBuilder id(long id1, long id2);

  ChampionshipSettingsHeaderModelBuilder id(CharSequence key);

  ChampionshipSettingsHeaderModelBuilder id(CharSequence key, long id);

  ChampionshipSettingsHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ChampionshipSettingsHeaderModelBuilder id(Number... ids);

  ChampionshipSettingsHeaderModelBuilder layout(int layoutRes);

  /**
   * Callbacks are typed to the concrete header model and its Holder, so each one receives that
   * model rather than this interface.
   */
  ChampionshipSettingsHeaderModelBuilder onBind(
      OnModelBoundListener<ChampionshipSettingsHeaderModel_, ChampionshipSettingsHeaderModel.Holder> onModelBoundListener);

  ChampionshipSettingsHeaderModelBuilder onUnbind(
      OnModelUnboundListener<ChampionshipSettingsHeaderModel_, ChampionshipSettingsHeaderModel.Holder> onModelUnboundListener);

  ChampionshipSettingsHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipSettingsHeaderModel_, ChampionshipSettingsHeaderModel.Holder> onModelVisibilityStateChangedListener);

  ChampionshipSettingsHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipSettingsHeaderModel_, ChampionshipSettingsHeaderModel.Holder> onModelVisibilityChangedListener);

  ChampionshipSettingsHeaderModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
