package com.calsator.android.data.ws.response;

import com.calsator.android.data.ws.model.Team;

/**
 * This just needs to extend {@link ArrayResponse}
 */
public class TeamsResponse extends ArrayResponse<Team> {
}
