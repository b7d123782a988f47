/*
 * Immutable snapshot of the parent screen: loading and permission flags, an optional error,
 * nullable contact fields and an optional email field error.
 */
package com.calsator.ui.features.player.parent

import com.calsator.ui.core.utils.ErrorStatus
import com.calsator.ui.core.views.composables.fields.FieldAction

/**
 * Defaults give the starting state: loading on, deletion off, email editing on, blank title and
 * action text.
 */
data class ParentUIState(
    val isLoading: Boolean = true,
    val isDisclaimerHighlighted: Boolean = false,
    val canDeleteParent: Boolean = false,
    val canUpdateEmail: Boolean = true,
    val errorStatus: ErrorStatus? = null,
    val childEmailAddress: String? = null,
    val title: String = "",
    val role: Pair<String, String>? = null,
    val lastName: String? = null,
    val firstName: String? = null,
    val phoneNumber: String? = null,
    val emailAddress: String? = null,
    val emailError: FieldAction.Error? = null,
    val actionText: String = ""
)
