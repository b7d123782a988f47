/*
 * Holds one RecyclerView row and looks up its title EditText once, when the holder is created.
 */
package com.calsator.android.forum.creation

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R.id as ViewIds

class ThreadParticipantTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val etTitle = itemView.findViewById(ViewIds.et_title) as EditText
}
