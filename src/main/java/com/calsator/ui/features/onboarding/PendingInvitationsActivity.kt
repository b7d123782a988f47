/*
 * Shows the pending invitations handed to this screen and lets the user accept or refuse each one,
 * updating the list as requests finish. The list and a loader flag live in StateFlows owned by a
 * view model. MainView collects both, ContentView groups invitations by child name through
 * buildInvitationsList, and InvitationView draws each card. A button sends the invitation token
 * through fetchData. On success handleEndOfRequest either drops that invitation from the flow or,
 * when the list isSingleton, clears the team and asks UserDataManager to refresh the user; on
 * failure only the loader is hidden.
 */
package com.calsator.ui.features.onboarding

import androidx.compose.ui.text.font.FontWeight
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import coil.compose.AsyncImage
import com.calsator.R
import com.calsator.data.remote.dtos.responses.PendingInvitation
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.get
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.greenMint
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.TitleLabel
import kotlinx.coroutines.flow.MutableStateFlow

class PendingInvitationsActivity: AppCompatActivity() {

    /**
     * View model holding the screen state, so the list and the loader flag outlive activity
     * recreation; loaded marks that the intent extra was already copied in.
     */
    class InvitationsState : ViewModel() {
        /**
         * Starts empty and is always replaced with a new list, never mutated in place, so
         * collectors receive each change.
         */
        val invitations = MutableStateFlow<List<PendingInvitation>>(listOf())
        val displayLoader = MutableStateFlow(false)
        /**
         * A plain var, not a flow: nothing observes it, it only guards the one-time read in
         * onCreate.
         */
        var loaded = false
    }

    private val state: InvitationsState by viewModels()

    /**
     * Getters rather than copies, so every access reaches the flow of the current view model
     * instance even after recreation.
     */
    private val invitations: MutableStateFlow<List<PendingInvitation>> get() = state.invitations
    private val displayLoader: MutableStateFlow<Boolean> get() = state.displayLoader

    /**
     * One display group; a null childName marks the group of invitations that have no child and is
     * drawn without a header.
     */
    data class InvitationContainer(
        val invitations: List<PendingInvitation>,
        val childName: String? = null
    )

    @Composable
    private fun ContentView(invitations: List<PendingInvitation>) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 60.dp,
                         start = spacingCommon,
                         end = spacingCommon),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleLabel(stringId = R.string.pending_invitations_title, color = MaterialTheme.colors.g())
            CommonVSpacer()
            RegularLabel(stringId = R.string.pending_invitations_subtitle, color = MaterialTheme.colors.g())
            FreeVSpacer(40.dp)

            // Recomputed on every recomposition of this column from the list passed in, so the
            // grouping always matches the current flow value.
            val invitationsWithHeader = buildInvitationsList(invitations)

            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.invitationSeparator)),
                modifier = Modifier.padding(bottom = spacingCommon)
            ) {
                // Each group is a single lazy item whose cards are drawn with forEach, so the
                // spacedBy gap falls between groups rather than between cards of one group; an
                // empty no-child group still takes an item slot.
                items(invitationsWithHeader) { invitationContainer: InvitationContainer ->
                    invitationContainer.childName?.let {
                        ChildName(text = stringResource(id = R.string.pending_invitation_header, it))
                        CommonVSpacer()
                    }
                    invitationContainer.invitations.forEach { invitation ->
                        InvitationView(invitation)
                    }
                }
            }
        }
    }

    @Composable
    fun InvitationView(invitation: PendingInvitation) {
        // Falls back to club when team is null; if both are null the labels show empty strings and
        // the images get no usable model.
        val team = invitation.team ?: invitation.club
        Box(modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart) {

            // The top padding pushes the card down so the logo drawn later in the same Box
            // overlaps its upper edge, and the column's 60.dp top padding keeps text clear of the
            // 60.dp logo.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.invitationTopPadding))
                    .background(Color(0x03FFFFFF), MaterialTheme.shapes.medium)
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = spacingCommon,
                        top = 60.dp,
                        end = spacingCommon,
                        bottom = spacingCommon),
                    horizontalAlignment = Alignment.Start
                ) {
                    TitleLabel(
                        text = team?.name ?: "",
                        color = MaterialTheme.colors.g(),
                        fontWeight = FontWeight.ExtraLight
                    )
                    MediumVSpacer()

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val colorFilter = ColorFilter.tint(mediumGrey)
                        AsyncImage(
                            model = team?.sportIconUrl,
                            contentDescription = null,
                            modifier = Modifier.size(spacingCommon),
                            colorFilter = colorFilter
                        )

                        MediumHSpacer()
                        RegularLabel(text = team?.sport ?: "", color = MaterialTheme.colors.g())
                    }
                    MediumVSpacer()

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_role),
                            contentDescription = "",
                            modifier = Modifier.size(spacingCommon)
                        )

                        MediumHSpacer()
                        RegularLabel(text = team?.role ?: "", color = mediumGrey)
                    }
                    CommonVSpacer()

                    // Both buttons carry weight 1f, so they split the row width equally around the
                    // spacer.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.d()
                    ) {
                        PrimaryMediumButton(
                            modifier = Modifier.weight(1f),
                            stringId = R.string.pending_invitations_button_confirm,
                            action = { acceptInvitation(invitation) }
                        )

                        MediumHSpacer()

                        MediumButton(
                            modifier = Modifier.weight(1f),
                            stringId = R.string.pending_invitations_button_refuse,
                            contentColor = greenFern,
                            backgroundColor = Color.h(),
                            borderColor = greenFern,
                            disabledContentColor = greenMint,
                            hasBorder = true,
                            action = { rejectInvitation(invitation) }
                        )
                    }
                }
            }

            // Declared after the Surface, so Box draws it on top of the card at the top-start
            // corner.
            Row(modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.invitationTopPadding))
                    .align(Alignment.TopStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                AsyncImage(
                    model = team?.logo ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(60.dp)
                )
            }
        }
    }

    @Composable
    fun MainView() {
        // collectAsState makes the whole screen recompose whenever either flow emits.
        val invitations by this.invitations.collectAsState()
        val displayLoader by this.displayLoader.collectAsState()

        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.c())
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 40.dp)
            )

            // Drawn after the background logo and before the loader, so the loader appears above
            // the list.
            ContentView(invitations)

            if (displayLoader) {
                Loader(
                    Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp)
                )
            }
        }
    }

    /**
     * With no token nothing is sent and the loader is not shown. A successful result goes to
     * handleEndOfRequest, which decides whether to hide the loader; a failure hides it at once and
     * leaves the invitation in the list.
     */
    fun acceptInvitation(invitation: PendingInvitation) {
        val invitationToken = invitation.token ?: return
        displayLoader.value = true
        fetchData(
            request = { NetworkManager.authenticationAPI.acceptPendingInvitation(invitation = invitationToken) },
            handler = {
                when {
                    it.isSuccess -> handleEndOfRequest(invitation)
                    it.exceptionOrNull() != null -> displayLoader.value = false
                }
            }
        )
    }

    /**
     * Mirrors acceptInvitation against the reject endpoint; both outcomes share
     * handleEndOfRequest, so the list behaves the same after refusing as after accepting.
     */
    fun rejectInvitation(invitation: PendingInvitation) {
        val invitationToken = invitation.token ?: return
        displayLoader.value = true
        fetchData(
            request = { NetworkManager.authenticationAPI.rejectPendingInvitation(invitation = invitationToken) },
            handler = {
                when {
                    it.isSuccess -> handleEndOfRequest(invitation)
                    it.exceptionOrNull() != null -> displayLoader.value = false
                }
            }
        )
    }

    /**
     * Copies the current list, removes the first element equal to the invitation and assigns the
     * copy; if nothing matched, the new list equals the old one and the StateFlow does not emit.
     */
    private fun removeInvitation(invitation: PendingInvitation) {
        val tmp = mutableListOf<PendingInvitation>().apply { addAll(invitations.value) }
        tmp.remove(invitation)
        invitations.value = tmp
    }

    /**
     * Example: for [A without child, B with child X, C with child X, D with child Y] the result is
     * [{A}, {B, C} under X, {D} under Y]. The insertion-ordered set keeps child groups in order of
     * first appearance, and the no-child group always comes first, even when empty.
     */
    private fun buildInvitationsList(invitations: List<PendingInvitation>): List<InvitationContainer> {
        val result = mutableListOf<InvitationContainer>()
        val childNames = mutableSetOf<String>()

        invitations.forEach { invitation ->
            invitation.childName?.let { childNames.add(it) }
        }
        result.add(InvitationContainer(invitations = invitations.filter { it.childName == null }))
        childNames.forEach {
            result.add(InvitationContainer(invitations = invitations.filter { invitation -> invitation.childName == it },
                                           childName = it))
        }

        return result
    }

    @Composable
    private fun ChildName(text: String) {
        BigLabel(text = text, color = Color.h(), fontWeight = FontWeight.Bold)
    }

    /**
     * The check runs before any removal, so isSingleton here means the invitation just handled was
     * the last one shown. In that branch the loader is left on and the list is not changed while
     * UserDataManager takes over; otherwise the loader is hidden and only this invitation is
     * removed.
     */
    private fun handleEndOfRequest(invitation: PendingInvitation) {
        if (invitations.value.isSingleton()) {
            UserDataManager.setTeam(null)
            UserDataManager.updateRequiredInformation(refreshUser = true, needDispatch = true)
        } else {
            displayLoader.value = false
            removeInvitation(invitation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The invitations are read once from the intent extra "invitations" as an array. Later
        // changes live in the StateFlow held by the view model, so a recreated screen keeps them.
        if (!state.loaded) {
            state.loaded = true
            // get is given the extra's key and the array class, and the array is turned into a
            // list before it reaches the flow.
            invitations.value = get(intent, "invitations", Array<PendingInvitation>::class.java).toList()
        }

        // Content is set only after the flow has been filled, so the first composition already
        // sees the invitations.
        setContent {
            DarkTheme {
                MainView()
            }
        }

        // Runs on every onCreate, outside the loaded guard, so a recreated activity logs the page
        // view again.
        TrackingManager.trackPageView(Page.PENDING_INVITATIONS)
    }
}
