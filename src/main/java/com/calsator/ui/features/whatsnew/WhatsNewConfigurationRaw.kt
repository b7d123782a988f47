/*
 * Gson-mapped What's New configuration that unwrap turns into a WhatsNewConfiguration by swapping
 * each item's resource names for localized strings from the given context.
 */
package com.calsator.ui.features.whatsnew

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.annotations.SerializedName

data class WhatsNewConfigurationRaw(
    @SerializedName("display_uid") val displayUID: String,
    @SerializedName("target_versions") val targetVersions: List<String>,
    val items: List<WhatsNewItemRaw>
) {

    // Title and text hold string resource names, resolved at runtime.
    @SuppressLint("DiscouragedApi")
    fun unwrap(context: Context): WhatsNewConfiguration {
        // Items keep their order, and an empty list gives an empty result.
        val translatedItems = items.map {
            // An unknown name yields identifier 0, and getString then throws
            // Resources.NotFoundException.
            val title = context.resources.getIdentifier(it.title, "string", context.packageName)
                .run { context.getString(this) }
            val text = context.resources.getIdentifier(it.text, "string", context.packageName)
                .run { context.getString(this) }
            WhatsNewItem(title = title, text = text)
        }

        // displayUID and targetVersions pass through unchanged.
        return WhatsNewConfiguration(
            displayUID = displayUID,
            targetVersions = targetVersions,
            items = translatedItems
        )
    }
}
