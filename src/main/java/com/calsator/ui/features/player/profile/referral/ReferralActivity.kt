/*
 * Shows the player's referral screen. It offers a two-page swipeable intro with dot indicators,
 * the player's sharing link and a list of past referrals loaded from the player API. onCreate
 * wires the binding's click handlers to dialogs, the share sheet, the clipboard and the terms web
 * page, then starts the fetch. sharingLink is filled only by a successful fetch, and share and
 * copy read it from there.
 */
package com.calsator.ui.features.player.profile.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calsator.android.R
import com.calsator.android.databinding.ActivityReferralBinding
import com.calsator.data.remote.dtos.responses.Referral
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.ui.core.extensions.screens.drawable
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.LanguageManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager

class ReferralActivity : TeamEndActivity() {

    private lateinit var binding: ActivityReferralBinding

    /**
     * Holds the URL from the last successful referral fetch, and stays null until then.
     */
    private var sharingLink: String? = null

    /**
     * Uses the link as both clip label and text, substituting an empty string while it is null.
     * The confirmation toast appears only when the clipboard service was found.
     */
    private fun copyLink() {
        val clipboard: ClipboardManager? =
            ContextCompat.getSystemService(this, ClipboardManager::class.java)
        val clip = ClipData.newPlainText(sharingLink.orEmpty(), sharingLink.orEmpty())
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)

            toastOnUIThread(R.string.referral_copied)
        }
    }

    private fun displayHowItWorks() {
        ReferralHowItWorksDialog().show(supportFragmentManager, "ReferralHowItWorksDialog")
        TrackingManager.trackPageView(Page.REFERRAL_HOW_IT_WORKS)
    }

    private fun displayLearnMore() {
        ReferralStatusExplanationDialog().show(
            supportFragmentManager,
            "ReferralStatusExplanationDialog"
        )
        TrackingManager.trackPageView(Page.REFERRAL_LEARN_MORE)
    }

    private fun displayTerms() {
        NavigationManager.startWebViewActivity(LanguageManager.getReferralTermsOfUseURL(this))
    }

    /**
     * The loader is hidden on any result, success or failure. Only success enables share and copy,
     * stores the link and shows either the empty-state text or the referral list.
     */
    private fun getReferral() {
        this@ReferralActivity.fetchData(
            request = {
                NetworkManager.playerAPI.getReferral()
            },
            onResult = { result ->
                binding.loader.setGone()
                result.onSuccess {
                    binding.btnShareLink.isEnabled = true
                    binding.btnCopyLink.isEnabled = true
                    sharingLink = it.url
                    if (it.referrals.isEmpty()) {
                        binding.tvCurrentReferralsEmpty.setVisible()
                    } else {
                        setUpRecyclerView(it.referrals)
                    }
                }
            },
        )
    }

    /**
     * Builds a vertical list backed by a new adapter over the fetched referrals each time it is
     * called.
     */
    private fun setUpRecyclerView(referrals: List<Referral>) {
        val recyclerView = binding.recyclerView
        recyclerView.setVisible()
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = ReferralsAdapter(referrals)
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
    }

    private fun shareLink() {
        val message = getString(R.string.referral_share_sharing_text, sharingLink)
        NavigationManager.startShareIntent(message, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral)

        binding.viewPager.adapter = ViewPagerAdapter()

        // Keeps the two indicator dots in step with the pager: page 0 highlights the left dot, and
        // any other position highlights the right one.
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Separate drawable instances are loaded for each selection so that the two dots
                // never share one background.
                val roundedPointSelected = drawable(this@ReferralActivity, R.drawable.rounded_point_selected)
                val roundedPointNotSelected = drawable(this@ReferralActivity, R.drawable.rounded_point_not_selected)
                if (position == 0) {
                    binding.dotLeft.background = roundedPointSelected
                    binding.dotRight.background = roundedPointNotSelected
                } else {
                    binding.dotLeft.background = roundedPointNotSelected
                    binding.dotRight.background = roundedPointSelected
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        }

        binding.viewPager.addOnPageChangeListener(pageChangeListener)

        binding.setHowItWorksClickListener {
            displayHowItWorks()
        }

        binding.setShareLinkClickListener {
            shareLink()
        }

        binding.setCopyLinkClickListener {
            copyLink()
        }

        binding.setLearnMoreClickListener {
            displayLearnMore()
        }

        binding.setTermsClickListener {
            displayTerms()
        }

        getReferral()

        TrackingManager.trackPageView(Page.REFERRAL_HOME)
    }

    /**
     * The toolbar up arrow is routed through the back dispatcher, so it behaves exactly like the
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does not create pages. It returns two views that already exist in the activity layout,
     * looked up by id: position 0 maps to referral_view1 and every other position to
     * referral_view2. Because they belong to the layout, destroyItem leaves them alone, and
     * isViewFromObject compares by identity since the returned key is the view itself.
     */
    inner class ViewPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val id = if (position == 0) {
                R.id.referral_view1
            } else {
                R.id.referral_view2
            }
            return findViewById(id)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        }

        /**
         * Must stay 2 to match the two page ids and the two indicator dots.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * Binds each fetched referral to a row that shows the invitee's full name and a status label.
     */
    inner class ReferralsAdapter(private val referrals: List<Referral>) :
        RecyclerView.Adapter<ReferralsAdapter.ReferralViewHolder>() {
        override fun getItemCount(): Int {
            return referrals.size
        }

        inner class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
            val referral = referrals[position]

            val view = holder.itemView

            /**
             * Despite its id, this field receives the invitee's full name.
             */
            view.findViewById<TextView>(R.id.itemEmail).text = referral.invitee.fullName

            val status = view.findViewById<TextView>(R.id.itemStatus)
            /**
             * Completed referrals read as completed in the accent colour, and all others as
             * processing in dark turquoise.
             */
            val statusId = if (referral.isCompleted) {
                R.string.referral_status_completed
            } else {
                R.string.referral_status_processing
            }

            status.setText(statusId)

            val statusColor = if (referral.isCompleted) {
                R.color.colorAccent
            } else {
                R.color.darkTurquoise
            }

            status.setTextColorRes(statusColor)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
            val viewHolder = ReferralViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.referral_item_layout, parent, false)
            )
            return viewHolder
        }
    }

}
