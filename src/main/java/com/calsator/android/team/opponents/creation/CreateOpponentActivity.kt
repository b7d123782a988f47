/*
 * Shows the opponent form and passes it the opponent from the launching intent, or null when there
 * is none, which means a new opponent. It then shows the Compose screen, with back closing the
 * screen, and lets the view model close the activity once a save succeeds.
 */
package com.calsator.android.team.opponents.creation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get

class CreateOpponentActivity : TeamEndActivity() {
    private lateinit var viewModel: CreateOpponentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CreateOpponentViewModel::class.java]
        val opponent: Opponent? = if (intent.hasExtra("opponent")) {
            intent.get("opponent", Opponent::class.java)
        } else {
            null
        }
        viewModel.setCurrentOpponent(opponent)
        setContent { CreateOpponentScreen(viewModel) { onBackPressed() } }
        // The view model's onFinish is lateinit and is called on a successful save, so it must be
        // set before any save completes, or that call throws.
        viewModel.onFinish = { finish() }
        TrackingManager.trackPageView(this, Page.OPPONENTS_CREATE)
    }
}
