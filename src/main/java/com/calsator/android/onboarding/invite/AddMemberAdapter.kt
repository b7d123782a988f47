/*
 * Keeps an editable list of members to invite behind a single header row, so adapter position p
 * shows members[p - 1] and the item count is always one more than the list size. Each member row
 * gets a callback that appends a blank member once every member is valid, drops a member whose
 * fields have all been emptied, and notifies the screen through MemberListener after each edit.
 * The screen reads the entered members back through the filter methods.
 */
package com.calsator.android.onboarding.invite

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.adapter.viewholder.SimpleTextViewHolder
import com.calsator.android.data.ws.model.Member

class AddMemberAdapter(
    private val resources: Resources,
    private val memberListener: MemberListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the member rows. The header is not stored here, which is why every position is
     * shifted by one.
     */
    private val members = ArrayList<Member>()

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, so adding or removing members never changes its type.
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    // Members
    // --------------------------------------------------------------------------------------------

    fun addMember() {
        members.add(Member("", "", ""))
        // After the add, members.size equals the new row's adapter position. With 2 members, the
        // new one sits at index 2 and position 3.
        notifyItemInserted(members.size)
    }

    fun removeMember(member: Member) {
        // This is the member's adapter position. The check below always leaves the last row in
        // place: with 3 members the item count is 4, and the last member is at position 3, so it
        // is not removed.
        val position = members.indexOf(member) + 1
        if (position != itemCount - 1) {
            members.remove(member)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        // Taken before clearing, as it is the number of members; the removed range starts
        // after the header.
        val count = members.size
        members.clear()
        notifyItemRangeRemoved(1, count)
    }

    // Data
    // --------------------------------------------------------------------------------------------

    fun getValidMembers(): List<Member> {
        return members.filter { it.isValid }
    }

    fun getMembersWithEmail(): List<Member> {
        return members.filter { it.isValid && it.hasValidEmail() }
    }

    // RecyclerView
    // --------------------------------------------------------------------------------------------

    fun allMembersAreValid(): Boolean {
        // Also true for an empty list, since nothing fails the check.
        return members.all { it.isValid }
    }

    override fun getItemCount(): Int {
        return members.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            return SimpleTextViewHolder(parent)
        }

        val callback = object : AddMemberCallback {
            override fun onTextChanged() {
                // Appends a fresh blank row only once the current rows all pass validation.
                if (allMembersAreValid()) {
                    addMember()
                }
                memberListener.onCountChanged()
            }

            override fun onEmptyMember(member: Member) {
                // Keeps at least one member row in the list.
                if (members.size > 1) {
                    removeMember(member)
                }
            }
        }

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false)
        return AddMemberViewHolder(v, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddMemberViewHolder) {
            // Minus one for the header row at position 0.
            holder.bind(members[position - 1])
        } else if (holder is SimpleTextViewHolder) {
            holder.bind(resources.getString(R.string.label_manul_invitation))
        }
    }

    /**
     * Member listener.
     */
    interface MemberListener {
        /**
         * Called every time the member count changes.
         */
        fun onCountChanged()
    }

    /**
     * Callback from a member row to the adapter.
     */
    interface AddMemberCallback {
        fun onEmptyMember(member: Member)

        fun onTextChanged()
    }
}
