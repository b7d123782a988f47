/*
 * Renders one calendar ad inside a RecyclerView row. The ad is fixed when the holder is built. The
 * companion picks the layout from the ad's concrete type before the superclass constructor
 * inflates it, and bind() later dispatches on the same type to fill that layout. Image, AdMob and
 * video ads are filled from the nativeAd their container holds, and are left unbound when it is
 * null. The premium variant only wires taps to tracking, navigation and the close callback.
 */
package com.calsator.android.ad.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.calsator.android.R
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.CalendarAdAdMob
import com.calsator.android.ad.container.CalendarAdImage
import com.calsator.android.ad.container.CalendarAdPremium
import com.calsator.android.ad.container.CalendarAdVideo
import com.calsator.android.ad.services.InAppAdService
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.bumptech.glide.Glide

class CalendarAdsViewHolder(parent: ViewGroup, private val ad: SENativeAd, private val closeClickListener: View.OnClickListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(ad), parent, false)) {

    companion object {
        /**
         * Runs before the instance exists, so it can only look at the ad argument. Any type other
         * than image, AdMob or video gets the premium layout.
         */
        private fun getLayout(ad: SENativeAd): Int {
            return when {
                ad is CalendarAdImage -> R.layout.item_ads_calendar_image
                ad is CalendarAdAdMob -> R.layout.item_ads_calendar_admob
                ad is CalendarAdVideo -> R.layout.item_ads_calendar_video
                else -> R.layout.item_ads_calendar_premium
            }
        }
    }

    /**
     * Shows the GIF asset through Glide when there is one, and otherwise the high-definition
     * image's drawable. Taps on the image are routed to the ad's click reporting under the
     * high-definition asset name.
     */
    private fun displayImageAd(image: CalendarAdImage) {
        image.nativeAd?.let { nativeCustomFormatAd ->
            val ivMain = itemView.findViewById<ImageView>(R.id.iv_main)
            val tvAd = itemView.findViewById<View>(R.id.tv_ad)

            // gif holds the Glide target returned by into(), so it is null only when the ad has no
            // GIF asset.
            val gif = nativeCustomFormatAd.getImage(AdManager.GIF_ASSET)?.let { image ->
                val requestBuilder = Glide.with(ivMain)
                    .asGif()
                    .load(image.uri)

                requestBuilder.into(ivMain)
            }

            // No animated asset: fall back to the static image
            if (gif == null) {
                ivMain.setImageDrawable(nativeCustomFormatAd.getImage(AdManager.NATIVE_ADS_URL_HIGH_DEF)?.drawable)
            }

            ivMain.setOnClickListener {
                nativeCustomFormatAd.performClick(AdManager.NATIVE_ADS_URL_HIGH_DEF)
            }

            // The ad label stays visible unless the display-tag text is exactly "0"; a missing tag
            // leaves it shown.
            if (nativeCustomFormatAd.getText(AdManager.NATIVE_ADS_DISPLAY_TAG) == "0") {
                tvAd.visibility = View.GONE
            }
        }
    }

    private fun displayPremiumAd() {
        // A tap anywhere on the row records the premium tap and opens the payment screen.
        itemView.setOnClickListener {
            TrackingManager.trackTeamTapEvent(Action.TAP_PREMIUM_CTA, Label.PREMIUM_CTA_FROM_CALENDAR)

            NavigationManager.goTo(itemView.context, Destination.PREMIUM_PAYMENT)
        }

        itemView.findViewById<View>(R.id.btn_close).setOnClickListener {
            // The caller's listener runs first, then the close is recorded with InAppAdService.
            closeClickListener.onClick(it)
            InAppAdService.didCloseCalendarPremiumCTA(itemView.context)
        }
    }

    /**
     * Each optional asset (icon, body, media) is hidden when absent and registered with the
     * NativeAdView only when present. Headline and call to action are always set and registered.
     */
    private fun displayAdMobNative(calendarAdAdMob: CalendarAdAdMob) {
        calendarAdAdMob.nativeAd?.let { nativeAd ->
            val adView = itemView.findViewById<com.google.android.gms.ads.nativead.NativeAdView>(R.id.native_ad_view)

            val logo = itemView.findViewById<ImageView>(R.id.iv_logo)
            val title = itemView.findViewById<TextView>(R.id.tv_title)
            val subtitle = itemView.findViewById<TextView>(R.id.tv_subtitle)
            val media = itemView.findViewById<MediaView>(R.id.media_view)
            val cta = itemView.findViewById<Button>(R.id.cta_button)


            if (nativeAd.icon.isNull()) {
                logo.setGone()
            } else {
                logo.setVisible()
                logo.setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView = logo
            }

            title.text = nativeAd.headline
            adView.headlineView = title

            if (nativeAd.body.isNullOrEmpty()) {
                subtitle.setGone()
            } else {
                subtitle.setVisible()
                subtitle.text = nativeAd.body
                adView.bodyView = subtitle
            }

            if (nativeAd.mediaContent.isNull()) {
                media.setGone()
            } else {
                media.setVisible()
                adView.mediaView = media
            }

            cta.text = nativeAd.callToAction
            adView.callToActionView = cta
            // Called after every asset view is assigned, so the SDK binds the ad to the views
            // registered above.
            adView.setNativeAd(nativeAd)
        }

    }

    /**
     * Registers the media and call-to-action views. The views with ids fake_view_1 and fake_view_2
     * serve as body and headline views, and no text is put in them.
     */
    private fun displayVideoAd(calendarAdVideo: CalendarAdVideo) {
        calendarAdVideo.nativeAd?.let { nativeAd ->
            val adView = itemView.findViewById<NativeAdView>(R.id.native_ad_view)
            val media = itemView.findViewById<MediaView>(R.id.media_view)
            val cta = itemView.findViewById<View>(R.id.cta_view)
            adView.mediaView = media
            adView.callToActionView = cta
            adView.bodyView = itemView.findViewById<View>(R.id.fake_view_1)
            adView.headlineView = itemView.findViewById<View>(R.id.fake_view_2)

            adView.setNativeAd(nativeAd)

            // Set only when the ad has media content with a video controller. The call to action
            // shows on start and play and hides when the video ends.
            nativeAd.mediaContent?.videoController?.setVideoLifecycleCallbacks(object :
                VideoController.VideoLifecycleCallbacks() {

                override fun onVideoStart() {
                    super.onVideoStart()
                    cta.setVisible()
                }

                override fun onVideoEnd() {
                    super.onVideoEnd()
                    cta.setGone()
                }

                override fun onVideoPlay() {
                    super.onVideoPlay()
                    cta.setVisible()
                }
            })
        }
    }

    /**
     * Dispatches on the same type getLayout used, so each display method finds the views its
     * layout inflated. An ad matching none of these branches is left unbound.
     */
    fun bind() {
        when (ad) {
            is CalendarAdImage -> {
                displayImageAd(ad)
            }
            is CalendarAdAdMob -> {
                displayAdMobNative(ad)
            }
            is CalendarAdPremium -> {
                displayPremiumAd()
            }
            is CalendarAdVideo -> {
                displayVideoAd(ad)
            }
        }
    }
}
