package com.calsator.android.stats.championship.calendar;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for {@link ChampionshipDayHeaderModel_}
 */
public interface ChampionshipDayHeaderModelBuilder {
  /**
   * Set the ID for this model
   *
   * @param id an ID to assign to this model
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(long id);

  /**
   * Set the ID for this model from two IDs
   *
   * @param id1 the first ID
   * @param id2 the second ID
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(long id1, long id2);

  /**
   * Set the ID for this model
   *
   * @param key the key to generate the ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(CharSequence key);

  /**
   * Set the ID for this model from several keys
   *
   * @param key the first key to generate an ID from
   * @param otherKeys the further keys to generate an ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Set the ID for this model from a key and an ID
   *
   * @param key the key to generate the ID from
   * @param id an ID to assign to this model
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(CharSequence key, long id);

  /**
   * Set the ID for this model from several numbers
   *
   * @param ids the numbers to generate an ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayHeaderModelBuilder id(Number... ids);

  /**
   * Set a callback that overrides the span size of this model.
   */
  ChampionshipDayHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Add a callback to listen for this model being bound to a view.
   */
  ChampionshipDayHeaderModelBuilder onBind(
      OnModelBoundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> listener);

  /**
   * Add a callback to listen for this model being unbound from a view.
   */
  ChampionshipDayHeaderModelBuilder onUnbind(
      OnModelUnboundListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> listener);

  /**
   * Add a callback to listen for changes to the visible area of this model's view.
   */
  ChampionshipDayHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> listener);

  /**
   * Add a callback to listen for changes to the visibility state of this model's view.
   */
  ChampionshipDayHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipDayHeaderModel_, ChampionshipDayHeaderModel.Holder> listener);

  /**
   * @param layoutRes Layout resource used to create the view for this model
   */
  ChampionshipDayHeaderModelBuilder layout(int layoutRes);

  /**
   * Sets the header text; this builder declares no other data property.
   */
  ChampionshipDayHeaderModelBuilder text(String text);
}
