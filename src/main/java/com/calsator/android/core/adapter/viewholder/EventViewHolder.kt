/*
 * Fills one event card in a RecyclerView list from a FlatEvent. bind sets the card click and the
 * date, then runs six helpers in a fixed order: presence indicator, presence count, opponents,
 * score, buttons and itinerary. Each helper sets the visibility of the views it drives on every
 * path, so a recycled card does not keep views from the event it showed before. Card and button
 * taps go to OnEventCardClickListener with the bound event. Button and label wording switches on
 * UserCache.isFemaleTeam at bind time.
 */
package com.calsator.android.core.adapter.viewholder

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.core.OnEventCardClickListener
import com.calsator.android.data.UserCache
import com.calsator.android.model.ContentHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.ws.model.Opponent

/**
 * The layout is inflated with attachToRoot false because RecyclerView attaches the item view
 * itself. The views are looked up once per holder and reused on every bind.
 */
class EventViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_v2, parent, false)) {

    private val cardView: CardView = itemView.findViewById<CardView>(R.id.card_view)

    private val tvOpponentLeft: TextView = itemView.findViewById<TextView>(R.id.tv_opponent_left)
    private val tvOpponentLeftScore: TextView = itemView.findViewById<TextView>(R.id.tv_opponent_left_score)
    private val tvOpponentRight: TextView = itemView.findViewById<TextView>(R.id.tv_opponent_right)
    private val tvOpponentRightScore: TextView = itemView.findViewById<TextView>(R.id.tv_opponent_right_score)
    private val tvVS: TextView = itemView.findViewById<TextView>(R.id.tv_vs)
    private val vsLine: View = itemView.findViewById<View>(R.id.vs_line)
    private val tvDate: TextView = itemView.findViewById<TextView>(R.id.tv_date)
    private val tvPresentCount: TextView = itemView.findViewById<TextView>(R.id.tv_group_count)
    private val presenceIndicator: View = itemView.findViewById<View>(R.id.presence_indicator)
    private val tvCanceled: TextView = itemView.findViewById<TextView>(R.id.tv_canceled)
    private val tvPostponed: TextView = itemView.findViewById<TextView>(R.id.tv_postponed)

    /**
     * The plain present and absent buttons and the selected variants are never both shown:
     * bindButtons shows the plain pair only while an RSVP is pending and the selected pair
     * otherwise.
     */
    private val btnPresent: TextView = itemView.findViewById<TextView>(R.id.btn_present)
    private val btnAbsent: TextView = itemView.findViewById<TextView>(R.id.btn_absent)
    private val btnPresentSelected: TextView = itemView.findViewById<TextView>(R.id.btn_present_selected)
    private val btnAbsentSelected: TextView = itemView.findViewById<TextView>(R.id.btn_absent_selected)
    private val tvNotSelected: TextView = itemView.findViewById<TextView>(R.id.tv_not_selected)
    private val btnInvitePlayers: TextView = itemView.findViewById<TextView>(R.id.btn_invite_players)

    /**
     * The container hides the location label and the maps button together. The button is toggled
     * separately only while the container is shown.
     */
    private val itineraryContainer: View = itemView.findViewById<View>(R.id.itinerary_container)
    private val tvItinerary: TextView = itemView.findViewById<TextView>(R.id.tv_itinerary)
    private val btnItinerary: TextView = itemView.findViewById<TextView>(R.id.btn_itinerary)

    /**
     * The whole card forwards a tap with the event captured at this bind. Rebinding replaces the
     * listener, so a recycled card never reports an older event.
     */
    fun bind(event: FlatEvent, clickListener: OnEventCardClickListener) {
        itemView.setOnClickListener { clickListener.onClick(event) }

        // An unknown date shows a fixed postponed text instead of the date title. A null title
        // leaves the text null.
        tvDate.text = if (event.isDateUnknown) {
            itemView.resources.getString(R.string.event_postponed_unknown_date)
        } else {
            event.getDateTitle()?.capitalizeFirstLetter()
        }

        // The background is set to white on every bind, and none of the helpers below change it.
        val defaultBackground: Int = ContextCompat.getColor(itemView.context, android.R.color.white)
        cardView.setCardBackgroundColor(defaultBackground)

        bindPresenceIndicator(event)
        bindPresenceCount(event)
        bindOpponents(event)
        bindScore(event)
        bindButtons(event, clickListener)
        bindItinerary(event)
    }

    /**
     * Colour order: present is green, absent is red, a pending RSVP with attendance groups is
     * blue, and anything else hides the dot. A past event without me is red. A future event
     * without me has no dot.
     */
    private fun bindPresenceIndicator(event: FlatEvent) {
        // if me, check me presence
        if (event.hasMe()) {
            // When me exists but none of the three cases match, the indicator is hidden so that
            // a recycled view does not keep another event's status.
            when {
                ContentHelper.isPresent(event) -> {
                    presenceIndicator.visibility = View.VISIBLE
                    presenceIndicator.setBackgroundResource(R.color.se_bg_green)
                }
                ContentHelper.isAbsent(event) -> {
                    presenceIndicator.visibility = View.VISIBLE
                    presenceIndicator.setBackgroundResource(R.color.se_red)
                }
                (event.me?.isRsvp().isTrue() && event.attendanceGroups.isNotNull()) -> {
                    presenceIndicator.visibility = View.VISIBLE
                    presenceIndicator.setBackgroundResource(R.color.se_bg_blue)
                }
                else -> presenceIndicator.visibility = View.GONE
            }
        } else if (event.isPast) {
            presenceIndicator.visibility = View.VISIBLE
            presenceIndicator.setBackgroundResource(R.color.se_red)
        } else {
            presenceIndicator.visibility = View.GONE
        }
    }

    /**
     * With at least one opponent, both names are shown with the vs separator, even when only one
     * side exists. Otherwise the event title takes the left slot alone.
     */
    private fun bindOpponents(event: FlatEvent) {
        if (event.hasOpponentLeft() || event.hasOpponentRight()) {
            // maxLines is set on both paths because the same TextView may have been given 3 lines
            // by a previous title-only binding.
            tvOpponentLeft.maxLines = 1
            tvOpponentLeft.text = ContentHelper.getDisplayNameV2(event.opponentLeft, itemView.resources)
            tvOpponentRight.text = ContentHelper.getDisplayNameV2(event.opponentRight, itemView.resources)
            tvOpponentRight.visibility = View.VISIBLE
            tvVS.visibility = View.VISIBLE
            vsLine.visibility = View.VISIBLE
        } else {
            tvOpponentRight.visibility = View.GONE
            tvVS.visibility = View.GONE
            vsLine.visibility = View.GONE
            tvOpponentLeft.text = event.title
            tvOpponentLeft.maxLines = 3
        }
    }

    private fun bindScore(event: FlatEvent) {
        // Scores appear only when both sides have one. If either is missing, both are hidden.
        if (event.opponentLeft?.score.isNull() || event.opponentRight?.score.isNull()) {
            tvOpponentLeftScore.visibility = View.GONE
            tvOpponentRightScore.visibility = View.GONE
        } else {
            tvOpponentLeftScore.visibility = View.VISIBLE
            tvOpponentRightScore.visibility = View.VISIBLE
            // The !! calls are reached only when both score checks above found a non-null score.
            tvOpponentLeftScore.text = event.opponentLeft!!.score
            tvOpponentRightScore.text = event.opponentRight!!.score

            // The side is picked from the opponent key stored on me. If there is no me, or the key
            // matches neither side, no side is chosen and both scores fall back to light gray.
            val winnerSide: Opponent? = when (event.me?.opponent ?: "") {
                "opponent_left" -> event.opponentLeft
                "opponent_right" -> event.opponentRight
                else -> null
            }

            // The chosen side's result colours both scores alike. For example, if me is on
            // opponent_right and that side has isVictory, both numbers turn green. The checks run
            // in order, so victory wins over defeat and tie if several flags are set.
            val winnerColorResId: Int = if (winnerSide != null) {
                when {
                    winnerSide.isVictory -> R.color.se_bg_green
                    winnerSide.isDefeat -> R.color.se_red
                    winnerSide.isTie -> R.color.bg_postponed_event
                    else -> R.color.se_light_gray
                }
            } else R.color.se_light_gray

            tvOpponentLeftScore.setTextColor(ContextCompat.getColor(itemView.context, winnerColorResId))
            tvOpponentRightScore.setTextColor(ContextCompat.getColor(itemView.context, winnerColorResId))
        }
    }

    private fun bindPresenceCount(event: FlatEvent) {
        // Canceled takes precedence over an unknown date, so a canceled event with no date shows
        // only the canceled label.
        if (event.isCanceled()) {
            tvCanceled.visibility = View.VISIBLE
            tvPostponed.visibility = View.GONE
            tvPresentCount.visibility = View.GONE
        } else if (event.isDateUnknown) {
            tvCanceled.visibility = View.GONE
            tvPostponed.visibility = View.VISIBLE
            tvPresentCount.visibility = View.GONE
        } else {
            tvCanceled.visibility = View.GONE
            tvPostponed.visibility = View.GONE

            // For past events that use attendance groups, the count is hidden and the method
            // returns before setting the icon or text.
            if (event.isPast && event.attendanceGroups.isNotNull()) {
                tvPresentCount.visibility = View.GONE
                return
            }

            tvPresentCount.visibility = View.VISIBLE
            val textColor: Int
            val drawable: Drawable?
            if(event.isAvailableThresholdReached()) {
                drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_presence_count_green)
                textColor = ContextCompat.getColor(itemView.context, R.color.se_bg_green)
            } else {
                drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_presence_count)
                textColor = ContextCompat.getColor(itemView.context, R.color.bg_postponed_event)
            }
            tvPresentCount.setCompoundDrawablesWithIntrinsicBounds(drawable!!, null, null, null)
            tvPresentCount.setTextColor(textColor)
            tvPresentCount.text = event.getPresentCount()
        }
    }

    /**
     * The cases are checked in order and the first match wins. Past events hide every action. An
     * event without attendance groups that allows invites shows only the invite button. A pending
     * RSVP shows the two choice buttons. Otherwise the user's current state is shown.
     */
    private fun bindButtons(event: FlatEvent, listener: OnEventCardClickListener) {
        if (event.isPast) {
            btnPresent.visibility = View.GONE
            btnAbsent.visibility = View.GONE
            btnPresentSelected.visibility = View.GONE
            btnAbsentSelected.visibility = View.GONE
            btnInvitePlayers.visibility = View.GONE
            tvNotSelected.visibility = View.GONE
            return
        }

        if (event.attendanceGroups.isNull() && event.canInvite()) {
            btnPresent.visibility = View.GONE
            btnAbsent.visibility = View.GONE
            btnPresentSelected.visibility = View.GONE
            btnAbsentSelected.visibility = View.GONE
            tvNotSelected.visibility = View.GONE

            btnInvitePlayers.visibility = View.VISIBLE
            btnInvitePlayers.setText(if(UserCache.isFemaleTeam()) R.string.action_invite_player_f else R.string.action_invite_player)
            btnInvitePlayers.setOnClickListener { listener.onPlayersInviteClick(event) }
            return
        }

        // Pending RSVP here has the same condition as the blue dot in bindPresenceIndicator, so
        // the dot and these buttons appear together.
        if (event.me?.isRsvp().isTrue() && event.attendanceGroups.isNotNull()) {
            btnPresent.visibility = View.VISIBLE
            btnAbsent.visibility = View.VISIBLE
            btnPresent.setText(if(UserCache.isFemaleTeam()) R.string.state_present_f else R.string.state_present)
            btnPresent.setOnClickListener { listener.onPresentClick(event) }
            btnAbsent.setText(if(UserCache.isFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
            btnAbsent.setOnClickListener { listener.onAbsentClick(event) }
            btnAbsentSelected.visibility = View.GONE
            btnPresentSelected.visibility = View.GONE
            tvNotSelected.visibility = View.GONE

        } else {
            btnPresent.visibility = View.GONE
            btnAbsent.visibility = View.GONE

            if (event.hasMe()) {
                when {
                    // Not-selected is checked before absent and present. If ContentHelper reports
                    // more than one state, the not-selected label is the one shown.
                    ContentHelper.isNotSelected(event) -> {
                        tvNotSelected.visibility = View.VISIBLE
                        btnAbsentSelected.visibility = View.GONE
                        btnPresentSelected.visibility = View.GONE
                        tvNotSelected.setText(if(UserCache.isFemaleTeam()) R.string.state_not_selected_f else R.string.state_not_selected)
                    }
                    ContentHelper.isAbsent(event) -> {
                        btnPresentSelected.visibility = View.GONE
                        tvNotSelected.visibility = View.GONE
                        btnAbsentSelected.visibility = View.VISIBLE
                        btnAbsentSelected.setText(if(UserCache.isFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
                        btnAbsentSelected.setOnClickListener { listener.onAbsentSelectedClick(event) }
                    }
                    ContentHelper.isPresent(event) -> {
                        btnAbsentSelected.visibility = View.GONE
                        tvNotSelected.visibility = View.GONE
                        btnPresentSelected.visibility = View.VISIBLE
                        btnPresentSelected.setText(if(UserCache.isFemaleTeam()) R.string.state_present_f else R.string.state_present)
                        btnPresentSelected.setOnClickListener { listener.onPresentSelectedClick(event) }
                        val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.check_white)
                        // 16dp is converted to pixels for the current screen density, so at
                        // density 2.0 the check icon is 32 by 32 pixels.
                        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, itemView.resources.displayMetrics).toInt()
                        drawable?.setBounds(0, 0, size, size)
                        // setCompoundDrawables uses the bounds set just above, unlike the
                        // intrinsic-bounds call used for the presence count.
                        btnPresentSelected.setCompoundDrawables(null, null, drawable, null)
                    }
                    else -> {
                        btnAbsentSelected.visibility = View.GONE
                        btnPresentSelected.visibility = View.GONE
                        tvNotSelected.visibility = View.GONE
                    }
                }
            } else {
                // Without me, none of the selected states or the not-selected label is shown.
                tvNotSelected.visibility = View.GONE
                btnAbsentSelected.visibility = View.GONE
                btnPresentSelected.visibility = View.GONE
            }
        }

        // Reached from both the pending-RSVP and state paths, this hides an invite button left
        // visible by an earlier binding of this holder.
        btnInvitePlayers.visibility = View.GONE
    }

    private fun bindItinerary(event: FlatEvent) {
        // Past events hide the whole container. btnItinerary is left as it was, but it sits inside
        // the hidden container.
        if (event.isPast) {
            itineraryContainer.visibility = View.GONE
            return
        }

        // The location name is preferred as the label, with the address as fallback. With neither,
        // the container is hidden and the method returns.
        if (!event.locationName.isNullOrEmpty()) {
            tvItinerary.text = event.locationName
            itineraryContainer.visibility = View.VISIBLE
        } else if (!event.locationAddress.isNullOrEmpty()) {
            tvItinerary.text = event.locationAddress
            itineraryContainer.visibility = View.VISIBLE
        } else {
            itineraryContainer.visibility = View.GONE
            return
        }

        // The maps button needs an address. An event with only a name shows the label without the
        // button.
        if (event.locationAddress.isNullOrEmpty()) {
            btnItinerary.visibility = View.GONE
        } else {
            btnItinerary.visibility = View.VISIBLE
            // The listener captures this event's address, so a recycled card opens the address of
            // the event it currently shows.
            btnItinerary.setOnClickListener {
                NavigationUtils.startMapsIntent(itemView.context, event.locationAddress)
            }
        }
    }

}
