/*
 * Shows a found team's logo and name and up to two coach names, with a "+N" badge for the
 * remaining coaches. A tap on the join button is logged and then reported through onClick.
 * teamDetails and onClick are lateinit and must be set before the view is created.
 * displayInformation reads the views bound in onViewCreated, so calling it earlier throws.
 */
package com.calsator.android.onboarding.team.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.PublicTeamDetails
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayCircleImageFromURI
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class JoinTeamInformationFragment : Fragment() {

    private lateinit var ivLogo: ImageView
    private lateinit var tvTeamName: TextView
    private lateinit var tvCoaches: TextView
    private lateinit var tvMoreCoaches: TextView

    lateinit var onClick: () -> Unit

    lateinit var teamDetails: PublicTeamDetails

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_join_team_informations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivLogo = view.findViewById(R.id.iv_logo)
        tvTeamName = view.findViewById(R.id.tv_team_name)
        tvCoaches = view.findViewById(R.id.tv_coaches)
        tvMoreCoaches = view.findViewById(R.id.tv_more_coaches)

        view.findViewById<View>(R.id.btn_join).setOnClickListener {
            TrackingManager.trackOnBoardingEvent(
                Action.BUTTON_TAP,
                Label.ONBOARDING_BUTTON_VALIDATE_TEAM_FOUND_VIA_TOKEN,
                1L
            )
            onClick.invoke()
        }
        displayInformation()
    }

    /**
     * Can be called again after teamDetails changes, to refresh the views that are already bound.
     */
    fun displayInformation() {
        ivLogo.displayCircleImageFromURI(teamDetails.logo.size168x168)
        tvTeamName.text = teamDetails.name

        if (teamDetails.coaches.isNullOrEmpty()) {
            // With no coaches the coach labels are cleared.
            tvCoaches.text = ""
            tvMoreCoaches.setGone()
            return
        }

        // The !! cannot throw here, because the early return covers null and empty lists. The
        // label resource is joined directly to the first name, so any separator has to be inside
        // that string.
        teamDetails.coaches!!.let {
            var coachesText = getString(R.string.label_coaches) + it[0]
            // For example, coaches [A, B, C, D] give the label followed by "A, B" and a badge of "
            // +2  ". With a single coach, only that name is shown and the badge is hidden.
            if (it.size > 1) coachesText += ", ${it[1]}"
            tvCoaches.text = coachesText

            if (it.size > 2) {
                tvMoreCoaches.apply {
                    // Counts the coaches beyond the two that are named. The surrounding spaces are
                    // part of the text.
                    text = "  +${it.size - 2}  "
                    setVisible()
                }
            } else {
                tvMoreCoaches.setGone()
            }
        }
    }
}
