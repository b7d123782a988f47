/*
 * Shows an event's MVP card in one of two modes: a voting prompt when the event's stat actions
 * contain the "update_vote_for_mvp" key, otherwise a horizontal Epoxy list of MVPs with their vote
 * shares. bindEvent picks the mode and remembers the event. bindAd stores sponsor content, shows
 * its background and logo, recolours the text and redraws the remembered event so list rows pick
 * up the ad colour. setAsAdded and bindAd both call the impression check, so the impression is
 * reported once both have run, whichever comes first.
 */
package com.calsator.ui.features.event.tab.overview.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Action
import com.calsator.domain.models.Event
import com.calsator.domain.models.MvpStat
import com.calsator.domain.models.shouldDisplaySkipButton
import com.calsator.domain.models.skipButtonText
import com.calsator.ui.core.ads.AdDisplayState
import com.calsator.ui.core.ads.container.EventMVPAdDFPIntegrated
import com.calsator.ui.core.ads.recordAllImpressions
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.displayAction
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder

class EventMVPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {
    /**
     * Last bound ad, read by the list rows for their colour and by the impression check.
     */
    private var ad: EventMVPAdDFPIntegrated? = null
    /**
     * Last event from bindEvent, kept so bindAd can redraw it with the ad's colours.
     */
    private var event: Event? = null
    /**
     * Set by setAsAdded; no impression is reported while this is false.
     */
    private var isAdded = false

    private val tvCardTitle: TextView by lazy { findViewById(R.id.tvCardTitle) }

    private val mainContainer: View by lazy { findViewById(R.id.mainContainer) }
    private val ivMain: ImageView by lazy { findViewById(R.id.ivMain) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    private val tvSubtitle: TextView by lazy { findViewById(R.id.tvSubtitle) }
    private val btnMain: Button by lazy { findViewById(R.id.btnMain) }
    private val btnSecondary: Button by lazy { findViewById(R.id.btnSecondary) }

    private val recyclerView: EpoxyRecyclerView by lazy { findViewById(R.id.recyclerView) }

    private val ivMainAd: ImageView by lazy { findViewById(R.id.ivMainAd) }
    private val ivLogo: ImageView by lazy { findViewById(R.id.ivLogo) }

    init {
        // The lazy lookups above only find their views after this inflate, so it must run before
        // any of them is touched.
        View.inflate(context, R.layout.view_event_mvp, this)

        // The female check comes first, so a team that matches both checks gets the female title.
        tvCardTitle.setText(
            when {
                UserDataManager.currentTeamIsFemaleTeam() -> R.string.team_mvps_3s_female
                UserDataManager.currentTeamIsCoedTeam() -> R.string.team_mvps_3s_coed
                else -> R.string.team_mvps
            })
    }

    /**
     * Hides every voting widget before showing the list, because the same container serves both
     * modes.
     */
    private fun displayMVPs(mvps: List<MvpStat.Mvp>, totalVotes: Int) {
        setGone(ivMain)
        setGone(tvTitle)
        setGone(tvSubtitle)
        setGone(btnMain)
        setGone(btnSecondary)
        setVisible(mainContainer)
        setVisible(recyclerView)

        // A new horizontal layout manager is set on every call, replacing the previous one.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.withModels {
            mvps.forEach {
                mVPModel {
                    // Rows are keyed by profile id so Epoxy can match rows across rebuilds.
                    id(it.profile.id)
                    profile(it)
                    totalVotes(totalVotes)
                    // With no ad this is null, and the row falls back to the theme text colours.
                    foregroundColor(ad?.ad?.foregroundColor)
                }
            }
        }
    }

    private fun displayVotingState() {
        setGone(recyclerView)
        // bindEvent only calls this when the key exists, but a null value under that key still
        // ends in the else branch and hides the whole card body.
        val action = event?.statActions?.get("update_vote_for_mvp")
        if (action != null) {
            setVisible(mainContainer)
            setVisible(ivMain)

            displayAction(ivMain, action)

            setVisible(tvTitle)
            tvTitle.setText(when {
                UserDataManager.currentTeamIsFemaleTeam() -> R.string.home_events_event_voting_mvp_title_3s_female
                UserDataManager.currentTeamIsCoedTeam() -> R.string.home_events_event_voting_mvp_title_3s_coed
                else -> R.string.home_events_event_voting_mvp_title
            })

            setVisible(tvSubtitle)
            tvSubtitle.text = action.description

            setVisible(btnMain)
            btnMain.text = action.label
            // The activity is looked up once at bind time; if none is found, this code sets no
            // click listener on the main button.
            getParentActivity(btnMain)?.let { activity ->
                btnMain.setOnClickListener {
                    Action.perform(activity, action)
                }
            }

            if (action.shouldDisplaySkipButton()) {
                setVisible(btnSecondary)
                btnSecondary.text = action.skipButtonText()
                // Unlike the main button, this one looks up the activity when clicked.
                btnSecondary.setOnClickListener {
                    getParentActivity(btnSecondary)?.let { activity ->
                        Action.performSkipAction(activity, action)
                    }
                }
            } else {
                setGone(btnSecondary)
            }
        } else {
            setGone(mainContainer)
        }
    }

    // Reports the impression only the first time the ad gets on screen
    private fun recordAdImpressionIfNeeded() {
        ad?.let {
            // The display state lives on the ad object, so a view that gets the same ad bound
            // again does not report the impression twice. Nothing is reported before setAsAdded.
            if (isAdded && it.displayState == AdDisplayState.NEVER_PRESENTED) {
                // Only a native ad has impressions recorded, yet the state below still flips, so
                // an ad without one is never checked again.
                ad?.nativeAd?.let { nativeAd -> recordAllImpressions(nativeAd) }
                it.displayState = AdDisplayState.PRESENTED_ON_SCREEN
                TrackingManager.trackAdImpression("mvp")
            }
        }
    }

    /**
     * Safe to call before or after bindEvent: when an event is already stored it is redrawn with
     * the new colours.
     */
    fun bindAd(ad: EventMVPAdDFPIntegrated?) {
        this.ad = ad
        recordAdImpressionIfNeeded()

        val adContent = ad?.ad
        if (adContent != null) {
            setVisible(ivMainAd)
            ivMainAd.setImageDrawable(adContent.backgroundImage)

            setVisible(ivLogo)
            ivLogo.setImageDrawable(adContent.logo)

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val color = Color.parseColor(adContent.foregroundColor)
            tvTitle.setTextColor(color)
            tvSubtitle.setTextColor(color)
            btnSecondary.setTextColor(color)

            event?.let { bindEvent(it) }
        } else {
            // Only the background image is hidden here; the logo and text colours keep whatever an
            // earlier ad set.
            setGone(ivMainAd)
        }
    }

    override fun bindEvent(event: Event) {
        this.event = event
        if (event.statActions?.containsKey("update_vote_for_mvp").isTrue()) {
            displayVotingState()
        } else {
            val totalVotes = event.stats?.mvp?.totalVotes
            val mvps = event.stats?.mvp?.mvps

            // When either value is missing nothing is redrawn, so the card keeps its previous
            // content.
            if (mvps != null && totalVotes != null) {
                displayMVPs(mvps.toList(), totalVotes)
            }
        }
    }

    fun setAsAdded() {
        isAdded = true
        recordAdImpressionIfNeeded()
    }

    /**
     * A pending vote action shows the card even without stats; otherwise it needs at least one
     * vote and a non-empty MVP list, so totalVotes 0 with three MVPs returns false.
     */
    override fun shouldBeDisplayedForEvent(event: Event?): Boolean {
        val action = event?.statActions?.containsKey("update_vote_for_mvp").isTrue()
        val stat = event?.stats?.mvp

        return when {
            action -> true
            stat == null -> false
            stat.totalVotes < 1 -> false
            stat.mvps.isNullOrEmpty() -> false
            else -> true
        }
    }

    /**
     * One list row per MVP; profile, totalVotes and foregroundColor are filled in by displayMVPs.
     */
    @EpoxyModelClass(layout = R.layout.view_event_information_mvp)
    abstract class MVPModel : EpoxyModelWithHolder<MVPHolder>() {
        @EpoxyAttribute
        lateinit var profile: MvpStat.Mvp

        @EpoxyAttribute
        open var totalVotes: Int = 0

        @EpoxyAttribute
        var foregroundColor: String? = null

        override fun bind(holder: MVPHolder) {
            super.bind(holder)
            displayAvatarImage(
                holder.ivMain,
                profile.profile,
                holder.ivMain.resources.getDimension(R.dimen.mvp_main_size).toInt())
            holder.tvTitle.text = profile.profile.fullName
            // The vote text is built from this MVP's votes against the event total, e.g. 3 of 12.
            holder.tvSubtitle.text = ContentHelper.getVoteString(holder.tvSubtitle.resources, profile.votes, totalVotes)

            // Both branches set a colour because holders are recycled and would otherwise keep the
            // colours of an earlier row.
            foregroundColor?.let {
                val color = Color.parseColor(it)
                holder.tvTitle.setTextColor(color)
                holder.tvSubtitle.setTextColor(color)
            } ?: run {
                holder.tvTitle.setTextColorRes(R.color.font_color_on_background)
                holder.tvSubtitle.setTextColorRes(R.color.font_color_on_background_light)
            }
        }
    }

    /**
     * Holds the row's views, looked up by id in the row layout.
     */
    class MVPHolder : KotlinHolder() {
        val ivMain: ImageView by bind(R.id.ivMain)
        val tvTitle: TextView by bind(R.id.tvTitle)
        val tvSubtitle: TextView by bind(R.id.tvSubtitle)
    }
}
