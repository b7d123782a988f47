/*
 * An Epoxy row model that fills one list item from a Player: name, subtitle, avatar,
 * unavailability badge, action button and health-check icon. Epoxy calls bind with a Holder whose
 * views are looked up by id, and bind reads only the player attribute and the three callbacks. The
 * player must be set before bind. Each callback is read only when its view is clicked, and an
 * unset lateinit callback throws at that moment.
 */
package com.calsator.android.player.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.player.getErrorColor
import com.calsator.android.player.getErrorString
import com.calsator.android.player.getGeneralErrorDrawable
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTintColor
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.widget.CircledImageView

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerModel : EpoxyModelWithHolder<PlayerModel.Holder>() {

    /**
     * The callback is left out of hashing, so changing only this lambda does not make Epoxy rebind
     * the row, and the listener from the last bind stays in place.
     */
    @EpoxyAttribute(Option.DoNotHash)
    lateinit var onClick: (Player) -> Unit

    @EpoxyAttribute(Option.DoNotHash)
    lateinit var onActionClick: (Player) -> Unit

    /**
     * Player is included in hashing, so changing only the player fields marks the model as
     * changed and Epoxy rebinds the row.
     */
    @EpoxyAttribute
    lateinit var player: Player

    @EpoxyAttribute(Option.DoNotHash)
    lateinit var onHealthCheckClick: (Player) -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The listener is set again on every bind so that a recycled view reports this model's
        // player, not the player of the row it showed before.
        holder.content.setOnClickListener { onClick(player) }

        with(holder.content.context) {
            holder.tvTitle.text = player.profile.fullName
            // The error text wins over the tactic position. Example: no error and a position gives
            // the position in medium grey, while an error gives the error text in the colour from
            // getErrorColor.
            if (hasSubtitle(this, player)) {
                player.getErrorString(this)?.let {
                    holder.tvSubtitle.text = it
                    holder.tvSubtitle.setTextColorRes(player.getErrorColor())
                } ?: run {
                    holder.tvSubtitle.text = player.tacticPosition
                    holder.tvSubtitle.setTextColorRes(R.color.medium_grey)
                }
                holder.tvSubtitle.setVisible()
            } else {
                // Collapsing the subtitle also hides any text a recycled view still holds from an
                // earlier row.
                holder.tvSubtitle.setGone()
            }

            // The avatar size is 40dp converted for the current density, for example 80 px at
            // density 2.0.
            holder.ivAvatar.displayAvatarImage(
                player.profile,
                convertDPtoPx(40f, resources.displayMetrics)
            )

            // On affiche la pastille d'indisponibilité si le joueur peut lister les indisponibilités
            // et qu'il est indisponible
            if (player.canListUnavailabilities() && !player.isAvailable) {
                holder.tvPlayerAvailability.setVisible()
                // A new drawable is built on every bind. Its corner radius is half of 21dp in
                // pixels, so a 63 px result at density 3.0 gives 31.5 px.
                holder.tvPlayerAvailability.background = GradientDrawable().apply {
                    setColor(
                        holder.content.context.color(R.color.se_red)
                    )
                    cornerRadius = convertDPtoPx(21, resources.displayMetrics).toFloat() / 2f
                }
            } else {
                holder.tvPlayerAvailability.setGone()
            }

            // Do we display an error message / action
            player.getGeneralErrorDrawable()?.also {
                holder.btnAction.setImageDrawable(drawable(it))
                holder.btnAction.setOnClickListener { onActionClick(player) }
                holder.btnAction.setVisible()
            } ?: holder.btnAction.setGone()

            // Display icon health check if activated
            when (player.profile.healthCheckStatus) {
                Profile.HealthCheckStatus.DISABLED -> {
                    holder.ivHealthCheck.setGone()
                }
                Profile.HealthCheckStatus.UNKNOWN -> {
                    holder.ivHealthCheck.setVisible()
                    holder.ivHealthCheck.setTintColor(holder.ivHealthCheck.context.color(R.color.medium_grey))
                }
                Profile.HealthCheckStatus.VALID -> {
                    holder.ivHealthCheck.setVisible()
                    holder.ivHealthCheck.setTintColor(holder.ivHealthCheck.context.color(R.color.stats_green))
                }
                Profile.HealthCheckStatus.INVALID -> {
                    holder.ivHealthCheck.setVisible()
                    holder.ivHealthCheck.setTintColor(holder.ivHealthCheck.context.color(R.color.stats_red))
                }
                else -> {}
            }
            // The listener is attached for every status, including when the icon is gone.
            holder.ivHealthCheck.setOnClickListener { onHealthCheckClick(player) }
        }
    }

    /**
     * This calls getErrorString a second time during bind, and it returns true when there is error
     * text or a tactic position.
     */
    private fun hasSubtitle(context: Context, player: Player): Boolean {
        // Display subtitle if there is an error message or a tactic position
        return player.getErrorString(context).isNotNull() || player.hasTacticPosition()
    }

    inner class Holder : KotlinHolder() {
        val content by bind<View>(R.id.content)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvSubtitle by bind<TextView>(R.id.tv_subtitle)
        val ivAvatar by bind<ImageView>(R.id.iv_avatar)
        val tvPlayerAvailability by bind<TextView>(R.id.tv_player_availability)
        val ivHealthCheck by bind<ImageView>(R.id.iv_health_check)
        val btnAction by bind<CircledImageView>(R.id.action_button)
    }
}
