/*
 * Runs the five-tab home screen. A bottom navigation bar's menu ids decide which of five tab
 * fragments is shown, and all five are added up front. While NetworkManager.isBlocked is set, a
 * premium blocking fragment is shown instead of the agenda, inbox or profile tab. onCreate reads
 * intent extras, adds the fragments, wires the toolbar and the bar, then registers four local
 * broadcast receivers, which onDestroy unregisters. Tab changes go from the bar's listener into
 * the launch methods, which tell the view model which tab is showing and call launchFragment, the
 * only method that reassigns currentFragment. Badge counts arrive as LiveData from
 * BadgeNotificationManager and are written onto the bar.
 */
package com.calsator.android.home

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationBroadcast
import com.calsator.android.activation.coach.CoachActivationListener
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.ad.AdManager
import com.calsator.android.broadcast.HomeNavigationBroadcast
import com.calsator.android.broadcast.HomeNavigationCallback
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.broadcast.PremiumPaymentCallback
import com.calsator.android.broadcast.TeamUpdateBroadcast
import com.calsator.android.broadcast.TeamUpdateCallback
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.databinding.ActivityHomeBinding
import com.calsator.android.event.agenda.AgendaFragment
import com.calsator.android.forum.inbox.InboxFragment
import com.calsator.android.manager.BadgeNotificationManager
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.notification.center.NotificationCenterFragment
import com.calsator.android.onboarding.invite.InviteMembersLightFragment
import com.calsator.android.payment.PremiumBlockingFragment
import com.calsator.android.player.profile.ProfileFragment
import com.calsator.android.team.home.TeamHomeFragment
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayCircleImageFromURL
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.notifier.Toaster

class HomeActivity : TeamEndPickerActivity() {

    lateinit var binding: ActivityHomeBinding

    private val agendaFragment = AgendaFragment()
    private val inboxFragment = InboxFragment()
    private val notificationCenterFragment = NotificationCenterFragment()
    val teamFragment = TeamHomeFragment()
    private val profileFragment = ProfileFragment()
    /**
     * Created on first need, either from the is_blocked intent extra or by a launch method while
     * blocked, and always added hidden under the tag "BLOCKING" before launchFragment shows it.
     */
    private var blockingFragment: PremiumBlockingFragment? = null
    /**
     * Taken from the intent's "title" extra, handed to the blocking fragment on each blocked
     * launch and cleared when a premium payment broadcast arrives.
     */
    private var blockingText: String? = null

    /**
     * Starts as the agenda because initFragments leaves only the agenda unhidden. The tab listener
     * compares against it so that selecting the tab already shown does nothing.
     */
    private var currentFragment: Fragment = agendaFragment
    private lateinit var bottomNavigationAdapter: AHBottomNavigationAdapter
    private lateinit var viewModel: HomeViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and the data binding.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setContentView(binding.root)
        binding.lifecycleOwner = this

        // The view model is scoped to this activity. The same instance is put on the binding, so
        // the viewModel reached inside with(binding) blocks is this one, typed nullable there.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        binding.viewModel = viewModel

        // Tab fragments restored by the fragment manager are dropped; new instances are added below.
        if (savedInstanceState != null) {
            val restoredTransaction = supportFragmentManager.beginTransaction()
            // These tags are the ones used by initFragments and the blocking transactions, so each
            // restored copy is found here and removed before fresh instances are added.
            listOf("AGENDA", "INBOX", "NOTIFICATIONS", "TEAM", "PROFILE", "BLOCKING").forEach { tag ->
                supportFragmentManager.findFragmentByTag(tag)?.also { restoredTransaction.remove(it) }
            }
            restoredTransaction.commitNow()
        }

        // The blocking fragment is added hidden and then shown at once, and teamFragment receives
        // the same text.
        if (intent.hasExtra("is_blocked")) {
            blockingText = intent.getStringExtra("title")
            blockingFragment = PremiumBlockingFragment().apply {
                supportFragmentManager.beginTransaction().add(
                    R.id.content,
                    this,
                    "BLOCKING"
                ).hide(this).commit()
            }
            teamFragment.blockingText = blockingText
            launchFragment(blockingFragment!!)
        }

        // When the impersonated_id extra is absent, 0 is passed.
        if (intent.hasExtra("team_id")) {
            val teamId = intent.getIntExtra("team_id", 0)
            val impersonationId = intent.getIntExtra("impersonated_id", 0)
            UserDataManager.tryToChangeTeamIfNeeded(teamId, impersonationId)
        }

        initFragments()
        // setUpToolbar reads UserDataManager.team after the change call above, so the logo
        // reflects the team requested by the intent.
        setUpToolbar()

        setupBottomNav()
        // The saved value is a bar position, not a menu id. When there is no saved state and no
        // current team, no tab is launched and the agenda stays visible as initFragments left it.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_item")) {
            binding.bottomNavigation.currentItem = savedInstanceState.getInt("selected_item")
        } else if (UserDataManager.team != null) {
            if (intent.hasExtra("selected_item")) {
                // This intent extra holds a menu id, which showItem turns into a position and
                // falls back to the agenda id.
                showItem(intent?.getIntExtra("selected_item", R.id.mi_agenda) ?: R.id.mi_agenda)
            } else {
                // Called directly because currentFragment already equals agendaFragment, so the
                // tab listener would skip launchAgenda.
                launchAgenda()
            }
        }

        if (intent.hasExtra("challenge_id")) {
            val handler = Handler(Looper.getMainLooper())
            // After 300 ms the challenge download starts and the profile fragment is flagged to
            // show the challenge end before its tab is selected.
            handler.postDelayed(
                {
                    val challengeId = intent.getIntExtra("challenge_id", 0)
                    BackgroundDownloader.downloadCurrentChallenge(challengeId)
                    profileFragment.displayChallengeEndIfPossible = true
                    showItem(R.id.mi_profile)
                },
                300
            )
        }

        // Runs after the tab choice above, so this extra overrides it.
        if (intent.hasExtra("home_fragment_id")) {
            showItem(intent.getIntExtra("home_fragment_id", R.id.mi_agenda))
        }

        if (intent.getBooleanExtra("launch_player_list", false)) {
            NavigationManager.goTo(this, Destination.PLAYER_LIST)
        }

        // Each of the four receivers registered here is unregistered in onDestroy. The lazy
        // teamUpdateListener is first created at its registration below.
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.registerReceiver(coachActivationListener, IntentFilter().apply {
            addAction("request_coach_activation_view")
            addAction("request_coach_activation_event_creation")
            addAction("request_coach_activation_members_invitation")
            addAction("request_coach_activation_profile_picture")
            addAction("request_coach_activation_final_close")
        })
        broadcastManager.registerReceiver(premiumPaymentListener, IntentFilter("premium_payment_completed"))
        broadcastManager.registerReceiver(homeNavigationListener, IntentFilter().apply {
            addAction("switch_to_agenda")
            addAction("switch_to_inbox")
            addAction("switch_to_team")
            addAction("switch_to_profile")
        })
        broadcastManager.registerReceiver(teamUpdateListener, IntentFilter("did_update_current_team"))

        AdManager.loadInterstitialAd()
        observeBadges()

        TrackingManager.trackPageView(this, Page.CALENDAR)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The inbox fragment is told about the destroy directly, because it only learns of the
        // activity's lifecycle through calls from here.
        inboxFragment.onActivityDestroyed()

        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.unregisterReceiver(coachActivationListener)
        broadcastManager.unregisterReceiver(premiumPaymentListener)
        broadcastManager.unregisterReceiver(homeNavigationListener)
        broadcastManager.unregisterReceiver(teamUpdateListener)
    }

    override fun onResume() {
        super.onResume()
        // Every tab fragment is added, so each of the two gets onActivityResume.
        if (profileFragment.isAdded) profileFragment.onActivityResume()
        if (agendaFragment.isAdded) agendaFragment.onActivityResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the bar position, which onCreate reads back under the same key.
        outState.putInt("selected_item", binding.bottomNavigation.currentItem)
    }

    /** Initialisation **/

    private fun setUpToolbar() = with(binding) {
        UserDataManager.team?.apply {
            val logoSize = convertDPtoPx(32F, resources.displayMetrics)
            ivTeamLogo.displayCircleImageFromURL(logoUrl, name.orEmpty(), logoSize)
            ivTeamLogo.shouldDrawCircle = true
            ivTeamLogo.circleColor = color(R.color.white)

            // The click listener is set only when a team exists, so the logo has no click action
            // without one.
            ivTeamLogo.setOnClickListener {
                NavigationManager.showTeamList(
                    this@HomeActivity,
                    isUpAsBack = true
                )
            }
        }

        ivAction.setOnClickListener {
            handleToolbarActionClick()
        }

        btnPrimaryAction.setOnClickListener {
            showInvitationFragment()
        }

        tvSecondaryAction.setOnClickListener {
            handleToolbarSecondaryActionClick()
        }

        extraWarningShadow.setOnClickListener {
            handleInboxExtraMessage()
        }

        // Gives the profile fragment the toolbar's title view. launchProfile sets that view's
        // alpha to 0 when the profile opens.
        profileFragment.tvActionBarPlayerName = binding.tvToolbarTitleProfile
    }

    private fun setupBottomNav() = with(binding.bottomNavigation) {
        defaultBackgroundColor = color(R.color.white)
        accentColor = color(R.color.primary)
        inactiveColor = color(R.color.medium_grey)
        setNotificationBackgroundColorResource(R.color.se_red)
        setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)

        // The adapter maps menu ids from R.menu.bottom_nav to bar positions. The click handlers
        // use this mapping, so reordering the menu does not change them.
        bottomNavigationAdapter = AHBottomNavigationAdapter(this@HomeActivity, R.menu.bottom_nav)
        bottomNavigationAdapter.setupWithBottomNavigation(binding.bottomNavigation)

        setOnTabSelectedListener listener@{ position, _ ->
            if (binding.bottomNavigation.currentItem == 1 && position != 1) {
                inboxFragment.willBeHidden()
            }

            // Selecting any position but 0 may show an interstitial ad.
            if (position != 0) {
                AdManager.tryToDisplayInterstitialAd(this@HomeActivity, isHomeTab = true)
            }

            when (bottomNavigationAdapter.getMenuItem(position).itemId) {
                R.id.mi_agenda -> if (currentFragment != agendaFragment) launchAgenda()
                R.id.mi_inbox -> if (currentFragment != inboxFragment) launchInbox()
                R.id.mi_notifications -> if (currentFragment != notificationCenterFragment) launchNotifications()
                R.id.mi_team -> if (currentFragment != teamFragment) launchTeamHome()
                R.id.mi_profile -> if (currentFragment != profileFragment) launchProfile()
                else -> {}
            }
            // Returning true lets the bar accept the selection.
            true
        }
    }

    /**
     * All five tab fragments stay added for the activity's life, and tab changes only hide and
     * show them. The agenda is the one left visible.
     */
    private fun initFragments() = with(supportFragmentManager) {
        beginTransaction().add(R.id.content, agendaFragment, "AGENDA").commit()
        beginTransaction().add(R.id.content, inboxFragment, "INBOX").hide(inboxFragment).commit()
        beginTransaction().add(R.id.content, notificationCenterFragment, "NOTIFICATIONS")
            .hide(notificationCenterFragment)
            .commit()
        beginTransaction().add(R.id.content, teamFragment, "TEAM").hide(teamFragment).commit()
        beginTransaction().add(R.id.content, profileFragment, "PROFILE").hide(profileFragment).commit()
    }

    /** Navigation **/

    private fun launchInbox() = with (binding) {
        // Collapses the inbox extra message each time the inbox opens. handleInboxExtraMessage
        // treats alpha 0 as closed.
        containerExtraMessage.alpha = 0F

        viewModel?.showInbox()

        try {
            // While blocked, the blocking fragment is shown with the current text, and the inbox
            // is neither notified nor tracked.
            if (NetworkManager.isBlocked) {
                if (blockingFragment.isNull()) {
                    blockingFragment = PremiumBlockingFragment().apply {
                        supportFragmentManager.beginTransaction().add(
                            R.id.content,
                            this,
                            "BLOCKING"
                        ).hide(this).commit()
                    }
                }
                blockingFragment?.blockingText = blockingText
                launchFragment(blockingFragment!!)
            } else {
                inboxFragment.willBeDisplayed()
                launchFragment(inboxFragment)
                // Ads are loaded only after the inbox has been shown.
                inboxFragment.loadAdsIfNeeded()

                TrackingManager.trackPageView(this@HomeActivity, Page.THREAD_LIST)
            }
        } catch (e: IllegalStateException) {
        }
    }

    private fun launchAgenda() = with (binding) {
        viewModel?.showAgenda(UserDataManager.currentProfile?.isAdminOrCoach().isTrue())

        // Any exception here is swallowed, so a failed transaction leaves the tab change wherever
        // it stopped. The inbox and profile launchers catch only IllegalStateException.
        try {
            if (NetworkManager.isBlocked) {
                if (blockingFragment.isNull()) {
                    blockingFragment = PremiumBlockingFragment().apply {
                        supportFragmentManager.beginTransaction().add(
                            R.id.content,
                            this,
                            "BLOCKING"
                        ).hide(this).commit()
                    }
                }
                blockingFragment?.blockingText = blockingText
                launchFragment(blockingFragment!!)
            } else {
                launchFragment(agendaFragment)

                TrackingManager.trackPageView(this@HomeActivity, Page.CALENDAR)
            }
        } catch (e: Exception) {
        }
    }

    private fun launchNotifications() {
        try {
            viewModel.showNotifications()
            launchFragment(notificationCenterFragment)
            notificationCenterFragment.willBeDisplayed()
            TrackingManager.trackPageView(this, Page.NOTIFICATIONS_CENTER)
        } catch (e: IllegalStateException) { }
    }

    private fun launchTeamHome() {
        try {
            // If players, its value, pager or invite is null, invite is null and showTeam receives
            // false for its second argument.
            val invite = teamFragment.players?.value?.pager?.invite
            // Unlike the agenda, inbox and profile launchers, this one does not check
            // NetworkManager.isBlocked.
            viewModel.showTeam(
                UserDataManager.team?.canUpdateTeam().isTrue(),
                invite.isNotNull()
            )
            launchFragment(teamFragment)
            TrackingManager.trackPageView(this, Page.TEAM_HOME)
        } catch (e: IllegalStateException) { }
    }

    private fun launchProfile() = with (binding) {
        try {
            viewModel?.showProfile()
            // Hides the toolbar title that was handed to the profile fragment in setUpToolbar.
            tvToolbarTitleProfile.alpha = 0f
            if (NetworkManager.isBlocked) {
                if (blockingFragment.isNull()) {
                    blockingFragment = PremiumBlockingFragment().apply {
                        supportFragmentManager.beginTransaction().add(
                            R.id.content,
                            this,
                            "BLOCKING"
                        ).hide(this).commit()
                    }
                }
                blockingFragment?.blockingText = blockingText
                launchFragment(blockingFragment!!)
            } else {
                launchFragment(profileFragment)
                TrackingManager.trackPageView(this@HomeActivity, Page.PROFILE)
            }
        } catch (e: IllegalStateException) { }
    }

    private fun launchFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets this run after the state has been saved, for example from
        // delayed handlers or broadcasts, without throwing. In that case the change may be lost on
        // restore.
        supportFragmentManager.beginTransaction()
                .hide(currentFragment)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .show(fragment)
                .commitAllowingStateLoss()

        // Updated right after the transaction is queued, not when it executes. The next launch
        // therefore hides this fragment even if the commit has not yet run.
        currentFragment = fragment
    }

    /** Handlers **/

    private fun handleInboxExtraMessage() = with (binding) {
        val container = containerExtraMessage

        // The toggle is decided by the current alpha. A tap during a fade-in, while alpha is
        // between 0 and 1, starts a fade-out.
        if (container.alpha == 0F) {
            viewModel?.extraMessageWasShown()
            container.animate().alpha(1F).setDuration(150).start()
        } else {
            viewModel?.extraMessageWasHidden()
            container.animate().alpha(0F).setDuration(150).start()
        }
    }

    /**
     * If the fragment manager throws IllegalStateException, for example after state is saved, the
     * dialog is simply not shown.
     */
    fun showInvitationFragment() {
        try {
            InviteMembersLightFragment().show(supportFragmentManager, "InviteMembersLight")
        } catch (e: IllegalStateException) {}
    }

    /**
     * The toolbar action button does something only on the agenda, profile and notifications tabs,
     * chosen by the menu id at the bar's current position.
     */
    private fun handleToolbarActionClick() = when (bottomNavigationAdapter.getMenuItem(binding.bottomNavigation.currentItem).itemId) {
        R.id.mi_agenda -> agendaFragment.refresh()
        R.id.mi_profile -> NavigationManager.goTo(this, Destination.SETTINGS)
        R.id.mi_notifications -> openNotificationsMenu()
        else -> {}
    }

    /**
     * On the inbox tab, the secondary action toggles the same extra message as the shadow tap.
     */
    private fun handleToolbarSecondaryActionClick() = when (bottomNavigationAdapter.getMenuItem(binding.bottomNavigation.currentItem).itemId) {
        R.id.mi_agenda -> NavigationManager.goTo(this, Destination.EVENT_VOTING_SETTINGS)
        R.id.mi_team -> NavigationManager.goTo(this, Destination.TEAM_INFORMATION)
        R.id.mi_inbox -> handleInboxExtraMessage()
        R.id.mi_notifications -> NavigationManager.goTo(this, Destination.NOTIFICATIONS_PREFERENCES)
        else -> {}
    }

    /** Public API **/

    @SuppressLint("StringFormatMatches")
    fun unblock(maxMembers: Int) {
        // Does nothing unless blocked. Otherwise it clears the flag, shows a toast with
        // maxMembers, clears every database table and navigates to the home destination.
        if (NetworkManager.isBlocked) {
            NetworkManager.isBlocked = false
            val message = getString(R.string.label_below_max_members_again, maxMembers)
            Toaster.toast(message, Toast.LENGTH_LONG)
            DatabaseManager.clearAllTables()
            NavigationManager.goTo(this, Destination.HOME, true)
        }
    }

    /**
     * A count of 3 sets the badge title "3". A count of 0 or less passes an empty title instead of
     * a number.
     */
    private fun setNotification(fragmentId: Int, count: Int) =
        bottomNavigationAdapter.getPositionByMenuId(fragmentId).let { navId ->
            if (count > 0) {
                binding.bottomNavigation.setNotification(count.toString(), navId)
            } else {
                binding.bottomNavigation.setNotification("", navId)
            }
        }

    private fun showItem(id: Int) {
        // If the menu id has no position, nothing happens. Otherwise the bar is moved to that
        // position, the same path a user tap takes.
        bottomNavigationAdapter.getPositionByMenuId(id)?.let {
            binding.bottomNavigation.currentItem = it
        }
    }

    /** Others **/

    private fun observeBadges() {
        with(BadgeNotificationManager) {
            // The observers are tied to this activity's lifecycle, so badge updates stop once it
            // is destroyed.
            inboxBadgeCount.observe(this@HomeActivity) { count ->
                setNotification(R.id.mi_inbox, count)
            }
            notificationsCenterBadgeCount.observe(this@HomeActivity) { count ->
                setNotification(R.id.mi_notifications, count)
            }
            hasTeamLogoNotification.observe(this@HomeActivity) { hasNotifications ->
                if (hasNotifications) binding.badgeTeam.setVisible() else binding.badgeTeam.setGone()
            }
        }
    }

    private fun openNotificationsMenu() {
        val anchor = binding.ivAction
        val popup = PopupMenu(this, anchor)
        popup.menu.add(0, R.id.fake_view_1, 0, R.string.label_delete_all)
        // The menu has one item, so any click deletes all notifications without checking the item
        // id.
        popup.setOnMenuItemClickListener {
            notificationCenterFragment.deleteAllNotifications()
            true
        }
        popup.show()
    }

    /**
     * Created at construction, before onCreate registers it. Each callback first switches tabs
     * where needed and then calls the fragment on a delay posted to the main looper.
     */
    private val coachActivationListener = CoachActivationBroadcast(object : CoachActivationListener {

        override fun launchCoachActivation() {
            showItem(R.id.mi_agenda)
            // The agenda tab is selected immediately, and the activation starts 300 ms later.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ agendaFragment.launchActivation() }, 300)
        }

        override fun doFinalClose() = agendaFragment.closeActivation()

        override fun launchEventCreation() {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ agendaFragment.startCreateEventActivity() }, 400)
        }

        override fun launchMembersInvitation() {
            val handler = Handler(Looper.getMainLooper())
            // The team tab is selected after 400 ms, and the invitation dialog opens 300 ms after
            // that, 700 ms after the broadcast.
            handler.postDelayed({
                showItem(R.id.mi_team)
                Handler(Looper.getMainLooper()).postDelayed({ showInvitationFragment() }, 300)
            }, 400)
        }

        override fun launchProfilePictureChoice() {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                showItem(R.id.mi_profile)
                Handler(Looper.getMainLooper()).postDelayed({ profileFragment.showPictureUpdateChoices() }, 300)
            }, 400)
        }
    })

    private val premiumPaymentListener = PremiumPaymentBroadcast(object : PremiumPaymentCallback {
        override fun didFinishPremiumPayment() {
            // Only the flag and text are reset. A blocking fragment already on screen stays until
            // the next launch picks the real tab fragment.
            NetworkManager.isBlocked = false
            blockingText = null
        }
    })

    /**
     * Broadcasts can select the agenda, inbox, team and profile tabs, but not notifications.
     */
    private val homeNavigationListener = HomeNavigationBroadcast(object : HomeNavigationCallback {
        override fun showAgenda() = showItem(R.id.mi_agenda)
        override fun showInbox() = showItem(R.id.mi_inbox)
        override fun showTeam() = showItem(R.id.mi_team)
        override fun showProfile() = showItem(R.id.mi_profile)
    })

    /**
     * Refreshes only the logo image at the same 32 dp size. The logo's click listener is set only
     * in setUpToolbar.
     */
    private val teamUpdateListener by lazy {
        TeamUpdateBroadcast(object : TeamUpdateCallback {
            override fun didUpdateCurrentTeam() {
                UserDataManager.team?.apply {
                    val logoSize = convertDPtoPx(32F, resources.displayMetrics)
                    binding.ivTeamLogo.displayCircleImageFromURL(logoUrl, name.orEmpty(), logoSize)
                }
            }
        })
    }
}
