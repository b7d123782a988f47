/*
 * Binds one player row in an event's player list: on top of the base section binding, a long press
 * on the row and a tap on the more button both go to the long-click callback, and the subtitle
 * shows presence text for past events or attendance text otherwise.
 */
package com.calsator.android.core.event.tab.player;

import android.text.TextUtils;
import android.view.View;

import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.core.adapter.viewholder.ExtendedDataClickListener;
import com.calsator.android.core.adapter.viewholder.SectionPlayerViewHolder;
import com.calsator.android.data.ws.model.Player;

public class EventPlayerViewHolder extends SectionPlayerViewHolder {

    private final ExtendedDataClickListener<Player> playerCallback;
    /**
     * Picks the subtitle source in bindData: true shows presence, false shows attendance.
     */
    private final boolean isPast;

    public EventPlayerViewHolder(View itemView, ExtendedDataClickListener<Player> playerCallback, boolean isPast) {
        super(itemView);
        this.playerCallback = playerCallback;
        this.isPast = isPast;
    }

    @Override
    protected void bindData(final Player player, DataClickListener<Player> dataClickListener) {
        super.bindData(player, dataClickListener);

        // Returning true consumes the long press, so no other long-click handling runs.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playerCallback.onDataLongClick(player);
                return true;
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCallback.onDataLongClick(player);
            }
        });

        final String subtitle = isPast ? player.getPresenceLocalized() : player.getAttendanceLocalized();
        // TextUtils.isEmpty treats null and "" alike, so a player with no text collapses the
        // subtitle; VISIBLE is set again because a recycled row may arrive hidden.
        if (TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
    }
}
