/*
 * Shows an event's MVP card, either as a voting prompt built from the "update_vote_for_mvp" action
 * or as a horizontal Epoxy list with one row per MVP. bindEvent picks the mode and stores the
 * event. bindAd applies sponsor styling and then binds the stored event again so the rows pick up
 * the ad's text color. An ad impression is recorded once, only when both setAsAdded and bindAd
 * have run, in either order. shouldBeDisplayedForEvent decides whether the card is shown, and the
 * nested MVPModel and MVPHolder define how each row binds.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.calsator.android.R
import com.calsator.android.R.id as ViewIds
import com.calsator.android.ad.AdDisplayState
import com.calsator.android.ad.container.EventMVPAdDFPIntegrated
import com.calsator.android.ad.recordAllImpressions
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.ws.model.Action
import com.calsator.android.data.ws.model.MvpStat
import com.calsator.android.data.ws.model.shouldDisplaySkipButton
import com.calsator.android.data.ws.model.skipButtonText
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.displayAction
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setTextColorRes

class EventMVPView : FrameLayout, EventInformationView {
    /**
     * Set by setAsAdded; together with a non-null ad it gates impression recording.
     */
    private var isAdded = false
    private var event: FlatEvent? = null
    private var ad: EventMVPAdDFPIntegrated? = null

    /**
     * Lazy lookups are only valid after the constructor has inflated view_event_mvp into this
     * layout.
     */
    private val tvCardTitle: TextView by lazy { findViewById<TextView>(ViewIds.tv_card_title) }

    private val mainContainer: View by lazy { findViewById<View>(ViewIds.main_container) }
    private val ivMain: ImageView by lazy { findViewById<ImageView>(ViewIds.iv_main) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(ViewIds.tv_title) }
    private val tvSubtitle: TextView by lazy { findViewById<TextView>(ViewIds.tv_subtitle) }
    private val btnMain: Button by lazy { findViewById<Button>(ViewIds.btn_main) }
    private val btnSecondary: Button by lazy { findViewById<Button>(ViewIds.btn_secondary) }

    private val recyclerView: EpoxyRecyclerView by lazy { findViewById<EpoxyRecyclerView>(ViewIds.recycler_view) }

    private val ivMainAd: ImageView by lazy { findViewById<ImageView>(ViewIds.iv_main_ad) }
    private val ivLogo: ImageView by lazy { findViewById<ImageView>(ViewIds.iv_logo) }

    /**
     * The ad is stored before recordAdImpressionIfNeeded so an already added view records its
     * impression right away.
     */
    fun bindAd(ad: EventMVPAdDFPIntegrated?) {
        this.ad = ad
        recordAdImpressionIfNeeded()

        val ad = this.ad?.ad
        if (ad != null) {
            ivMainAd.setVisible()
            ivMainAd.setImageDrawable(ad.backgroundImage)

            ivLogo.setVisible()
            ivLogo.setImageDrawable(ad.logo)

            // Color.parseColor throws IllegalArgumentException if the ad's color string cannot be
            // parsed.
            val foregroundColor = Color.parseColor(ad.foregroundColor)
            tvTitle.setTextColor(foregroundColor)
            tvSubtitle.setTextColor(foregroundColor)
            btnSecondary.setTextColor(foregroundColor)

            // Binding the event again rebuilds the rows with the ad color; when no event is bound
            // yet, the background image is hidden again.
            this.event?.let(this::bindEvent) ?: ivMainAd.setGone()
        } else {
            ivMainAd.setGone()
        }
    }

    /**
     * The vote action takes priority: when statActions holds the key, the MVP list is never shown.
     */
    override fun bindEvent(event: FlatEvent) {
        this.event = event

        if (event.statActions?.containsKey("update_vote_for_mvp").isTrue) {
            displayVotingState()
        } else {
            val totalVotes = event.mvpStats.totalVotes
            val mvps = event.mvpStats.mvps
            displayMVPs(mvps.toList(), totalVotes)
        }
    }

    fun setAsAdded() {
        isAdded = true
        recordAdImpressionIfNeeded()
    }

    /**
     * Display MVPs in recyclerView
     */
    private fun displayMVPs(mvpList: List<MvpStat.Mvp>, totalVotes: Int) {
        ivMain.setGone()
        tvTitle.setGone()
        tvSubtitle.setGone()
        btnMain.setGone()
        btnSecondary.setGone()
        mainContainer.setVisible()
        recyclerView.setVisible()

        // A new horizontal layout manager is set on every list display.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // withModels rebuilds the whole list; the ids taken from profile ids let unchanged rows
        // keep their views.
        recyclerView.withModels {
            mvpList.forEach { mvp ->
                add(
                    `EventMVPView$MVPModel_`()
                        .id(mvp.profile.id)
                        .profile(mvp)
                        .totalVotes(totalVotes)
                        .foregroundColor(ad?.ad?.foregroundColor)
                )
            }
        }
    }

    /**
     * Hides the list and fills the prompt from the action's title, description and label.
     */
    private fun displayVotingState() {
        recyclerView.setGone()

        val action = event?.statActions?.get("update_vote_for_mvp")

        if (action != null) {
            mainContainer.setVisible()
            ivMain.setVisible()
            ivMain.displayAction(action)

            tvTitle.setVisible()
            tvTitle.text = action.title

            tvSubtitle.setVisible()
            tvSubtitle.text = action.description

            btnMain.setVisible()
            btnMain.text = action.label

            // The click handler is attached only when a parent activity is found at bind time.
            btnMain.getParentActivity()?.let { activity ->
                btnMain.setOnClickListener { Action.perform(activity, action) }
            }

            if (action.shouldDisplaySkipButton()) {
                btnSecondary.setVisible()
                btnSecondary.setText(action.skipButtonText())
                btnSecondary.setOnClickListener {
                    // The activity is looked up again at click time.
                    btnSecondary.getParentActivity()?.let { Action.performSkipAction(it, action) }
                }
            } else {
                btnSecondary.setGone()
            }
        } else {
            // The key may be present with a null value, in which case the whole card body is
            // hidden.
            mainContainer.setGone()
        }
    }

    /**
     * Minimum 1 vote needed to show card
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean {
        // A pending vote shows the card even when no MVP has any votes yet.
        if (event?.statActions?.containsKey("update_vote_for_mvp").isTrue) {
            return true
        }

        // For example, two MVPs with totalVotes 0 gives false and with totalVotes 1 gives true;
        // null mvpStats falls through to false.
        event?.mvpStats?.let { mvpStat ->
            return (mvpStat.mvps != null && mvpStat.mvps.isNotEmpty() && mvpStat.totalVotes >= 1)
        }

        return false
    }

    private fun recordAdImpressionIfNeeded() {
        ad?.let { ad ->
            if (isAdded && ad.displayState == AdDisplayState.NEVER_PRESENTED) {
                ad.nativeAd?.let(::recordAllImpressions)
                // Set displayState prior to tracking to avoid tracking multiple times
                ad.displayState = AdDisplayState.PRESENTED_ON_SCREEN
                TrackingManager.trackAdImpression("mvp")
            }
        }
    }

    /**
     * Inflates the card layout first so the lazy view lookups resolve, then picks the title string
     * for a female or other team.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(context, R.layout.view_event_mvp, this)
        tvCardTitle.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_mvp_f else R.string.title_mvp)
    }

    /**
     * Row data for one MVP; profile must be set before bind, while totalVotes and foregroundColor
     * have defaults.
     */
    abstract class MVPModel : EpoxyModelWithHolder<MVPHolder>() {
        lateinit var profile: MvpStat.Mvp

        open var totalVotes = 0

        var foregroundColor: String? = null

        override fun bind(holder: MVPHolder) {
            super.bind(holder)

            holder.ivMain.displayAvatarImage(
                profile.profile,
                holder.ivMain.resources.getDimension(R.dimen.avatar_small).toInt()
            )

            holder.tvTitle.text = profile.profile.fullName

            // ContentHelper builds the vote text from this MVP's votes and the event total.
            holder.tvSubtitle.text =
                ContentHelper.getVoteString(holder.tvSubtitle.resources, profile.votes, totalVotes)

            // Both branches set the colors because recycled holders may still carry the previous
            // row's colors.
            when (val color = foregroundColor) {
                null -> {
                    holder.tvTitle.apply { setTextColorRes(R.color.text_dark) }
                    holder.tvSubtitle.apply { setTextColorRes(R.color.text_gray) }
                }
                else -> {
                    val colorToApply = Color.parseColor(color)

                    holder.tvTitle.setTextColor(colorToApply)
                    holder.tvSubtitle.setTextColor(colorToApply)
                }
            }
        }
    }

    /**
     * Row views are bound by id from the item layout.
     */
    class MVPHolder : KotlinHolder() {
        val ivMain: ImageView by bind(ViewIds.iv_main)
        val tvTitle: TextView by bind(ViewIds.tv_title)
        val tvSubtitle: TextView by bind(ViewIds.tv_subtitle)
    }
}
