/*
 * Fills an event card with a title chosen from the category slug, a category row with label and
 * icon, start and end times, and a location block. bindEvent sets or hides every part on each
 * call, so rebinding a recycled view with another event leaves nothing stale. The location text
 * may put the place name above the address, but the tap that opens maps receives only the address.
 * shouldBeDisplayedForEvent always returns true, so absent data hides single rows rather than the
 * card.
 */
package com.calsator.ui.features.event.tab.overview.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.domain.models.Event
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setText
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isSameDayAsDate
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.views.navigation.NavigationManager

class EventDateAndLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    private val tvCardTitle by lazy { findViewById<TextView>(R.id.tv_card_title) }
    private val llCategory by lazy { findViewById<View>(R.id.ll_category) }
    private val tvCategory by lazy { findViewById<TextView>(R.id.tv_category) }
    private val ivCategory by lazy { findViewById<ImageView>(R.id.iv_category) }
    private val tvStartAt by lazy { findViewById<TextView>(R.id.tv_start_at) }
    private val tvEndAt by lazy { findViewById<TextView>(R.id.tv_end_at) }
    private val tvLocation by lazy { findViewById<TextView>(R.id.tv_location) }
    private val llLocation by lazy { findViewById<View>(R.id.ll_location) }

    init {
        inflate(context, R.layout.view_event_date_and_location, this)
    }

    @SuppressLint("SetTextI18n")
    override fun bindEvent(event: Event) {
        // "simple" and "basic" share one title; a null category or any unlisted slug falls back to
        // the match title.
        tvCardTitle.setText(
            when (event.category?.slug) {
                "tournament" -> R.string.view_event_scheduling_type_tournament
                "simple" -> R.string.view_event_scheduling_type_simple
                "basic" -> R.string.view_event_scheduling_type_simple
                "training" -> R.string.view_event_scheduling_type_training
                else -> R.string.view_event_scheduling_type_match
            }
        )

        if (isNull(event.category)) {
            llCategory.setGone()
        } else {
            // getDisplayableName yields the label text and an icon resource; a null result hides
            // the row just like a missing category.
            val categoryPair: Pair<String, Int>? = event.category!!.getDisplayableName(context)
            if (isNull(categoryPair)) {
                llCategory.setGone()
            } else {
                llCategory.setVisible()
                val categoryName = categoryPair!!.first
                val categoryRes = categoryPair.second
                tvCategory.text = categoryName
                ivCategory.setImageResource(categoryRes)
            }
        }

        // Start shows only the time of day, with no date.
        val startAtHour = LocaleUtils.formatTime(event.startAt)
        tvStartAt.setText(R.string.date_at, startAtHour)

        // An end on the same calendar day as the start shows only its time; an event ending on a
        // later day shows date and time; a null endAt hides the end line.
        event.endAt?.let { endAt ->
            tvEndAt.setVisible()
            if (endAt.isSameDayAsDate(event.startAt)) {
                val endAtHour = LocaleUtils.formatTime(endAt)
                tvEndAt.setText(R.string.date_until, endAtHour)
            } else {
                val endAtFormatted = LocaleUtils.formatDateTime(endAt)
                tvEndAt.setText(R.string.date_until_at, endAtFormatted)
            }
        } ?: tvEndAt.setGone()

        // Four cases: name and address show the name, a newline, then the address, with a maps
        // row; name only shows the name and hides the maps row; address only shows the address
        // with a maps row; neither hides both views.
        var locationDescription = event.location?.formattedAddress
        if (event.location?.name.isNullOrBlank().not() || locationDescription.isNullOrBlank().not()) {
            tvLocation.setVisible()
            if (event.location?.name.isNullOrBlank().not()) {
                if (locationDescription.isNullOrBlank().not()) {
                    llLocation.setVisible()
                    // Maps gets the bare address, not the name-prefixed text shown below
                    val mapsAddress = locationDescription
                    llLocation.setOnClickListener { NavigationManager.startMapsIntent(mapsAddress) }
                    locationDescription = event.location?.name + "\n" + locationDescription
                } else {
                    llLocation.setGone()
                    // Clearing the listener drops any maps tap set by an earlier bind of an event
                    // that had an address.
                    llLocation.setOnClickListener(null)
                    locationDescription = event.location?.name
                }
            } else {
                llLocation.setVisible()
                val mapsAddress = locationDescription
                llLocation.setOnClickListener { NavigationManager.startMapsIntent(mapsAddress) }
            }
            tvLocation.text = locationDescription
        } else {
            tvLocation.setGone()
            llLocation.setGone()
        }
    }

    /**
     * The card is always shown; bindEvent handles missing data by hiding rows inside it.
     */
    override fun shouldBeDisplayedForEvent(event: Event?): Boolean = true
}
