/*
 * Base dialog fragment for writing one line of text. It inflates a shared layout with a title, a
 * hinted input field and OK and Cancel buttons, and takes the title, the hint and the send action
 * from subclasses. OK passes the current text to sendMessage and does not close the dialog itself,
 * while Cancel dismisses it.
 */
package com.calsator.android.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R

/**
 * getTitleRes and getHintRes are called during onCreateView, so subclasses must return valid
 * resources before the view is created.
 */
abstract class MessageDialog : DialogFragment(), View.OnClickListener {

    protected abstract fun getTitleRes(): Int

    protected abstract fun getHintRes(): Int
    protected abstract fun sendMessage(message: String?)
    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_message, container, false).apply {
            editText = findViewById(R.id.edit_text)
            editText.requestFocus()
            findViewById<TextView>(R.id.tv_title).apply {
                setText(getTitleRes())
            }
            findViewById<TextInputLayout>(R.id.layout_input_text).apply {
                hint = getString(getHintRes())
            }
            findViewById<View>(R.id.btn_ok).setOnClickListener(this@MessageDialog)
            findViewById<View>(R.id.btn_cancel).setOnClickListener(this@MessageDialog)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. It sets full width with
        // wrapped height and keeps the keyboard visible for the focused field.
        getDialog()?.window?.setLayout(MATCH_PARENT,  WRAP_CONTENT)
        getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> { dismiss() }
            // The dialog stays open; each subclass decides when to dismiss it.
            R.id.btn_ok -> sendMessage(editText.text.toString())
        }
    }
}
