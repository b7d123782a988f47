/*
 * Shows an event lineup drawn over a field background image and lets the user share it with a
 * message. The launching intent supplies the serialized lineup and opponent, a tournament flag and
 * the event and team names, each read lazily on first use. onCreate sets the layout and loads the
 * field drawable with Glide into the background. Only when that load succeeds is the lineup widget
 * created, measured, given its container's width and drawn. The share menu action sends the lineup
 * container with a message picked by the tournament flag.
 */
package com.calsator.android.core.event

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyrillrx.serialization.Serializer.deserialize
import com.calsator.android.GlideApp
import com.calsator.android.R
import com.calsator.android.core.TeamEndActivity
import com.calsator.android.onboarding.tracking.GlobalTrackingHelper
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.shareWithText
import com.calsator.android.widget.LineupView
import com.calsator.android.ws.response.EventLineupResponse
import com.calsator.android.ws.response.LineupOpponent
import com.calsator.android.ws.response.getField

class ShareLineupActivity : TeamEndActivity() {

    /**
     * Lazy, so the extra is deserialized only when the lineup widget or the Glide model first
     * needs it.
     */
    private val lineupResponse: EventLineupResponse by lazy {
        deserialize(intent.getStringExtra("lineup_response"), EventLineupResponse::class.java)
    }
    private val lineupOpponent: LineupOpponent by lazy {
        deserialize(intent.getStringExtra("lineup_opponent"), LineupOpponent::class.java)
    }
    private val isTournament: Boolean by lazy { intent.getBooleanExtra("is_tournament", false) }

    private val eventName: String? by lazy { intent.getStringExtra("event_name") }
    private val teamName: String? by lazy { intent.getStringExtra("team_name") }

    /**
     * The view properties are lazy because findViewById only works after setContentView, so none
     * of them may be touched before that call in onCreate.
     */
    private val lineupContainer: View by lazy { findViewById<View>(R.id.rl_lineup) }
    private val lineupBackground: ImageView by lazy { findViewById<View>(R.id.iv_lineup) as ImageView }
    // The lineup is shown without the bench on the shared picture
    private val lineupView: LineupView by lazy {
        // This block runs once, on first access from onResourceReady, which sets the width again
        // right after it.
        val view = findViewById<View>(R.id.lineup_widget) as LineupView
        view.setDrawWithBench(false)
        view.setOpponent(lineupOpponent)
        view.setParentWidth(lineupContainer.width)
        view.setLineupResponse(lineupResponse)
        view
    }
    private val tvName: TextView by lazy { findViewById<View>(R.id.tv_name) as TextView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_share_lineup)
        NavigationUtils.setupToolbar(this, findViewById<View>(R.id.toolbar) as Toolbar, false)
        tvName.text = eventName

        // The field image depends on the lineup response and app resources, and the RESOURCE
        // strategy keeps the decoded result in the disk cache.
        GlideApp.with(this)
                .load(lineupResponse.getField(resources))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(object : RequestListener<Drawable> {
                    // Draw the lineup once the field background is loaded
                    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // This first access builds the widget, so the lineup is never set up if
                        // the image load fails.
                        lineupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        lineupView.setParentWidth(lineupContainer.width)
                        lineupView.drawView()
                        // Returning false lets Glide still put the drawable into lineupBackground.
                        return false
                    }

                    // Returning false leaves failure handling to Glide, and the lineup stays
                    // undrawn.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                }).into(lineupBackground)

        TrackingHelper.trackPageView(this, Page.LINEUP_SHARING)
    }

    /**
     * A null item has no itemId, so it falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_share -> {
                share()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun share() {
        // For example, a tournament lineup uses the tournament message, and any other lineup uses
        // the game message.
        val id = if (isTournament) R.string.label_lineup_share_message_tournament else R.string.label_lineup_share_message_game
        // The team name fills the chosen message's format argument.
        val message = getString(id, teamName)
        // The whole container is shared, not only the lineup widget.
        lineupContainer.shareWithText(message, android.R.color.black)
        GlobalTrackingHelper.trackEventKey("share_lineup")
    }

}
