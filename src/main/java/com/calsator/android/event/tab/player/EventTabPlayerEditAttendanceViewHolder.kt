/*
 * Binds the fixed action row that leads to editing many players' attendance at once. It sets the
 * icon, the label, the chevron, the separator and an orange background, and a tap navigates to
 * Destination.EDIT_MULTIPLE_ATTENDANCE. bind takes no data and looks up its views on every call
 * instead of keeping them in fields.
 */
package com.calsator.android.event.tab.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.setVisible

class EventTabPlayerEditAttendanceViewHolder(itemView: View) : EventTabPlayerViewHolder(itemView) {

    fun bind() {
        itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.ic_player_check)
        itemView.findViewById<TextView>(R.id.tv_title).setText(R.string.label_update_all_attendance)
        itemView.findViewById<View>(R.id.iv_chevron).setVisible()
        itemView.findViewById<View>(R.id.bottom_separator).setVisible()

        itemView.setBackgroundResource(R.color.se_orange)

        itemView.setOnClickListener { v ->
            NavigationManager.goTo(v.context, Destination.EDIT_MULTIPLE_ATTENDANCE)
        }
    }
}
