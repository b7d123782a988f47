/*
 * Shows the stadium list by handing an activity-scoped StadiumListViewModel to StadiumListScreen,
 * whose back action falls through to the activity's back handling, then records a page view.
 */
package com.calsator.android.team.stadium.list

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider

import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class StadiumListActivity : TeamEndActivity() {

    private lateinit var viewModel: StadiumListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Provider scoped to this activity returns the same instance across configuration changes,
        // so list state survives rotation.
        viewModel = ViewModelProvider(this).get(StadiumListViewModel::class.java)

        setContent {
            StadiumListScreen(
                viewModel = viewModel,
                onBack = {
                    onBackPressed()
                }
            )
        }

        // Runs on every onCreate, so a recreated activity logs another view.
        TrackingManager.trackPageView(this, Page.STADIUM_LIST)
    }
}
