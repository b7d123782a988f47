package com.calsator.android.event.voting

import android.view.View

/**
 * A row whose layout carries fixed text (footer, error); it binds nothing.
 */
class EventVotingSettingsTextViewHolder(itemView: View) : EventVotingSettingsViewHolder(itemView)
