/*
 * Declares the chainable setters used to configure a PlayerInformationFieldModel item, each
 * returning the builder so calls can follow one another. These cover the field's title, value and
 * error presentation, flags for editing, phone and choice fields, an input type, a callback, ids,
 * layout, span size and four lifecycle listeners. The listener types are bound to
 * PlayerInformationFieldModel_ and its PlayerInformationHolder, so a callback receives the
 * concrete generated model and holder.
 */
package com.calsator.android.player.information.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface PlayerInformationFieldModelBuilder {
    PlayerInformationFieldModelBuilder callback(PlayerInformationFieldModel.Callback callback);

    PlayerInformationFieldModelBuilder canEdit(boolean z);

    /**
     * Unlike the int colour on the error model, errorColor and errorDrawable take Integer, so
     * callers may pass null.
     */
    PlayerInformationFieldModelBuilder errorColor(Integer num);

    PlayerInformationFieldModelBuilder errorDrawable(Integer num);

    PlayerInformationFieldModelBuilder errorString(String str);

    PlayerInformationFieldModelBuilder id(long j);

    PlayerInformationFieldModelBuilder id(long j, long j2);

    PlayerInformationFieldModelBuilder id(CharSequence charSequence);

    PlayerInformationFieldModelBuilder id(CharSequence charSequence, long j);

    PlayerInformationFieldModelBuilder id(CharSequence charSequence, CharSequence... charSequenceArr);

    PlayerInformationFieldModelBuilder id(Number... numberArr);

    /**
     * A plain int, so any value the field's input handling accepts can be passed.
     */
    PlayerInformationFieldModelBuilder inputType(int i);

    PlayerInformationFieldModelBuilder isChoiceField(boolean z);

    PlayerInformationFieldModelBuilder isEdition(boolean z);

    PlayerInformationFieldModelBuilder isPhone(boolean z);

    PlayerInformationFieldModelBuilder layout(int i);

    PlayerInformationFieldModelBuilder onBind(OnModelBoundListener<PlayerInformationFieldModel_, PlayerInformationFieldModel.PlayerInformationHolder> listener);

    PlayerInformationFieldModelBuilder onUnbind(OnModelUnboundListener<PlayerInformationFieldModel_, PlayerInformationFieldModel.PlayerInformationHolder> listener);

    PlayerInformationFieldModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlayerInformationFieldModel_, PlayerInformationFieldModel.PlayerInformationHolder> listener);

    PlayerInformationFieldModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerInformationFieldModel_, PlayerInformationFieldModel.PlayerInformationHolder> listener);

    /**
     * Takes Epoxy's SpanSizeOverrideCallback, which controls how many grid columns this item
     * spans.
     */
    PlayerInformationFieldModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    PlayerInformationFieldModelBuilder title(String str);

    PlayerInformationFieldModelBuilder value(String str);
}
