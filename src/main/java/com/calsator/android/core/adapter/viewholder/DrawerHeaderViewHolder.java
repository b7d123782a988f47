/*
 * Inflates the drawer header row and fills it from the team held in UserCache. The constructor
 * finds the icon and name views once and applies the given typeface to the name. bind() reads the
 * cached team on each call, and sends icon clicks to the hosting context when that context is
 * itself a click listener.
 */
package com.calsator.android.core.adapter.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.logger.Logger;
import com.calsator.android.R;
import com.calsator.android.data.UserCache;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.ws.model.Team;

public class DrawerHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = DrawerHeaderViewHolder.class.getSimpleName();

    private final ImageView ivTeam;
    private final TextView tvTeam;

    public DrawerHeaderViewHolder(ViewGroup parent, Typeface font) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_header, parent, false));

        ivTeam = itemView.findViewById(R.id.iv_team);
        tvTeam = itemView.findViewById(R.id.tv_team);
        tvTeam.setTypeface(font);

    }

    public void bind() {

        Context context = itemView.getContext();
        // The listener is attached before the team check, so the icon stays clickable even when no
        // team is cached.
        if (context instanceof View.OnClickListener) {
            ivTeam.setOnClickListener((View.OnClickListener) context);
        }

        final Team team = UserCache.getTeam();
        // With no cached team the method returns early and leaves both views as they were.
        if (team == null) {
            Logger.warning(TAG, "bindHeader() - team is null");
            return;
        }

        ImagesKt.displayTeamIcon(ivTeam, team);
        tvTeam.setText(team.getFullName());
    }
}
