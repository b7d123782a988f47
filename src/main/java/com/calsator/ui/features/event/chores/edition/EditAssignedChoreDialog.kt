/*
 * Shows a chore assigned to a profile for the current event and lets the user unassign it. The
 * caller sets choreContainer, and optionally dismissCallback, before the dialog is shown; without
 * a chore container or a current event, onCreateView returns no view. Tapping the validate button
 * calls the unassign API. On success, the dialog broadcasts a refresh request, notifies the
 * callback, shows a confirmation toast, dismisses itself and records tracking.
 */
package com.calsator.ui.features.event.chores.edition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.databinding.DialogEditAssignedChoreBinding
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.domain.models.ChoreContainer
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayImageInCircle
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import org.koin.android.ext.android.inject

class EditAssignedChoreDialog : DialogFragment() {
    private lateinit var ivIcon: ImageView
    private lateinit var loader: View

    /**
     * This needs a non-null profile and chore, because launchUnassignement dereferences both with
     * !!.
     */
    var choreContainer: ChoreContainer? = null

    /**
     * This is invoked with a null view, only after a successful unassignment.
     */
    var dismissCallback: View.OnClickListener? = null

    private val eventRepository:EventRepository by inject()
    /**
     * The event is read once, from the repository's current value when the dialog instance is
     * created. Later changes to the current event are not picked up.
     */
    private val event: Event? = eventRepository.currentEvent.value

    /**
     * The loader is hidden once the request completes, whatever the outcome. If the request fails,
     * nothing else happens and the dialog stays open.
     */
    private fun launchUnassignement() {
        TrackingManager.trackChoreEvent(Action.TAP_UNASSIGN_CHORE_FROM_DETAILS)
        loader.setVisible()
        fetchData(
            getData = {
                NetworkManager.choresAPI.unassignChore(profileId = choreContainer!!.profile!!.id, choreId = choreContainer!!.chore!!.id)
            },
            onSuccess = {data->
                loader.setGone()
                if (data.isSuccess) {
                    UpdateEventBroadcast.sendRefreshRequest()
                    dismissCallback?.onClick(null)
                    toastUnAssignmentCompletion()
                    dismissAllowingStateLoss()
                    TrackingManager.track(Category.CHORES.key,Action.CHORES_API_UNASSIGNED_CHORE.key, choreContainer!!.chore!!.iconName)
                }
            }
        )
    }

    private fun toastUnAssignmentCompletion() {
        // No toast is shown when the fragment has no context, for example after it has been
        // detached.
        val resources = context?.resources ?: return
        val choreName = choreContainer?.chore?.name
        val profileName = choreContainer?.profile?.fullName
        // isTrue treats a null result as false, so the upcoming message is the fallback. Both
        // messages take the chore name and the profile full name as format arguments.
        val message = if (event?.isPast().isTrue()) {
            resources.getString(
                R.string.chore_unassign_confirmation_message_past,
                choreName,
                profileName
            )
        } else {
            resources.getString(
                R.string.chore_unassign_confirmation_message_upcoming,
                choreName,
                profileName
            )
        }

        toastOnUIThread(message, Toast.LENGTH_LONG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog's content is set, which is why
        // this comes first.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        if (!isNotNull(choreContainer) || !isNotNull(event)) {
            return null
        }

        val view = inflater.inflate(R.layout.dialog_edit_assigned_chore, container, false)
        // Binding runs in a message posted to the view's queue, so it happens after onCreateView
        // has returned the view.
        view.post {
            val binding = DialogEditAssignedChoreBinding.bind(view)
            binding.choreContainer = choreContainer
            binding.event = event
        }
        ivIcon = view.findViewById(R.id.iv_icon)
        ivIcon.displayImageInCircle(choreContainer?.chore?.iconUrl.orEmpty())
        val shape = GradientDrawable()
        shape.setColor(ivIcon.context.color(R.color.surface))
        val displaymetrics = ivIcon.context.resources.displayMetrics
        // The 40dp corner radius is converted to pixels using the current display metrics.
        shape.cornerRadius = 40.convertDPtoPx(displaymetrics).toFloat()
        ivIcon.background = shape
        // This lateinit field must be assigned before the button listener can run
        // launchUnassignement.
        loader = view.findViewById(android.R.id.progress)
        view.findViewById<View>(R.id.bt_validate).setOnClickListener { launchUnassignement() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view is tracked every time the dialog's view is created.
        TrackingManager.trackPageView(Page.ASSIGNED_CHORE_DETAIL)
    }

}
