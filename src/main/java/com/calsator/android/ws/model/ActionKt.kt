/*
 * Extension helpers that decide whether an action shows a skip button and which string resources
 * label it. MVP-vote texts use the _f variants when UserCache reports a female team. Any other
 * slug yields 0, which is not a valid resource id.
 */
@file:JvmName("ActionKt")

package com.calsator.android.ws.model

import android.support.annotation.StringRes

import com.calsator.android.R
import com.calsator.android.data.UserCache

/**
 * Accepts the same two slugs that performSkipAction handles.
 */
fun Action.shouldDisplaySkipButton() = when (getSlug()) {
    Action.UPDATE_EVENT_RATING, Action.UPDATE_VOTE_FOR_MVP -> true
    else -> false
}

@StringRes
fun Action.skipButtonText() = when (getSlug()) {
    Action.UPDATE_VOTE_FOR_MVP -> if (UserCache.isFemaleTeam()) R.string.action_skip_mvp_vote_f else R.string.action_skip_mvp_vote
    Action.UPDATE_EVENT_RATING -> R.string.action_skip_game_rating
    else -> 0
}

@StringRes
fun Action.skipDialogText() = when (getSlug()) {
    Action.UPDATE_VOTE_FOR_MVP -> if (UserCache.isFemaleTeam()) R.string.label_skip_mvp_vote_f else R.string.label_skip_mvp_vote
    Action.UPDATE_EVENT_RATING -> R.string.label_skip_game_rating
    else -> 0
}
