/*
 * Renders one read-only player row: the avatar from the player's profile, the full name, and the
 * tactic position as a subtitle when there is one. bind() replaces the row's click listener on
 * each call, so a tap reports this player and its current adapter position.
 */
package com.calsator.android.core.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.core.adapter.OnPlayerClickListener;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.data.ws.model.Player;

public class PlayerViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ivAvatar;
    private final TextView tvTitle;
    private final TextView tvSubtitle;

    public PlayerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false));

        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
    }

    public void bind(final Player player, final OnPlayerClickListener clickListener) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row is bound, so it
                // follows later moves in the adapter.
                clickListener.onPlayerClicked(view.getContext(), player, getAdapterPosition());
            }
        });

        ImagesKt.displayAvatarImage(ivAvatar, player.getProfile(), null);

        tvTitle.setText(player.getProfile().getFullName());

        String position = player.getTacticPosition();
        // The subtitle is hidden for a null or empty position and shown otherwise, since a
        // recycled row may still be GONE from an earlier player.
        if (TextUtils.isEmpty(position)) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(position);
        }
    }
}
