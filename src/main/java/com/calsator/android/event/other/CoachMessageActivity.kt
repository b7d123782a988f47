/*
 * Shows a scrolling list of coach instructions received through the launching intent's
 * "instructions" extra. onCreate inflates the layout, sets up the toolbar and title, builds the
 * Epoxy list from that array, then records a page view.
 */
package com.calsator.android.event.other

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.Instruction
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get

class CoachMessageActivity : TeamEndActivity() {

    /**
     * Must run after setContentView, because it looks up the recycler view by id in the inflated
     * layout.
     */
    private fun setUpRecyclerView(instructions: Array<Instruction>) {
        val recyclerView: EpoxyRecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Adds one row model per instruction, in array order.
        recyclerView.withModels {
            var index = 0
            for (instruction in instructions) {
                eventCoachMessage {
                    // Ids come from a counter starting at zero, so they follow position: a
                    // three-item array gets ids 0, 1 and 2.
                    id(index++)
                    instruction(instruction)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_message)

        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.title_coach_instructions)

        setUpRecyclerView(intent.get("instructions", Array<Instruction>::class.java))

        TrackingManager.trackPageView(this, Page.EVENT_COACH_MESSAGES_LIST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button, and returning true marks the
            // click as handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
