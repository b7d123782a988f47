/*
 * Shows the player choice list in a dialog without a title and with a cancel button, building its
 * adapter from the properties the caller assigned. onCreateView wires the adapter into a vertical
 * RecyclerView, and onViewCreated then records a page view. Both first check lineupObject, so a
 * dialog without it does neither.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener

/**
 * Properties must be set before the dialog is shown. A dialog that the system recreates, after a
 * rotation for example, has no lineupObject and closes.
 */
class EditLineupPlayerChoiceDialog : DialogFragment() {

    /**
     * Profile whose row is listed first and flagged as selected; it stays 0 unless the caller sets
     * it.
     */
    var selectedProfileId = 0
    lateinit var lineupObject: EditLineupObject
    /**
     * Both listeners go unchanged to the adapter for its player rows; the dialog does not dismiss
     * itself when they fire.
     */
    var onPlayerClickListener: OnDataClickListener<Player>? = null
    var onPlayerCleanListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested before the dialog's content is set, which Window
        // requires for features.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_edit_lineup_player_choice, container, false)
        if (!::lineupObject.isInitialized) {
            // The inflated layout is still returned, with no adapter attached.
            dismissAllowingStateLoss()
            return view
        }

        val adapter = EditLineupPlayerChoiceAdapter(view.context, selectedProfileId, lineupObject, onPlayerClickListener, onPlayerCleanListener)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips tracking for a dialog that is closing because lineupObject was never set.
        if (!::lineupObject.isInitialized) return

        TrackingManager.trackPageView(view, Page.LINEUP_PLAYER_CHOICE)
    }
}
