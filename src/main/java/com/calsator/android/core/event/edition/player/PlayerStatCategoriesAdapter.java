/*
 * Flattens the stat bundles of a player-stats response into one list of stats and shows each stat
 * as a labelled setting row. A tap on a row hands that row's Stat to the click listener given at
 * construction.
 */
package com.calsator.android.core.event.edition.player;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.widget.SettingView;
import com.calsator.android.ws.model.Stat;
import com.calsator.android.ws.model.StatBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerStatCategoriesAdapter extends RecyclerView.Adapter<PlayerStatCategoriesAdapter.ViewHolder> {

    private final DataClickListener<Stat> listener;
    /**
     * Flat list kept in bundle order; it only grows, since nothing here removes items.
     */
    private final List<Stat> stats;

    public PlayerStatCategoriesAdapter(DataClickListener<Stat> listener) {

        stats = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wrapper_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Stat stat = stats.get(position);

        holder.settingView.setLabel(stat.getName());

        // The listener is created again on each bind so it captures the stat at this position; a
        // null listener makes taps do nothing.
        holder.settingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDataClick(stat);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    /**
     * A null array adds nothing. Example: bundles holding [a, b], a bundle with null stats, and
     * [c] leave the list as a, b, c.
     */
    public void addAll(StatBundle[] statBundles) {

        if (statBundles == null) {
            return;
        }

        for (StatBundle bundle : statBundles) {
            final Stat[] stats = bundle.getStats();

            // A bundle with no stats is skipped, so later bundles are still added.
            if (stats == null) {
                continue;
            }

            Collections.addAll(this.stats, stats);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final SettingView settingView;

        ViewHolder(View view) {
            super(view);
            settingView = view.findViewById(R.id.view_setting);

        }
    }
}
