/*
 * Renders the attendees tab from a view model and binds each non-null current event from the
 * repository into it while the view exists.
 */
package com.calsator.ui.features.event.tab.player

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.views.ComposeFragment
import org.koin.android.ext.android.inject

class EventTabAttendeesFragment : ComposeFragment() {
    private val eventRepository: EventRepository by inject()
    private val viewModel: EventAttendeesViewModel by viewModels()

    @Composable
    override fun FragmentContent() {
        EventTabAttendeesScreen(
            viewModel = viewModel,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer ends with the view; null events are ignored,
        // leaving the last bound event in place.
        eventRepository.getCurrentEvent().observe(viewLifecycleOwner) { event: Event? ->
            event?.let { viewModel.bindEvent(it) }
        }
    }
}
