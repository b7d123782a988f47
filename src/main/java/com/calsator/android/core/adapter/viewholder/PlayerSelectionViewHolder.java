/*
 * Renders one player row with an avatar, full name, optional tactic position and a checkbox that
 * shows whether the player is selected. Each bind() call replaces both click listeners, so a tap
 * on the row and a tap on the checkbox report the same player and current adapter position to the
 * OnPlayerClickListener. The caller decides what happens to the selection.
 */
package com.calsator.android.core.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.core.adapter.OnPlayerClickListener;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.data.ws.model.Player;

public class PlayerSelectionViewHolder extends RecyclerView.ViewHolder {

    private final CircledImageView ivAvatar;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final CheckBox checkBox;

    public PlayerSelectionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false));

        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        // The checkbox is looked up by the appcompat library's checkbox id, not by an id from this
        // app's resources.
        checkBox = itemView.findViewById(android.support.v7.appcompat.R.id.checkbox);
    }

    public void bind(final Player player, boolean selected, final OnPlayerClickListener clickListener) {


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition() is read at click time, so it reflects moves made after
                // binding; it is RecyclerView.NO_POSITION if the item has been removed.
                clickListener.onPlayerClicked(view.getContext(), player, getAdapterPosition());
            }
        });

        ImagesKt.displayCircleImageFromPlayer(ivAvatar, player);

        ivAvatar.displayPlayer(player);
        tvTitle.setText(player.getProfile().getFullName());

        String position = player.getTacticPosition();
        // A null or empty position hides the subtitle; the else branch shows it again because a
        // recycled row may have been hidden for an earlier player.
        if (TextUtils.isEmpty(position)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(position);
        }

        checkBox.setVisibility(View.VISIBLE);
        // The checked state comes only from the selected argument; a tap toggles the box locally
        // until the next bind.
        checkBox.setChecked(selected);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onPlayerClicked(view.getContext(), player, getAdapterPosition());
            }
        });
    }
}
