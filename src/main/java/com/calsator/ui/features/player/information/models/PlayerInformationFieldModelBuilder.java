package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.f0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.i0_2;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.r_2;

/**
 * Chained setters for a field row. Each setter in the implementing model marks a mutation, so
 * calls must finish before the model is bound.
 */
public interface PlayerInformationFieldModelBuilder {
  PlayerInformationFieldModelBuilder id(long id);

  PlayerInformationFieldModelBuilder id(long id1, long id2);

  PlayerInformationFieldModelBuilder id(CharSequence key);

  PlayerInformationFieldModelBuilder id(CharSequence key, long id);

  PlayerInformationFieldModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerInformationFieldModelBuilder id(Number... ids);

  PlayerInformationFieldModelBuilder layout(int layoutRes);

  PlayerInformationFieldModelBuilder onBind(f0_2 listener);

  PlayerInformationFieldModelBuilder onUnbind(h0_2 listener);

  PlayerInformationFieldModelBuilder onVisibilityStateChanged(j0_2 listener);

  PlayerInformationFieldModelBuilder onVisibilityChanged(i0_2 listener);

  PlayerInformationFieldModelBuilder spanSizeOverride(r_2.c_2 spanSizeOverride);

  PlayerInformationFieldModelBuilder title(String title);

  PlayerInformationFieldModelBuilder value(String value);

  PlayerInformationFieldModelBuilder isEdition(boolean isEdition);

  PlayerInformationFieldModelBuilder canEdit(boolean canEdit);

  PlayerInformationFieldModelBuilder isChoiceField(boolean isChoiceField);

  /**
   * Reset restores 0.
   */
  PlayerInformationFieldModelBuilder inputType(int inputType);

  PlayerInformationFieldModelBuilder errorString(String errorString);

  /**
   * Null is allowed here and is what reset() restores; equality treats two nulls as equal.
   */
  PlayerInformationFieldModelBuilder errorDrawable(Integer errorDrawable);

  PlayerInformationFieldModelBuilder errorColor(Integer errorColor);

  /**
   * The callback takes part in equals and hashCode, so passing a new instance each build makes the
   * model count as changed.
   */
  PlayerInformationFieldModelBuilder callback(PlayerInformationFieldModel.Callback callback);

  PlayerInformationFieldModelBuilder isPhone(boolean isPhone);

  PlayerInformationFieldModelBuilder isEmail(boolean isEmail);
}
