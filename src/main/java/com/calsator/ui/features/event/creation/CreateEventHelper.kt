/*
 * Turns the server's event-creation data into the labels, indexes and ids that the event form's
 * pickers need, and maps a picked position back to a server id, slug or category. Most lookups
 * read lists straight from eventDataResponse. The category picker instead goes through a list
 * built and cached by getMatchTypeChoices, which inserts "new championship" and "new cup"
 * placeholder rows and records where they are. getCategoryId, getEventCategory and
 * getRequiredCategoryIndex read that cache without building it, so getMatchTypeChoices (or
 * getCategoryIndex or shouldDisplayCategoryChoice, which call it) must run before them.
 */
package com.calsator.ui.features.event.creation

import android.content.res.Resources
import com.calsator.R
import com.calsator.data.remote.dtos.responses.EventDataResponse
import com.calsator.data.remote.dtos.responses.RegistrationParameter
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Category
import com.calsator.domain.models.CupRound
import com.calsator.domain.models.Event
import com.calsator.domain.models.Opponent
import com.calsator.domain.models.Season
import com.calsator.domain.models.SportFormat
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.ColorUtils
import com.calsator.ui.core.utils.isNull

/**
 * event is the event being edited, or null when creating one; only getMatchTypeChoices reads it,
 * to choose which extra categories to offer.
 */
class CreateEventHelper(
    private val eventDataResponse: EventDataResponse,
    private val resources: Resources,
    private val event: Event?
) {

    /**
     * The six default colour fields are filled once by createDefaultColors from the jerseys with
     * slugs "color_red" (first) and "color_blue_king" (second). They keep 0 or null when no such
     * jersey exists.
     */
    var defaultFirstColorIndex: Int = 0
    var defaultFirstColorName: String? = null
    var defaultSecondColorIndex: Int = 0
    var defaultSecondColorName: String? = null
    var defaultFirstColorHex: Int = 0
    var defaultSecondColorHex: Int = 0

    /**
     * Cached picker list built by getMatchTypeChoices, including placeholder rows. It stays null
     * until that method runs.
     */
    private var categories: List<Category>? = null
    /**
     * Positions of the placeholder rows in categories. -1 means there is no such row.
     */
    private var typeNewChampionshipIndex = 0
    private var typeNewCupIndex = 0

    /**
     * The order is Monday to Sunday, and position i here is day index i in
     * getDaysStringFromSelectedDays and getSelectedWeekdays.
     */
    private val weekDays: List<String> =
        listOf(
            resources.getString(R.string.monday),
            resources.getString(R.string.tuesday),
            resources.getString(R.string.wednesday),
            resources.getString(R.string.thursday),
            resources.getString(R.string.friday),
            resources.getString(R.string.saturday),
            resources.getString(R.string.sunday)
        )

    /**
     * Runs after the property initializers above, so weekDays exists and the placeholder indexes
     * move from 0 to -1. Until getMatchTypeChoices runs, no picker position counts as a
     * placeholder.
     */
    init {
        createDefaultColors()
        typeNewChampionshipIndex = -1
        typeNewCupIndex = -1
    }

    /**
     * Example: 50 hours gives 50 % 24 = 2 remaining, then (50 - 2) / 24 = 2 days, so the result is
     * (2, 2).
     */
    fun convertHoursToDaysAndHours(duration: Int): Pair<Int, Int> {
        val remainingHours = duration % 24
        val days = (duration - remainingHours) / 24

        return days to remainingHours
    }

    /**
     * Builds the category cache and returns the position of the category with the same id. It
     * falls back to 0 (the first row) when the category is null or not in the list.
     */
    fun getCategoryIndex(categoryToFind: Category?): Int {
        if (categoryToFind.isNull()) return 0

        getMatchTypeChoices()

        val index = categories?.indexOfFirst { it.id == categoryToFind?.id } ?: -1

        return if (index != -1) index else 0
    }

    fun getCategoryId(selectedCategory: Int): Int {
        // Placeholder rows have no server category yet, so they map to id 0, as does a cached row
        // whose id is null.
        return if (selectedCategory == typeNewChampionshipIndex || selectedCategory == typeNewCupIndex) {
            0
        } else {
            categories?.get(selectedCategory)?.id ?: 0
        }
    }

    /**
     * Placeholder rows take the slug of the matching meta category, or "" when none exists. Other
     * positions read the cached row, and fall back to the raw response list only when the cache is
     * null.
     */
    fun getCategorySlugName(selectedCategory: Int): String? {
        return if (selectedCategory == typeNewChampionshipIndex) {
            eventDataResponse.metaCategories.firstOrNull { it.type == "championship_match" }?.slugName
                ?: ""
        } else if (selectedCategory == typeNewCupIndex) {
            eventDataResponse.metaCategories.firstOrNull { it.type == "cup_match" }?.slugName ?: ""
        } else {
            // Skip the placeholder entries inserted for new championship / new cup
            var offset = 0
            // The offset counts the placeholder rows that sit before the selected position. The
            // cup row is only counted when the position is also past the championship row.
            if (typeNewChampionshipIndex != -1 && selectedCategory > typeNewChampionshipIndex) {
                offset += 1
                if (typeNewCupIndex != -1 && selectedCategory > typeNewCupIndex) {
                    offset += 1
                }
            }
            val cached = categories
            if (cached != null) {
                cached[selectedCategory].slug
            } else {
                eventDataResponse.categories[selectedCategory - offset].slug
            }
        }
    }

    /**
     * Keeps the same order as jerseys, so a picked position can go straight back to
     * getColorForPosition or getColorId.
     */
    fun getColorsNames(): Array<String?> {
        val names = ArrayList<String?>()
        for (color in eventDataResponse.jerseys) {
            names.add(color.name)
        }
        return names.toTypedArray()
    }

    fun getColorForPosition(position: Int): Int {
        val hexColor = eventDataResponse.jerseys[position].color

        return ColorUtils.getJerseyColor(hexColor)
    }

    fun getColorId(selectedColor: Int): String {
        return eventDataResponse.jerseys[selectedColor].color ?: ""
    }

    /**
     * Matches on the jersey colour value, not on id, and returns 0 (the first jersey) when the
     * opponent's colour is not listed.
     */
    fun getColorIndex(opponent: Opponent): Int {
        for (index in eventDataResponse.jerseys.indices) {
            if (eventDataResponse.jerseys[index].color == opponent.jerseyColor) {
                return index
            }
        }
        return 0
    }

    fun getCupRoundId(selectedCupRound: Int): Int {
        return eventDataResponse.cupRounds[selectedCupRound].id
    }

    fun getCupRounds(): Array<String> {
        var cupRounds = ArrayList<String>()

        for (cupRound in eventDataResponse.cupRounds) {
            cupRounds.add(cupRound.name ?: "")
        }

        return cupRounds.toTypedArray()
    }

    /**
     * Returns 0 when the round id is not found, which preselects the first round.
     */
    fun getCupRoundIndex(cupRoundToFind: CupRound): Int {
        for (index in eventDataResponse.cupRounds.indices) {
            if (eventDataResponse.cupRounds[index].id == cupRoundToFind.id) {
                return index
            }
        }
        return 0
    }

    fun getDaysChoices(): Array<String> {
        return weekDays.toTypedArray()
    }

    /**
     * selectedDays is read by weekday position and needs at least seven entries. Example: true at
     * 0 and 2 gives the Monday and Wednesday strings joined with ", ". No selected day gives "".
     */
    fun getDaysStringFromSelectedDays(selectedDays: BooleanArray): String {
        var daysText: StringBuilder? = null

        for ((index, day) in weekDays.withIndex()) {
            if (selectedDays[index].isTrue) {
                if (daysText.isNullOrEmpty()) {
                    daysText = StringBuilder(day)
                } else {
                    daysText.append(", ").append(day)
                }
            }
        }
        return daysText?.toString() ?: ""
    }

    /**
     * Placeholder positions are checked first. Without a cache every position counts as FRIENDLY,
     * and any unlisted type, "friendly_match" included, also maps to FRIENDLY.
     */
    fun getEventCategory(selectedCategory: Int): EventCategory {
        return if (selectedCategory == typeNewChampionshipIndex) {
            EventCategory.NEW_CHAMPIONSHIP
        } else if (selectedCategory == typeNewCupIndex) {
            EventCategory.NEW_CUP
        } else if (categories.isNullOrEmpty()) {
            EventCategory.FRIENDLY
        } else {
            when (categories!![selectedCategory].type) {
                "cup_match" -> EventCategory.CUP
                "championship_match" -> EventCategory.CHAMPIONSHIP
                "tournament" -> EventCategory.TOURNAMENT
                "challenge_match" -> EventCategory.CHALLENGE
                else -> EventCategory.FRIENDLY
            }
        }
    }

    fun getFormatChoices(): Array<String?> {
        var formats = ArrayList<String?>()
        for (format in eventDataResponse.sportFormats) {
            formats.add(format.localizedName)
        }
        return formats.toTypedArray()
    }

    /**
     * The player count stands in for the format's id.
     */
    fun getFormatId(selectedFormat: Int): Int {
        return eventDataResponse.sportFormats[selectedFormat].nbPlayers
    }

    /**
     * A null format searches for -1 players. The result is -1 when nothing matches, unlike the
     * other index lookups, which fall back to 0.
     */
    fun getFormatIndex(formatToFind: SportFormat?): Int {
        return eventDataResponse.sportFormats.indexOfFirst {
            it.nbPlayers == (formatToFind?.nbPlayers ?: -1)
        }
    }

    /**
     * -1 is the "no default format" value from getDefaultFormatIndex, and 10 players is the size
     * used then.
     */
    fun getFormatSize(selectedFormat: Int): Int {
        val defaultPlayerQuantity = 10

        if (eventDataResponse.sportFormats.isEmpty() || selectedFormat == -1) return defaultPlayerQuantity

        return eventDataResponse.sportFormats[selectedFormat].nbPlayers
    }

    /**
     * A single format is always the default. Otherwise the team's format is matched by player
     * count, and the result is -1 when there is no team, no format or no match.
     */
    fun getDefaultFormatIndex(): Int {
        if (eventDataResponse.sportFormats.isSingleton()) return 0

        val nbPlayers = UserDataManager.team.isNull().takeIf { it.isFalse }?.let {
            UserDataManager.team?.format.takeIf { it.isNull().isFalse }?.nbPlayers
        } ?: return -1

        val index = eventDataResponse.sportFormats.indexOfFirst { it.nbPlayers == nbPlayers }

        return index
    }

    /**
     * Returns the localized name of the server format whose player count equals the team's, or ""
     * when there is no team, no format or no match.
     */
    fun getDefaultFormat(): String {
        var format = ""
        if (UserDataManager.team.isNull()) {
            format
        } else {
            if (UserDataManager.team?.format.isNull()) {
                format
            } else {
                UserDataManager.team?.format?.let {
                    var selectedFormat: SportFormat? = null
                    for (sportFormat in eventDataResponse.sportFormats) {
                        if (sportFormat.nbPlayers == it.nbPlayers) {
                            selectedFormat = sportFormat
                            break
                        }
                    }
                    format = selectedFormat?.localizedName ?: ""
                }
                format
            }
        }

        return format
    }

    /**
     * A single available format wins outright. Otherwise the team's matched format gives the size,
     * and 1 is returned when nothing matches.
     */
    fun getDefaultFormatSize(): Int {
        var nbPlayers = 1
        if (eventDataResponse.sportFormats.isSingleton()) {
            return eventDataResponse.sportFormats.single().nbPlayers
        }
        if (UserDataManager.team.isNull()) {
            nbPlayers
        } else {
            if (UserDataManager.team?.format.isNull()) {
                nbPlayers
            } else {
                UserDataManager.team?.format?.let {
                    var selectedFormat: SportFormat? = null
                    for (sportFormat in eventDataResponse.sportFormats) {
                        if (sportFormat.nbPlayers == it.nbPlayers) {
                            selectedFormat = sportFormat
                            break
                        }
                    }
                    nbPlayers = selectedFormat?.nbPlayers ?: 1
                }
                nbPlayers
            }
        }
        return nbPlayers
    }

    /**
     * Order of rows: championship categories, the new-championship row when a championship meta
     * category exists, cup categories, then the new-cup row when a cup meta category exists.
     * Example: categories A, B (championship), C (cup) and F (friendly) with both meta categories
     * give [A, B, new, C, new, F], with placeholders at 2 and 4.
     */
    fun getMatchTypeChoices(): Array<String> {
        val allCategories = eventDataResponse.categories
        val categories: MutableList<Category> = mutableListOf()

        val championshipCategories =
            allCategories.filter { it.type == "championship_match" }.toMutableList()

        categories.addAll(championshipCategories)

        val isChampionshipSeason = eventDataResponse.metaCategories.any { it.type == "championship_match" }
        if (isChampionshipSeason) {
            typeNewChampionshipIndex = categories.size
            val newChampionship = Category()
            categories.add(newChampionship)
        }

        val cupCategories =
            allCategories.filter { it.type == "cup_match" }.toMutableList()

        categories.addAll(cupCategories)

        val isCupSeason =
            eventDataResponse.metaCategories.any { it.type == "cup_match" }
        if (isCupSeason) {
            typeNewCupIndex = categories.size
            val newCup = Category()
            categories.add(newCup)
        }

        // When editing a championship, cup or friendly event, only the first friendly category is
        // added. Otherwise every category except championship, cup, training and basic is added.
        // Training and basic have their own getters below.
        val isInModificationMode =
            event?.category?.type in listOf("championship_match", "cup_match", "friendly_match")
        if (isInModificationMode) {
            allCategories.firstOrNull { it.type == "friendly_match" }?.let { categories.add(it) }
        } else {
            val notFriendlyOrChampionshipOrCup = allCategories.filter {
                it.type != "championship_match" && it.type != "cup_match" && it.type != "training" && it.type != "basic"
            }.toMutableList()

            categories.addAll(notFriendlyOrChampionshipOrCup)
        }

        this.categories = categories.toList()

        // Placeholder rows are plain Category() objects, so their labels come from string
        // resources rather than from a name.
        val names = categories.mapIndexed { index, category ->
            when (index) {
                typeNewChampionshipIndex -> resources.getString(R.string.event_creation_type_championship_making)
                typeNewCupIndex -> resources.getString(R.string.event_creation_type_cup_making)
                else -> (category.name ?: "").capitalizeFirstLetter()
            }
        }

        return names.toTypedArray()
    }

    fun getOpponentChoices(): Array<String?> {
        val opponents = eventDataResponse.opponents
        val opponentsNames = mutableListOf<String?>()
        for (opponent in opponents) {
            opponentsNames.add(opponent.displayName)
        }

        return opponentsNames.toTypedArray()
    }

    fun getOpponentId(selectedOpponent: Int): Int {
        return eventDataResponse.opponents[selectedOpponent].id
    }

    /**
     * The return inside forEachIndexed leaves the whole function, because the lambda is inlined.
     * Returns 0 when the opponent is not found.
     */
    fun getOpponentIndex(opponentToFind: Opponent): Int {
        eventDataResponse.opponents.forEachIndexed { index, opp ->
            if (opp.id == opponentToFind.id) return index
        }

        return 0
    }

    /**
     * "basic" and "training" categories are kept out of the picker list, so callers get their id
     * and slug through these four getters. Each returns 0 or "" when absent.
     */
    fun getOtherCategoryId(): Int {
        return eventDataResponse.categories.find { it.type == "basic" }?.id ?: 0
    }

    fun getOtherCategorySlugName(): String {
        return (eventDataResponse.categories.find { it.type == "basic" })?.slug ?: ""
    }


    fun getTrainingCategoryId(): Int {
        return eventDataResponse.categories.find { it.type == "training" }?.id ?: 0
    }

    fun getTrainingCategorySlugName(): String {
        return (eventDataResponse.categories.find { it.type == "training" })?.slug ?: ""
    }

    /**
     * Keyed by category slug, and returns null for a slug with no parameters.
     */
    fun getRegistrationParametersForCategory(categorySlugName: String): RegistrationParameter? {
        return eventDataResponse.registrationParameters[categorySlugName]
    }

    /**
     * Looks the type up in the cache. If it is missing, championship and cup fall back to their
     * placeholder row, which may be -1, and any other type falls back to 0. A cache that was never
     * built behaves as "not found".
     */
    fun getRequiredCategoryIndex(categoryToFind: String): Int {
        val categoryIndex = categories?.indexOfFirst { it.type == categoryToFind }?: -1

        return when {
            categoryIndex != -1 -> categoryIndex
            categoryToFind == "championship_match" -> typeNewChampionshipIndex
            categoryToFind == "cup_match" -> typeNewCupIndex
            else -> 0
        }
    }

    fun getSeasonId(selectedSeason: Int): Int {
        return eventDataResponse.seasons[selectedSeason].id
    }

    /**
     * Returns 0 when the season id is not found.
     */
    fun getSeasonIndex(seasonToFind: Season): Int {
        for (index in eventDataResponse.seasons.indices) {
            if (eventDataResponse.seasons[index].id == seasonToFind.id) {
                return index
            }
        }
        return 0
    }

    fun getSeasons(): Array<String?> {
        val seasons = mutableListOf<String?>()
        for (season in eventDataResponse.seasons) {
            seasons.add(season.name)
        }

        return seasons.toTypedArray()
    }

    /**
     * Returns the positions of the selected days, with 0 for Monday following weekDays.
     */
    fun getSelectedWeekdays(selectedDays: BooleanArray): Array<Int> {
        val daysIds = ArrayList<Int>()

        for ((index, day) in selectedDays.withIndex()) {
            if (day.isTrue) {
                daysIds.add(index)
            }
        }

        return daysIds.toTypedArray()
    }

    fun getStadiumId(selectedStadium: Int): Int {
        return eventDataResponse.stadiums[selectedStadium].id
    }

    /**
     * Returns 0, the first stadium, when the id is not found.
     */
    fun getStadiumIndex(stadiumId: Int): Int {
        var index = 0
        for (currentIndex in eventDataResponse.stadiums.indices) {
            if (eventDataResponse.stadiums[currentIndex].id == stadiumId) {
                index = currentIndex
                break
            }
        }

        return index
    }

    fun getStadiums(): Array<String> {
        val stadiums = mutableListOf<String>()
        for (stadium in eventDataResponse.stadiums) {
            stadiums.add(stadium.name ?: "")
        }

        return stadiums.toTypedArray()
    }

    /**
     * Builds the cache when it is null or empty. The choice is only shown when there is more than
     * one row, placeholders included.
     */
    fun shouldDisplayCategoryChoice(): Boolean {
        if (categories.isNullOrEmpty()) {
            getMatchTypeChoices()
        }
        return categories!!.size > 1
    }

    /**
     * With a single format, getDefaultFormatIndex returns 0, so the choice is shown whenever there
     * is exactly one format or the team's format matches one.
     */
    fun shouldDisplayFormatChoice(): Boolean {
        return getDefaultFormatIndex() != -1 && eventDataResponse.sportFormats.isNotEmpty()
    }

    /**
     * Every jersey is scanned without stopping, so if a slug appears twice the last match sets the
     * defaults.
     */
    private fun createDefaultColors() {
        for ((index, jersey) in eventDataResponse.jerseys.withIndex()) {
            if (jersey.slug == "color_red") {
                defaultFirstColorIndex = index
                defaultFirstColorName = jersey.name
                defaultFirstColorHex = ColorUtils.getJerseyColor(jersey.color)
            } else if (jersey.slug == "color_blue_king") {
                defaultSecondColorIndex = index
                defaultSecondColorName = jersey.name
                defaultSecondColorHex =
                    ColorUtils.getJerseyColor(jersey.color)
            }
        }
    }
}
