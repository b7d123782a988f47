/*
 * Epoxy model that is the counterpart of ThreadMessageLeftModel. It holds the same attributes and
 * forwards them to the same ThreadMessageHolder. The only difference is that it passes false as
 * the sixth bind argument, so any change to the attributes or to the bind order must be made in
 * both models.
 */
package com.calsator.ui.features.forum.thread.models

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.ui.features.forum.thread.ThreadController
import com.calsator.ui.features.forum.thread.ThreadModelData

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class ThreadMessageRightModel: EpoxyModelWithHolder<ThreadMessageHolder>() {

    /**
     * If the caller never sets this, it stays at 0L, the same default the left model uses.
     */
    @EpoxyAttribute
    open var messageId: Long = 0L

    @EpoxyAttribute
    lateinit var authorName: String

    @EpoxyAttribute
    lateinit var timeString: String

    @EpoxyAttribute
    open var isReadOnly: Boolean = false

    @EpoxyAttribute
    open var isLoading: Boolean = false

    @EpoxyAttribute
    lateinit var avatarUrl: String

    @EpoxyAttribute
    open var canUpdate: Boolean = false

    @EpoxyAttribute
    open var canDelete: Boolean = false

    @EpoxyAttribute
    open var nameNumberOfLines: Int = 1

    /**
     * This is the one String attribute allowed to be null. Every other String here is lateinit and
     * must be assigned before bind.
     */
    @EpoxyAttribute
    var errorString: String? = null

    /**
     * Data, position and callback have no defaults, so the controller has to supply all three
     * before Epoxy binds this model.
     */
    @EpoxyAttribute lateinit var data: ThreadModelData
    @EpoxyAttribute lateinit var position: ThreadController.Position

    @EpoxyAttribute lateinit var callback: ThreadController.ThreadMessageCallback

    override fun bind(holder: ThreadMessageHolder) {
        super.bind(holder)
        // The order matches the call in ThreadMessageLeftModel. Only the sixth value differs
        // (false here, true there), and the four Boolean flags later in the list must keep their
        // positions.
        holder.bind(
            messageId,
            position,
            isReadOnly,
            avatarUrl,
            authorName,
            false,
            timeString,
            data,
            nameNumberOfLines,
            errorString,
            isLoading,
            canUpdate,
            canDelete,
            callback
        )
    }
}
