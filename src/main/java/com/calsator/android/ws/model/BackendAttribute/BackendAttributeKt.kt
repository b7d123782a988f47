/*
 * Turns backend attribute definitions and content values into display text and Android input
 * types. The type extension maps a definition's type string to a BackAttributeType, and
 * convertToString dispatches on that type to one of the per-type formatters. The Boolean and
 * choice formatters search the definitions with the content's slugName and return the localized
 * name of the first matching choice. A value that matches nothing, or has an unexpected runtime
 * type, yields an empty string.
 */
package com.calsator.android.ws.model.BackendAttribute

import android.text.InputType
import com.calsator.android.utils.LocaleUtils

/**
 * A "boolean" definition becomes BooleanChoice when it carries a choice list, so its values are
 * shown through choice labels; any unrecognised type string maps to Unknown.
 */
val BackAttributeDefinition.type: BackAttributeType
    get() = when (this.type) {
        "numeric" -> BackAttributeType.Numeric
        "char" -> BackAttributeType.String
        "email" -> BackAttributeType.Email
        "choice" -> BackAttributeType.Choice
        "date" -> BackAttributeType.Date
        "boolean" -> if (this.choices != null) BackAttributeType.BooleanChoice else BackAttributeType.Boolean
        else -> BackAttributeType.Unknown
    }

/**
 * Collects the localized name of each choice in order; a missing list and an empty list both give
 * null, so callers need only a null check.
 */
val BackAttributeDefinition.choices: Array<String>?
    get() {
        return this.choices?.let { adChoices ->
            if (adChoices.isNotEmpty()) {
                val choices: MutableList<String> = mutableListOf()
                for (choiceDef in adChoices) {
                    choices.add(choiceDef.localizedName)
                }
                choices.toTypedArray()
            } else {
                null
            }
        }
    }

fun BackAttributeContent.dateToString(): String {
    return if (this.value is String) {
        LocaleUtils.formatSimpleDate(this.value)
    } else {
        ""
    }
}

fun BackAttributeContent.booleanToString(headers: Array<BackAttributeDefinition>): String {
    // A non-Boolean value gives an empty string before any header lookup.
    this.value as? Boolean ?: return ""
    val headerDefs = headers.filter { it.slugName == this.slugName }
    for (value in headerDefs) {
        val choices = value.choices

        if (choices != null) {
            for (choice in choices) {
                // Each choice of a Boolean header must hold a Boolean value; any other value makes
                // this cast throw.
                choice.value as Boolean

                if (this.value == choice.value) {
                    return choice.localizedName
                }
            }
        }
    }
    return ""
}

fun BackAttributeContent.numericToString(): String {
    // A Double is truncated toward zero, so 3.7 gives "3", and a String value is passed through
    // unchanged.
    return when (this.value) {
        is Int -> (this.value as Int).toString()
        is Double -> (this.value.toInt()).toString()
        is kotlin.String -> (this.value as kotlin.String)
        else -> ""
    }
}

fun BackAttributeContent.choiceToString(headers: Array<BackAttributeDefinition>): String {
    when (value) {
        is Boolean -> {
            val headerDefs = headers.filter { it.slugName == this.slugName }
            for (value in headerDefs) {
                val choices = value.choices

                if (choices != null) {
                    for (choice in choices) {
                        if (this.value == choice.value) {
                            return choice.localizedName
                        }
                    }
                }
            }
        }

        is Int, is Double, is String -> {
            val numString = numericToString()
            val headerDefs = headers.filter { it.slugName == this.slugName }
            for (value in headerDefs) {
                val choices = value.choices

                if (choices != null) {
                    for (choice in choices) {
                        // Choice values get the same text form as numericToString, so a content
                        // value 2.0 matches a choice value 2 because both become "2".
                        val currentChoiceString = when (choice.value) {
                            is Int -> (choice.value as Int).toString()
                            is Double -> (choice.value.toInt()).toString()
                            is kotlin.String -> (choice.value as kotlin.String)
                            else -> ""
                        }

                        if (currentChoiceString == numString) {
                            return choice.localizedName
                        }
                    }
                }
            }
        }
    }

    // Reached when no header with this slugName has a matching choice, or when the value is null
    // or of another type.
    return ""
}

val BackAttributeType.inputType: Int
    get() {
        val spinnerType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        val numberType = InputType.TYPE_CLASS_NUMBER
        val emailType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val phoneType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_CLASS_PHONE
        // Every type without a dedicated keyboard, Unknown included, falls back to the
        // sentence-capitalised text input.
        return when (this) {
            BackAttributeType.String, BackAttributeType.Date, BackAttributeType.Choice,
            BackAttributeType.BooleanChoice, BackAttributeType.Boolean -> spinnerType
            BackAttributeType.Email -> emailType
            BackAttributeType.Numeric -> numberType
            BackAttributeType.Phone -> phoneType
            BackAttributeType.Unknown -> spinnerType
        }
    }

/**
 * Null content gives an empty string; for String, Email and Phone, a non-null value must already
 * be a String or the cast throws.
 */
fun convertToString(content: BackAttributeContent?, type: BackAttributeType, headers: Array<BackAttributeDefinition>): kotlin.String {
    return content?.let {
        when (type) {
            BackAttributeType.String, BackAttributeType.Email, BackAttributeType.Phone ->
                if (content.value != null) content.value as kotlin.String else ""
            BackAttributeType.Boolean -> content.booleanToString(headers)
            BackAttributeType.Numeric -> content.numericToString()
            BackAttributeType.Choice, BackAttributeType.BooleanChoice -> content.choiceToString(headers)
            BackAttributeType.Date -> content.dateToString()
            BackAttributeType.Unknown -> ""
        }
    } ?: ""
}
