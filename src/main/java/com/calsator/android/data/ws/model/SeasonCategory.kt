/*
 * Holds one season category parsed by Gson from snake_case keys and classifies it by its type
 * string. The type picks an icon and decides whether the category counts as a championship or a
 * challenge, and whether it belongs in player or team statistics.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.R

data class SeasonCategory(
    val id: Int,
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_name") val name: String,
    @SerializedName("played_games") val playedGames: Int,
    @SerializedName("all_games") val allGames: Int,
    val type: String,
    val season: String,
    @SerializedName("current") val isCurrent: Boolean,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("title_color") val titleColor: String? = null
) {
    fun getDrawableRes(): Int {
        // Any type not listed, including "basic", falls back to the generic event icon.
        return when(type) {
            "championship_match" -> R.drawable.ic_event_type_championship
            "cup_match" -> R.drawable.ic_event_type_cup
            "training" -> R.drawable.ic_event_type_training
            "tournament" -> R.drawable.ic_event_type_tournament
            "challenge_match" -> R.drawable.ic_event_type_challenge
            "friendly_match" -> R.drawable.ic_event_type_friendly_game
            else -> R.drawable.ic_event_type_event
        }
    }

    fun isChampionship(): Boolean {
        return type == "championship_match"
    }
    fun isChallenge(): Boolean {
        return type == "challenge_match"
    }
    fun notFitForPlayerStats(): Boolean {
        return type == "training" || type == "basic"
    }

    /**
     * Stricter than notFitForPlayerStats: a tournament still counts for player stats but not for
     * team stats.
     */
    fun notFitForTeamStats(): Boolean {
        return type == "tournament" || type == "training" || type == "basic"
    }
}
