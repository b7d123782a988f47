package com.calsator.android.event.voting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base type so one adapter can hold the differing voting settings rows.
 */
abstract class EventVotingSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
