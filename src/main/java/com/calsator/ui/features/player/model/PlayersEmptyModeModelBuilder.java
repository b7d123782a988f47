/*
 * Declares the chainable setters for the player list's empty-state model: ids, layout, one
 * no-argument click callback, lifecycle and visibility listeners, and span size. Each method
 * returns the builder so calls can be chained. PlayersEmptyModeModel_ implements it with itself as
 * the return type.
 */
package com.calsator.ui.features.player.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PlayersEmptyModeModelBuilder {
    PlayersEmptyModeModelBuilder id(long id);

    PlayersEmptyModeModelBuilder id(long id1, long id2);

    PlayersEmptyModeModelBuilder id(CharSequence charSequence);

    PlayersEmptyModeModelBuilder id(CharSequence charSequence, long id);

    PlayersEmptyModeModelBuilder id(CharSequence charSequence, CharSequence... charSequences);

    PlayersEmptyModeModelBuilder id(Number... numbers);

    PlayersEmptyModeModelBuilder layout(int layoutRes);

    PlayersEmptyModeModelBuilder onBind(OnModelBoundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener);

    /**
     * Unlike the player row's callbacks, this one takes no argument, because this model holds no
     * player to pass to it.
     */
    PlayersEmptyModeModelBuilder onClick(Function0<Unit> noArgAction);

    PlayersEmptyModeModelBuilder onUnbind(OnModelUnboundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener);

    PlayersEmptyModeModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener);

    PlayersEmptyModeModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener);

    PlayersEmptyModeModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
