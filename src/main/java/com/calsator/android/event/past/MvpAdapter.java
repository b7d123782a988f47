/*
 * Lists players in a RecyclerView with a check box per row and lets at most one of them be
 * selected. The choice is held as a row position and read back as that player's profile. Checking
 * a row rebinds both it and the previously checked row, so the old box clears.
 */
package com.calsator.android.event.past;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsator.android.R;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Profile;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;

import java.util.ArrayList;
import java.util.List;

public class MvpAdapter extends RecyclerView.Adapter<MvpAdapter.ViewHolder> {
    private final List<Player> players = new ArrayList<>();
    /**
     * Position of the chosen row in players, or -1 when none is chosen.
     */
    private int selectedPlayerIndex = -1;

    MvpAdapter() {}

    /**
     * Ajoute une liste de joueurs à la liste actuellement stockée dans l'objet.
     */
    public void addAll(List<Player> players) {
        // Appends at the end, so an already stored selected position still points at the same
        // player.
        this.players.addAll(players);
    }

    @Override
    public int getItemCount() {
        return this.players.size();
    }

    Profile getSelectedProfile() {
        // -1 means nothing is selected, which gives null instead of indexing the list.
        if (selectedPlayerIndex == -1) return null;
        return players.get(selectedPlayerIndex).getProfile();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.players.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final CircledImageView ivAvatar;
        private final ImageView ivIndicator;
        private final TextView tvTitle, tvSubtitle;
        private final CheckBox checkBox;

        ViewHolder(final View view) {
            super(view);
            this.ivAvatar = view.findViewById(R.id.iv_avatar);
            this.ivIndicator = view.findViewById(R.id.iv_indicator);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.tvSubtitle = view.findViewById(R.id.tv_subtitle);
            this.checkBox = view.findViewById(R.id.checkbox);

            // The selection box is made visible for every row layout that has one.
            if (this.checkBox != null) {
                this.checkBox.setVisibility(View.VISIBLE);
            }
        }

        void bind(Player player) {
            // The old listener is removed first, so setting the recycled box's state does not fire
            // it and change the selection.
            this.checkBox.setOnCheckedChangeListener(null);
            this.checkBox.setChecked(getBindingAdapterPosition() == selectedPlayerIndex);
            this.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Example: row 2 is checked and the user checks row 5. previousIndex becomes
                    // 2, the selection becomes 5, rows 5 and 2 rebind, and row 2 comes back
                    // unchecked since 2 != 5.
                    final int previousIndex = selectedPlayerIndex;
                    selectedPlayerIndex = getBindingAdapterPosition();
                    notifyItemChanged(getBindingAdapterPosition());
                    if (previousIndex != -1) notifyItemChanged(previousIndex);
                } else {
                    // Unchecking the selected row clears the selection entirely.
                    selectedPlayerIndex = -1;
                    notifyItemChanged(getBindingAdapterPosition());
                }
            });
            this.itemView.setOnClickListener(view -> {
                // A tap anywhere on the row toggles the box, which then goes through the listener
                // above.
                this.checkBox.setChecked(!this.checkBox.isChecked());
            });

            ImagesKt.displayCircleImageFromPlayer(this.ivAvatar, player);
            this.ivAvatar.displayPlayer(player);
            ImagesKt.bindPresenceIndicator(this.ivIndicator, player);
            this.tvTitle.setText(player.getProfile().getFullName());
            this.tvSubtitle.setText(player.getTacticPosition());
        }
    }
}
