/*
 * Describes one Epoxy row for a team. The holder resolves the row's views by id, and bind fills in
 * the name, sport, role, logo, plan chip and unread-message badge from the team. It also routes
 * taps on the row and on its more icon to the callback. Both team and callback are lateinit and
 * must be set through the generated model builder before bind runs.
 */
package com.calsator.android.team.list

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.model.getPlanColor
import com.calsator.android.data.ws.model.getPlanTitle
import com.calsator.android.manager.BadgeNotificationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayCircleTeamLogo
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

@EpoxyModelClass(layout = R.layout.item_team_list_team)
@SuppressLint("NonConstantResourceId")
abstract class TeamListTeamModel : EpoxyModelWithHolder<TeamListTeamModel.TeamListTeamHolder>() {

    class TeamListTeamHolder : KotlinHolder() {
        val rootLayout: View by bind(R.id.root_layout)
        val tvName: TextView by bind(R.id.tv_name)
        val tvSportName: TextView by bind(R.id.tv_sport_name)
        val tvRole: TextView by bind(R.id.tv_role)
        val tvPlanName: TextView by bind(R.id.tv_plan_name)
        val ivMore: ImageView by bind(R.id.iv_more)
        val ivTeamLogo: ImageView by bind(R.id.iv_team_logo)
        val ivCurrentIndicator: ImageView by bind(R.id.iv_current_indicator)
        val ivMessages: View by bind(R.id.iv_messages)
        val tvMessages: TextView by bind(R.id.tv_messages)
    }

    @EpoxyAttribute
    lateinit var team: Team

    @EpoxyAttribute
    lateinit var callback: TeamSelectionCallback

    /**
     * The plan chip gets a fresh rounded background on each bind: a GradientDrawable filled with
     * the plan's color and an 11 dp corner radius converted to pixels for the screen density.
     */
    private fun setUpPlanName(holder: TeamListTeamHolder, team: Team) {
        holder.tvPlanName.setText(team.getPlanTitle())
        val drawable = GradientDrawable()
        drawable.setColor(holder.rootLayout.context.color(team.getPlanColor()))
        drawable.cornerRadius = convertDPtoPx(11, holder.rootLayout.context.resources.displayMetrics).toFloat()
        holder.tvPlanName.background = drawable
    }

    override fun bind(holder: TeamListTeamHolder) {
        super.bind(holder)

        with(holder) {
            tvName.text = team.name
            tvSportName.text = team.sport?.localizedName
            // With no sport, or no local sport match, resource id 0 is passed to the drawable
            // lookup.
            tvSportName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                rootLayout.context.drawable(team.sport?.getLocalSport()?.drawableRes ?: 0),
                null,
                null,
                null
            )

            tvRole.text = team.me?.role

            // The indicator needs both the team id and the user's profile in that team to match
            // the current ones, so the same team opened under another profile shows no indicator;
            // both branches set visibility because recycled rows keep their last state.
            if (team.id == UserDataManager.currentTeamId && UserDataManager.currentProfileId == team.me?.profileId) {
                ivCurrentIndicator.setVisible()
            } else {
                ivCurrentIndicator.setGone()
            }

            ivTeamLogo.displayCircleTeamLogo(team)
            // These listeners capture this bind's team, so a recycled row reports the team that is
            // bound now.
            ivMore.setOnClickListener { callback.didClickMoreButtonForTeam(team) }
            rootLayout.setOnClickListener { callback.didSelectTeam(team) }

            setUpPlanName(this, team)

            with(BadgeNotificationManager) {
                // A missing profile falls back to id 0 for the count lookup.
                val messagingCount = getMessagingNotificationsCountForTeam(
                    team.id,
                    team.me?.profileId ?: 0
                )
                // The badge icon and count are shown together only for a positive count, so a
                // count of 3 shows "3"; zero or less hides both.
                if (messagingCount > 0) {
                    ivMessages.setVisible()
                    tvMessages.setVisible()
                    tvMessages.text = messagingCount.toString()
                } else {
                    ivMessages.setGone()
                    tvMessages.setGone()
                }
            }
        }
    }

}
