/*
 * Paged list response typed so that its results array holds Player items.
 */
package com.calsator.android.data.ws.response;

import com.calsator.android.data.ws.model.Player;

public class AttendeesResponse extends ArrayResponse<Player> {
}
