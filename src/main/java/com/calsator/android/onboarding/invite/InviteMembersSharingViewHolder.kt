/*
 * Fills one share cell with its label, icon, colors and click action. Dark mode uses white text on
 * the invitation background for the title, icon and cell. Light mode uses gray text on a white
 * cell.
 */
package com.calsator.android.onboarding.invite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes

class InviteMembersSharingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        @StringRes textRes: Int,
        @DrawableRes iconRes: Int,
        isDarkMode: Boolean,
        f: () -> Unit,
    ) {
        itemView.findViewById<TextView>(R.id.tv_title).apply {
            setText(textRes)
            setTextColorRes(if (isDarkMode) R.color.white else R.color.text_gray)
            // The title and icon backgrounds are set only in dark mode. In light mode they keep
            // whatever the layout gives them.
            if (isDarkMode) {
                setBackgroundColorRes(R.color.invitation_background)
            }
        }

        itemView.findViewById<ImageView>(R.id.iv_icon).apply {
            setImageResource(iconRes)
            if (isDarkMode) {
                setBackgroundColorRes(R.color.invitation_background)
            }
        }

        itemView.setBackgroundColor(itemView.context.color((if (isDarkMode) R.color.invitation_background else R.color.white)))
        // The listener is replaced on every bind, so a recycled holder always runs the action of
        // the cell it now shows.
        itemView.setOnClickListener { f() }
    }
}
