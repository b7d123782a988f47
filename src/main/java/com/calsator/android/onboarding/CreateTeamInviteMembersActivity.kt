/*
 * Runs a two-step onboarding in one fragment container: the team form first, then the members
 * invitation. onCreate shows the form at once and then requests the teams data; on success the
 * response is passed to that same form instance, and the loader is hidden whether the request
 * succeeds or fails. When the form reports back through fragmentFinished, the container switches
 * to the invitation fragment. Selections of the up item go to NavigationManager.activateUpAsBack
 * first.
 */
package com.calsator.android.onboarding

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.process
import com.calsator.android.manager.NavigationManager
import com.calsator.android.onboarding.invite.InviteMembersDarkFragment
import com.calsator.android.onboarding.team.CreateTeamFragment
import com.calsator.android.utils.setGone

/**
 * Two steps: the team form (CreateTeamFragment, filled once the team data has loaded), then the
 * members invitation (InviteMembersDarkFragment, which ends on HOME). The created team is already
 * stored and made current by CreateTeamFragment.
 */
class CreateTeamInviteMembersActivity : AppCompatActivity(), OnFragmentResult {

    /**
     * One instance is kept as a field so the later network callback can hand the teams data to the
     * fragment that is already on screen.
     */
    private val createTeamFragment = CreateTeamFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_team_invite_members)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))

        // Set before the fragment is shown, so its result comes back to fragmentFinished in this
        // activity.
        createTeamFragment.onFragmentResult = this
        // commitNow runs the transaction at once, so the form is already in the container when the
        // teams request below starts.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, createTeamFragment).commitNow()

        val loader = findViewById<View>(R.id.loader)
        // On error only the loader is hidden, and the form stays without the teams data.
        NetworkManager.teamAPI.getTeamsData().process(this, onError = { loader.setGone() }) {
            loader.setGone()
            createTeamFragment.setTeamDataResponse(it)
        }
    }

    override fun fragmentFinished(bundle: Bundle) {
        // The bundle's content is not read here; the step change only needs the call. A plain
        // commit is enough because nothing in this method relies on the new fragment afterwards.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, InviteMembersDarkFragment()).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
}
