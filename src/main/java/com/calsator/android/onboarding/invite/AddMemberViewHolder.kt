/*
 * Binds one Member to a row of three text fields and writes every edit straight back into that
 * same Member object, the instance held in the adapter's list. After each edit it calls the
 * adapter callback, which may append or remove rows, and then updates the row. A valid member
 * turns the fields green, an invalid one turns them gray, and an empty bound member is reported so
 * the adapter can drop it. The watchers are kept in fields so each bind can detach the previous
 * ones before the fields are refilled.
 */
package com.calsator.android.onboarding.invite

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Member
import com.calsator.android.utils.extensions.setTextColorRes

class AddMemberViewHolder(itemView: View, private val callback: AddMemberAdapter.AddMemberCallback) :
    RecyclerView.ViewHolder(itemView) {

    private val etFirstName: TextView = itemView.findViewById(R.id.et_first_name)
    private val etLastName: TextView = itemView.findViewById(R.id.et_last_name)
    private val etEmail: TextView = itemView.findViewById(R.id.et_email)
    private lateinit var member: Member
    /**
     * False until the first bind finishes, so the updateState call made during that first bind
     * recolors an empty member instead of reporting it.
     */
    private var isBound = false
    private var firstNameWatcher: TextWatcher? = null
    private var lastNameWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null

    // ItemView
    // --------------------------------------------------------------------------------------------

    internal fun updateState() {
        if (member.isValid) {
            // Everything is correct? just update the color of the text views
            etFirstName.setTextColorRes(R.color.se_bg_green)
            etLastName.setTextColorRes(R.color.se_bg_green)
            etEmail.setTextColorRes(R.color.se_bg_green)
        } else {
            // When reported, the adapter removes the member only if more than one exists and it is
            // not the last row. The colors are not changed in this call.
            if (member.isEmpty && isBound) {
                // No fields are filled ?! remove view
                callback.onEmptyMember(member)
            } else {
                // Fields features are not OK.
                etFirstName.setTextColorRes(R.color.text_gray)
                etLastName.setTextColorRes(R.color.text_gray)
                etEmail.setTextColorRes(R.color.text_gray)
            }
        }
    }

    fun bind(member: Member) {
        this.member = member

        // Detached before setText so that refilling the fields fires no watcher. Nothing is
        // written back into a member or sent to the adapter while binding.
        firstNameWatcher?.let { etFirstName.removeTextChangedListener(it) }
        lastNameWatcher?.let { etLastName.removeTextChangedListener(it) }
        emailWatcher?.let { etEmail.removeTextChangedListener(it) }

        etFirstName.setText(member.firstName)
        // A watcher is added on every bind; the previous bind's watchers are removed above, so a
        // recycled holder keeps only the current ones.
        etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is stored as an empty string for both names, while the email watcher
                // below stores null.
                member.firstName = s?.toString() ?: ""
                // The callback runs before updateState, so the adapter has already seen the new
                // text, and possibly appended a row, when this row is recolored or reported empty.
                callback.onTextChanged()
                updateState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }.also { firstNameWatcher = it })

        etLastName.setText(member.lastName)
        etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                member.lastName = s?.toString() ?: ""
                callback.onTextChanged()
                updateState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }.also { lastNameWatcher = it })

        etEmail.setText(member.email)
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                member.email = s?.toString()
                callback.onTextChanged()
                updateState()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }.also { emailWatcher = it })

        // On a recycled holder isBound is already true at this point, so an empty member can be
        // reported during this call.
        updateState()

        isBound = true
    }
}
