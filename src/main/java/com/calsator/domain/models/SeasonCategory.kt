/*
 * Holds a season category parsed by Gson from snake_case JSON keys. Its type string selects an
 * icon and decides whether the category feeds player or team statistics.
 */
package com.calsator.domain.models

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.calsator.android.R

data class SeasonCategory (
    val id: Int,
    @SerializedName("slug_name")
    val slugName: String,
    @SerializedName("localized_name")
    val name: String,
    @SerializedName("played_games")
    val playedGames: Int,
    @SerializedName("all_games")
    val allGames: Int,
    val type: String,
    val season: String,
    @SerializedName("current") val isCurrent: Boolean,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("title_color") val titleColor: String? = null
) {
    @DrawableRes
    fun getDrawableRes(): Int {
        // Matching is exact and case-sensitive, so any unlisted type, such as "basic", falls back
        // to the simple sport icon.
        return when (type) {
            "championship_match" -> R.drawable.icon_competition_sport_league
            "challenge_match" -> R.drawable.icon_competition_sport_challenge
            "cup_match" -> R.drawable.icon_competition_sport_cup
            "tournament" -> R.drawable.tournament_icon
            "training" -> R.drawable.icon_training_sport
            "friendly_match" -> R.drawable.icon_sport_friendly
            else -> R.drawable.icon_sport_simple
        }
    }

    fun isChampionship() = type == "championship_match"
    fun isChallenge() = type == "challenge_match"
    fun notFitForPlayerStats(): Boolean { return type == "training" || type == "basic" }
    /**
     * Differs from the player check only by also excluding tournaments, so tournament games count
     * for players but not for teams.
     */
    fun notFitForTeamStats(): Boolean { return type == "tournament" || type == "training" || type  == "basic" }
}
