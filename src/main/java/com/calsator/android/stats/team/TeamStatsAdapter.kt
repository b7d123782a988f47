/*
 * Builds the rows of a team statistics screen and turns each row into a chart or figure card in a
 * RecyclerView. populate reads one stats response and fills wrappers with a TeamStatsWrapper per
 * row, in display order. Each wrapper's type drives getItemViewType, so onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then hands that same wrapper to the
 * holder, which checks the payload type itself. populate must run before any rows show, since the
 * list starts empty.
 */
package com.calsator.android.stats.team

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.stats.team.viewholder.TSAverageScoreVH
import com.calsator.android.stats.team.viewholder.TSChallengeResultsVH
import com.calsator.android.stats.team.viewholder.TSChallengeScoreDistributionVH
import com.calsator.android.stats.team.viewholder.TSHeaderVH
import com.calsator.android.stats.team.viewholder.TSRegularLastGamesVH
import com.calsator.android.stats.team.viewholder.TSRegularResultsVH
import com.calsator.android.stats.team.viewholder.TSRegularTotalScoreVH
import com.calsator.android.stats.team.viewholder.TSStreakVH
import com.calsator.android.utils.isTrue

class TeamStatsAdapter : RecyclerView.Adapter<TeamStatsViewHolder>() {

    /**
     * The view type constants also act as keys in onCreateViewHolder; TYPE_HEADER has no branch
     * there and reaches the else case, as does any unlisted number.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_REGULAR_RESULTS = 1
        const val TYPE_REGULAR_POINTS = 2
        const val TYPE_REGULAR_LAST_GAMES = 3
        const val TYPE_CHALLENGE_RESULTS = 4
        const val TYPE_SCORE_AVERAGE = 5
        const val TYPE_SCORE_DISTRIBUTION = 6
        const val TYPE_SERIES = 7
    }
    
    /**
     * Rows read this list by position, so any change made outside populate needs its own notify
     * call before the next layout pass.
     */
    val wrappers = mutableListOf<TeamStatsWrapper>()

    override fun getItemViewType(position: Int): Int {
        return wrappers[position].type
    }

    override fun getItemCount(): Int {
        return wrappers.size
    }

    fun populate(response: TeamStatsResponse,
                 category: SeasonCategory? = null,
                 title: String? = null,
                 subtitle: String? = null,
                 showHeader: Boolean = true) {
        // Clearing first makes each call a full rebuild rather than an append, so calling populate
        // twice never doubles the rows.
        wrappers.clear()

        // A null title or subtitle becomes an empty string; the title fills seasonSlug and the
        // subtitle fills seasonName.
        if (showHeader) {
            wrappers.add(
                    TeamStatsWrapper(
                            type = TYPE_HEADER,
                            data = TSHeaderVH.TSHeaderContainer(
                                    seasonSlug = title ?: "",
                                    seasonName = subtitle ?: ""
                            )
                    )
            )
        }

        // The category decides the whole middle of the list and is reused below as the series
        // row's isPlayer flag.
        val isChallenge = category?.isChallenge().isTrue()

        // A challenge category gets a single results card fed the whole response, while the
        // regular branch adds three rows; with the header a challenge list has five rows and a
        // regular one seven, and without it four and six.
        if (isChallenge) {
            wrappers.add(
                    TeamStatsWrapper(
                            type = TYPE_CHALLENGE_RESULTS,
                            stringRes = R.string.label_results,
                            data = response
                    )
            )
        } else {
            wrappers.add(
                    TeamStatsWrapper(
                            type = TYPE_REGULAR_RESULTS,
                            stringRes = R.string.label_results,
                            data = TSRegularResultsVH.TSRegularResultsContainer(
                                    outcome = response.data.outcomes,
                                    totalGames = response.data.numEvents
                            )
                    )
            )

            // This row sets no stringRes, so its holder gets no title resource from the wrapper.
            wrappers.add(
                    TeamStatsWrapper(
                            type = TYPE_REGULAR_POINTS,
                            data = response
                    )
            )

            wrappers.add(
                    TeamStatsWrapper(
                            type = TYPE_REGULAR_LAST_GAMES,
                            stringRes = R.string.label_last_games,
                            data = response.data.lastMatchResults
                    )
            )
        }

        // The last three rows are shared by both branches and always close the list in this order.
        wrappers.add(
                TeamStatsWrapper(
                        type = TYPE_SCORE_AVERAGE,
                        stringRes = R.string.label_average_score,
                        data = response
                )
        )

        wrappers.add(
                TeamStatsWrapper(
                        type = TYPE_SCORE_DISTRIBUTION,
                        stringRes = R.string.label_number_games_score_difference,
                        data = response.data.scoreDistribution
                )
        )

        wrappers.add(
                TeamStatsWrapper(
                        type = TYPE_SERIES,
                        stringRes = R.string.label_series,
                        data = TSStreakVH.TSSeriesContainer(
                                response = response,
                                isPlayer = isChallenge
                        )
                )
        )

        // Rows may change type between calls, so the whole data set is invalidated instead of
        // reporting ranges.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TeamStatsViewHolder, position: Int) {
        holder.bind(wrappers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamStatsViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each branch inflates with attachToRoot false, leaving RecyclerView to attach the view
        // itself.
        return when (viewType) {
            TYPE_REGULAR_RESULTS -> {
                val view = inflater.inflate(R.layout.item_team_stats_regular_results, parent, false)
                TSRegularResultsVH(view)
            }
            TYPE_REGULAR_POINTS -> {
                val view = inflater.inflate(R.layout.item_team_stats_regular_total_score, parent, false)
                TSRegularTotalScoreVH(view)
            }
            TYPE_REGULAR_LAST_GAMES -> {
                val view = inflater.inflate(R.layout.item_team_stats_regular_last_games, parent, false)
                TSRegularLastGamesVH(view)
            }
            TYPE_CHALLENGE_RESULTS -> {
                val view = inflater.inflate(R.layout.item_team_stats_challenge_results, parent, false)
                TSChallengeResultsVH(view)
            }
            TYPE_SCORE_AVERAGE -> {
                val view = inflater.inflate(R.layout.item_team_stats_average_score, parent, false)
                TSAverageScoreVH(view)
            }
            TYPE_SCORE_DISTRIBUTION -> {
                val view = inflater.inflate(R.layout.item_team_stats_score_distribution, parent, false)
                TSChallengeScoreDistributionVH(view)
            }
            TYPE_SERIES -> {
                val view = inflater.inflate(R.layout.item_team_stats_streak, parent, false)
                TSStreakVH(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_team_stats_header, parent, false)
                TSHeaderVH(view)
            }
        }
    }
}
