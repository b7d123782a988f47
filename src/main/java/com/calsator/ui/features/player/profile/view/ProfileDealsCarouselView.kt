/*
 * Hosts a horizontally scrolling row that holds a deals card and a referral card, and sizes them
 * from how many are visible. setUp binds each card's visibility to a LiveData in ProfileViewModel,
 * tied to the fragment's view lifecycle. A global layout listener then calls setUpViewSizes on
 * each pass once the view has a width. That method reads the same LiveData values to choose card
 * widths and then calls setUpButtons on both cards.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.features.player.profile.ProfileViewModel
import com.calsator.ui.features.player.profile.deals.ProfileDealsView
import com.calsator.ui.features.player.profile.referral.ProfileReferralView

class ProfileDealsCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scrollView: HorizontalScrollView
    private var dealsCard: ProfileDealsView
    private var referralCard: ProfileReferralView
    /**
     * Set only by setUp, so setUp must run before the first layout pass with a nonzero width, or
     * setUpViewSizes fails reading it.
     */
    private lateinit var viewModel: ProfileViewModel

    init {
        val view = inflate(context, R.layout.profile_deals_carrousel_layout, this)

        scrollView = view.findViewById(R.id.scrollView)
        dealsCard = view.findViewById(R.id.dealsCard)
        referralCard = view.findViewById(R.id.referralCard)

        // The listener stays registered, so sizes are recomputed on every layout pass; passes
        // before measurement report width 0 and are skipped.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (view.width != 0) {
                setUpViewSizes()
            }
        }
    }

    private fun setUpDealsCard(
        fragment: Fragment,
        viewModel: ProfileViewModel
    ) {
        // Observing with viewLifecycleOwner needs the fragment's view to exist and drops the
        // observer when that view is destroyed.
        viewModel.dealsCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                dealsCard.setVisible()
            } else {
                dealsCard.setGone()
            }
        }
    }

    private fun setUpReferralCard(
        fragment: Fragment,
        viewModel: ProfileViewModel
    ) {
        viewModel.referralCardVisibility.observe(fragment.viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                referralCard.setVisible()
            } else {
                referralCard.setGone()
            }
        }
    }

    fun setUp(
        fragment: Fragment,
        viewModel: ProfileViewModel
    ) {
        this.viewModel = viewModel
        setUpDealsCard(fragment, viewModel)
        setUpReferralCard(fragment, viewModel)
    }

    fun setUpViewSizes() {
        var visibleCards = 0
        val isDealsCardVisible = viewModel.dealsCardVisibility.value.isTrue()
        if (isDealsCardVisible) {
            visibleCards++
        }

        val isReferralCardVisible = viewModel.referralCardVisibility.value.isTrue()
        if (isReferralCardVisible) {
            visibleCards++
        }

        if (visibleCards == 1) {
            // A single card takes the full width minus the spacing on both sides
            val padding = context.resources.getDimension(R.dimen.spacing_3x)
            // With a width of 1080 px and a spacing_3x of 48 px, the single card becomes 1080 - 96
            // = 984 px wide.
            val newWidth = (width - (padding * 2)).toInt()
            when {
                isDealsCardVisible -> {
                    dealsCard.layoutParams.width = newWidth
                }
                isReferralCardVisible -> {
                    referralCard.layoutParams.width = newWidth
                }
            }
        } else {
            // Reached with two cards or none; each gets 91% of the width, so with 1080 px both are
            // 982 px and the row is wider than the screen, which makes it scroll.
            val newWidth = (width * 0.91F).toInt()
            referralCard.layoutParams.width = newWidth
            dealsCard.layoutParams.width = newWidth
        }
        // Runs for both cards after resizing, whether they are visible or gone.
        dealsCard.setUpButtons()
        referralCard.setUpButtons()
    }
}
