/*
 * Loads an event's opponent stats, lets the user edit them and saves them back. On creation the
 * view model fetches the stats, flattens them into DataContainer's mutable map keyed by stat slug,
 * and projects that map into the general view or into the period or secondary view. Each action
 * from handleAction changes entries in that map, then refreshState rebuilds whichever view state
 * is showing, so the exposed flows are always derived and never edited directly. Save turns the
 * same map into a Request of left and right string maps, and on success shows a toast, sends two
 * broadcasts and calls onFinish.
 */
package com.calsator.ui.features.event.edition.opponent

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import com.calsator.data.remote.dtos.responses.OpponentStatsResponse
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.themes.Green
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.Red
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The UI observes several MutableStateFlows: state picks which of generalStatsState or
 * otherStatsState applies, and topBarUIState is rewritten each time either of them is rebuilt.
 */
class EditOpponentStatsViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Every user intent arrives through handleAction; statSlugName is the key into
     * DataContainer.data and isLeft picks the left or right opponent column.
     */
    sealed class UIAction {
        data object Back : UIAction()
        data object Cancel : UIAction()
        data object OpenOpponentsList : UIAction()
        data object OpenPeriodStats : UIAction()
        data object OpenSecondaryStats : UIAction()
        data object RetryRequest : UIAction()
        data object Save : UIAction()

        data class ClickMinus(
            val statSlugName: String,
            val isLeft: Boolean,
        ) : UIAction()

        data class ClickPlus(
            val statSlugName: String,
            val isLeft: Boolean,
        ) : UIAction()

        data class UpdateBooleanStatValue(
            val statSlugName: String,
            val isLeft: Boolean,
            val newValue: Boolean,
        ) : UIAction()

        data class UpdateRegularStatValue(
            val statSlugName: String,
            val isLeft: Boolean,
            val newValue: String,
        ) : UIAction()
    }

    /**
     * Loading is the initial state and is set again on retry. MustFillOpponent and Error come from
     * the fetch, while GeneralStats and OtherStats decide what refreshState rebuilds and what back
     * navigation does.
     */
    sealed class UIState {
        data object Error : UIState()
        data object GeneralStats : UIState()
        data object Loading : UIState()
        data object MustFillOpponent : UIState()
        data object OtherStats : UIState()
    }

    data class StatCategoryUIData(
        val title: String = "",
        val details: List<StatDetailsUIData> = emptyList(),
    ) {
        /**
         * buildGeneralStateFromDataContainer and buildOtherStatsStateFromDataContainer pick one of
         * these two shapes per entry from Data.isBoolean, and every entry repeats both opponent
         * names.
         */
        interface StatDetailsUIData {
            val name: String
            val slugName: String
            val opponentLeftName: String
            val opponentRightName: String

            data class BoolValue(
                override val name: String,
                override val slugName: String,
                override val opponentLeftName: String,
                override val opponentRightName: String,
                val leftValue: Boolean,
                val rightValue: Boolean,
            ) : StatDetailsUIData

            /**
             * leftValue and rightValue are display strings in which zero shows as empty text; the
             * colours compare the two parsed numbers in buildValueFromData.
             */
            data class Value(
                override val name: String,
                override val slugName: String,
                override val opponentLeftName: String,
                override val opponentRightName: String,
                val leftValue: String,
                val rightValue: String,
                val leftColor: Color,
                val rightColor: Color,
                val hasOwnGoalMessage: Boolean = false,
            ) : StatDetailsUIData
        }
    }

    /**
     * The two category names are null when no stat of that category was loaded, so the UI can tell
     * whether that category has anything to open.
     */
    data class GeneralStatsUIState(
        val generalData: StatCategoryUIData = StatCategoryUIData(),
        val periodCategoryName: String? = null,
        val secondaryCategoryName: String? = null,
    )

    data class OtherStatsUIState(
        val data: StatCategoryUIData = StatCategoryUIData(),
    )

    /**
     * Boolean stats that were never set map to null values here; numeric stats always carry a
     * number string.
     */
    data class Request(
        val left: Map<String, String?>,
        val right: Map<String, String?>,
    )

    /**
     * These are lateinit, so they must be assigned before Back, Cancel, Save or OpenOpponentsList
     * reaches them, otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var onOpenEditOpponents: () -> Unit

    lateinit var onFinish: () -> Unit

    /**
     * Only the save path writes this. It stays true after a successful save while the screen
     * finishes and returns to false only on failure.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val state: MutableStateFlow<UIState> =
        MutableStateFlow(UIState.Loading)

    val topBarUIState: MutableStateFlow<TopBarUIState> =
        MutableStateFlow(
            getInitialTopBarUIState(),
        )

    val generalStatsState: MutableStateFlow<GeneralStatsUIState> =
        MutableStateFlow(GeneralStatsUIState())

    val otherStatsState: MutableStateFlow<OtherStatsUIState> =
        MutableStateFlow(OtherStatsUIState())

    /**
     * The single source of truth for edited values; every UI state object is rebuilt from it.
     */
    private val dataContainer: DataContainer by lazy { DataContainer() }

    /**
     * The fetch starts at construction, so state leaves Loading without any action from the UI.
     */
    init {
        launchRequest()
    }

    /**
     * Resets currentCategory to GENERAL whenever the general view is shown, including on back
     * navigation from a period or secondary view.
     */
    private fun buildGeneralStateFromDataContainer() {
        dataContainer.currentCategory = DataContainer.Category.GENERAL

        // order is the bundle index inside a category, so stats from one bundle share an order.
        // The stable sort keeps their map insertion order: general bundles A(x, y) and B(z) give
        // orders 0, 0, 1 and display x, y, z.
        val generalDetails = dataContainer.data.entries
            .filter { (_, data) -> data.category == DataContainer.Category.GENERAL }
            .sortedBy { (_, data) -> data.order }
            .map { (key, data) ->
                if (data.isBoolean) {
                    StatCategoryUIData.StatDetailsUIData.BoolValue(
                        name = data.name,
                        slugName = key,
                        opponentLeftName = dataContainer.opponentLeftName,
                        opponentRightName = dataContainer.opponentRightName,
                        leftValue = data.leftBooleanValue ?: false,
                        rightValue = data.rightBooleanValue ?: false,
                    )
                } else {
                    buildValueFromData(
                        data = data,
                        slugName = key,
                    )
                }
            }

        state.value = UIState.GeneralStats

        generalStatsState.value = GeneralStatsUIState(
            generalData = StatCategoryUIData(
                title = dataContainer.generalCategoryName,
                details = generalDetails,
            ),
            periodCategoryName = if (dataContainer.data.entries.any { (_, data) -> data.category == DataContainer.Category.PERIOD }) {
                dataContainer.periodCategoryName
            } else {
                null
            },
            secondaryCategoryName = if (dataContainer.data.entries.any { (_, data) -> data.category == DataContainer.Category.SECONDARY }) {
                dataContainer.secondaryCategoryName
            } else {
                null
            },
        )

        // Passing true gives the fixed screen title with a cancel button.
        topBarUIState.value = getTopBarUIState(true)
    }

    private fun buildOtherStatsStateFromDataContainer(category: DataContainer.Category) {
        val statTitle = if (category == DataContainer.Category.PERIOD) {
            dataContainer.periodCategoryName
        } else {
            dataContainer.secondaryCategoryName
        }

        // The same projection as the general view, restricted to the requested category.
        val details = dataContainer.data.entries
            .filter { (_, data) -> data.category == category }
            .sortedBy { (_, data) -> data.order }
            .map { (key, data) ->
                if (data.isBoolean) {
                    StatCategoryUIData.StatDetailsUIData.BoolValue(
                        name = data.name,
                        slugName = key,
                        opponentLeftName = dataContainer.opponentLeftName,
                        opponentRightName = dataContainer.opponentRightName,
                        leftValue = data.leftBooleanValue ?: false,
                        rightValue = data.rightBooleanValue ?: false,
                    )
                } else {
                    buildValueFromData(
                        data = data,
                        slugName = key,
                    )
                }
            }

        state.value = UIState.OtherStats

        otherStatsState.value = OtherStatsUIState(
            data = StatCategoryUIData(
                title = statTitle,
                details = details,
            ),
        )

        // Passing false makes getTopBarUIState read dataContainer.currentCategory rather than the
        // category argument, which is why callers set currentCategory before calling this.
        topBarUIState.value = getTopBarUIState(false)
    }

    private fun buildValueFromData(
        data: DataContainer.Data,
        slugName: String,
    ): StatCategoryUIData.StatDetailsUIData.Value {
        // Empty or non-numeric text counts as 0 both for colouring and for display.
        val leftValue = data.leftValue.toIntOrNull() ?: 0
        val rightValue = data.rightValue.toIntOrNull() ?: 0
        // Examples: 3 against 0 gives left Green and right MediumGrey; 2 against 5 gives left Red
        // and right Green; equal values, including both zero, are grey on both sides.
        val leftColor = when {
            leftValue == 0 || (leftValue == rightValue) -> MediumGrey
            leftValue > rightValue -> Green
            else -> Red
        }
        val rightColor = when {
            rightValue == 0 || (leftValue == rightValue) -> MediumGrey
            rightValue > leftValue -> Green
            else -> Red
        }
        return StatCategoryUIData.StatDetailsUIData.Value(
            name = data.name,
            slugName = slugName,
            opponentLeftName = dataContainer.opponentLeftName,
            opponentRightName = dataContainer.opponentRightName,
            leftValue = if (leftValue == 0) "" else leftValue.toString(),
            rightValue = if (rightValue == 0) "" else rightValue.toString(),
            leftColor = leftColor,
            rightColor = rightColor,
            hasOwnGoalMessage = data.hasOwnGoalMessage,
        )
    }

    /**
     * A missing or empty value counts as "0". Only an exact 0 stays unchanged, so "1" becomes "0"
     * and then displays blank. Non-numeric text leaves the value untouched and skips the refresh.
     */
    private fun decrementValue(
        statSlugName: String,
        isLeft: Boolean,
    ) {
        if (isLeft) {
            val leftIntValue = (dataContainer.data[statSlugName]?.leftValue
                ?.ifEmpty { "0" } ?: "0").toIntOrNull()
            if (leftIntValue != null) {
                val newLeftValue = if (leftIntValue != 0) leftIntValue - 1 else leftIntValue
                // For an unknown slug the safe call makes the write a no-op, but refreshState
                // still runs.
                dataContainer.data[statSlugName]?.leftValue = newLeftValue.toString()
                refreshState()
            }
        } else {
            val rightIntValue = (dataContainer.data[statSlugName]?.rightValue
                ?.ifEmpty { "0" } ?: "0").toIntOrNull()
            if (rightIntValue != null) {
                val newRightValue = if (rightIntValue != 0) rightIntValue - 1 else rightIntValue
                dataContainer.data[statSlugName]?.rightValue = newRightValue.toString()
                refreshState()
            }
        }
    }

    private fun getInitialTopBarUIState(): TopBarUIState =
        TopBarUIState(
            title = getString(R.string.core_ui_events_opponent_stats_screen),
            isCancelButton = true,
        )

    /**
     * An empty value counts as "0", so the first tap stores "1". Non-numeric text is left as is
     * and no refresh happens.
     */
    private fun incrementValue(
        statSlugName: String,
        isLeft: Boolean,
    ) {
        if (isLeft) {
            val leftIntValue = (dataContainer.data[statSlugName]?.leftValue
                ?.ifEmpty { "0" } ?: "0").toIntOrNull()
            if (leftIntValue != null) {
                dataContainer.data[statSlugName]?.leftValue = (leftIntValue + 1).toString()
                refreshState()
            }
        } else {
            val rightIntValue = (dataContainer.data[statSlugName]?.rightValue
                ?.ifEmpty { "0" } ?: "0").toIntOrNull()
            if (rightIntValue != null) {
                dataContainer.data[statSlugName]?.rightValue = (rightIntValue + 1).toString()
                refreshState()
            }
        }
    }

    /**
     * Serves both the initial load and the retry; the result callback decides between
     * MustFillOpponent, the general view and Error.
     */
    private fun launchRequest() {
        fetchData(
            request = { fetchOpponentStats() },
        ) { result ->
            result.onSuccess { response ->
                if (response.opponentLeft.isNull() || response.opponentRight.isNull()) {
                    state.value = UIState.MustFillOpponent
                } else {
                    // populate must run before the build because the build reads only the
                    // container; on retry it overwrites entries by slug and reassigns the names.
                    dataContainer.populate(response)
                    buildGeneralStateFromDataContainer()
                }
            }
            result.onFailure {
                state.value = UIState.Error
            }
        }
    }

    private fun launchSaveRequest() {
        // The request is built before the call starts, so it holds the values as they were when
        // Save was tapped; edits made while the save runs are not included.
        val request = dataContainer.buildRequest()

        isLoading.value = true

        fetchData(
            request = { saveOpponentStats(request = request) },
        ) { result ->
            result.onSuccess {
                // On success the toast, the two broadcasts and then onFinish run in this order.
                toastOnUIThread(msgResource = R.string.all_ui_event_save_event_stats_application_success)
                UpdateEventBroadcast.sendRefreshStatRequest()
                RefreshCalendarBroadcast.requestCalendarRefresh()
                onFinish()
            }
            result.onFailure {
                // On failure only the loading flag is reset; state and the edited values stay as
                // they were, so the user can tap Save again.
                isLoading.value = false
            }
        }
    }

    /**
     * In Loading, Error or MustFillOpponent this does nothing, so changes made in those states are
     * stored but not displayed.
     */
    private fun refreshState() {
        if (state.value is UIState.GeneralStats) {
            buildGeneralStateFromDataContainer()
        } else if (state.value is UIState.OtherStats) {
            buildOtherStatsStateFromDataContainer(dataContainer.currentCategory)
        }
    }

    /**
     * For an unknown slug the safe call leaves the map unchanged, yet the view is still rebuilt.
     */
    private fun updateBooleanStatValue(
        statSlugName: String,
        isLeft: Boolean,
        newValue: Boolean,
    ) {
        if (isLeft) {
            dataContainer.data[statSlugName]?.leftBooleanValue = newValue
        } else {
            dataContainer.data[statSlugName]?.rightBooleanValue = newValue
        }

        refreshState()
    }

    /**
     * The raw text is stored without validation; parsing happens later in buildValueFromData and
     * buildRequest.
     */
    private fun updateRegularStatValue(
        statSlugName: String,
        isLeft: Boolean,
        newValue: String,
    ) {
        if (isLeft) {
            dataContainer.data[statSlugName]?.leftValue = newValue
        } else {
            dataContainer.data[statSlugName]?.rightValue = newValue
        }

        refreshState()
    }

    fun handleAction(action: UIAction) {
        when (action) {
            // Back and Cancel share one path, so their result depends only on the current state.
            UIAction.Back -> onBackPressed()
            UIAction.Cancel -> onBackPressed()
            UIAction.OpenPeriodStats -> {
                // currentCategory is set before the build because getTopBarUIState reads it to
                // choose the title.
                dataContainer.currentCategory = DataContainer.Category.PERIOD
                buildOtherStatsStateFromDataContainer(dataContainer.currentCategory)
            }

            UIAction.OpenSecondaryStats -> {
                dataContainer.currentCategory = DataContainer.Category.SECONDARY
                buildOtherStatsStateFromDataContainer(dataContainer.currentCategory)
            }

            UIAction.Save -> launchSaveRequest()
            UIAction.OpenOpponentsList -> onOpenEditOpponents()
            UIAction.RetryRequest -> {
                // Switching to Loading first replaces the Error screen while the new fetch runs.
                state.value = UIState.Loading
                launchRequest()
            }

            is UIAction.UpdateBooleanStatValue -> {
                updateBooleanStatValue(
                    statSlugName = action.statSlugName,
                    isLeft = action.isLeft,
                    newValue = action.newValue,
                )
            }

            is UIAction.UpdateRegularStatValue -> {
                updateRegularStatValue(
                    statSlugName = action.statSlugName,
                    isLeft = action.isLeft,
                    newValue = action.newValue,
                )
            }

            is UIAction.ClickPlus -> incrementValue(
                statSlugName = action.statSlugName,
                isLeft = action.isLeft,
            )

            is UIAction.ClickMinus -> decrementValue(
                statSlugName = action.statSlugName,
                isLeft = action.isLeft,
            )
        }
    }

    /**
     * From a period or secondary view this returns to the general view and resets currentCategory;
     * from any other state, including Loading and Error, it calls onFinish.
     */
    fun onBackPressed() {
        when (state.value) {
            is UIState.OtherStats -> buildGeneralStateFromDataContainer()
            else -> onFinish()
        }
    }

    private fun getTopBarUIState(isGeneralStats: Boolean): TopBarUIState =
        if (isGeneralStats) {
            TopBarUIState(
                title = getString(R.string.core_ui_events_opponent_stats_screen),
                isCancelButton = true,
            )
        } else {
            // Any category other than PERIOD takes the secondary name.
            val title = if (dataContainer.currentCategory == DataContainer.Category.PERIOD) {
                dataContainer.periodCategoryName
            } else {
                dataContainer.secondaryCategoryName
            }
            TopBarUIState(
                title = title,
                isCancelButton = false,
            )
        }

    data class TopBarUIState(
        val title: String,
        val isCancelButton: Boolean,
    )

    /**
     * data keeps insertion order because mutableMapOf creates a LinkedHashMap, and that order
     * breaks ties in the display sort. A slug that appears in several bundles keeps only the last
     * one populated.
     */
    data class DataContainer(
        val data: MutableMap<String, Data> = mutableMapOf(),
    ) {
        enum class Category {
            GENERAL,
            PERIOD,
            SECONDARY,
        }

        /**
         * Boolean entries are read through the BooleanValue fields and numeric ones through
         * leftValue and rightValue, but populate fills both sets from the same raw response value.
         */
        data class Data(
            val category: Category,
            val order: Int,
            val name: String,
            val isBoolean: Boolean,
            var leftBooleanValue: Boolean? = null,
            var rightBooleanValue: Boolean? = null,
            var leftValue: String = "",
            var rightValue: String = "",
            val hasOwnGoalMessage: Boolean = false,
        )

        var generalCategoryName = ""
        var periodCategoryName = ""
        var secondaryCategoryName = ""
        var opponentLeftName = ""
        var opponentRightName = ""
        /**
         * Records which of the period and secondary views is open, so refreshState and the top bar
         * can rebuild the right one.
         */
        var currentCategory = Category.GENERAL

        fun buildRequest(): Request {
            val left = mutableMapOf<String, String?>()
            val right = mutableMapOf<String, String?>()
            // Numeric stats are always sent with an empty or non-numeric field as "0", while boolean stats send
            // null when never set so the field is left undetermined.
            data.forEach { (key, data) ->
                val newLeftValue = if (data.isBoolean) {
                    // Examples: a numeric "" or "abc" is sent as "0", a numeric "4" as "4", and a
                    // boolean never set as null.
                    data.leftBooleanValue?.toString()
                } else {
                    (data.leftValue.toIntOrNull() ?: 0).toString()
                }
                val newRightValue = if (data.isBoolean) {
                    data.rightBooleanValue?.toString()
                } else {
                    (data.rightValue.toIntOrNull() ?: 0).toString()
                }
                // Every entry writes a key into both maps, even when the value is null.
                left[key] = newLeftValue
                right[key] = newRightValue
            }
            return Request(
                left = left.toMap(),
                right = right.toMap(),
            )
        }

        fun populate(response: OpponentStatsResponse) {
            // A category whose bundle is missing gets an empty name.
            generalCategoryName = response.statBundle
                .firstOrNull { it.slugName == "general" }
                ?.localizedName.orEmpty()

            periodCategoryName = response.statBundle
                .firstOrNull { it.slugName == "period" }
                ?.localizedName.orEmpty()

            secondaryCategoryName = response.statBundle
                .firstOrNull { it.slugName == "secondary" }
                ?.localizedName.orEmpty()

            opponentLeftName = response.opponentLeft?.displayName.orEmpty()

            opponentRightName = response.opponentRight?.displayName.orEmpty()

            // The counters start at -1 so the first non-empty bundle of each category gets order
            // 0.
            var generalStatCount = -1
            var periodStatCount = -1
            var secondaryStatCount = -1

            // Every non-empty bundle takes the next order index of its category
            response.statBundle.forEach { bundle ->
                if (bundle.stats.isNotEmpty()) {
                    val category: Category
                    var offset = 0
                    // Any slug other than general or period falls into SECONDARY, so several such
                    // bundles number their orders together.
                    when (bundle.slugName) {
                        "general" -> {
                            category = Category.GENERAL
                            generalStatCount++
                            offset = generalStatCount
                        }

                        "period" -> {
                            category = Category.PERIOD
                            periodStatCount++
                            offset = periodStatCount
                        }

                        else -> {
                            category = Category.SECONDARY
                            secondaryStatCount++
                            offset = secondaryStatCount
                        }
                    }
                    bundle.stats.forEach { stat ->
                        val isWithdrawal = stat.slugName == "withdrawal"
                        // Exactly "true" becomes true, any other non-null text becomes false, and
                        // null stays null so the value can go back to the server unset.
                        val leftBool =
                            if (stat.leftValue == null) null else stat.leftValue == "true"
                        val rightBool =
                            if (stat.rightValue == null) null else stat.rightValue == "true"
                        val leftValue = stat.leftValue.orEmpty()
                        val rightValue = stat.rightValue.orEmpty()
                        // Only own_goals entries carry the flag that Value exposes as
                        // hasOwnGoalMessage.
                        val hasOwnGoalKey = stat.slugName == "own_goals"
                        // Assignment by slug replaces any earlier entry with the same slug,
                        // including one from a bundle of another category.
                        this.data[stat.slugName] = Data(
                            category = category,
                            order = offset,
                            name = stat.localizedName,
                            isBoolean = isWithdrawal,
                            leftBooleanValue = leftBool,
                            rightBooleanValue = rightBool,
                            leftValue = leftValue,
                            rightValue = rightValue,
                            hasOwnGoalMessage = hasOwnGoalKey,
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val GENERAL_KEY = "general"
        private const val PERIOD_KEY = "period"
        private const val SECONDARY_KEY = "secondary"
    }
}
