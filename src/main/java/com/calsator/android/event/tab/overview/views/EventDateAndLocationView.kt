/*
 * Fills the event overview card with a type title, a category row, start and end times, and the
 * location. The card is always shown, and bindEvent hides each row whose data is missing instead.
 * The title comes from the category slug, and the category row uses the name and icon pair from
 * getDisplayableName. The location row opens a maps intent for the address only when an address
 * exists.
 */
package com.calsator.android.event.tab.overview.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.extensions.setText
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isSameDayAsDate
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventDateAndLocationView : FrameLayout, EventInformationView {

    private val tvCardTitle: TextView by lazy { findViewById(R.id.tv_card_title) }

    private val llCategory: View by lazy { findViewById(R.id.ll_category) }
    private val tvCategory: TextView by lazy { findViewById(R.id.tv_category) }
    private val ivCategory: ImageView by lazy { findViewById(R.id.iv_category) }

    private val tvStartAt: TextView by lazy { findViewById(R.id.tv_start_at) }
    private val tvEndAt: TextView by lazy { findViewById(R.id.tv_end_at) }

    private val tvLocation: TextView by lazy { findViewById(R.id.tv_location) }
    private val llLocation: View by lazy { findViewById(R.id.ll_location) }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_event_date_and_location, this)
    }

    /**
     * Always true; missing parts are handled by hiding individual rows in bindEvent.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean = true

    /**
     * A null category or an unrecognised slug falls through to the match title; "basic" and
     * "simple" share the event title.
     */
    @SuppressLint("SetTextI18n")
    override fun bindEvent(event: FlatEvent) {
        // card title from the category slug
        tvCardTitle.setText(
            when (event.category?.slug) {
                "basic", "simple" -> R.string.game_type_event
                "training" -> R.string.game_type_training
                "tournament" -> R.string.game_type_tournament
                else -> R.string.game_type_match
            }
        )


        // The row is hidden both when there is no category and when getDisplayableName yields
        // null. Otherwise the pair's first value is the label and its second is a drawable
        // resource.
        if (event.category.isNull()) {
            llCategory.setGone()
        } else {
            val category = event.category!!.getDisplayableName(context)
            if (category.isNull()) {
                llCategory.setGone()
            } else {
                llCategory.setVisible()

                val displayableName = category!!
                val categoryName = displayableName.first
                val drawableRes = displayableName.second
                tvCategory.text = categoryName
                ivCategory.setImageResource(drawableRes)
            }
        }

        // start at
        tvStartAt.setText(R.string.label_event_start_at, LocaleUtils.formatTime(event.dateStartAt))

        // end at
        val endAt = event.dateEndAt
        // With no end date the row is hidden. An end on the start day shows only the time, e.g.
        // 10:00–12:00. An end on a later day shows the date as well.
        if (endAt == null) {
            tvEndAt.setGone()
        } else {
            tvEndAt.setVisible()
            if (endAt.isSameDayAsDate(event.dateStartAt)) {
                tvEndAt.setText(R.string.label_end_at, LocaleUtils.formatTime(endAt))
            } else {
                tvEndAt.setText(R.string.label_end_at_date, LocaleUtils.formatDateTime(endAt))
            }
        }

        // location
        val address = event.locationAddress
        // Null or blank in both fields hides the whole location block. Address only shows the
        // address with a tappable maps row. Name only shows the name and disables the maps row.
        if (event.locationName.isNullOrBlank() && address.isNullOrBlank()) {
            tvLocation.setGone()
            llLocation.setGone()
        } else {
            tvLocation.setVisible()

            val text: String?
            if (event.locationName.isNullOrBlank()) {
                text = address

                llLocation.setVisible()
                llLocation.setOnClickListener {
                    NavigationManager.startMapsIntent(context, address)
                }
            } else if (address.isNullOrBlank()) {
                text = event.locationName

                llLocation.setGone()
                // The listener is removed as well as hidden, so a tap handler from an earlier
                // binding with an address cannot survive.
                llLocation.setOnClickListener(null)
            } else {
                // The name and address go on two lines, and the maps row still uses only the
                // address.
                text = "${event.locationName}\n$address"

                llLocation.setVisible()
                llLocation.setOnClickListener {
                    NavigationManager.startMapsIntent(context, address)
                }
            }

            tvLocation.text = text
        }
    }
}
