/*
 * Holds the editable attribute values of one player, keyed by attribute slug, for the player
 * information screen. init must run first: it stores the player and the header definitions, fills
 * fieldList from the player's attributes and snapshots the result. Later edits write into
 * fieldList, then report through didUpdateField whether it still differs from that snapshot and
 * ask for a rebuild through one of the two build callbacks. getPlayerFields and getDateForHeader
 * read the current values back for display.
 */
package com.calsator.ui.features.player.information

import com.calsator.domain.models.attribute.BackAttributeContent
import com.calsator.domain.models.attribute.BackAttributeDefinition
import com.calsator.domain.models.attribute.BackAttributeType
import com.calsator.domain.models.attribute.convertToString
import com.calsator.domain.models.attribute.getType
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isTrue
import java.util.Date

class PlayerInformationDataContainer(
    private val requestBuild: () -> Unit,
    private val requestDelayedBuild: () -> Unit,
    private val didUpdateField: (Boolean) -> Unit
) {

    private var headers: List<BackAttributeDefinition>? = null
    private var player: Player? = null
    private var initialFieldList = mapOf<String, Any?>()

    val fieldList: MutableMap<String, Any?> = mutableMapOf()

    fun didSelectChoiceForHeader(header: BackAttributeDefinition, position: Int) {
        // A Double choice is stored as Int, e.g. 2.0 becomes 2, the same conversion init applies
        // to Choice values, so picking the original choice again still equals the snapshot.
        when (val choiceedUpdateField = header.choices?.get(position)?.value) {
            is Double -> fieldList[header.slugName] = choiceedUpdateField.toInt()
            else -> fieldList[header.slugName] = choiceedUpdateField
        }
        didUpdateField(fieldList != initialFieldList)
        requestBuild()
    }

    /**
     * Only String values are parsed, through LocaleUtils; a missing or non-String value gives
     * null.
     */
    fun getDateForHeader(header: BackAttributeDefinition): Date? {
        return fieldList[header.slugName]?.let {
            (it as? String)?.let { stringDate ->
                LocaleUtils.getApiDateShortFromString(stringDate)
            }
        }
    }

    fun getPlayerFields(): List<Triple<BackAttributeDefinition, String, Boolean>> {
        val fields = arrayListOf<Triple<BackAttributeDefinition, String, Boolean>>()
        fieldList.onEach { (key, value) ->
            headers?.find { backAttributeDefinition -> backAttributeDefinition.slugName == key }?.let { backAttributeDefinition ->
                val canEdit = player?.attributes?.find { attribute -> attribute.slugName == key }?.canEdit.isTrue()
                val backAttributeContent =
                    BackAttributeContent(slugName = key, value = value, canEdit = canEdit)
                // headers is non-null here because the lookup above ran on it.
                val textValue = convertToString(backAttributeContent, getType(backAttributeDefinition), headers!!)
                val field = Triple(backAttributeDefinition, textValue, canEdit)
                fields.add(field)
            }
        }
        return fields
    }

    /**
     * Earlier values and the snapshot are reset even when the player has no attributes or an
     * empty list.
     */
    fun init(player: Player, headers: List<BackAttributeDefinition>) {
        this.player = player
        this.headers = headers
        fieldList.clear()
        player.attributes?.let { attributes ->
            if (attributes.isNotEmpty()) {
                headers.forEach { definition ->
                    if (definition.slugName != "parent_email") {
                        attributes.find { backAttributeModel -> definition.slugName == backAttributeModel.slugName }?.let { backAttributeModel ->
                            val value = backAttributeModel.value
                            if (getType(definition) == BackAttributeType.Choice && value is Double) {
                                fieldList[definition.slugName] = value.toInt()
                            } else {
                                fieldList[definition.slugName] = value
                            }
                        }
                    }
                }
            }

        }
        initialFieldList = fieldList.toMap()
        // The maps were just made equal, so this reports no change.
        didUpdateField(fieldList != initialFieldList)
        requestBuild()
    }

    /**
     * The value is stored as given, with no Double-to-Int step, and the change check runs after
     * the build request.
     */
    fun updateField(key: String, value: Any?, requestDelayedBuild: Boolean) {
        fieldList[key] = value
        if (requestDelayedBuild) {
            this.requestDelayedBuild()
        } else {
            this.requestBuild()
        }
        didUpdateField(fieldList != initialFieldList)
    }

}
