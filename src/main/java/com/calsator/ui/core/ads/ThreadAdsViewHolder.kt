/*
 * Turns an SENativeAd into a RecyclerView row. The ad's concrete type picks the layout to inflate
 * when the holder is built, and bind() fills that layout using the same type check. An AdMob
 * native ad has its headline, body and icon placed into views that are then registered with the
 * NativeAdView. A DFP thread ad is filled from its own fields and forwards row taps to its native
 * ad. Views are looked up lazily, so each findViewById runs only on first use.
 */
package com.calsator.ui.core.ads

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.calsator.R
import com.calsator.ui.core.ads.container.ThreadsAdAdMobNative
import com.calsator.ui.core.ads.container.ThreadsAdDFPThread
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setBackgroundColorRes
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayAdIcon

class ThreadAdsViewHolder(parent: ViewGroup, private val ad: SENativeAd) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(getLayout(ad), parent, false)
) {
    private val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivIcon) }
    private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvTitle) }
    private val tvSubtitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvSubtitle) }
    private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDate) }
    private val tvAd: View by lazy { itemView.findViewById<View>(R.id.tvAd) }
    private val adView: NativeAdView by lazy { itemView.findViewById<NativeAdView>(R.id.adView) }

    companion object {
        @LayoutRes
        private fun getLayout(ad: SENativeAd) = when {
            ad is ThreadsAdDFPThread -> R.layout.item_threads_ad_dfp_thread_ad_big_thumbnail

            ad is ThreadsAdAdMobNative -> R.layout.item_threads_ad_admob_native_ad

            else -> R.layout.item_threads_ad_logo
        }
    }

    private fun bindAdMobNative(ad: ThreadsAdAdMobNative) {
        ad.nativeAd?.let { nativeAd ->
            with(adView) {
                // The icon is optional; without a drawable, iconView stays unregistered and ivIcon
                // keeps what the layout shows.
                if (nativeAd.icon != null && nativeAd.icon?.drawable != null) {
                    ivIcon.setImageDrawable(nativeAd.icon?.drawable)
                    this.iconView = ivIcon
                }
                tvTitle.text = nativeAd.headline
                headlineView = tvTitle
                tvSubtitle.text = nativeAd.body
                bodyView = tvSubtitle
                // The whole row is registered as the call-to-action, so a tap anywhere on it
                // counts as an ad click.
                callToActionView = itemView
                // The ad is attached once its asset views are registered.
                setNativeAd(nativeAd)
                tvAd.setVisible()
            }
            // Rounded grey background for the ad label, with 11 dp converted to pixels for the
            // current display density.
            GradientDrawable().apply {
                setColor(itemView.context.color(R.color.so_grey_1))
                cornerRadius = convertDPtoPx(11, itemView.context.resources.displayMetrics)
            }.also {
                tvAd.background = it
            }
        }
    }

    private fun bindDFPThread(ad: ThreadsAdDFPThread) {
        ad.ad?.let { threadAd ->
            ivIcon.displayAdIcon(
                iconUrl = threadAd.iconUri,
                iconEffect = threadAd.iconEffect
            )
            itemView.setBackgroundColorRes(R.color.white)
            tvTitle.text = threadAd.title
            tvSubtitle.text = threadAd.subtitle
            tvDate.setGone()
            // Row taps go to the wrapper's nativeAd rather than to threadAd, so clicks are
            // reported through it.
            itemView.setOnClickListener {
                ad.nativeAd?.performClick("urlhdef")
            }
            // The ad label and its rounded background appear only when the ad asks for the tag;
            // otherwise the label is hidden.
            if (threadAd.displayAdTag) {
                tvAd.setVisible()
                GradientDrawable().apply {
                    setColor(itemView.context.color(R.color.so_grey_1))
                    cornerRadius = convertDPtoPx(11, itemView.context.resources.displayMetrics)
                }.also {
                    tvAd.background = it
                }
            } else {
                tvAd.setGone()
            }
        }
    }

    /**
     * Call after construction. Only the two known ad types are bound; for the logo layout nothing
     * is set.
     */
    fun bind() {
        when (ad) {
            is ThreadsAdDFPThread -> bindDFPThread(ad)

            is ThreadsAdAdMobNative -> bindAdMobNative(ad)
        }
    }
}
