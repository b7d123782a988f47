/*
 * Drives the participant-picking screen, and setUp must run before any other method because it
 * stores the binding that they all reach through the lateinit field. setUp also hides the content,
 * passes the edition flag to the adapter, and wires up the list and the search bar. Every text
 * change in the search bar is forwarded to the adapter's query. The bar shows a clear icon while
 * it holds text, and a tap on that icon empties the field, which runs the text listener again.
 * populate stops the loader, shows the content and hands the received players to the adapter.
 */
package com.calsator.android.forum.creation

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.databinding.ActivityThreadParticipantBinding
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ThreadParticipantViewModel(app: Application) : AndroidViewModel(app) {
    private lateinit var binding: ActivityThreadParticipantBinding
    private var playersList: List<Player>? = null

    /**
     * Records whether the clear icon is showing, so the drawables change only when the text goes
     * from empty to non-empty, not on every keystroke.
     */
    private var isTyping = false

    val adapter = ThreadParticipantAdapter(app.applicationContext)

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(getApplication(), RecyclerView.VERTICAL, false)

        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = this@ThreadParticipantViewModel.adapter
            itemAnimator = null
        }
    }

    private fun setUpSearchBar() {
        binding.searchBar.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

                // Empty text hides the clear icon at once; non-empty text adds it only on the
                // first character after an empty state.
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    if (sequence.isNullOrEmpty()) {
                        isTyping = false
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
                    } else {
                        if (!isTyping) {
                            isTyping = true
                            setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_search,
                                    0,
                                    R.drawable.ic_clear,
                                    0
                            )
                        }
                    }

                    // Runs for every change, including clearing, in which case the adapter gets an
                    // empty string.
                    adapter.query(sequence.toString())
                }
            })

            // Only ACTION_UP is inspected; other actions return false, so the EditText keeps its
            // normal touch handling such as cursor placement.
            setOnTouchListener { view, event ->
                if (event.action != MotionEvent.ACTION_UP) {
                    return@setOnTouchListener false
                }

                // Index 2 is the right-hand (clear) drawable
                val drawable = binding.searchBar.compoundDrawables[2]
                        ?: return@setOnTouchListener false

                // Taps at or right of the clear icon's width from the field's right edge clear the
                // text and consume the event; x and width are both relative to the field itself.
                if (event.x >= (binding.searchBar.width - drawable.bounds.width())) {
                    // Setting empty text fires onTextChanged, which resets isTyping, removes the
                    // clear icon and queries the adapter with an empty string.
                    binding.searchBar.setText("")
                    return@setOnTouchListener true
                }

                // Taps outside the icon are reported as a click and still return false, so the
                // field handles them as usual.
                view.performClick()
                return@setOnTouchListener false
            }
        }
    }

    /**
     * Needs setUp to have run first, since the binding is lateinit and reading it earlier throws.
     */
    fun populate(response: ArrayResponse<Player>) {
        stopLoading()
        binding.contentVisibility = View.VISIBLE
        // map builds a new list from the response items, so later changes to the response's own
        // list do not reach playersList.
        playersList = response.items.map { it }
        adapter.apply {
            addPlayers(playersList!!)
            // After the players are added, a null query is applied instead of the search bar's
            // current text.
            query(null)
        }
    }

    /**
     * The binding is stored first because the recycler and search-bar setup below both read it.
     */
    fun setUp(binding: ActivityThreadParticipantBinding, edition: Boolean) {
        this.binding = binding
        binding.contentVisibility = View.GONE
        adapter.isEdition = edition
        setUpRecyclerView()
        setUpSearchBar()
    }

    /**
     * Like stopLoading, this relies on setUp having stored the binding.
     */
    fun startLoading() {
        binding.loader.setVisible()
    }

    fun stopLoading() {
        binding.loader.setGone()
    }
}
