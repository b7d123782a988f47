/*
 * Mirrors the left-side message model attribute for attribute and binds through the same
 * ThreadMessageHolder, so only the item_thread_message_right layout differs between them. Any
 * change to the holder's bind parameters has to be made in both models, or one of them stops
 * compiling.
 */
package com.calsator.android.forum.thread.models

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.forum.thread.ThreadController
import com.calsator.android.forum.thread.ThreadModelData

@EpoxyModelClass(layout = R.layout.item_thread_message_right)
@SuppressLint("NonConstantResourceId")
abstract class ThreadMessageRightModel : EpoxyModelWithHolder<ThreadMessageHolder>() {

    @EpoxyAttribute
    open var messageId: Long = 0L

    @EpoxyAttribute
    lateinit var position : ThreadController.Position

    @EpoxyAttribute
    open var isReadOnly = false

    @EpoxyAttribute
    lateinit var avatarUrl : String

    @EpoxyAttribute
    lateinit var authorName : String

    @EpoxyAttribute
    lateinit var timeString : String

    @EpoxyAttribute
    lateinit var data : ThreadModelData

    @EpoxyAttribute
    open var nameNumberOfLines: Int = 1

    /**
     * As in the left model, this nullable error text is the one attribute that needs no value
     * before binding.
     */
    @EpoxyAttribute
    var errorString: String? = null

    @EpoxyAttribute
    open var isLoading = false

    @EpoxyAttribute
    open var canUpdate = false

    @EpoxyAttribute
    open var canDelete = false

    @EpoxyAttribute
    lateinit var callback: ThreadController.ThreadMessageCallback

    /**
     * Epoxy's base bind runs before the holder fills its views. The argument list must track the
     * holder's parameter order, since same-typed values would swap silently.
     */
    override fun bind(holder: ThreadMessageHolder) {
        super.bind(holder)
        holder.bind(
            messageId, position, isReadOnly, avatarUrl, authorName, timeString, data, nameNumberOfLines, errorString, isLoading, canUpdate, canDelete, callback
        )
    }
}
