/*
 * Builds the menu for one thread as a flat list of rows, each a view-type number plus an untyped
 * payload. populate rebuilds the whole list from the thread's permission checks, in a fixed order:
 * title, recipient count, add row, recipients, options, then leave and delete. RecyclerView reads
 * the type through getItemViewType, and onCreateViewHolder maps it to a holder subclass.
 * onBindViewHolder then passes the payload and the shared listener to that holder's bind, which
 * casts the payload itself. updateThreadMuting only works after populate has added a mute row, and
 * it patches that one row in place.
 */
package com.calsator.android.forum.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.databinding.ItemPlayerSimpleActionCellV3Binding
import com.calsator.android.databinding.ItemThreadMenuActionBinding
import com.calsator.android.databinding.ItemThreadMenuTitleBinding
import com.calsator.android.forum.menu.viewholder.ThreadMenuParticipantViewHolder
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isTrue

class ThreadMenuAdapter(val context: Context, val listener: ThreadMenuListener) : RecyclerView.Adapter<ThreadMenuViewHolder>() {
  /**
   * Positions in this list are adapter positions; only populate and updateThreadMuting change it.
   */
  private val wrappers = mutableListOf<ThreadMenuWrapper>()

  override fun getItemCount(): Int {
    return wrappers.size
  }

  override fun getItemViewType(position: Int): Int {
    return wrappers[position].type
  }

  /**
   * Each call discards all earlier rows, so it can run again whenever the thread changes.
   */
  fun populate(thread: ThreadDetails) {
    wrappers.clear()

    if (thread.canUpdateThread()) {
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.HEADER.type, context.getString(R.string.thread_title)))
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.TITLE.type, thread.title))
    }

    // Only participants flagged as recipients are counted and listed; with 5 participants of which
    // 3 are recipients, the header shows 3 and three rows follow.
    val recipients = thread.participants.filter {
      it.isRecipient.isTrue()
    }

    val labelRes = if (UserDataManager.currentTeamIsFemaleTeam()) {
      R.string.label_num_attendees_f
    } else {
      R.string.label_num_attendees
    }

    // This header is always added, even when the count is 0 and no participant rows follow.
    wrappers.add(ThreadMenuWrapper(ThreadMenuType.HEADER.type, context.getString(labelRes, recipients.size)))

    val canAddRecipient = thread.canAddRecipient()
    if (canAddRecipient) {
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.ADD_PARTICIPANT.type))
    }

    recipients.forEach { participant ->
      val isSelf = participant.id == UserDataManager.currentProfileId
      // The current profile never gets a delete flag, even when the thread allows deleting
      // recipients.
      val canDelete = thread.canDeleteRecipient() && !isSelf
      // The first/last flags compare against the filtered recipients. The first flag is always
      // false when the add row sits above the list.
      val container = ThreadMenuParticipantViewHolder.ThreadMenuParticipantContainer(
          participant,
          !canAddRecipient && participant == recipients.first(),
          participant == recipients.last(),
          canDelete
      )
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.PARTICIPANT.type, container))
    }

    val isSubscriber = thread.isSubscriber
    val canSubscribe = thread.canSubscribe()
    val isEventThread = thread.isEventThread()

    // The options header is added only when at least one row will follow it. With both flags true
    // it adds the header, then a mute row with Pair(true, !isSubscriber) that hides its bottom
    // border, then an info row with payload false.
    if (canSubscribe || isEventThread) {
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.HEADER.type, context.getString(R.string.label_options)))

      if (canSubscribe) {
        // first: hides the bottom border, second: checked state of the mute box
        wrappers.add(ThreadMenuWrapper(ThreadMenuType.MUTE_THREAD.type, Pair(isEventThread, !isSubscriber)))
      }

      if (isEventThread) {
        // The payload is true only when no mute row sits above, which tells the holder to draw the
        // full top border instead of the short one.
        wrappers.add(ThreadMenuWrapper(ThreadMenuType.NOTIFICATION_INFORMATION.type, !canSubscribe))
      }
    }

    val canLeaveThread = thread.canLeaveThread()
    val canDeleteThread = thread.canDeleteThread()
    if (canLeaveThread || canDeleteThread) {
      wrappers.add(ThreadMenuWrapper(ThreadMenuType.HEADER.type, context.getString(R.string.label_others)))

      if (canLeaveThread) {
        // The leave row shows a bottom border only when no delete row follows; with both rows,
        // leave has none and delete draws a short top border.
        val leave = ThreadMenuDestructiveActionContainer(R.string.label_leave_thread, R.drawable.ic_leave, false, false, !canDeleteThread)
        wrappers.add(ThreadMenuWrapper(ThreadMenuType.LEAVE_THREAD.type, leave))
      }

      if (canDeleteThread) {
        val delete = ThreadMenuDestructiveActionContainer(R.string.label_delete_thread, R.drawable.ic_delete, true, canLeaveThread, true)
        wrappers.add(ThreadMenuWrapper(ThreadMenuType.DELETE_THREAD.type, delete))
      }
    }
    // A full reset is used because rows may have been added or removed anywhere in the list.
    notifyDataSetChanged()
  }

  fun updateThreadMuting(muted: Boolean) {
    // Returns quietly when populate has not run or canSubscribe was false, since then no mute row
    // exists.
    val mute = wrappers.firstOrNull { it.type == ThreadMenuType.MUTE_THREAD.type } ?: return

    if (mute.data !is Pair<*, *>) {
      return
    }

    val pair = mute.data as Pair<*, *>
    // Keeps the border flag and replaces only the checked state, matching the Pair layout built in
    // populate.
    mute.data = Pair(pair.first, muted)

    // The wrapper class does not override equals, so indexOf finds this same instance.
    val index = wrappers.indexOf(mute)
    if (index != -1) {
      notifyItemChanged(index)
    }
  }

  override fun onBindViewHolder(holder: ThreadMenuViewHolder, position: Int) {
    holder.bind(wrappers[position].data, listener)
  }

  /**
   * Leave and delete share one layout and holder, told apart only by their container; HEADER and
   * any unknown type fall to the header layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadMenuViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      ThreadMenuType.ADD_PARTICIPANT.type -> {
        val binding = ItemThreadMenuActionBinding.inflate(inflater, parent, false)
        ThreadMenuAddParticipantViewHolder(binding)
      }
      ThreadMenuType.LEAVE_THREAD.type -> {
        val binding = ItemThreadMenuActionBinding.inflate(inflater, parent, false)
        ThreadMenuDestructiveActionViewHolder(binding)
      }
      ThreadMenuType.DELETE_THREAD.type -> {
        val binding = ItemThreadMenuActionBinding.inflate(inflater, parent, false)
        ThreadMenuDestructiveActionViewHolder(binding)
      }
      ThreadMenuType.PARTICIPANT.type -> {
        val binding = ItemPlayerSimpleActionCellV3Binding.inflate(inflater, parent, false)
        ThreadMenuParticipantViewHolder(binding)
      }
      ThreadMenuType.TITLE.type -> {
        val binding = ItemThreadMenuTitleBinding.inflate(inflater, parent, false)
        ThreadMenuTitleViewHolder(binding)
      }
      ThreadMenuType.MUTE_THREAD.type -> {
        val layout = inflater.inflate(R.layout.item_thread_menu_mute, parent, false)
        ThreadMenuMuteViewHolder(layout)
      }
      ThreadMenuType.NOTIFICATION_INFORMATION.type -> {
        val layout = inflater.inflate(R.layout.item_thread_notification_information, parent, false)
        ThreadMenuNotificationInformationViewHolder(layout)
      }
      else -> {
        val layout = inflater.inflate(R.layout.item_section_header, parent, false)
        ThreadMenuHeaderViewHolder(layout)
      }
    }
  }

  /**
   * data is a var so updateThreadMuting can swap the payload. It is a String for HEADER and TITLE,
   * a container for PARTICIPANT, LEAVE and DELETE, a Pair for MUTE, a Boolean for NOTIFICATION and
   * null for ADD_PARTICIPANT.
   */
  private class ThreadMenuWrapper(val type: Int, var data: Any? = null)

  /**
   * These numbers are the RecyclerView view types; they must stay distinct or onCreateViewHolder
   * would build the wrong holder.
   */
  private enum class ThreadMenuType(val type: Int) {
    HEADER(0),
    ADD_PARTICIPANT(1),
    PARTICIPANT(2),
    DELETE_THREAD(3),
    LEAVE_THREAD(4),
    TITLE(5),
    MUTE_THREAD(6),
    NOTIFICATION_INFORMATION(7)
  }
}
