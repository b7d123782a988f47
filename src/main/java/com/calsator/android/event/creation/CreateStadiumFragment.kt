/*
 * Dialog that collects a stadium name and an optional address and reports them to
 * createStadiumListener. Tapping the address field opens a place-autocomplete screen, and its
 * result comes back through launcher. onCreateView binds the two input layouts and the buttons, so
 * launcher's callback and handleOkButton rely on it having run. The caller must assign
 * createStadiumListener before OK is pressed.
 */
package com.calsator.android.event.creation

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.widget.NoCopyPasteEditText

class CreateStadiumFragment : DialogFragment() {

    lateinit var createStadiumListener: CreateStadiumListener
    private lateinit var tilName: TextInputLayout
    private lateinit var tilAddress: TextInputLayout

    /**
     * This is a property initializer because activity-result launchers must be registered before
     * the fragment is created. A cancelled or empty result leaves the address unchanged.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        if (data != null && it.resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(data)
            // Only ADDRESS was requested, so it is the only place field read.
            tilAddress.editText?.setText(place.address)
        }
    }

    private fun handleOkButton() {
        val name = tilName.editText?.text.toString()
        // The address is optional, and orEmpty turns a missing field into an empty string.
        if (name.isNotEmpty()) {
            val address = tilAddress.editText?.text?.toString().orEmpty()
            createStadiumListener.onStadiumCreated(name, address)
            dismiss()
        } else {
            // The dialog stays open so the name can be corrected.
            tilName.error = getString(R.string.error_field_required)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setTitle(R.string.title_new_stadium)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val view = inflater.inflate(R.layout.fragment_create_stadium, container, false)
        tilName = view.findViewById(R.id.til_name)
        tilAddress = view.findViewById(R.id.til_address)

        // Tapping the address field opens the place autocomplete screen
        (tilAddress.editText as NoCopyPasteEditText?)?.setOnTouchListener { view, motionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_UP) {
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(Place.Field.ADDRESS))
                    .build(view.context)
                launcher.launch(intent)
            }
            // performClick runs on every touch to keep accessibility click handling, and returning
            // false lets the field keep its normal touch behaviour.
            view.performClick()
            false
        }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener { handleOkButton() }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tilName.requestFocus()
    }
}
