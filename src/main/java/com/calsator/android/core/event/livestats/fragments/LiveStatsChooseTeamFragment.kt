/*
 * Shows a picker between the timeline's left and right opponents. The caller must assign timeLine,
 * action and callback before the view is created, because onCreateView reads them at once. Tapping
 * a team container writes that opponent's id into action.apiObject.opponentId and then reports the
 * opponent through callback.didSelectTeam. Tapping the blur only calls callback.onDismiss. Each
 * team shows either a tinted oval built from its jersey color or the image drawn by
 * displayOpponentV2.
 */
package com.calsator.android.core.event.livestats.fragments

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.utils.displayOpponentV2
import com.calsator.android.ws.model.LiveStatsActionCreationObject
import com.calsator.android.ws.model.LiveStatsTimeLineResponse

class LiveStatsChooseTeamFragment : Fragment() {

    /**
     * Read throughout onCreateView, so it must be set before the fragment is shown; an unset
     * lateinit throws on first access.
     */
    lateinit var timeLine: LiveStatsTimeLineResponse
    /**
     * Receives the chosen opponent's id by mutation of its apiObject; the id is not returned
     * through the callback.
     */
    lateinit var action: LiveStatsActionCreationObject
    lateinit var callback: LiveStatsChooseTeamCallback

    private lateinit var blur: View
    private lateinit var firstTeamContainer: View
    private lateinit var secondTeamContainer: View
    private lateinit var ivFirstTeam: ImageView
    private lateinit var tvFirstTeam: TextView
    private lateinit var ivSecondTeam: ImageView
    private lateinit var tvSecondTeam: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_live_stats_choose_team, container, false)

        blur = rootView.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }
        firstTeamContainer = rootView.findViewById(R.id.first_team_container)
        firstTeamContainer.setOnClickListener { didSelectFirstTeam() }
        secondTeamContainer = rootView.findViewById(R.id.second_team_container)
        secondTeamContainer.setOnClickListener { didSelectSecondTeam() }

        tvFirstTeam = rootView.findViewById(R.id.tv_first_team)
        // A null left opponent leaves this label with null text.
        tvFirstTeam.text = timeLine.opponentLeft?.displayName
        tvSecondTeam = rootView.findViewById(R.id.tv_second_team)
        tvSecondTeam.text = timeLine.opponentRight?.displayName

        ivFirstTeam = rootView.findViewById(R.id.iv_first_team)
        timeLine.opponentLeft?.let {
            val jerseyColor = it.jerseyColor
            // Both null and "" fall back to the opponent image; any other value is treated as a
            // hex color.
            if (jerseyColor.isNullOrEmpty()) {
                ivFirstTeam.displayOpponentV2(it)
            } else {
                // The "#" is prepended, so a stored value such as "FF0000" parses as red;
                // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
                val color = Color.parseColor("#$jerseyColor")
                ivFirstTeam.setImageDrawable(createShapeDrawableForJersey(color))
                // The team name takes the same color as the oval, so the label and the icon match.
                tvFirstTeam.setTextColor(color)
            }
        }
        ivSecondTeam = rootView.findViewById(R.id.iv_second_team)
        timeLine.opponentRight?.let {
            val jerseyColor = it.jerseyColor
            if (jerseyColor.isNullOrEmpty()) {
                ivSecondTeam.displayOpponentV2(it)
            } else {
                val color = Color.parseColor("#$jerseyColor")
                ivSecondTeam.setImageDrawable(createShapeDrawableForJersey(color))
                tvSecondTeam.setTextColor(color)
            }
        }

        return rootView
    }

    private fun dismiss() {
        callback.onDismiss()
    }

    private fun didSelectFirstTeam() {
        // With no left opponent the tap does nothing: no id is written and the callback is not
        // called.
        timeLine.opponentLeft?.let {
            // The id is written before the callback runs, so the callback already sees the updated
            // action.
            action.apiObject.opponentId = it.id
            callback.didSelectTeam(it)
        }
    }
    private fun didSelectSecondTeam() {
        timeLine.opponentRight?.let {
            action.apiObject.opponentId = it.id
            callback.didSelectTeam(it)
        }
    }

    private fun createShapeDrawableForJersey(color: Int) : ShapeDrawable {
        val d = ShapeDrawable(OvalShape())
        val paint = d.paint
        paint.color = color
        // An intrinsic size of -1 means the drawable has no intrinsic size, so it fills whatever
        // bounds the ImageView gives it.
        d.intrinsicWidth = -1
        d.intrinsicHeight = -1
        return d
    }
}
