/*
 * Epoxy model for the empty player list that only forwards taps on the invite button to the
 * onClick callback set on the generated model.
 */
package com.calsator.ui.features.player.model

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.item_player_list_empty)
abstract class PlayersEmptyModeModel : EpoxyModelWithHolder<PlayersEmptyModeModel.Holder>() {
    /**
     * Read only when the button is tapped, so an unset callback fails on that tap rather than
     * during bind.
     */
    @EpoxyAttribute lateinit var onClick: () -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.btnMain.setOnClickListener { onClick() }
    }

    inner class Holder : KotlinHolder() {
        val btnMain by bind<View>(R.id.btn_invite_players)
    }
}
