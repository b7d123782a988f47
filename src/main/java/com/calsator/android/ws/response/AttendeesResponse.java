package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Player;

/**
 * AttendeesResponse
 *
 */
public class AttendeesResponse extends ArrayResponse<Player> {
}
