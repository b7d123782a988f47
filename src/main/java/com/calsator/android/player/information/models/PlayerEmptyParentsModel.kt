/*
 * Draws the empty state for a player with no parents. The add-parent button appears only when
 * editing is allowed, and the know-more button is always wired. Both clicks go to the shared
 * PlayerInformationCallback.
 */
package com.calsator.android.player.information.models

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.player.information.PlayerInformationCallback
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerEmptyParentsModel : EpoxyModelWithHolder<PlayerEmptyParentsModel.PlayerEmptyParentsHolder>() {

    /**
     * DoNotHash keeps a new callback instance from making Epoxy treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    open var callback: PlayerInformationCallback? = null

    @EpoxyAttribute
    open var canEdit: Boolean = false

    override fun bind(holder: PlayerEmptyParentsHolder) {
        super.bind(holder)

        // When canEdit is false the button is hidden, and its old listener stays on the recycled
        // view but cannot be clicked.
        if (canEdit) {
            holder.btnAddParent.setVisible()
            // openParentEdition gets null rather than an existing parent.
            holder.btnAddParent.setOnClickListener { callback?.openParentEdition(null) }
        } else {
            holder.btnAddParent.setGone()
        }

        holder.btnKnowMore.setOnClickListener {
            callback?.openParentHelp()
        }
    }

    inner class PlayerEmptyParentsHolder : KotlinHolder() {
        val btnAddParent by bind<View>(R.id.btn_add_parent)
        val btnKnowMore by bind<View>(R.id.btn_more)
    }
}
