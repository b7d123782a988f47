/*
 * A base dialog that subclasses configure with a title, a hint and a send action. It inflates the
 * message layout and routes both buttons through its own onClick. Send passes the raw text to
 * sendMessage without checking for empty text and does not dismiss, so closing is left to the
 * subclass. onStart widens the window and keeps the keyboard showing.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout
import com.calsator.R

/**
 * Dialog to write a message
 */
abstract class MessageDialog : DialogFragment(), OnClickListener {

    protected abstract val titleRes: Int

    protected abstract val hintRes: Int

    protected abstract fun sendMessage(message: String)

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> dismiss()
            // The text is not trimmed or checked here.
            R.id.send -> sendMessage(editText.text.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_message, container, false)
        editText = view.findViewById(R.id.text_input)
        editText.requestFocus()
        val textView = view.findViewById<TextView>(R.id.title)
        // Subclass properties are set in the constructor, so they are ready when this runs.
        textView.setText(titleRes)
        val textInputLayout: TextInputLayout = view.findViewById(R.id.layout_text_input)
        textInputLayout.hint = getString(hintRes)
        val okayButton = view.findViewById<View>(R.id.send)
        okayButton.setOnClickListener(this)
        val cancelButton = view.findViewById<View>(R.id.cancel)
        cancelButton.setOnClickListener(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is full width with height wrapped to content, and the soft keyboard is kept
        // visible for the input.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
