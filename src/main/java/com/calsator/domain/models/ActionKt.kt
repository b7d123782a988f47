/*
 * Decides from an action's slug whether a skip button appears, and which string resources the
 * button and its dialog use. The MVP texts vary with the current team's type.
 */
@file:JvmName("ActionKt")

package com.calsator.domain.models

import androidx.annotation.StringRes
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager

fun Action.shouldDisplaySkipButton(): Boolean {
    return this.slug == Action.UPDATE_VOTE_FOR_MVP || this.slug == Action.UPDATE_EVENT_RATING
}

@StringRes
fun Action.skipButtonText(): Int {
    // The female check comes before the coed check, so the female text wins if both checks are
    // true. Any other slug returns 0, meaning no resource.
    return if (this.slug == Action.UPDATE_VOTE_FOR_MVP) {
        if (UserDataManager.currentTeamIsFemaleTeam()) R.string.vote_mvp_choice_female
        else if (UserDataManager.currentTeamIsCoedTeam()) R.string.vote_mvp_choice_mixed
        else R.string.vote_mvp_choice_male

    } else if (this.slug == Action.UPDATE_EVENT_RATING) R.string.vote_game_skip_vote else 0
}

fun Action.skipDialogText(): Int {
    return if (this.slug == Action.UPDATE_VOTE_FOR_MVP) {
        if (UserDataManager.currentTeamIsFemaleTeam()) R.string.vote_mvp_dialog_female_body
        else if (UserDataManager.currentTeamIsCoedTeam()) R.string.vote_mvp_dialog_mixed_body
        else R.string.vote_mvp_dialog_male_body

    } else if (this.slug == Action.UPDATE_EVENT_RATING) R.string.vote_game_dialog_body else 0
}
