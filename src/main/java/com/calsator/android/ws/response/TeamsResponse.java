/*
 * Paged list response whose results are teams.
 */
package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Team;

public class TeamsResponse extends ArrayResponse<Team> {

}
