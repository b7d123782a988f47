/*
 * Shows one team's lineup for an event inside a tab, using a serialized event and a team id taken
 * from the fragment arguments. The first time the tab becomes visible it requests the lineup. The
 * loader and empty-text views track that request, and a successful response is drawn into the
 * lineup view over a background image. A choice field opens a dialog that switches the drawn
 * opponent, either between lineups or between the two sides of a challenge, with a fade animation.
 * The share button checks that both opponents are defined before it opens the share screen.
 */
package com.calsator.android.core.event.tab.lineup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrillrx.templates.RequestListener
import com.cyrillrx.serialization.Serializer.deserialize

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.calsator.android.GlideApp
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.core.event.ChooseOpponentActivity
import com.calsator.android.core.event.ShareLineupActivity
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.putExtra
import com.calsator.android.widget.NoCopyPasteEditText
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.response.EventLineupResponse
import com.calsator.android.ws.response.LineupOpponent
import com.calsator.android.ws.response.getChallengeLineupChoices
import com.calsator.android.ws.response.getDefaultOpponent
import com.calsator.android.ws.response.getField
import com.calsator.android.ws.response.getNormalLineupChoices
import com.calsator.android.ws.response.isChallengeLineup
import com.calsator.android.ws.response.shouldDisplayLineupChoice

import kotlinx.android.synthetic.main.fragment_tab_event_lineup.*

class EventTabLineupFragment : Fragment(), View.OnTouchListener, RequestListener {

    // Starts at 0 and is replaced in onViewCreated by the "team_id" argument, which falls back to
    // -1 when there are no arguments or the key is missing.
    var teamId: Int = 0
    // Set from the "event" argument or through bindEvent; launchRequest and shareLineup return
    // early while this is null.
    private var flatEvent: FlatEvent? = null

    // Set on the first visible hint so the automatic request is sent only once; later reloads
    // happen only when tvEmpty is tapped.
    private var hasBeenDisplayed = false

    private lateinit var tvEmpty: TextView
    private lateinit var ivShare: ImageView
    private lateinit var rlLineup: View
    private lateinit var loader: View

    // Assigned only by a successful lineup response, so any code that may run before that has to
    // check isInitialized first.
    private lateinit var lineupResponse: EventLineupResponse

    // Lineup selection
    private lateinit var flLineupChoice: FrameLayout
    // Touches are routed to onTouch so that a tap opens the choice dialog instead of starting text
    // entry.
    private lateinit var etLineupChoice: NoCopyPasteEditText

    // Only inflates the layout and caches the views; listeners and arguments are handled later in
    // onViewCreated, once the view exists.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tab_event_lineup, container, false)
        flLineupChoice = view.findViewById(R.id.fl_lineup_choice)
        etLineupChoice = view.findViewById(R.id.et_lineup_choice)
        ivShare = view.findViewById(R.id.iv_share)
        rlLineup = view.findViewById(R.id.rl_lineup)
        loader = view.findViewById(R.id.loader)
        tvEmpty = view.findViewById(R.id.tv_empty)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flatEvent = deserialize(arguments?.getString("event"), FlatEvent::class.java)
        teamId = arguments?.getInt("team_id", -1) ?: -1

        // Tapping the empty or error text sends the request again, which acts as a retry.
        tvEmpty.setOnClickListener { launchRequest() }
        flLineupChoice.setOnClickListener { displayLineupChoice() }
        etLineupChoice.setOnTouchListener(this)
        ivShare.setOnClickListener { shareLineup() }
    }

    // Only the width changes here: the new screen width in dp is converted to pixels, for example
    // 360dp at density 3 gives 1080px. The lineup then gets new bounds and is redrawn, but only if
    // it is already showing.
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (lineup.visibility == View.VISIBLE) {
            val widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newConfig!!.screenWidthDp.toFloat(), resources.displayMetrics)
            lineup.parentWidth = widthPx.toInt()
            lineup.layout(0, 0, 0, 0)
            lineup.drawView()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Prevent from performing processing more than once
        if (isVisibleToUser && !hasBeenDisplayed) {
            hasBeenDisplayed = true
            launchRequest()
        }
    }

    /// Data requests //////////////////////////////////////////////////////////////////////////////

    fun bindEvent(flatEvent: FlatEvent) {
        this.flatEvent = flatEvent
    }

    // Shows the loader and then enqueues the call. A success stops the loader, stores the body and
    // renders it. A non-successful response or a network failure shows tvEmpty and passes the
    // error to WsErrorHandler.
    private fun launchRequest() {
        val evt = flatEvent ?: return
        onStartLoading()
        CalsaTorApp.getApi().getEventLineup(teamId, evt.id).enqueue(object : Callback<EventLineupResponse> {

            override fun onResponse(call: Call<EventLineupResponse>, response: Response<EventLineupResponse>?) {
                response?.let {
                    if (it.isSuccessful) {
                        onStopLoading()
                        lineupResponse = it.body()!!
                        displayLineup()
                    } else {
                        onRequestFailure()
                        WsErrorHandler.handleError("getEventLineup()", response, activity)
                    }
                }
            }

            override fun onFailure(call: Call<EventLineupResponse>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("getEventLineup()", t)
            }
        })
    }

    // Hides any previous error text so that only the loader is visible while the request is
    // running.
    override fun onStartLoading() {
        loader.visibility = View.VISIBLE
        tvEmpty.visibility = View.GONE
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
    }

    // Leaves tvEmpty visible after the loader stops, so the user can tap it to retry.
    override fun onRequestFailure() {
        onStopLoading()
        tvEmpty.visibility = View.VISIBLE
    }

    /// Rendering //////////////////////////////////////////////////////////////////////////////////

    private fun onEmptyLineup() {
        // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the message
        // is shown.
        scrollView.visibility = View.INVISIBLE
        tvEmpty.visibility = View.VISIBLE
        tvEmpty.text = getString(R.string.error_lineup_not_created)
    }

    private fun displayLineup() {

        // The response can arrive after the fragment is detached; without a context, neither Glide
        // nor the resources below can be used.
        if (context == null) return

        if (lineupResponse.lineups.isEmpty()) {
            onEmptyLineup()
            return
        }

        ivShare.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        // The lineup view is drawn only when a default opponent exists; otherwise only the
        // background and the choice field are updated.
        val lineupOpponent = getDefaultOpponent(lineupResponse)

        // Set lineup Background image
        GlideApp.with(context!!)
                .load(getField(lineupResponse, resources))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_background)

        // Lineup layout
        if (lineupOpponent != null) {
            lineup.setOpponent(lineupOpponent)
            lineup.teamId = teamId
            lineup.visibility = View.VISIBLE
            // Uses the scroll view's current width; onConfigurationChanged updates this value
            // later if the screen width changes.
            lineup.parentWidth = scrollView.width
            lineup.setLineupResponse(lineupResponse)
            lineup.drawView()
        }

        // Lineup choice
        if (shouldDisplayLineupChoice(lineupResponse)) {
            etLineupChoice.visibility = View.VISIBLE
            // Challenge lineups label the field with the opponent's display name, and other
            // lineups use the name of the lineup opponent itself.
            if (isChallengeLineup(lineupResponse)) {
                etLineupChoice.setText(lineupOpponent?.opponent?.displayName)
            } else {
                etLineupChoice.setText(lineupOpponent?.name)
            }
        }
    }

    // Consumes only ACTION_UP, so the dialog opens on release; other actions return false and keep
    // their default handling.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Show the choice dialog when the touch is released
        if (motionEvent?.action == MotionEvent.ACTION_UP) {
            displayLineupChoice()
            return true
        }
        return false
    }

    private fun displayLineupChoice() {
        // The field can be tapped before any response arrives, so nothing opens until
        // lineupResponse exists.
        if (!::lineupResponse.isInitialized) return
        if (isChallengeLineup(lineupResponse)) {
            displayChallengeLineupChoice()
        } else {
            displayNormalLineupChoice()
        }
    }

    private fun displayNormalLineupChoice() {
        val choices = getNormalLineupChoices(lineupResponse)

        // The tapped index i labels the field with choices[i] and is also used by
        // handleLineupChoice as the index into lineupResponse.lineups.
        displayChoices(choices, DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
            etLineupChoice.setText(choices[i])
            handleLineupChoice(i)
            dialogInterface.dismiss()
        })
    }

    private fun displayChallengeLineupChoice() {
        val choices = getChallengeLineupChoices(lineupResponse)
        // Here the index selects a side of the single challenge lineup rather than a lineup.
        displayChoices(choices, DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
            etLineupChoice.setText(choices[i])
            handleChallengeLineupChoice(i)
            dialogInterface.dismiss()
        })
    }

    // Builds a plain list dialog whose callback receives the tapped position; it needs an attached
    // activity.
    private fun displayChoices(choices: List<String>, callback: DialogInterface.OnClickListener) {
        val arrayAdapter = ArrayAdapter<String>(activity!!, android.R.layout.simple_spinner_dropdown_item, choices)
        val alertBuilder = AlertDialog.Builder(activity!!)
        alertBuilder.setAdapter(arrayAdapter, callback).create().show()
    }

    private fun handleLineupChoice(position: Int) {
        // Position 2, for example, selects lineups[2] and shows its left opponent, falling back to
        // the right one when left is null.
        val lineup = lineupResponse.lineups[position]
        displayOpponent(lineup.opponentLeft ?: lineup.opponentRight)
    }

    private fun handleChallengeLineupChoice(position: Int) {
        // Only the first lineup is used: position 0 selects the left side, 1 the right, and any
        // other value gives null, which displayOpponent ignores.
        val lineup = lineupResponse.lineups[0]
        val selectedOpponent = when (position) {
            0 -> lineup.opponentLeft
            1 -> lineup.opponentRight
            else -> null
        }
        displayOpponent(selectedOpponent)
    }

    // The opponent is set at once, then the view fades out over 150ms; at the end of the fade it
    // is re-laid out, redrawn and faded back in over another 150ms.
    private fun displayOpponent(selectedOpponent: LineupOpponent?) {

        selectedOpponent ?: return

        // If selectedOpponent is not null
        lineup.setOpponent(selectedOpponent)
        lineup.animate()
                .alpha(0.0f)
                .setDuration(150)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lineup.requestLayout()
                        lineup.drawView()
                        lineup.animate()
                                .alpha(1.0f)
                                .setDuration(150)
                                .setListener(null)
                    }
                })
    }

    private fun shareLineup() {
        val context = context ?: return
        val evt = flatEvent ?: return

        // An event with no category counts as a non-tournament, so it must have both opponents
        // before it can be shared.
        val isTournament: Boolean = evt.category?.isTournament ?: false
        if (!isTournament && (evt.opponentLeft == null || evt.opponentRight == null)) {
            // The dialog's positive button opens ChooseOpponentActivity with the team and event
            // ids so the missing opponents can be picked.
            AlertDialog.Builder(context)
                    .setMessage(R.string.label_error_must_define_opponent)
                    .setPositiveButton(R.string.label_pick_opponent) { _, _ ->
                        val intent = Intent(context, ChooseOpponentActivity::class.java)
                        intent.putExtra("team_id", teamId)
                        intent.putExtra("event_id", flatEvent!!.id)
                        context.startActivity(intent)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            return
        }

        val shareLineupIntent = Intent(context, ShareLineupActivity::class.java)
        // Passes the opponent currently drawn, which reflects the last choice made through
        // displayOpponent rather than the default opponent.
        shareLineupIntent.putExtra("lineup_opponent", lineup.opponent)
        shareLineupIntent.putExtra("lineup_response", lineupResponse)
        shareLineupIntent.putExtra("event_name", evt.name)
        shareLineupIntent.putExtra("is_tournament", isTournament)
        // The team name comes from the user cache and may be null if no team is cached.
        shareLineupIntent.putExtra("team_name", UserCache.getTeam()?.name)

        startActivity(shareLineupIntent)
    }
}
