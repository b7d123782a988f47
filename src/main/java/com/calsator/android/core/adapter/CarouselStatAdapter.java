/*
 * Binds a list of players to inflated item views, each showing a circled avatar with the player's
 * status, the profile's first name and a stat icon. populate replaces the whole list and then asks
 * for a full redraw.
 */
package com.calsator.android.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarouselStatAdapter extends RecyclerView.Adapter<CarouselStatAdapter.ViewHolder> {

    private final List<Player> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_carousel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each player is expected to carry a profile, since its first name is read without a
        // check.
        final Player player = items.get(position);
        final Profile profile = player.getProfile();

        // Set the image
        ImagesKt.displayCircleImageFromPlayer(holder.ivAvatar, player);
        // Display the status
        holder.ivAvatar.displayPlayer(player);

        holder.tvTitle.setText(profile.getFirstName());

        ImagesKt.displayStatIcon(holder.ivStat, player.getStat());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces rather than appends, so calling it twice with the same array leaves one copy of
     * each player. Since every position may have changed, the whole data set is reported as
     * changed.
     */
    public void populate(Player[] items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    /**
     * Holds the three child views, looked up once per inflated item rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircledImageView ivAvatar;
        private final ImageView ivStat;
        private final TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivStat = view.findViewById(R.id.iv_stat);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
