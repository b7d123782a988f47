/*
 * Lets UserCache hand the choice of team to the UI after a teams refresh.
 */
package com.calsator.android.data;

import com.calsator.android.data.ws.model.Team;

public interface UserCacheListener {

    void doSwitchTeam(Team newTeam);

    void doShowTeamsList ();

}
