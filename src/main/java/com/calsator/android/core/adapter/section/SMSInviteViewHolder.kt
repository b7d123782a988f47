/*
 * Binds one row of the invite list: a header row, or a player row with name, avatar, first phone
 * number and a checkbox. The checked state is read from the adapter's selection set. Changes go
 * out only through selectionCallback, which updates that set. Rows whose player has no phone
 * number hide the checkbox and get no click handler.
 */
package com.calsator.android.core.adapter.section

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.cyrillrx.adapter.section.SectionAdapter
import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.ws.model.Player

class SMSInviteViewHolder(
        itemView: View,
        private val selectionCallback: AttendeeAdapter.OnProfileSelectedListener,
        private val selectedProfiles: Set<Int>) : SectionAdapter.BaseViewHolder<Player>(itemView) {

    private val ivAvatar: ImageView by lazy { itemView.findViewById<View>(R.id.iv_avatar) as ImageView }
    private val tvSubtitle: TextView by lazy { itemView.findViewById<View>(R.id.tv_subtitle) as TextView }
    private val checkBox: CheckBox by lazy { itemView.findViewById<View>(R.id.checkbox) as CheckBox }

    init {
        tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    }

    override fun bind(row: ItemWrapper<Player>?, listener: DataClickListener<Player>?) {

        // A null row falls to bindData with null, which shows the no-number state.
        if (row != null && row.isHeader) {
            bindHeader(row.header)
        } else {
            bindData(row?.data, listener)
        }
    }

    override fun bindData(player: Player?, listener: DataClickListener<Player>?) {

        tvTitle.text = player?.profile?.fullName
        displayAvatarImage(ivAvatar, player?.profile)

        // Only the first number is shown, though the adapter sends every number of a checked
        // player.
        val phoneNumber = player?.phoneNumbers?.firstOrNull()
        if (phoneNumber != null) {
            tvSubtitle.text = phoneNumber.phoneNumber
            checkBox.visibility = View.VISIBLE
            // Tapping anywhere on the row flips the checkbox, which fires the checked-change
            // listener set below.
            itemView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
        } else {
            tvSubtitle.text = itemView.context.getString(R.string.error_no_phone_number)
            checkBox.visibility = View.GONE
            itemView.setOnClickListener(null)
        }

        // -1 marks a missing player or id; no checkbox listener is attached for it.
        val profileId = player?.profileId ?: -1

        if (profileId != -1) {
            // The listener is replaced before isChecked is restored, so on a reused holder the
            // restore reports this row's id; the restore only re-sends the state already in the
            // set, leaving it unchanged.
            checkBox.setOnCheckedChangeListener { _, isChecked -> checkedChanged(profileId, isChecked) }
            checkBox.isChecked = selectedProfiles.contains(profileId)
        }
    }

    private fun checkedChanged(profileId: Int, isChecked: Boolean) {
        when (isChecked) {
            true -> selectionCallback.onSelected(profileId)
            false -> selectionCallback.onUnselected(profileId)
        }
    }
}
