/*
 * Declares the chained setters for a team-row list model, letting the team, selection callback,
 * lifecycle and visibility listeners, ID, layout and span size be set in one expression.
 * TeamListTeamModel_ implements it and narrows each return type to itself.
 */
package com.calsator.android.team.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.calsator.android.data.ws.model.Team;

public interface TeamListTeamModelBuilder {
    TeamListTeamModelBuilder onBind(OnModelBoundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> value);

    TeamListTeamModelBuilder onUnbind(OnModelUnboundListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> value);

    TeamListTeamModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> value);

    TeamListTeamModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TeamListTeamModel_, TeamListTeamModel.TeamListTeamHolder> value);

    TeamListTeamModelBuilder team(Team team);

    TeamListTeamModelBuilder callback(TeamSelectionCallback teamSelectionCallback);

    /**
     * The id overloads form the model's ID from numbers, strings or a mix, and the implementation
     * hands each one to the matching Epoxy base-class method.
     */
    TeamListTeamModelBuilder id(long id);

    TeamListTeamModelBuilder id(long id, long id2);

    TeamListTeamModelBuilder id(CharSequence key);

    TeamListTeamModelBuilder id(CharSequence str, long id);

    TeamListTeamModelBuilder id(CharSequence key, CharSequence... otherKeys);

    TeamListTeamModelBuilder id(Number... numberArr);

    TeamListTeamModelBuilder layout(int layoutRes);

    TeamListTeamModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
