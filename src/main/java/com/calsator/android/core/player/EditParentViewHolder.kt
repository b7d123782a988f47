/*
 * Binds one row of a player attribute editor, choosing the input mode by attribute type. Choice
 * and boolean-choice rows show a field that opens a dialog list on tap and record the picked index
 * in selectedChoice. All other rows show a text field whose watcher writes every edit back into
 * displayObject.attribute. bindDivider only sets the row title.
 */
package com.calsator.android.core.player

import android.app.AlertDialog
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter

import com.calsator.android.R
import com.calsator.android.common.PlayerEditionDisplayObject
import com.calsator.android.common.ViewHolder.EditAttributeViewHolder
import com.calsator.android.data.ws.model.attribute.BackAttributeType
import com.calsator.android.data.ws.model.attribute.inputType

/**
 * A view holder for users attributes.
 */
class EditParentViewHolder(itemView: View) : EditAttributeViewHolder<PlayerEditionDisplayObject>(itemView) {

    /**
     * -1 means no choice; set from the player's role slug on bind and to the list position when
     * the user picks in the dialog.
     */
    var selectedChoice = -1

    /**
     * Kept so the next bind of this reused holder can detach the watcher before changing the text.
     */
    private var textWatcher: TextWatcher? = null

    public override fun bindData(data: PlayerEditionDisplayObject) {
        tvTitle.setText(data.displayObject.header.name)

        // The last cell of a group hides its divider.
        divider.visibility = if (data.displayObject.isLastCell) View.GONE else View.VISIBLE

        if (data.type == BackAttributeType.Choice || data.type == BackAttributeType.BooleanChoice) {

            etValue.visibility = View.GONE
            etNocopyValue.setText(data.displayObject.attribute)
            etNocopyValue.setHint(data.displayObject.header.name)
            etNocopyValue.visibility = View.VISIBLE
            etNocopyValue.error = data.error
            // Only ACTION_UP opens the dialog and consumes the event; performClick keeps click
            // handling for accessibility, and other events return false to default handling.
            etNocopyValue.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    displayChoices(data)
                    v.performClick()
                    return@setOnTouchListener true
                }
                false
            }

            // Map the role slug to its index in the choice list so the current value is
            // preselected. An unknown slug gives -1, meaning no selection. When realRole is null,
            // there is no selection either.
            selectedChoice = -1
            if (data.displayObject.player.realRole != null) {
                // For example, slug "mother" gives 1 and any unlisted slug gives -1.
                selectedChoice = when (data.displayObject.player.realRole.slugName) {
                    "father" -> 0
                    "mother" -> 1
                    "family" -> 2
                    "other" -> 3
                    else -> -1
                }
            }
        } else {

            etNocopyValue.visibility = View.GONE
            // Removing first stops setText below from firing the old watcher and writing this
            // row's text into the previously bound row's data.
            textWatcher?.let { etValue.removeTextChangedListener(it) }
            etValue.setText(data.displayObject.attribute)
            // Moves the cursor to the end of the bound text.
            etValue.setSelection(etValue.text.length)
            etValue.hint = data.displayObject.header.name
            etValue.inputType = data.type.inputType()
            etValue.visibility = View.VISIBLE
            // Non-editable rows cannot take focus and are drawn in gray instead of black.
            etValue.isFocusable = data.displayObject.canEdit
            val colorRes = if (data.displayObject.canEdit) android.R.color.black else R.color.se_medium_gray
            etValue.setTextColor(ContextCompat.getColor(itemView.context, colorRes))
            etValue.error = data.error

            // The watcher from the previous bind is removed above, so only this row's data is
            // written.
            textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing the field also clears the attribute.
                    if (s == null) return
                    etValue.error = null
                    // Every change clears the field error and stores the full current text.
                    data.displayObject.attribute = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            // Attached after setText, so binding the initial value does not write back to the
            // data.
            etValue.addTextChangedListener(textWatcher)
        }
    }


    public override fun bindDivider(data: PlayerEditionDisplayObject) {
        tvTitle.setText(data.displayObject.header.name)
    }

    private fun displayChoices(data: PlayerEditionDisplayObject) {
        // Without a choice list the tap does nothing.
        val items = data.choices ?: return
        val context = itemView.context
        val arrayAdapter = ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, items)

        // Picking an item sets the shown text, clears the error and stores the index before
        // closing the dialog.
        AlertDialog.Builder(context)
                .setAdapter(arrayAdapter) { dialog, position ->
                    etNocopyValue.setText(data.choices[position])
                    etNocopyValue.error = null
                    selectedChoice = position
                    dialog.dismiss()
                }.create().show()
    }
}
