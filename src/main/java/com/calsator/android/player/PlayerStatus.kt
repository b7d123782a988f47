/*
 * Lists the states that getStatusType and getSpecificStatusType produce, with PARENT_ variants
 * marking a problem on a parent rather than the player. Each state maps to a color resource and a
 * banner background resource.
 */
package com.calsator.android.player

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
    NO_EMAIL,
    MULTIPLE_ERRORS;

    /**
     * Three tiers: not-invited states are blue, pending states are orange, and all others are red,
     * NONE and ACTIVATED included.
     */
    internal val errorColor: Int
        get() {
            return when (this) {
                NOT_INVITED, PARENT_NOT_INVITED -> R.color.se_bg_blue
                PENDING, PARENT_PENDING, UNSPAM_PENDING, PARENT_UNSPAM_PENDING -> R.color.se_orange
                else -> R.color.se_red
            }
        }

    /**
     * Uses the same three-way grouping as errorColor, but for banner backgrounds.
     */
    internal val errorBannerColor: Int
        get() {
            return when (this) {
                NOT_INVITED, PARENT_NOT_INVITED -> R.color.se_player_information_background
                PENDING, PARENT_PENDING, UNSPAM_PENDING, PARENT_UNSPAM_PENDING -> R.color.se_player_warning_background
                else -> R.color.se_player_error_background
            }
        }

}
