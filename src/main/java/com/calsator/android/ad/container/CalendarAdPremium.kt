package com.calsator.android.ad.container

import com.calsator.android.ad.SENativeAd

/**
 * Calendar ad if user has premium.
 */
class CalendarAdPremium : SENativeAd()
