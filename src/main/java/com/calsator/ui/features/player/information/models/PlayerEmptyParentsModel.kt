/*
 * Epoxy model for the empty-parents row. On bind it shows the add-parent button only when canEdit
 * is set and forwards taps on both buttons to the callback.
 */
package com.calsator.ui.features.player.information.models

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder
import com.calsator.ui.features.player.information.PlayerInformationCallback

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerEmptyParentsModel :
  EpoxyModelWithHolder<PlayerEmptyParentsModel.PlayerEmptyParentsHolder>() {

    @EpoxyAttribute
    var callback: PlayerInformationCallback? = null

    @EpoxyAttribute
    var canEdit = false

    override fun bind(holder: PlayerEmptyParentsHolder) {
        super.bind(holder)
        // When not editable the button is set gone rather than only disabled.
        if (canEdit) {
          holder.btnAddParent.setVisible()
          holder.btnAddParent.setOnClickListener {
            // Parent edition is opened with a null argument.
            callback?.openParentEdition(null)
          }
        } else {
          holder.btnAddParent.setGone()
        }
        // The know-more button is wired on every bind whatever canEdit is; with a null callback
        // both taps do nothing.
        holder.btnKnowMore.setOnClickListener {
            callback?.openParentHelp()
        }
    }

    inner class PlayerEmptyParentsHolder : KotlinHolder() {
      val btnAddParent: View by bind(R.id.btn_add_parent)
      val btnKnowMore: View by bind(R.id.btn_more)
    }

}
