/*
 * Declares the chained setup calls for the player-information error item used with Epoxy: id
 * overloads, layout, bind, unbind and visibility listeners, span size, plus a title and two colour
 * values. Every call returns the builder so the whole setup chains in one expression before the
 * model is added to a controller.
 */
package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface PlayerInformationErrorModelBuilder {
  PlayerInformationErrorModelBuilder id(long id);

  PlayerInformationErrorModelBuilder id(long id1, long id2);

  PlayerInformationErrorModelBuilder id(CharSequence key);

  PlayerInformationErrorModelBuilder id(CharSequence key, long id1);

  /**
   * The varargs form combines several string keys into one id; id(Number...) does the same for
   * numbers.
   */
  PlayerInformationErrorModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerInformationErrorModelBuilder id(Number... ids);

  PlayerInformationErrorModelBuilder layout(int layoutRes);

  /**
   * Listener types are tied to the concrete model and its holder, so a listener receives both
   * without casting.
   */
  PlayerInformationErrorModelBuilder onBind(OnModelBoundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onUnbind(OnModelUnboundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder title(String title);

  PlayerInformationErrorModelBuilder textErrorColor(int textErrorColor);

  PlayerInformationErrorModelBuilder errorColor(int errorColor);

  PlayerInformationErrorModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
