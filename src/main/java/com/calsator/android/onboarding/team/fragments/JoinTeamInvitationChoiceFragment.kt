/*
 * Lets the user choose to join the shown team as a member or as a parent, and shows the team's
 * logo and name. The page view and each button tap are logged. The choice reaches onClick as false
 * for member and true for parent. onClick and teamDetails are lateinit and must be set before the
 * view is created.
 */
package com.calsator.android.onboarding.team.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.PublicTeamDetails
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayCircleImageFromURI

class JoinTeamInvitationChoiceFragment : Fragment() {

    lateinit var onClick: (asParent: Boolean) -> Unit

    lateinit var teamDetails: PublicTeamDetails

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_join_team_invitation_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingManager.trackPageView(view, Page.ONBOARDING_JOIN_TEAM_CHOOSE_ROLE)
        view.findViewById<ImageView>(R.id.iv_logo).displayCircleImageFromURI(teamDetails.logo.size168x168)
        view.findViewById<TextView>(R.id.tv_team_name).text = teamDetails.name

        view.findViewById<View>(R.id.btn_member).setOnClickListener {
            // Each button logs its own tracking label before passing the choice on.
            TrackingManager.trackOnBoardingEvent(Action.BUTTON_TAP, Label.ONBOARDING_BUTTON_JOIN_TEAM_CHOICE_MEMBER, 1L)
            onClick.invoke(false)
        }

        view.findViewById<Button>(R.id.btn_parent).apply {
            // The wording switches to btn_parent_f when UserDataManager.currentTeamIsFemaleTeam()
            // returns true. This check asks the manager about its current team, not about
            // teamDetails.
            setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.btn_parent_f
                else R.string.btn_parent
            )
            setOnClickListener {
                TrackingManager.trackOnBoardingEvent(Action.BUTTON_TAP, Label.ONBOARDING_BUTTON_JOIN_TEAM_CHOICE_PARENT, 1L)
                onClick.invoke(true)
            }
        }
    }

}
