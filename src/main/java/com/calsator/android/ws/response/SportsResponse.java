package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Sport;

/**
 * SportsResponse
 *
 */
class SportsResponse extends ArrayResponse<Sport> {
}
