/*
 * Flattens a team's players, grouped by category, into one list and opens a player's detail screen
 * when a row is tapped. Data can first come from a local cache through initWithCache and later
 * from a response. shouldRebind compares that response with the cached copy, so the list is
 * rebuilt only when the categories or players differ. The adapter is its own click listener and
 * passes itself to each holder on bind.
 */
package com.calsator.android.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calsator.android.core.adapter.viewholder.PlayerViewHolder;
import com.calsator.android.data.UserCache;
import com.calsator.android.data.db.TablePlayer;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.PlayerCategory;
import com.calsator.android.ws.response.PlayersSortedResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnPlayerClickListener {

    /**
     * Package-private so the selection subclass can read and fill it.
     */
    final List<Player> players;

    private PlayersSortedResponse cachedData;

    PlayerAdapter() {
        players = new ArrayList<>();
    }

    @Override
    public void onPlayerClicked(Context context, Player player, int position) {
        // The team id comes from the user cache, not from the clicked player.
        NavigationUtils.startPlayerExtendedActivity(context, player, null, UserCache.getTeamId(), false, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlayerViewHolder) holder).bind(players.get(position), this);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * The size is read before clearing so the removal notice covers every row that was shown.
     */
    void clear() {
        int previousSize = getItemCount();
        players.clear();
        notifyItemRangeRemoved(0, previousSize);
    }

    /**
     * With no cached entry the current list is left untouched.
     */
    public void initWithCache(Activity activity, int teamId) {
        cachedData = TablePlayer.readOne(activity, teamId);
        if (cachedData == null) {
            return;
        }

        clear();
        populate(cachedData);
    }

    public void updateCache(PlayersSortedResponse cachedData) {
        this.cachedData = cachedData;
    }

    /**
     * Example: cached categories of 3 and 2 players against a response of 3 and 3 return true at
     * the second category's count. When all counts are equal, players are compared by position
     * with equals, so a change in order also forces a rebind.
     */
    public boolean shouldRebind(PlayersSortedResponse response) {

        if (cachedData == null) {
            return true;
        }

        PlayerCategory[] cachedItems = cachedData.getItems();
        PlayerCategory[] responseItems = response.getItems();

        if (cachedItems.length != responseItems.length) {
            return true;
        }

        for (int i = 0; i < cachedItems.length; ++i) {
            PlayerCategory cachedCategory = cachedItems[i];
            PlayerCategory responseCategory = responseItems[i];

            if (cachedCategory.getCount() != responseCategory.getCount()) {
                return true;
            }

            for (int j = 0; j < cachedCategory.getCount(); ++j) {
                if (!cachedCategory.getPlayers()[j].equals(responseCategory.getPlayers()[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    public void populate(PlayersSortedResponse response) {
        int previousSize = players.size();
        for (PlayerCategory category : response.getItems()) {
            Collections.addAll(players, category.getPlayers());
        }
        // Only the newly appended range is reported. It sits after any existing rows, since
        // nothing is cleared here.
        notifyItemRangeInserted(previousSize, players.size() - previousSize);
    }
}
