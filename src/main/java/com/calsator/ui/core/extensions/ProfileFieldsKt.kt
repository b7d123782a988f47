/*
 * Turns a domain ProfileField into the FieldContent a form field draws. Editability follows the
 * caller's relation to the profile, the hint comes from the field id, and the FieldType comes from
 * the type string. An additionalInfo map carries the id and a custom-field flag, which
 * isCustomField and getFieldId read back, so the keys written and read must stay identical.
 */
package com.calsator.ui.core.extensions

import com.calsator.android.R
import com.calsator.domain.models.GeneralProfileField
import com.calsator.domain.models.players.ProfileField
import com.calsator.ui.core.utils.asStringResource
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.composables.fields.FieldContent
import com.calsator.ui.core.views.composables.fields.FieldType

/**
 * Each listed general field id gets its own hint, and any other id falls back to the custom-field
 * placeholder. Role is the one case that uses an action string rather than a placeholder.
 */
private fun ProfileField.getHintRes(): Int {
    return when (fieldId) {
        GeneralProfileField.LicenceNumber.id -> R.string.placeholder_licence_number
        GeneralProfileField.YearOfArrival.id -> R.string.placeholder_year_of_arrival
        GeneralProfileField.Nickname.id -> R.string.placeholder_nickname
        GeneralProfileField.JerseyNumber.id -> R.string.placeholder_jersey_number
        GeneralProfileField.Role.id -> R.string.action_select_role
        GeneralProfileField.UsualTacticPosition.id -> R.string.placeholder_usual_tactic_position
        GeneralProfileField.LastName.id -> R.string.placeholder_last_name
        GeneralProfileField.FirstName.id -> R.string.placeholder_first_name
        GeneralProfileField.Email.id -> R.string.placeholder_email
        GeneralProfileField.PhoneNumber.id -> R.string.placeholder_phone_number
        GeneralProfileField.DateOfBirth.id -> R.string.placeholder_date_of_birth
        GeneralProfileField.Weight.id -> R.string.placeholder_weight
        GeneralProfileField.Height.id -> R.string.placeholder_height
        else -> R.string.placeholder_custom_field
    }
}

/**
 * Both readers return false or an empty string when the key is absent, but a value of another type
 * under the key makes the cast throw.
 */
fun FieldContent.isCustomField(): Boolean = additionalInfo["customField"] as Boolean? ?: false
fun FieldContent.getFieldId(): String = additionalInfo["id"] as String? ?: ""

/**
 * The two choice types carry content.choices, or an empty map when there are none. Unknown type
 * strings give FieldType.None.
 */
private fun ProfileField.getFieldType(): FieldType {
    return when (type) {
        "char" -> FieldType.Text
        "phone_number" -> FieldType.Phone
        "numeric" -> FieldType.Numeric
        "email" -> FieldType.Email
        "date" -> FieldType.Date
        "optin" -> FieldType.OptIn
        "boolean" -> FieldType.YesNo
        "choice_unique" -> FieldType.SingleSelect(content.choices ?: emptyMap())
        "choice_multiple" -> FieldType.MultiSelect(content.choices ?: emptyMap())
        else -> FieldType.None
    }
}

/**
 * isMeOrMyChild chooses between the two write permissions. Any fieldId starting with "team" is
 * flagged as custom.
 */
fun ProfileField.toFieldContent(
    isMeOrMyChild: Boolean,
    fieldAction: FieldAction? = null
) = FieldContent(
    isEditable = if (isMeOrMyChild) canWriteMyself else canWriteOthers,
    title = label,
    hint = getHintRes().asStringResource(),
    value = content.value,
    additionalInfo = mapOf(
        Pair("id", fieldId),
        Pair("customField", fieldId.startsWith("team"))
    ),
    fieldType = getFieldType(),
    fieldAction = fieldAction
)
