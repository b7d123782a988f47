/*
 * Renders one thread-list ad row, choosing its layout from the ad's concrete type at construction
 * and filling it in bind(). A DFP thread ad is drawn from its own data model, with clicks
 * forwarded to its custom native ad. An AdMob native ad is registered with a NativeAdView instead.
 * Both paths style the ad label with the same rounded background, and views are looked up lazily,
 * only when a bind path needs them.
 */
package com.calsator.android.ad.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.ThreadsAdAdMobNative
import com.calsator.android.ad.container.ThreadsAdDFPThread
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAdIcon
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes

class ThreadAdsViewHolder(parent: ViewGroup, private val ad: SENativeAd) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(ad), parent, false)) {

    /**
     * Each view is found on first access and then cached; the DFP path never touches adView.
     */
    private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvSubtitle by lazy { itemView.findViewById<TextView>(R.id.tv_subtitle) }
    private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_date) }
    private val tvAd by lazy { itemView.findViewById<View>(R.id.tv_ad) }
    private val adView by lazy { itemView.findViewById<com.google.android.gms.ads.nativead.NativeAdView>(R.id.ad_view) }

    companion object {
        private fun getLayout(ad: SENativeAd): Int {
            // Any type other than the two thread ad types falls back to the calendar image layout,
            // which bind() leaves unfilled.
            return when (ad) {
                is ThreadsAdDFPThread -> {
                    R.layout.item_thread_generic
                }
                is ThreadsAdAdMobNative -> {
                    R.layout.item_ads_ad_mob_threads
                }
                else -> {
                    R.layout.item_ads_calendar_image
                }
            }
        }

    }

    /**
     * Content comes from thread.ad, but the click goes to thread.nativeAd, so with no native ad
     * the row ignores taps. The date is hidden and the background forced to white.
     */
    private fun bindDFPThread(thread: ThreadsAdDFPThread) {
        thread.ad?.let { ad ->

            ivIcon.displayAdIcon(ad.iconUri, ad.iconEffect)
            itemView.setBackgroundColorRes(R.color.white)
            tvTitle.text = ad.title
            tvSubtitle.text = ad.subtitle
            tvDate.setGone()
            itemView.setOnClickListener { thread.nativeAd?.performClick(AdManager.NATIVE_ADS_URL_HIGH_DEF) }
            if (ad.displayAdTag) {
                tvAd.setVisible()
                val shape = GradientDrawable()
                shape.setColor(itemView.context.color(R.color.ad_text_background))
                // 11 dp is converted to pixels for the current display density, giving the ad
                // label rounded corners.
                shape.cornerRadius = convertDPtoPx(11, itemView.context.resources.displayMetrics).toFloat()
                tvAd.background = shape
            } else {
                tvAd.setGone()
            }
        }
    }

    /**
     * The icon is registered only when it has a drawable. The whole row is the call-to-action
     * view, so any tap on it counts as a CTA click.
     */
    private fun bindAdMobNative(taamn: ThreadsAdAdMobNative) {
        taamn.nativeAd?.let { nativeAd ->
            nativeAd.icon?.apply {
                drawable?.let { drawable ->
                    ivIcon.setImageDrawable(drawable)
                    adView.iconView = ivIcon
                }
            }

            tvTitle.text = nativeAd.headline
            adView.headlineView = tvTitle

            tvSubtitle.text = nativeAd.body
            adView.bodyView = tvSubtitle
            adView.callToActionView = itemView
            // Bound after all asset views are assigned, so the SDK sees them.
            adView.setNativeAd(nativeAd)

            // Unlike the DFP path, which checks displayAdTag, the ad label here is always shown.
            tvAd.setVisible()
            val shape = GradientDrawable()
            shape.setColor(itemView.context.color(R.color.ad_text_background))
            shape.cornerRadius = convertDPtoPx(11, itemView.context.resources.displayMetrics).toFloat()
            tvAd.background = shape
        }
    }

    fun bind() {
        when (ad) {
            is ThreadsAdDFPThread -> {
                bindDFPThread(ad)
            }
            is ThreadsAdAdMobNative -> {
                bindAdMobNative(ad)
            }
        }
    }
}
