/*
 * Shows up to four What's New entries in a dialog. onCreateView parses the configuration JSON from
 * the "configuration" argument and binds the views. onViewCreated then fills them through setUp,
 * so setUp depends on onCreateView having run. However the dialog is dismissed, PopUpManager is
 * told to skip What's New until the next version.
 */
package com.calsator.android.whatsnew

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.calsator.android.R
import com.calsator.android.manager.PopUpManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class WhatsNewDialog : DialogFragment() {

    private lateinit var configuration: WhatsNewConfiguration

    private lateinit var btnOk: Button

    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvTitle3: TextView
    private lateinit var tvTitle4: TextView

    private lateinit var tvText1: TextView
    private lateinit var tvText2: TextView
    private lateinit var tvText3: TextView
    private lateinit var tvText4: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The JSON is read straight into WhatsNewConfiguration, so it needs that class's own field
        // names, such as displayUID, rather than the raw snake_case keys, and it must hold already
        // resolved texts.
        configuration = Gson().fromJson(arguments?.getString("configuration"), WhatsNewConfiguration::class.java)

        dialog?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // Window features have to be requested before the dialog's content is set, which is
            // why this runs before the view is returned.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        val view = inflater.inflate(R.layout.dialog_whats_new, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        btnOk.setOnClickListener { dismiss() }

        tvTitle1 = view.findViewById(R.id.tv_title_1)
        tvTitle2 = view.findViewById(R.id.tv_title_2)
        tvTitle3 = view.findViewById(R.id.tv_title_3)
        tvTitle4 = view.findViewById(R.id.tv_title_4)

        tvText1 = view.findViewById(R.id.tv_text_1)
        tvText2 = view.findViewById(R.id.tv_text_2)
        tvText3 = view.findViewById(R.id.tv_text_3)
        tvText4 = view.findViewById(R.id.tv_text_4)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        context?.let { PopUpManager.skipWhatsNewUntilNextVersion(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUp()
        TrackingManager.trackPageView(view, Page.WHATS_NEW)
    }

    fun setUp() {
        val items = configuration.items

        // first() throws on an empty list, so the configuration must carry at least one item. The
        // nested checks reveal slots 2 to 4 only when enough items exist, and anything past the
        // fourth item is ignored. For example, with 3 items, slots 1 to 3 are filled and slot 4
        // keeps its state from the layout.
        val item1 = items.first()
        tvTitle1.text = item1.title
        tvText1.text = item1.text

        if (items.size > 1) {
            val item2 = items[1]

            tvTitle2.visibility = View.VISIBLE
            tvText2.visibility = View.VISIBLE

            tvTitle2.text = item2.title
            tvText2.text = item2.text

            if (items.size > 2) {
                val item3 = items[2]

                tvTitle3.visibility = View.VISIBLE
                tvText3.visibility = View.VISIBLE

                tvTitle3.text = item3.title
                tvText3.text = item3.text

                if (items.size > 3) {
                    val item4 = items[3]

                    tvTitle4.visibility = View.VISIBLE
                    tvText4.visibility = View.VISIBLE

                    tvTitle4.text = item4.title
                    tvText4.text = item4.text
                }
            }
        }
    }

}
