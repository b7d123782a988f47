/*
 * Shows a premium-blocking message with a button that opens the premium payment screen.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
abstract class TeamHomePremiumBlockingModel : EpoxyModelWithHolder<TeamHomePremiumBlockingModel.Holder>() {

    var blockingText: String? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.apply {
            // A null blockingText leaves the text view empty.
            tvText.text = blockingText
            // The listener is set again on each bind, so a reused holder always navigates to the
            // payment destination.
            btnPayment.setOnClickListener {
                NavigationManager.goTo(btnPayment.context, Destination.PREMIUM_PAYMENT)
            }
        }
    }

    inner class Holder : KotlinHolder() {
        val tvText by bind<TextView>(R.id.tv_text)
        val btnPayment by bind<View>(R.id.btn_payment)
    }
}
