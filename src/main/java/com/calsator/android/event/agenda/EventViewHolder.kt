/*
 * Fills one agenda card row from a FlatEvent and sends its clicks to an OnEventCardClickListener.
 * The child views are looked up once when the holder is built and reused for every event it is
 * bound to. bind sets the card click, then fills the date, category, title or opponents, score,
 * attendance buttons, cancellation banner and the location and presence-count strip, in that
 * order. Because a recycled holder keeps the state of the previous event, each helper sets
 * visibility, text and listeners again in every branch. Most labels switch to a feminine string
 * variant when UserDataManager reports that the current team is a female team.
 */
package com.calsator.android.event.agenda

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.firstChars
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setTextColorRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the views of one agenda row so they can be refilled for different events without being
 * looked up again.
 */
class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The date column is tvDayOfWeek, tvDayOfMonth, tvMonth and tvTime, all filled by bindDate
     * from event.dateStartAt.
     */
    private val tvDayOfWeek = itemView.findViewById<TextView>(R.id.tv_day_of_week)
    private val tvDayOfMonth = itemView.findViewById<TextView>(R.id.tv_day_of_month)
    private val tvMonth = itemView.findViewById<TextView>(R.id.tv_month)
    private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
    /**
     * The banner shared by the canceled and postponed states; bindCancellation shows one of the
     * two labels inside it.
     */
    private val containerCancel = itemView.findViewById<View>(R.id.container_canceled)
    private val tvCanceled = itemView.findViewById<View>(R.id.tv_canceled)
    private val tvPostponed = itemView.findViewById<View>(R.id.tv_postponed)
    private val llCategory = itemView.findViewById<View>(R.id.ll_category)
    private val tvCategory = itemView.findViewById<TextView>(R.id.tv_category)
    private val ivCategory = itemView.findViewById<ImageView>(R.id.iv_category)
    private val tvOpponentLeft = itemView.findViewById<TextView>(R.id.tv_opponent_left)
    private val tvOpponentLeftScore = itemView.findViewById<TextView>(R.id.tv_opponent_left_score)
    private val tvOpponentRight = itemView.findViewById<TextView>(R.id.tv_opponent_right)
    private val tvOpponentRightScore = itemView.findViewById<TextView>(R.id.tv_opponent_right_score)
    /**
     * Holds the attendance controls and the invite button; bindButtons hides it first and shows it
     * only when one of those controls is shown.
     */
    private val llButtons = itemView.findViewById<View>(R.id.ll_buttons)
    private val btnPresent = itemView.findViewById<Button>(R.id.btn_present)
    private val btnAbsent = itemView.findViewById<Button>(R.id.btn_absent)
    /**
     * The "selected" buttons show a choice already recorded for the user, while btnPresent and
     * btnAbsent offer the choice.
     */
    private val btnPresentSelected = itemView.findViewById<Button>(R.id.btn_present_selected)
    private val btnAbsentSelected = itemView.findViewById<Button>(R.id.btn_absent_selected)
    private val btnWaitingList = itemView.findViewById<Button>(R.id.btn_waiting_list)
    private val tvNotSelected = itemView.findViewById<TextView>(R.id.tv_not_selected)
    private val btnInvitePlayers = itemView.findViewById<Button>(R.id.btn_invite_players)
    private val containerItinerary = itemView.findViewById<View>(R.id.container_itinerary)
    private val ivStadium = itemView.findViewById<View>(R.id.iv_stadium)
    private val tvItinerary = itemView.findViewById<TextView>(R.id.tv_itinerary)
    private val tvPresenceCount = itemView.findViewById<TextView>(R.id.tv_presence_count)
    private val ivPresenceCount = itemView.findViewById<ImageView>(R.id.iv_presence_count)

    /**
     * Must run each time the adapter reuses this holder, because every listener set here captures
     * the event passed in.
     */
    fun bind(event: FlatEvent, clickListener: OnEventCardClickListener) {
        itemView.setOnClickListener { clickListener.onClick(event) }
        bindDate(event.dateStartAt)
        bindCategory(event.category)
        bindOpponents(event)
        // Runs after bindOpponents, so bindScore has the final say on whether the score views are
        // visible.
        bindScore(event)
        bindButtons(event, clickListener)
        bindCancellation(event)
        bindItineraryAndPresenceCount(event)
    }

    /**
     * Picks one attendance state for the user. Past events show nothing. Events without attendance
     * groups may show only the invite button. An event the user can RSVP to shows the
     * present/absent pair. Otherwise a recorded state is shown, checked in the order: not
     * selected, absent, present, waiting list.
     */
    private fun bindButtons(event: FlatEvent, listener: OnEventCardClickListener) {
        // Hidden first so that past events, and events where no branch shows a control, end with
        // the whole row gone.
        llButtons.setGone()
        if (event.isPast()) {
            // The child views keep their old visibility here, but nothing shows because their
            // container is gone.
            return
        }
        // With no attendance groups, no attendance state can be shown, so every state control is
        // hidden before the invite button is considered.
        if (event.attendanceGroups.isNull()) {
            btnPresent.setGone()
            btnAbsent.setGone()
            btnPresentSelected.setGone()
            btnAbsentSelected.setGone()
            tvNotSelected.setGone()
            btnWaitingList.setGone()
            if (event.canInvite()) {
                llButtons.setVisible()
                btnInvitePlayers.setVisible()
                btnInvitePlayers.setText(
                    if (UserDataManager.currentTeamIsFemaleTeam()) {
                        R.string.action_invite_player_f
                    } else {
                        R.string.action_invite_player
                    }
                )
                btnInvitePlayers.setOnClickListener { listener.onPlayersInviteClick(event) }
                // Returning here skips the btnInvitePlayers.setGone() at the end, which would
                // otherwise hide the button just shown.
                return
            } else {
                btnInvitePlayers.setGone()
            }
        }

        // The isNotNull check makes a user who can RSVP but has no attendance groups fall through
        // to the recorded-state branch.
        if (event.me?.isRsvp().isTrue() && event.attendanceGroups.isNotNull()) {
            llButtons.setVisible()
            btnPresent.setVisible()
            btnAbsent.setVisible()
            btnPresent.setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) {
                    R.string.state_present_f
                } else {
                    R.string.state_present
                }
            )
            btnPresent.setOnClickListener { listener.onPresentClick(event) }
            btnAbsent.setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) {
                    R.string.state_absent_f
                } else {
                    R.string.state_absent
                }
            )
            btnAbsent.setOnClickListener { listener.onAbsentClick(event) }
            btnAbsentSelected.setGone()
            btnPresentSelected.setGone()
            btnWaitingList.setGone()
            tvNotSelected.setGone()
        } else {
            btnPresent.setGone()
            btnAbsent.setGone()
            // The user is part of the event but cannot RSVP, so a state already recorded is shown
            // read-only, with tap handlers for changing it.
            if (event.hasMe()) {
                // The else-if chain means "not selected" wins over absent, present and waiting
                // list if more than one check holds.
                if (ContentHelper.isNotSelected(event)) {
                    llButtons.setVisible()
                    tvNotSelected.setVisible()
                    btnAbsentSelected.setGone()
                    btnPresentSelected.setGone()
                    btnWaitingList.setGone()
                    tvNotSelected.setText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.state_not_selected_f
                        } else {
                            R.string.state_not_selected
                        }
                    )
                } else if (ContentHelper.isAbsent(event)) {
                    llButtons.setVisible()
                    btnPresentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setGone()
                    btnAbsentSelected.setVisible()
                    btnAbsentSelected.setText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.state_absent_f
                        } else {
                            R.string.state_absent
                        }
                    )
                    btnAbsentSelected.setOnClickListener { listener.onAbsentSelectedClick(event) }
                } else if (ContentHelper.isPresent(event)) {
                    llButtons.setVisible()
                    btnAbsentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setGone()
                    btnPresentSelected.setVisible()
                    btnPresentSelected.setText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.state_present_f
                        } else {
                            R.string.state_present
                        }
                    )
                    btnPresentSelected.setOnClickListener { listener.onPresentSelectedClick(event) }
                } else if (ContentHelper.isOnWaitingList(event)) {
                    llButtons.setVisible()
                    btnPresentSelected.setGone()
                    btnAbsentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setVisible()
                    // Tapping the waiting-list label calls the same listener method as the
                    // selected-present button.
                    btnWaitingList.setOnClickListener { listener.onPresentSelectedClick(event) }
                } else {
                    btnAbsentSelected.setGone()
                    btnPresentSelected.setGone()
                    btnWaitingList.setGone()
                    tvNotSelected.setGone()
                }
            } else {
                btnAbsentSelected.setGone()
                btnPresentSelected.setGone()
                btnWaitingList.setGone()
                tvNotSelected.setGone()
            }
        }
        // Reached only when the invite path did not return, so the invite button never shows next
        // to attendance controls.
        btnInvitePlayers.setGone()
    }

    /**
     * A canceled event takes priority over an unknown date. Both use the same banner and differ
     * only in which label is visible.
     */
    private fun bindCancellation(event: FlatEvent) {
        if (event.isCanceled()) {
            containerCancel.setVisible()
            tvCanceled.setVisible()
            tvPostponed.setGone()
        } else if (event.isDateUnknown()) {
            containerCancel.setVisible()
            tvCanceled.setGone()
            tvPostponed.setVisible()
        } else {
            containerCancel.setGone()
        }
    }

    /**
     * The row is hidden both when there is no category and when getDisplayableName returns null
     * for it.
     */
    private fun bindCategory(category: Event.Category?) {
        if (category.isNull()) {
            llCategory.setGone()
        } else {
            val categoryPair = category?.getDisplayableName(llCategory.context)
            if (categoryPair != null) {
                llCategory.setVisible()
                // The pair's first value is the label text and its second is the drawable resource
                // for the icon.
                tvCategory.text = categoryPair.first
                ivCategory.setImageResource(categoryPair.second)
            } else {
                llCategory.setGone()
            }
        }
    }

    private fun bindDate(date: Date) {
        tvDayOfWeek.text = formatDayOfWeek(date)
        tvDayOfMonth.text = formatDayOfMonth(date)
        tvMonth.text = formatMonth(date)
        // Time formatting is left to LocaleUtils, while the three date parts are built locally
        // with the device's default locale.
        tvTime.text = LocaleUtils.formatTime(date)
    }

    /**
     * Past events hide the whole strip, presence count included, and return early.
     */
    private fun bindItineraryAndPresenceCount(event: FlatEvent) {
        if (event.isPast()) {
            containerItinerary.setGone()
            return
        }
        containerItinerary.setVisible()
        // bind presence count
        if (event.attendanceGroups.isNotNull()) {
            val presentColor: Int
            val presentBackground: Int
            // Green icon and text once the available threshold is reached; otherwise the default
            // icon with the postponed-event color.
            if (event.isAvailableThresholdReached()) {
                presentBackground = R.drawable.ic_presence_count_green
                presentColor = R.color.se_bg_green
            } else {
                presentBackground = R.drawable.ic_presence_count
                presentColor = R.color.bg_postponed_event
            }

            ivPresenceCount.setVisible()
            ivPresenceCount.setImageResource(presentBackground)
            tvPresenceCount.setVisible()
            tvPresenceCount.setTextColorRes(presentColor)
            // presentCount is shown as given, with no formatting here.
            tvPresenceCount.text = event.presentCount
        } else {
            tvPresenceCount.setGone()
            ivPresenceCount.setGone()
        }

        // bind itinerary
        if (event.location?.isStadium.isTrue()) {
            ivStadium.setVisible()
        } else {
            ivStadium.setGone()
        }

        // The text falls back from locationName to locationAddress to the "unknown location"
        // string. For example, a name with no address shows the name.
        if (event.locationName.isNullOrEmpty().not()) {
            tvItinerary.text = event.locationName
        } else if (event.locationAddress.isNullOrEmpty().not()) {
            tvItinerary.text = event.locationAddress
        } else {
            tvItinerary.setText(R.string.label_unknown_location)
        }
        // Whether the text can be tapped depends only on the address. A name with no address is
        // shown gray, with its listener cleared, so a recycled row cannot open the previous
        // event's map.
        if (event.locationAddress.isNullOrEmpty()) {
            tvItinerary.setOnClickListener(null)
            tvItinerary.setTextColorRes(R.color.text_gray)
        } else {
            // Opens a maps intent for the address captured from this event when the location text
            // is tapped.
            tvItinerary.setOnClickListener { v: View? ->
                NavigationManager.startMapsIntent(
                    itemView.context,
                    event.locationAddress
                )
            }
            tvItinerary.setTextColorRes(R.color.primary_buttons)
        }
    }

    /**
     * With at least one opponent, each side gets a one-line display name. Otherwise the event
     * title takes the left view across up to three lines, and the right side is hidden.
     */
    private fun bindOpponents(event: FlatEvent) {
        if (event.hasOpponentLeft() || event.hasOpponentRight()) {
            tvOpponentLeft.maxLines = 1
            tvOpponentLeft.text = ContentHelper.getDisplayNameV2(event.opponentLeft, itemView.resources)
            tvOpponentRight.text = ContentHelper.getDisplayNameV2(event.opponentRight, itemView.resources)
            tvOpponentRight.setVisible()
        } else {
            tvOpponentRight.setGone()
            tvOpponentRightScore.setGone()
            tvOpponentLeft.text = event.title
            tvOpponentLeft.maxLines = 3
        }
    }

    /**
     * Scores appear only when both sides have a score. Both numbers share one color, taken from
     * the result of the side that is the user's team.
     */
    private fun bindScore(event: FlatEvent) {
        if (event.opponentLeft?.score.isNull()
            || event.opponentRight?.score.isNull()
        ) {
            tvOpponentLeftScore.setGone()
            tvOpponentRightScore.setGone()
        } else {
            tvOpponentLeftScore.setVisible()
            tvOpponentRightScore.setVisible()
            tvOpponentLeftScore.text = event.opponentLeft.score
            tvOpponentRightScore.text = event.opponentRight.score
            var opponent: Opponent?
            val colorId: Int
            // An empty string when the user or their side is missing, so neither side-name check
            // below matches.
            val meOpponent = event.me?.opponent.orEmpty()
            // A side flagged isCurrentTeam is preferred. The user's own opponent field is used
            // only when neither side has the flag.
            if (event.opponentLeft.isCurrentTeam) {
                opponent = event.opponentLeft
                colorId = R.color.se_bg_green
            } else if (event.opponentRight.isCurrentTeam) {
                opponent = event.opponentRight
                colorId = R.color.se_bg_green
            } else {
                opponent = null
                colorId = R.color.medium_grey
            }
            if (opponent.isNull()) {
                // "opponent_left" and "opponent_right" are compared literally, so any other value
                // leaves no side chosen.
                if (meOpponent == "opponent_left") {
                    opponent = event.opponentLeft
                } else if (meOpponent == "opponent_right") {
                    opponent = event.opponentRight
                }
            }
            val res: Int
            if (opponent != null) {
                // Example: the left side is the current team and isDefeat is true, so both scores
                // turn red. With no side chosen, both stay medium gray.
                res = when {
                    opponent.isVictory -> R.color.se_bg_green
                    opponent.isDefeat -> R.color.se_red
                    opponent.isTie -> R.color.bg_postponed_event
                    else -> R.color.medium_grey
                }
            } else {
                res = colorId
            }
            tvOpponentLeftScore.setTextColorRes(res)
            tvOpponentRightScore.setTextColorRes(res)
        }
    }

    /**
     * A new SimpleDateFormat is built on every call with the default locale; "d" gives the day of
     * the month without padding.
     */
    private fun formatDayOfMonth(date: Date): String {
        val sdf = SimpleDateFormat("d", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * "EEEE" gives the full weekday name in the default locale, such as "Monday" in English. It is
     * capitalized, then cut with firstChars(3).
     */
    private fun formatDayOfWeek(date: Date): String {
        val sdf = SimpleDateFormat("EEEE", Locale.getDefault())
        return sdf.format(date).capitalizeFirstLetter().firstChars(3)
    }

    /**
     * "MMM" gives the locale's short month name, which is capitalized, then cut with
     * firstChars(4).
     */
    private fun formatMonth(date: Date): String {
        val sdf = SimpleDateFormat("MMM", Locale.getDefault())
        return sdf.format(date).capitalizeFirstLetter().firstChars(4)
    }
}
