/*
 * Holds a person's first name, last name and optional email as JSON with snake_case keys, with
 * checks for emptiness and completeness.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.utils.isTrue
import com.calsator.ui.core.utils.isValidEmail

data class Member(
	@SerializedName("first_name")
	var firstName: String = "",
	@SerializedName("last_name")
	var lastName: String = "",
	@SerializedName("email")
	var email: String? = ""
) {
	fun hasValidEmail(): Boolean = email?.isValidEmail().isTrue()

	val isEmpty: Boolean
		get() = firstName.isBlank() && lastName.isBlank() && email.isNullOrBlank()

	/**
	 * Both names are required; the email may be absent, but if present it must pass isValidEmail.
	 */
	val isValid
		get() = firstName.isNotBlank() && lastName.isNotBlank() && (email.isNullOrBlank() || email?.isValidEmail().isTrue())
}
