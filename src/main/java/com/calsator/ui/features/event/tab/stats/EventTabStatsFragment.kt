/*
 * Hosts the event stats Compose screen and feeds its view model. A parent pushes events through
 * updateEvent, which binds the event and, on first launch, fetches the stats. The view model's
 * loading state is set before the request and cleared when it completes, and the result is bound
 * only on success.
 */
package com.calsator.ui.features.event.tab.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.Event
import com.calsator.ui.core.utils.fetchData

class EventTabStatsFragment : Fragment() {

    private val viewModel: EventTabStatsViewModel by viewModels()

    private var isCreated: Boolean = false

    fun updateEvent(event: Event, firstLaunch: Boolean = false) {
        // Calls made before onCreate are dropped, not queued, so the parent must call again once
        // the fragment is created.
        if (!isCreated) return
        viewModel.bind(event)
        if (firstLaunch) {
            launchRequest()
        }
    }

    private fun launchRequest() {
        viewModel.startLoading()
        fetchData(
            request = { NetworkManager.statsAPI.getEventStats() },
            onCompletion = { result ->
                viewModel.stopLoading()
                result.onSuccess {
                    viewModel.bind(it)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so the screen is
            // rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EventTabStatsScreen(viewModel)
            }
        }
    }
}
