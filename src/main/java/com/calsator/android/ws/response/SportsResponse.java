package com.calsator.android.ws.response;

import com.calsator.android.data.ws.model.Sport;
import com.calsator.android.data.ws.response.ArrayResponse;

/**
 * SportsResponse
 *
 */
class SportsResponse extends ArrayResponse<Sport> {
}
