package com.calsator.android.data.ws.model

import com.calsator.android.premium.Features

/**
 * Resolved form of CalsaTorFeatureDetailRaw, with localized texts and a drawable resource id.
 */
data class CalsaTorFeatureDetail(
    val title: String,
    val subtitle: String,
    val icon: Int,
    val buttonTitle: String,
    val featuresTitle: String,
    val features: List<CalsaTorFeatureDetailSection>,
    var feature: Features = Features.NONE
)
