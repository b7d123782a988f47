/*
 * Carries one team field as Gson parses it from JSON. SerializedName maps the snake_case keys, and
 * four flags tell whether the user may read or write the field for themselves and for others.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName

/**
 * toEntity copies only part of this: visibility, writability, comment, owner and display never
 * reach TeamFieldEntity.
 */
data class TeamFieldDTO(
    val id: String,
    val type: String,
    val category: String,
    val visibility: Int,
    @SerializedName("visibility_choices")
    val visibilityChoices: Map<String, Int>,
    val writability: String,
    @SerializedName("writability_choices")
    val writabilityChoices: Map<String, String>,
    @SerializedName("extrafield")
    val isExtraField: Boolean,
    @SerializedName("localized_name")
    val localizedName: String,
    val parameters: FieldParametersDTO? = null,
    val comment: String? = null,
    val owner: String? = null,
    val display: String? = null,
    @SerializedName("can_read_myself")
    val canReadMyself: Boolean,
    @SerializedName("can_write_myself")
    val canWriteMyself: Boolean,
    @SerializedName("can_read_others")
    val canReadOthers: Boolean,
    @SerializedName("can_write_others")
    val canWriteOthers: Boolean,
)
