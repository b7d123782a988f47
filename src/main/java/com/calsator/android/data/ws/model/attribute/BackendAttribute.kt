/*
 * Turns backend attribute definitions and stored attribute content into values the UI can show.
 * getType classifies a definition from its raw type string, and inputType maps that class to an
 * Android keyboard input type. convertToString uses the same class to send content to a per-type
 * formatter. Choice and boolean formatters find a label through the header whose slugName equals
 * the content's slugName, then through the first choice whose value matches. A missing header or
 * choice, or an unsupported value type, gives an empty string.
 */
package com.calsator.android.data.ws.model.attribute

import android.text.InputType
import com.calsator.android.utils.LocaleUtils

/**
 * A "char" whose slug starts with "phone" becomes Phone. A "boolean" with any non-null choices
 * list, even an empty one, becomes BooleanChoice. Unrecognized strings become Unknown.
 */
fun BackAttributeDefinition.getType(): BackAttributeType {
    return when(type) {
        "char" -> if (slugName.startsWith("phone")) BackAttributeType.Phone else BackAttributeType.String
        "numeric" -> BackAttributeType.Numeric
        "date" -> BackAttributeType.Date
        "email" -> BackAttributeType.Email
        "boolean" -> if (choices != null) BackAttributeType.BooleanChoice else BackAttributeType.Boolean
        "choice" -> BackAttributeType.Choice
        else -> BackAttributeType.Unknown
    }
}

fun BackAttributeType.inputType(): Int {
    return when(this) {
        BackAttributeType.Phone -> InputType.TYPE_CLASS_PHONE
        BackAttributeType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        BackAttributeType.Numeric -> InputType.TYPE_CLASS_NUMBER
        else -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}

fun BackAttributeDefinition.getChoices(): Array<String>? {
    // Returns null rather than an empty array when there are no choices, and keeps choice order.
    return if (choices.isNullOrEmpty()) {
        null
    } else {
        val entries = ArrayList<String>()
        choices?.forEach {
            entries.add(it.localizedName)
        }
        entries.toTypedArray()
    }
}

fun BackAttributeContent?.convertToString(type: BackAttributeType, headers: List<BackAttributeDefinition>): String {
    // Null content renders as an empty string whatever the type.
    if (this == null) { return "" }

    return when(type) {
        BackAttributeType.String, BackAttributeType.Phone, BackAttributeType.Email -> if (this.value != null) this.value as String else ""
        BackAttributeType.Numeric -> numericToString()
        BackAttributeType.Date -> dateToString()
        BackAttributeType.Choice, BackAttributeType.BooleanChoice -> choiceToString(headers)
        BackAttributeType.Boolean -> booleanToString(headers)
        else -> ""
    }
}

fun BackAttributeContent.choiceToString(headers: List<BackAttributeDefinition>): String {
    // Normalizes the content value so that 2, 2.0 and "2" all match a choice valued "2". A Double
    // is truncated, so 2.7 gives "2".
    var filter : Any = when (value) {
        is String -> value
        is Int -> value.toString()
        is Double -> value.toInt().toString()
        is Boolean -> value
        else -> return ""
    }

    when (filter) {
        is Boolean -> {
            // Booleans skip string normalization and are compared directly against each choice's
            // value.
            filter = value
            return headers.firstOrNull {
                it.slugName == slugName
            }?.choices?.firstOrNull {
                filter == it.value
            }?.localizedName ?: ""
        }
        else -> {
            filter = filter as String
        }
    }

    return headers.firstOrNull {
        it.slugName == slugName
    }?.choices?.firstOrNull {
        // Choice values get the same normalization; other value types become "".
        val value = when (it.value) {
            is String -> it.value
            is Int -> it.value.toString()
            is Double -> it.value.toInt().toString()
            else -> ""
        }
        value == filter
    }?.localizedName ?: ""
}

fun BackAttributeContent.numericToString(): String {
    // A Double is truncated rather than rounded, so 3.9 gives "3".
    return when (value) {
        is String -> value
        is Int -> value.toString()
        is Double -> value.toInt().toString()
        else -> ""
    }
}

fun BackAttributeContent.dateToString(): String {
    // Only String values go to LocaleUtils.formatSimpleDate; anything else gives "".
    return if (value is String) {
        LocaleUtils.formatSimpleDate(value)
    } else {
        ""
    }
}

fun BackAttributeContent.booleanToString(headers: List<BackAttributeDefinition>): String {
    // Yields an empty string if the value is not a Boolean.
    val boolean = value as? Boolean ?: return ""

    // Uses the label of the first choice, in the first header with a matching slugName, whose
    // value equals the boolean.
    return headers.firstOrNull {
        it.slugName == slugName
    }?.choices?.firstOrNull {
        boolean == it.value as Boolean
    }?.localizedName ?: ""
}
