/*
 * Epoxy model that hands one thread message to the shared ThreadMessageHolder. Epoxy's generated
 * subclass stores each attribute value, and bind forwards all of them to the holder in one call.
 * The only difference from ThreadMessageRightModel is the literal true passed as the sixth
 * argument.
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
abstract class ThreadMessageLeftModel: EpoxyModelWithHolder<ThreadMessageHolder>() {

    /**
     * Defaults to 0L, so a builder that never sets it binds every such message with the same id.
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
     * Errorstring is nullable, which makes it the only String attribute that may stay unset
     * without making bind throw.
     */
    @EpoxyAttribute
    var errorString: String? = null

    /**
     * The lateinit attributes here and above must all be set before bind, because reading an unset
     * one throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute lateinit var data: ThreadModelData
    @EpoxyAttribute lateinit var position: ThreadController.Position

    @EpoxyAttribute lateinit var callback: ThreadController.ThreadMessageCallback

    override fun bind(holder: ThreadMessageHolder) {
        super.bind(holder)
        // The arguments are positional and must follow the holder's parameter order. isReadOnly,
        // isLoading, canUpdate and canDelete are all Booleans, so swapping two of them would still
        // compile but show the wrong state.
        holder.bind(
            messageId,
            position,
            isReadOnly,
            avatarUrl,
            authorName,
            true,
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
