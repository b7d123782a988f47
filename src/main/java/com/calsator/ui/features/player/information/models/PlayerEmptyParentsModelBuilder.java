package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.f0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.i0_2;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.r_2;
import com.calsator.ui.features.player.information.PlayerInformationCallback;

/**
 * Fluent builder, so every setter returns the builder and calls can be chained.
 */
public interface PlayerEmptyParentsModelBuilder {
  PlayerEmptyParentsModelBuilder id(long id);

  PlayerEmptyParentsModelBuilder id(long id1, long id2);

  PlayerEmptyParentsModelBuilder id(CharSequence key);

  PlayerEmptyParentsModelBuilder id(CharSequence key, long id1);

  /**
   * Several id overloads exist; each one feeds the model's id, so the same row needs the same
   * arguments on every build.
   */
  PlayerEmptyParentsModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerEmptyParentsModelBuilder id(Number... ids);

  PlayerEmptyParentsModelBuilder layout(int layoutRes);

  PlayerEmptyParentsModelBuilder onBind(f0_2<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onUnbind(h0_2<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onVisibilityChanged(i0_2<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  PlayerEmptyParentsModelBuilder onVisibilityStateChanged(j0_2<PlayerEmptyParentsModel_, PlayerEmptyParentsModel.PlayerEmptyParentsHolder> listener);

  /**
   * canEdit and callback take part in equals, so changing them changes model identity.
   */
  PlayerEmptyParentsModelBuilder canEdit(boolean canEdit);

  PlayerEmptyParentsModelBuilder callback(PlayerInformationCallback callback);

  PlayerEmptyParentsModelBuilder spanSizeOverride(r_2.c_2 spanSizeOverride);
}
