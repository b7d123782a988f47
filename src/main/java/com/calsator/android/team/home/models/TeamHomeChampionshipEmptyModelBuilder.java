/*
 * Fluent setter interface for the team home empty-championship Epoxy model. Each method sets one
 * value and returns the builder, so calls can be chained. The id overloads set the model's
 * identity from numbers or character sequences. title, subtitle and onClick carry the item's text
 * and click action.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * A builder interface to set values for TeamHomeChampionshipEmptyModel_
 */
public interface TeamHomeChampionshipEmptyModelBuilder {
  TeamHomeChampionshipEmptyModelBuilder id(Number... ids);

  TeamHomeChampionshipEmptyModelBuilder id(long id);

  TeamHomeChampionshipEmptyModelBuilder id(long id, long id2);

  TeamHomeChampionshipEmptyModelBuilder id(CharSequence id);

  TeamHomeChampionshipEmptyModelBuilder id(CharSequence id, long id2);

  TeamHomeChampionshipEmptyModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomeChampionshipEmptyModelBuilder layout(int layoutRes);

  TeamHomeChampionshipEmptyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamHomeChampionshipEmptyModelBuilder title(String title);

  TeamHomeChampionshipEmptyModelBuilder subtitle(String subtitle);

  /**
   * Takes a Kotlin function with no arguments that returns Unit.
   */
  TeamHomeChampionshipEmptyModelBuilder onClick(Function0<Unit> onClick);
}
