/*
 * Shows players under section headers by flattening each section into one header wrapper followed
 * by one wrapper per player. View type 1 selects the header layout and every other type the
 * player-action layout; the holder binds both kinds with the two click listeners. A cached
 * response is kept to decide whether a fresh response needs a rebuild. Editing a single player in
 * place sets a flag that makes the next comparison report a rebind.
 */
package com.calsator.android.core.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.cyrillrx.adapter.section.Section;
import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.core.adapter.section.Sections;
import com.calsator.android.core.adapter.viewholder.SectionPlayerActionViewHolder;
import com.calsator.android.data.db.TablePlayer;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.PlayerCategory;
import com.calsator.android.ws.response.PlayersSortedResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlayerSectionAdapter extends RecyclerView.Adapter<SectionPlayerActionViewHolder> {

    private final DataClickListener<Player> onDataClickListener;
    private final DataClickListener<Player> playerActionListener;

    /**
     * The last known response, read from the local table or set through updateCache, and compared
     * against each new response.
     */
    private PlayersSortedResponse cachedData;
    private final List<ItemWrapper<Player>> wrappers;

    /**
     * Set when updatePlayer edits a row in place, since the cache then no longer matches what is
     * shown. populate clears it.
     */
    private boolean shouldRebind = false;

    public PlayerSectionAdapter(DataClickListener<Player> onDataClickListener, DataClickListener<Player> playerActionListener) {
        this.onDataClickListener = onDataClickListener;
        this.playerActionListener = playerActionListener;

        wrappers = new ArrayList<>();
    }

    @Override
    public SectionPlayerActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the section header
        int resId = viewType == 1
                ? R.layout.item_section_header_v2
                : R.layout.item_player_action;

        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new SectionPlayerActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionPlayerActionViewHolder holder, int position) {
        holder.bind(wrappers.get(position), onDataClickListener, playerActionListener);
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper decides the type, and onCreateViewHolder treats 1 as a header.
        return wrappers.get(position).getItemType();
    }

    public void initWithCache(Activity activity, int teamId) {
        cachedData = TablePlayer.readOne(activity, teamId);
        if (cachedData == null) {
            return;
        }

        clear();
        populate(Sections.buildPlayerSections(cachedData, ""));
    }

    public void populate(Collection<Section<Player>> dataSet) {
        // A fresh population reflects the data just given, so any pending rebind from an edited
        // player is dropped.
        shouldRebind = false;
        int positionStart = wrappers.size();

        for (Section<Player> section : dataSet) {
            String sectionTitle = section.getTitle();
            // Example: section A with 2 players and section B with 1 give five wrappers: A's
            // header, two players, B's header, one player.
            wrappers.add(new ItemWrapper<Player>(sectionTitle));

            for (Player datum : section.getItems()) {
                wrappers.add(new ItemWrapper<>(sectionTitle, datum));
            }
        }

        // New rows are appended after existing ones, so callers clear first when they mean to
        // replace the list.
        notifyItemRangeInserted(positionStart, wrappers.size() - positionStart);
    }

    public void clear() {
        wrappers.clear();
        // Every position is gone, so a full data set change is reported.
        notifyDataSetChanged();
    }

    public PlayersSortedResponse getCachedData() {
        return cachedData;
    }

    public void updateCache(PlayersSortedResponse cachedData) {
        this.cachedData = cachedData;
    }

    /**
     * Besides counts and players, each category's slug name must match at the same index. A
     * renamed or reordered category therefore forces a rebuild even when the players are
     * identical.
     */
    public boolean shouldRebind(PlayersSortedResponse response) {

        if (cachedData == null || shouldRebind) {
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

            if (cachedCategory.getCount() != responseCategory.getCount()
                    || !cachedCategory.getSlugname().equals(responseCategory.getSlugname())) {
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

    public void updatePlayer(Player response) {
        // Matches by profile id rather than equals and stops at the first match, so only one row
        // is replaced. Wrappers without data are skipped. When no row matches, nothing changes and
        // the flag keeps its value.
        for (int i = 0; i < wrappers.size(); i++) {
            ItemWrapper<Player> wrapper = wrappers.get(i);
            if (wrapper.hasData() &&
                    wrapper.getData().getProfileId() == response.getProfileId()) {

                wrapper.setData(response);
                notifyItemChanged(i);
                shouldRebind = true;
                break;
            }
        }
    }
}
