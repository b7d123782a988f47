/*
 * Shows a what's-new announcement as an untitled dialog of up to four title and text pairs. The
 * announcement arrives as Gson JSON in the fragment arguments and is parsed in onCreateView, which
 * also binds the views; onViewCreated then fills them through setUp and logs a page view. Any
 * dismissal tells PopUpManager to skip it until the next version.
 */
package com.calsator.ui.features.whatsnew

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
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.navigation.PopUpManager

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Callers must store the configuration as JSON under the "configuration" argument key.
        configuration = Gson().fromJson(arguments?.getString("configuration"), WhatsNewConfiguration::class.java)
        dialog?.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            // The no-title feature must be requested before the dialog's content is set, hence
            // here.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        val view = inflater.inflate(R.layout.fragment_whats_new, container, false)

        btnOk = view.findViewById(R.id.btnOK)
        btnOk.setOnClickListener {
            dismiss()
        }

        // Bound before onViewCreated calls setUp, which writes to these views.
        tvTitle1 = view.findViewById(R.id.title1)
        tvTitle2 = view.findViewById(R.id.title2)
        tvTitle3 = view.findViewById(R.id.title3)
        tvTitle4 = view.findViewById(R.id.title4)
        tvText1 = view.findViewById(R.id.text1)
        tvText2 = view.findViewById(R.id.text2)
        tvText3 = view.findViewById(R.id.text3)
        tvText4 = view.findViewById(R.id.text4)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, OK button included; a detached fragment has no context, so
        // nothing is recorded.
        context?.let {
            PopUpManager.skipWhatsNewUntilNextVersion(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        TrackingManager.trackPageView(Page.WHATS_NEW)
    }

    /**
     * Fills slots in order: item 0 always, items 1 to 3 only when the list is long enough, making
     * those views visible; three items leave slot four untouched. Items past the fourth are
     * ignored, and first() throws on an empty list.
     */
    fun setUp() {
        val items = configuration.items
        items.first().let {
            tvTitle1.text = it.title
            tvText1.text = it.text
        }

        if (items.size > 1) {
            items[1].let {
                tvTitle2.visibility = View.VISIBLE
                tvText2.visibility = View.VISIBLE
                tvTitle2.text = it.title
                tvText2.text = it.text
            }

            if (items.size > 2) {
                items[2].let {
                    tvTitle3.visibility = View.VISIBLE
                    tvText3.visibility = View.VISIBLE
                    tvTitle3.text = it.title
                    tvText3.text = it.text
                }

                if (items.size > 3) {
                    items[3].let {
                        tvTitle4.visibility = View.VISIBLE
                        tvText4.visibility = View.VISIBLE
                        tvTitle4.text = it.title
                        tvText4.text = it.text
                    }
                }
            }
        }
    }
}
