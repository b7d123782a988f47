/*
 * Lays out one page of event statistics as a table: a header row with the player column title and
 * three column labels, then one row per player line. bind rebuilds the wrapper list from a
 * StatPage, putting the header first and tagging every line with the page's type. getItemViewType
 * returns that type, and onCreateViewHolder turns it into one of three row layouts. Each row shows
 * the player's avatar, first name and three stat cells, where the first two may be drawn as rating
 * bars instead.
 */
package com.calsator.android.core.event.tab.stats;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.cyrillrx.widget.ProgressRating;
import com.calsator.android.R;
import com.calsator.android.data.UserCache;
import com.calsator.android.model.StatLine;
import com.calsator.android.model.StatPage;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.widget.CircledImageView;
import com.calsator.android.ws.model.Label;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.Stat;

import java.util.ArrayList;
import java.util.List;

public class EventStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept apart from the 100–102 page types so the header never shares a layout with stat rows.
     */
    private static final int TYPE_HEADER = 1;

    // Stats page types
    public static final int TYPE_STAT_0 = 100;
    public static final int TYPE_STAT_1 = 101;
    public static final int TYPE_STAT_2 = 102;

    /**
     * Once bind has run, position 0 is the header and positions 1..n follow the page's lines in
     * order.
     */
    private final List<ItemWrapper<StatLine>> wrappers = new ArrayList<>();
    /**
     * Labels of the three stat columns; the header reads indexes 0 to 2, so the array must hold at
     * least three entries, each of which may be null.
     */
    private Label[] columns;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(parent);
            default:
                return new ViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemWrapper<StatLine> wrapper = wrappers.get(position);

        // The casts below assume that the header wrapper and the TYPE_HEADER view type go
        // together, as bind sets them up.
        if (wrapper.isHeader()) {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

            final int playerTitleId = UserCache.isFemaleTeam() ? R.string.title_players_f : R.string.title_players;
            viewHolder.tvTitlePlayers.setText(playerTitleId);
            // A null column label leaves that header cell blank rather than failing.
            viewHolder.tvTitle1.setText(columns[0] != null ? columns[0].getShortName() : "");
            viewHolder.tvTitle2.setText(columns[1] != null ? columns[1].getShortName() : "");
            viewHolder.tvTitle3.setText(columns[2] != null ? columns[2].getShortName() : "");
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final StatLine statLine = wrapper.getData();
            viewHolder.bindData(statLine);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return wrappers.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    public void bind(StatPage page) {
        // Must run before any header is bound, because columns is read there.
        columns = page.getColumns();

        final List<StatLine> lines = page.getLines();
        wrappers.clear();
        // The header wrapper carries only a type and no StatLine.
        wrappers.add(new ItemWrapper<StatLine>(TYPE_HEADER));
        for (StatLine statLine : lines) {
            ItemWrapper<StatLine> statsWrapper = new ItemWrapper<>(statLine);
            // Every line of a page shares one view type, so a whole page uses the same row layout.
            statsWrapper.setItemType(page.getType());
            wrappers.add(statsWrapper);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitlePlayers;
        private final TextView tvTitle1;
        private final TextView tvTitle2;
        private final TextView tvTitle3;

        HeaderViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stat_header, viewGroup, false));
            tvTitlePlayers = (TextView) itemView.findViewById(R.id.tv_title_players);
            tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title_1);
            tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title_2);
            tvTitle3 = (TextView) itemView.findViewById(R.id.tv_title_3);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircledImageView ivAvatar;
        private final ImageView ivIndicator;

        private final TextView tvTitle;
        private final ProgressRating pbGlobalRating;
        private final ProgressRating pbUserRating;

        private final TextView tvStat1;
        private final TextView tvStat2;
        private final TextView tvStat3;

        ViewHolder(ViewGroup viewGroup, int viewType) {
            super(buildView(viewGroup, viewType));
            ivAvatar = (CircledImageView) itemView.findViewById(R.id.iv_avatar);
            ivIndicator = (ImageView) itemView.findViewById(R.id.iv_indicator);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            pbGlobalRating = (ProgressRating) itemView.findViewById(R.id.pb_global_rating);
            pbUserRating = (ProgressRating) itemView.findViewById(R.id.pb_user_rating);
            tvStat1 = (TextView) itemView.findViewById(R.id.tv_stat_1);
            tvStat2 = (TextView) itemView.findViewById(R.id.tv_stat_2);
            tvStat3 = (TextView) itemView.findViewById(R.id.tv_stat_3);
        }

        /**
         * @param line the line to bind.
         */
        private void bindData(StatLine line) {
            // line.getStats must hold at least three slots; slot 0 is read without a null check,
            // while slots 1 and 2 may be null.
            final Player player = line.getPlayer();

            ImagesKt.displayCircleImageFromPlayer(ivAvatar, player);
            ivAvatar.displayPlayer(player);
            tvTitle.setText(player.getProfile().getFirstName());

            final Stat[] stats = line.getStats();

            final Stat globalRating = stats[0];
            // When slot 0 is the global grade it is drawn as a bar, hidden if the line says not to
            // show it; any other stat goes to tvStat1 as text.
            if (StatPageManager.STAT_GLOBAL_RATING.equals(globalRating.getSlug())) {
                if (!line.showGlobalRating()) {
                    pbGlobalRating.setVisibility(View.GONE);
                } else {
                    pbGlobalRating.setVisibility(View.VISIBLE);
                }

                // The rating is set only for int or float values.
                if (globalRating.isInt()) {
                    pbGlobalRating.setRating(globalRating.getIntValue());
                } else if (globalRating.isFloat()) {
                    pbGlobalRating.setRating(globalRating.getFloatValue());
                }
            } else {
                tvStat1.setText(displayValue(globalRating));
            }

            final Stat userRating = stats[1];
            // The user grade becomes a bar only when above zero: a grade of 3 shows the bar with
            // rating 3, while 0 or below hides it.
            if (userRating != null && StatPageManager.STAT_USER_RATING.equals(userRating.getSlug())) {
                final int rating = userRating.getIntValue();
                if (rating > 0) {
                    pbUserRating.setVisibility(View.VISIBLE);
                    pbUserRating.setRating(rating);
                } else {
                    pbUserRating.setVisibility(View.GONE);
                }
            } else {
                // A null slot falls into this branch, where displayValue turns it into an empty
                // cell.
                tvStat2.setText(displayValue(userRating));
            }

            tvStat3.setText(displayValue(stats[2]));
        }

        /**
         * Maps raw values for display: null gives "", "-1" gives "?", "0" gives "-", and anything
         * else, such as "12", is shown unchanged.
         */
        private String displayValue(Stat stat) {
            if (stat == null) {
                return "";
            }
            final String value = stat.getValue();
            if ("-1".equals(value)) {
                return "?";
            }
            if ("0".equals(value)) {
                return "-";
            }
            return value;
        }

        /**
         * Picks the row layout from the view type; any type other than TYPE_STAT_1 or TYPE_STAT_2,
         * TYPE_STAT_0 included, uses item_stat_0.
         */
        private static View buildView(ViewGroup viewGroup, int viewType) {
            final int layoutId;

            if (viewType == TYPE_STAT_2) {
                layoutId = R.layout.item_stat_2;
            } else if (viewType == TYPE_STAT_1) {
                layoutId = R.layout.item_stat_1;
            } else {
                layoutId = R.layout.item_stat_0;
            }

            // attachToRoot is false because RecyclerView attaches the row itself; passing the
            // parent still applies its layout params.
            return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        }
    }
}
