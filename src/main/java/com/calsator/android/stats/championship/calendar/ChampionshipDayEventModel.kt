/*
 * Epoxy model for one championship match row, showing team names, scores, withdrawal markers, a
 * date label and an optional bottom separator. Epoxy's generated ChampionshipDayEventModel_ holds
 * the attribute values, and bind copies them into the views that Holder looks up from
 * championship_day_item.
 */
package com.calsator.android.stats.championship.calendar

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.response.ChampionshipEvent
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.championship_day_item)
abstract class ChampionshipDayEventModel : EpoxyModelWithHolder<ChampionshipDayEventModel.Holder>() {
    /**
     * Must be assigned before bind runs; reading this lateinit property while unset throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute lateinit var event: ChampionshipEvent
    @EpoxyAttribute var showBottomBar: Boolean = true
    @EpoxyAttribute var dateString: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.tvNameLeft.text = event.leftTeamName
        holder.tvNameRight.text = event.rightTeamName

        // A null score sets empty text, so a recycled row never keeps the score of the match it
        // showed before.
        holder.tvScoreLeft.text = event.leftTeamScore?.toInt()?.toString() ?: ""
        holder.tvScoreRight.text = event.rightTeamScore?.toInt()?.toString() ?: ""

        // Both branches set visibility explicitly, because a recycled holder may still show a
        // marker from an earlier withdrawn team.
        if (event.leftTeamWithdrawal) holder.ivWithdrawLeft.setVisible() else holder.ivWithdrawLeft.setGone()
        if (event.rightTeamWithdrawal) holder.ivWithdrawRight.setVisible() else holder.ivWithdrawRight.setGone()

        holder.tvDate.text = dateString

        // The default is true, so the separator is hidden only when the caller sets showBottomBar
        // to false.
        if (showBottomBar) holder.bottomSeparator.setVisible() else holder.bottomSeparator.setGone()
    }

    inner class Holder : KotlinHolder() {
        val tvScoreLeft by bind<TextView>(R.id.tv_score_left)
        val tvScoreRight by bind<TextView>(R.id.tv_score_right)
        val tvNameLeft by bind<TextView>(R.id.tv_name_left)
        val tvNameRight by bind<TextView>(R.id.tv_name_right)
        val ivWithdrawLeft by bind<View>(R.id.iv_withdraw_left)
        val ivWithdrawRight by bind<View>(R.id.iv_withdraw_right)
        val tvDate by bind<TextView>(R.id.tv_date)
        val bottomSeparator by bind<View>(R.id.bottom_separator)
    }
}
