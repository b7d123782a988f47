/*
 * Turns an EventDataResponse into the labels and indices used by the event-creation pickers, and
 * maps a picked position back to an id, slug or size. The match-type list is built by
 * getMatchTypeChoices, which stores the filtered categories and the positions of the "new
 * championship" and "new cup" placeholders in fields. getCategoryId, getCategorySlugName,
 * getEventCategory and getRequiredCategoryIndex read those fields, so getMatchTypeChoices must run
 * before them; getCategoryIndex and shouldDisplayCategoryChoice call it themselves. Default jersey
 * colors are set once at construction. The default format comes from UserDataManager.team.
 */
package com.calsator.android.event.creation

import android.content.res.Resources
import com.calsator.android.R
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.Season
import com.calsator.android.data.ws.model.SportFormat
import com.calsator.android.data.ws.response.EventDataResponse
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.ColorUtils
import com.calsator.android.utils.capitalizeFirstLetter

class CreateEventHelper(
    private val eventDataResponse: EventDataResponse,
    private val resources: Resources
) {

    /**
     * Weekday labels in Monday-to-Sunday order; the selectedDays arrays and the indices from
     * getSelectedWeekdays use the same positions.
     */
    private val weekDays: List<String>
    private var categories: List<Event.Category>? = null
    /**
     * Position of the placeholder entry in the match-type list, or -1 while there is none; only
     * getMatchTypeChoices assigns a new value.
     */
    private var typeNewChampionshipIndex = -1
    private var typeNewCupIndex = -1
        
    /**
     * Filled by createDefaultColors; the values stay 0 or null when no jersey has the matching
     * slug.
     */
    var defaultFirstColorIndex = 0
    var defaultSecondColorIndex = 0
    var defaultFirstColorHex = 0
    var defaultSecondColorHex = 0
    var defaultFirstColorName: String? = null
    var defaultSecondColorName: String? = null

    init {
        createDefaultColors()
        typeNewChampionshipIndex = -1
        typeNewCupIndex = -1

        weekDays = listOf(
            resources.getString(R.string.day_monday),
            resources.getString(R.string.day_tuesday),
            resources.getString(R.string.day_wednesday),
            resources.getString(R.string.day_thursday),
            resources.getString(R.string.day_friday),
            resources.getString(R.string.day_saturday),
            resources.getString(R.string.day_sunday)
        )
    }

    /**
     * Scans every jersey, so if the same slug appears more than once, the last match sets the
     * defaults.
     */
    private fun createDefaultColors() {
        eventDataResponse.jerseys.forEachIndexed { index, jersey ->
            when {
                jersey.slug == "color_red" -> {
                    defaultFirstColorIndex = index
                    defaultFirstColorName = jersey.name
                    defaultFirstColorHex = ColorUtils.getJerseyColor(jersey.color)
                }
                jersey.slug == "color_blue_king" -> {
                    defaultSecondColorIndex = index
                    defaultSecondColorName = jersey.name
                    defaultSecondColorHex = ColorUtils.getJerseyColor(jersey.color)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Splits a count of hours into whole days and leftover hours, for example 50 gives 2 days and
     * 2 hours. A negative input gives days 0 and negative hours, because Kotlin's % keeps the
     * sign.
     */
    fun convertHoursToDaysAndHours(duration: Int): Pair<Int, Int> {
        val hours = duration % 24
        val days = (duration - hours) / 24
        return days to hours
    }

    /**
     * Maps a position in the match-type list back to an id; placeholders map to 0.
     */
    fun getCategoryId(selectedCategory: Int): Int {
        return when (selectedCategory) {
            // Placeholder positions are checked before the list lookup, because a placeholder is
            // an empty Event.Category() with no real id.
            typeNewChampionshipIndex, typeNewCupIndex -> 0
            else -> categories!![selectedCategory].id
        }
    }

    fun getCategoryIndex(categoryToFind: Event.Category?): Int {
        if (categoryToFind == null) return 0
        // The call is made so that categories is rebuilt; the label array it returns is not used.
        // A category missing from the list maps to position 0.
        val index = getMatchTypeChoices().let {
            categories?.indexOfFirst { category ->
                categoryToFind.id == category.id
            }
        }

        return if (index == null || index == -1) 0 else index
    }

    fun getCategorySlugName(selectedCategory: Int): String {
        return when (selectedCategory) {
            // A placeholder has no slug of its own, so the slug is taken from the first meta
            // category of that type, or "" when there is none.
            typeNewChampionshipIndex -> eventDataResponse.metaCategories.firstOrNull {
                it.type == "championship_match"
            }?.slugName ?: ""
            typeNewCupIndex -> eventDataResponse.metaCategories.firstOrNull {
                it.type == "cup_match"
            }?.slugName ?: ""
            else -> categories!![selectedCategory].slug
        }
    }

    fun getColorForPosition(position: Int): Int = ColorUtils.getJerseyColor(eventDataResponse.jerseys[position].color)

    fun getColorId(selectedColor: Int) = eventDataResponse.jerseys[selectedColor].color

    /**
     * Matches on the color value, not on the jersey id, and falls back to the first jersey when
     * nothing matches.
     */
    fun getColorIndex(opponent: Opponent): Int {
        val index = eventDataResponse.jerseys.indexOfFirst { jersey ->
            jersey.color == opponent.jerseyColor
        }
        return if (index == -1) 0 else index
    }

    fun getColorsNames(): Array<String> = eventDataResponse.jerseys.map { it.name }.toTypedArray()

    fun getCupRoundId(selectedCupRound: Int) = eventDataResponse.cupRounds[selectedCupRound].id

    fun getCupRoundIndex(cupRoundToFind: Event.CupRound): Int {
        val index = eventDataResponse.cupRounds.indexOfFirst { cupRound ->
            cupRound.id ==cupRoundToFind.id
        }
        return if (index == -1) 0 else index
    }

    fun getCupRounds(): Array<String> = eventDataResponse.cupRounds.map { it.name }.toTypedArray()

    fun getDaysChoices(): Array<String> = weekDays.toTypedArray()

    /**
     * selectedDays is read by weekday position, Monday first, and needs at least seven entries.
     * With nothing selected the result is empty.
     */
    fun getDaysStringFromSelectedDays(selectedDays: BooleanArray): String {
        // Stays null until a selected day is found, so an empty selection returns "". Selecting
        // Monday and Wednesday gives "Monday, Wednesday" in the localized day names.
        var daysText: StringBuilder? = null
        weekDays.forEachIndexed { index, s ->
            if (selectedDays[index]) {
                if (daysText == null || daysText!!.isEmpty()) {
                    daysText = StringBuilder(s)
                } else {
                    daysText!!.append(", ").append(s)
                }
            }
        }

        return daysText?.toString() ?: ""
    }

    /**
     * Matches the team's format to a sport format by player count. Returns "" when there is no
     * team, no format or no match.
     */
    fun getDefaultFormat(): String {
        val team = UserDataManager.team ?: return ""
        val format = team.format ?: return ""
        val defaultFormat = eventDataResponse.sportFormats.firstOrNull { it.nbPlayers == format.nbPlayers }
        return defaultFormat?.localizedName ?: ""
    }

    /**
     * Unlike the other default getters, this returns -1 for every missing case, which
     * shouldDisplayFormatChoice relies on.
     */
    fun getDefaultFormatIndex(): Int {
        val team = UserDataManager.team ?: return -1
        val format = team.format ?: return -1
        return eventDataResponse.sportFormats.indexOfFirst { it.nbPlayers == format.nbPlayers }

    }

    fun getDefaultFormatSize(): Int {
        // Falls back to 1 player when no team format or matching sport format exists.
        val team = UserDataManager.team ?: return 1
        val format = team.format ?: return 1
        val defaultFormat = eventDataResponse.sportFormats.firstOrNull { it.nbPlayers == format.nbPlayers }
        return defaultFormat?.nbPlayers ?: 1
    }

    fun getEventCategory(selectedCategory: Int): EventCategory {
        return when {
            selectedCategory == typeNewChampionshipIndex -> EventCategory.NEW_CHAMPIONSHIP
            selectedCategory == typeNewCupIndex -> EventCategory.NEW_CUP
            // Placeholder positions are tested first. A missing or empty list then counts as
            // friendly, and any unknown type also falls to FRIENDLY.
            categories.isNullOrEmpty() -> EventCategory.FRIENDLY
            else -> {
                when (categories!![selectedCategory].type) {
                    "championship_match" -> EventCategory.CHAMPIONSHIP
                    "cup_match" -> EventCategory.CUP
                    "tournament" -> EventCategory.TOURNAMENT
                    "challenge_match" -> EventCategory.CHALLENGE
                    else -> EventCategory.FRIENDLY
                }
            }
        }
    }

    fun getFormatChoices(): Array<String> = eventDataResponse.sportFormats.map { it.localizedName }.toTypedArray()

    fun getFormatId(selectedFormat: Int) = eventDataResponse.sportFormats[selectedFormat].nbPlayers

    /**
     * A null format is compared with -1, so the result is -1 unless a sport format has nbPlayers
     * -1.
     */
    fun getFormatIndex(formatToFind: SportFormat?): Int =
        eventDataResponse.sportFormats.indexOfFirst { sportFormat ->
            sportFormat.nbPlayers == (formatToFind?.nbPlayers ?: -1)
        }

    fun getFormatSize(selectedFormat: Int): Int {
        // With no sport formats at all, the size is 10; otherwise selectedFormat must be a valid
        // position.
        return if (eventDataResponse.sportFormats.isEmpty()) {
            10
        } else {
            eventDataResponse.sportFormats[selectedFormat].nbPlayers
        }
    }

    fun getMatchTypeChoices(): Array<String> {
        val categories = eventDataResponse.categories

        val categoryList = arrayListOf<Event.Category>()
        // Builds the order: championship categories, then an optional new-championship
        // placeholder, then cup categories, then an optional new-cup placeholder, then all
        // remaining types except training and basic. For example, two championships, both
        // placeholders and one cup put the championship placeholder at 2 and the cup placeholder
        // at 4.
        categoryList.addAll(categories.filter { it.type == "championship_match" })

        if(eventDataResponse.metaCategories.any { it.type == "championship_match" }) {
            // The placeholder's position is the list size just before it is added. It is assigned
            // only when metaCategories contains that type.
            typeNewChampionshipIndex = categoryList.size
            categoryList.add(Event.Category())
        }

        categoryList.addAll(categories.filter { it.type == "cup_match" })
        if(eventDataResponse.metaCategories.any { it.type == "cup_match" }) {
            typeNewCupIndex = categoryList.size
            categoryList.add(Event.Category())
        }

        categoryList.addAll(categories.filter {
            it.type != "championship_match" && it.type != "cup_match" && it.type != "training" && it.type != "basic"
        })

        // An immutable snapshot that the position-based getters read. The label array returned
        // below has the same positions.
        this.categories = categoryList.toList()

        val categoriesNames = arrayListOf<String>()
        categoryList.forEachIndexed { index, category ->
            val name = when(index) {
                typeNewChampionshipIndex -> {
                    resources.getString(R.string.label_new_championship)
                }
                typeNewCupIndex -> {
                    resources.getString(R.string.label_new_cup)
                }
                else -> category.name.capitalizeFirstLetter()
            }
            categoriesNames.add(name)
        }
        return categoriesNames.toTypedArray()
    }

    fun getOpponentChoices(): Array<String> = eventDataResponse.opponents.map { it.displayName }.toTypedArray()

    fun getOpponentId(selectedOpponent: Int) = eventDataResponse.opponents[selectedOpponent].id

    /**
     * Matched by id; an opponent that is not found maps to the first entry.
     */
    fun getOpponentIndex(opponentToFind: Opponent): Int {
        val index = eventDataResponse.opponents.indexOfFirst { opponent ->
            opponent.id == opponentToFind.id
        }
        return if (index == -1) 0 else index
    }

    /**
     * The "basic" category is left out of the match-type list, so its id is looked up directly; it
     * is 0 when absent.
     */
    fun getOtherCategoryId() : Int {
        val categories = eventDataResponse.categories
        return categories.firstOrNull { it.type == "basic" }?.id ?: 0
    }

    fun getOtherCategorySlugName() : String {
        val categories = eventDataResponse.categories
        return categories.firstOrNull { it.type == "basic" }?.slug ?: ""
    }

    /**
     * Looks up the parameters by slug and returns null when that slug has no entry.
     */
    fun getRegistrationParametersForCategory(categorySlugName: String): RegistrationParameter? =
        eventDataResponse.registrationParameters[categorySlugName]

    /**
     * Finds the first stored category of the given type. With no match, championship and cup fall
     * back to their placeholder position, which may be -1, and other types fall back to 0.
     */
    fun getRequiredCategoryIndex(categoryToFind: String): Int {
        val index = categories?.indexOfFirst { it.type == categoryToFind }
        return if (index == null || index == -1) {
            if (categoryToFind == "championship_match") typeNewChampionshipIndex
            else if (categoryToFind == "cup_match") typeNewCupIndex
            else 0
        } else {
            index
        }
    }

    fun getSeasonId(selectedSeason: Int) = eventDataResponse.seasons[selectedSeason].id

    fun getSeasonIndex(seasonToFind: Season): Int {
        val index = eventDataResponse.seasons.indexOfFirst { season ->
            season.id == seasonToFind.id
        }
        return if (index == -1) 0 else index
    }

    fun getSeasons(): Array<String> = eventDataResponse.seasons.map { it.name }.toTypedArray()

    /**
     * Returns the positions of the true entries, 0 being Monday; for example true, false, true
     * gives 0 and 2.
     */
    fun getSelectedWeekdays(selectedDays: BooleanArray): Array<Int> {
        return selectedDays.indices.filter { selectedDays[it] }.toTypedArray()
    }

    fun getStadiumId(selectedStadium: Int) = eventDataResponse.stadiums[selectedStadium].id

    /**
     * Matched by stadium id; an unknown id maps to the first stadium.
     */
    fun getStadiumIndex(stadiumId: Int): Int {
        val index = eventDataResponse.stadiums.indexOfFirst { stadium ->
            stadium.id == stadiumId
        }
        return if (index == -1) 0 else index
    }

    fun getStadiums(): Array<String> = eventDataResponse.stadiums.map { it.name }.toTypedArray()

    /**
     * Training categories are also left out of the match-type list; their id is 0 when absent.
     */
    fun getTrainingCategoryId() : Int {
        val categories = eventDataResponse.categories
        return categories.firstOrNull { it.type == "training" }?.id ?: 0
    }

    fun getTrainingCategorySlugName() : String {
        val categories = eventDataResponse.categories
        return categories.firstOrNull { it.type == "training" }?.slug ?: ""
    }

    /**
     * Builds the list if it is still missing or empty. Placeholders count toward the size, so a
     * single real category plus one placeholder already shows the choice.
     */
    fun shouldDisplayCategoryChoice(): Boolean {
        if (categories.isNullOrEmpty())
            getMatchTypeChoices()
        return categories!!.size > 1
    }

    /**
     * True only when the team's format matches a listed sport format.
     */
    fun shouldDisplayFormatChoice() = getDefaultFormatIndex() != -1 && eventDataResponse.sportFormats.isNotEmpty()
}
