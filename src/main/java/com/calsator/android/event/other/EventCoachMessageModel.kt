/*
 * Epoxy row that shows one Instruction: the profile's avatar and full name, the message text and
 * the formatted time. When Epoxy binds a row, the model's bind passes its instruction to the
 * holder, which fills the views it looked up by id.
 */
package com.calsator.android.event.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Instruction
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.setGone
import com.calsator.android.utils.LocaleUtils

@EpoxyModelClass
abstract class EventCoachMessageModel : EpoxyModelWithHolder<EventCoachMessageModel.EventCoachMessageHolder>() {

    /**
     * Because this is lateinit, it must be set through instruction(...) before binding, or reading
     * it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var instruction: Instruction

    class EventCoachMessageHolder : KotlinHolder() {
        private val topContainer by bind<View>(R.id.top_container)
        val ivAvatar by bind<ImageView>(R.id.iv_avatar)
        val tvTitle by bind<TextView>(R.id.tv_title)
        val tvSubtitle by bind<TextView>(R.id.tv_subtitle)
        val tvTime by bind<TextView>(R.id.tv_time)

        fun bind(instruction: Instruction) {
            // This is hidden on every bind, so a recycled holder never shows it.
            topContainer.setGone()
            instruction.profile.let { user ->
                ivAvatar.displayAvatarImage(user)
                tvTitle.text = user.fullName
            }
            tvSubtitle.text = instruction.message
            tvTime.text = LocaleUtils.formatMessageTime(instruction.datetime)
        }
    }

    override fun bind(holder: EventCoachMessageHolder) {
        // Runs the base binding before the holder's own views are filled.
        super.bind(holder)
        holder.bind(instruction)
    }
}
