/*
 * Screen that shows the lineups to choose from, a create-lineup button and a blurred backdrop. A
 * tap on the backdrop asks the listener to dismiss the screen. Both lineupChoiceListener and
 * editLineupObject are read only in onCreateView, so they must be set before the view is created.
 * Setting them afterwards updates neither the list nor the buttons. Each time the view is created,
 * a lineup actions page view is tracked.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class LineupChoiceFragment : Fragment() {

  var lineupChoiceListener: LineupChoiceListener? = null

  var editLineupObject: EditLineupObject? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_lineup_choice, container, false)
    view.findViewById<View>(R.id.blur).setOnClickListener { lineupChoiceListener?.requestDismiss() }
    view.findViewById<View>(R.id.btn_create_lineup).setOnClickListener { lineupChoiceListener?.createNewLineup() }
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(view.context)
    recyclerView.adapter = LineupChoiceAdapter(
      editLineupObject,
      lineupChoiceListener
    )
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    TrackingManager.trackPageView(view, Page.LINEUP_SEE_ACTIONS)
  }
}
