/*
 * Shows three buttons for a user without a team: create a team, join one, or log out. Each button
 * hands off to NavigationManager, and a page view is tracked when the screen is created.
 */
package com.calsator.android.onboarding.team

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.databinding.ActivityCreateOrJoinTeamBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

/**
 * Entry of the onboarding for a user without team: create one, join one with a code, or log out.
 */
class CreateOrJoinTeamActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCreateOrJoinTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCreateTeam.setOnClickListener { NavigationManager.goTo(this, Destination.CREATE_FIRST_TEAM_AND_EVENT) }
        binding.btnJoinTeam.setOnClickListener { NavigationManager.goTo(this, Destination.JOIN_TEAM) }
        binding.btnLogout.setOnClickListener { NavigationManager.startLogout(this, true) }

        // This runs on every onCreate, so recreating the activity, for example on rotation, tracks
        // the page again.
        TrackingManager.trackPageView(this, Page.ONBOARDING_CREATE_OR_JOIN_TEAM)
    }
}
