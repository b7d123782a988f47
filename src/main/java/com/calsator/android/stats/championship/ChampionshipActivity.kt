/*
 * Championship screen with a header holding the season category's image, title and colour, a
 * horizontal tab strip, and a content area where one of five fragments is visible at a time. The
 * tab adapter calls handleSelectedFragment, which hides the current fragment, shows the chosen one
 * and records a page view. The team and player stats tabs show the premium fragment instead when
 * the current team is not premium. setUpFragments adds the fragments up front with only the
 * calendar visible, and currentFragment tracks which one is shown. A local broadcast for a
 * completed premium payment calls resetFragments, which removes the fragments and adds them again
 * so the premium check runs afresh.
 */
package com.calsator.android.stats.championship

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.broadcast.PremiumPaymentCallback
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.manager.UserDataManager
import com.calsator.android.stats.championship.calendar.ChampionshipCalendarFragment
import com.calsator.android.stats.championship.premium.ChampionshipPremiumFragment
import com.calsator.android.stats.championship.ranking.ChampionshipRankingFragment
import com.calsator.android.stats.championship.settings.ChampionshipSettingsActivity
import com.calsator.android.stats.championship.stats.player.ChampionshipPlayerStatsFragment
import com.calsator.android.stats.championship.stats.team.ChampionshipTeamStatsFragment
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.get
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.extensions.color

class ChampionshipActivity : TeamEndActivity() {

    /**
     * Set from the launching intent in onCreate. Every setup method reads it, so none may run
     * before that.
     */
    private lateinit var championship: SeasonCategory

    /**
     * Each tab fragment is created once with the activity and reused. Tabs switch by hide and show
     * rather than replace, so a hidden fragment keeps its state.
     */
    private val calendarFragment: ChampionshipCalendarFragment = ChampionshipCalendarFragment()
    private val rankingFragment: ChampionshipRankingFragment = ChampionshipRankingFragment()
    private val teamStatsFragment: ChampionshipTeamStatsFragment = ChampionshipTeamStatsFragment()
    private val playerStatsFragment: ChampionshipPlayerStatsFragment = ChampionshipPlayerStatsFragment()
    private val premiumFragment: ChampionshipPremiumFragment = ChampionshipPremiumFragment()

    /**
     * Starts as the fragment that setUpFragments leaves visible. handleSelectedFragment compares
     * against it to skip reselection, and hides it before showing the next one.
     */
    private var currentFragment: Fragment = calendarFragment

    /**
     * Maps a tapped tab's slug to the fragment to show, or to null when that fragment is already
     * visible.
     */
    private fun handleSelectedFragment(label: Label) {
        val nextFragment = when (label.slug) {
            SLUG_CALENDAR -> {
                if (currentFragment != calendarFragment) {
                    calendarFragment
                } else null
            }
            SLUG_RANKING -> {
                if (currentFragment != rankingFragment) {
                    rankingFragment
                } else null
            }
            SLUG_TEAM_STATS -> {
                // For the stats tabs, being on the premium fragment also counts as already there.
                // On a non-premium team, tapping team stats and then player stats leaves the
                // premium fragment in place, with no new transaction and no page view.
                if (currentFragment !== teamStatsFragment && currentFragment !== premiumFragment)
                    // The status check matches setUpFragments, which added only the premium
                    // fragment for non-premium teams.
                    if (UserDataManager.currentTeamIsPremium())
                        teamStatsFragment
                    else premiumFragment
                else null
            }
            SLUG_PLAYER_STATS -> {
                if (currentFragment !== playerStatsFragment && currentFragment !== premiumFragment)
                    if (UserDataManager.currentTeamIsPremium())
                        playerStatsFragment
                    else premiumFragment
                else null
            }
            else -> null
        }

        // setCustomAnimations applies only to operations added after it, so the fade runs on show
        // and not on the earlier hide.
        nextFragment?.let {
            supportFragmentManager.beginTransaction()
                .hide(currentFragment)
                .setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                .show(it)
                .commit()
            // Updated right after commit, which runs asynchronously, so the field already names
            // the target before the transaction executes.
            currentFragment = it
        }

        // A null nextFragment matches no branch, so reselecting a tab logs nothing.
        when (nextFragment) {
            calendarFragment -> TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_TAB_CALENDAR)
            rankingFragment -> TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_TAB_RANKING)
            teamStatsFragment -> TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_TAB_TEAM_STATS)
            playerStatsFragment -> TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_TAB_PLAYER_STATS)
            premiumFragment -> TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_TAB_PREMIUM)
        }
    }

    /**
     * Rebuilds the screen after a premium purchase. It removes all five fragments, resets the tab
     * strip to its first tab, then adds the fragments again after a delay.
     */
    internal fun resetFragments() {
        supportFragmentManager.beginTransaction().apply {
            remove(calendarFragment)
            remove(rankingFragment)
            remove(teamStatsFragment)
            remove(playerStatsFragment)
            remove(premiumFragment)
        }.commit()
        // A fresh adapter starts with the first tab selected, which matches the calendar fragment
        // that setUpFragments shows.
        setUpHeaderRecyclerView()
        // The 100 ms delay lets the queued removal commit execute before the same instances are
        // added again.
        Handler(Looper.getMainLooper()).postDelayed({
            setUpFragments()
        }, 100)
    }

    /**
     * Adds, in one transaction, the fragments that the team's premium status calls for into
     * R.id.content, and hides all but the calendar, so switching tabs only hides and shows.
     * championshipId is set before the add so each fragment has it when it starts. The premium
     * fragment gets no id.
     */
    private fun setUpFragments() {
        calendarFragment.championshipId = championship.id
        rankingFragment.championshipId = championship.id
        teamStatsFragment.championshipId = championship.id
        playerStatsFragment.championshipId = championship.id

        supportFragmentManager.beginTransaction().apply {
            add(R.id.content, calendarFragment, SLUG_CALENDAR)
            add(R.id.content, rankingFragment, SLUG_RANKING)
            hide(rankingFragment)
            // Premium teams get both stats fragments. Other teams get only the premium fragment,
            // tagged with SLUG_PREMIUM.
            if (UserDataManager.currentTeamIsPremium()) {
                add(R.id.content, teamStatsFragment, SLUG_TEAM_STATS)
                hide(teamStatsFragment)
                add(R.id.content, playerStatsFragment, SLUG_PLAYER_STATS)
                hide(playerStatsFragment)
            } else {
                add(R.id.content, premiumFragment, SLUG_PREMIUM)
                hide(premiumFragment)
            }
        }.commit()
    }

    /**
     * Created on first use in onCreate. The same instance is then unregistered in onDestroy.
     */
    private val premiumPaymentListener by lazy {
        PremiumPaymentBroadcast(object : PremiumPaymentCallback {
            override fun didFinishPremiumPayment() {
                resetFragments()
            }
        })
    }

    /**
     * Installs a fresh tab adapter wired to handleSelectedFragment on each call. The label order
     * sets tab positions, and the player-stats title uses its female variant for female teams.
     */
    private fun setUpHeaderRecyclerView() {
        findViewById<RecyclerView>(R.id.header_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@ChampionshipActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = ChampionshipTabAdapter(::handleSelectedFragment).apply {
                populate(
                    listOf(
                        Label(SLUG_CALENDAR, getString(R.string.nav_agenda)),
                        Label(SLUG_RANKING, getString(R.string.label_ranking)),
                        Label(SLUG_TEAM_STATS, getString(R.string.title_team_stats)),
                        Label(SLUG_PLAYER_STATS, getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_player_stats_f else R.string.title_player_stats)),
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = color(android.R.color.black)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_championship)

        // Reads the "championship" extra, the same key used when passing it on to the settings
        // screen.
        championship = intent.get("championship", SeasonCategory::class.java)

        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.iv_settings).setOnClickListener {
            Intent(this@ChampionshipActivity, ChampionshipSettingsActivity::class.java).apply {
                putExtraObj("championship", championship)
                startActivity(this)
            }
        }

        findViewById<ImageView>(R.id.iv_header).apply {
            // The image and the title colour are optional. The colour is parsed with
            // Color.parseColor, which throws on a string it cannot parse.
            championship.imageUrl?.let { displayImage(it) }
        }

        findViewById<TextView>(R.id.tv_title).apply {
            text = championship.name
            championship.titleColor?.let { setTextColor(Color.parseColor(it)) }
        }

        // Runs after championship is read, since setUpFragments passes its id to the fragments.
        setUpHeaderRecyclerView()
        setUpFragments()

        // Listens for the "premium_payment_completed" local broadcast until onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(premiumPaymentListener, IntentFilter("premium_payment_completed"))

        TrackingManager.trackPageView(this, Page.CHAMPIONSHIP)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(premiumPaymentListener)
    }

    /**
     * Slugs identify tabs in labels and also serve as fragment tags. SLUG_PREMIUM is used only as
     * a tag, since no tab label carries it.
     */
    companion object {
        private const val SLUG_CALENDAR = "calendar"
        private const val SLUG_RANKING = "ranking"
        private const val SLUG_TEAM_STATS = "team_stats"
        private const val SLUG_PLAYER_STATS = "player_stats"
        private const val SLUG_PREMIUM = "premium"
    }
}
