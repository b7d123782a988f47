/*
 * Runs the signed-in home screen. Five tab fragments are added hidden into one container, and the
 * bottom navigation bar switches between them with show and hide. While NetworkManager.isBlocked
 * is set, a premium blocking fragment is shown in place of the agenda, inbox and profile tabs.
 * onCreate has to build the binding and view model, then add the fragments, the toolbar and the
 * bottom bar before any tab is selected, because tab launches read bottomNavigationAdapter,
 * currentFragment and the view model. Local broadcasts are registered in onCreate and unregistered
 * in onDestroy. They let other screens switch tabs, lift the block, refresh the team logo and
 * drive the coach activation flow. Launch intent extras pick the first tab, the team, a challenge
 * or a help article.
 */
package com.calsator.ui.features.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.calsator.android.R
import com.calsator.android.databinding.ActivityHomeBinding
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.BackgroundDownloader
import com.calsator.data.repositories.managers.Permission
import com.calsator.data.repositories.managers.PermissionCategory
import com.calsator.data.repositories.managers.PermissionsManager
import com.calsator.data.repositories.managers.UserConsentManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.broadcasts.HomeNavigationBroadcast
import com.calsator.ui.core.broadcasts.HomeNavigationCallback
import com.calsator.ui.core.broadcasts.NotificationWarningBroadcast
import com.calsator.ui.core.broadcasts.PremiumPaymentBroadcast
import com.calsator.ui.core.broadcasts.PremiumPaymentCallback
import com.calsator.ui.core.broadcasts.TeamUpdateBroadcast
import com.calsator.ui.core.broadcasts.TeamUpdateCallback
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.notifiers.BadgeNotificationManager
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayCircleImageFromURL
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.isTesting
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.navigation.PopUpManager
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.activation.coach.CoachActivationBottomSheetDialog
import com.calsator.ui.features.activation.coach.CoachActivationBroadcast
import com.calsator.ui.features.activation.coach.CoachActivationListener
import com.calsator.ui.features.activation.coach.CoachActivationManager
import com.calsator.ui.features.activation.features.FeaturesPresentationActivity
import com.calsator.ui.features.event.agenda.AgendaFragment
import com.calsator.ui.features.forum.inbox.InboxFragment
import com.calsator.ui.features.notification.center.NotificationCenterFragment
import com.calsator.ui.features.notification.warning.NotificationWarningManager
import com.calsator.ui.features.onboarding.invite.choice.MembersInvitationDialog
import com.calsator.ui.features.payment.PremiumBlockingFragment
import com.calsator.ui.features.player.profile.ProfileFragment
import com.calsator.ui.features.team.home.TeamHomeFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import io.didomi.sdk.Didomi

/**
 * Extends TeamEndPickerActivity, so the team-end picture flow comes from that base class. This
 * class only adds the tab host around it.
 */
class HomeActivity : TeamEndPickerActivity() {

    lateinit var binding: ActivityHomeBinding
    lateinit var viewModel: HomeViewModel
    private lateinit var bottomNavigationAdapter: AHBottomNavigationAdapter
    /**
     * Fragment currently shown in the container, or null until the first launchFragment call.
     * launchFragment hides it before showing the next one. The tab listener compares against it so
     * that reselecting the visible tab does nothing.
     */
    private var currentFragment: Fragment? = null
    /**
     * Set only when consent was not ready during onCreate. It is kept so that onDestroy can remove
     * it from UserConsentManager.
     */
    private var didomiCallback: UserConsentManager.DidomiCallback? = null

    /**
     * The tab fragments are created once per activity instance and reused for every switch.
     * onCreate discards any restored copies so that these instances are the only ones in the
     * container.
     */
    val agendaFragment = AgendaFragment()
    private val inboxFragment = InboxFragment()
    private val notificationCenterFragment = NotificationCenterFragment()
    private val teamFragment = TeamHomeFragment()
    val profileFragment = ProfileFragment()
    /**
     * Created on first need, either by a blocked tab launch or by the is_blocked extra, and always
     * added under the tag BLOCKING. One instance is then shared by every blocked tab. blockingText
     * is copied into it on each blocked launch.
     */
    private var blockingFragment: PremiumBlockingFragment? = null
    private var blockingText: String? = null

    /**
     * Receives the six request_coach_activation actions registered in onCreate. Each callback
     * routes to one of the delayed start helpers further down.
     */
    private val coachActivationListener = CoachActivationBroadcast(object : CoachActivationListener {
        override fun launchCoachActivation() {
            // Passing true delays the dialog by 300 ms, giving the screen time to settle before
            // the bottom sheet opens.
            startCoachActivation(true)
        }

        override fun doFinalClose() {
            // Setting GONE here triggers the observer in setUpCoachActivation, which tells the
            // agenda, inbox and team fragments to hide their coach activation entries.
            viewModel.coachActivationButtonVisibility.value = View.GONE
            agendaFragment.didCloseCoachActivation()
        }

        override fun launchFeatures() {
            startFeaturesPresentation()
        }

        override fun launchMembersInvitation(isFromStory: Boolean) {
            startMemberInvite(isFromStory)
        }

        override fun launchProfilePictureChoice() {
            startPictureUpdate()
        }

        override fun launchEventCreation() {
            startEventCreation()
        }
    })

    private val premiumPaymentListener = PremiumPaymentBroadcast(object :
        PremiumPaymentCallback {
        override fun didFinishPremiumPayment() {
            // Clearing the flag only affects later launches: the blocking fragment stays visible
            // until a tab switch runs a launch method, which then finds the flag false and shows
            // the real fragment.
            NetworkManager.isBlocked = false
            blockingText = null
        }
    })

    /**
     * Each action moves the bottom bar selection through showItem. Setting currentItem on
     * AHBottomNavigation fires the tab-selected listener, so the normal launch path in
     * setupBottomNav runs.
     */
    private val homeNavigationListener = HomeNavigationBroadcast(object : HomeNavigationCallback {
        override fun showNotifications() {
            showItem(R.id.navNotifications)
        }

        override fun showInbox() {
            showItem(R.id.navInbox)
        }

        override fun showAgenda() {
            showItem(R.id.navAgenda)
        }

        override fun showProfile() {
            showItem(R.id.navProfile)
        }

        override fun showTeam() {
            showItem(R.id.navTeam)
        }
    })

    /**
     * Lazy, so the receiver and its callback are built on the first registerReceiver call in
     * onCreate, after binding and viewModel exist.
     */
    private val teamUpdateListener: TeamUpdateBroadcast by lazy {
        TeamUpdateBroadcast(object : TeamUpdateCallback {
            override fun didUpdateCurrentTeam() {
                // With no current team the update is ignored, and the logo and title keep their
                // previous values.
                val team = UserDataManager.team ?: return

                val metrics = resources.displayMetrics
                val logoSize = convertDPtoPx(32f, metrics)
                // A null team name becomes an empty string before being passed for the image's
                // fallback.
                binding.ivTeamLogo.displayCircleImageFromURL(team.logoUrl, team.name ?: "", logoSize)

                // The view model decides whether the displayed name actually changes. A null name
                // is passed as an empty string.
                viewModel.updateTeamNameIfNeeded(team.name.orEmpty())
            }
        })
    }

    private val notificationsWarningListener: NotificationWarningBroadcast by lazy {
        NotificationWarningBroadcast {
            viewModel.didCloseNotificationWarning()
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The callback receives the user's answer to the
     * POST_NOTIFICATIONS request launched from the toolbar.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            NotificationWarningManager.permissionWasDenied()
        } else {
            NotificationWarningManager.verifyNotificationParameters(applicationContext)
        }
    }

    /**
     * Handlers
     */
    private fun handleInboxExtraMessage() {
        // The panel's alpha doubles as its open state, with 0 meaning hidden. launchInbox resets
        // it to 0 so the panel starts closed each time. If a fade-in is still running, for example
        // at alpha 0.4, the next tap takes the else branch and fades it out.
        if (binding.containerExtraMessage.alpha == 0f) {
            viewModel.extraMessageWasShown()
            binding.containerExtraMessage.animate().alpha(1f).setDuration(150).start()
        } else {
            viewModel.extraMessageWasHidden()
            binding.containerExtraMessage.animate().alpha(0f).setDuration(150).start()
        }
    }

    private fun handleToolbarActionClick() {
        // When blocked, the main toolbar action opens settings on every tab. Otherwise the action
        // depends on the menu id of the selected position. The inbox and team tabs have no case,
        // so a tap there does nothing.
        if (NetworkManager.isBlocked) {
            NavigationManager.goTo(Destination.SETTINGS)
        } else {
            when (bottomNavigationAdapter.getMenuItem(binding.bottomNavigation.currentItem).itemId) {
                R.id.navAgenda -> agendaFragment.refresh()
                R.id.navNotifications -> openNotificationsMenu()
                R.id.navProfile -> NavigationManager.goTo(Destination.SETTINGS)
            }
        }
    }


    private fun handleToolbarSecondaryActionClick() {
        // Menu ids come from the adapter for the current position. The profile tab has no
        // secondary action.
        when (bottomNavigationAdapter.getMenuItem(binding.bottomNavigation.currentItem).itemId) {
            R.id.navAgenda -> NavigationManager.goTo(Destination.EVENT_VOTING_SETTINGS)
            R.id.navInbox -> handleInboxExtraMessage()
            R.id.navNotifications -> NavigationManager.goTo(Destination.NOTIFICATIONS_PREFERENCES)
            R.id.navTeam -> NavigationManager.goTo(Destination.TEAM_INFORMATION)
        }
    }

    /**
     * Inits
     */
    private fun initFragments() {
        // Each fragment is added and immediately hidden in its own transaction, so all five exist
        // in the container but none is visible until launchFragment shows one. The tags must match
        // the list that onCreate removes on restore.
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction()
            .add(R.id.container, agendaFragment, "AGENDA")
            .hide(agendaFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.container, inboxFragment, "INBOX")
            .hide(inboxFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.container, notificationCenterFragment, "NOTIFICATIONS")
            .hide(notificationCenterFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.container, teamFragment, "TEAM")
            .hide(teamFragment)
            .commit()
        fragmentManager.beginTransaction()
            .add(R.id.container, profileFragment, "PROFILE")
            .hide(profileFragment)
            .commit()
    }

    /*
    Navigation
     */
    private fun launchAgenda() {
        // Any exception while switching is caught and dropped, so the previous fragment simply
        // stays on screen.
        try {
            if (NetworkManager.isBlocked) {
                // The blocking fragment is added hidden before launchFragment shows it, mirroring
                // initFragments. A later blocked tab reuses the same instance.
                if (isNull(blockingFragment)) {
                    blockingFragment = PremiumBlockingFragment()
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, blockingFragment!!, "BLOCKING")
                        .hide(blockingFragment!!)
                        .commit()
                }

                blockingFragment?.blockingText = blockingText
                viewModel.showBlocking()
                launchFragment(blockingFragment!!)
            } else {
                // The agenda header depends on whether the current profile is an admin or coach. A
                // missing profile yields null, which isTrue treats as false.
                viewModel.showAgenda(UserDataManager.getCurrentProfile()?.isAdminOrCoach().isTrue())
                launchFragment(agendaFragment)
                TrackingManager.trackPageView(Page.CALENDAR)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * One transaction hides the previous fragment and shows the target, with a fade for both open
     * and close. commitAllowingStateLoss lets it run from delayed callbacks that may fire after
     * state has been saved. currentFragment is updated right away even though the commit is
     * applied later.
     */
    private fun launchFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        val openEnter = R.anim.alpha_transition
        val openExit = R.anim.alpha_transition_out
        val closeEnter = R.anim.alpha_transition
        val closeExit = R.anim.alpha_transition_out
        fragmentTransaction.setCustomAnimations(openEnter, openExit, closeEnter, closeExit)//Add animation

        currentFragment?.also {
            fragmentTransaction.hide(it)
        }
        fragmentTransaction.show(fragment)
            .commitAllowingStateLoss()
        currentFragment = fragment
    }

    private fun launchInbox() {
        // Resets the extra message panel to hidden, which is the state handleInboxExtraMessage
        // reads.
        binding.containerExtraMessage.alpha = 0f
        try {
            if (NetworkManager.isBlocked) {
                if (isNull(blockingFragment)) {

                    blockingFragment = PremiumBlockingFragment()

                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, blockingFragment!!, "BLOCKING")
                        .hide(blockingFragment!!)
                        .commit()
                }

                blockingFragment?.blockingText = blockingText
                viewModel.showBlocking()
                launchFragment(blockingFragment!!)
            } else {
                viewModel.showInbox()
                // The order is willBeDisplayed, then show, then loadAdsIfNeeded. This pairs with
                // willBeHidden, which the tab listener calls when leaving position 1.
                inboxFragment.willBeDisplayed()
                launchFragment(inboxFragment)
                inboxFragment.loadAdsIfNeeded()
                TrackingManager.trackPageView(Page.THREAD_LIST)
            }
        } catch (ignored: java.lang.IllegalStateException) {}
    }

    private fun launchNotifications() {
        try {
            // This tab is never replaced by the blocking fragment. Unlike inbox, willBeDisplayed
            // is called after the show transaction is queued.
            viewModel.showNotifications()
            launchFragment(notificationCenterFragment)
            notificationCenterFragment.willBeDisplayed()
            TrackingManager.trackPageView(Page.NOTIFICATIONS_CENTER)
        } catch (ignored: java.lang.IllegalStateException) {}
    }

    private fun launchProfile() {
        try {
            // The profile title starts transparent on every entry. profileFragment received this
            // view in setUpToolbar and controls it from there.
            binding.tvToolbarTitleProfile.alpha = 0f
            if (NetworkManager.isBlocked) {
                if (isNull(blockingFragment)) {
                    blockingFragment = PremiumBlockingFragment()
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container, blockingFragment!!, "BLOCKING")
                        .hide(blockingFragment!!)
                        .commit()
                }

                blockingFragment?.blockingText = blockingText
                viewModel.showBlocking()
                launchFragment(blockingFragment!!)
            } else {
                viewModel.showProfile()
                launchFragment(profileFragment)
                TrackingManager.trackPageView(Page.PROFILE)
            }
        } catch (ignored: java.lang.IllegalStateException) {}
    }

    private fun launchTeamHome() {
        try {
            // A null team makes canUpdate null, which isTrue reads as false.
            val team = UserDataManager.team

            // The team toolbar receives two flags: whether the team can be edited, and whether the
            // user holds the INVITE permission in the TEAM_SEASON_MEMBER category.
            viewModel.showTeam(
                team?.canUpdate.isTrue(),
                PermissionsManager.hasPermission(
                    PermissionCategory.TEAM_SEASON_MEMBER,
                    Permission.INVITE
                )
            )
            launchFragment(teamFragment)
            TrackingManager.trackPageView(Page.TEAM_HOME)
        } catch (ignored: java.lang.IllegalStateException) {}
    }

    /*
    Others
     */
    private fun observeBadges() {
        // Observers are tied to this activity's lifecycle. The `it!!` assertions mean a null value
        // posted to any of these LiveData throws.
        BadgeNotificationManager.inboxBadgeCount.observe(this) {
            setNotification(R.id.navInbox, it!!)
        }
        BadgeNotificationManager.notificationsCenterBadgeCount.observe(this) {
            setNotification(R.id.navNotifications, it!!)
        }
        BadgeNotificationManager.hasTeamLogoNotification.observe(this) {
            if (it!!) {
                binding.badgeTeam.setVisible()
            } else {
                binding.badgeTeam.setGone()
            }
        }
    }

    private fun openHelpCenter() {
        ZendeskManager.launchHelpCenter(this)
    }

    private fun openNotificationsMenu() {
        // The popup is anchored to ivAction and has a single item. Any click on it deletes every
        // notification in the center.
        val popup = PopupMenu(this, binding.ivAction)
        popup.menu.add(0, R.id.navCenterDeleteAll, 0, R.string.notification_center_delete_all)
        popup.setOnMenuItemClickListener {
            notificationCenterFragment.deleteAllNotifications()
            true
        }
        popup.show()
    }

    /**
     * stringId is a menu id, not a string resource. A positive count shows its digits, for example
     * 3 shows "3", while 0 or below passes an empty string, which clears the badge. navIndex!!
     * throws if the id is missing from the menu.
     */
    private fun setNotification(stringId: Int, notifications: Int) {
        val navIndex = bottomNavigationAdapter.getPositionByMenuId(stringId)
        if (notifications > 0) {
            binding.bottomNavigation.setNotification(notifications.toString(), navIndex!!)
        } else {
            binding.bottomNavigation.setNotification("", navIndex!!)
        }
    }

    private fun setUpCoachActivation() {
        binding.btnCoachActivation.setOnClickListener {
            startCoachActivation()
        }

        // The visibility value is compared only with View.VISIBLE, so both GONE and INVISIBLE
        // count as hidden for the three fragments.
        viewModel.coachActivationButtonVisibility.observe(this) {
            val toDisplay = it == View.VISIBLE
            agendaFragment.updateCoachActivationVisibility(toDisplay)
            inboxFragment.updateCoachActivationVisibility(toDisplay)
            teamFragment.updateCoachActivationVisibility(toDisplay)
        }
    }

    @SuppressLint("InlinedApi")
    private fun setUpToolbar() {
        // The logo is configured only if a team exists when the toolbar is built. Later team
        // changes reach it through teamUpdateListener.
        UserDataManager.team?.also {
            val metrics = resources.displayMetrics
            val logoSize = convertDPtoPx(32f, metrics)
            binding.ivTeamLogo.displayCircleImageFromURL(it.logoUrl, it.name ?: "", logoSize)
            binding.ivTeamLogo.shouldDrawCircle = true
            binding.ivTeamLogo.circleColor = color(this, R.color.darkDarkGrey20)
            binding.ivTeamLogo.setOnClickListener {
                NavigationManager.showTeamList(true)
            }
        }
        binding.ivAction.setOnClickListener {
            openHelpCenter()
        }
        binding.ivAction2.setOnClickListener {
            handleToolbarActionClick()
        }
        binding.btnPrimaryAction.setOnClickListener {
            showInvitationFragment()
        }
        binding.tvSecondaryAction.setOnClickListener {
            handleToolbarSecondaryActionClick()
        }
        binding.extraWarningShadow.setOnClickListener {
            handleInboxExtraMessage()
        }

        binding.btnClose.setOnClickListener {
            viewModel.didCloseNotificationWarning()
        }
        binding.btnEnableNotifications.setOnClickListener {
            // Below Android 13 there is no runtime notification permission, so the system settings
            // screen is opened. From 13 onward the manager is told a request is starting and
            // POST_NOTIFICATIONS is requested, with the answer handled by permissionLauncher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                NavigationManager.openNotificationSettings()
            } else {
                NotificationWarningManager.didLaunchNotificationRequest()
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Hands the toolbar title view to profileFragment, which writes the player name into it.
        // launchProfile resets its alpha.
        profileFragment.setTvActionBarPlayerName(binding.tvToolbarTitleProfile)
    }

    private fun setupBottomNav() {
        binding.bottomNavigation.apply {
            defaultBackgroundColor = color(this@HomeActivity, R.color.darkDarkGrey20)
            accentColor = color(this@HomeActivity, R.color.lightBlueAccent)
            inactiveColor = color(this@HomeActivity, R.color.darkGrey)
            setNotificationBackgroundColorResource(R.color.darkRed)
            titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        }

        // Tabs are built from R.menu.navigation. Positions and menu ids are converted through this
        // adapter everywhere in the class.
        bottomNavigationAdapter = AHBottomNavigationAdapter(this, R.menu.navigation)
        bottomNavigationAdapter.setupWithBottomNavigation(binding.bottomNavigation)

        // Runs for user taps and for programmatic currentItem changes. Leaving position 1 for
        // another position tells inboxFragment it is hidden, a check based on the raw position
        // rather than the menu id.
        binding.bottomNavigation.setOnTabSelectedListener { position, _ ->
            if (binding.bottomNavigation.currentItem == 1 && position != 1) {
                inboxFragment.willBeHidden()
            }

            // Selecting any position other than 0 gives AdManager a chance to show an
            // interstitial.
            if (position != 0) {
                AdManager.tryToDisplayInterstitialAd(this, true)
            }

            // Each launch is skipped when its fragment is already current. The blocking fragment
            // never equals a tab fragment, so a blocked tab is relaunched on every selection.
            when (bottomNavigationAdapter.getMenuItem(position).itemId) {
                R.id.navAgenda -> if (currentFragment != agendaFragment) launchAgenda()
                R.id.navInbox -> if (currentFragment != inboxFragment) launchInbox()
                R.id.navNotifications -> if (currentFragment != notificationCenterFragment) launchNotifications()
                R.id.navProfile -> if (currentFragment != profileFragment) launchProfile()
                R.id.navTeam -> if (currentFragment != teamFragment) launchTeamHome()
            }
            // Returning true accepts the selection, so the bar highlights the new tab.
            true
        }
    }

    fun showInvitationFragment(isFromStory: Boolean = false) {
        // When CoachActivationManager asks for it, the stories screen opens instead of the dialog.
        // isFromStory is then unused.
        if (CoachActivationManager.shouldShowInviteMembersStory()) {
            NavigationManager.startStoriesActivity(1)
        } else {
            try {
                // An IllegalStateException from showing the dialog, for example after state has
                // been saved, is caught and the dialog is skipped.
                MembersInvitationDialog().setFromStory(isFromStory)
                    .show(supportFragmentManager, "MembersInvitationDialog")
            } catch (ignored: java.lang.IllegalStateException) {}
        }
    }

    private fun showItem(itemId: Int) {
        // An id missing from the menu yields null, and nothing happens. Otherwise setting
        // currentItem runs the tab listener.
        bottomNavigationAdapter.getPositionByMenuId(itemId)?.also {
            binding.bottomNavigation.currentItem = it
        }
    }

    private fun startCoachActivation(hasDelay: Boolean = false) {
        try {
            // 300 ms when requested through the broadcast, otherwise immediate.
            val delay = if (hasDelay) 300L else 0L

            val existingFragment =
                supportFragmentManager.findFragmentByTag("CoachActivationBottomSheetDialog")
            // If a dialog with this tag is already attached, no second one is scheduled.
            if (existingFragment.isNotNull()) return

            doDelayed(delay) {
                CoachActivationBottomSheetDialog()
                    .show(supportFragmentManager, "CoachActivationBottomSheetDialog")
            }
        } catch (ignored: Exception) {}
    }

    private fun startEventCreation() {
        // Waits 200 ms. If the agenda is not current, it switches tabs and waits another 300 ms,
        // 500 ms in total. If the agenda is already current, the event screen opens after 200 ms.
        doDelayed(200) {
            var delay = 0L
            if (currentFragment != agendaFragment) {
                showItem(R.id.navAgenda)
                delay = 300L
            }
            doDelayed(delay) {
                agendaFragment.startCreateEventActivity()
            }
        }
    }

    private fun startFeaturesPresentation() {
        doDelayed(200) {
            startActivity(Intent(this, FeaturesPresentationActivity::class.java))
        }
    }

    private fun startMemberInvite(isFromStory: Boolean) {
        doDelayed(200) {
            var delay = 0L
            // Same timing as event creation, but targets the team tab, so the invitation opens 200
            // or 500 ms after the request.
            if (currentFragment != teamFragment) {
                showItem(R.id.navTeam)
                delay = 300L
            }
            doDelayed(delay) {
                showInvitationFragment(isFromStory)
            }
        }
    }

    private fun startPictureUpdate() {
        // Always reselects the profile tab, then waits 300 ms so the picture choices open after
        // the fragment is shown, 500 ms in total. If profile is already current the selection
        // launches nothing.
        doDelayed(200) {
            showItem(R.id.navProfile)
            doDelayed(300) {

                profileFragment.showPictureUpdateChoices()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this line precedes
        // super.onCreate and the binding setup.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setContentView(binding.root)
        // Lets LiveData bound in the layout update automatically with this activity's lifecycle.
        binding.lifecycleOwner = this

        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        binding.viewModel = viewModel

        // Tab fragments restored by the fragment manager are dropped; new instances are added below.
        if (savedInstanceState != null) {
            val restoredTransaction = supportFragmentManager.beginTransaction()
            // BLOCKING is removed too. commitNow applies the removals before initFragments adds
            // new fragments under the same tags.
            listOf("AGENDA", "INBOX", "NOTIFICATIONS", "TEAM", "PROFILE", "BLOCKING").forEach { tag ->
                supportFragmentManager.findFragmentByTag(tag)?.also { restoredTransaction.remove(it) }
            }
            restoredTransaction.commitNow()
        }

        // When is_blocked is present, the blocking fragment is added and shown before
        // initFragments runs. currentFragment then starts as the blocking fragment, and the first
        // tab launch hides it.
        if (intent.hasExtra("is_blocked")) {
            blockingText = intent.getStringExtra("title")
            blockingFragment = PremiumBlockingFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, blockingFragment!!, "BLOCKING")
                .hide(blockingFragment!!)
                .commit()
            teamFragment.setBlockingText(blockingText)

            launchFragment(blockingFragment!!)
        }

        if (intent.hasExtra("team_id")) {
            // Missing ids default to 0. UserDataManager decides whether a team change is needed.
            val teamId = intent.getIntExtra("team_id", 0)
            val impersonatedId = intent.getIntExtra("impersonated_id", 0)
            UserDataManager.tryToChangeTeamIfNeeded(teamId, impersonatedId)
        }

        initFragments()
        setUpToolbar()
        setupBottomNav()

        // The saved value is a bar position, restored by setting currentItem, which runs the
        // listener. In contrast, the selected_item and home_fragment_id extras hold menu ids and
        // go through showItem. With no saved state and no team, no tab is launched here.
        if (savedInstanceState?.containsKey("selected_item") == true) {
            binding.bottomNavigation.currentItem = savedInstanceState.getInt("selected_item")
        } else if (UserDataManager.team != null) {
            if (intent.hasExtra("selected_item")) {
                showItem(intent?.getIntExtra("selected_item", R.id.navAgenda) ?: R.id.navAgenda)
            } else {
                launchAgenda()
            }
        }

        if (intent.hasExtra("challenge_id")) {
            // The 300 ms delay lets the first tab launch settle. The challenge download is then
            // started, the profile fragment is flagged to show the challenge end, and the profile
            // tab is selected.
            doDelayed(300) {
                val challengeId = intent.getIntExtra("challenge_id", 0)
                BackgroundDownloader.downloadCurrentChallenge(challengeId)
                profileFragment.setDisplayChallengeEndIfPossible(true)
                showItem(R.id.navProfile)
            }
        }

        if (intent.hasExtra("home_fragment_id")) {
            // Applied after the earlier selection, so this extra overrides selected_item or the
            // default agenda.
            showItem(intent.getIntExtra("home_fragment_id", R.id.navAgenda))
        }

        if (intent.getBooleanExtra("launch_player_list", false)) {
            NavigationManager.goTo(Destination.PLAYER_LIST)
        }

        // Each receiver registered here is unregistered in onDestroy, and the two lists must stay
        // matched.
        LocalBroadcastManager.getInstance(this).apply {
            registerReceiver(coachActivationListener,
                IntentFilter().apply {
                    addAction("request_coach_activation_view")
                    addAction("request_coach_activation_event_creation")
                    addAction("request_coach_activation_members_invitation")
                    addAction("request_coach_activation_profile_picture")
                    addAction("request_coach_activation_features")
                    addAction("request_coach_activation_final_close")
                })
            registerReceiver(premiumPaymentListener, IntentFilter("premium_payment_completed"))
            registerReceiver(homeNavigationListener, IntentFilter().apply {
                addAction("switch_to_agenda")
                addAction("switch_to_inbox")
                addAction("switch_to_team")
                addAction("switch_to_profile")
            })
            registerReceiver(teamUpdateListener, IntentFilter("did_update_current_team"))
            registerReceiver(notificationsWarningListener, IntentFilter("did_close_notifications_warning"))
        }
        observeBadges()

        setUpCoachActivation()
        PopUpManager.checkDisplay(this)

        if (intent.hasExtra("zendesk_article_id")) {
            val articleId = intent.getLongExtra("zendesk_article_id", 0L)
            ZendeskManager.showArticle(this, articleId)
        } else if (intent.hasExtra("zendesk_section_id")) {
            val sectionId = intent.getLongExtra("zendesk_section_id", 0L)
            ZendeskManager.launchHelpCenter(this, sectionId)
        }

        // Under tests, consent UI setup and the initial page view are skipped.
        if (isTesting()) return

        // If consent is ready the UI is attached now. Otherwise a callback attaches it later and
        // is stored so that onDestroy can remove it.
        if (UserConsentManager.isReady()) {
            Didomi.getInstance().setupUI(this)
        } else {
            val callback = object: UserConsentManager.DidomiCallback {
                override fun onDidomiReady() {
                    Didomi.getInstance().setupUI(this@HomeActivity)
                }
            }
            UserConsentManager.addCallback(callback)
            didomiCallback = callback
        }

        TrackingManager.trackPageView(Page.CALENDAR)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The inbox fragment is notified after super.onDestroy.
        inboxFragment.onActivityDestroyed()

        LocalBroadcastManager.getInstance(this).apply {
            unregisterReceiver(coachActivationListener)
            unregisterReceiver(premiumPaymentListener)
            unregisterReceiver(homeNavigationListener)
            unregisterReceiver(teamUpdateListener)
            unregisterReceiver(notificationsWarningListener)
        }

        // Removes the pending consent callback, if one was added, so UserConsentManager does not
        // hold onto this activity.
        didomiCallback?.also {
            UserConsentManager.removeCallback(it)
        }
    }


    override fun onResume() {
        super.onResume()
        // The isAdded check skips the call when the profile fragment is not attached, for example
        // before the initFragments transactions have been applied.
        if (profileFragment.isAdded) profileFragment.onActivityResume()

        AdManager.loadInterstitialAd()
        // The warning is recomputed on each resume, so it reflects permission changes made in
        // system settings while the app was in the background.
        viewModel.updateNotificationWarning()
        NotificationWarningManager.verifyNotificationParameters(applicationContext)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the bar position, not a menu id, and onCreate reads it back under the same key.
        outState.putInt("selected_item", binding.bottomNavigation.currentItem)
    }
}
