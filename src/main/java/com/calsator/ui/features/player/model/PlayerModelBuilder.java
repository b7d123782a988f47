/*
 * Declares the chainable setters for a player row model: ids, layout, the player shown, two click
 * callbacks that receive that player, lifecycle and visibility listeners, and span size. Every
 * method returns the builder, so a row can be configured in one chained expression. PlayerModel_
 * implements it and narrows each return type to itself.
 */
package com.calsator.ui.features.player.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.domain.models.players.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PlayerModelBuilder {
    PlayerModelBuilder id(long id);

    PlayerModelBuilder id(long id1, long id2);

    PlayerModelBuilder id(CharSequence charSequence);

    PlayerModelBuilder id(CharSequence charSequence, long id);

    PlayerModelBuilder id(CharSequence charSequence, CharSequence... charSequences);

    PlayerModelBuilder id(Number... numbers);

    PlayerModelBuilder layout(int layoutRes);

    /**
     * onActionClick and onClick both take a callback that receives the Player. They are stored in
     * separate fields, and each one is compared on its own when deciding whether two models are
     * equal.
     */
    PlayerModelBuilder onActionClick(Function1<? super Player, Unit> playerAction);

    PlayerModelBuilder onBind(OnModelBoundListener<PlayerModel_, PlayerModel.Holder> listener);

    PlayerModelBuilder onClick(Function1<? super Player, Unit> playerAction);

    PlayerModelBuilder onUnbind(OnModelUnboundListener<PlayerModel_, PlayerModel.Holder> listener);

    PlayerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PlayerModel_, PlayerModel.Holder> listener);

    PlayerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerModel_, PlayerModel.Holder> listener);

    PlayerModelBuilder player(Player player);

    PlayerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
