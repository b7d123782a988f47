package com.calsator.android.stats.championship.calendar;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.data.ws.response.ChampionshipEvent;

/**
 * A builder interface for {@link ChampionshipDayEventModel_}
 */
public interface ChampionshipDayEventModelBuilder {
  /**
   * Set the ID for this model
   *
   * @param id an ID to assign to this model
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(long id);

  /**
   * Set the ID for this model from two IDs
   *
   * @param id1 the first ID
   * @param id2 the second ID
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(long id1, long id2);

  /**
   * Set the ID for this model
   *
   * @param key the key to generate the ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(CharSequence key);

  /**
   * Set the ID for this model from several keys
   *
   * @param key the first key to generate an ID from
   * @param otherKeys the further keys to generate an ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Set the ID for this model from a key and an ID
   *
   * @param key the key to generate the ID from
   * @param id an ID to assign to this model
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(CharSequence key, long id);

  /**
   * Set the ID for this model from several numbers
   *
   * @param ids the numbers to generate an ID from
   * @return this builder for chaining configuration
   */
  ChampionshipDayEventModelBuilder id(Number... ids);

  /**
   * Set a callback that overrides the span size of this model.
   */
  ChampionshipDayEventModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Add a callback to listen for this model being bound to a view.
   */
  ChampionshipDayEventModelBuilder onBind(
      OnModelBoundListener<ChampionshipDayEventModel_, ChampionshipDayEventModel.Holder> listener);

  /**
   * Add a callback to listen for this model being unbound from a view.
   */
  ChampionshipDayEventModelBuilder onUnbind(
      OnModelUnboundListener<ChampionshipDayEventModel_, ChampionshipDayEventModel.Holder> listener);

  /**
   * Add a callback to listen for changes to the visible area of this model's view.
   */
  ChampionshipDayEventModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChampionshipDayEventModel_, ChampionshipDayEventModel.Holder> listener);

  /**
   * Add a callback to listen for changes to the visibility state of this model's view.
   */
  ChampionshipDayEventModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChampionshipDayEventModel_, ChampionshipDayEventModel.Holder> listener);

  /**
   * @param layoutRes Layout resource used to create the view for this model
   */
  ChampionshipDayEventModelBuilder layout(int layoutRes);

  /**
   * Sets whether the bottom bar is shown; the generated model defaults this to false.
   */
  ChampionshipDayEventModelBuilder showBottomBar(boolean showBottomBar);

  /**
   * Sets the championship event shown by the row; the generated model compares it with equals, so
   * two equal events count as the same model.
   */
  ChampionshipDayEventModelBuilder event(ChampionshipEvent event);

  /**
   * Sets the date text for the row; null is the default and is treated as equal only to another
   * null.
   */
  ChampionshipDayEventModelBuilder dateString(String dateString);
}
