/*
 * Completes the coach-message Epoxy model with its layout, holder factory, Instruction setter and
 * four optional lifecycle listeners. Each setter calls onMutation() first, so Epoxy can report
 * changes to a model that was already added to a controller. addTo, together with the pre-bind and
 * post-bind hooks, checks that the state has not changed since the model was added. The stored
 * listeners are invoked from the bind, unbind and visibility callbacks. equals and hashCode decide
 * whether Epoxy redraws the item.
 */
package com.calsator.android.event.other;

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
import com.calsator.android.data.ws.model.Instruction;

public class EventCoachMessageModel_ extends EventCoachMessageModel implements GeneratedModel<EventCoachMessageModel.EventCoachMessageHolder>, EventCoachMessageModelBuilder {
    /**
     * The listener fields are optional, and null means no callback. Only whether each one is set,
     * not which instance it is, counts in equals and hashCode.
     */
    private OnModelBoundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected EventCoachMessageHolder createNewHolder(ViewParent parent) {
        // The parent is not used here. The holder is created empty and gets its views when Epoxy
        // binds it to the inflated layout.
        return new EventCoachMessageHolder();
    }

    @Override
    protected int getDefaultLayout() {
        // Used when no layout(int) override was set on the model.
        return R.layout.view_event_coach_message;
    }

    @Override
    public void addTo(EpoxyController modelList) {
        super.addTo(modelList);
        // Once the model is added, its state is recorded, so the validate calls in the bind hooks
        // can tell whether it changed afterwards.
        addWithDebugValidation(modelList);
    }

    @Override
    public void handlePostBind(final EventCoachMessageHolder object, int position) {
        // The bound listener runs before the check below, so a listener that mutates the model is
        // caught by that validation.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EventCoachMessageHolder object, int position) {
        // Runs before binding, so a change made between addTo and bind fails here with this
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EventCoachMessageModel_ instruction(Instruction instruction) {
        // onMutation() runs before the write, so Epoxy can report a change to a model already
        // added to a controller.
        onMutation();
        this.instruction = instruction;
        return this;
    }

    /**
     * Getter overload with the same name; it does not count as a mutation.
     */
    public Instruction instruction() {
        return instruction;
    }

    @Override
    public EventCoachMessageModel_ onBind(OnModelBoundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> value) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public EventCoachMessageModel_ onUnbind(OnModelUnboundListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EventCoachMessageModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EventCoachMessageModel_ onVisibilityChanged(OnModelVisibilityChangedListener<EventCoachMessageModel_, EventCoachMessageModel.EventCoachMessageHolder> listener) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EventCoachMessageModel.EventCoachMessageHolder holder) {
        // The listener sees the raw visibility values before the base model handles them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EventCoachMessageModel.EventCoachMessageHolder holder) {
        // Same order as above: the listener runs first, then the base handling.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EventCoachMessageModel_ reset() {
        // Clears every field this class adds, so a reused model keeps no listener or instruction.
        // The base class then resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        instruction = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(EventCoachMessageModel.EventCoachMessageHolder holder) {
        // Unlike the bind path, the base unbind runs before the listener is told.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventCoachMessageModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EventCoachMessageModel_ that = (EventCoachMessageModel_) o;
        // Listeners are compared only as null versus non-null. Two models holding different lambda
        // instances are therefore equal, and rebuilding them with fresh lambdas does not force a
        // redraw.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Instruction is compared with its own equals, and two null instructions match.
        if (instruction != null ? !instruction.equals(that.instruction) : that.instruction != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, in step with equals. Example: base hash 7, only the bound
        // listener set, no instruction: 7*31+1=218, then 218*31=6758, 6758*31=209498,
        // 209498*31=6494438, 6494438*31=201327578.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (instruction != null ? instruction.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the instruction is printed; the listener fields are left out, and the base
        // description is appended after it.
        return "EventCoachMessageModel_{" +
                "instruction=" + instruction +
                "}" + super.toString();
    }

    @Override
    public EventCoachMessageModel_ id(long id) {
        // Each of these overrides only delegates to the base and returns this type, so a chain
        // keeps this class's setters available.
        super.id(id);
        return this;
    }

    @Override
    public EventCoachMessageModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EventCoachMessageModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EventCoachMessageModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EventCoachMessageModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EventCoachMessageModel_ id(CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public EventCoachMessageModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EventCoachMessageModel_ show() {
        // show and hide control whether Epoxy displays the model; these overloads only keep the
        // chain on this type.
        super.show();
        return this;
    }

    @Override
    public EventCoachMessageModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EventCoachMessageModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public EventCoachMessageModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
