/*
 * Lets the user pick one or more players from the current event's attendee groups as chore
 * assignees, and returns their profile ids to the caller. onCreate sets the layout and calls
 * setUp. setUp wires the list and the search bar, shows every attendee, restores ids passed in the
 * "ids" extra and ties the validate button to the selection. Each text change reruns filter, which
 * rebuilds a flat list of header and player rows for the adapter. The sticky header and the empty
 * view are refreshed after each filter and on every scroll, and the adapter's selectedPlayersIds
 * is the shared selection state.
 */
package com.calsator.android.event.chores.players

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.NoCopyPasteEditText
import java.util.ArrayList

class ChoresAssigneesActivity : TeamEndActivity() {

    /**
     * Assigned at the end of setUpSearchBar. The text watcher and the touch listener read it only
     * when the user acts later.
     */
    private lateinit var searchBar: NoCopyPasteEditText

    /**
     * Read once, when the activity object is constructed; a null event gives an empty list.
     */
    private val event: FlatEvent? = EventManager.event

    private val adapter = ChoresAssigneesAdapter()
    /**
     * updateStickyHeader asks this manager for the first visible row, so it must stay the list's
     * layout manager.
     */
    private val layoutManger = LinearLayoutManager(this)
    private val tvStickyHeaderContainer by lazy { findViewById<View>(R.id.tv_sticky_header) }
    private val tvStickyHeader by lazy { tvStickyHeaderContainer.findViewById<TextView>(R.id.tv_title) }
    private val emptyContainer by lazy { findViewById<View>(R.id.container_empty) }

    /**
     * Builds the rows for each attendee group. Players whose full name contains the query,
     * ignoring case, are kept, and a header row of type 1 goes in front of them. For example,
     * group "Coaches" with Ann and Bob and the query "an" gives the header "Coaches (1)" followed
     * by Ann's row.
     */
    private fun filter(text: String) {

        val wrapperList = ArrayList<ItemWrapper<Player>>()

        event?.attendees?.let {
            it.forEach { array ->
                if (array.players.isNotEmpty()) {
                    // This position is remembered so that the header can be inserted in front of
                    // the group's rows once the match count is known.
                    val insertPosition = wrapperList.size

                    val filteredItems = array.players.filter { player ->
                        val name = player.profile.fullName.lowercase()
                        val query = text.lowercase()

                        name.contains(query)
                    }

                    // The count is of the matching players, not of every player in the group.
                    val header = "${array.groupLocalizedName} (${filteredItems.size})"
                    filteredItems.forEach { player ->
                        wrapperList.add(
                            ItemWrapper<Player>(0).also { wrapper ->
                                wrapper.data = player
                                // Each player row carries its group header, so updateStickyHeader
                                // can show it when that row is first visible.
                                wrapper.header = header
                            }
                        )
                    }

                    // A group with no matches gets no header, so it disappears from the list.
                    if (filteredItems.isNotEmpty()) {
                        // Section header row goes before the group's players
                        wrapperList.add(
                            index = insertPosition,
                            element = ItemWrapper<Player>(1).also { wrapper ->
                                wrapper.header = header
                            }
                        )
                    }
                }
            }
        }

        adapter.populate(wrapperList.toList())
        // The first visible row and the empty state change with the data, not only on scroll: read
        // them once the list has laid out its new rows.
        findViewById<View>(R.id.recycler_view).post { updateStickyHeader() }
    }

    /**
     * Finishes only when the selection holds a value. It returns the ids as an IntArray under
     * "ids", the same key that setUp reads.
     */
    private fun onValidate() {
        adapter.selectedPlayersIds.value?.let {
            val intent = Intent()
            intent.putExtra("ids", it.toIntArray())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setUp() {
        setUpRecyclerView()
        setUpSearchBar()
        // An empty query matches every name, so the list starts with all attendees.
        filter("")

        val btnValidate = findViewById<Button>(R.id.btn_validate)
        btnValidate.setOnClickListener { onValidate() }

        // Ids preselected by the caller replace the adapter's initial empty selection.
        val ids = if (intent.hasExtra("ids"))
            this.intent.getIntArrayExtra("ids")
        else null

        ids?.let {
            adapter.selectedPlayersIds.value = it.toList()
        }

        // The button is enabled only while at least one player is selected.
        adapter.selectedPlayersIds.observe(this) {
            btnValidate.isEnabled = !it.isNullOrEmpty()
        }

    }

    private fun setUpRecyclerView() {

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManger

        // Scrolling changes the first visible row, so the sticky header is recomputed on each
        // scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateStickyHeader()
            }
        })
    }

    private fun setUpSearchBar() {
        val view = findViewById<NoCopyPasteEditText>(R.id.search_bar)

        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The clear icon sits in the right-hand slot and is shown only while there is
                // text.
                if (isNull(s) || s!!.isEmpty()) {
                    searchBar.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search,
                        0,
                        0,
                        0
                    )
                } else {
                    searchBar.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search,
                        0,
                        R.drawable.ic_clear,
                        0
                    )
                }

                // Every keystroke refilters the full attendee list.
                filter(s?.toString() ?: "")

            }

        })

        // Only a finger lift can clear the text; other actions fall through to the default
        // handling.
        view.setOnTouchListener { v, event ->

            if (event.action != MotionEvent.ACTION_UP)
                return@setOnTouchListener false

            // Index 2 is the right-hand drawable. It is null when the field is empty, and then the
            // touch is not consumed.
            val drawable = searchBar.compoundDrawables[2]
                ?: return@setOnTouchListener false

            // Compares the touch x against the view's width minus the icon width, both relative to
            // the view itself.
            if (event.x >= searchBar.width - drawable.bounds.width()) {
                // Clearing the text fires onTextChanged, which hides the clear icon and refilters
                // with an empty query.
                searchBar.setText("")
                return@setOnTouchListener true
            }

            // Touches elsewhere still report a click. Returning false lets the text field handle
            // the touch itself.
            v.performClick()

            false
        }

        searchBar = view
    }

    /**
     * Shows the header of the first visible row, or shows the empty view when the list has no
     * rows.
     */
    private fun updateStickyHeader() {

        if (adapter.itemCount == 0) {
            tvStickyHeaderContainer.setGone()
            emptyContainer.setVisible()
            return
        }

        val currentPosition = layoutManger.findFirstVisibleItemPosition()

        // No row is laid out yet, so the header is hidden and the empty view is left as it is.
        if (currentPosition == RecyclerView.NO_POSITION) {
            tvStickyHeaderContainer.setGone()
            return
        }

        emptyContainer.setGone()
        tvStickyHeaderContainer.setVisible()
        // A header row gives its own text, and a player row gives the group header copied into it,
        // so both show the same section.
        tvStickyHeader.text = adapter.wrappers[currentPosition].header


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chores_assignees)
        // Keeps the keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        NavigationManager.setupToolbar(this, toolbar, false)
        setTitle(R.string.label_choose_one_or_more_player)

        setUp()
        TrackingManager.trackPageView(this, Page.CHORE_ASSIGNEES_SELECTION)
    }

    /**
     * Handle toolbar back button
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
