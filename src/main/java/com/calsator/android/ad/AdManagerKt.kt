/*
 * Records impressions for a custom-format native ad with both the ad SDK and every third-party
 * tracking URL the ad carries.
 */
@file:JvmName("AdManagerKt")

package com.calsator.android.ad

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.calsator.android.ad.AdManager.IMPRESSION_TRACKING_URLS
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.utils.parseToList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun recordAllImpressions(adNative: NativeCustomFormatAd?) {
	adNative?.let {
		it.recordImpression()
		// The URL list is read from a text asset, and each URL is requested asynchronously with
		// the response and any failure ignored. A null ad or a missing asset does nothing.
		it.getText(IMPRESSION_TRACKING_URLS)?.toString()?.parseToList()?.forEach { url ->
			NetworkManager.dataAPI.callUrl(url = url).enqueue(object : Callback<Void> {
				override fun onFailure(call: Call<Void>, t: Throwable) {}

				override fun onResponse(call: Call<Void>, response: Response<Void>) {}
			})
		}
	}
}
