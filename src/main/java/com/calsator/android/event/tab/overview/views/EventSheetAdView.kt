/*
 * Asks for a native ad for the event sheet as soon as it is built, then shows the result in one of
 * three layouts: an SDK-bound NativeAdView, an integrated card filled from the ad's own fields, or
 * a media container holding either an image/GIF or a video. Each bind method hides the other two
 * containers, so only the chosen layout stays visible. If loading fails the whole view is hidden.
 * Each layout's close link runs closeAd, which shrinks the view's height and then hides it. Image
 * and integrated ads record impressions only while their display state is NEVER_PRESENTED.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.calsator.android.R
import com.calsator.android.ad.AdDisplayState
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.NativeAdListener
import com.calsator.android.ad.SENativeAd
import com.calsator.android.ad.container.EventSheetAdAdMob
import com.calsator.android.ad.container.EventSheetAdImage
import com.calsator.android.ad.container.EventSheetAdIntegrated
import com.calsator.android.ad.container.EventSheetAdVideo
import com.calsator.android.ad.recordAllImpressions
import com.calsator.android.common.animation.HeightAnimation
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayAdIcon
import com.calsator.android.utils.extensions.setTextColorRes
import com.bumptech.glide.Glide
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventSheetAdView : FrameLayout {

    /**
     * SDK container; bindAdMob registers its icon, headline, body and call-to-action views before
     * handing it the ad, so the SDK can track clicks on them.
     */
    private val unifiedAdView: NativeAdView
    private val adMobCardTitle: TextView
    private val adMobCloseCTA: TextView
    private val adMobImage: ImageView
    private val adMobTitle: TextView
    private val adMobSubtitle: TextView
    private val adMobBtnMain: Button
    /**
     * Plain card used for integrated ads; clicks are forwarded by hand through performClick
     * instead of SDK view registration.
     */
    private val dfpContainer: View
    private val dfpCardTitle: TextView
    private val dfpCloseCTA: TextView
    private val dfpImage: ImageView
    private val dfpTitle: TextView
    private val dfpSubtitle: TextView
    private val dfpBtnMain: Button
    /**
     * Shared by image and video ads; imageAd and videoContainer inside it are toggled so only one
     * of them shows.
     */
    private val mediaContainer: View
    private val imageAd: ImageView
    private val videoContainer: NativeAdView
    private val tvAd: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With this as root, the layout is attached to this FrameLayout and the returned view is
        // this, so the lookups below search the inflated children.
        val view = View.inflate(context, R.layout.view_event_sheet_ad, this)
        unifiedAdView = view.findViewById(R.id.unified_ad_view)
        // The AdMob and integrated cards reuse the same child ids (tv_card_title, iv_main,
        // btn_main…), so lookups are scoped to each container; a search from view would return
        // whichever match comes first in the tree.
        adMobCardTitle = unifiedAdView.findViewById(R.id.tv_card_title)
        adMobCardTitle.setText(R.string.label_advertising)
        adMobCloseCTA = unifiedAdView.findViewById(R.id.tv_header_cta)
        adMobCloseCTA.setVisible()
        adMobCloseCTA.setText(R.string.action_close)
        adMobCloseCTA.setTextColorRes(R.color.primary_buttons)
        adMobCloseCTA.setOnClickListener { closeAd() }
        adMobImage = unifiedAdView.findViewById(R.id.iv_main)
        adMobImage.setVisible()
        adMobTitle = unifiedAdView.findViewById(R.id.tv_title)
        adMobTitle.setVisible()
        adMobSubtitle = unifiedAdView.findViewById(R.id.tv_subtitle)
        adMobSubtitle.setVisible()
        adMobBtnMain = unifiedAdView.findViewById(R.id.btn_main)
        adMobBtnMain.setVisible()

        dfpContainer = view.findViewById(R.id.dfp_integrated)
        dfpCardTitle = dfpContainer.findViewById(R.id.tv_card_title)
        dfpCardTitle.setText(R.string.label_advertising)
        dfpCloseCTA = dfpContainer.findViewById(R.id.tv_header_cta)
        dfpCloseCTA.setVisible()
        dfpCloseCTA.setText(R.string.action_close)
        dfpCloseCTA.setTextColorRes(R.color.primary_buttons)
        dfpCloseCTA.setOnClickListener { closeAd() }
        dfpImage = dfpContainer.findViewById(R.id.iv_main)
        dfpImage.setVisible()
        dfpTitle = dfpContainer.findViewById(R.id.tv_title)
        dfpTitle.setVisible()
        dfpSubtitle = dfpContainer.findViewById(R.id.tv_subtitle)
        dfpSubtitle.setVisible()
        dfpBtnMain = dfpContainer.findViewById(R.id.btn_main)
        dfpBtnMain.setVisible()

        mediaContainer = view.findViewById(R.id.media_container)
        // Only the click handler is needed for the media close link, so it is not kept in a field.
        mediaContainer.findViewById<View>(R.id.tv_header_cta).setOnClickListener { closeAd() }
        imageAd = mediaContainer.findViewById(R.id.iv_main)
        videoContainer = mediaContainer.findViewById(R.id.video_container)
        tvAd = mediaContainer.findViewById(R.id.tv_ad)

        // Runs last, once every field is assigned, because the load callback binds into these
        // views.
        fetchAd()
    }

    /**
     * Shows the unified ad view and fills it from the SDK ad; nothing is bound when nativeAd is
     * null.
     */
    private fun bindAdMob(mob: EventSheetAdAdMob) {
        dfpContainer.setGone()
        mediaContainer.setGone()
        unifiedAdView.setVisible()
        mob.nativeAd?.let { nativeAd ->
            val tvAd = unifiedAdView.findViewById<View>(R.id.tv_ad)
            tvAd.setVisible()
            // The icon is set and registered only when a drawable exists; otherwise adMobImage
            // keeps its current content and no iconView is registered.
            if (nativeAd.icon != null && nativeAd.icon?.drawable != null) {
                adMobImage.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdView.iconView = adMobImage
            }
            adMobTitle.text = nativeAd.headline
            unifiedAdView.headlineView = adMobTitle
            adMobSubtitle.text = nativeAd.body
            unifiedAdView.bodyView = adMobSubtitle
            adMobBtnMain.text = nativeAd.callToAction
            unifiedAdView.callToActionView = adMobBtnMain
            // Called after the asset views are assigned so the SDK binds the ad to those views.
            unifiedAdView.setNativeAd(nativeAd)
        }
    }

    private fun bindImage(image: EventSheetAdImage) {
        unifiedAdView.setGone()
        dfpContainer.setGone()
        mediaContainer.setVisible()
        image.nativeAd?.let { nativeAd ->
            imageAd.setVisible()
            videoContainer.setGone()
            // A "gif_asset" image is loaded as an animated GIF through Glide; without one, the
            // static "urlhdef" drawable is used, and a missing one leaves the image empty.
            nativeAd.getImage("gif_asset")?.let { gif ->
                Glide.with(imageAd).asGif().load(gif.uri).into(imageAd)
            } ?: run {
                imageAd.setImageDrawable(nativeAd.getImage("urlhdef")?.drawable)
            }
            imageAd.setOnClickListener {
                nativeAd.performClick("urlhdef")
            }
            // The ad tag is hidden only when the text is exactly "0"; any other value, null
            // included, leaves it as it is.
            if (nativeAd.getText("display_ad_tag") == "0") {
                tvAd.visibility = GONE
            }
            // Prevents double counting when the same ad is bound again after it has already been
            // shown.
            if (image.displayState == AdDisplayState.NEVER_PRESENTED) {
                recordAllImpressions(nativeAd)
                TrackingManager.trackAdImpression("event")
            }
        }
    }

    /**
     * Display text and icon come from integrated.ad, while clicks and impressions go through
     * integrated.nativeAd, which may be null.
     */
    private fun bindIntegrated(integrated: EventSheetAdIntegrated) {
        unifiedAdView.setGone()
        mediaContainer.setGone()
        dfpContainer.setVisible()
        integrated.ad?.let {
            val tvAd = dfpContainer.findViewById<View>(R.id.tv_ad)
            tvAd.setVisible()
            dfpImage.displayAdIcon(it.iconUri, it.iconEffect)
            dfpTitle.text = it.title
            dfpSubtitle.text = it.subtitle
            dfpBtnMain.text = it.cta
            dfpBtnMain.setOnClickListener { integrated.nativeAd?.performClick("urlhdef") }
            if (integrated.displayState == AdDisplayState.NEVER_PRESENTED) {
                recordAllImpressions(integrated.nativeAd)
                TrackingManager.trackAdImpression("event")
            }
        }
    }

    /**
     * Plays a video ad inside the media container, replacing the static image.
     */
    private fun bindVideo(video: EventSheetAdVideo) {
        unifiedAdView.setGone()
        dfpContainer.setGone()
        mediaContainer.setVisible()
        video.nativeAd?.let { nativeAd ->
            imageAd.setGone()
            videoContainer.setVisible()

            val mediaView: MediaView = mediaContainer.findViewById(R.id.media_view)
            val ctaButton: View = mediaContainer.findViewById(R.id.cta_view)

            // Body and headline are pointed at views with ids fake_view_1 and fake_view_2 so every
            // asset view is assigned before setNativeAd.
            videoContainer.mediaView = mediaView
            videoContainer.callToActionView = ctaButton
            videoContainer.bodyView = mediaContainer.findViewById(R.id.fake_view_1)
            videoContainer.headlineView = mediaContainer.findViewById(R.id.fake_view_2)
            videoContainer.setNativeAd(nativeAd)
            // The CTA shows while the video plays and hides when it ends; with no media content or
            // video controller, no callbacks are set and the CTA keeps its layout visibility.
            nativeAd.mediaContent?.videoController?.setVideoLifecycleCallbacks(object :
                VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                    ctaButton.setGone()
                }

                override fun onVideoPlay() {
                    super.onVideoPlay()
                    ctaButton.setVisible()
                }

                override fun onVideoStart() {
                    super.onVideoStart()
                    ctaButton.setVisible()
                }
            })
        }
    }

    /**
     * Animates the view's height toward 0 over 200 ms, then sets it gone so it no longer takes
     * layout space once collapsed.
     */
    private fun closeAd() {
        val anim: Animation =
            HeightAnimation(this@EventSheetAdView, 0)
        anim.duration = 200
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                setGone()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        this@EventSheetAdView.startAnimation(anim)
    }

    /**
     * The listener hides the whole view on failure, so a failed request leaves no empty card in
     * the sheet.
     */
    private fun fetchAd() {
        AdManager.requestAdForLocation(AdLocation.EVENT_SHEET, object : NativeAdListener {
            override fun didFailToLoadAd() {
                this@EventSheetAdView.setGone()
            }

            override fun didLoadNativeAd(ad: SENativeAd) {
                handleAd(ad)
            }
        })
    }

    /**
     * Picks the binder by runtime type; an ad matching none of the four types is ignored, and the
     * containers keep their current visibility.
     */
    private fun handleAd(ad: SENativeAd) {
        when {
            ad is EventSheetAdImage -> bindImage(ad)
            ad is EventSheetAdVideo -> bindVideo(ad)
            ad is EventSheetAdIntegrated -> bindIntegrated(ad)
            ad is EventSheetAdAdMob -> bindAdMob(ad)
        }
    }
}
