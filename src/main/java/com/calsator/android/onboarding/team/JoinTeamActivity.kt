/*
 * Drives joining a team step by step by swapping fragments into three containers. The code input
 * calls fetchTeamDetails. A successful lookup stores the code in token and shows the team
 * information. Its button either joins directly or, for youth teams, shows the member or parent
 * choice. The parent path shows the children fragment, whose menuVisibilityChange toggles
 * canValidate and rebuilds the menu; the validate item then sends joinAsParent. Both join calls
 * use the stored token and leave the loader showing on success while the teams are fetched.
 */
package com.calsator.android.onboarding.team

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.PublicTeamDetails
import com.calsator.android.data.ws.process
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.team.fragments.JoinTeamChildrenFragment
import com.calsator.android.onboarding.team.fragments.JoinTeamCodeInputFragment
import com.calsator.android.onboarding.team.fragments.JoinTeamInformationFragment
import com.calsator.android.onboarding.team.fragments.JoinTeamInvitationChoiceFragment
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

/**
 * Joins a team from its invitation code: code, team details, then (youth teams) member or parent
 * choice, and for a parent the children. Once joined, the teams are fetched again, which routes on.
 */
class JoinTeamActivity : AppCompatActivity() {

    private lateinit var loader: View
    /**
     * Empty until a details lookup succeeds, so the join calls always use the code whose details
     * were shown.
     */
    private var token = ""
    /**
     * Set only on the parent path; the validate item acts only while this is non-null.
     */
    private var childrenFragment: JoinTeamChildrenFragment? = null
    /**
     * Written by the children fragment and read by onCreateOptionsMenu.
     */
    private var canValidate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_team)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        loader = findViewById(R.id.loader)
        show(R.id.code_input_container, JoinTeamCodeInputFragment().apply { onCodeEntered = { fetchTeamDetails(it) } })
    }

    private fun show(containerId: Int, fragment: Fragment) {
        // replace swaps out whatever is already in that container, so entering a second code
        // replaces the earlier information fragment.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    private fun fetchTeamDetails(code: String) {
        loader.setVisible()
        // A failed lookup only hides the loader and keeps the previous token.
        NetworkManager.teamAPI.getPublicTeamDetails(token = code).process(this, onError = { loader.setGone() }) { details ->
            loader.setGone()
            token = code
            show(R.id.information_container, JoinTeamInformationFragment().apply {
                teamDetails = details
                // Youth teams ask whether the user joins as a member or as a parent; other teams
                // join straight away.
                onClick = { if (details.isYouth) showInvitationChoice(details) else join() }
            })
        }
    }

    private fun showInvitationChoice(details: PublicTeamDetails) {
        show(R.id.full_container, JoinTeamInvitationChoiceFragment().apply {
            teamDetails = details
            onClick = { asParent -> if (asParent) showChildren(details) else join() }
        })
    }

    private fun showChildren(details: PublicTeamDetails) {
        childrenFragment = JoinTeamChildrenFragment().apply {
            publicTeamDetails = details
            menuVisibilityChange = { canValidate = it; invalidateOptionsMenu() }
        }.also { show(R.id.full_container, it) }
    }

    private fun join() {
        loader.setVisible()
        // The loader is hidden only on error; on success it stays up while the teams are fetched.
        NetworkManager.teamAPI.joinTeam(token = token).process(this, onError = { loader.setGone() }) { _: Void? ->
            UserDataManager.fetchTeams()
        }
    }

    private fun joinAsParent(fragment: JoinTeamChildrenFragment) {
        loader.setVisible()
        NetworkManager.teamAPI.joinTeamAsParent(
            token = token,
            firstName = fragment.getFirstName(),
            lastName = fragment.getLastName(),
            childrenIds = fragment.getChildren().orEmpty().map { it.id },
            role = fragment.selectedRoleSlug
        ).process(this, onError = { loader.setGone() }) { _: Void? ->
            UserDataManager.fetchTeams()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is rebuilt on each invalidateOptionsMenu, so the validate item appears only
        // while the children fragment allows it.
        if (canValidate) menu.add(0, R.id.btn_validate, 0, R.string.action_confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = childrenFragment
        // Both checks are needed: the item exists only once the children fragment is set, and any
        // other item goes to the up or back handling.
        if (item.itemId == R.id.btn_validate && fragment != null) {
            joinAsParent(fragment)
            return true
        }
        return NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
    }
}
