/*
 * Shows a team's players in a sectioned list, with a search filter and a floating button that
 * opens invitation options. Each resume or pull-to-refresh calls sendRequest, which enqueues the
 * players call; bind then saves the response to TablePlayer, either rebuilds or filters the
 * adapter, and stores the response in the adapter cache. The search watcher, the scroll listener
 * and showFabIfNeeded share the flags isTyping and hideFab and read adapter.cachedData.
 * setUpSearchBar dereferences searchBar, which initView assigns, so the view must be initialised
 * before it runs.
 */
package com.calsator.android.core.player

import android.animation.Animator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.core.adapter.PlayerSectionAdapter
import com.calsator.android.core.adapter.section.Sections
import com.calsator.android.core.dialog.DialogManager
import com.calsator.android.data.UserCache
import com.calsator.android.data.db.TablePlayer
import com.calsator.android.onboarding.invite.InviteContactsActivity
import com.calsator.android.onboarding.invite.ManualInviteActivity
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.widget.NoCopyPasteEditText
import com.calsator.android.widget.PopUpView
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Player
import com.calsator.android.ws.response.PlayersSortedResponse
import com.cyrillrx.adapter.section.DataClickListener
import com.cyrillrx.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerListFragment : RecyclerFragment<PlayerSectionAdapter>() {

    /**
     * Read from the fragment arguments in onCreate; a value of -1 makes sendRequest return without
     * calling the API.
     */
    private var teamId: Int = 0
    private var searchBar: NoCopyPasteEditText? = null
    private var fab: FloatingActionButton? = null
    private var popUpView: PopUpView? = null
    /**
     * Set while a players call is in flight, so onResume and pull-to-refresh cannot start a second
     * call at the same time.
     */
    private var isRequesting: Boolean = false
    /**
     * Set by the scroll listener while the list scrolls down, so showFabIfNeeded keeps the button
     * hidden even when an invite is available.
     */
    private var hideFab: Boolean = false
    /**
     * True while the search text is non-empty; it makes bind filter new data instead of showing
     * the full list, and it limits the icon and FAB changes to the first typed character.
     */
    private var isTyping: Boolean = false

    override val layoutRes: Int
        get() = R.layout.fragment_player_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The !! throws if the fragment has no arguments, and getInt returns 0 when the key is
        // missing.
        teamId = arguments!!.getInt("team_id")
        TrackingHelper.trackPageView(context, Page.PLAYERS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout!!.setEnabled(true)
        swipeRefreshLayout!!.setOnRefreshListener { sendRequest() }
        setUpSearchBar()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any keyboard that the search bar opened before another screen takes over.
        hideKeyboard()
    }

    fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(searchBar!!.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment returns to the foreground, for example after an invite
        // screen closes.
        sendRequest()
    }

    override fun initView(view: View) {
        super.initView(view)

        val activity = activity as AppCompatActivity?
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        val actionBar = NavigationUtils.setupToolbar(activity, toolbar)

        // Picks the female or default wording for the empty-list message, based on the cached
        // team.
        if (UserCache.isFemaleTeam()) tvEmpty.setText(R.string.no_player_f)
        else tvEmpty.setText(R.string.no_player)

        actionBar.setTitle(R.string.nav_players)

        fab = view.findViewById<View>(R.id.fab) as FloatingActionButton
        // The button offers a choice of invitation methods rather than opening one method
        // directly.
        fab!!.setOnClickListener { showInvitationChoices() }

        popUpView = view.findViewById<View>(R.id.pop_up_view) as PopUpView
        searchBar = view.findViewById<View>(R.id.search_bar) as NoCopyPasteEditText
    }

    private fun setUpSearchBar() {
        searchBar!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Clearing the text resets the search state and empties the list; the
                // filterPlayers call below then rebuilds all sections with an empty filter, if a
                // cache exists.
                if (TextUtils.isEmpty(s)) {
                    isTyping = false
                    searchBar!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
                    adapter.clear()
                    tvEmpty.visibility = View.GONE

                    showFabIfNeeded(adapter.cachedData)

                } else {
                    // Runs only on the change from empty to non-empty text: it adds the clear icon
                    // on the right and hides the FAB, and later characters skip this block.
                    if (!isTyping) {
                        isTyping = true
                        searchBar!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, R.drawable.ic_clear, 0)
                        fab!!.hide()
                    }

                }

                // With no cached data yet, nothing is filtered here; once data arrives, bind
                // applies the current text because isTyping is set.
                if (adapter.cachedData != null) filterPlayers(adapter.cachedData!!, s)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Uses ACTION_UP events to detect a tap on the right-hand clear icon; other actions pass
        // through untouched.
        searchBar!!.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_UP)
                return@OnTouchListener false
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the clear icon,
            // which is null while the field is empty.
            val drawableRight = 2
            val drawable = searchBar!!.compoundDrawables[drawableRight]
            if (drawable != null) {
                // A tap counts as clear when its x falls in the last icon-width of pixels before
                // the bar's right edge; setting "" then triggers the empty branch of the text
                // watcher.
                if (event.rawX >= searchBar!!.right - drawable.bounds.width()) {
                    searchBar!!.setText("")
                    return@OnTouchListener true
                }
                // Other taps return false after performClick, so the EditText still handles focus
                // and cursor placement.
                v.performClick()
            }
            false
        })
    }

    override fun setupRecycler() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The first listener opens the player detail screen, passing the section headers from the
        // cache, which the !! requires to be present; the second listener handles status actions.
        adapter = PlayerSectionAdapter(object : DataClickListener<Player> {
            override fun onDataClick(player: Player) {
                NavigationUtils.startPlayerExtendedActivity(activity, player, adapter.cachedData!!.getHeaders(), teamId, true, true)
            }
        }, object : DataClickListener<Player> {
            override fun onDataClick(player: Player) {
                handlePlayerAction(player)
            }
        })
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (dy > 0) hides the FAB, while scrolling up or a dy of 0 clears
                // the flag and lets showFabIfNeeded decide again.
                hideFab =
                        if (dy > 0) {
                            fab!!.hide()
                            true
                        } else {
                            hideFab = false
                            showFabIfNeeded(adapter.cachedData)
                            false
                        }
            }
        })

        // Fills the list from stored data before the network response arrives.
        adapter.initWithCache(activity, teamId)
    }

    override fun sendRequest() {
        // Skips the call when the fragment is detached, when there is no valid team, or when a
        // request is already running.
        if (isDetached || teamId == -1 || isRequesting) return

        isRequesting = true
        onStartLoading()
        // Sets the FAB from the cached response while the new one loads; with no cache yet,
        // showFabIfNeeded returns without changing it.
        showFabIfNeeded(adapter.cachedData)

        CalsaTorApp.getApi().getPlayersSortedExtended(teamId).enqueue(object : Callback<PlayersSortedResponse> {
            override fun onResponse(call: Call<PlayersSortedResponse>, response: Response<PlayersSortedResponse>) {
                isRequesting = false
                if (response.isSuccessful) {
                    // A successful response is assumed to have a body; bind runs before
                    // onStopLoading.
                    bind(activity, response.body()!!)
                    onStopLoading()
                } else {
                    WsErrorHandler.handleError("getPlayersSorted()", response, context)
                    onRequestFailure()
                }
            }

            override fun onFailure(call: Call<PlayersSortedResponse>, t: Throwable) {
                isRequesting = false
                WsErrorHandler.handleRequestFailure("getPlayersSorted()", t)
                onRequestFailure()
            }
        })
    }


    /* ---------- Update / Bind data ---------- */

    private fun bind(activity: Activity?, response: PlayersSortedResponse) {
        // Saves the response locally first, so initWithCache can show it on the next launch.
        TablePlayer.insertOrUpdate(activity, teamId, response)

        // While a search is active, the new data is filtered with the current text, so the visible
        // results keep matching the query.
        if (isTyping) {
            filterPlayers(response, searchBar!!.text.toString())
        } else {
            // The list is only cleared and refilled when the adapter reports a change, with an
            // empty filter so that all players are shown.
            if (adapter.shouldRebind(response)) {
                adapter.clear()
                adapter.populate(Sections.buildPlayerSections(response, ""))
            }

            showFabIfNeeded(response)
        }

        // The cache is updated last; the search watcher, the click listener and the FAB logic read
        // it later through adapter.cachedData.
        adapter.updateCache(response)
    }

    /**
     * A null response leaves the button as it is; otherwise the FAB is shown only when the pager
     * carries an invite and the list is not scrolling down.
     */
    private fun showFabIfNeeded(response: PlayersSortedResponse?) {
        if (response == null) return
        if (response.pager.invite != null && !hideFab) {
            fab!!.show()
        } else {
            fab!!.hide()
        }
    }


    private fun handlePlayerAction(player: Player) {
        val status = player.status

        // A status action with the key "request_profile_unspam" leads to the confirmation dialog;
        // any other player gets the edit dialog, whose callback updates that row in place.
        if (status.actions.containsKey("request_profile_unspam"))
            showUnSpamPlayerDialog(player)
        else
            DialogManager.displayEditPlayerDialog(player, teamId, fragmentManager!!, object: PlayerEditingCallback {
                override fun onPlayerUpdated(player: Player) {
                    adapter.updatePlayer(player)
                }
            })
    }

    /**
     * The dialog's title and message come from the player's status, and confirming it calls
     * unSpamPlayer.
     */
    private fun showUnSpamPlayerDialog(player: Player) {
        AlertDialog.Builder(activity!!)
                .setPositiveButton(R.string.action_confirm, DialogInterface.OnClickListener { _, _ -> unSpamPlayer(player) })
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .setMessage(player.status.localizedHelp)
                .setTitle(player.status.name)
                .create()
                .show()
    }

    private fun unSpamPlayer(player: Player) {
        // On success the returned Player replaces that player's row; on an error response loading
        // stops and the error is reported.
        onStartLoading()
        CalsaTorApp.getApi().unSpamPlayer(teamId, player.profileId).enqueue(object : Callback<Player> {
            override fun onResponse(call: Call<Player>, response: Response<Player>) {
                if (response.isSuccessful) {
                    adapter.updatePlayer(response.body())
                } else {
                    onStopLoading()
                    WsErrorHandler.handleError("unSpamPlayer()", response, context)
                }
            }

            override fun onFailure(call: Call<Player>, t: Throwable) {
                onRequestFailure()
                WsErrorHandler.handleRequestFailure("unSpamPlayer()", t)
            }
        })
    }

    /* ---------- Filter data ---------- */

    private fun filterPlayers(response: PlayersSortedResponse, filter: CharSequence) {
        // The adapter is cleared before anything else, so a query with no match shows only the
        // no-result text.
        val sections = Sections.buildPlayerSections(response, filter)

        adapter.clear()
        if (sections.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.setText(R.string.error_no_result)
        } else {
            tvEmpty.visibility = View.GONE
            // The list is made visible again when results exist, alongside hiding the empty
            // message.
            recyclerView.visibility = View.VISIBLE
            adapter.populate(sections)
        }
    }

    /* ---------- Invitation ---------- */

    private fun showInvitationChoices() {

        val title = getString(R.string.title_choose_invitation_method)
        val items: Array<String>

        // All four options appear only when the team has invitation data; otherwise the list stops
        // after the two manual options, so indices 2 and 3 can only be chosen in the first case.
        if (UserCache.hasTeam() && UserCache.getTeam()!!.invitationData != null) {
            items = arrayOf(
                    getString(R.string.action_invite_manually),
                    getString(R.string.label_by_contact),
                    getString(R.string.action_send_link),
                    getString(R.string.label_get_invite_code))
        } else {
            items = arrayOf(
                    getString(R.string.action_invite_manually),
                    getString(R.string.label_by_contact))
        }

        // The dialog lists the strings through this adapter and reports the position that was
        // clicked.
        val adapter = ArrayAdapter(activity!!, android.R.layout.simple_spinner_dropdown_item, items)

        AlertDialog.Builder(activity!!)
                .setTitle(title)
                .setAdapter(adapter, { _, selectedItem -> handleSelectionResult(selectedItem) })
                .create()
                .show()
    }

    private fun handleSelectionResult(selectedItem: Int) {
        when (selectedItem) {
            INVITE_MANUALLY -> {
                val invitationIntent = Intent(activity, ManualInviteActivity::class.java)
                invitationIntent.putExtra("team_id", teamId)
                // Request code 5 is passed to the activity's startActivityForResult, so the
                // activity receives the result.
                activity!!.startActivityForResult(invitationIntent, 5)
            }
            INVITE_BY_CONTACTS -> {
                val contactIntent = Intent(activity, InviteContactsActivity::class.java)
                contactIntent.putExtra("team_id", teamId)
                activity!!.startActivityForResult(contactIntent, 5)
            }
            SHARE_LINK -> {
                val team = UserCache.getTeam()
                // The share text is the first template, the team name, the second template, a
                // space, and then the invitation link.
                val textToShare = (getString(R.string.onboarding_sharing_text_1)
                        + team!!.name
                        + getString(R.string.onboarding_sharing_text_2)
                        + " "
                        + team.invitationData?.link)
                NavigationUtils.startShareIntent(context, textToShare)
            }

            COPY_CODE -> showCopyCodeDialog()
            else -> {
            }
        }
    }

    private fun showCopyCodeDialog() {
        val team = UserCache.getTeam()
        AlertDialog.Builder(activity!!)
                .setPositiveButton(R.string.action_share, DialogInterface.OnClickListener { _, _ ->
                    val shareText = getString(R.string.your_team_invitation_code_is, team!!.name, team.invitationData?.code)
                    NavigationUtils.startShareIntent(context, shareText)
                })
                .setNeutralButton(android.R.string.cancel, null)
                .setNegativeButton(android.R.string.copy, DialogInterface.OnClickListener { _, _ ->
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("", team!!.invitationData?.code)
                    clipboard?.primaryClip = clip
                    Toaster.toast(R.string.invitation_code_copied, Toast.LENGTH_LONG)
                })
                .setMessage(getString(R.string.your_team_invitation_code, team!!.invitationData?.code))
                .create()
                .show()
    }


    /* ---------- Activity Result ---------- */

    fun handleInviteContactResult(data: Intent) {
        // Both counts default to 0 when the returning screen did not set them.
        val invitedCount = data.getIntExtra("added_contacts_count", 0)
        val invitationSentCount = data.getIntExtra("invited_contacts_count", 0)

        val res = resources
        val messageBuilder = StringBuilder()

        messageBuilder.append(res.getQuantityString(R.plurals.contacts_added, invitedCount, invitedCount))
        // Example: with 3 contacts added, 0 sent gives the no-invitation text, 3 sent gives the
        // full-invitation text, and 2 sent gives the partial text filled with "2/3".
        if (invitationSentCount == 0) {
            // Unlike the full case, this plural is chosen by the number of contacts added, and no
            // space is inserted before it.
            messageBuilder.append(res.getQuantityString(R.plurals.label_invite_no_invitation, invitedCount))
        } else if (invitationSentCount == invitedCount) {
            messageBuilder.append(" ").append(res.getQuantityString(R.plurals.label_invite_full_invitation, invitationSentCount))
        } else {
            messageBuilder.append(res.getString(R.string.label_invite_partial_invitation, invitationSentCount.toString() + "/" + invitedCount))
        }

        popUpView!!.setText(messageBuilder.toString())
        showPopUpView()
    }

    /* ---------- Animations ---------- */

    private fun showPopUpView() {
        // The pop-up starts transparent and fades in after 500 ms over 300 ms; when that ends,
        // hidePopUpView starts the fade-out.
        popUpView!!.alpha = 0f
        popUpView!!.visibility = View.VISIBLE

        popUpView!!.animate()
                .alpha(1f)
                .setStartDelay(500L)
                .setDuration(300L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) { /* unused */
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        hidePopUpView()
                    }

                    override fun onAnimationCancel(animation: Animator) { /* unused */
                    }

                    override fun onAnimationRepeat(animation: Animator) { /* unused */
                    }
                })
    }

    private fun hidePopUpView() {
        // The pop-up stays fully visible for 5000 ms, fades out over 300 ms, and is then set to
        // GONE so it no longer takes up layout space.
        popUpView!!.animate()
                .setStartDelay(5000L)
                .alpha(0f)
                .setDuration(300L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) { /* unused */
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        popUpView!!.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) { /* unused */
                    }

                    override fun onAnimationRepeat(animation: Animator) { /* unused */
                    }
                })
    }

    companion object {
        /**
         * These values match the positions of the options in the dialog's items array, which
         * handleSelectionResult compares against.
         */
        private val INVITE_MANUALLY = 0
        private val INVITE_BY_CONTACTS = 1
        private val SHARE_LINK = 2
        private val COPY_CODE = 3
    }
}
