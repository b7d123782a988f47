/*
 * Lists opponents as rows with an initials icon and a display name, and hands taps to the listener
 * given at construction. That same listener goes to every holder. Each holder sets the row's click
 * handler again on every bind, so a recycled view reports the opponent it now shows.
 */
package com.calsator.android.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.ws.model.Opponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OpponentAdapter extends RecyclerView.Adapter<OpponentAdapter.ViewHolder> {

    private final DataClickListener<Opponent> listener;

    private final List<Opponent> opponents;

    public OpponentAdapter(DataClickListener<Opponent> listener) {
        this.listener = listener;

        opponents = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(opponents.get(position));
    }

    @Override
    public int getItemCount() {
        return opponents.size();
    }

    /**
     * Appends to any opponents already held. No change is signalled here, so the caller must
     * notify the adapter before the new rows are drawn.
     */
    public void populate(Opponent[] items) {
        Collections.addAll(opponents, items);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final DataClickListener<Opponent> listener;

        final ImageView ivIcon;
        final TextView tvTitle;

        ViewHolder(View itemView, DataClickListener<Opponent> listener) {
            super(itemView);
            this.listener = listener;

            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        void bind(final Opponent opponent) {
            final String displayName = opponent.getDisplayName();

            // The display name supplies both the icon's initials and the title text.
            ImagesKt.displayInitialsIcon(ivIcon, displayName);
            tvTitle.setText(displayName);

            // Set on every bind, replacing the handler left from the opponent the row showed
            // before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDataClick(opponent);
                }
            });
        }
    }
}
