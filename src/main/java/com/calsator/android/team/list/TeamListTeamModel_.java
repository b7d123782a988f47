/*
 * Epoxy list model for one team row, pairing the team and selection callback held by
 * TeamListTeamModel with four optional lifecycle and visibility listeners. Each data or listener
 * setter calls onMutation before writing its field and returns this, so calls chain. equals and
 * hashCode cover the team, the callback and whether each listener is set. Epoxy uses them for
 * diffing and for the checks before and after binding that the model was not changed after being
 * added to a controller. Bind, unbind and visibility events go to the matching listener when one
 * is set.
 */
package com.calsator.android.team.list;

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
import com.calsator.android.data.ws.model.Team;

@SuppressLint({"NonConstantResourceId"})
public class TeamListTeamModel_ extends TeamListTeamModel implements GeneratedModel<TeamListTeamModel.TeamListTeamHolder>, TeamListTeamModelBuilder {
    // Optional listeners set through the builder methods; each stays null until set and is cleared
    // again by reset.
    private OnModelBoundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController modelCollector) {
        // super.addTo adds the model to the controller first, and addWithDebugValidation then
        // gives Epoxy the state that later validation calls compare against.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TeamListTeamModel_)) {
            return false;
        }
        // The base-class comparison runs first, so a model that differs in inherited state is
        // unequal before any field here is checked.
        if (!super.equals(o)) {
            return false;
        }
        TeamListTeamModel_ that = (TeamListTeamModel_) o;
        // Listeners are compared only by whether they are set
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Team and callback use their own equals behind a null check, so two nulls match and a
        // single null does not.
        if (this.team != null ? !this.team.equals(that.team) : that.team != null) {
            return false;
        }
        if (this.callback != null ? !this.callback.equals(that.callback) : that.callback != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each listener adds 1 when set and 0 when not, matching equals. Example: with a base hash
        // of 0, only the bind listener set, and team and callback null, result is 31^4 = 923521,
        // result2 is 923521 × 31 = 28629151, and that is returned; larger values wrap on int
        // overflow.
        int result = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        int result2 = (result + (this.team != null ? this.team.hashCode() : 0)) * 31;
        return result2 + (this.callback != null ? this.callback.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Only team and callback are printed, with the base-class details appended after the
        // closing brace.
        return "TeamListTeamModel_{team=" + this.team + ", callback=" + this.callback + "}" + super.toString();
    }

    @Override
    public TeamListTeamModel_ callback(TeamSelectionCallback callback) {
        // onMutation comes before the assignment so Epoxy can check the change before the field is
        // written; the other setters keep the same order.
        onMutation();
        this.callback = callback;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when no other layout is set through layout(int).
        return R.layout.item_team_list_team;
    }

    @Override
    public void handlePostBind(TeamListTeamModel.TeamListTeamHolder object, int position) {
        // The listener runs before the validation, so a listener that changes the model is caught
        // by the check that follows and reported with this position.
        OnModelBoundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelState, TeamListTeamModel.TeamListTeamHolder object, int position) {
        // Runs before binding and fails if the model's state differs from when it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TeamListTeamModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TeamListTeamModel_ onBind(OnModelBoundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected TeamListTeamModel.TeamListTeamHolder createNewHolder(ViewParent parent) {
        // Each call returns a new, empty holder.
        return new TeamListTeamModel.TeamListTeamHolder();
    }

    @Override
    public TeamListTeamModel_ onUnbind(OnModelUnboundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TeamListTeamModel_ reset() {
        // The four listeners and both data fields are cleared before super.reset() resets the
        // inherited state, so the same model can then be reused with fresh setters.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.team = null;
        this.callback = null;
        super.reset();
        return this;
    }

    @Override
    public TeamListTeamModel_ team(Team team) {
        onMutation();
        this.team = team;
        return this;
    }

    @Override
    public TeamListTeamModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TeamListTeamModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TeamListTeamModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TeamListTeamModel.TeamListTeamHolder holder) {
        // Base-class unbinding runs first, and the unbind listener, if any, is then called with
        // this model and the holder.
        super.unbind(holder);
        OnModelUnboundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    // This getter and team() read the fields without calling onMutation.
    public TeamSelectionCallback callback() {
        return this.callback;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TeamListTeamModel.TeamListTeamHolder holder) {
        // The listener hears the event before the base class, with arguments reordered so the
        // model and holder come first.
        OnModelVisibilityChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TeamListTeamModel.TeamListTeamHolder holder) {
        // As with onVisibilityChanged, the listener is called before the base-class handler.
        OnModelVisibilityStateChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public TeamListTeamModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public Team team() {
        return this.team;
    }

    @Override
    public TeamListTeamModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TeamListTeamModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TeamListTeamModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TeamListTeamModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TeamListTeamModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TeamListTeamModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TeamListTeamModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TeamListTeamModel_ id(CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }
}
