/*
 * Defines a settings-row list model that a controller can add and diff. It fixes the row layout,
 * makes holders and adds chainable setters, each of which calls onMutation before it writes. Some
 * fields are set directly and the rest go through superclass setters. Binding runs a check before
 * the bind, the bound listener after it, then the same check again. The check catches any state
 * that changed after the model was added. Unbind and the visibility events pass through to four
 * optional listeners. equals and hashCode compare every property value but only whether each
 * listener is set, so the controller can tell whether a row must be rebound.
 */
package com.calsator.android.common.epoxymodels;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.calsator.android.R;

@SuppressLint("NonConstantResourceId")
public class SettingsEntryModel_ extends SettingsEntryModel
        implements GeneratedModel<SettingsEntryModel.Holder>, SettingsEntryModelBuilder {
    /**
     * These four callbacks stay null until set through onBind, onUnbind, onVisibilityStateChanged
     * or onVisibilityChanged. reset nulls them again. equals and hashCode look only at whether
     * each one is null, never at which object it is.
     */
    private OnModelBoundListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected int getDefaultLayout() {
        // This layout is used when no other layout has been set through layout(int).
        return R.layout.item_settings_entry;
    }

    @Override
    protected SettingsEntryModel.Holder createNewHolder(ViewParent parent) {
        // The parent is not used. Each call returns a fresh, empty holder for the library to
        // attach to a new view.
        return new SettingsEntryModel.Holder();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // super.addTo registers the model first. addWithDebugValidation then records its state,
        // which the pre-bind and post-bind checks compare against later.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public SettingsEntryModel_ title(String title) {
        // onMutation runs before the field changes, so a change to a model that has already been
        // added is reported before it takes effect. Every setter below keeps this order.
        onMutation();
        // title, actionListener and action are stored directly in fields. The other properties go
        // through the superclass setters, and their getters read them back through the superclass.
        this.title = title;
        return this;
    }

    public String title() {
        return title;
    }

    @Override
    public SettingsEntryModel_ iconRes(int iconRes) {
        onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    public int iconRes() {
        return super.getIconRes();
    }

    @Override
    public SettingsEntryModel_ iconTint(int iconTint) {
        onMutation();
        super.setIconTint(iconTint);
        return this;
    }

    public int iconTint() {
        return super.getIconTint();
    }

    @Override
    public SettingsEntryModel_ position(SettingsEntryModel.Position position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    public SettingsEntryModel.Position position() {
        return super.getPosition();
    }

    @Override
    public SettingsEntryModel_ showChevron(boolean showChevron) {
        onMutation();
        super.setShowChevron(showChevron);
        return this;
    }

    public boolean showChevron() {
        return super.getShowChevron();
    }

    @Override
    public SettingsEntryModel_ additionalData(Object additionalData) {
        onMutation();
        super.setAdditionalData(additionalData);
        return this;
    }

    public Object additionalData() {
        return super.getAdditionalData();
    }

    @Override
    public SettingsEntryModel_ showBadge(boolean showBadge) {
        onMutation();
        super.setShowBadge(showBadge);
        return this;
    }

    public boolean showBadge() {
        return super.getShowBadge();
    }

    @Override
    public SettingsEntryModel_ actionListener(SettingsActionListener actionListener) {
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public SettingsActionListener actionListener() {
        return actionListener;
    }

    @Override
    public SettingsEntryModel_ action(SettingsActionListener.SettingsAction action) {
        onMutation();
        this.action = action;
        return this;
    }

    public SettingsActionListener.SettingsAction action() {
        return action;
    }

    @Override
    public SettingsEntryModel_ onBind(OnModelBoundListener<SettingsEntryModel_, SettingsEntryModel.Holder> boundListener) {
        // Setting a listener also counts as a mutation. Whether it is set is part of equals and
        // hashCode, so it affects diffing just like a property value.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = boundListener;
        return this;
    }

    @Override
    public SettingsEntryModel_ onUnbind(OnModelUnboundListener<SettingsEntryModel_, SettingsEntryModel.Holder> unboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = unboundListener;
        return this;
    }

    @Override
    public SettingsEntryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> visibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    @Override
    public SettingsEntryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SettingsEntryModel_, SettingsEntryModel.Holder> visibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eci, final SettingsEntryModel.Holder holder, final int position) {
        // Runs before the row is bound. It fails if the model changed between addTo and binding,
        // for example if a setter was called after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final SettingsEntryModel.Holder holder, final int position) {
        // The bound listener runs before the post-bind check. That way, if the listener itself
        // changes the model, the check reports the change with the "during the bind call" message.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(SettingsEntryModel.Holder holder) {
        // The superclass unbind runs first, and only then is the optional unbound listener told
        // about the holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SettingsEntryModel.Holder holder) {
        // Here the order is the reverse of unbind: the listener is notified first and the
        // superclass handler second. The same holds in onVisibilityChanged.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SettingsEntryModel.Holder holder) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public SettingsEntryModel_ id(long id) {
        // The id, show, hide, layout and spanSizeOverride overloads only delegate to the
        // superclass. They narrow the return type so a chain can go on with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public SettingsEntryModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SettingsEntryModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SettingsEntryModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingsEntryModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SettingsEntryModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SettingsEntryModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SettingsEntryModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SettingsEntryModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SettingsEntryModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SettingsEntryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SettingsEntryModel_ reset() {
        // Returns every property to its default value (null, 0, false or MIDDLE) and clears all four
        // callbacks. Only after that does super.reset() run.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        title = null;
        super.setIconRes(0);
        super.setIconTint(0);
        super.setPosition(SettingsEntryModel.Position.MIDDLE);
        super.setShowChevron(false);
        super.setAdditionalData(null);
        super.setShowBadge(false);
        actionListener = null;
        action = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Identity, then type, then the superclass fields are checked before any field of this
        // class. A model of a different class is never equal, even if it has the same values.
        if (this == o) return true;
        if (!(o instanceof SettingsEntryModel_)) return false;
        if (!super.equals(o)) return false;
        SettingsEntryModel_ that = (SettingsEntryModel_) o;
        // Only presence is compared. Two models with different bound listeners, both set, count as
        // equal here. A model with a listener and one without do not.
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
        // This null-safe comparison treats two null titles as equal and a null title against any
        // non-null one as different. The same pattern covers position, additionalData,
        // actionListener and action.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (getIconRes() != that.getIconRes()) {
            return false;
        }
        if (getIconTint() != that.getIconTint()) {
            return false;
        }
        if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
            return false;
        }
        if (getShowChevron() != that.getShowChevron()) {
            return false;
        }
        if (getAdditionalData() != null ? !getAdditionalData().equals(that.getAdditionalData()) : that.getAdditionalData() != null) {
            return false;
        }
        if (getShowBadge() != that.getShowBadge()) {
            return false;
        }
        // actionListener is compared with equals, unlike the four lifecycle listeners, so two
        // different listener objects make the models unequal unless their own equals says
        // otherwise.
        if (actionListener != null ? !actionListener.equals(that.actionListener) : that.actionListener != null) {
            return false;
        }
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, which matches the presence-only test in
        // equals. Example: with a superclass hash h, this line gives 31h + 1 when a bound listener
        // is set and 31h when none is. Overflow wraps silently in int arithmetic.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // iconRes and iconTint are added as raw ints, and the booleans as 1 or 0. Every field that
        // equals compares is folded in here, in the same order.
        result = 31 * result + getIconRes();
        result = 31 * result + getIconTint();
        result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
        result = 31 * result + (getShowChevron() ? 1 : 0);
        result = 31 * result + (getAdditionalData() != null ? getAdditionalData().hashCode() : 0);
        result = 31 * result + (getShowBadge() ? 1 : 0);
        result = 31 * result + (actionListener != null ? actionListener.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // None of the four lifecycle listeners appear in the output. The superclass text is
        // appended after the closing brace.
        return "SettingsEntryModel_{" +
                "title=" + title +
                ", iconRes=" + getIconRes() +
                ", iconTint=" + getIconTint() +
                ", position=" + getPosition() +
                ", showChevron=" + getShowChevron() +
                ", additionalData=" + getAdditionalData() +
                ", showBadge=" + getShowBadge() +
                ", actionListener=" + actionListener +
                ", action=" + action +
                "}" + super.toString();
    }
}
