/*
 * Dialog that offers edit and delete for one lineup, with its heading taken from title. The owner
 * must set listener before either button is tapped, because it is lateinit and unset access
 * throws. The buttons only call the listener and do not dismiss the dialog themselves.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.response.LineupOpponent

class LineupActionDialog : DialogFragment() {

  var title = ""
  lateinit var lineupOpponent: LineupOpponent
  lateinit var listener: LineupActionListener

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The feature is requested here, before the dialog's content is set, so the window drops its
    // own title bar and the layout's title view is used instead.
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    val view = inflater.inflate(R.layout.dialog_lineup_action, container, false)
    val titleTextView = view.findViewById<TextView>(R.id.tv_title)
    titleTextView.text = title
    val editBtn = view.findViewById<View>(R.id.btn_edit)
    editBtn.setOnClickListener { listener.editLineup() }
    val deleteBtn = view.findViewById<View>(R.id.btn_delete)
    deleteBtn.setOnClickListener { listener.deleteLineup() }
    return view
  }
}
