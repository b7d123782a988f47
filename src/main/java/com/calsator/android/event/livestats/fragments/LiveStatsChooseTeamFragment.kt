/*
 * Shows a two-choice overlay for picking which opponent of a live stats timeline an action belongs
 * to. The host must assign action, callback and timeLine before the view is built, because
 * onCreateView reads timeLine and the click handlers read the other two, and a lateinit field
 * throws if it was never set. Each team row is filled from opponentLeft or opponentRight and drawn
 * either as a jersey-coloured circle or through displayOpponentV2. Picking a row writes that
 * opponent's id into the shared action's apiObject and passes the opponent to the callback, while
 * a tap on the blurred backdrop only reports a dismissal.
 */
package com.calsator.android.event.livestats.fragments

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsActionCreationObject
import com.calsator.android.data.ws.model.LiveStatsTimeLineResponse
import com.calsator.android.utils.displayOpponentV2

class LiveStatsChooseTeamFragment : Fragment() {

    lateinit var action: LiveStatsActionCreationObject
    lateinit var callback: LiveStatsChooseTeamCallback
    lateinit var timeLine: LiveStatsTimeLineResponse

    private lateinit var blur: View
    private lateinit var firstTeamContainer: View
    private lateinit var secondTeamContainer: View
    private lateinit var tvFirstTeam: TextView
    private lateinit var tvSecondTeam: TextView
    private lateinit var ivFirstTeam: ImageView
    private lateinit var ivSecondTeam: ImageView

    private fun dismiss() {
        callback.onDismiss()
    }

    /**
     * When the left opponent is null, a tap does nothing. Otherwise its id is stored before the
     * callback runs, so the callback already sees the updated action.
     */
    private fun didSelectFirstTeam() {
        timeLine.opponentLeft?.let {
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

    /**
     * MATCH_PARENT is -1, which Drawable reads as having no intrinsic size, so the oval stretches
     * to whatever bounds the ImageView gives it.
     */
    private fun createShapeDrawableForJersey(jerseyColor: Int): ShapeDrawable {
        return ShapeDrawable(OvalShape()).apply {
            setIntrinsicWidth(LayoutParams.MATCH_PARENT)
            setIntrinsicHeight(LayoutParams.MATCH_PARENT)
            paint.color = jerseyColor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_live_stats_choose_team, container, false)

        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }

        firstTeamContainer = view.findViewById(R.id.first_team_container)
        firstTeamContainer.setOnClickListener { didSelectFirstTeam() }
        secondTeamContainer = view.findViewById(R.id.second_team_container)
        secondTeamContainer.setOnClickListener { didSelectSecondTeam() }

        tvFirstTeam = view.findViewById(R.id.tv_first_team)
        // A null opponent leaves the label empty.
        tvFirstTeam.text = timeLine.opponentLeft?.displayName
        tvSecondTeam = view.findViewById(R.id.tv_second_team)
        tvSecondTeam.text = timeLine.opponentRight?.displayName

        ivFirstTeam = view.findViewById(R.id.iv_first_team)
        timeLine.opponentLeft?.let {
            // jerseyColor is held without the leading hash, so "FF0000" becomes "#FF0000".
            // Color.parseColor throws IllegalArgumentException on a string it cannot read.
            if (it.jerseyColor.isNullOrEmpty()) {
                ivFirstTeam.displayOpponentV2(it)
            } else {
                val jerseyPrimary: Int = Color.parseColor("#" + it.jerseyColor)

                ivFirstTeam.setImageDrawable(createShapeDrawableForJersey(jerseyPrimary))
                // The team name is tinted with the same colour so both parts of the row match,
                // while the displayOpponentV2 branch leaves the text colour unchanged.
                tvFirstTeam.setTextColor(jerseyPrimary)
            }
        }
        ivSecondTeam = view.findViewById(R.id.iv_second_team)
        timeLine.opponentRight?.let {
            if (it.jerseyColor.isNullOrEmpty()) {
                ivSecondTeam.displayOpponentV2(it)
            } else {
                val jerseyPrimary: Int = Color.parseColor("#" + it.jerseyColor)

                ivSecondTeam.setImageDrawable(createShapeDrawableForJersey(jerseyPrimary))
                tvSecondTeam.setTextColor(jerseyPrimary)
            }
        }
        return view
    }
}
