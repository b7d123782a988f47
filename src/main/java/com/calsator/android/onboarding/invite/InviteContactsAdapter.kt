/*
 * Lists contacts for invitation under one header row and tracks which ones the user has ticked.
 * Adapter position 0 is always the header, and every later position p shows usersList[p - 1]. Each
 * tap on a row or its checkbox comes back to onContactClicked. That method flips the user's
 * membership in selectedUsers, reports the new state to OnContactSelectedListener and rebinds the
 * row. The header text is read from resources, so setResources must be called before the header is
 * bound.
 */
package com.calsator.android.onboarding.invite

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsator.android.R
import com.calsator.android.adapter.viewholder.SimpleTextViewHolder
import com.calsator.android.utils.displayCircleImageFromURI
import com.calsator.android.utils.setTouchListener

class InviteContactsAdapter(
    private var usersList: ArrayList<InviteContactsActivity.DisplayableUser>,
    private val onContactSelectedListener: OnContactSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnContactClickListener {
    // <editor-fold defaultstate="collapsed" desc="Val">
    private val selectedUsers: MutableSet<InviteContactsActivity.DisplayableUser> = mutableSetOf()
    /**
     * Only the header binding reads this, through !!, so a null here fails as soon as position 0
     * is bound.
     */
    private var resources: Resources? = null
    // </editor-fold>

    // <editor-fold desc="Public Methods">
    fun addUser(user: InviteContactsActivity.DisplayableUser) {
        usersList.add(user)
        // The new user is the last row, after the header
        notifyItemInserted(itemCount - 1)
    }

    /**
     * The extra item is the header, so an empty list still gives one row and the header always
     * shows.
     */
    override fun getItemCount(): Int = usersList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is InviteContactViewHolder) {
            // Rows are shifted by one for the header: position 1 binds usersList[0] and position 3
            // binds usersList[2].
            val positionToFind = i - 1
            val user = usersList[positionToFind]
            holder.bind(
                user = user,
                onContactClickListener = this,
                selected = selectedUsers.contains(user)
            )
        } else if (holder is SimpleTextViewHolder) {
            // The !! throws if setResources was never called or was given null.
            holder.bind(resources!!.getString(R.string.label_contact_invitation))
        }
    }

    override fun onContactClicked(i: Int) {
        // NO_POSITION (-1) is reported when the holder is no longer bound to an adapter item.
        // Without this return, i - 1 would index usersList at -2 and throw.
        if (i == RecyclerView.NO_POSITION) return
        val positionToFind = i - 1
        val user = usersList[positionToFind]
        // Toggle: a first tap on position 2 adds usersList[1] and reports true, and a second tap
        // removes it and reports false.
        if (selectedUsers.contains(user)) {
            selectedUsers.remove(user)
            onContactSelectedListener.didSelectContact(user, false)
        } else {
            selectedUsers.add(user)
            onContactSelectedListener.didSelectContact(user, true)
        }
        // The rebind lets bind read the new membership from selectedUsers, so the checkbox state
        // and visibility follow the toggle.
        notifyItemChanged(i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 is what getItemViewType returns for the header position, and every other type
        // gets a contact row.
        return if (viewType == 1) {
            SimpleTextViewHolder(parent)
        } else {
            InviteContactViewHolder(parent)
        }
    }

    fun setResources(resources: Resources?) {
        this.resources = resources
    }

    fun setUsersList(usersList: ArrayList<InviteContactsActivity.DisplayableUser>) {
        // selectedUsers is not cleared here, so a user already in the set shows as checked in the
        // new list.
        this.usersList = usersList
        notifyDataSetChanged()
    }

    override fun getItemViewType(i: Int): Int {
        return if (i == HEADER_POSITION) 1 else 0
    }
    // </editor-fold>

    inner class InviteContactViewHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_contact, parent, false)) {
        // <editor-fold desc="Val">
        private val ivPicture: ImageView = itemView.findViewById(R.id.iv_picture)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvEmail: TextView = itemView.findViewById(R.id.tv_email)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        // </editor-fold>

        // <editor-fold desc="Public Methods">
        fun bind(user: InviteContactsActivity.DisplayableUser, onContactClickListener: OnContactClickListener, selected: Boolean) {
            tvName.text = user.displayName
            tvEmail.text = user.email
            // Without a picture the image is cleared, since the view may be recycled.
            val drawable = user.pictureUri
            if (drawable != null) {
                ivPicture.displayCircleImageFromURI(drawable, user.displayName)
            } else {
                Glide.with(ivPicture).clear(ivPicture)
                ivPicture.setImageDrawable(null)
            }
            // INVISIBLE hides an unticked checkbox but keeps its space, so row content does not
            // shift when it is toggled.
            checkBox.isChecked = selected
            checkBox.visibility = if (selected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // bindingAdapterPosition is read when the click happens, not at bind time, so the
            // position stays correct after addUser inserts rows.
            checkBox.setTouchListener { onContactClickListener.onContactClicked(bindingAdapterPosition) }
            itemView.setOnClickListener {
                onContactClickListener.onContactClicked(bindingAdapterPosition)
            }
        }
        // </editor-fold>
    }

    /**
     * Called once per toggle, with selected true when the user was just added to the selection and
     * false when removed.
     */
    interface OnContactSelectedListener {
        fun didSelectContact(user: InviteContactsActivity.DisplayableUser, selected: Boolean)
    }

    companion object {
        private const val HEADER_POSITION = 0
    }
}
