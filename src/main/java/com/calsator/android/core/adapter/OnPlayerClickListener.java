/*
 * Callback for a tap on a player row, given the context and the row's adapter position.
 */
package com.calsator.android.core.adapter;

import android.content.Context;

import com.calsator.android.data.ws.model.Player;

public interface OnPlayerClickListener {

    void onPlayerClicked(Context context, Player player, int position);
}
