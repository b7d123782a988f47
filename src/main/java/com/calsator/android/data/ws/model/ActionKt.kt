/*
 * Extension helpers that decide whether an action shows a skip button and which string resources
 * label the button and the dialog. The feminine variants of the MVP texts are chosen when the
 * current team is a female team.
 */
@file:JvmName("ActionKt")

package com.calsator.android.data.ws.model

import androidx.annotation.StringRes
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager

/**
 * Covers the same two slugs for which performSkipAction opens a dialog.
 */
fun Action.shouldDisplaySkipButton(): Boolean {
    return when (slug) {
        Action.UPDATE_VOTE_FOR_MVP, Action.UPDATE_EVENT_RATING -> true
        else -> false
    }
}

@StringRes
fun Action.skipButtonText(): Int {
    // The female-team MVP check has to come before the plain MVP branch, or the plain string would
    // always win. Slugs with no skip text, such as UPDATE_PROFILE, yield 0.
    return when {
        Action.UPDATE_VOTE_FOR_MVP == slug && UserDataManager.currentTeamIsFemaleTeam() ->
            R.string.action_skip_mvp_vote_f
        Action.UPDATE_VOTE_FOR_MVP == slug ->
            R.string.action_skip_mvp_vote
        Action.UPDATE_EVENT_RATING == slug ->
            R.string.action_skip_game_rating
        else -> 0
    }
}

@StringRes
fun Action.skipDialogText(): Int {
    // Follows the same branch order as skipButtonText and also returns 0 for other slugs.
    return when {
        Action.UPDATE_VOTE_FOR_MVP == slug && UserDataManager.currentTeamIsFemaleTeam() ->
            R.string.label_skip_mvp_vote_f
        Action.UPDATE_VOTE_FOR_MVP == slug ->
            R.string.label_skip_mvp_vote
        Action.UPDATE_EVENT_RATING == slug ->
            R.string.label_skip_game_rating
        else -> 0
    }
}
