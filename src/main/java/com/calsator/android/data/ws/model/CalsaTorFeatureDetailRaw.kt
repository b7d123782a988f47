/*
 * Turns a Gson-parsed feature detail, whose texts and icon are plain strings, into a
 * CalsaTorFeatureDetail. Each text goes through getFeminizedString, and the icon name is looked up
 * as a drawable in the app package.
 */
package com.calsator.android.data.ws.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.extensions.getFeminizedString

data class CalsaTorFeatureDetailRaw(
    val title: String,
    val subtitle: String,
    val icon: String,
    @SerializedName("button") val buttonTitle: String,
    @SerializedName("features_title") val featuresTitle: String,
    val features: List<CalsaTorFeatureDetailSection>,
) {
    /**
     * The feature field is not set here, so it keeps Features.NONE. getIdentifier returns 0 when
     * no drawable has that name.
     */
    fun unwrap(context: Context): CalsaTorFeatureDetail = CalsaTorFeatureDetail(
        title = context.getFeminizedString(title),
        subtitle = context.getFeminizedString(subtitle),
        icon = context.resources.getIdentifier(icon, "drawable", context.packageName),
        buttonTitle = context.getFeminizedString(buttonTitle),
        featuresTitle = context.getFeminizedString(featuresTitle),
        features = features.map { feature -> CalsaTorFeatureDetailSection(title = context.getFeminizedString(feature.title), isWeb = feature.isWeb) },
    )
}
