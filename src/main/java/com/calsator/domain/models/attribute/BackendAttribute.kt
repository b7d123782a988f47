/*
 * Maps a definition's type string to a BackAttributeType, picks an Android input type for it, and
 * renders a stored content value as display text. convertToString is the entry point: it
 * dispatches on the resolved type to helpers that normalize raw Gson values, which can be Strings,
 * Ints, Doubles or Booleans. The boolean and choice helpers find the definition with the same slug
 * in headers and return the localized name of the matching choice.
 */
package com.calsator.domain.models.attribute

import android.text.InputType
import com.calsator.ui.core.utils.LocaleUtils

/**
 * Phone is inferred only from a char type whose slug contains "phone", e.g. "home_phone". A
 * boolean becomes BooleanChoice whenever choices is non-null, even if it is empty, and any
 * unrecognized string gives Unknown.
 */
fun BackAttributeDefinition.getType(): BackAttributeType {
    return when (type) {
        "numeric" -> BackAttributeType.Numeric
        "choice" -> BackAttributeType.Choice
        "char" -> if (slugName.contains("phone")) {
            BackAttributeType.Phone
        } else {
            BackAttributeType.String
        }
        "date" -> BackAttributeType.Date
        "email" -> BackAttributeType.Email
        "boolean" -> {
            if (choices != null) {
                BackAttributeType.BooleanChoice
            } else {
                BackAttributeType.Boolean
            }
        }
        else -> BackAttributeType.Unknown
    }
}

/**
 * Every type other than Numeric, Email and Phone, including Date and Choice, falls back to text
 * with capitalized words and no suggestions.
 */
fun BackAttributeType.inputType(): Int {
    return when (this) {
        BackAttributeType.Numeric -> InputType.TYPE_CLASS_NUMBER
        BackAttributeType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        BackAttributeType.Phone -> InputType.TYPE_CLASS_PHONE
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }
}

/**
 * Returns null for both a missing and an empty list; otherwise returns the localized names in the
 * order received.
 */
fun BackAttributeDefinition.getChoices(): Array<String?>? {
    return if (choices.isNullOrEmpty()) {
        null
    } else {
        choices.map { it.localizedName }.toTypedArray<String?>()
    }
}

/**
 * A null receiver or the Unknown type yields an empty string. For the text types the value must be
 * null or a String, since it is cast directly.
 */
fun BackAttributeContent?.convertToString(
    type: BackAttributeType,
    headers: List<BackAttributeDefinition>
): String {
    var text = ""

    if (this != null) {
        when (type) {
            BackAttributeType.Phone,
            BackAttributeType.Email,
            BackAttributeType.String -> {
                text = if (this.value == null) "" else this.value as String
            }

            BackAttributeType.Numeric -> {
                text = this.numericToString()
            }

            BackAttributeType.Boolean -> {
                text = this.booleanToString(headers)
            }

            BackAttributeType.BooleanChoice, BackAttributeType.Choice -> {
                text = this.choiceToString(headers)
            }

            BackAttributeType.Date -> {
                text = this.dateToString()
            }

            BackAttributeType.Unknown -> Unit
        }
    }

    return text
}

/**
 * Non-String values, including null, give an empty string instead of reaching the formatter.
 */
fun BackAttributeContent.dateToString(): String {
    return if (value is String) {
        LocaleUtils.formatSimpleDate(value)
    } else {
        ""
    }
}

/**
 * Doubles are truncated toward zero, so 42.0 shows as "42" and 3.9 as "3". Anything else,
 * including null, yields an empty string.
 */
fun BackAttributeContent.numericToString(): String {
    val value = this.value

    return when (value) {
        is String -> value
        is Int -> value.toString()
        is Double -> value.toInt().toString()
        else -> ""
    }
}

/**
 * Uses the first definition whose slug matches, and every choice value there is cast to Boolean.
 * The first choice equal to the stored flag supplies the label; if none matches, the result is an
 * empty string.
 */
fun BackAttributeContent.booleanToString(headers: List<BackAttributeDefinition>): String {
    // Yields an empty string if value is not a Boolean, including when it is null.
    val boolValue = this.value as? Boolean ?: return ""
    val booleanDefinition = headers.firstOrNull { this.slugName == it.slugName }

    val booleanChoices = booleanDefinition?.choices

    if (booleanDefinition != null && booleanChoices != null) {
        booleanChoices.forEach { choice ->
            val value = choice.value
            if (boolValue == value as Boolean) {
                return choice.localizedName
            }
        }
    }

    return ""
}

/**
 * Non-Boolean values are normalized to strings before comparison, so a stored 2.0 matches a choice
 * value of 2 or "2". Null or unsupported values yield an empty string.
 */
fun BackAttributeContent.choiceToString(headers: List<BackAttributeDefinition>): String {
    // Cast value to string safely
    val stringOrNull: String? = when (value) {
        is String -> value as String
        is Int -> (value as Int).toString()
        is Double -> (value as Double).toInt().toString()
        is Boolean -> ""
        else -> return ""
    }
    val choiceDefinition = headers.firstOrNull { this.slugName == it.slugName }

    val booleanChoices = choiceDefinition?.choices

    // Boolean content skips the string comparison and matches choice values directly with ==,
    // returning an empty string when nothing matches.
    if (value is Boolean) {
        if (choiceDefinition != null && booleanChoices != null) {
            booleanChoices.forEach { choice ->
                val value = choice.value
                if (this.value == value) {
                    return choice.localizedName
                }
            }
        }
        return ""
    }

    if (choiceDefinition != null && booleanChoices != null) {
        booleanChoices.forEach { choice ->
            val value = choice.value
            val stringValue = when (value) {
                is String -> value
                is Int -> value.toString()
                is Double -> value.toInt().toString()
                else -> ""
            }
            if (stringValue == stringOrNull) {
                return choice.localizedName
            }
        }
    }

    return ""
}
