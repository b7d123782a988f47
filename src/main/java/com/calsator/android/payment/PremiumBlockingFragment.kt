/*
 * Shows a blocking screen with a message and a button that opens the premium payment destination.
 * blockingText is read only when the view is created, so it must be set before then, and later
 * changes do not update the shown text.
 */
package com.calsator.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager

class PremiumBlockingFragment : Fragment() {

    var blockingText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_premium_blocking, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.btn_payment).setOnClickListener {
            NavigationManager.goTo(it.context, Destination.PREMIUM_PAYMENT)
        }
        // A null blockingText leaves the text view empty.
        view.findViewById<TextView>(R.id.tv_text).text = blockingText
    }
}
