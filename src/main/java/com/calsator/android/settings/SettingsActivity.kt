/*
 * Shows the settings screen as one scrolling list of account, team, settings and other sections,
 * followed by a logout row, privacy and terms links and a version row. buildModels is the single
 * place that describes every row; it runs once from onCreate and again whenever a local broadcast
 * reports a finished premium payment or a change of current team. Each entry carries a
 * ProfileSettingsAction and this activity as its listener, so taps come back into performAction,
 * which maps the action to navigation, a share chooser or the help center. The two broadcast
 * receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.calsator.android.settings

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.broadcast.PremiumPaymentCallback
import com.calsator.android.broadcast.TeamUpdateBroadcast
import com.calsator.android.broadcast.TeamUpdateCallback
import com.calsator.android.common.epoxymodels.SectionHeaderModel_
import com.calsator.android.common.epoxymodels.SettingsActionListener
import com.calsator.android.common.epoxymodels.SettingsEntryModel
import com.calsator.android.common.epoxymodels.SettingsEntryModel_
import com.calsator.android.common.epoxymodels.SpacerModel_
import com.calsator.android.common.epoxymodels.TextModel_
import com.calsator.android.data.ws.model.Team
import com.calsator.android.databinding.ActivitySettingsBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.LanguageManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.ReferralManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.manager.ZendeskManager
import com.calsator.android.payment.PremiumPaymentConfirmationDialog
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.askForConfirmation
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isTrue

/**
 * Acts as the listener for every settings entry it builds, so all entry taps end up in
 * performAction below.
 */
class SettingsActivity : TeamEndActivity(), SettingsActionListener {
    /**
     * Set in onCreate before setUpRecyclerView, so buildModels must not run before onCreate has
     * inflated the layout.
     */
    private lateinit var binding: ActivitySettingsBinding

    /**
     * Each value is passed to one entry through action(...) and read back in performAction. The
     * when there names every value, so a new value also needs a branch there.
     */
    enum class ProfileSettingsAction : SettingsActionListener.SettingsAction {
        SHOW_PROFILE,
        NOTIFICATIONS,
        UNAVAILABILITIES,
        GOOD_DEALS,
        TEAM_INFORMATION,
        TEAM_PLAN,
        SWITCH_TEAM,
        HELP_CENTER,
        REFERRAL,
        SHARE_CALSATOR,
        DELETE_ACCOUNT,
        NEWSLETTERS
    }

    /**
     * Describes every row from scratch inside withModels, so calling it again replaces the whole
     * list with one built from the current UserDataManager state. Row ids are mostly the localized
     * titles, so two rows with identical text would end up with the same id.
     */
    private fun buildModels() {
        binding.recyclerView.withModels {
            // Serialising the current team to JSON and parsing it back gives the team and plan
            // rows their own Team object, separate from the one UserDataManager holds. With no
            // team, Gson writes "null" and reads back null, so additionalData receives null.
            val team = Gson().fromJson(Gson().toJson(UserDataManager.team), Team::class.java)

            SectionHeaderModel_()
                .run {
                    val headerTitle = getString(R.string.title_my_account)
                    id(headerTitle)
                    title(headerTitle)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val title = getString(R.string.label_see_profile)
                    id(title)
                    title(title)
                    iconRes(R.drawable.ic_profile_my_profile)
                    iconTint(R.color.primary)
                    // Rows inside a section are tagged TOP, MIDDLE or BOTTOM in list order, so
                    // adding or removing a row means checking its neighbours' positions too.
                    position(SettingsEntryModel.Position.TOP)
                    action(ProfileSettingsAction.SHOW_PROFILE)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val unavailability = getString(R.string.action_manage_unavailabilities)
                    id(unavailability)
                    title(unavailability)
                    iconRes(R.drawable.ic_profile_unavailability)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.MIDDLE)
                    action(ProfileSettingsAction.UNAVAILABILITIES)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val deleteMyAccount = getString(R.string.action_delete_my_account)
                    id(deleteMyAccount)
                    title(deleteMyAccount)
                    iconRes(R.drawable.ic_delete)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.BOTTOM)
                    action(ProfileSettingsAction.DELETE_ACCOUNT)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SectionHeaderModel_()
                .run {
                    val teamsTitle = getString(R.string.header_teams)
                    id(teamsTitle)
                    title(teamsTitle)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    // Uses a fixed fallback label when there is no team or no full name. The same
                    // text is also the row id, so the id follows the team name.
                    val title = UserDataManager.team?.fullName ?: "Team"
                    id(title)
                    title(title)
                    additionalData(team)
                    position(SettingsEntryModel.Position.TOP)
                    action(ProfileSettingsAction.TEAM_INFORMATION)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val teamPlan = getString(R.string.label_team_plan)
                    id(teamPlan)
                    title(teamPlan)
                    iconRes(R.drawable.ic_profile_team_plan)
                    iconTint(R.color.primary)
                    additionalData(team)
                    // Unlike its neighbours this row sets no position but does force the badge on
                    // and attach the team snapshot.
                    showBadge(true)
                    action(ProfileSettingsAction.TEAM_PLAN)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val switchTeam = getString(R.string.team_switch)
                    id(switchTeam)
                    title(switchTeam)
                    iconRes(R.drawable.ic_profile_change_team)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.BOTTOM)
                    action(ProfileSettingsAction.SWITCH_TEAM)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SectionHeaderModel_()
                .run {
                    val settings = getString(R.string.label_settings)
                    id(settings)
                    title(settings)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val editNotifications = getString(R.string.label_edit_notifications)
                    id(editNotifications)
                    title(editNotifications)
                    iconRes(R.drawable.ic_profile_notifications)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.TOP)
                    action(ProfileSettingsAction.NOTIFICATIONS)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            // Tests only that the user has a hasGoodDeals value, not whether it is true. A user
            // whose field is false still gets the good deals row; a missing user or field gives
            // false.
            val hasGoodDeals = UserDataManager.user?.hasGoodDeals.isNotNull()
            SettingsEntryModel_()
                .run {
                    val newsletters = getString(R.string.label_newsletters)
                    id(newsletters)
                    title(newsletters)
                    iconRes(R.drawable.ic_profile_newsletters)
                    iconTint(R.color.primary)
                    action(ProfileSettingsAction.NEWSLETTERS)
                    actionListener(this@SettingsActivity)
                    // With good deals shown, newsletters sits in the middle and the good deals row
                    // closes the section. Without it, newsletters itself is the last row, so the
                    // section still ends with a BOTTOM entry.
                    position(if (!hasGoodDeals) SettingsEntryModel.Position.BOTTOM else SettingsEntryModel.Position.MIDDLE)
                    addTo(this@withModels)
                }

            // Shares the same flag as the newsletters position above, so the two choices always
            // agree within one build.
            if (hasGoodDeals) {
                SettingsEntryModel_()
                    .run {
                        val goodDeals = getString(R.string.title_good_deals)
                        id(goodDeals)
                        title(goodDeals)
                        iconRes(R.drawable.ic_profile_good_deal)
                        iconTint(R.color.corail)
                        position(SettingsEntryModel.Position.BOTTOM)
                        action(ProfileSettingsAction.GOOD_DEALS)
                        actionListener(this@SettingsActivity)
                        addTo(this@withModels)
                    }
            }

            SectionHeaderModel_()
                .run {
                    val others = getString(R.string.choice_other)
                    id(others)
                    title(others)
                    addTo(this@withModels)
                }

            SettingsEntryModel_()
                .run {
                    val help = getString(R.string.label_help_center)
                    id(help)
                    title(help)
                    iconRes(R.drawable.ic_profile_about)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.TOP)
                    action(ProfileSettingsAction.HELP_CENTER)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            // Evaluated on every rebuild, so the referral row can appear or disappear after a
            // premium or team broadcast triggers buildModels again.
            if (ReferralManager.canDisplayReferralSettingsEntry()) {
                SettingsEntryModel_()
                    .run {
                        val referral = getString(R.string.label_settings_referral_entry)
                        id(referral)
                        title(referral)
                        iconRes(R.drawable.ic_referral_yellow)
                        iconTint(R.color.referral_main)
                        action(ProfileSettingsAction.REFERRAL)
                        actionListener(this@SettingsActivity)
                        addTo(this@withModels)
                    }
            }

            SettingsEntryModel_()
                .run {
                    val share = getString(R.string.label_profile_share_calsator)
                    id(share)
                    title(share)
                    iconRes(R.drawable.ic_profile_share_calsator)
                    iconTint(R.color.primary)
                    position(SettingsEntryModel.Position.BOTTOM)
                    action(ProfileSettingsAction.SHARE_CALSATOR)
                    actionListener(this@SettingsActivity)
                    addTo(this@withModels)
                }

            SpacerModel_()
                .run {
                    // Rows without a title get fixed string ids; the two spacers need distinct
                    // ones ("spacer_1", "spacer_2").
                    id("spacer_1")
                    height(R.dimen.spacing_common)
                    addTo(this@withModels)
                }

            TextModel_()
                .run {
                    id("logout")
                    textRes(R.string.nav_logout)
                    textColorRes(R.color.se_red)
                    backgroundColorRes(R.color.very_almost_grey)
                    // onLogout is a property declared further down; it is already set when
                    // buildModels runs from onCreate, because property initialisers finish during
                    // construction.
                    onClick(onLogout)
                    addTo(this@withModels)
                }

            SpacerModel_()
                .run {
                    id("spacer_2")
                    height(R.dimen.spacing_medium)
                    addTo(this@withModels)
                }

            // Each link resolves its URL through LanguageManager at tap time, not when the list is
            // built.
            SettingsPolicyModel_()
                .id("policy")
                .titleRes(R.string.label_privacy_policy)
                .onClick { NavigationManager.startWebViewActivity(this@SettingsActivity, LanguageManager.getPrivacyPolicyURL(this@SettingsActivity)) }
                .addTo(this@withModels)

            SettingsPolicyModel_()
                .id("terms")
                .titleRes(R.string.label_terms_of_use)
                .onClick { NavigationManager.startWebViewActivity(this@SettingsActivity, LanguageManager.getTermsOfUseURL(this@SettingsActivity)) }
                .addTo(this@withModels)

            // Gets a numeric id instead of a string like the other rows.
            SettingsVersionNumberModel_()
                .id(-1L)
                .addTo(this@withModels)
        }
    }

    /**
     * Created lazily on first use, which is the registerReceiver call in onCreate; the same
     * instance must then be passed to unregisterReceiver.
     */
    private val premiumPaymentListener: PremiumPaymentBroadcast by lazy {
        PremiumPaymentBroadcast(
            object : PremiumPaymentCallback {
                override fun didFinishPremiumPayment() {
                    // Defers the rebuild and the confirmation dialog by 100 ms on the main thread.
                    // The list is rebuilt before the dialog appears, so the dialog opens over the
                    // refreshed rows.
                    Handler(Looper.getMainLooper())
                        .postDelayed({
                            buildModels()
                            PremiumPaymentConfirmationDialog().show(supportFragmentManager, PremiumPaymentConfirmationDialog::class.java.simpleName)
                        }, 100)
                }
            }
        )
    }

    /**
     * Rebuilds the list when the current team changes, which refreshes the team name row, the team
     * snapshot and the conditional rows.
     */
    private val teamUpdateListener: TeamUpdateBroadcast by lazy {
        TeamUpdateBroadcast(
            object : TeamUpdateCallback {
                override fun didUpdateCurrentTeam() {
                    buildModels()
                }
            }
        )
    }

    /**
     * The layout manager is assigned before the first buildModels call, so the first set of rows
     * is laid out as a vertical list.
     */
    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        buildModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and binding the layout must come first, because setUpRecyclerView reads
        // binding.recyclerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        setUpRecyclerView()
        val mManager = LocalBroadcastManager.getInstance(this)
        // The action strings here must match the ones used by whatever sends these local
        // broadcasts; a mismatch means the list is never refreshed.
        mManager.registerReceiver(premiumPaymentListener, IntentFilter("premium_payment_completed"))
        mManager.registerReceiver(teamUpdateListener, IntentFilter("did_update_current_team"))

        TrackingManager.trackPageView(this, Page.GENERAL_SETTINGS)
    }

    /**
     * Unregisters the same lazily created receivers that onCreate registered, so no callback
     * reaches this activity after it is destroyed through these receivers.
     */
    override fun onDestroy() {
        super.onDestroy()
        val mManager = LocalBroadcastManager.getInstance(this)
        mManager.unregisterReceiver(premiumPaymentListener)
        mManager.unregisterReceiver(teamUpdateListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button; any other item goes to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Actions that are not ProfileSettingsAction are ignored without effect.
     */
    override fun performAction(action: SettingsActionListener.SettingsAction) {
        if (action is ProfileSettingsAction) {
            when (action) {
                ProfileSettingsAction.SHOW_PROFILE -> NavigationManager.startPlayerInformation(this, null, null, false, true)
                ProfileSettingsAction.NOTIFICATIONS -> NavigationManager.goTo(this, Destination.NOTIFICATIONS_PREFERENCES)
                // Does nothing when there is no team, no "me" member or no profile id, so the tap
                // has no visible result in that case.
                ProfileSettingsAction.UNAVAILABILITIES -> UserDataManager.team?.me?.profileId?.let { NavigationManager.startUnavailabilitiesActivity(this, it, true) }
                ProfileSettingsAction.GOOD_DEALS -> NavigationManager.goTo(this, Destination.DEALS_SETTINGS)
                ProfileSettingsAction.TEAM_INFORMATION -> NavigationManager.goTo(this, Destination.TEAM_INFORMATION)
                ProfileSettingsAction.TEAM_PLAN -> {
                    TrackingManager.trackTeamTapEvent(Action.TAP_PREMIUM_CTA, Label.PREMIUM_CTA_FROM_PROFILE)
                    // isTrue turns a null anywhere in the chain into false. With no team, no
                    // subscription or no plan, the user goes to the team plan page instead of
                    // premium payment.
                    val canGoPremium = UserDataManager.team?.currentSubscription?.plan?.canGoPremium().isTrue()
                    val destination = if (canGoPremium) Destination.PREMIUM_PAYMENT else Destination.TEAM_PLAN
                    NavigationManager.goTo(this, destination)
                }
                ProfileSettingsAction.SWITCH_TEAM -> NavigationManager.showTeamList(this, true)
                ProfileSettingsAction.HELP_CENTER -> ZendeskManager.launchHelpCenter(this)
                ProfileSettingsAction.REFERRAL -> NavigationManager.goTo(this, Destination.REFERRAL)
                ProfileSettingsAction.SHARE_CALSATOR -> {
                    // Builds a plain-text ACTION_SEND intent with the share message and a subject
                    // line. The chooser below lets the user pick the app that receives it.
                    val sendIntent: Intent = Intent().apply {
                        val shareText = getString(R.string.text_share_calsator, "https://share.example/go")
                        this.action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "TeamApp")
                    }
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.action_share)))
                }
                ProfileSettingsAction.DELETE_ACCOUNT -> NavigationManager.goTo(this, Destination.DELETE_ACCOUNT)
                ProfileSettingsAction.NEWSLETTERS -> NavigationManager.goTo(this, Destination.NEWSLETTERS_SETTINGS)
            }
        }
    }

    // MARK: - Actions

    private val onLogout: () -> Unit = {
        this.askForConfirmation(
            R.string.nav_logout,
            R.string.label_logout_confirmation,
            {
                // Runs only after the user confirms the logout dialog; dismissing it leaves the
                // user on this screen.
                NavigationManager.startLogout(this@SettingsActivity, true)
            }
        )
    }
}
