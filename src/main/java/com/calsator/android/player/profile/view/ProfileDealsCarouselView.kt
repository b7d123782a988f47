/*
 * Shows up to four profile cards (deals, referral, challenge start, current challenge) in a
 * horizontal scroller and binds each one to LiveData on ProfileViewModel. setUp stores the view
 * model and registers observers on the fragment's view lifecycle owner, so each card's visibility,
 * text, images and click targets follow the view model's values. A global layout listener calls
 * setUpViewSizes whenever the view has a non-zero width; that method counts the visible cards and
 * sets their widths. setUp has to run before the first layout with a non-zero width, because
 * setUpViewSizes reads the lateinit viewModel.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.player.profile.ProfileViewModel
import com.calsator.android.player.profile.deals.ProfileDealsView
import com.calsator.android.player.profile.referral.ProfileReferralView
import com.calsator.android.player.profile.specialsops.ProfileSOChallengeCurrentView
import com.calsator.android.player.profile.specialsops.ProfileSOChallengeStartView
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.extensions.setTextColorRes
import com.bumptech.glide.Glide
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ProfileDealsCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var scrollView: HorizontalScrollView
    private lateinit var dealsCard: ProfileDealsView
    private lateinit var referralCard: ProfileReferralView
    private lateinit var challengeStartCard: ProfileSOChallengeStartView
    private lateinit var challengeCurrentCard: ProfileSOChallengeCurrentView
    /**
     * Assigned only in setUp and read only by setUpViewSizes, which runs from the layout listener.
     */
    private lateinit var viewModel: ProfileViewModel

    init {
        // With this as the root, the layout is attached to the FrameLayout and the root is
        // returned, so initView receives the carousel itself.
        View.inflate(context, R.layout.view_profile_deals_carousel, this).run {
            initView(this)
        }
    }

    private fun initView(v: View) {
        scrollView = v.findViewById(R.id.scrollView)
        dealsCard = v.findViewById(R.id.card_good_deals)
        referralCard = v.findViewById(R.id.card_referral)
        challengeStartCard = v.findViewById(R.id.card_so_challenge_start)
        challengeCurrentCard = v.findViewById(R.id.card_so_challenge_current)
        // The listener is never removed, so it runs on every layout pass of the tree, including
        // passes caused by cards being shown or hidden. Widths are therefore recomputed after each
        // visibility change. The zero-width check skips passes that happen before the view has
        // been measured.
        v.viewTreeObserver.addOnGlobalLayoutListener {
            if (v.width != 0) {
                setUpViewSizes()
            }
        }
    }

    /**
     * A tap anywhere on the current-challenge card calls the caller's listener with null. Every
     * other field of the card is pushed from the view model's LiveData.
     */
    private fun setUpChallengeCurrentCard(
        fragment: Fragment,
        viewModel: ProfileViewModel,
        currentChallengeClickListener: OnDataClickListener<Any?>
    ) {
        challengeCurrentCard.setOnClickListener { currentChallengeClickListener.onDataClick(null) }

        // Only true shows the card; false, and any null value, reaches the else branch and hides
        // it.
        viewModel.challengeCurrentCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> challengeCurrentCard.setVisible()
                else -> challengeCurrentCard.setGone()
            }
        }

        viewModel.challengeCurrentCardLogo.observe(fragment.viewLifecycleOwner) {
            // Each new value starts a new Glide load into ivLogo, replacing the image shown
            // before.
            Glide.with(challengeCurrentCard).load(it).into(challengeCurrentCard.ivLogo)
        }

        viewModel.challengeCurrentCardMainImage.observe(fragment.viewLifecycleOwner) {
            Glide.with(challengeCurrentCard).load(it).into(challengeCurrentCard.ivMain)
        }

        viewModel.challengeCurrentCardChallengeName.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvChallengeName.text = it
        }

        viewModel.challengeCurrentCardStepNumber.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvStepNumber.text = it
        }

        viewModel.challengeCurrentCardChallengeDetail.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvChallengeDetail.text = it
        }

        viewModel.challengeCurrentCardTimeLeft.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvTimeLeft.text = it
        }

        viewModel.challengeCurrentCardChallengeSuccessVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> challengeCurrentCard.tvChallengeSuccess.setVisible()
                else -> challengeCurrentCard.tvChallengeSuccess.setGone()
            }
        }

        viewModel.challengeCurrentCardChallengeSuccessText.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvChallengeSuccess.text = it
        }

        viewModel.challengeCurrentCardChallengeSuccessTextColor.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.tvChallengeSuccess.setTextColorRes(it)
        }


        viewModel.challengeCurrentCardChallengeProgress.observe(fragment.viewLifecycleOwner) {
            challengeCurrentCard.updateProgress(it)
        }


        viewModel.challengeCurrentCardActionVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> challengeCurrentCard.tvSeeChallengeDetail.setVisible()
                else -> challengeCurrentCard.tvSeeChallengeDetail.setGone()
            }
        }

        // Each new url replaces the click listener, so the link always opens the most recent url.
        // The tracking event is sent first, then an ACTION_VIEW intent is started from the card's
        // context.
        viewModel.challengeCurrentCardActionUrl.observe(fragment.viewLifecycleOwner) { url ->
            challengeCurrentCard.tvSeeChallengeDetail.setOnClickListener {
                TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_CHALLENGE_DETAILS_LINK)
                challengeCurrentCard.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

    }

    /**
     * Binds the start card. Its closing listener writes back into the view model rather than
     * hiding the card directly.
     */
    private fun setUpChallengeStartCard(fragment: Fragment, viewModel: ProfileViewModel) {
        viewModel.challengeStartCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> challengeStartCard.setVisible()
                else -> challengeStartCard.setGone()
            }
        }

        viewModel.challengeStartCardText.observe(fragment.viewLifecycleOwner) {
            challengeStartCard.tvText.text = it
        }

        viewModel.challengeStartCardTextColor.observe(fragment.viewLifecycleOwner) {
            challengeStartCard.tvText.setTextColor(it)
        }

        viewModel.challengeStartCardBackgroundColor.observe(fragment.viewLifecycleOwner) {
            challengeStartCard.setUpBackground(it)
        }

        viewModel.challengeStartCardMainImage.observe(fragment.viewLifecycleOwner) {
            Glide.with(challengeStartCard).load(it).into(challengeStartCard.ivMain)
        }

        viewModel.challengeStartCardLogo.observe(fragment.viewLifecycleOwner) {
            Glide.with(challengeStartCard).load(it).into(challengeStartCard.ivLogo)
        }

        challengeStartCard.closingListener = object : OnDataClickListener<Any?> {
            override fun onDataClick(data: Any?) {
                // Setting the value to false triggers the visibility observer above, which hides
                // the card. LiveData.setValue has to be called on the main thread.
                viewModel.challengeStartCardVisibility.value = false
            }
        }
    }

    private fun setUpDealsCard(fragment: Fragment, viewModel: ProfileViewModel) {
        viewModel.dealsCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> dealsCard.setVisible()
                else -> dealsCard.setGone()
            }
        }
    }

    private fun setUpReferralCard(fragment: Fragment, viewModel: ProfileViewModel) {
        viewModel.referralCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            when (isVisible) {
                true -> referralCard.setVisible()
                else -> referralCard.setGone()
            }
        }
    }

    /**
     * Public entry point: stores the view model for setUpViewSizes, then wires the four cards.
     * fragment.viewLifecycleOwner must be available, so the fragment's view has to exist when this
     * is called.
     */
    fun setUp(fragment: Fragment, viewModel: ProfileViewModel, currentChallengeClickListener: OnDataClickListener<Any?>) {
        this.viewModel = viewModel
        setUpDealsCard(fragment, viewModel)
        setUpReferralCard(fragment, viewModel)
        setUpChallengeStartCard(fragment, viewModel)
        setUpChallengeCurrentCard(fragment, viewModel, currentChallengeClickListener)
    }

    fun setUpViewSizes() {
        // Deals is counted as an Int while the other three flags are Booleans that get converted
        // when cardsShown is summed.
        val showingDeals = if (viewModel.dealsCardVisibility.value.isTrue()) 1 else 0
        val showingReferral = viewModel.referralCardVisibility.value.isTrue()
        val showingChallengeStart = viewModel.challengeStartCardVisibility.value.isTrue()
        val showingChallengeInProgress = viewModel.challengeCurrentCardVisibility.value.isTrue()
        // cardsShown ranges from 0 to 4. For example, deals and referral visible gives 1 + 1 + 0 +
        // 0 = 2.
        val cardsShown = showingDeals + (if (showingReferral) 1 else 0) + (if (showingChallengeStart) 1 else 0) + (if (showingChallengeInProgress) 1 else 0)

        // A single card fills the width minus its margins; several cards leave room for the next one to peek
        if (cardsShown == 1) {
            // The single visible card gets the full width minus spacing_medium on each side. For
            // example, with a width of 1080 px and spacing of 16 px it gets 1048 px.
            val width = width - context.resources.getDimension(R.dimen.spacing_medium) * 2
            // Branches are checked in order: deals, referral, start, current. With exactly one
            // card visible, only one of them matches.
            when {
                (showingDeals != 0) -> {
                    dealsCard.layoutParams.width = width.toInt()
                }

                showingReferral -> {
                    referralCard.layoutParams.width = width.toInt()
                }

                showingChallengeStart -> {
                    challengeStartCard.layoutParams.width = width.toInt()
                }

                showingChallengeInProgress -> {
                    challengeCurrentCard.layoutParams.width = width.toInt()
                }

            }
        } else {
            // Reached for zero cards or for two or more. Every card, visible or not, gets 91% of
            // the carousel width, truncated: 1080 px gives 982 px. The remaining width lets the
            // next card show at the edge.
            dealsCard.layoutParams.width = (width * 0.91f).toInt()
            referralCard.layoutParams.width = (width * 0.91f).toInt()
            challengeStartCard.layoutParams.width = (width * 0.91f).toInt()
            challengeCurrentCard.layoutParams.width = (width * 0.91f).toInt()
        }

        // The cards' own button setup runs after the widths are assigned, on every layout pass.
        // The current-challenge card has no such call.
        dealsCard.setUpButtons()
        referralCard.setUpButtons()
        challengeStartCard.setUpDiscoverButton()
    }
}
