/*
 * An Epoxy row for an empty players list whose only behaviour is passing taps on the invite button
 * to the onClick lambda.
 */
package com.calsator.android.player.model

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayersEmptyModeModel : EpoxyModelWithHolder<PlayersEmptyModeModel.Holder>() {

    /**
     * The lambda is left out of hashing, so replacing it alone does not rebind. It is read on tap,
     * and it throws then if it was never set.
     */
    @EpoxyAttribute(Option.DoNotHash)
    lateinit var onClick: () -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.btnMain.setOnClickListener { onClick() }
    }

    inner class Holder : KotlinHolder() {
        val btnMain by bind<View>(R.id.btn_invite_players)
    }
}
