/*
 * Shows the onboarding step where the user picks which children join a public team, either from a
 * list of profiles not yet in the team or by typing a new child's first name, last name and role.
 * When the view is created, it wires the text fields and starts two chained requests: first the
 * children already in the team, then those not in it. Only after both succeed does
 * displayChildrenList decide which widgets to show. The host learns through menuVisibilityChange
 * whether its menu button should appear, and reads the result through getChildren, getFirstName,
 * getLastName and selectedRoleSlug. All listeners share the flag isMenuButtonVisible, so the
 * callback fires only when the state flips.
 */
package com.calsator.android.onboarding.team.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.PublicTeamDetails
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.hasText
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTouchListener
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host must assign publicTeamDetails and menuVisibilityChange before the view is created,
 * since onViewCreated reads the team name and id, and the text listeners may call the callback on
 * any keystroke.
 */
class JoinTeamChildrenFragment : Fragment(), RequestLifecycle {

    lateinit var publicTeamDetails: PublicTeamDetails
    lateinit var menuVisibilityChange: (isMenuButtonVisible: Boolean) -> Unit

    /**
     * Holds the slug picked in the role dialog, while the field itself shows the localized label;
     * it stays empty until a role is chosen.
     */
    var selectedRoleSlug: String = ""
    private var adapter: JoinTeamChildrenAdapter? = null
    /**
     * Mirrors the last value sent to menuVisibilityChange, so every listener below compares
     * against it and calls the callback only on a change.
     */
    private var isMenuButtonVisible = false

    /**
     * Keeps the impersonation id read in onStartLoading so that onStopLoading and onRequestFailure
     * can restore it.
     */
    private var impersonatedId: Int = 0

    private lateinit var recyclerView: RecyclerView
    private lateinit var tilFirstName: TextInputLayout
    private lateinit var tilLastName: TextInputLayout
    /**
     * Set by the second request; displayChildrenList must not run before both this and
     * childrenInTeam are assigned.
     */
    internal lateinit var childrenNotInTeam: List<Profile>
    private lateinit var llChildrenInTeam: LinearLayout
    private lateinit var tilRole: TextInputLayout
    private lateinit var tvChildrenInTeam: TextView
    private lateinit var ivChildrenInTeam: ImageView
    private lateinit var loader: View
    internal lateinit var childrenInTeam: List<Profile>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_join_team_children, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_team_name).text = publicTeamDetails.name
        view.findViewById<TextView>(R.id.tv_email).text = UserDataManager.user?.email

        tilFirstName = view.findViewById(R.id.til_first_name)
        tilFirstName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // A blank first name hides the menu button. A non-blank one shows it only when last
            // name and role also have text, so typing "A" with both others filled flips the state
            // once, and later keystrokes do nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    s.isNullOrBlank() -> {
                        if (isMenuButtonVisible) {
                            isMenuButtonVisible = false
                            menuVisibilityChange(false)
                        }
                    }
                    !isMenuButtonVisible && tilLastName.hasText() && tilRole.hasText() -> {
                        isMenuButtonVisible = true
                        menuVisibilityChange(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        tilLastName = view.findViewById(R.id.til_last_name)
        tilLastName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same rule as the first-name watcher, with the two name fields swapped.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    s.isNullOrBlank() -> {
                        if (isMenuButtonVisible) {
                            isMenuButtonVisible = false
                            menuVisibilityChange(false)
                        }
                    }
                    !isMenuButtonVisible && tilFirstName.hasText() && tilRole.hasText() -> {
                        isMenuButtonVisible = true
                        menuVisibilityChange(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        tilRole = view.findViewById(R.id.til_role)
        // The role field opens a choice dialog on touch instead of taking typed text, and it has
        // no text watcher, so the dialog itself re-checks whether the menu button may appear.
        tilRole.editText?.setTouchListener { displayRoleChoice() }
        recyclerView = view.findViewById(R.id.recycler_view)
        llChildrenInTeam = view.findViewById(R.id.ll_children_in_team)
        ivChildrenInTeam = view.findViewById(R.id.iv_children_in_team)
        tvChildrenInTeam = view.findViewById(R.id.tv_children_in_team)
        loader = view.findViewById(R.id.loader)

        // The views must be bound before this call, because onStartLoading uses loader and the
        // fetch reads recyclerView.context right away.
        fetchChildrenInTeamList()

        TrackingManager.trackPageView(view, Page.ONBOARDING_JOIN_TEAM_DEFINE_CHILDREN)
    }

    /**
     * Picks the layout from the two lists. Only children not in the team gives the selectable list
     * alone; both lists non-empty gives the list plus the summary line; only children in the team
     * gives the summary plus the name and role fields; both empty gives the fields alone. In the
     * first two cases the fields are not shown here and only appear through a header click in the
     * list.
     */
    internal fun displayChildrenList() {
        val hasChildrenNotInTeam = childrenNotInTeam.isNotEmpty()
        if (hasChildrenNotInTeam) displayChildrenNotInTeam()
        val hasChildrenInTeam = childrenInTeam.isNotEmpty()
        if (hasChildrenInTeam) {
            displayChildrenInTeam()
            if (!hasChildrenNotInTeam)
                displayChildrenTextFields()
        }
        if (!hasChildrenInTeam && !hasChildrenNotInTeam) {
            displayChildrenTextFields()
        }
    }

    private fun displayChildrenNotInTeam() {
        val otherText = getString(R.string.label_another_child)
        val adapter = JoinTeamChildrenAdapter(otherText, childrenNotInTeam)
        // The callback gets two flags: the first is the header's selection state, and the second
        // says whether the click hit the header or a child.
        adapter.onChildrenSelected = { isHeaderSelected, isHeaderClick ->
            if (isHeaderClick) {
                // header manual click case
                tilFirstName.visibility = if (isHeaderSelected) View.VISIBLE else View.GONE
                tilLastName.visibility = if (isHeaderSelected) View.VISIBLE else View.GONE
                tilRole.visibility = if (isHeaderSelected) View.VISIBLE else View.GONE

                // After the fields follow the header's state, the menu button is withdrawn if it
                // was showing and no child is selected either.
                if (isMenuButtonVisible && adapter.selectedChildren.isEmpty()) {
                    isMenuButtonVisible = false
                    menuVisibilityChange(false)
                }
            } else {
                // children manual click case
                when {
                    // For a child click, a true first flag shows the button; a false first flag
                    // with no selected children hides it.
                    isHeaderSelected && !isMenuButtonVisible -> {
                        isMenuButtonVisible = true
                        menuVisibilityChange(true)
                    }
                    !isHeaderSelected && adapter.selectedChildren.isEmpty() && isMenuButtonVisible -> {
                        isMenuButtonVisible = false
                        menuVisibilityChange(false)
                    }
                }
            }
        }
        // The field is assigned before binding so that getChildren can see the adapter's
        // selection.
        this.adapter = adapter
        recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setVisible()
            this.adapter = this@JoinTeamChildrenFragment.adapter
        }
    }

    /**
     * Returns null when the adapter was never built, which happens when there are no children
     * outside the team.
     */
    fun getChildren() = adapter?.selectedChildren

    fun getFirstName() = tilFirstName.editText?.text?.toString() ?: ""

    fun getLastName() = tilLastName.editText?.text?.toString() ?: ""

    private fun displayChildrenInTeam() {
        llChildrenInTeam.setVisible()

        // Only the first child's avatar is shown. Names are joined as "A", "A and B" or "A, B and
        // C": for three children, the loop over 1 until lastIndex adds only index 1, and the last
        // name is appended after the localized "and".
        val child = childrenInTeam.first()
        ivChildrenInTeam.displayAvatarImage(child, llChildrenInTeam.resources.getDimension(R.dimen.icon_small).toInt())
        var textChildrenList = child.firstName
        if (childrenInTeam.size > 1) {
            if (childrenInTeam.size > 2) {
                (1 until childrenInTeam.lastIndex).forEach {
                    textChildrenList += ", ${childrenInTeam[it].firstName}"
                }
            }
            val lastChildName = childrenInTeam.last().firstName
            textChildrenList += " ${getString(R.string.and)} $lastChildName"
        }
        // The plural suffix is chosen by the count, so one child and several children get
        // different wording.
        tvChildrenInTeam.text = "$textChildrenList ${resources.getQuantityString(R.plurals.label_already_in_team, childrenInTeam.size)}"
    }

    private fun displayChildrenTextFields() {
        tilFirstName.setVisible()
        tilLastName.setVisible()
        tilRole.setVisible()
    }

    private fun displayRoleChoice() {
        // The keyboard is hidden first, since the field was touched and the dialog replaces
        // typing.
        hideSoftKeyboard()

        val roles = arrayOf(
                getString(R.string.choice_father),
                getString(R.string.choice_mother),
                getString(R.string.choice_family),
                getString(R.string.choice_other))
        MaterialAlertDialogBuilder(tilRole.context).setTitle(R.string.hint_role).setItems(roles) { dialog, which ->
            when (which) {
                0 -> selectedRoleSlug = "father"
                1 -> selectedRoleSlug = "mother"
                2 -> selectedRoleSlug = "family"
                3 -> selectedRoleSlug = "other"
            }
            tilRole.editText?.setText(roles[which])
            if (tilFirstName.hasText() && tilLastName.hasText() && !isMenuButtonVisible) {
                isMenuButtonVisible = true
                menuVisibilityChange(true)
            }
            dialog.dismiss()
        }.show()
    }

    override fun onStartLoading() {
        loader.setVisible()

        // Saves the current impersonation id and sets it to 0 while the requests run; each end
        // path below puts the saved value back.
        impersonatedId = UserDataManager.impersonatedId
        UserDataManager.impersonate(0)
    }

    override fun onStopLoading() {
        loader.setGone()

        UserDataManager.impersonate(impersonatedId)
    }

    override fun onRequestFailure() {
        loader.setGone()

        UserDataManager.impersonate(impersonatedId)
    }

    /**
     * The second request starts only from the first one's success path, so the loader stays
     * visible across both and onStopLoading runs once, at the end.
     */
    private fun fetchChildrenInTeamList() {
        onStartLoading()
        NetworkManager.teamAPI.getChildrenInTeam(publicTeam = publicTeamDetails.id).let {
            // The context and URL are captured before enqueueing so that the error handlers can
            // use them when the callback arrives.
            val context = recyclerView.context
            val requestPath = it.request().url
                    .toString()
            it.enqueue(object : Callback<ArrayResponse<Profile>> {
                override fun onFailure(call: Call<ArrayResponse<Profile>>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(requestPath, t, null)
                    onRequestFailure()
                    TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_GET_CHILDREN_ALREADY_IN_TEAM, -1L)
                }

                override fun onResponse(call: Call<ArrayResponse<Profile>>, response: Response<ArrayResponse<Profile>>) {
                    // A successful status with a null body falls through to the error path, just
                    // like a failed status.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            childrenInTeam = it.items.toList()
                            fetchChildrenNotInTeamList()
                            // Returning here skips the error handling below, which runs for any
                            // failed status or empty body.
                            return
                        }
                    }
                    WsErrorHandler.handleError(requestPath, response, null, context)
                    onRequestFailure()
                    TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_GET_CHILDREN_ALREADY_IN_TEAM, -1L)
                }
            })
        }
    }

    /**
     * Reached only from the first request's success, with the loader still visible and the
     * impersonation still replaced; each of its outcomes ends the loading state.
     */
    internal fun fetchChildrenNotInTeamList() {
        NetworkManager.teamAPI.getChildrenNotInTeam(publicTeam = publicTeamDetails.id).let {
            val context = recyclerView.context
            val requestPath = it.request().url
                    .toString()
            it.enqueue(object : Callback<ArrayResponse<Profile>> {
                override fun onFailure(call: Call<ArrayResponse<Profile>>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(requestPath, t, null)
                    onRequestFailure()
                    TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_GET_CHILDREN_NOT_IN_TEAM, -1L)
                }

                override fun onResponse(call: Call<ArrayResponse<Profile>>, response: Response<ArrayResponse<Profile>>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            childrenNotInTeam = it.items.toList()
                            onStopLoading()
                            // The response may arrive after the view is destroyed, so the layout
                            // is only built while a view exists; the impersonation is restored
                            // either way.
                            if (view != null) displayChildrenList()
                            return
                        }
                    }
                    WsErrorHandler.handleError(requestPath, response, null, context)
                    onRequestFailure()
                    TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_GET_CHILDREN_NOT_IN_TEAM, -1L)
                }
            })
        }
    }
}
