/*
 * Shared abstract base of the view holders in the lineup player-choice list.
 */
package com.calsator.android.event.lineup

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EditLineupPlayerChoiceVH(itemView: View) : RecyclerView.ViewHolder(itemView)
