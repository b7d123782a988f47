/*
 * Stateless helpers that turn events, opponents and ratings into display text, and decide which
 * event tabs and buttons to show. Each function reads only its arguments. The visibility checks
 * combine FlatEvent permission flags with timing, category, opponent and score data.
 */
package com.calsator.android.common

import android.content.res.Resources
import com.calsator.android.R
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.isTrue
import java.util.Locale

object ContentHelper {

    /**
     * The name "..." gives "?". Otherwise every non-alphanumeric character becomes a space, and
     * splitting on single spaces leaves empty words, which are skipped. The first character of up
     * to two words is kept and uppercased with Locale.ROOT. For example, "jean-paul smith" becomes
     * "jean paul smith", giving "JP". An empty name gives "".
     */
    fun buildInitials(name: String): String = when {
        "..." == name -> "?"
        else -> name.replace("[^A-Za-z0-9]".toRegex(), " ")
            .split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .let {
                val stringBuilder = StringBuilder()

                for (word in it) {
                    if (word.isNotEmpty()) {
                        stringBuilder.append(word.substring(0, 1))
                    }
                    // Stopping here caps the result at two letters.
                    if (stringBuilder.length == 2) {
                        break
                    }
                }
                stringBuilder.toString()
            }.uppercase(Locale.ROOT)
    }

    /**
     * The `&&` binds tighter than `||`, so an editable lineup always shows the tab, whether or not
     * it is public.
     */
    fun displayLineupTab(event: FlatEvent): Boolean {
        val isTournament = event.category?.isTournament ?: false
        // Tournaments count as having a lineup even without opponent lineups
        val hasLineup = event.opponentLeft?.hasLineup ?: false || event.opponentRight?.hasLineup ?: false || isTournament
        return hasLineup && event.canShowLineup() && event.isLineupPublic
                || event.canEditLineup()
    }

    /**
     * A null event gives false. The button needs a past event in a match category, with both
     * opponents set and both scores present.
     */
    fun displayScoreShareButton(nullableEvent: FlatEvent?): Boolean {
        // Vars
        val event = nullableEvent ?: return false

        // Validations
        val isPast = event.isPast
        val isMatch = event.category?.isAMatch.isTrue()
        val isConfigured = event.hasOpponentLeft() && event.hasOpponentRight()
        // A score of "" counts as missing, the same as null.
        val isGeneratedImageAvailable =
            !event.opponentLeft?.score.isNullOrEmpty() && !event.opponentRight?.score.isNullOrEmpty()

        // Result
        return isPast && isMatch && isConfigured && isGeneratedImageAvailable
    }

    fun displayStatTab(event: FlatEvent?): Boolean {
        event ?: return false
        return event.isPast && event.showStatTab()
    }

    /**
     * Falls back to the empty-opponent label when either the opponent or its displayName is null.
     */
    fun getDisplayNameV2(opponent: Opponent?, resources: Resources): String {
        return opponent?.displayName ?: resources.getString(R.string.label_empty_opponent)
    }

    /**
     * With a score, this gives "left - right", such as "3 - 1". Otherwise it gives the literal
     * "VS".
     */
    fun getEventTitle(event: FlatEvent): String {
        return if (event.hasScore()) {
            String.format("%1\$s - %2\$s", event.score.leftValue, event.score.rightValue)
        } else {
            "VS"
        }
    }

    /**
     * The buckets are one unit wide and centred on whole numbers. For example, 2.4 gives
     * rate_game_2 and 3.5 gives rate_game_4. Anything from 5.5 up gives rate_game_6. NaN fails
     * every comparison, so it also gives rate_game_6.
     */
    fun getGameMood(res: Resources, globalRating: Float): String {
        return when {
            globalRating < 1.5 -> res.getString(R.string.rate_game_1)
            globalRating < 2.5 -> res.getString(R.string.rate_game_2)
            globalRating < 3.5 -> res.getString(R.string.rate_game_3)
            globalRating < 4.5 -> res.getString(R.string.rate_game_4)
            globalRating < 5.5 -> res.getString(R.string.rate_game_5)
            else -> res.getString(R.string.rate_game_6)
        }
    }

    /**
     * votes chooses the plural form and is the first format argument; total is the second.
     */
    fun getVoteString(res: Resources, votes: Int, total: Int): String =
        res.getQuantityString(R.plurals.vote_count, votes, votes, total)

    /**
     * All four checks return false for a null event. Status is matched against exact lowercase
     * strings.
     */
    fun isAbsent(event: FlatEvent?) = event?.userStatus == "absent"
    fun isNotSelected(event: FlatEvent?) = event?.me != null && event.me.isNotSelected
    fun isOnWaitingList(event: FlatEvent?) = event?.me != null && event.me.isOnWaitingList
    fun isPresent(event: FlatEvent?) = event?.userStatus == "present"

}
