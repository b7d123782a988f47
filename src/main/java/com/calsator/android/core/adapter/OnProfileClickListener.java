/*
 * Callback for a tap on a profile, given its position in the list.
 */
package com.calsator.android.core.adapter;

import com.calsator.android.data.ws.model.Profile;

public interface OnProfileClickListener {

    void onProfileClicked(Profile profile, int position);
}
