/*
 * Holds a member's first name, last name and optional e-mail, with checks for whether the entry is
 * valid or fully empty.
 */
package com.calsator.android.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isValidEmail

data class Member(
        @SerializedName("first_name") var firstName: String,
        @SerializedName("last_name") var lastName: String,
        @SerializedName("email") var email: String? = ""
) {

    /**
     * Both names must contain non-blank characters; for example, a firstName of " " makes the
     * member invalid whatever the e-mail.
     */
    val isValid: Boolean
        get() {
            if (firstName.isBlank() || lastName.isBlank())
                return false
            // an empty e-mail is allowed, a filled one must be well-formed
            if (!email.isNullOrBlank())
                return hasValidEmail()
            return true
        }

    /**
     * True only when all three are empty strings; whitespace counts as content here.
     */
    val isEmpty: Boolean
        get() = firstName.isEmpty() && lastName.isEmpty() && email?.isEmpty()!!

    /**
     * Casts email to String, so it expects a non-null e-mail; isValid calls it only after the
     * non-blank check.
     */
    fun hasValidEmail(): Boolean = (email as String).isValidEmail
}
