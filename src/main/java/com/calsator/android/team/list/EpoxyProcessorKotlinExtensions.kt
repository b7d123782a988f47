/*
 * Lets an Epoxy model-building block add a configured team row model.
 */
package com.calsator.android.team.list

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.teamListTeam(modelInitializer: TeamListTeamModelBuilder.() -> Unit) {
    add(TeamListTeamModel_().apply(modelInitializer))
}
