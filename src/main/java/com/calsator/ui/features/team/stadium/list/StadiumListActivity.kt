/*
 * Hosts the stadium list screen. The view model comes from ViewModelProvider, so it outlives
 * configuration changes. The screen's back callback is routed to the back-press dispatcher, and a
 * page view is recorded on every creation.
 */
package com.calsator.ui.features.team.stadium.list

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class StadiumListActivity : TeamEndActivity() {

    private lateinit var viewModel: StadiumListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(StadiumListViewModel::class.java)

        setContent {
            StadiumListScreen(viewModel) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        TrackingManager.trackPageView(Page.STADIUM_LIST)
    }

}
