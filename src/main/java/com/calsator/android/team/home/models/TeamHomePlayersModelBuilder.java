/*
 * Declares the chained setters of TeamHomePlayersModel_. These are the Epoxy id, layout and span
 * overloads, four value setters (isLoading, isError, playersResponse, randomSeed), a reloadClick
 * callback, and four listeners typed on the model and TeamHomePlayersModel.Holder. Each returns
 * the builder, so a controller can configure the model in one expression.
 */
package com.calsator.android.team.home.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.data.ws.response.PlayersSortedResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to set values for TeamHomePlayersModel_
 */
public interface TeamHomePlayersModelBuilder {

  TeamHomePlayersModelBuilder id(Number... ids);

  TeamHomePlayersModelBuilder id(long id);

  TeamHomePlayersModelBuilder id(long id, long id2);

  TeamHomePlayersModelBuilder id(CharSequence id);

  TeamHomePlayersModelBuilder id(CharSequence id, long id2);

  TeamHomePlayersModelBuilder id(CharSequence id, CharSequence... id2);

  TeamHomePlayersModelBuilder layout(int layoutRes);

  TeamHomePlayersModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamHomePlayersModelBuilder isLoading(boolean isLoading);

  TeamHomePlayersModelBuilder isError(boolean isError);

  TeamHomePlayersModelBuilder playersResponse(PlayersSortedResponse playersResponse);

  TeamHomePlayersModelBuilder randomSeed(int randomSeed);

  TeamHomePlayersModelBuilder reloadClick(Function0<Unit> reloadClick);

  /**
   * Epoxy calls an onBind listener after the model has been bound to its holder, and an onUnbind
   * listener when that holder is released.
   */
  TeamHomePlayersModelBuilder onBind(
      OnModelBoundListener<TeamHomePlayersModel_, TeamHomePlayersModel.Holder> listener);

  TeamHomePlayersModelBuilder onUnbind(
      OnModelUnboundListener<TeamHomePlayersModel_, TeamHomePlayersModel.Holder> listener);

  /**
   * Visibility callbacks fire only while an EpoxyVisibilityTracker is attached to the
   * RecyclerView.
   */
  TeamHomePlayersModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamHomePlayersModel_, TeamHomePlayersModel.Holder> listener);

  TeamHomePlayersModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamHomePlayersModel_, TeamHomePlayersModel.Holder> listener);
}
