/*
 * Lists players as selectable rows with a checkbox each, and reports every check or uncheck to an
 * OnProfileSelectedListener by profile id. The adapter owns one set of selected ids and hands that
 * same instance to every view holder it creates. The holders read the set when binding to restore
 * each checkbox but never write to it. The set changes only through addProfile and removeProfile,
 * so the listener's owner must call those for a selection to hold when a row is rebound.
 */
package com.calsator.android.core.adapter.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.section.SectionAdapter;
import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.cyrillrx.adapter.section.DataClickListener;
import com.calsator.android.R;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.data.ws.model.Player;

import java.util.HashSet;
import java.util.Set;

public class AttendeeAdapter extends SectionAdapter<Player, AttendeeAdapter.ViewHolder> {

    /**
     * Shared by reference with all view holders, so a change here is seen the next time any row is
     * bound.
     */
    private final Set<Integer> selectedProfiles = new HashSet<>();
    private final OnProfileSelectedListener attendeeSelectedListener;

    public AttendeeAdapter(OnProfileSelectedListener attendeeSelectedListener) {
        // No data click listener is passed; selection is reported through attendeeSelectedListener
        // instead.
        super(null);
        this.attendeeSelectedListener = attendeeSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 is the section header
        int layoutId = (viewType == 1) ? R.layout.item_section_header : R.layout.item_player;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ViewHolder(view, selectedProfiles, attendeeSelectedListener);
    }

    /**
     * Returns false when the id was already selected, as Set.add does.
     */
    public boolean addProfile(int profileId) {
        return selectedProfiles.add(profileId);
    }
    /**
     * Returns false when the id was not selected.
     */
    public boolean removeProfile(int profileId) {
        return selectedProfiles.remove(profileId);
    }

    /**
     * Returns the live set rather than a copy, so a caller that modifies it also changes what rows
     * show on their next bind.
     */
    public Set<Integer> getSelectedProfiles() {
        return selectedProfiles;
    }

    //--------------------------------------------------------------------------------
    // ViewHolder
    //--------------------------------------------------------------------------------

    static class ViewHolder extends BaseViewHolder<Player> {

        private final Set<Integer> selectedProfiles;
        private final OnProfileSelectedListener callback;

        private final ImageView ivAvatar;
        private final ImageView ivIndicator;
        private final TextView tvSubtitle;
        private final CheckBox checkBox;

        ViewHolder(
                View view,
                Set<Integer> selectedProfiles,
                OnProfileSelectedListener callback
        ) {
            super(view);

            this.selectedProfiles = selectedProfiles;
            this.callback = callback;

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
            tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            checkBox = (CheckBox) view.findViewById(android.support.v7.appcompat.R.id.checkbox);
            // The lookup can return null for a layout without the checkbox, so it is only made
            // visible when found.
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void bind(ItemWrapper<Player> item, final DataClickListener<Player> clickListener) {
            // Header rows go to bindHeader, so bindData and its unguarded checkbox use only run
            // for player rows.
            if (item.isHeader()) {
                bindHeader(item.getHeader());
            } else {

                final Player player = item.getData();
                bindData(player, clickListener);
            }
        }

        @Override
        protected void bindData(Player player, final DataClickListener<Player> clickListener) {

            // Captured as final so the listeners created below report the id of the player bound
            // now; a recycled holder gets fresh listeners on every bind.
            final int profileId = player.getProfileId();

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkedChanged(profileId, isChecked);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row toggles the checkbox, which fires the change
                    // listener above, so row taps and checkbox taps reach the callback the same
                    // way.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            ImagesKt.displayAvatarImage(ivAvatar, player.getProfile(), null);
            ImagesKt.bindPresenceIndicator(ivIndicator, player);

            tvTitle.setText(player.getProfile().getFullName());
            tvSubtitle.setText(player.getTacticPosition());
            // Restores the checkbox from the shared set; e.g. if id 42 is in the set, that
            // player's row shows checked.
            checkBox.setChecked(selectedProfiles.contains(profileId));
        }

        /**
         * Only the callback is told; the shared set is left unchanged here.
         */
        private void checkedChanged(int profileId, boolean isChecked) {
            if (isChecked) callback.onSelected(profileId);
            else callback.onUnselected(profileId);
        }
    }


    public interface OnProfileSelectedListener {
        void onSelected(int profileId);
        void onUnselected(int profileId);
    }
}
