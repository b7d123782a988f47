/*
 * Turns the player list into a multi-select list. A tap toggles the player in a set of selected
 * players instead of opening a screen, and each bind shows whether the row's player is in that
 * set. Toggling reports the selected and total counts to the listener; the bulk select and
 * deselect methods do not. The signed-in user is left out when the list is filled from a response.
 */
package com.calsator.android.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calsator.android.core.adapter.viewholder.PlayerSelectionViewHolder;
import com.calsator.android.data.UserCache;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.response.PlayersResponse;

import java.util.HashSet;
import java.util.Set;

public class PlayerSelectionAdapter extends PlayerAdapter {

    private final OnPlayerSelectionChangeListener allPlayerSelectedListener;

    /**
     * A HashSet, so membership relies on Player's equals and hashCode; two equal players count as
     * one selection.
     */
    private final Set<Player> selectedPlayers;

    public PlayerSelectionAdapter(OnPlayerSelectionChangeListener allPlayerSelectedListener) {
        this.allPlayerSelectedListener = allPlayerSelectedListener;

        selectedPlayers = new HashSet<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerSelectionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Holders of any other type are left unbound.
        if (vh instanceof PlayerSelectionViewHolder) {
            Player player = players.get(position);
            ((PlayerSelectionViewHolder) vh).bind(player, selectedPlayers.contains(player), this);
        }
    }

    @Override
    public void onPlayerClicked(Context context, Player player, int position) {
        togglePlayerSelection(player, position);
    }

    @Override
    public void clear() {
        super.clear();
        // The selection is dropped along with the rows, so ids of players no longer shown are not
        // returned.
        selectedPlayers.clear();
    }

    public int getSelectedCount() {
        return selectedPlayers.size();
    }

    private void togglePlayerSelection(Player player, int position) {
        if (selectedPlayers.contains(player)) {
            deselectPlayer(player, position);
        } else {
            selectPlayer(player, position);
        }
        allPlayerSelectedListener.onPlayerSelectionChanged(selectedPlayers.size(), players.size());
    }

    /**
     * Each row is notified separately, and the selection listener is not called, so the caller
     * updates any count display itself.
     */
    public void selectAllPlayers() {
        for (int i = 0; i < players.size(); ++i) {
            Player player = players.get(i);
            selectPlayer(player, i);
        }
    }

    public void deselectAllPlayers() {
        for (int i = 0; i < players.size(); ++i) {
            Player player = players.get(i);
            deselectPlayer(player, i);
        }
    }

    private void selectPlayer(Player player, int position) {
        selectedPlayers.add(player);
        notifyItemChanged(position);
    }

    private void deselectPlayer(Player player, int position) {
        selectedPlayers.remove(player);
        notifyItemChanged(position);
    }

    /**
     * The ids come out in the set's iteration order, not in list order.
     */
    public int[] getSelectedPlayerIds() {
        int[] selectedIds = new int[selectedPlayers.size()];
        int index = 0;
        for (Player player : selectedPlayers) {
            selectedIds[index] = player.getProfileId();
            index++;
        }
        return selectedIds;
    }

    public void populate(PlayersResponse playersResponse) {
        int previousSize = players.size();
        for (Player item : playersResponse.getItems()) {
            // Players whose profile id equals the current user's id are skipped, so the total
            // passed to the listener excludes the user. A user must be present in the cache.
            if (item.getProfileId() != UserCache.getUser().getId()) {
                players.add(item);
            }
        }
        // Only the appended range is reported, after any rows already present.
        notifyItemRangeInserted(previousSize, players.size() - previousSize);
    }

    public interface OnPlayerSelectionChangeListener {

        void onPlayerSelectionChanged(int selectedCount, int totalCount);
    }
}
