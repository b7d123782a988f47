/*
 * Declares a chainable builder for one player information field item in an Epoxy list. Every
 * method returns the builder type, so setters can be called one after another in a single
 * expression. The calls cover three concerns: the item's identity and layout, Epoxy bind, unbind
 * and visibility listeners, and the field's own text, edit flags, input kind and error styling.
 */
package com.calsator.ui.features.player.information.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public interface PlayerInformationFieldModelBuilder {
  PlayerInformationFieldModelBuilder id(long id);

  PlayerInformationFieldModelBuilder id(long id1, long id2);

  PlayerInformationFieldModelBuilder id(CharSequence key);

  PlayerInformationFieldModelBuilder id(CharSequence key, long id);

  /**
   * One key is required before the varargs, so at least one key is always supplied.
   */
  PlayerInformationFieldModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PlayerInformationFieldModelBuilder id(Number... ids);

  PlayerInformationFieldModelBuilder layout(int layoutRes);

  PlayerInformationFieldModelBuilder onBind(OnModelBoundListener listener);

  PlayerInformationFieldModelBuilder onUnbind(OnModelUnboundListener listener);

  PlayerInformationFieldModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener listener);

  PlayerInformationFieldModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener listener);

  PlayerInformationFieldModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PlayerInformationFieldModelBuilder title(String title);

  PlayerInformationFieldModelBuilder value(String value);

  PlayerInformationFieldModelBuilder isEdition(boolean isEdition);

  PlayerInformationFieldModelBuilder canEdit(boolean canEdit);

  PlayerInformationFieldModelBuilder isChoiceField(boolean isChoiceField);

  PlayerInformationFieldModelBuilder inputType(int inputType);

  PlayerInformationFieldModelBuilder errorString(String errorString);

  /**
   * This and errorColor take a boxed Integer, unlike inputType, so null is an accepted argument
   * here.
   */
  PlayerInformationFieldModelBuilder errorDrawable(Integer errorDrawable);

  PlayerInformationFieldModelBuilder errorColor(Integer errorColor);

  /**
   * The callback type is nested in PlayerInformationFieldModel, tying this builder to that class.
   */
  PlayerInformationFieldModelBuilder callback(PlayerInformationFieldModel.Callback callback);

  PlayerInformationFieldModelBuilder isPhone(boolean isPhone);

  PlayerInformationFieldModelBuilder isEmail(boolean isEmail);
}
