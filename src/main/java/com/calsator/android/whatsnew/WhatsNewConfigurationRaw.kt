/*
 * Gson form of a What's New configuration, with snake_case keys whose item titles and texts are
 * string resource names. unwrap turns it into a WhatsNewConfiguration holding the resolved texts.
 */
package com.calsator.android.whatsnew

import android.content.Context
import com.google.gson.annotations.SerializedName

data class WhatsNewConfigurationRaw(
        @SerializedName("display_uid") val displayUID: String,
        @SerializedName("target_versions") val targetVersions: List<String>,
        val items: List<WhatsNewItemRaw>) {

    /**
     * Copies displayUID and targetVersions unchanged and resolves the items in order. An unknown
     * resource name gives identifier 0, and getString then throws.
     */
    fun unwrap(context: Context): WhatsNewConfiguration {
        val newItems = arrayListOf<WhatsNewItem>()

        // Raw titles and texts are string resource names, resolved against the app package
        items.forEach { itemRaw ->
            val newItem = WhatsNewItem(
                    title = context.getString(context.resources.getIdentifier(itemRaw.title, "string", context.packageName)),
                    text = context.getString(context.resources.getIdentifier(itemRaw.text, "string", context.packageName)))
            newItems.add(newItem)
        }

        return WhatsNewConfiguration(displayUID, targetVersions, newItems.toList())
    }
}
