/*
 * Concrete model for the player list's empty state, holding only a no-argument click callback.
 * Setters call onMutation before writing and return this. equals and hashCode use the base model
 * state plus that callback, and reset clears it. As with the player row, addTo records the model's
 * state so that handlePreBind and handlePostBind can check nothing changed after adding or during
 * bind. The layout defaults to R.layout.item_player_list_empty.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint({"NonConstantResourceId"})
public class PlayersEmptyModeModel_ extends PlayersEmptyModeModel implements GeneratedModel<PlayersEmptyModeModel.Holder>, PlayersEmptyModeModelBuilder {
    private OnModelBoundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    public PlayersEmptyModeModel_ onClick(Function0<Unit> noArgAction) {
        // onMutation runs before the write, so the base class can refuse the change once the model
        // has been added to a controller.
        onMutation();
        this.onClick = noArgAction;
        return this;
    }

    public Function0<Unit> onClick() {
        return this.onClick;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PlayersEmptyModeModel.Holder holder, int position) {
        // Before the row at position is bound, checks the state recorded in addTo against the
        // current state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlayersEmptyModeModel_ onBind(OnModelBoundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ onUnbind(OnModelUnboundListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener) {
        onMutation();
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PlayersEmptyModeModel_, PlayersEmptyModeModel.Holder> listener) {
        onMutation();
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlayersEmptyModeModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, PlayersEmptyModeModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PlayersEmptyModeModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // The id overloads only delegate and return this, which keeps the concrete type for chaining.
    @Override
    public PlayersEmptyModeModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Runs after the base add. addWithDebugValidation records the state that the pre-bind and
        // post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public PlayersEmptyModeModel_ show() {
        super.show();
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ show(boolean visible) {
        super.show(visible);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PlayersEmptyModeModel_ reset() {
        // onClick is the only field this class adds, so it is the only one cleared before the base
        // reset.
        this.onClick = null;
        super.reset();
        return this;
    }

    @Override
    public void handlePostBind(PlayersEmptyModeModel.Holder holder, int position) {
        // Reports, with the row position, any change made to the model while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(PlayersEmptyModeModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Used only when layout() was not given a resource.
        return R.layout.item_player_list_empty;
    }

    @Override
    public String toString() {
        // No fields are printed: the callback is left out and only the base description follows.
        return "PlayersEmptyModeModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PlayersEmptyModeModel_) && super.equals(obj)) {
            PlayersEmptyModeModel_ model = (PlayersEmptyModeModel_) obj;
            Function0<Unit> noArgAction = this.onClick;
            // Two null callbacks are equal; otherwise the callback's own equals decides. A new
            // instance that is not equal therefore marks the model as changed.
            return noArgAction == null ? model.onClick == null : noArgAction.equals(model.onClick);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Function0<Unit> noArgAction = this.onClick;
        // With super.hashCode() = h, the zero slots give h·31^5, and then the callback's hash is
        // added (0 when it is null). Int overflow wraps.
        return (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (noArgAction != null ? noArgAction.hashCode() : 0);
    }

    @Override
    protected PlayersEmptyModeModel.Holder createNewHolder(ViewParent viewParent) {
        // viewParent is ignored; a new, empty Holder is returned each time.
        return new PlayersEmptyModeModel.Holder();
    }
}
