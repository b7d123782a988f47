/*
 * Player row for the section adapter. The base class's bindData runs first, then this class adds
 * the circled avatar, a presence indicator and the full name.
 */
package com.calsator.android.core.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.section.SectionAdapter;
import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.data.ws.model.Player;

public class SectionPlayerViewHolder extends SectionAdapter.BaseViewHolder<Player> {

    private final CircledImageView ivAvatar;
    private final ImageView ivIndicator;

    /**
     * tvSubtitle and btnMore are looked up here but not bound in this class; being protected, they
     * are open to subclasses.
     */
    protected final TextView tvSubtitle;
    protected final View btnMore;

    protected SectionPlayerViewHolder(View itemView) {
        super(itemView);
        // tvTitle is not declared here, so it belongs to the base view holder; it is assigned
        // before bindData can use it.
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        ivIndicator = itemView.findViewById(R.id.iv_indicator);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        btnMore = itemView.findViewById(R.id.btn_more);
    }

    @Override
    protected void bindData(Player player, DataClickListener<Player> clickListener) {
        super.bindData(player, clickListener);

        ImagesKt.displayCircleImageFromPlayer(ivAvatar, player);
        ivAvatar.displayPlayer(player);
        ImagesKt.bindPresenceIndicator(ivIndicator, player);

        tvTitle.setText(player.getProfile().getFullName());
    }
}
