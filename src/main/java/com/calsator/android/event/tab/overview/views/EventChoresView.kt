/*
 * Shows an event card in one of two modes, picked by bindEvent. The first mode is a horizontal
 * list of assigned chores. The second is an empty state whose button either starts chore
 * assignment for those who can edit, or opens the premium feature detail for those who only could.
 * The init block makes the icon, title, subtitle and button visible once, so later binds only
 * switch the list and empty containers. Tapping a chore row opens an edit dialog, tapping the
 * filled card opens the full chores list, and each navigation is tracked.
 */
package com.calsator.android.event.tab.overview.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.AssignedChore
import com.calsator.android.data.ws.model.ChoreContainer
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.chores.edition.EditAssignedChoreDialog
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.premium.FeatureDetailManager
import com.calsator.android.premium.Features
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class EventChoresView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    private val tvCardTitle: TextView
    private val tvCarouselCardTitle: TextView
    private val ivMain: ImageView
    private val tvTitle: TextView
    private val tvSubtitle: TextView
    private val tvSeeAll: TextView
    private val recyclerView: RecyclerView
    private val emptyContainer: View
    private val recyclerViewContainer: View
    private val btnOk: Button
    private val adapter = EventChoresAdapter()

    /**
     * Sets the parts shared by both modes. bindChoresList and bindEmptyMode only toggle
     * recyclerViewContainer and emptyContainer.
     */
    init {
        val view = inflate(getContext(), R.layout.view_event_chores, this)

        tvCardTitle = view.findViewById(R.id.tv_card_title)
        tvCarouselCardTitle = view.findViewById(R.id.tv_carousel_card_title)

        ivMain = view.findViewById(R.id.iv_main)
        ivMain.setVisible()
        ivMain.setImageResource(R.drawable.ic_chore)

        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.setVisible()
        tvTitle.setText(R.string.action_assign_chore)

        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        tvSubtitle.setVisible()

        tvSeeAll = view.findViewById(R.id.tv_card_action)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        emptyContainer = view.findViewById(R.id.empty_container)
        recyclerViewContainer = view.findViewById(R.id.recycler_view_container)

        btnOk = view.findViewById(R.id.btn_main)
        btnOk.setVisible()
        btnOk.setText(R.string.label_chore_cta_button)
    }

    /**
     * The count is passed as a String, and the suppression lets it past lint's format-argument
     * check.
     */
    @SuppressLint("StringFormatMatches")
    private fun bindChoresList(event: FlatEvent) {
        // When chores is null the block is skipped, and the card keeps whatever a previous bind
        // left.
        event.chores?.let {
            // Counts AssignedChore entries, not individual chores. One profile with 3 chores gives
            // a title count of 1, while the adapter shows 3 rows.
            tvCarouselCardTitle.text = context.getString(R.string.label_assigned_chores, it.size.toString())

            tvSeeAll.setVisible()
            recyclerViewContainer.setVisible()
            emptyContainer.setGone()

            adapter.populate(it)
            // Assigned right after populate. Rows bind on the next layout pass, so the lateinit
            // listener is set before onBindViewHolder needs it.
            adapter.onClickListener = object : OnDataClickListener<AssignedChore> {
                override fun onDataClick(data: AssignedChore) {
                    showEditChoreDialog(data)
                }
            }

            // In list mode a tap on the card itself opens the full assigned-chores list.
            setOnClickListener { showChoresDetail() }
        }
    }

    /**
     * isAdmin picks both the subtitle text and what the main button does.
     */
    private fun bindEmptyMode(isAdmin: Boolean) {
        tvCardTitle.text = context.getString(R.string.label_assigned_chores, "0")

        recyclerViewContainer.setGone()
        emptyContainer.setVisible()

        tvSubtitle.setText(if (isAdmin) R.string.label_chores_calendar_card_subtitle else R.string.label_chores_calendar_card_subtitle_not_premium)

        // Clears the card listener that list mode may have set on an earlier bind, so a tap on an
        // empty card does nothing.
        setOnClickListener(null)
        btnOk.setOnClickListener {
            if (isAdmin) {
                showAssignChore()
            } else {
                // For non-editors the CHORES feature detail is looked up and tagged with its
                // feature. The event is tracked even when no detail is found, and the detail
                // screen opens only when one is.
                val feature = Features.CHORES
                val featureContent = FeatureDetailManager.getFeature(feature, context)
                featureContent?.feature = feature

                TrackingManager.trackPremiumEvent(Action.DISPLAYED_FEATURE_CHORES, Label.FROM_INFO_TAB)

                featureContent?.let {
                    NavigationManager.startFeatureDetailActivity(context, it)
                }
            }
        }
    }

    /**
     * Navigates to chore assignment, then records the tap with the info-tab label.
     */
    private fun showAssignChore() {
        NavigationManager.goTo(context, Destination.ASSIGN_CHORES)
        TrackingManager.trackChoreEvent(Action.DISPLAY_NEW_CHORE, Label.FROM_INFO_TAB)
    }

    private fun showChoresDetail() {
        NavigationManager.goTo(context, Destination.ASSIGNED_CHORES_LIST)
    }

    private fun showEditChoreDialog(chore: AssignedChore) {
        val dialog = EditAssignedChoreDialog()
        // Adapter rows each carry exactly one chore, so first() is the chore of the tapped row.
        dialog.choreContainer = ChoreContainer(chore.chores.first(), chore.profile)
        // The dialog shows only when a parent activity is found, but the tap is tracked either
        // way.
        this.getParentActivity()?.let {
            dialog.show(it.supportFragmentManager, EditAssignedChoreDialog::class.java.simpleName)
        }

        // Recorded whether or not the dialog was shown.
        TrackingManager.trackChoreEvent(Action.TAP_ASSIGNED_CHORE, Label.FROM_INFO_TAB)
    }

    /**
     * Branch order matters: existing chores win over either empty mode. If no branch matches, the
     * view is left as it was.
     */
    override fun bindEvent(event: FlatEvent) {
        when {
            event.hasChores() -> this.bindChoresList(event)
            event.canEditChores() -> this.bindEmptyMode(true)
            event.couldEditChores() -> this.bindEmptyMode(false)
        }
    }

    /**
     * Any non-null event shows the card, even one for which bindEvent matches no branch.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean = event.isNotNull()
}
