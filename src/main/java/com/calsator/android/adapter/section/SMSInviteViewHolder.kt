/*
 * Binds one row of the SMS invite list: either a section header or a player with name, avatar,
 * first phone number and a checkbox. On each bind the checkbox is restored from the adapter's
 * shared selection set, and changes go back through selectionCallback, so the set holds the
 * selection, not the view.
 */
package com.calsator.android.adapter.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.common.OnProfileSelectedListener
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.OnDataClickListener
import android.widget.CheckBox

class SMSInviteViewHolder(
    itemView: View,
    private val selectionCallback: OnProfileSelectedListener,
    private val selectedProfiles: Set<Int>
) : SectionAdapter.SectionViewHolder<Player>(itemView) {

    /**
     * These lookups are lazy, so each view search runs only on first access.
     */
    private val ivAvatar: ImageView by lazy { itemView.findViewById<View>(R.id.iv_avatar) as ImageView }
    private val tvSubtitle: TextView by lazy { itemView.findViewById<View>(R.id.tv_subtitle) as TextView }
    private val checkBox: CheckBox by lazy { itemView.findViewById<View>(R.id.checkbox) as CheckBox }

    init {
        tvTitle = itemView.findViewById(R.id.tv_title)
    }

    private fun checkedChanged(profileId: Int, isChecked: Boolean) {
        if (isChecked) {
            selectionCallback.onSelected(profileId)
        } else {
            selectionCallback.onUnselected(profileId)
        }
    }

    override fun bind(wrapper: ItemWrapper<Player>, listener: OnDataClickListener<Player>?) {
        if (wrapper.isHeader()) {
            bindHeader(wrapper.header)
        } else {
            bindData(wrapper.data, listener)
        }
    }

    override fun bindData(data: Player?, listener: OnDataClickListener<Player>?) {
        tvTitle?.text = data?.profile?.fullName
        ivAvatar.displayAvatarImage(data?.profile)

        val phoneNumber = data?.phoneNumbers?.firstOrNull()
        if (phoneNumber != null) {
            tvSubtitle.text = phoneNumber.phoneNumber
            checkBox.visibility = View.VISIBLE
            // Tapping anywhere on the row toggles the checkbox, which fires the checked-change
            // listener set below.
            itemView.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
            }
        } else {
            tvSubtitle.text = itemView.context.getString(R.string.error_no_phone_number)
            checkBox.visibility = View.GONE
            // Removes the toggle that this recycled view may still have from a row that had a
            // number.
            itemView.setOnClickListener(null)
        }

        // -1 stands for a missing player or id, and such a row gets no selection wiring.
        val profileId = data?.profileId ?: -1
        if (profileId != -1) {
            // The listener is set before isChecked is restored, so restoring fires it. Checking an
            // id already in the set re-adds it, and unchecking an id not in the set removes
            // nothing, so neither changes the set. Setting it first also replaces the previous
            // row's listener, so restoring never touches another profile.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                checkedChanged(
                    profileId = profileId,
                    isChecked = isChecked
                )
            }
            checkBox.isChecked = selectedProfiles.contains(profileId)
        }
    }
}
