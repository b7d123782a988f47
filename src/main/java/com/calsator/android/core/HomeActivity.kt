/*
 * Hosts the team home screen, with agenda, inbox, player list and profile fragments behind a
 * bottom navigation bar and a navigation drawer. onCreate builds the fragments for the team held
 * in UserCache and registers itself as UserCache's listener, so team switches and team-list
 * prompts come back here. It then wires the bar and drawer and picks a tab from saved state or the
 * launching intent. Drawer ids and intent extras go through handleMenuItemClick, which sets the
 * bar's current item or opens another screen, and the tab listener swaps the fragment and icons. A
 * local broadcast sets tab badges, and onActivityResult routes results from invitations, event
 * screens and contact invites.
 */
package com.calsator.android.core

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.calsator.android.R
import com.calsator.android.broadcast.BottomNavNotificationBroadcast
import com.calsator.android.broadcast.BottomNavNotificationCallback
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.core.navigation.NavDrawerFragment
import com.calsator.android.core.navigation.NavItem
import com.calsator.android.core.navigation.OnNavItemListener
import com.calsator.android.core.player.PlayerExtendedFragment
import com.calsator.android.core.player.PlayerListFragment
import com.calsator.android.core.preferences.AboutActivity
import com.calsator.android.data.UserCache
import com.calsator.android.data.UserCacheListener
import com.calsator.android.forum.InboxFragment
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.OnTeamChangedCallback
import com.calsator.android.utils.TeamUtils
import com.calsator.android.ws.model.Team
import com.google.android.gms.appinvite.AppInviteInvitation

class HomeActivity : TeamEndActivity(), OnNavItemListener {

    /**
     * Returns the cached current team, or null when none is set; each launch method uses a null
     * result to stop before replacing any fragment.
     */
    private val teamOrPromptForSelection: Team?
        get() {
            val team = UserCache.team
            if (team != null) {
                return team
            }
            return null
        }

    private lateinit var drawerLayout: DrawerLayout
    /**
     * Filled in setupDrawerLayout during onCreate; later calls use !! and rely on that having run.
     */
    private var navDrawerFragment: NavDrawerFragment? = null
    /**
     * The four tab fragments are built by the init methods for the cached team and stay null while
     * no team is set; updateSelectedTeam drops all of them but the agenda when the team changes.
     */
    private var agendaFragment: AgendaFragment? = null
    private var inboxFragment: InboxFragment? = null
    private var playerListFragment: PlayerListFragment? = null
    private var playerFragment: PlayerExtendedFragment? = null

    private lateinit var bottomNavigationView: AHBottomNavigation

    private lateinit var snackContainer: View

    /**
     * Keeps the listener this instance installed, so onDestroy can tell whether UserCache still
     * holds it or another instance has replaced it.
     */
    private var cacheListener: UserCacheListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val intent = intent

        // Runs before the tabs are set up, so a cached team already has its fragments when the
        // first tab is selected.
        initFragments()

        // UserCache holds a single listener, and this assignment replaces whatever was there
        // before.
        UserCache.userCacheListener = object : UserCacheListener {
            override fun doSwitchTeam(team: Team) {
                this@HomeActivity.updateSelectedTeam(team)
                // Runs after updateSelectedTeam has stored the new team and reset the fragments.
                this@HomeActivity.showMessage(getString(R.string.switched_team, team.fullName))
            }

            override fun doShowTeamsList() {
                this@HomeActivity.showTeamSwitchDialog()
            }
        }
        cacheListener = UserCache.userCacheListener

        setupBottomNav()
        setupDrawerLayout()

        // Restore previous selected item
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_item")) {
            // Restores the bar index saved in onSaveInstanceState, which takes priority over the
            // intent extra.
            bottomNavigationView.currentItem = savedInstanceState.getInt("selected_item")
        } else if (UserCache.team != null) {
            // The intent extra uses handleMenuItemClick's numbering, not bar positions; a missing
            // extra or intent gives 1, the agenda. With no cached team and no saved state, no tab
            // is selected.
            handleMenuItemClick(intent?.getIntExtra("selected_item", 1) ?: 1)
        }

        val bottomNavFilter = IntentFilter()
        bottomNavFilter.addAction("update_bottom_nav_notification")
        // Registered here and unregistered in onDestroy, so badge updates reach this activity only
        // while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(bottomNavNotificationListener, bottomNavFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        inboxFragment?.onActivityDestroyed()
        // Identity check: the global listener is cleared only if it is still the one this instance
        // set, leaving a newer instance's listener in place.
        if (UserCache.userCacheListener === cacheListener) {
            UserCache.userCacheListener = null
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bottomNavNotificationListener)
    }

    private fun initFragments() {
        initAgenda()
        initInbox()
        initPlayerList()
        initProfile()
    }

    override fun onResume() {
        super.onResume()
        // Asks UserCache to refresh the team list each time the screen returns to the foreground.
        UserCache.updateTeams(this, null, false)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the bar position, not a drawer id; onCreate writes it straight back to the bar's
        // currentItem.
        outState.putInt("selected_item", bottomNavigationView.currentItem)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The reminder menu is shown only while the drawer is closed; with the drawer open the
        // default menu handling applies.
        if (!navDrawerFragment!!.isDrawerOpen) {
            menuInflater.inflate(R.menu.reminder, menu)
            return true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onNavItemClicked(item: NavItem) {
        // NavItem ids share handleMenuItemClick's numbering, so the drawer and the launch intent
        // reach the same cases.
        handleMenuItemClick(item.id)

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                drawerLayout.openDrawer(Gravity.START)
                // The keyboard is hidden only when the player list fragment exists and is
                // attached, since opening the drawer over it would otherwise leave the keyboard
                // up.
                if (playerListFragment != null && playerListFragment!!.isAdded) {
                    playerListFragment!!.hideKeyboard()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupDrawerLayout() {
        // Must be set before any showMessage call, because every snackbar is anchored to this
        // view.
        snackContainer = findViewById(R.id.snackbar_layout)

        drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout

        // Unchecked cast: a layout without the navigation_drawer fragment throws here instead of
        // leaving the field null.
        navDrawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NavDrawerFragment
        navDrawerFragment!!.setUp(R.id.navigation_drawer, drawerLayout)
    }

    private fun setupBottomNav() {

        bottomNavigationView = findViewById<View>(R.id.bottom_navigation) as AHBottomNavigation

        bottomNavigationView.defaultBackgroundColor = android.support.v4.content.ContextCompat.getColor(this, android.R.color.white)
        bottomNavigationView.accentColor = android.support.v4.content.ContextCompat.getColor(this, R.color.se_bg_blue)
        bottomNavigationView.inactiveColor = android.support.v4.content.ContextCompat.getColor(this, R.color.se_dark_gray)
        bottomNavigationView.setNotificationBackgroundColorResource(R.color.se_red)

        // Tabs come from the bottom_nav menu resource in order, so its items must line up with the
        // position constants 0 to 3.
        val bottomNavigationMenu = com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter(this, R.menu.bottom_nav)
        bottomNavigationMenu.setupWithBottomNavigation(bottomNavigationView)

        bottomNavigationView.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {

                // Each selection loads all four unselected icons, then gives the chosen tab its
                // selected resource and the other three their unselected drawables.
                val agendaNotSelectedDrawable = android.support.v4.content.ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_nav_agenda_not_selected)
                val inboxNotSelectedDrawable = android.support.v4.content.ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_nav_inbox_not_selected)
                val playersNotSelectedDrawable = android.support.v4.content.ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_nav_players_not_selected)
                val profileNotSelectedDrawable = android.support.v4.content.ContextCompat.getDrawable(this@HomeActivity, R.drawable.ic_nav_profile_not_selected)

                // Returning true accepts the selection; a position outside 0 to 3 returns false.
                when (position) {
                    HomeActivity.AGENDA_POSITION -> {
                        // With no cached team the launch call returns early, but the icons still
                        // change and the selection is accepted.
                        launchAgenda()
                        bottomNavigationView.getItem(HomeActivity.AGENDA_POSITION).setDrawable(R.drawable.ic_nav_agenda_selected)
                        bottomNavigationView.getItem(HomeActivity.INBOX_POSITION).setDrawable(inboxNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PLAYERS_POSITION).setDrawable(playersNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PROFILE_POSITION).setDrawable(profileNotSelectedDrawable)
                        return true
                    }
                    HomeActivity.INBOX_POSITION -> {
                        launchInbox()
                        bottomNavigationView.getItem(HomeActivity.AGENDA_POSITION).setDrawable(agendaNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.INBOX_POSITION).setDrawable(R.drawable.ic_nav_inbox_selected)
                        bottomNavigationView.getItem(HomeActivity.PLAYERS_POSITION).setDrawable(playersNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PROFILE_POSITION).setDrawable(profileNotSelectedDrawable)
                        return true
                    }
                    HomeActivity.PLAYERS_POSITION -> {
                        launchPlayerList()
                        bottomNavigationView.getItem(HomeActivity.AGENDA_POSITION).setDrawable(agendaNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.INBOX_POSITION).setDrawable(inboxNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PLAYERS_POSITION).setDrawable(R.drawable.ic_nav_players_selected)
                        bottomNavigationView.getItem(HomeActivity.PROFILE_POSITION).setDrawable(profileNotSelectedDrawable)
                        return true
                    }
                    HomeActivity.PROFILE_POSITION -> {
                        launchProfile()
                        bottomNavigationView.getItem(HomeActivity.AGENDA_POSITION).setDrawable(agendaNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.INBOX_POSITION).setDrawable(inboxNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PLAYERS_POSITION).setDrawable(playersNotSelectedDrawable)
                        bottomNavigationView.getItem(HomeActivity.PROFILE_POSITION).setDrawable(R.drawable.ic_nav_profile_selected)
                        return true
                    }
                }
                return false
            }
        })
    }

    /*===========================================*
     * ACTIVITY RESULT HANDLING
     *===========================================*/

    /**
     * Dispatch incoming result to the correct fragment.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param intent An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        com.cyrillrx.logger.Logger.debug(TAG, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode")

        when (requestCode) {
            // Result of the invitation flow started with request code 10.
            REQUEST_INVITE -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Get the invitation IDs of all sent messages
                    val ids = AppInviteInvitation.getInvitationIds(resultCode, intent)
                    // The plural form and the number shown both come from the count of sent ids;
                    // for example, 3 ids pick the plural form and format 3 into it.
                    val str = resources.getQuantityString(R.plurals.sent_invitations_fmt, ids.size, ids.size)
                    showMessage(str)
                } else {
                    // Shown for any non-OK result or a missing intent, so a cancelled invite also
                    // reports a failed send.
                    showMessage(getString(R.string.send_failed))
                }
            }
            // Request code 0 carries results from the event screen.
            0 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    if (intent.getBooleanExtra("update_event", false)) {
                        // teamId falls back to 0 when the extra is missing.
                        val teamId = intent.getIntExtra("team_id", 0)
                        // The event arrives as a serialized string and is rebuilt into a FlatEvent
                        // before the event screen is reopened with it.
                        val event = com.cyrillrx.serialization.Serializer.deserialize(intent.getStringExtra("event"), FlatEvent::class.java)
                        NavigationUtils.startEventActivity(this, event, teamId)
                    }

                    // Checked on its own, so one result can both reopen the event and trigger a
                    // calendar refresh.
                    if (intent.getBooleanExtra("should_update", false)) {
                        // Send notification to Fragments to update their list
                        RefreshCalendarBroadcast.requestCalendarRefresh(this)
                    }
                }
            }
            // Request code 5 carries a contact invite result, passed on to the player list
            // fragment.
            5 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Assumes the player list fragment exists; it is null after a team switch
                    // until its tab is opened again, and the !! then throws.
                    playerListFragment!!.handleInviteContactResult(intent)
                }
            }
        }
    }

    private fun showMessage(msg: String) {
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(snackContainer, msg, -1).show()
    }

    /**
     * Switch to the fragment passed in arguments.
     *
     * @param itemId The Identifier of the item to switch on.
     */
    private fun handleMenuItemClick(itemId: Int) {
        // Ids: 0 does nothing, 1 agenda, 2 inbox, 3 profile, 4 players, 6 opens About and 7 logs
        // out; any other id, including 5, is logged and shown as a toast.
        when (itemId) {
            0 -> {
            }
            1 -> bottomNavigationView.currentItem = HomeActivity.AGENDA_POSITION
            2 -> bottomNavigationView.currentItem = HomeActivity.INBOX_POSITION
            7 -> {
                NavigationUtils.logout(this, true)
            }
            6 -> {
                // Started from the application context rather than the activity.
                startActivity(Intent(getApplicationContext(), AboutActivity::class.java))
            }
            3 -> bottomNavigationView.currentItem = HomeActivity.PROFILE_POSITION
            4 -> bottomNavigationView.currentItem = HomeActivity.PLAYERS_POSITION
            else -> {
                com.cyrillrx.logger.Logger.warning(TAG, "Menu item not recognized:$itemId")
                com.cyrillrx.notifier.Toaster.toast("Menu item not recognized:$itemId")
            }
        }
    }

    /**
     * A null team means no team was chosen. With no cached teams it returns quietly; otherwise it
     * opens the team picker.
     */
    fun updateSelectedTeam(team: Team?) {
        if (team == null) {
            val teams = UserCache.teams
            if (teams == null || teams.size == 0) {
                return
            }

            showTeamSwitchDialog()
            return
        }

        // Compared before setCurrentTeam so the message appears only when the id actually changes.
        if (UserCache.teamId != team.id) {
            showMessage(getString(R.string.switched_team, team.fullName))
        }
        // The team is stored first so initFragments and the drawer read the new team.
        UserCache.setCurrentTeam(this, team)
        initFragments()
        navDrawerFragment!!.notifyTeamChanged()
        // Selects the agenda tab, whose fragment initFragments has just rebuilt for the new team.
        handleMenuItemClick(1)

        // Clear all created fragments
        inboxFragment = null
        // These fragments are nulled even though initFragments just built them; their launch
        // methods rebuild them for the new team when the tab is next opened, while the new agenda
        // fragment is kept.
        playerListFragment = null
        playerFragment = null
    }

    fun showTeamSwitchDialog() {
        // A team picked in the dialog takes the same path as any other switch through
        // updateSelectedTeam.
        TeamUtils.showTeamSwitchDialog(this, object : OnTeamChangedCallback {
            override fun didSelectTeam(team: Team) {
                updateSelectedTeam(team)
            }
        })
    }

    private fun launchAgenda() {
        // Stops before any fragment work when no team is cached.
        teamOrPromptForSelection ?: return
        // Builds the fragment on demand, for example after a team switch cleared it.
        if (agendaFragment == null) initAgenda()
        try {
            // An IllegalStateException from the transaction is swallowed, and the bar still shows
            // the new tab as selected.
            NavigationUtils.replace(this, agendaFragment)
        } catch (exception: IllegalStateException) {
            // Ignored: the fragment transaction could not be committed
        }

    }

    private fun launchInbox() {
        // Same early return, lazy build and swallowed transaction error as launchAgenda.
        teamOrPromptForSelection ?: return
        if (inboxFragment == null) initInbox()
        try {
            NavigationUtils.replace(this, inboxFragment)
        } catch (exception: IllegalStateException) {
            // Ignored: the fragment transaction could not be committed
        }

    }

    private fun launchPlayerList() {
        // Same early return, lazy build and swallowed transaction error as launchAgenda.
        teamOrPromptForSelection ?: return
        if (playerListFragment == null) initPlayerList()
        try {
            NavigationUtils.replace(this, playerListFragment)
        } catch (exception: IllegalStateException) {
            // Ignored: the fragment transaction could not be committed
        }

    }

    private fun launchProfile() {
        // Same early return, lazy build and swallowed transaction error as launchAgenda.
        teamOrPromptForSelection ?: return
        if (playerFragment == null) initProfile()
        try {
            NavigationUtils.replace(this, playerFragment)
        } catch (exception: IllegalStateException) {
            // Ignored: the fragment transaction could not be committed
        }

    }

    private fun initAgenda() {
        // With no cached team nothing is built and the field keeps its previous value.
        val team = UserCache.team
        if (team != null) {
            val args = Bundle()
            // The fragment gets its team through the "team_id" argument.
            args.putInt("team_id", team.id)

            agendaFragment = AgendaFragment()
            agendaFragment!!.arguments = args
        }
    }

    private fun initInbox() {
        val team = UserCache.team
        if (team != null) {
            inboxFragment = InboxFragment()
            // Unlike the other tabs, the inbox gets its team id and this activity through setUp
            // instead of arguments.
            inboxFragment!!.setUp(team.id, this)
        }
    }

    private fun initPlayerList() {
        val team = UserCache.team
        if (team != null) {
            val args = Bundle()
            args.putInt("team_id", team.id)

            playerListFragment = PlayerListFragment()
            playerListFragment!!.arguments = args
        }
    }

    private fun initProfile() {
        val team = UserCache.team
        if (team != null) {
            val args = Bundle()
            args.putInt("team_id", team.id)
            // The profile fragment also gets "home_as_up" and "edit" set to true.
            args.putBoolean("home_as_up", true)
            args.putBoolean("edit", true)

            playerFragment = PlayerExtendedFragment()
            playerFragment!!.arguments = args
        }
    }

    /**
     * Built as a property initializer, but it reads bottomNavigationView only when a broadcast
     * arrives, which is after the receiver is registered at the end of onCreate.
     */
    private val bottomNavNotificationListener: BottomNavNotificationBroadcast = BottomNavNotificationBroadcast(object : BottomNavNotificationCallback {
        override fun setNotification(position: Int, count: Int) {
            // A positive count is shown as its number, for example 3 becomes "3"; zero or a
            // negative count passes an empty title instead.
            if (count > 0) {
                bottomNavigationView.setNotification("" + count, position)
            } else {
                bottomNavigationView.setNotification("", position)
            }
        }
    })

    companion object {

        // Request code for invitations, kept apart from codes 0 and 5 handled in onActivityResult.
        private const val REQUEST_INVITE = 10
        private val TAG = "HomeActivity"
        // Bar positions, in the order of the bottom_nav menu items; handleMenuItemClick maps
        // drawer ids onto them.
        const val AGENDA_POSITION = 0
        const val INBOX_POSITION = 1
        const val PLAYERS_POSITION = 2
        const val PROFILE_POSITION = 3
    }
}
