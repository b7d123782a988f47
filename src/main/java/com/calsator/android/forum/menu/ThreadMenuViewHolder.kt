/*
 * Base for all menu holders; each subclass casts the untyped payload itself in bind.
 */
package com.calsator.android.forum.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ThreadMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(data: Any?, listener: ThreadMenuListener)
}
