/*
 * Shows one child profile with an avatar, a name and a checkbox, and forwards taps on either the
 * row or the checkbox to the same listener with the row's current adapter position. The checked
 * state comes only from the isSelected argument of bind.
 */
package com.calsator.android.onboarding.team;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.core.adapter.OnProfileClickListener;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.data.ws.model.Profile;

class ChildrenSelectionViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final CheckBox checkBox;

    public ChildrenSelectionViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children, parent, false));

        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvName = itemView.findViewById(R.id.tv_name);
        checkBox = itemView.findViewById(android.support.v7.appcompat.R.id.checkbox);
    }

    /**
     * The listeners are set again on every bind so they capture the profile now shown;
     * getAdapterPosition is read at click time, so it reflects any moves since binding.
     */
    public void bind(final Profile profile, boolean isSelected, final OnProfileClickListener profileClickListener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileClickListener.onProfileClicked(profile, getAdapterPosition());
            }
        });

        ImagesKt.displayAvatarImage(ivAvatar, profile, null);
        tvName.setText(profile.getFullName());
        checkBox.setChecked(isSelected);
        // The checkbox toggles its own check mark on click; this listener lets the owner update
        // its selection and rebind the row.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileClickListener.onProfileClicked(profile, getAdapterPosition());
            }
        });
    }
}
