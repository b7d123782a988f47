/*
 * Shows a championship's calendar. On view creation it binds views, attaches the shared controller
 * and fires the calendar request, whose callback fills the controller and switches between loader,
 * content and empty views. The user then moves between the whole season and single days through a
 * picker dialog or the arrows. Each choice updates both labels, arrow visibility and
 * controller.dayNumber, rebuilds the models and scrolls back to the top.
 */
package com.calsator.android.stats.championship.calendar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setText

class ChampionshipCalendarFragment : Fragment() {
    /**
     * Created with the fragment and shared with LaunchRequestCallback, which sets its response.
     */
    val controller = ChampionshipCalendarController()

    private lateinit var recyclerView: EpoxyRecyclerView
    /**
     * Not private, so LaunchRequestCallback can hide or show these three views.
     */
    lateinit var loader: View
    lateinit var contentContainer: View
    lateinit var emptyContainer: View
    private lateinit var ivLeftArrow: View
    private lateinit var ivRightArrow: View
    private lateinit var tvChampionshipDay: TextView
    private lateinit var tvTitle: TextView

    var championshipId: Int = 0

    /**
     * 0 means all season and hides both arrows. Otherwise the left arrow is hidden on day 1 and
     * the right arrow when the number equals the count of days; with 5 days, day 5 shows only the
     * left arrow.
     */
    private fun handleDayChoice(dayNumber: Int) {
        if (dayNumber == 0) {
            tvChampionshipDay.setText(R.string.label_all_season)
            tvTitle.setText(R.string.label_all_season)
            controller.dayNumber = 0
            ivLeftArrow.setInvisible()
            ivRightArrow.setInvisible()
        } else {
            tvChampionshipDay.setText(R.string.label_championship_day_number, dayNumber)
            tvTitle.setText(R.string.label_championship_day_number, dayNumber)
            controller.dayNumber = dayNumber
            when {
                dayNumber == 1 -> { //First day
                    ivLeftArrow.setInvisible()
                    ivRightArrow.setVisible()
                }
                dayNumber == controller.response?.days?.size -> { //Last day
                    ivLeftArrow.setVisible()
                    ivRightArrow.setInvisible()
                }
                else -> {
                    ivLeftArrow.setVisible()
                    ivRightArrow.setVisible()
                }
            }
        }

        controller.requestModelBuild()
        //scrolls to top after update
        Handler(Looper.getMainLooper()).postDelayed({
            recyclerView.scrollToPosition(0)
        }, 100)
    }

    private fun launchRequest() {
        val call = NetworkManager.statsAPI.getChampionshipCalendar(championshipId = this.championshipId)
        // Kept as a string so the callback can report errors against this URL.
        val request = call.request().url.toString()
        call.enqueue(LaunchRequestCallback(handleError = true, url = request, errorMessage = null, context = loader.context, fragment = this))
    }

    /**
     * Lists all season first, then one entry per day sorted by day number; the picked position is
     * passed straight as the day number, so position 0 selects the whole season and position 3
     * selects day 3.
     */
    private fun showDayChoice() {
        val ids = arrayListOf<CharSequence>(getString(R.string.label_all_season))
        val finalIds = controller.response?.days?.sortedWith(DayNumberComparator())?.map {
            getString(R.string.label_championship_day_number, it.dayNumber)
        }?.toMutableList() ?: emptyList()
        ids.addAll(finalIds)

        MaterialAlertDialogBuilder(loader.context, R.style.AlertDialogTheme_Material)
                .setItems(ids.toTypedArray()) { _, which ->
                    handleDayChoice(which)
                }
                .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_championship_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before anything can trigger a build, since the controller formats strings with this
        // context.
        controller.context = view.context

        loader = view.findViewById(R.id.loader)
        contentContainer = view.findViewById(R.id.content)
        ivLeftArrow = view.findViewById(R.id.iv_left_arrow)
        ivLeftArrow.setOnClickListener {
            // Moves one day back from the controller's current day; this arrow is hidden on day 1
            // and in all-season mode, so from day 2 it reaches day 1 at most.
            handleDayChoice(controller.dayNumber - 1)
        }
        ivRightArrow = view.findViewById(R.id.iv_right_arrow)
        ivRightArrow.setOnClickListener {
            // Moves one day forward; this arrow is hidden when the current day equals the day
            // count.
            handleDayChoice(controller.dayNumber + 1)
        }
        tvChampionshipDay = view.findViewById(R.id.tv_championship_day)
        tvTitle = view.findViewById(R.id.tv_title)

        view.findViewById<View>(R.id.container_day).setOnClickListener {
            showDayChoice()
        }

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }

        emptyContainer = view.findViewById(R.id.content_empty)
        // Admins and coaches get a different empty-state message from other users.
        view.findViewById<TextView>(R.id.tv_empty_subtitle).setText(
                if (UserDataManager.team?.me?.isAdminOrCoach.isTrue()) R.string.label_championship_calendar_empty_coach
                else R.string.label_championship_calendar_empty
        )

        // Fired last, once every view the callback touches has been bound.
        launchRequest()
    }

}
