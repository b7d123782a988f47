/*
 * Binds one editable player attribute row and reports each edit through the callback as the header
 * slug name plus a value. Choice, boolean-choice and date rows hide etValue and show the
 * non-focusable etNocopyValue, which opens a choice list or a date picker when it is touched. All
 * other rows use etValue with a text watcher that reports every change. bindData must run first,
 * because it sets cellData, selectedDate and the date picker that the dialog handlers and the
 * watcher read later.
 */
package com.calsator.android.core.player

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter

import com.calsator.android.R
import com.calsator.android.common.PlayerEditionDisplayObject
import com.calsator.android.common.ViewHolder.EditAttributeViewHolder
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.data.ws.model.attribute.BackAttributeType
import com.calsator.android.data.ws.model.attribute.inputType

import java.util.Calendar
import java.util.GregorianCalendar

class EditPlayerViewHolder (itemView: View, val callback: FieldEditionCallback) : EditAttributeViewHolder<PlayerEditionDisplayObject>(itemView) {

	/**
	 * Holds the most recently bound row, so the watcher and the date picker report under the
	 * current header even after the holder is reused.
	 */
	private lateinit var cellData: PlayerEditionDisplayObject
	private var selectedDate: GregorianCalendar? = null
	private var datePickerDialog: DatePickerDialog? = null
	private var selectedChoice = -1
	private var textWatcher: TextWatcher? = null

	override fun bindDivider(data: PlayerEditionDisplayObject) {
		super.bindDivider(data)
		tvTitle.text = data.displayObject?.header?.name
	}

	override fun bindData(data: PlayerEditionDisplayObject) {
		super.bindData(data)

		this.cellData = data
		tvTitle.text = data.displayObject?.header?.name

		// The last cell hides its divider, and every other cell shows it.
		divider.visibility = if (data.displayObject?.isLastCell == true) View.GONE else View.VISIBLE

		if (data.type == BackAttributeType.Choice || data.type == BackAttributeType.BooleanChoice || data.type == BackAttributeType.Date) {

			etValue.visibility = View.GONE
			if (data.type == BackAttributeType.Date) {
				initDatePicker(data)
			}

			etNocopyValue.setText(data.displayObject?.attribute)
			etNocopyValue.hint = data.displayObject?.header?.name
			etNocopyValue.visibility = View.VISIBLE
			etNocopyValue.setOnTouchListener(object : View.OnTouchListener {
				override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
					// Only a finger lift on an editable row opens a dialog. Other events return
					// false and are left to the view.
					if (motionEvent.action == MotionEvent.ACTION_UP && data.displayObject?.canEdit == true) {
						if (data.type == BackAttributeType.Date)
							selectDate()
						else
							displayChoices(data)
						view.performClick()
						return true
					}
					return false
				}

			})

			val textColor = if (data.displayObject?.canEdit == true) android.R.color.black else R.color.se_medium_gray
			etNocopyValue.setTextColor(ContextCompat.getColor(itemView.context, textColor))
			// Because the field cannot take focus, no keyboard opens, and the value only changes
			// through the dialogs.
			etNocopyValue.isFocusable = false
		} else {
			etNocopyValue.visibility = View.GONE
			textWatcher?.let { etValue.removeTextChangedListener(it) }
			etValue.setText(data.displayObject?.attribute)
			// Puts the cursor after the bound text.
			etValue.setSelection(etValue.text.length)
			etValue.hint = data.displayObject?.header?.name
			etValue.setInputType(data.type.inputType())

			etValue.visibility = View.VISIBLE
			// Rows whose canEdit is null or false cannot be focused, so they stay read-only.
			etValue.isFocusable = data.displayObject?.canEdit == true

			val textColor = if (data.displayObject?.canEdit == true) android.R.color.black else R.color.se_medium_gray
			etValue.setTextColor(ContextCompat.getColor(itemView.context, textColor))

			// The previous watcher is removed before the setText above and a single new one is
			// added afterwards, so a rebind reports nothing.
			textWatcher = object : TextWatcher {
				override fun afterTextChanged(p0: Editable?) {

				}

				override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

				}

				override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
					// Sends the whole current text on every keystroke, not just the changed part.
					// The !! throws if the bound row has no header.
					callback.didEditField(cellData.displayObject?.header!!.slugName, p0.toString())
				}

			}
			etValue.addTextChangedListener(textWatcher)
		}
	}

	private fun displayChoices(data: PlayerEditionDisplayObject) {
		// With no choice labels, no dialog is shown.
		if (data.choices == null)
			return

		val context = itemView.context
		val adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, data.choices!!)
		AlertDialog.Builder(context)
				.setAdapter(adapter, object : DialogInterface.OnClickListener {
					override fun onClick(di: DialogInterface, which: Int) {
						etNocopyValue.setText(data.choices!![which])
						var value: Any? = null
						// The same index picks the label from data.choices and the value from the
						// header's choices, so both lists have to share one order.
						if (data.displayObject?.header?.choices != null)
							value = data.displayObject?.header?.choices?.get(which)?.value

						// If the value is null, the label is still shown but nothing is reported.
						if (value != null) {
							// Decimal choice values are sent as integers
							if (value is Double)
								// toInt truncates, so 3.0 becomes 3 and 2.7 becomes 2.
								value = value.toInt()

							callback.didEditField(data.displayObject?.header?.slugName!!, value)
						}

						selectedChoice = which
						di.dismiss()
					}

				})
				.create()
				.show()
	}

	private fun initDatePicker(data: PlayerEditionDisplayObject) {
		// A new calendar is made on each bind. It stays at today's date when the row has no date.
		selectedDate = GregorianCalendar()
		if (data.date != null) {
			selectedDate?.time = LocaleUtils.getApiDateShortFromString(data.date)
		}

		val context = itemView.context
		val year = selectedDate?.get(Calendar.YEAR) ?: 0
		val month = selectedDate?.get(Calendar.MONTH) ?: 0
		val day = selectedDate?.get(Calendar.DAY_OF_MONTH) ?: 0

		datePickerDialog = object :
				DatePickerDialog(context, R.style.DatePickerDialogTheme, null, year, month, day) {
			// The dialog gets a null listener, so the picked date is read here from the picker when
			// the positive button is clicked.
			override fun onClick(di: DialogInterface, which: Int) {
				super.onClick(di, which)
				val datePicker = datePickerDialog?.datePicker
				if (which == DialogInterface.BUTTON_POSITIVE && selectedDate != null && datePicker != null) {
					// DatePicker and Calendar both count months from zero, so the month can be
					// passed through unchanged.
					selectedDate!!.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
					etNocopyValue.setText(LocaleUtils.formatShortDate(selectedDate?.time))
					// The field shows the locale short format, while the callback gets the API
					// date format.
					callback.didEditField(cellData.displayObject?.header!!.slugName, LocaleUtils.formatAPIDate(selectedDate?.time ?: null))
				}
			}
		}
	}

	private fun selectDate() {
		// Does nothing until initDatePicker has run, which only happens for date rows.
		datePickerDialog?.show()
	}

}
