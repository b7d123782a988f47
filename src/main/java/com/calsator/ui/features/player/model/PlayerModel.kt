/*
 * Binds one player row in an Epoxy list: the generated PlayerModel_ receives the player and two
 * click callbacks, and bind fills the views that Holder looks up. The subtitle shows the player's
 * error text in its error color when there is one, otherwise the tactic position in grey, and is
 * hidden when neither exists. An availability badge appears only for players who can list
 * unavailabilities and are not available. The action button appears only when the player has a
 * general error drawable, and taps on it go to onActionClick.
 */
package com.calsator.ui.features.player.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.color
import com.calsator.ui.core.extensions.drawable
import com.calsator.ui.core.extensions.setTextColorRes
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder
import com.calsator.ui.core.views.widgets.CircledImageView
import com.calsator.ui.features.player.getErrorColor
import com.calsator.ui.features.player.getErrorString
import com.calsator.ui.features.player.getGeneralErrorDrawable

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.players_item)
abstract class PlayerModel : EpoxyModelWithHolder<PlayerModel.Holder>() {
    /**
     * player is read during bind, so it must be set before binding; the two callbacks are read
     * only when a tap happens, so an unset callback fails on that tap instead.
     */
    @EpoxyAttribute lateinit var player: Player
    @EpoxyAttribute lateinit var onClick: (Player) -> Unit
    @EpoxyAttribute lateinit var onActionClick: (Player) -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.content.setOnClickListener { onClick(player) }
        val ctx = holder.content.context
        holder.tvTitle.text = player.profile.fullName
        // Each visual branch below sets visibility explicitly, because a reused holder keeps
        // whatever state the previous bind left on its views.
        if (hasSubtitle(ctx, player)) {
            val error = player.getErrorString(ctx)
            if (error.isNotNull()) {
                holder.tvSubtitle.text = error
                holder.tvSubtitle.setTextColorRes(player.getErrorColor())
            } else {
                holder.tvSubtitle.text = player.tacticPosition
                holder.tvSubtitle.setTextColorRes(R.color.medium_grey)
            }
            holder.tvSubtitle.setVisible()
        } else holder.tvSubtitle.setGone()
        holder.ivAvatar.displayAvatarImage(player.profile, convertDPtoPx(40f, ctx.resources.displayMetrics))
        val tv = holder.tvPlayerAvailability
        if (player.canListUnavailabilities() && !player.isAvailable) {
            tv.setVisible()
            tv.background = GradientDrawable().apply {
                setColor(holder.content.context.color(R.color.se_red))
                cornerRadius = convertDPtoPx(21, ctx.resources.displayMetrics) / 2f
            }
        } else tv.setGone()
        val btnAction = holder.btnAction
        player.getGeneralErrorDrawable()?.let {
            btnAction.setImageDrawable(ctx.drawable(it))
            btnAction.setOnClickListener { onActionClick(player) }
            btnAction.setVisible()
        } ?: btnAction.setGone()
    }

    /**
     * Uses the same error-string check as bind, so the subtitle is visible exactly when bind will
     * fill it with either the error or the tactic position.
     */
    private fun hasSubtitle(ctx: Context, player: Player) = player.getErrorString(ctx).isNotNull() || player.hasTacticPosition()

    inner class Holder : KotlinHolder() {
        val content by bind<View>(R.id.content)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvSubtitle by bind<TextView>(R.id.tv_subtitle)
        val ivAvatar by bind<ImageView>(R.id.iv_avatar)
        val tvPlayerAvailability by bind<TextView>(R.id.tv_player_availability)
        val btnAction by bind<CircledImageView>(R.id.action_button)
    }
}
