/*
 * Lets the user pick one of three health-check statuses and, when built with a player, sends that
 * status for the player's profile to the server. Each option view gets a rounded colored
 * background and a click handler that passes a fixed status string to updateStatus. updateStatus
 * shows the loader, enqueues the request when a player is present, and then hands the status to
 * onSelected. On success the player list is downloaded again and the dialog closes; on failure the
 * error is reported and the loader is hidden.
 */
package com.calsator.android.player.healthcheck

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateHealthCheckDialog(private val player: Player? = null) : DialogFragment() {

    /**
     * Receives the chosen status string. It is called right after every pick, whether or not a
     * request was sent, and before any response arrives.
     */
    var onSelected: ((status: String) -> Unit)? = null

    /**
     * Set in setUpUI and used by updateStatus and the network callbacks, so none of them may run
     * before onViewCreated.
     */
    private lateinit var loader: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated by the system has lost its player and onSelected, so it is closed.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_health_check, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog span the screen width and fit its content height; the window is sized
        // here, when the dialog is starting.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI(view)
    }

    private fun setUpUI(view: View) {
        loader = view.findViewById(R.id.loader)

        // The three options differ only in color and status: valid is green, invalid is red and
        // unknown is gray, all with the small corner radius.
        view.findViewById<View>(R.id.tv_valid).run {
            background = GradientDrawable().apply {
                setColor(view.context.color(R.color.stats_green))
                cornerRadius = view.context.resources.getDimension(R.dimen.radius_small)
            }

            setOnClickListener {
                updateStatus("valid")
            }
        }

        view.findViewById<View>(R.id.tv_invalid).run {
            background = GradientDrawable().apply {
                setColor(view.context.color(R.color.stats_red))
                cornerRadius = view.context.resources.getDimension(R.dimen.radius_small)
            }

            setOnClickListener {
                updateStatus("invalid")
            }
        }

        view.findViewById<View>(R.id.tv_unknown).run {
            background = GradientDrawable().apply {
                setColor(view.context.color(R.color.text_gray))
                cornerRadius = view.context.resources.getDimension(R.dimen.radius_small)
            }

            setOnClickListener {
                updateStatus("unknown")
            }
        }
    }

    private fun updateStatus(status: String) {
        loader.setVisible()
        player?.let {
            // The body holds one field; for example, picking the red option sends
            // {health_check_status: "invalid"}.
            val playerMap = mapOf("health_check_status" to status)
            val call = NetworkManager.playerAPI.updateHealthCheckStatus(
                profileId = it.profileId,
                body = playerMap
            )
            // The context and tag are captured before enqueue so that both callbacks can report
            // errors; the tag is the request URL.
            val context = loader.context
            val callTag = call.request().url.toString()
            call.enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(callTag, t, null)
                    loader.setGone()
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // Reloads the player list so the new status reaches the rest of the app;
                        // the state-loss variant of dismiss lets a late response close the dialog
                        // after its state was saved.
                        BackgroundDownloader.downloadPlayerList()
                        dismissAllowingStateLoss()
                    } else {
                        WsErrorHandler.handleError(callTag, response, null, context)
                        loader.setGone()
                    }
                }

            })
        }
        // Without a player no request is made, so this callback is the only effect of a pick.
        onSelected?.invoke(status)
    }
}
