/*
 * Binds one row of the player detail list by overriding the base holder's hooks for header,
 * divider and data rows. The adapter sets callBack before every bind, and the header's avatar
 * click uses it.
 */
package com.calsator.android.core.player

import android.support.v4.content.ContextCompat
import android.view.View
import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.common.PlayerExtendedDisplayObject
import com.calsator.android.common.ViewHolder.DisplayAttributeViewHolder
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.widget.CircledImageView
import com.calsator.android.ws.model.Player

class PlayerExtendedViewHolder(itemView: View) : DisplayAttributeViewHolder<PlayerExtendedDisplayObject>(itemView) {

    /**
     * Resolved on first use, so holders never bound as a header never look these views up.
     */
    private val ivAvatar: CircledImageView by lazy { itemView.findViewById<CircledImageView>(R.id.iv_avatar) }
    private val loader: View by lazy { itemView.findViewById<View>(android.R.id.progress) }


    var callBack: DataClickListener<Player>? = null

    override fun bindHeader(data: PlayerExtendedDisplayObject) {

        displayAvatarImage(ivAvatar, data.player.profile)

        // callBack is read when the click happens, so a value set later by the adapter still
        // applies.
        ivAvatar.setOnClickListener { if (callBack != null) callBack!!.onDataClick(data.player) }

        // isLoading is toggled on row 0 by the adapter's showHeaderLoader and hideHeaderLoader.
        loader.visibility = if (data.isLoading) View.VISIBLE else View.GONE
    }

    override fun bindDivider(data: PlayerExtendedDisplayObject) {
        tvTitle.text = data.header.getName()

        // Only the divider built by addParent can have canEdit set, taken from
        // player.canUpdateParent().
        if (data.canEdit) {
            ivAction.visibility = View.VISIBLE
            ivAction.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_create_black_24dp))

            // With no callback, the listener is cleared so none left from an earlier bind stays
            // attached to this recycled view.
            ivAction.setOnClickListener(if (data.callBack != null) View.OnClickListener { data.callBack?.onDataClick(data.player) } else null)
        } else {
            // A recycled view may still show the edit icon from an earlier editable divider.
            ivAction.visibility = View.GONE
        }
    }

    override fun bindData(data: PlayerExtendedDisplayObject) {
        tvTitle.text = data.header.getName()
        tvValue.text = data.attribute
        // isLastCell is true for the last header in populate and the phone row in addParent.
        divider.visibility = if (data.isLastCell) View.GONE else View.VISIBLE
    }
}
