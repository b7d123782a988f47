/*
 * Shows an upper-casing code field, gives it focus with the soft keyboard open and logs a page
 * view. Every text change that leaves seven or more characters hands the whole text to
 * onCodeEntered. onCodeEntered must be set before typing starts.
 */
package com.calsator.android.onboarding.team.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.showSoftKeyBoard

class JoinTeamCodeInputFragment : Fragment() {

    lateinit var onCodeEntered: (code: String) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_join_team_code_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etCode = view.findViewById<EditText>(R.id.et_code).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(code: CharSequence?, start: Int, before: Int, count: Int) {
                    // This fires on every change at or above the length. Typing an eighth
                    // character or editing a complete code calls onCodeEntered again with the new
                    // text.
                    code?.toString()?.let { newCodeString ->
                        if (newCodeString.length >= 7) {
                            onCodeEntered.invoke(newCodeString)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Appending keeps any filters already on the field, and upper-cases letters as they
            // are entered.
            filters = filters + InputFilter.AllCaps()
            requestFocus()
        }
        // activity is null when the fragment is detached, and then the keyboard is not shown.
        activity?.showSoftKeyBoard(etCode)
        TrackingManager.trackPageView(view, Page.ONBOARDING_JOIN_TEAM_SEARCH_VIA_TOKEN)
    }
}
