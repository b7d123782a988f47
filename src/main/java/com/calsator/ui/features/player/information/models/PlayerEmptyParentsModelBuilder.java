/*
 * Declares the chained setup calls for the empty-parents list item used with Epoxy: identity from
 * numbers or string keys, layout, bind, unbind and visibility listeners, span size, whether
 * editing is allowed and the player-information callback. Each call returns the builder so calls
 * chain in one expression, and PlayerEmptyParentsModel_ implements all of them.
 */
package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.calsator.ui.features.player.information.PlayerInformationCallback;

public interface PlayerEmptyParentsModelBuilder {
  PlayerEmptyParentsModelBuilder id(long id);

  PlayerEmptyParentsModelBuilder id(long id1, long id2);

  PlayerEmptyParentsModelBuilder id(CharSequence key);

  PlayerEmptyParentsModelBuilder id(CharSequence key, long id1);

  /**
   * Several string keys combine into one id, so rows with different key sets get different
   * identities.
   */
  PlayerEmptyParentsModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerEmptyParentsModelBuilder id(Number... ids);

  PlayerEmptyParentsModelBuilder layout(int layoutRes);

  PlayerEmptyParentsModelBuilder onBind(OnModelBoundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onUnbind(OnModelUnboundListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  /**
   * Together with callback, this value takes part in the implementing model's equals and hashCode,
   * so changing it counts as a model change.
   */
  PlayerEmptyParentsModelBuilder canEdit(boolean canEdit);

  PlayerEmptyParentsModelBuilder callback(PlayerInformationCallback callback);

  PlayerEmptyParentsModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
