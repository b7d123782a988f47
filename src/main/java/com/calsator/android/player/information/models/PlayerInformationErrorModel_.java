/*
 * Builds one Epoxy list item for a player-information error, holding a title and two colour ints
 * on top of PlayerInformationErrorModel. The data setters and listener setters call onMutation
 * before they write, and return the model so calls can be chained. addTo registers the model for
 * Epoxy's debug validation. Binding then checks that the state has not changed since the add, both
 * before binding and after the bound listener runs. The four optional listeners are called from
 * the unbind and visibility callbacks. Equality and hashing cover the superclass state, the three
 * values and only whether each listener is set.
 */
package com.calsator.android.player.information.models;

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

@SuppressLint("NonConstantResourceId")
public class PlayerInformationErrorModel_ extends PlayerInformationErrorModel implements GeneratedModel<PlayerInformationErrorModel.PlayerInformationErrorHolder>, PlayerInformationErrorModelBuilder {
    /**
     * Each listener is optional: null skips its callback, and equals and hashCode only note
     * whether it is null, never which listener it is.
     */
    private OnModelBoundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass adds the model first, and the debug validation then records it, so a
        // later change raises an error in validateStateHasNotChangedSinceAdded or onMutation.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerInformationErrorModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PlayerInformationErrorModel_ playerInformationErrorModel_ = (PlayerInformationErrorModel_) obj;
        // Listeners match on presence alone, so two models that both have a bound listener are
        // equal even if the listeners differ, while a model with one and a model without one are
        // not.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (playerInformationErrorModel_.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (playerInformationErrorModel_.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (playerInformationErrorModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (playerInformationErrorModel_.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe title check: two null titles match, but a null title and an empty title do
        // not.
        if (getTitle() == null ? playerInformationErrorModel_.getTitle() != null : !getTitle().equals(playerInformationErrorModel_.getTitle())) {
            return false;
        }
        if (getTextErrorColor() != playerInformationErrorModel_.getTextErrorColor()) {
            return false;
        }
        return getErrorColor() == playerInformationErrorModel_.getErrorColor();
    }

    @Override
    public int hashCode() {
        // Same terms in the same order as equals, so equal models hash alike. For example, with
        // superclass hash h, no listeners, a null title and both colours 0, the result is h·31^7,
        // with int overflow wrapping silently.
        return (((((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel == null ? 0 : 1)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31) + getTextErrorColor()) * 31) + getErrorColor();
    }

    @Override
    public String toString() {
        // The superclass string is appended after the closing brace, so both sets of state appear
        // on one line.
        return "PlayerInformationErrorModel_{title=" + getTitle() + ", textErrorColor=" + getTextErrorColor() + ", errorColor=" + getErrorColor() + "}" + super.toString();
    }

    @Override
    protected PlayerInformationErrorModel.PlayerInformationErrorHolder createNewHolder(ViewParent viewParent) {
        return new PlayerInformationErrorModel.PlayerInformationErrorHolder();
    }

    @Override
    public PlayerInformationErrorModel_ errorColor(int i) {
        // onMutation runs before the value changes, so a model that was already added fails its
        // check without being altered.
        onMutation();
        super.setErrorColor(i);
        return this;
    }

    @Override
    public void handlePostBind(PlayerInformationErrorModel.PlayerInformationErrorHolder playerInformationErrorHolder, int i) {
        OnModelBoundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            // The bound listener runs before the check below, so a listener that changes the model
            // during bind is reported with this message.
            listener.onModelBound(this, playerInformationErrorHolder, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, PlayerInformationErrorModel.PlayerInformationErrorHolder playerInformationErrorHolder, int i) {
        // Catches changes made between addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public PlayerInformationErrorModel_ hide() {
        // Returns this so a chain keeps the generated type and can go on to the generated setters.
        super.hide();
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ onBind(OnModelBoundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ onUnbind(OnModelUnboundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ reset() {
        // Restores every generated field to its default (null listeners, empty title, zero colors)
        // before the superclass resets its own state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        // The title goes back to an empty string, not null, so a reset model does not equal one
        // whose title is null.
        super.setTitle("");
        super.setTextErrorColor(0);
        super.setErrorColor(0);
        // The superclass reset runs last, after the generated fields are cleared.
        super.reset();
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ textErrorColor(int i) {
        onMutation();
        super.setTextErrorColor(i);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ title(String str) {
        onMutation();
        super.setTitle(str);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(PlayerInformationErrorModel.PlayerInformationErrorHolder playerInformationErrorHolder) {
        // The superclass unbinds the holder first, and the unbound listener sees it only
        // afterwards.
        super.unbind(playerInformationErrorHolder);
        OnModelUnboundListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, playerInformationErrorHolder);
        }
    }

    /**
     * A getter overload of the errorColor(int) setter, reading the superclass value.
     */
    public int errorColor() {
        return super.getErrorColor();
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, PlayerInformationErrorModel.PlayerInformationErrorHolder playerInformationErrorHolder) {
        OnModelVisibilityChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener runs before the superclass handler for the same event.
            listener.onVisibilityChanged(this, playerInformationErrorHolder, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, playerInformationErrorHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, PlayerInformationErrorModel.PlayerInformationErrorHolder playerInformationErrorHolder) {
        OnModelVisibilityStateChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // As with onVisibilityChanged, the listener is called before the superclass.
            listener.onVisibilityStateChanged(this, playerInformationErrorHolder, i);
        }
        super.onVisibilityStateChanged(i, playerInformationErrorHolder);
    }

    @Override
    public PlayerInformationErrorModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    public int textErrorColor() {
        return super.getTextErrorColor();
    }

    public String title() {
        return super.getTitle();
    }

    @Override
    public PlayerInformationErrorModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayerInformationErrorModel_, PlayerInformationErrorModel.PlayerInformationErrorHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The id overloads only forward to the superclass and narrow the return type for chaining, and
     * they do not call onMutation here.
     */
    @Override
    public PlayerInformationErrorModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public PlayerInformationErrorModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy uses this layout unless layout(int) has set another one.
        return R.layout.item_player_information_error;
    }
}
