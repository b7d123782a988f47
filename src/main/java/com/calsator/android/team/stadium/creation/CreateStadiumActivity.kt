/*
 * Hosts the stadium form. onCreate builds the view model and hands it the intent's stadium, or
 * null for a new one. It then shows the Compose screen and lets the view model close the activity.
 * handleActivityResult copies a picked place's address into the form.
 */
package com.calsator.android.team.stadium.creation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.widget.Autocomplete
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get

class CreateStadiumActivity : TeamEndActivity() {

    private lateinit var viewModel: CreateStadiumViewModel

    override fun handleActivityResult(result: ActivityResult) {
        super.handleActivityResult(result)
        val data = result.data
        // Cancelled or data-less results leave the address alone; a place with no address sets it
        // to an empty string.
        if (data != null && result.resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(data)
            viewModel.address.value = place.address ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CreateStadiumViewModel::class.java]
        val stadium = if (intent.hasExtra("stadium")) intent.get("stadium", Stadium::class.java) else null
        viewModel.setCurrentStadium(stadium)
        setContent {
            CreateStadiumScreen(viewModel = viewModel) { onBackPressed() }
        }
        // The view model calls this lateinit callback when a save succeeds, so it must be set
        // before any submit.
        viewModel.onFinish = { finish() }
        TrackingManager.trackPageView(this, Page.STADIUM_CREATE)
    }

}
