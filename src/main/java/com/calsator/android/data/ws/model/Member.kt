/*
 * Member form data with checks: isValid needs both names and accepts a missing email, while
 * isEmpty detects a member whose every field is blank.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.isValidEmail

data class Member(
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("email")
    var email: String? = ""
) {
    // A missing email is allowed; a present one must be valid.
    val isValid: Boolean
        get() = firstName.isNotBlank()
                && lastName.isNotBlank()
                && (email.isNullOrBlank() || email?.isValidEmail().isTrue())

    /**
     * Not the opposite of isValid: a member with only a first name is neither empty nor valid.
     */
    val isEmpty: Boolean
        get() = firstName.isBlank()
                && lastName.isBlank()
                && email.isNullOrBlank()

    /**
     * Unlike isValid, there is no allowance for a blank email here; the email's own isValidEmail
     * result decides.
     */
    fun hasValidEmail(): Boolean = email?.isValidEmail().isTrue()
}
