package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.f0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.i0_2;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.r_2;

/**
 * Fluent builder for the error row; every setter returns the builder for chaining.
 */
public interface PlayerInformationErrorModelBuilder {
  PlayerInformationErrorModelBuilder id(long id);

  PlayerInformationErrorModelBuilder id(long id1, long id2);

  PlayerInformationErrorModelBuilder id(CharSequence key);

  PlayerInformationErrorModelBuilder id(CharSequence key, long id1);

  PlayerInformationErrorModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerInformationErrorModelBuilder id(Number... ids);

  PlayerInformationErrorModelBuilder layout(int layoutRes);

  PlayerInformationErrorModelBuilder onBind(f0_2<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onUnbind(h0_2<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onVisibilityChanged(i0_2<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder onVisibilityStateChanged(j0_2<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener);

  PlayerInformationErrorModelBuilder title(String title);

  /**
   * textErrorColor and errorColor are separate int settings and can be set independently.
   */
  PlayerInformationErrorModelBuilder textErrorColor(int textErrorColor);

  PlayerInformationErrorModelBuilder errorColor(int errorColor);

  PlayerInformationErrorModelBuilder spanSizeOverride(r_2.c_2 spanSizeOverride);
}
