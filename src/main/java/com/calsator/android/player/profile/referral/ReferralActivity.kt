/*
 * Shows the player's referral screen: a two-page pager with dot indicators, buttons to share or
 * copy an invite link, help dialogs, and the list of people the player has referred. On create it
 * wires the pager and click handlers, then enqueues one request for referral data. A successful
 * response with a body stores the sharing link, enables the share and copy buttons, and shows
 * either the list or an empty label; every outcome hides the loader. shareLink and copyLink read
 * sharingLink, which stays null until that response arrives.
 */
package com.calsator.android.player.profile.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.drawable.Drawable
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
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.Referral
import com.calsator.android.data.ws.response.ReferralResponse
import com.calsator.android.databinding.ActivityReferralBinding
import com.calsator.android.manager.LanguageManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferralActivity : TeamEndActivity() {

  // Binding

  lateinit var binding: ActivityReferralBinding

  // Sharing link

  private var sharingLink: String? = null

  // Inner classes

  inner class ReferralsAdapter(private val referrals: List<Referral>)
    : RecyclerView.Adapter<ReferralsAdapter.ReferralViewHolder>() {

    inner class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = referrals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder =
      ReferralViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_referral, parent, false)
      )

    /**
     * Shows each invitee's full name and a status label; isCompleted picks both the text and the
     * colour, validated in green or in progress in light grey.
     */
    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {

      val referral: Referral = referrals[position]

      // Set up item views
      holder.itemView.apply {

        findViewById<TextView>(R.id.tv_name).text = referral.invitee.fullName

        // Referral status
        findViewById<TextView>(R.id.tv_status).apply {
          setText(if (referral.isCompleted) R.string.label_referral_invite_validated
                  else R.string.label_referral_invite_in_progress)
          setTextColorRes(
            if (referral.isCompleted) R.color.stats_green else R.color.light_grey)
        }
      }
    }
  }

  /**
   * Serves the two pages from views already present in the activity layout instead of inflating
   * them: position 0 is the godfather container and any other position the godson one. Because
   * instantiateItem neither creates nor adds views, destroyItem removes nothing, so the same views
   * stay attached and are returned again on the next instantiation.
   */
  inner class ViewPagerAdapter : PagerAdapter() {

    override fun getCount(): Int = 2

    /**
     * A page matches its key only when the key is the very view returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {}

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      return findViewById<View>(
        if (position == 0) R.id.container_godfather else R.id.container_godson)
    }
  }

  // Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Databinding
    binding = DataBindingUtil.setContentView(this, R.layout.activity_referral)

    // Set up view pager
    binding.viewPager.apply {
      adapter = ViewPagerAdapter()

      addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        // Swaps the two dot backgrounds so the left dot marks page 0 and the right dot any other
        // page.
        override fun onPageSelected(pageIndex: Int) {
          val selectedDrawable: Drawable? = this@ReferralActivity.drawable(R.drawable.dot_selected)
          val notSelectedDrawable: Drawable? = this@ReferralActivity.drawable(R.drawable.dot_not_selected)
          if (pageIndex == 0) {
            // Godfather tab is selected
            binding.dotLeft.background = selectedDrawable
            binding.dotRight.background = notSelectedDrawable
          } else {
            // Godson tab is selected
            binding.dotLeft.background = notSelectedDrawable
            binding.dotRight.background = selectedDrawable
          }
        }
      })
    }

    // Set up click listeners
    binding.apply {

      setHowItWorksClickListener { displayHowItWorks() }

      setShareLinkClickListener { shareLink() }
      setCopyLinkClickListener { copyLink() }

      setLearnMoreClickListener { displayLearnMore() }

      setTermsClickListener { displayTerms() }
    }

    // Retrieve player's referral data
    getReferral()

    // Track screen view
    TrackingManager.trackPageView(this, Page.REFERRAL_HOME)
  }

  /**
   * The toolbar home arrow behaves like the back button; other items go to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else {
      super.onOptionsItemSelected(item)
    }

  // UI & others

  private fun displayHowItWorks() {
    ReferralHowItWorksDialog().show(supportFragmentManager, "ReferralHowItWorksDialog")

    // Track screen view
    TrackingManager.trackPageView(this, Page.REFERRAL_HOW_IT_WORKS)
  }

  private fun displayLearnMore() {
    ReferralStatusExplanationDialog().show(supportFragmentManager, "ReferralStatusExplanationDialog")

    // Track screen view
    TrackingManager.trackPageView(this, Page.REFERRAL_LEARN_MORE)
  }

  private fun displayTerms() {
    NavigationManager.startWebViewActivity(this, LanguageManager.getReferralTermsOfUseURL(this))
  }

  // Data

  private fun getReferral() {

    val call: Call<ReferralResponse> = NetworkManager.playerAPI.getReferral()
    val endpointURL: String = call.request().url.toString()
    // Both values are fixed, so errors are always logged and passed to the handlers with no custom
    // alert message.
    val logError: Boolean = true
    val alertMessage: String? = null

    call.enqueue(object : Callback<ReferralResponse> {
      override fun onFailure(call: Call<ReferralResponse>, t: Throwable) {
        // Log error if needed
        if (logError) WsErrorHandler.handleRequestFailure(endpointURL, t, alertMessage)
        // Hide loader
        binding.loader.setGone()
      }

      override fun onResponse(call: Call<ReferralResponse>, response: Response<ReferralResponse>) {

        // Only a 2xx response with a non-null body takes the early return below; a 2xx with an
        // empty body falls through to the error path just like a failed status.
        if (response.isSuccessful) {

          response.body()?.let {

            // Hide loader
            binding.loader.setGone()

            // Enabled UI
            binding.btnShareLink.isEnabled = true
            binding.btnCopyLink.isEnabled = true

            // Save sharing link
            sharingLink = it.url

            // Set up view depending on player current referral data
            if (it.referrals.isEmpty()) binding.tvCurrentReferralsEmpty.setVisible()
            else setUpRecyclerView(it.referrals)

            return

          }

        }

        // Log error if needed
        if (logError)
          WsErrorHandler.handleError(endpointURL, response, alertMessage, this@ReferralActivity)

        // Hide loader
        binding.loader.setGone()
      }
    })
  }

  /**
   * Makes the list visible and attaches a fresh vertical adapter over the given referrals; it is
   * called only when the list is non-empty.
   */
  private fun setUpRecyclerView(referrals: List<Referral>) {

    binding.recyclerView.apply {

      // Display RecyclerView
      setVisible()

      // Specify a layout manager and an adapter
      layoutManager = LinearLayoutManager(this@ReferralActivity, LinearLayoutManager.VERTICAL, false)
      adapter = ReferralsAdapter(referrals).apply { notifyDataSetChanged() }

    }
  }

  private fun shareLink() {

    // Formats the stored link into the referral_link_text string, and that text is passed as both
    // arguments of the share intent.
    val linkText: String = getString(R.string.referral_link_text, sharingLink)
    NavigationManager.startShareIntent(this, linkText, linkText)
  }

  private fun copyLink() {

    // If the clipboard service is unavailable, nothing is copied and no toast appears; a null link
    // is copied as an empty string, used for both the clip label and its text.
    ContextCompat.getSystemService(this, ClipboardManager::class.java)?.let {

      // Set clip data
      it.setPrimaryClip(ClipData.newPlainText(sharingLink ?: "", sharingLink ?: ""))

      // Display success message
      Toaster.toast(R.string.msg_text_copied)
    }
  }

}
