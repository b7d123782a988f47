/*
 * Chained setter interface for the team home championship Epoxy model; each method sets one value
 * and returns the builder. Besides the id, layout and span overloads it carries one content value,
 * the SeasonCategory shown by the item.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import com.calsator.android.data.ws.model.SeasonCategory;
/**
 * A builder interface to set values for TeamHomeChampionshipModel_
 */
public interface TeamHomeChampionshipModelBuilder {
  TeamHomeChampionshipModelBuilder id(Number... ids);

  TeamHomeChampionshipModelBuilder id(long id);

  TeamHomeChampionshipModelBuilder id(long id, long id2);

  TeamHomeChampionshipModelBuilder id(CharSequence id);

  TeamHomeChampionshipModelBuilder id(CharSequence id, long id2);

  TeamHomeChampionshipModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomeChampionshipModelBuilder layout(int layoutRes);

  TeamHomeChampionshipModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The only content value; the built model's equality and hash depend on it.
   */
  TeamHomeChampionshipModelBuilder category(SeasonCategory category);
}
