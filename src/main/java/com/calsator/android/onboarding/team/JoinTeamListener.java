/*
 * Callback through which the role-choice screen asks its host to start the team join.
 */
package com.calsator.android.onboarding.team;

interface JoinTeamListener {

    void launchJoinTeam(boolean asMember, boolean joinTeamAfterSignIn);

}
