/*
 * Shows the editing screen for one stat, using the title and slug name taken from the launching
 * intent, and closes itself when asked by either the screen or the view model.
 */
package com.calsator.ui.features.event.edition.stats.edition

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity

class EventPlayerStatActivity : TeamEndActivity() {

    private lateinit var viewModel: EventPlayerStatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statTitle = intent.getStringExtra("title") ?: ""
        val slugName = intent.getStringExtra("slug_name")
        viewModel = ViewModelProvider(this)[EventPlayerStatViewModel::class.java]
        viewModel.statSlugName = slugName ?: ""
        // Set on every onCreate so it closes this activity instance; the view model calls it after
        // a successful save.
        viewModel.requestFinish = {
            finish()
        }
        setContent {
            EventPlayerStatScreen(viewModel = viewModel, title = statTitle, onFinish = { finish() })
        }
    }
}
