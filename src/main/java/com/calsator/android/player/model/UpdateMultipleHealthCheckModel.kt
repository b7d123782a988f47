/*
 * An Epoxy row with no attributes that navigates to the update-multiple-health-check destination
 * when tapped.
 */
package com.calsator.android.player.model

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.ui.epoxy.KotlinHolder

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class UpdateMultipleHealthCheckModel :
    EpoxyModelWithHolder<UpdateMultipleHealthCheckModel.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The row's view context is handed to NavigationManager at click time, and no model state
        // is involved, so every instance behaves the same.
        holder.content.setOnClickListener {
            NavigationManager.goTo(holder.content.context, Destination.UPDATE_MULTIPLE_HEALTH_CHECK)
        }
    }

    inner class Holder : KotlinHolder() {
        val content by bind<View>(R.id.content)
    }
}
