/*
 * Lets Room keep model objects that SQLite has no column type for by turning each one into text
 * and back. Each type gets a pair of @TypeConverter methods: the write side calls Gson toJson, and
 * the read side calls fromJson with a TypeToken so that generic lists, arrays and maps come back
 * with their element types. The thread list, comment list, live stats and event array pairs
 * register DateSerializer on write and DateDeserializer on read for nested Date fields. The
 * player-category reader registers DateDeserializer as well, and the remaining methods use a
 * default Gson. A Date held as a whole column skips JSON and is stored as epoch milliseconds in a
 * string. The class holds no state and builds a new Gson on every call, so the converters can run
 * in any order.
 */
package com.calsator.android.data.db.room.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.AssignedChore
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Image
import com.calsator.android.data.ws.model.Instruction
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.LiveStatsInformation
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.data.ws.model.Pager
import com.calsator.android.data.ws.model.ParentPhoneNumber
import com.calsator.android.data.ws.model.PlayerCategory
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.Season
import com.calsator.android.data.ws.model.SportFormat
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.model.ThreadPreview
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.data.ws.response.Lineup
import com.calsator.android.data.ws.response.LineupConfig
import com.calsator.android.data.ws.response.LineupPosition
import com.calsator.android.data.ws.response.LineupTactic
import com.calsator.android.data.ws.response.ProfileStatsData
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.data.ws.response.SOChallengeFinishedData
import com.calsator.android.data.ws.response.SOChallengeProgressData
import com.calsator.android.data.ws.response.SOChallengeUnstartedData
import com.calsator.android.utils.isNotNull
import java.util.Date

/**
 * Room matches these methods by parameter and return type, so every write method yields a String
 * and every read method takes one. Gson writes a null input as the text null and parses that text
 * back to null, which is how the nullable pairs round-trip.
 */
class CalsaTorRoomConverters {

    /**
     * Date fields anywhere inside each ThreadDetails go through DateSerializer, and
     * jsonToThreadList registers the matching DateDeserializer, so both sides must change together
     * if the date format changes.
     */
    @TypeConverter
    fun threadListToJson(threadList: List<ThreadDetails>) =
        GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateSerializer()
        ).create().toJson(threadList)

    @TypeConverter
    fun jsonToThreadList(json: String): List<ThreadDetails> {
        // The anonymous TypeToken subclass keeps the ThreadDetails argument at runtime. With a
        // bare List type, Gson would fill the list with generic maps instead of ThreadDetails
        // objects.
        val type = object : TypeToken<List<ThreadDetails>>() {}.type
        return GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateDeserializer()
        ).create().fromJson(json, type)
    }

    /**
     * Accepts null. Gson stores it as the text null, and jsonToCommentsList turns that back into a
     * null list.
     */
    @TypeConverter
    fun commentsListToJson(commentsList: List<ThreadMessage>?) =
        GsonBuilder().registerTypeAdapter(
            Date::class.java, DateSerializer()
        ).create().toJson(commentsList)

    @TypeConverter
    fun jsonToCommentsList(json: String): List<ThreadMessage>? {
        // Same TypeToken need as the thread list: it is the element type ThreadMessage that lets
        // Gson build real message objects.
        val type = object : TypeToken<List<ThreadMessage>>() {}.type
        return GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateDeserializer()
        ).create().fromJson(json, type)
    }

    /**
     * No Date adapter is registered here, so any Date inside ThreadPreview gets Gson's default
     * handling on both sides.
     */
    @TypeConverter
    fun threadPreviewToJson(threadPreview: ThreadPreview) = Gson().toJson(threadPreview)

    @TypeConverter
    fun jsonToThreadPreview(json: String): ThreadPreview {
        val type = object : TypeToken<ThreadPreview>() {}.type
        // GsonBuilder().create() has the same default configuration as the Gson() used by
        // threadPreviewToJson, so the pair stays symmetric.
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun stringListToJson(stringList: List<String>) = Gson().toJson(stringList)

    @TypeConverter
    fun jsonToStringList(json: String): List<String> {
        // A stored value such as ["a","b"] comes back as a two-element List<String>.
        val type = object : TypeToken<List<String>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Nullable on both sides. Date fields inside LiveStatsInformation use the same serializer pair
     * as threads and events.
     */
    @TypeConverter
    fun liveStatsInformationToJson(liveStatsInformation: LiveStatsInformation?) =
        GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateSerializer()
        ).create().toJson(liveStatsInformation)

    @TypeConverter
    fun jsonToLiveStatsInformation(json: String): LiveStatsInformation? {
        val type = object : TypeToken<LiveStatsInformation>() {}.type
        return GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateDeserializer()
        ).create().fromJson(json, type)
    }

    /**
     * The unstarted, progress and finished challenge states each have their own nullable pair with
     * default Gson and no Date adapter.
     */
    @TypeConverter
    fun challengeUnstartedDataToJson(unstartedData: SOChallengeUnstartedData?) =
        Gson().toJson(unstartedData)

    @TypeConverter
    fun jsonToUnstartedChallengeData(json: String): SOChallengeUnstartedData? {
        val type = object : TypeToken<SOChallengeUnstartedData>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun registrationParameterToJson(registrationParameter: RegistrationParameter?) =
        Gson().toJson(registrationParameter)

    @TypeConverter
    fun jsonToRegistrationParameter(json: String): RegistrationParameter? {
        val type = object : TypeToken<RegistrationParameter>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Declares the String return type explicitly, where the other write methods let it be inferred
     * from Gson.toJson.
     */
    @TypeConverter
    fun challengeProgressDataToJson(progressData: SOChallengeProgressData?): String =
        Gson().toJson(progressData)

    @TypeConverter
    fun jsonToProgressChallengeData(json: String): SOChallengeProgressData? {
        val type = object : TypeToken<SOChallengeProgressData>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun challengeFinishedDataToJson(finishedData: SOChallengeFinishedData?) =
        Gson().toJson(finishedData)

    @TypeConverter
    fun jsonToFinishedChallengeData(json: String): SOChallengeFinishedData? {
        val type = object : TypeToken<SOChallengeFinishedData>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * A map {a=x, b=y} is written as the JSON object {"a":"x","b":"y"}.
     */
    @TypeConverter
    fun linksToJson(links: Map<String, String>) = Gson().toJson(links)

    @TypeConverter
    fun jsonToLinks(json: String): Map<String, String> {
        // The TypeToken fixes both key and value types as String, so the values are not left as
        // untyped JSON elements.
        val type = object : TypeToken<Map<String, String>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * The nested Event types (Stats, StatsHighlight, Me, PlayerArray, AttendanceGroup) and the
     * Action map each get their own nullable JSON pair with default Gson.
     */
    @TypeConverter
    fun statsToJson(stats: Event.Stats?) = Gson().toJson(stats)

    @TypeConverter
    fun jsonToStats(json: String): Event.Stats? {
        val type = object : TypeToken<Event.Stats>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun statsHighlightsToJson(statsHighlight: Event.StatsHighlight?) = Gson().toJson(statsHighlight)

    @TypeConverter
    fun jsonToStatsHighlight(json: String): Event.StatsHighlight? {
        val type = object : TypeToken<Event.StatsHighlight>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun meToJson(me: Event.Me?) = Gson().toJson(me)

    @TypeConverter
    fun jsonToMe(json: String): Event.Me? {
        val type = object : TypeToken<Event.Me>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun playerArrayToJson(playerArrays: Array<Event.PlayerArray>?) = Gson().toJson(playerArrays)

    @TypeConverter
    fun jsonToPlayerArray(json: String): Array<Event.PlayerArray>? {
        val type = object : TypeToken<Array<Event.PlayerArray>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun attendanceGroupArrayToJson(attendanceGroupArray: Array<Event.AttendanceGroup>?) =
        Gson().toJson(attendanceGroupArray)

    @TypeConverter
    fun jsonToAttendanceGroupArray(json: String): Array<Event.AttendanceGroup>? {
        val type = object : TypeToken<Array<Event.AttendanceGroup>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Each Action is keyed by a string. Keys become JSON object member names, and the TypeToken
     * rebuilds each value as an Action.
     */
    @TypeConverter
    fun actionMapToJson(actionMap: Map<String, Action>?) = Gson().toJson(actionMap)

    @TypeConverter
    fun jsonToActionMap(json: String): Map<String, Action>? {
        val type = object : TypeToken<Map<String, Action>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Gson applies the registered Date adapter to every Date in the object graph, including Dates
     * inside nested Event types, not only to top-level fields.
     */
    @TypeConverter
    fun eventArrayToJson(eventArray: Array<Event>) =
        GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateSerializer()
        ).create().toJson(eventArray)

    /**
     * Registers the DateDeserializer counterpart of eventArrayToJson. A default Gson here would
     * parse the Date fields by Gson's own rules instead of the serializer's format.
     */
    @TypeConverter
    fun jsonToEventArray(json: String): Array<Event> {
        val type = object : TypeToken<Array<Event>>() {}.type
        return GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateDeserializer()
        ).create().fromJson(json, type)
    }

    // A null date is stored as -1
    @TypeConverter
    fun dateToJson(date: Date?) = date?.time?.toString() ?: (-1L).toString()

    /**
     * Reverses dateToJson. A Date whose time is 1700 ms is stored as "1700" and read back as
     * Date(1700), while the stored "-1" comes back as null.
     */
    @TypeConverter
    fun jsonToDate(json: String): Date? {
        // toLongOrNull returns null for text that is not a valid Long, such as "12a" or a number
        // beyond the Long range.
        val longDate = json.toLongOrNull()
        // The outer branch separates a parsed number from unparsable text. Only the inner branch
        // checks for the -1 sentinel.
        return if (longDate.isNotNull()) {
            if (longDate != -1L) {
                // The !! depends on the isNotNull check above having already excluded a null
                // longDate.
                Date(longDate!!)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Non-null on both sides, with default Gson.
     */
    @TypeConverter
    fun pagerToJson(pager: Pager) = Gson().toJson(pager)

    @TypeConverter
    fun jsonToPager(json: String): Pager {
        val type = object : TypeToken<Pager>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Lineup positions, instructions and assigned chores are each stored as a nullable JSON array
     * with default Gson.
     */
    @TypeConverter
    fun lineupPositionArrayToJson(lineupPositionArray: Array<LineupPosition>?) =
        Gson().toJson(lineupPositionArray)

    @TypeConverter
    fun jsonToLineupPositionArray(json: String): Array<LineupPosition>? {
        val type = object : TypeToken<Array<LineupPosition>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun instructionArrayToJson(instructionArray: Array<Instruction>?) =
        Gson().toJson(instructionArray)

    @TypeConverter
    fun jsonToInstructionArray(json: String): Array<Instruction>? {
        val type = object : TypeToken<Array<Instruction>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun assignedChoreArrayToJson(assignedChoresArray: Array<AssignedChore>?) =
        Gson().toJson(assignedChoresArray)

    @TypeConverter
    fun jsonToAssignedChoreArray(json: String): Array<AssignedChore>? {
        val type = object : TypeToken<Array<AssignedChore>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * The read converter is declared before its write counterpart. Room pairs converters by type,
     * so declaration order has no effect.
     */
    @TypeConverter
    fun jsonToAddress(json: String): Event.Address? {
        val type = object : TypeToken<Event.Address>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun addressToJson(address: Event.Address?) = Gson().toJson(address)

    /**
     * GsonBuilder().create() gives the same default Gson as Gson(), so this writer matches
     * jsonToLabelArray.
     */
    @TypeConverter
    fun labelArrayToJson(labelArray: Array<Label>?) =
        GsonBuilder().create().toJson(labelArray)

    @TypeConverter
    fun jsonToLabelArray(json: String): Array<Label>? {
        val type = object : TypeToken<Array<Label>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Back attribute definitions are stored as a nullable JSON array with default Gson on both
     * sides.
     */
    @TypeConverter
    fun backAttributeDefinitionArrayToJson(backAttributeDefinitionArray: Array<BackAttributeDefinition>?) =
        Gson().toJson(backAttributeDefinitionArray)

    @TypeConverter
    fun jsonToBackAttributeDefinitionArray(json: String): Array<BackAttributeDefinition>? {
        val type = object : TypeToken<Array<BackAttributeDefinition>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun playerCategoryArrayToJson(playerCategoryArray: Array<PlayerCategory>) =
        Gson().toJson(playerCategoryArray)

    /**
     * Reading registers DateDeserializer, so Date fields inside each PlayerCategory are parsed by
     * that deserializer rather than by Gson's default rules.
     */
    @TypeConverter
    fun jsonToPlayerCategoryArray(json: String): Array<PlayerCategory> {
        val type = object : TypeToken<Array<PlayerCategory>>() {}.type
        return GsonBuilder().registerTypeAdapter(
            Date::class.java,
            DateDeserializer()
        ).create().fromJson(json, type)
    }

    /**
     * Image is non-null on both sides and uses default Gson.
     */
    @TypeConverter
    fun imageToJson(image: Image) = Gson().toJson(image)

    @TypeConverter
    fun jsonToImage(json: String): Image {
        val type = object : TypeToken<Image>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Parent phone numbers are kept as a nullable JSON array, and null is written as the text
     * null.
     */
    @TypeConverter
    fun parentPhoneNumberArrayToJson(parentPhoneNumberArray: Array<ParentPhoneNumber>?) =
        Gson().toJson(parentPhoneNumberArray)

    @TypeConverter
    fun jsonToParentPhoneNumberArray(json: String): Array<ParentPhoneNumber>? {
        val type = object : TypeToken<Array<ParentPhoneNumber>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Nullable profile stats are stored with default Gson and no Date adapter.
     */
    @TypeConverter
    fun profileStatsDataToJson(statsData: ProfileStatsData?) = Gson().toJson(statsData)

    @TypeConverter
    fun jsonToProfileStatsData(json: String): ProfileStatsData? {
        val type = object : TypeToken<ProfileStatsData>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Event.Category is non-null on both sides and uses default Gson.
     */
    @TypeConverter
    fun eventCategoryToJson(eventCategory: Event.Category) = Gson().toJson(eventCategory)

    @TypeConverter
    fun jsonToEventCategory(json: String): Event.Category {
        val type = object : TypeToken<Event.Category>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Season and SportFormat are each nullable single-object pairs with default Gson.
     */
    @TypeConverter
    fun seasonToJson(season: Season?) = Gson().toJson(season)

    @TypeConverter
    fun jsonToSeason(json: String): Season? {
        val type = object : TypeToken<Season>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun formatToJson(format: SportFormat?) = Gson().toJson(format)

    @TypeConverter
    fun jsonToFormat(json: String): SportFormat? {
        val type = object : TypeToken<SportFormat>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Lineup arrays and LineupConfig are non-null on both sides. Tactics arrays, further down, are
     * nullable.
     */
    @TypeConverter
    fun lineupArrayToJson(lineupArray: Array<Lineup>) = Gson().toJson(lineupArray)

    @TypeConverter
    fun jsonToLineupArray(json: String): Array<Lineup> {
        val type = object : TypeToken<Array<Lineup>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun lineupConfigToJson(lineupConfig: LineupConfig) = Gson().toJson(lineupConfig)

    @TypeConverter
    fun jsonToLineupConfig(json: String): LineupConfig {
        val type = object : TypeToken<LineupConfig>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun lineupTacticsArrayToJson(lineupTacticsArray: Array<LineupTactic>?) =
        Gson().toJson(lineupTacticsArray)

    @TypeConverter
    fun jsonToLineupTacticsArray(json: String): Array<LineupTactic>? {
        val type = object : TypeToken<Array<LineupTactic>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Opponent is a nullable single-object pair with default Gson.
     */
    @TypeConverter
    fun opponentToJson(opponent: Opponent?) = Gson().toJson(opponent)

    @TypeConverter
    fun jsonToOpponent(json: String): Opponent? {
        val type = object : TypeToken<Opponent>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Profiles have both a List pair and an Array pair. Room uses whichever pair matches the
     * column's declared type.
     */
    @TypeConverter
    fun jsonToProfilesList(json: String): List<Profile> {
        val type = object : TypeToken<List<Profile>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    @TypeConverter
    fun profilesListToJson(profilesList: List<Profile>) = Gson().toJson(profilesList)

    @TypeConverter
    fun jsonToProfileArray(json: String): Array<Profile> {
        val type = object : TypeToken<Array<Profile>>() {}.type
        return GsonBuilder().create().fromJson(json, type)
    }

    /**
     * Accepts a null array, which Gson writes as the text null.
     */
    @TypeConverter
    fun profileArrayToJson(profiles: Array<Profile>?) = Gson().toJson(profiles)
}
