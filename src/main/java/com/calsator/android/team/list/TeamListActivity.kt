/*
 * Shows the user's teams in an Epoxy list, split into own teams and impersonated children's teams,
 * and acts as the callback every row reports to. Tapping a row switches team or closes the screen.
 * The more button opens an action dialog whose chosen index routes to team information, a plan
 * screen or team deletion.
 */
package com.calsator.android.team.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.common.epoxymodels.sectionHeader
import com.calsator.android.data.ws.model.Team
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.payment.PremiumPaymentActivity
import com.calsator.android.settings.SettingsActivity
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isTrue

class TeamListActivity : AppCompatActivity(), TeamSelectionCallback {

    /**
     * Builds the action list in a fixed order so dialog indices match the when below: 0 is
     * information, 1 is a plan entry, and 2 is delete, present only when the team allows it.
     */
    override fun didClickMoreButtonForTeam(team: Team) {
        // A null subscription or plan turns the safe-call chain into null, which isTrue then
        // decides; a plan whose canGoPremium returns true takes the choose-a-subscription path.
        val isPremiumTeam = team.currentSubscription?.plan?.canGoPremium().isTrue()

        val actions = mutableListOf(
            getString(R.string.label_see_team_information)
        )

        actions.add(
            getString(
                if (isPremiumTeam) {
                    R.string.label_choose_a_subscription
                } else {
                    R.string.label_see_my_subscription
                }
            )
        )

        if (team.canDeleteTeam()) {
            actions.add(getString(R.string.action_delete_team))
        }

        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setItems(actions.toTypedArray()) { _, i ->
                UserDataManager.switchTeam(this, team, false)

                // The tapped team has just been made current, with switchTeam's third argument
                // false, so each destination below opens on that team.
                when (i) {
                    0 -> {
                        NavigationManager.goTo(this, Destination.TEAM_INFORMATION)
                        TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_INFORMATION)
                    }
                    1 -> {
                        if (isPremiumTeam) {
                            // Opens payment on top of a rebuilt back stack of home, then settings,
                            // so back from payment returns to settings and then home instead of
                            // this list; the home intent's NEW_TASK and CLEAR_TASK flags clear the
                            // current task first.
                            val stackBuilder = TaskStackBuilder.create(this)

                            val home = Intent(this, HomeActivity::class.java)
                            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            val settings = Intent(this, SettingsActivity::class.java)
                            val payment = Intent(this, PremiumPaymentActivity::class.java)

                            stackBuilder
                                .addNextIntent(home)
                                .addNextIntent(settings)
                                .addNextIntent(payment)
                                .startActivities()
                            TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_CHOOSE_PLAN)
                        } else {
                            NavigationManager.goTo(this, Destination.TEAM_PLAN)
                            TrackingManager.trackTeamTapEvent(Action.TEAM_LIST_ACTION_SEE_PLAN)
                        }
                    }
                    else -> {
                        // Index 2 exists only when the delete item was added, and canDeleteTeam is
                        // checked again before navigating.
                        if (team.canDeleteTeam()) {
                            NavigationManager.goTo(this, Destination.DELETE_TEAM)
                        }
                    }
                }
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_team_list)

        // Callers opt in with the up_as_back extra; without it the toolbar shows no up arrow, and
        // onOptionsItemSelected treats the arrow as back.
        val upAsBack = intent.getBooleanExtra("up_as_back", false)
        val supportActionBar = NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.nav_team_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(upAsBack)

        setUpRecyclerView()

        findViewById<View>(R.id.fab).setOnClickListener {
            NavigationManager.goTo(this, Destination.CREATE_OR_JOIN_TEAM)
        }

        TrackingManager.trackPageView(this, Page.TEAM_LIST)
    }

    private fun setUpRecyclerView() {
        val recyclerView = findViewById<EpoxyRecyclerView>(R.id.recycler_view)
        // The team list is read once here, and the model builder below works from this captured
        // list.
        val teams = UserDataManager.teams
        recyclerView.withModels {
            val realTeams = mutableListOf<Team>()
            val childrenTeams = mutableListOf<Team>()

            // Impersonated teams go under the children header and all others under the teams
            // header, each group keeping the list's order.
            teams.forEach {
                if (it.isImpersonating) {
                    childrenTeams.add(it)
                } else {
                    realTeams.add(it)
                }
            }

            // A header is emitted only for a non-empty group, and its localized title doubles as
            // its model id.
            if (realTeams.isNotEmpty()) {
                sectionHeader {
                    val title = getString(R.string.title_teams)
                    id(title)
                    title(title)
                }

                realTeams.forEach {
                    teamListTeam {
                        // Row ids come from the team's hashCode, which Epoxy uses to match rows
                        // across rebuilds.
                        id(it.hashCode())
                        team(it)
                        callback(this@TeamListActivity)
                    }
                }
            }

            if (childrenTeams.isNotEmpty()) {
                sectionHeader {
                    val title = getString(R.string.label_my_children_team)
                    id(title)
                    title(title)
                }

                childrenTeams.forEach {
                    teamListTeam {
                        id(it.hashCode())
                        team(it)
                        callback(this@TeamListActivity)
                    }
                }
            }
        }
    }

    override fun didSelectTeam(team: Team) {
        // Selecting the team that is already current just closes the list; any other team is
        // switched to with the two-argument call.
        if (team == UserDataManager.team) {
            finish()
        } else {
            UserDataManager.switchTeam(this, team)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
