/*
 * Shows the notification center as a Compose screen inside a fragment, backed by a view model
 * owned by the fragment; the host calls the two public methods to pass display and delete-all
 * events on to that view model.
 */
package com.calsator.android.notification.center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

class NotificationCenterFragment : Fragment() {

    /**
     * Created on first use and kept across configuration changes, so the screen and both
     * forwarding methods share one instance.
     */
    private val viewModel: NotificationCenterVM by viewModels()

    fun willBeDisplayed() = viewModel.willBeDisplayed()

    fun deleteAllNotifications() = viewModel.deleteAllNotifications()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            NotificationCenterScreen(viewModel)
        }
    }
}
