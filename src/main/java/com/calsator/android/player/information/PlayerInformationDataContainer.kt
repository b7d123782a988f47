/*
 * Keeps the player's attribute values in an editable map keyed by slug, and turns them back into
 * rows for display. init fills the map from the player's attributes, keeping only slugs that
 * appear in the headers. updateField and didSelectChoiceForHeader change single entries, and every
 * change ends by calling one of the two build callbacks. getPlayerFields joins each key with its
 * header and with the player's original attribute, giving a header, a display string and an
 * editable flag. Until init has stored headers, getPlayerFields drops every key and returns an
 * empty list.
 */
package com.calsator.android.player.information

import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.attribute.BackAttributeContent
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.data.ws.model.attribute.BackAttributeType
import com.calsator.android.data.ws.model.attribute.convertToString
import com.calsator.android.data.ws.model.attribute.getType
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isTrue
import java.util.Date

class PlayerInformationDataContainer(
    private val requestBuild: () -> Unit,
    private val requestDelayedBuild: () -> Unit
) {
    private var headers: List<BackAttributeDefinition>? = null
    private var player: Player? = null

    val fieldList = mutableMapOf<String, Any?>()

    fun init(player: Player, headers: List<BackAttributeDefinition>) {
        this.player = player
        this.headers = headers

        val attributes = player.attributes
        // Empty or missing attributes still clear old values and request a build, so the screen
        // redraws with no fields.
        if (attributes.isNullOrEmpty()) {
            fieldList.clear()
            requestBuild.invoke()
            return
        }

        fieldList.clear()

        // The map keeps insertion order, so fields follow the order of the headers. Headers with
        // no matching player attribute add no key.
        for (header in headers) {
            // parent_email is never stored, so it never appears in getPlayerFields.
            if (header.slugName != "parent_email") {
                var playerField = player.attributes.find { it.slugName == header.slugName }
                playerField?.let {
                    val value = it.value
                    // Choice values that arrive as Double are stored as Int, for example 2.0
                    // becomes 2, the same form that didSelectChoiceForHeader stores.
                    if (header.getType() == BackAttributeType.Choice && value is Double) {
                        fieldList[header.slugName] = value.toInt()
                    } else {
                        fieldList[header.slugName] = value
                    }
                }
            }
        }

        requestBuild.invoke()
    }

    /**
     * delay picks requestDelayedBuild instead of an immediate build. Either way the new value is
     * already in the map.
     */
    fun updateField(key: String, value: Any?, delay: Boolean) {
        fieldList[key] = value
        if (delay) {
            requestDelayedBuild.invoke()
        } else {
            requestBuild.invoke()
        }
    }

    fun didSelectChoiceForHeader(header: BackAttributeDefinition, selectedOption: Int) {
        val choice = header.choices?.get(selectedOption)
        val value: Any? = choice?.value

        // Store numeric choice values as Int rather than Double
        if (value is Double) {
            fieldList[header.slugName] = value.toInt()
        } else {
            fieldList[header.slugName] = value
        }

        requestBuild.invoke()
    }

    fun getDateForHeader(header: BackAttributeDefinition): Date? {
        // A missing or non-String value gives null without parsing.
        val dateString = fieldList[header.slugName] as? String ?: return null
        return LocaleUtils.getApiDateShortFromString(dateString)
    }

    fun getPlayerFields(): List<Triple<BackAttributeDefinition, String, Boolean>> {
        return fieldList.keys.map {
            val propertyValue = fieldList[it]
            // Keys with no matching header, such as ones added only through updateField, are
            // dropped by filterNotNull.
            val headerField = headers?.find { element -> element.slugName == it } ?: return@map null
            val playerField = player?.attributes?.find { element -> element.slugName == it }

            // Editability comes from the player's own attribute, not from the header.
            val isEditTrue = playerField?.canEdit.isTrue()
            var newField = BackAttributeContent(it, propertyValue, isEditTrue)

            val valueString = newField.convertToString(headerField.getType(), headers!!)
            Triple(headerField, valueString, isEditTrue)
        }.filterNotNull()
    }
}
