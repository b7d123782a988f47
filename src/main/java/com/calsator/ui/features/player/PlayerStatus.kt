/*
 * Lists the combined player and parent account states, pairing most player states with a PARENT_
 * variant, and maps each to a banner background and an accent color by severity: pending or
 * unverified states are warnings in orange, not-invited states are information in blue, everything
 * else is an error in red.
 */
package com.calsator.ui.features.player

import com.calsator.android.R

enum class PlayerStatus {
    NONE,
    ACTIVATED,

    INVALID,
    PARENT_INVALID,

    PENDING,
    PARENT_PENDING,

    NOT_INVITED,
    PARENT_NOT_INVITED,

    SPAM,
    PARENT_SPAM,

    UNSPAM_PENDING,
    PARENT_UNSPAM_PENDING,

    ACCOUNT_NOT_VERIFIED,
    PARENT_ACCOUNT_NOT_VERIFIED,

    NO_EMAIL,
    MULTIPLE_ERRORS;

    /**
     * NONE, ACTIVATED, NO_EMAIL, INVALID, SPAM and MULTIPLE_ERRORS all fall to the error
     * background.
     */
    internal val errorBannerColor
        get() = when (this) {
            ACCOUNT_NOT_VERIFIED,
            PARENT_ACCOUNT_NOT_VERIFIED,
            PENDING,
            PARENT_PENDING,
            UNSPAM_PENDING,
            PARENT_UNSPAM_PENDING -> R.color.se_player_warning_background
            NOT_INVITED,
            PARENT_NOT_INVITED -> R.color.se_player_information_background
            else -> R.color.se_player_error_background
        }

    /**
     * Uses the same three groups as errorBannerColor, so banner and accent always agree in
     * severity.
     */
    internal val errorColor
        get() = when (this) {
            ACCOUNT_NOT_VERIFIED,
            PARENT_ACCOUNT_NOT_VERIFIED,
            PENDING,
            PARENT_PENDING,
            UNSPAM_PENDING,
            PARENT_UNSPAM_PENDING -> R.color.se_orange
            NOT_INVITED,
            PARENT_NOT_INVITED -> R.color.se_bg_blue
            else -> R.color.se_red
        }
}
