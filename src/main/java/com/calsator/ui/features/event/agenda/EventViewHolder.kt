/*
 * Fills one agenda card in a RecyclerView list from an Event and routes the card's taps to an
 * OnEventCardClickListener. bind is the only entry point: it sets the whole-card click and then
 * runs the private bind steps in a fixed order, each owning one group of views. Because holders
 * are recycled, every step sets the visibility, text and listeners of its views on each call, so
 * nothing from an earlier event leaks into the next. The date is formatted with the device's
 * default locale at bind time. Gendered labels are chosen from
 * UserDataManager.currentTeamIsFemaleTeam().
 */
package com.calsator.ui.features.event.agenda

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Category
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.show
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.firstChars
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.navigation.NavigationManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Looks up every child view once at construction, so each bind only updates these cached
 * references and never searches the layout again.
 */
class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // --- Date ---
    private val tvDayOfWeek: TextView = itemView.findViewById(R.id.tvDayOfWeek)
    private val tvDayOfMonth: TextView = itemView.findViewById(R.id.tvDayOfMonth)
    private val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)
    private val tvTime: TextView = itemView.findViewById(R.id.tvTime)

    // --- Cancellation ---
    private val containerCancel: View = itemView.findViewById(R.id.containerCancel)
    private val tvCanceled: View = itemView.findViewById(R.id.tvCanceled)
    private val tvPostponed: View = itemView.findViewById(R.id.tvPostponed)

    // --- Category ---
    private val llCategory: View = itemView.findViewById(R.id.llCategory)
    private val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)
    private val ivCategory: ImageView = itemView.findViewById(R.id.ivCategory)

    // --- Opponents ---
    private val tvOpponentLeft: TextView = itemView.findViewById(R.id.tvOpponentLeft)
    private val tvOpponentLeftScore: TextView = itemView.findViewById(R.id.tvOpponentLeftScore)
    private val tvOpponentRight: TextView = itemView.findViewById(R.id.tvOpponentRight)
    private val tvOpponentRightScore: TextView = itemView.findViewById(R.id.tvOpponentRightScore)

    // --- Buttons ---
    private val llButtons: View = itemView.findViewById(R.id.llButtons)
    private val btnPresent: Button = itemView.findViewById(R.id.btnPresent)
    private val btnAbsent: Button = itemView.findViewById(R.id.btnAbsent)
    private val btnPresentSelected: Button = itemView.findViewById(R.id.btnPresentSelected)
    private val btnAbsentSelected: Button = itemView.findViewById(R.id.btnAbsentSelected)
    private val btnWaitingList: Button = itemView.findViewById(R.id.btnWaitingList)
    private val tvNotSelected: TextView = itemView.findViewById(R.id.tvNotSelected)
    private val btnInvitePlayers: Button = itemView.findViewById(R.id.btnInvitePlayers)

    // --- Itinerary + Presence Count ---
    private val containerItinerary: View = itemView.findViewById(R.id.containerItinerary)
    private val ivStadium: View = itemView.findViewById(R.id.ivStadium)
    private val tvItinerary: TextView = itemView.findViewById(R.id.tvItinerary)
    private val tvPresenceCount: TextView = itemView.findViewById(R.id.tvPresenceCount)
    private val ivPresenceCount: ImageView = itemView.findViewById(R.id.ivPresenceCount)
    private val ivHiddenAttendances: View = itemView.findViewById(R.id.ivHiddenAttendances)

    /**
     * The card-level listener is replaced on each bind, so a tap always reports the event
     * currently shown. bindOpponents runs before bindScore, and both write tvOpponentRightScore,
     * so bindScore's visibility decision is the one that stays.
     */
    fun bind(event: Event, clickListener: OnEventCardClickListener) {
        itemView.setOnClickListener { clickListener.onClick(event) }

        bindDate(event.startAt)
        bindCategory(event.category)
        bindOpponents(event)
        bindScore(event)
        bindButtons(event, clickListener)
        bindCancellation(event)
        bindItineraryAndPresenceCount(event)
    }

    /**
     * Fills the calendar block. Day, month and weekday come from local formatters; the time comes
     * from LocaleUtils.formatTime.
     */
    private fun bindDate(startAt: Date) {
        tvDayOfWeek.text = formatDayOfWeek(startAt)
        tvDayOfMonth.text = formatDayOfMonth(startAt)
        tvMonth.text = formatMonth(startAt)
        tvTime.text = LocaleUtils.formatTime(startAt)
    }

    /**
     * Canceled is checked before date-unknown, so an event that is both shows only the canceled
     * label. In the else branch only the container is hidden; its two labels keep their old state,
     * but they cannot be seen.
     */
    private fun bindCancellation(event: Event) {
        when {
            event.isCanceled -> {
                containerCancel.setVisible()
                tvCanceled.setVisible()
                tvPostponed.setGone()
            }
            event.isDateUnknown -> {
                containerCancel.setVisible()
                tvCanceled.setGone()
                tvPostponed.setVisible()
            }
            else -> {
                containerCancel.setGone()
            }
        }
    }

    /**
     * getDisplayableName gives a pair of label text and icon resource, or null. The row is hidden
     * when the category is null or when no pair comes back, so a half-filled row is never shown.
     */
    private fun bindCategory(category: Category?) {
        if (category.isNull()) {
            llCategory.setGone()
            return
        }

        // The !! below can't fail, because a null result has already returned.
        val displayableName = category?.getDisplayableName(llCategory.context)
        if (displayableName.isNull()) {
            llCategory.setGone()
            return
        }

        llCategory.setVisible()
        val text = displayableName!!.first
        val resId = displayableName.second
        tvCategory.text = text
        ivCategory.setImageResource(resId)
    }

    /**
     * If either side has an opponent, both names are written, even when one side is empty.
     * maxLines is reset to 1 because a recycled holder may still carry the 3-line limit from an
     * event without opponents.
     */
    private fun bindOpponents(event: Event) {
        if (event.hasOpponentLeft() || event.hasOpponentRight()) {
            tvOpponentLeft.maxLines = 1
            tvOpponentLeft.text = ContentHelper.getDisplayNameV2(event.opponentLeft, itemView.resources)
            tvOpponentRight.text = ContentHelper.getDisplayNameV2(event.opponentRight, itemView.resources)
            tvOpponentRight.setVisible()
        } else {
            tvOpponentRight.setGone()
            tvOpponentRightScore.setGone()

            // With no opponents the left field shows the event name instead and may wrap to three
            // lines. The right name and score are hidden.
            tvOpponentLeft.text = event.name
            tvOpponentLeft.maxLines = 3
        }
    }

    /**
     * Scores are shown only when both sides have one. If either is null, both score views are
     * hidden, so a lone score never appears.
     */
    private fun bindScore(event: Event) {
        val leftScore = event.opponentLeft?.score
        val rightScore = event.opponentRight?.score

        if (leftScore.isNull() || rightScore.isNull()) {
            tvOpponentLeftScore.setGone()
            tvOpponentRightScore.setGone()
            return
        }

        tvOpponentLeftScore.setVisible()
        tvOpponentRightScore.setVisible()
        tvOpponentLeftScore.text = event.opponentLeft?.score
        tvOpponentRightScore.text = event.opponentRight?.score

        // Finds the side the viewer belongs to. A side flagged isCurrentTeam wins, checked left
        // first. Only when neither side is flagged does the elvis fall back to me.opponent,
        // matched against the literal keys. For example, if no side is flagged and me.opponent is
        // "opponent_right", the right side is used.
        val meOpponent = event.me?.opponent ?: ""
        val opponent = if (event.opponentLeft?.isCurrentTeam.isTrue()) {
            event.opponentLeft
        } else if (event.opponentRight?.isCurrentTeam.isTrue()) {
            event.opponentRight
        } else {
            null
        } ?: when (meOpponent) {
            "opponent_left" -> event.opponentLeft
            "opponent_right" -> event.opponentRight
            else -> null
        }

        // Both scores share one color taken from the chosen side, checked in the order victory,
        // defeat, tie. If no side was found, or it has none of these flags, the color falls back
        // to medium_grey.
        @ColorRes
        val colorId = when {
            opponent?.isVictory.isTrue() -> R.color.event_view_holder_color
            opponent?.isDefeat.isTrue() -> R.color.event_view_holder_color_2
            opponent?.isTie.isTrue() -> R.color.event_view_holder_color_3
            else -> R.color.medium_grey
        }

        tvOpponentLeftScore.setTextColorRes(colorId)
        tvOpponentRightScore.setTextColorRes(colorId)
    }

    /**
     * Each formatter is created fresh on every call, so no SimpleDateFormat instance is shared
     * between binds.
     */
    private fun formatDayOfMonth(date: Date) = SimpleDateFormat("d", Locale.getDefault()).format(date)

    /**
     * Formats the full weekday name in the default locale, then passes it through
     * capitalizeFirstLetter and firstChars(3) for the short label.
     */
    private fun formatDayOfWeek(date: Date) = SimpleDateFormat(
        "EEEE",
        Locale.getDefault()
    ).format(date).capitalizeFirstLetter().firstChars(3)

    /**
     * Same steps as the weekday, but on the abbreviated month name with firstChars(4).
     */
    private fun formatMonth(date: Date) = SimpleDateFormat("MMM", Locale.getDefault()).format(date).capitalizeFirstLetter().firstChars(4)

    /**
     * The whole button row is hidden first. This way, a past event returns with no buttons,
     * whatever state the child views kept from an earlier bind.
     */
    private fun bindButtons(event: Event, clickListener: OnEventCardClickListener) {
        llButtons.setGone()

        if (event.isPast) return

        // With no attendance groups, all attendance controls are hidden. The invite button is
        // shown only if the event allows inviting, and then the method returns. Otherwise control
        // falls through to the checks below.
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
                btnInvitePlayers.text = itemView.context.getText(
                    if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_view_holder else R.string.event_view_holder_2
                )
                btnInvitePlayers.setOnClickListener { clickListener.onPlayersInviteClick(event) }
                return
            }
        }

        // On every path that reaches this point, the invite button and the plain present/absent
        // buttons are cleared before the states below decide which, if any, to show again.
        btnInvitePlayers.setGone()
        btnPresent.setGone()
        btnAbsent.setGone()

        when {
            // An open RSVP needs attendance groups. It offers both answer buttons, each wired to
            // its own listener callback, and hides the buttons that show a choice already made.
            event.me?.isRsvp.isTrue() && event.attendanceGroups.isNotNull() -> {
                llButtons.setVisible()
                btnPresent.setVisible()
                btnAbsent.setVisible()

                btnPresent.text = itemView.context.getText(
                    if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_view_holder_3 else R.string.event_view_holder_4
                )
                btnPresent.setOnClickListener { clickListener.onPresentClick(event) }
                btnAbsent.text = itemView.context.getText(
                    if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_view_holder_5 else R.string.event_view_holder_6
                )
                btnAbsent.setOnClickListener { clickListener.onAbsentClick(event) }

                btnAbsentSelected.setGone()
                btnPresentSelected.setGone()
                btnWaitingList.setGone()
                tvNotSelected.setGone()
            }
            // When the viewer has a place in the event, only one status control is shown. The
            // checks run in the order not selected, absent, present, waiting list, and the first
            // match wins.
            event.hasMe() -> when {
                // Not selected shows only a text label, with no click handler.
                ContentHelper.isNotSelected(event) -> {
                    llButtons.setVisible()
                    btnAbsentSelected.setGone()
                    btnPresentSelected.setGone()
                    btnWaitingList.setGone()
                    tvNotSelected.setVisible()
                    tvNotSelected.text = itemView.context.getText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.action_invite_player_f
                        } else
                            R.string.event_view_holder_7
                    )
                }
                // The absent choice can be tapped, through its own callback.
                ContentHelper.isAbsent(event) -> {
                    llButtons.setVisible()
                    btnPresentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setGone()
                    btnAbsentSelected.setVisible()
                    btnAbsentSelected.text = itemView.context.getText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.event_view_holder_5
                        } else R.string.event_view_holder_6
                    )
                    btnAbsentSelected.setOnClickListener {
                        clickListener.onAbsentSelectedClick(
                            event
                        )
                    }
                }
                // The present choice works the same way as the absent one, through
                // onPresentSelectedClick.
                ContentHelper.isPresent(event) -> {
                    llButtons.setVisible()
                    btnAbsentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setGone()
                    btnPresentSelected.setVisible()
                    btnPresentSelected.text = itemView.context.getText(
                        if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.event_view_holder_3
                        } else R.string.event_view_holder_4
                    )
                    btnPresentSelected.setOnClickListener {
                        clickListener.onPresentSelectedClick(
                            event
                        )
                    }
                }
                // The waiting-list button gets no text here, so the label set in the layout is
                // kept.
                ContentHelper.isOnWaitingList(event) -> {
                    llButtons.setVisible()
                    btnPresentSelected.setGone()
                    btnAbsentSelected.setGone()
                    tvNotSelected.setGone()
                    btnWaitingList.setVisible()

                    btnWaitingList.setOnClickListener {
                        clickListener.onPresentSelectedClick(
                            event
                        )
                    }
                }
                else -> {
                    btnAbsentSelected.setGone()
                    btnPresentSelected.setGone()
                    btnWaitingList.setGone()
                    tvNotSelected.setGone()
                }
            }
            else -> {
                btnAbsentSelected.setGone()
                btnPresentSelected.setGone()
                btnWaitingList.setGone()
                tvNotSelected.setGone()
            }
        }
    }

    /**
     * Past events hide the whole itinerary and presence block. Upcoming events always show it,
     * with its contents chosen below.
     */
    private fun bindItineraryAndPresenceCount(event: Event) {
        if (event.isPast) {
            containerItinerary.setGone()
            return
        }

        containerItinerary.setVisible()

        // The count appears only when attendance groups exist and the viewer may see attendance.
        // availableThresholdReached picks both the icon and the text color, so the two always
        // agree.
        if (event.attendanceGroups.isNotNull() && event.canSeeAttendance) {
            val presenceIconRes =
                if (event.availableThresholdReached) R.drawable.event_view_holder_drawable else R.drawable.event_view_holder_drawable_2
            val presenceTextColorRes =
                if (event.availableThresholdReached) R.color.event_view_holder_color else R.color.event_view_holder_color_3

            ivPresenceCount.setVisible()
            ivPresenceCount.setImageResource(presenceIconRes)

            tvPresenceCount.setVisible()
            tvPresenceCount.setTextColorRes(presenceTextColorRes)
            tvPresenceCount.text = event.presentCount

            // The hidden-attendance marker follows registrationParameters.hideAttendance. A
            // missing parameter object counts as false.
            ivHiddenAttendances.show(event.registrationParameters?.hideAttendance.isTrue())
        } else {
            // The count text is made invisible rather than gone, so its space in the layout is
            // kept while the icons are removed.
            tvPresenceCount.setInvisible()
            ivPresenceCount.setGone()
            ivHiddenAttendances.setGone()
        }

        if (event.location.isNotNull() && event.location?.isStadium.isTrue()) {
            ivStadium.setVisible()
        } else {
            ivStadium.setGone()
        }

        // Text fallback order: location name, then formatted address, then a placeholder string.
        // For example, a null name with a non-empty address shows the address.
        tvItinerary.text = if (event.location?.name.isNullOrEmpty()) {
            if (event.location?.formattedAddress.isNullOrEmpty()) {
                itemView.resources.getText(R.string.event_view_holder_item_view)
            } else {
                event.location?.formattedAddress
            }
        } else {
            event.location?.name
        }

        // Only a non-empty formatted address makes the label tappable; the tap opens maps with
        // that address. Otherwise the listener is cleared, since a recycled holder could still
        // hold the previous event's handler, and a different text color marks the label as not
        // tappable.
        if (!event.location?.formattedAddress.isNullOrEmpty()) {
            tvItinerary.setOnClickListener {
                NavigationManager.startMapsIntent(event.location?.formattedAddress)
            }
            tvItinerary.setTextColorRes(R.color.text_gray)
        } else {
            tvItinerary.setOnClickListener(null)
            tvItinerary.setTextColorRes(R.color.event_view_holder_color_4)
        }
    }
}
