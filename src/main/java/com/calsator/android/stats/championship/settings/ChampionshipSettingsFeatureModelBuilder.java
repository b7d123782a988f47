/*
 * Lists the chainable setters for a settings-feature row: id overloads, a layout override, four
 * event callbacks typed to ChampionshipSettingsFeatureModel_ and its Holder, a span-size override
 * and titleRes. ChampionshipSettingsFeatureModel_ implements the interface and returns itself from
 * each method, so a chain started on this interface ends on that model.
 */
package com.calsator.android.stats.championship.settings;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ChampionshipSettingsFeatureModelBuilder {
  ChampionshipSettingsFeatureModelBuilder id(long id);

  ChampionshipSettingsFeatureModelBuilder id(long id1, long id2);

  ChampionshipSettingsFeatureModelBuilder id(CharSequence key);

  ChampionshipSettingsFeatureModelBuilder id(CharSequence key, long id);

  ChampionshipSettingsFeatureModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * The Number varargs form and the other id overloads all set the model's one id, so a later call
   * replaces an earlier one.
   */
  ChampionshipSettingsFeatureModelBuilder id(Number... ids);

  ChampionshipSettingsFeatureModelBuilder layout(int layoutRes);

  /**
   * Callbacks are typed to the concrete model and its Holder, so a callback receives the full
   * model and not only this interface.
   */
  ChampionshipSettingsFeatureModelBuilder onBind(
      OnModelBoundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelBoundListener);

  ChampionshipSettingsFeatureModelBuilder onUnbind(
      OnModelUnboundListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelUnboundListener);

  ChampionshipSettingsFeatureModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityStateChangedListener);

  ChampionshipSettingsFeatureModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipSettingsFeatureModel_, ChampionshipSettingsFeatureModel.Holder> onModelVisibilityChangedListener);

  ChampionshipSettingsFeatureModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * This takes an int resource value. The implementing model compares it in equals and hashCode,
   * and reset sets it back to 0.
   */
  ChampionshipSettingsFeatureModelBuilder titleRes(int titleRes);
}
