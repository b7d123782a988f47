/*
 * Invitee form data serialized with Gson, plus checks for emptiness and validity that accept
 * missing emails but reject malformed ones.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.isValidEmail

data class MemberToInvite(
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("parent_email")
    var emailOfParent: String? = ""
) {
    fun hasValidEmail(): Boolean {
        return email?.isValidEmail().isTrue()
    }

    /**
     * The parent email is ignored here, so a row with only a parent email still counts as empty.
     */
    fun isEmpty(): Boolean {
        return firstName.isBlank() && lastName.isBlank() && email.isNullOrBlank()
    }

    /**
     * Both names must be non-blank; each email may be null or blank, but if given must pass
     * isValidEmail. Example: names filled, email blank, bad parent email gives false.
     */
    fun isValid(): Boolean {
        return firstName.isBlank().not()
                && lastName.isBlank().not()
                && (email.isNullOrBlank() || email?.isValidEmail() == true)
                && (emailOfParent.isNullOrBlank() || emailOfParent?.isValidEmail() == true)
    }
}
