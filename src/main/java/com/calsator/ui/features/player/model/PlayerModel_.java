/*
 * Concrete list-item model for one player row. Each setter calls onMutation, stores its value and
 * returns this so the caller can chain. The stored player and the two callbacks feed equals and
 * hashCode, which the list diffing uses to decide whether a row changed, and reset clears them.
 * addTo records the model with a controller, and handlePreBind and handlePostBind then check that
 * no setter ran after that point. The row uses R.layout.item_player_action unless layout() picks
 * another, and each holder starts empty.
 */
package com.calsator.ui.features.player.model;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.R;
import com.calsator.domain.models.players.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint({"NonConstantResourceId"})
public class PlayerModel_ extends PlayerModel implements GeneratedModel<PlayerModel.Holder>, PlayerModelBuilder {
    private OnModelBoundListener<PlayerModel_, PlayerModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PlayerModel_, PlayerModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PlayerModel_, PlayerModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PlayerModel_, PlayerModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    public PlayerModel_ player(Player player) {
        // onMutation runs before the write, so the base class can refuse the change before the
        // player is replaced if the model is already added to a controller. The other setters
        // below keep the same order.
        onMutation();
        this.player = player;
        return this;
    }

    public Player player() {
        return this.player;
    }

    public PlayerModel_ onClick(Function1<? super Player, Unit> playerAction) {
        onMutation();
        this.onClick = playerAction;
        return this;
    }

    public Function1<? super Player, Unit> onClick() {
        return this.onClick;
    }

    public PlayerModel_ onActionClick(Function1<? super Player, Unit> playerAction) {
        onMutation();
        this.onActionClick = playerAction;
        return this;
    }

    public Function1<? super Player, Unit> onActionClick() {
        return this.onActionClick;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlayerModel.Holder holder, int position) {
        // Compares the model's current state with the state recorded when it was added. The
        // position is passed so that a failure names the row being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlayerModel_ onBind(OnModelBoundListener<PlayerModel_, PlayerModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayerModel_ onUnbind(OnModelUnboundListener<PlayerModel_, PlayerModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayerModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerModel_, PlayerModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayerModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PlayerModel_, PlayerModel.Holder> listener) {
        onMutation();
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlayerModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, PlayerModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PlayerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // Each id overload only delegates and returns this, so chaining keeps the PlayerModel_ type.
    // The id is what the list diff uses to match old rows to new ones.
    @Override
    public PlayerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlayerModel_ id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public PlayerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlayerModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlayerModel_ id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public PlayerModel_ id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Runs after the base add. addWithDebugValidation records the state that handlePreBind and
        // handlePostBind later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PlayerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PlayerModel_ show(boolean visible) {
        super.show(visible);
        return this;
    }

    @Override
    public PlayerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PlayerModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PlayerModel_ reset() {
        // Clears the three fields that equals, hashCode and toString read, then lets the base
        // class reset its own state.
        this.player = null;
        this.onClick = null;
        this.onActionClick = null;
        super.reset();
        return this;
    }

    @Override
    public void handlePostBind(PlayerModel.Holder holder, int position) {
        // Runs after binding. A setter called from inside the bind changes the recorded state, and
        // the change is reported here with the row's position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(PlayerModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Used only when layout() was not given a resource.
        return R.layout.item_player_action;
    }

    @Override
    public String toString() {
        // Only player is printed, followed by the base model's description. The two callbacks are
        // left out.
        return "PlayerModel_{player=" + this.player + "}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once, before any field is compared.
        if (this == obj) {
            return true;
        }
        // super.equals covers the base model state first. Then player and both callbacks must
        // match, with two nulls counting as equal. A callback replaced by a new instance that is
        // not equal makes the model differ, so its row is bound again.
        if ((obj instanceof PlayerModel_) && super.equals(obj)) {
            PlayerModel_ model = (PlayerModel_) obj;
            Player player = this.player;
            if (player == null ? model.player != null : !player.equals(model.player)) {
                return false;
            }
            Function1<? super Player, Unit> playerAction = this.onClick;
            if (playerAction == null ? model.onClick != null : !playerAction.equals(model.onClick)) {
                return false;
            }
            Function1<? super Player, Unit> playerAction2 = this.onActionClick;
            Function1<? super Player, Unit> playerAction3 = model.onActionClick;
            // From here the result is final: a non-null onActionClick decides by its equals, both
            // null gives true, and exactly one null falls through to false.
            if (playerAction2 != null) {
                return playerAction2.equals(playerAction3);
            }
            if (playerAction3 == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The four zero terms keep fixed slots in the hash chain. With super.hashCode() = h and
        // all three fields null, the result is h·31^7, wrapping on int overflow like any Java
        // hash.
        int hashCode = ((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
        Player player = this.player;
        int hashCode2 = (hashCode + (player != null ? player.hashCode() : 0)) * 31;
        Function1<? super Player, Unit> playerAction = this.onClick;
        int hashCode3 = (hashCode2 + (playerAction != null ? playerAction.hashCode() : 0)) * 31;
        Function1<? super Player, Unit> playerAction2 = this.onActionClick;
        return hashCode3 + (playerAction2 != null ? playerAction2.hashCode() : 0);
    }

    @Override
    protected PlayerModel.Holder createNewHolder(ViewParent viewParent) {
        // viewParent is not used; each call returns a new, empty Holder.
        return new PlayerModel.Holder();
    }
}
