/*
 * Builds one calendar list row from the item_calendar_ads layout and fills it with a native custom
 * template ad. bind sets the image and its click handler from the same asset key, then gives the
 * label a rounded background and chooses its visibility from the ad's text.
 */
package com.calsator.android.core.adapter.viewholder

import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.calsator.android.R

class CalendarAdsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_ads, parent, false)
) {
    private val ivMain = itemView.findViewById<ImageView>(R.id.iv_main)
    private val tvAd = itemView.findViewById<TextView>(R.id.tv_ad)

    fun bind(ad: NativeCustomTemplateAd) {
        // The image and the click use the same "urlhdef" key, so the click is reported for the
        // asset being shown.
        ivMain.setImageDrawable(ad.getImage("urlhdef").drawable)
        ivMain.setOnClickListener { ad.performClick("urlhdef") }

        val tvBgGradientDrawable = GradientDrawable()
        tvBgGradientDrawable.setColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ad_text_background
            )
        )
        // Half the height gives pill ends, e.g. a 48px label gets a 24px radius; before layout the
        // height is 0, so the corners stay square.
        tvBgGradientDrawable.cornerRadius = tvAd.height.toFloat() / 2
        tvAd.background = tvBgGradientDrawable

        // The ad template can ask for the "ad" label to be hidden
        if (ad.getText("display_ad_tag") == "0") {
            // The label is hidden here and shown again for ads that keep it.
            tvAd.visibility = View.GONE
        } else {
            // Any other value, including null text, keeps the label.
            tvAd.visibility = View.VISIBLE
        }
    }
}
