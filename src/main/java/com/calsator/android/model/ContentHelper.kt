/*
 * Stateless rules that turn a FlatEvent or an Opponent into display decisions and localized text:
 * which tabs and buttons to show, status labels, a mood label from a score, and names with their
 * initials. Null inputs lead to a fixed fallback, such as false, an empty string or a placeholder,
 * rather than an exception.
 */
package com.calsator.android.model

import android.content.res.Resources

import com.calsator.android.R
import com.calsator.android.utils.isTrue
import com.calsator.android.ws.model.Opponent

object ContentHelper {

    /*
     * Statistics tab.
     */
    fun displayStatTab(event: FlatEvent?): Boolean {
        return event != null && event.isPast && event.showStatTab()
    }

    /*
     * Lineup tab.
     */
    fun displayLineupTab(event: FlatEvent): Boolean {

        // A tournament category enables the tab even when neither opponent has a lineup, but
        // canShowLineup must still be true.
        val isTournament = event.category?.isTournament() == true
        return (event.opponentLeft?.hasLineup() == true
                || event.opponentRight?.hasLineup() == true
                || isTournament)
                && event.canShowLineup()
    }

    /*
     * Vote string.
     */
    fun getVoteString(res: Resources, present: Int, total: Int): String {
        // present picks the plural form and fills the first placeholder; total fills the second.
        // For example, present=1 and total=5 uses the singular form where the locale has one.
        return res.getQuantityString(R.plurals.vote_count, present, present, total)
    }

    /*
     * Status name.
     */
    fun getLocalizedStatus(resources: Resources, event: FlatEvent?): String {
        if (event == null) return ""

        val status = event.userStatus
        // Any other status, including null, is shown as pending.
        return when {
            "present" == status -> resources.getString(R.string.state_present)
            "absent" == status -> resources.getString(R.string.state_absent)
            else -> resources.getString(R.string.state_pending)
        }
    }

    /*
     * Quick status.
     */
    fun isPresent(event: FlatEvent?): Boolean {
        return event != null && "present" == event.userStatus
    }

    fun isAbsent(event: FlatEvent?): Boolean {
        return event != null && "absent" == event.userStatus
    }

    fun isNotSelected(event: FlatEvent?): Boolean {
        // False when the event or its "me" value is null.
        return event?.me?.isNotSelected() ?: false
    }

    /*
     * Game mood.
     */
    fun getGameMood(res: Resources, score: Float): String {
        // Bands are half-open at the .5 steps: 3.4 gives rate_game_3 and 4.5 gives rate_game_5.
        // Negative scores fall into the first band. NaN fails every comparison and so ends in the
        // else branch.
        return when {
            score < 1.5 -> res.getString(R.string.rate_game_1)
            score < 2.5 -> res.getString(R.string.rate_game_2)
            score < 3.5 -> res.getString(R.string.rate_game_3)
            score < 4.5 -> res.getString(R.string.rate_game_4)
            score < 5.5 -> res.getString(R.string.rate_game_5)
            else -> res.getString(R.string.rate_game_6)
        }
    }

    /*
     * Opponent name.
     */
    fun getDisplayName(opponent: Opponent?): String {
        // "..." is the placeholder that buildInitials maps to "?".
        return opponent?.displayName ?: "..."
    }

    fun getDisplayNameV2(opponent: Opponent?, resources: Resources): String {
        return opponent?.displayName ?: resources.getString(R.string.label_empty_opponent)
    }

    /*
     * Opponent initials.
     */
    fun buildInitials(name: String): String {
        if ("..." == name) return "?"

        // Anything but ASCII letters and digits, such as '[', '_' or accented letters, becomes a
        // separator.
        val words: List<String> = name.replace("[^A-Za-z0-9]".toRegex(), " ")
                .split(" ".toRegex()).dropLastWhile { it.isEmpty() }

        // Words left empty by consecutive separators add no letter. For example, "FC Paris-Saint"
        // gives FC, Paris and Saint, which yields "FP". A name with no ASCII letters or digits
        // yields an empty string.
        val initials = StringBuilder()
        for (word in words) {
            if (word.isNotEmpty()) {
                initials.append(word.substring(0, 1))
            }
            // Stops after two initials, so later words are ignored.
            if (initials.length == 2) break
        }
        return initials.toString().toUpperCase()
    }

    /*
     * Event stats.
     */
    fun getEventTitle(event: FlatEvent): String {
        // hasScore guards the non-null assertions on score. For example, it yields "3 - 1" when a
        // score exists and "VS" otherwise.
        return if (event.hasScore()) {
            String.format("%1\$s - %2\$s", event.score!!.leftValue, event.score!!.rightValue)
        } else "VS"
    }

    fun displayScoreShareButton(event: FlatEvent?): Boolean {
        if (event == null) return false

        val isPast = event.isPast
        val isMatch = isTrue(event.category?.isAMatch())
        val hasOpponents = event.hasOpponentLeft() && event.hasOpponentRight()
        // Both opponents need a non-empty score string. A null opponent counts as having no score.
        val hasUpdatedScore = event.opponentLeft?.score.isNullOrEmpty().not()
                && event.opponentRight?.score.isNullOrEmpty().not()

        return isPast && isMatch && hasOpponents && hasUpdatedScore
    }
}
