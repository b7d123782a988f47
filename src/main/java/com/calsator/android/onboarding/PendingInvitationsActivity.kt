/*
 * Shows the pending team invitations passed in the launching intent and lets the user accept or
 * reject each one through the authentication API. The list and the loader flag live in a ViewModel
 * as StateFlows, and MainView collects them, so the Compose tree redraws whenever a request
 * changes them. onCreate seeds the list only once per ViewModel, using the loaded flag. Each
 * button press sets the loader, enqueues a Retrofit call and, on success, passes control to
 * handleEndOfRequest. On failure the error goes to WsErrorHandler and the loader is cleared.
 */
package com.calsator.android.onboarding

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Sport
import com.calsator.android.data.ws.response.PendingInvitation
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.ui.common.widgets.BigLabel
import com.calsator.android.ui.common.widgets.CommonVSpacer
import com.calsator.android.ui.common.widgets.MediumHSpacer
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.compose.DarkTheme
import com.calsator.android.ui.compose.GreenRippleTheme
import com.calsator.android.ui.compose.GreenFern
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.utils.get
import com.calsator.android.utils.isSingleton

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PendingInvitationsActivity : AppCompatActivity() {

    /**
     * One group in the screen: a null childName marks the user's own invitations, which get no
     * header, while a non-null name marks invitations for that child.
     */
    data class InvitationContainer(
        val invitations: List<PendingInvitation>,
        val childName: String? = null,
    )

    /**
     * Held through viewModels(), so the list and loader survive activity recreation such as
     * rotation, and invitations removed after a request stay removed.
     */
    class InvitationsState : ViewModel() {
        val invitations = MutableStateFlow<List<PendingInvitation>>(listOf())
        val displayLoader = MutableStateFlow(false)
        /**
         * Set by onCreate the first time it runs so that later recreations do not overwrite the
         * trimmed list with the intent's original array.
         */
        var loaded = false
    }

    private val state: InvitationsState by viewModels()
    /**
     * The getter reads through to the ViewModel on every access, so the activity never keeps its
     * own copy of the flow.
     */
    private val invitations: MutableStateFlow<List<PendingInvitation>> get() = state.invitations
    val displayLoader: MutableStateFlow<Boolean> get() = state.displayLoader

    /**
     * Builds a fresh list rather than mutating the current one, so the StateFlow sees a different
     * value and emits. For example, [A, B, C] minus B gives [A, C]. remove drops only the first
     * element equal to the argument.
     */
    private fun removeInvitation(invitation: PendingInvitation) {
        val newList = mutableListOf<PendingInvitation>()
        newList.addAll(invitations.value)
        newList.remove(invitation)
        invitations.value = newList
    }

    /**
     * Runs after a successful accept or reject. When invitations.value.isSingleton() is true, it
     * calls UserDataManager.fetchTeams() and leaves both the loader and the card as they are.
     * Otherwise it hides the loader and removes the handled card.
     */
    fun handleEndOfRequest(invitation: PendingInvitation) {
        if (invitations.value.isSingleton()) {
            UserDataManager.fetchTeams()
        } else {
            displayLoader.value = false
            removeInvitation(invitation)
        }
    }

    /**
     * A null token returns at once, so no loader is shown and no request is sent.
     */
    fun rejectInvitation(invitation: PendingInvitation) {
        val token = invitation.token ?: return
        displayLoader.value = true
        val call = NetworkManager.authenticationAPI.rejectPendingInvitation(token = token)

        // The URL is taken from the request before enqueueing so that both callbacks can pass it
        // to the error handler.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // A transport failure, such as no connection, never reached the server, so the
                // list stays unchanged and only the loader is cleared.
                WsErrorHandler.handleRequestFailure(url, t, null)
                displayLoader.value = false
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // isSuccessful covers 2xx codes. Any other status is passed to handleError with
                // this activity as context.
                if (response.isSuccessful) {
                    handleEndOfRequest(invitation)
                } else {
                    WsErrorHandler.handleError(url, response, null, this@PendingInvitationsActivity)
                    displayLoader.value = false
                }
            }
        })
    }

    /**
     * Works the same way as rejectInvitation and differs only in the endpoint called. A success
     * also goes through handleEndOfRequest.
     */
    fun acceptInvitation(invitation: PendingInvitation) {
        val token = invitation.token ?: return
        displayLoader.value = true
        val call = NetworkManager.authenticationAPI.acceptPendingInvitation(token = token)

        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                displayLoader.value = false
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    handleEndOfRequest(invitation)
                } else {
                    WsErrorHandler.handleError(url, response, null, this@PendingInvitationsActivity)
                    displayLoader.value = false
                }
            }
        })
    }


    /**
     * The opt-in is needed for LocalRippleConfiguration, which the reject button uses.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun InvitationView(invitation: PendingInvitation) {
        // A club invitation has no team, so the club supplies the name, sport, role and logo. When
        // both are null, every text falls back to an empty string.
        val team = invitation.team ?: invitation.club
        Box(modifier = Modifier.fillMaxWidth()) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.spacing_common))
                    .background(Color(0x03FFFFFF), MaterialTheme.shapes.medium)
            ) {
                // The 60.dp top padding matches the logo size, leaving room for the logo that is
                // drawn over the card's top edge at the end of this Box.
                Column(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.spacing_common),
                            top = 60.dp,
                            end = dimensionResource(R.dimen.spacing_common),
                            bottom = dimensionResource(R.dimen.spacing_common)
                        )
                ) {
                    Text(
                        text = team?.name.orEmpty(),
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.h6
                    )
                    MediumVSpacer()
                    // SPORT
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Builds a Sport from the slug alone, with an empty second argument, only
                        // to look up the local drawable for the icon.
                        Image(
                            painter = painterResource(
                                Sport(
                                    team?.sportSlug.orEmpty(),
                                    "",
                                ).getLocalSport().drawableRes
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))
                        Text(
                            text = team?.sport.orEmpty(),
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    MediumVSpacer()
                    // ROLE
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_team_role),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_medium)))
                        Text(
                            text = team?.role.orEmpty(),
                            color = MediumGrey,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    CommonVSpacer()
                    // BUTTONS
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Accept button. Its label is hard-coded rather than taken from string
                        // resources, unlike the header texts.
                        Button(
                            onClick = {
                                acceptInvitation(invitation)
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.surface
                            )
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                                    text = "Rejoindre",
                                    style = MaterialTheme.typography.body1.copy(
                                        color = Color.White,
                                        textAlign = TextAlign.Center
                                    ),
                                )
                            }
                        }
                        MediumHSpacer()
                        // Switches the ripple configuration only for the reject button, whose
                        // background is white.
                        CompositionLocalProvider(
                            LocalRippleConfiguration provides GreenRippleTheme
                        ) {
                            Button(
                                onClick = {
                                    rejectInvitation(invitation)
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                border = BorderStroke(1.dp, GreenFern),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.White
                                )
                            ) {
                                Text(
                                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                                    text = "Refuser",
                                    style = MaterialTheme.typography.body1.copy(
                                        color = Color.Black,
                                        textAlign = TextAlign.Center
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            // Team logo overlapping the card's top edge
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.spacing_common))
                    .align(Alignment.TopStart)
            ) {
                // Loads the logo URL with Coil and clips it to a 60.dp circle. When there is no
                // logo, an empty string is passed.
                com.skydoves.landscapist.coil.CoilImage(
                    team?.logo.orEmpty(),
                    Modifier
                        .clip(CircleShape)
                        .size(60.dp)
                )
            }
        }
    }

    /**
     * Always yields at least one container, the first, which holds the invitations without a
     * childName and may be empty. After it comes one container per distinct child name, in order
     * of first appearance, because mutableSetOf keeps insertion order. For example, [A(null),
     * B(x), C(y), D(x)] gives [{A}, {B, D, x}, {C, y}].
     */
    private fun buildInvitationsList(invitations: List<PendingInvitation>): List<InvitationContainer> {
        val containers = mutableListOf<InvitationContainer>()
        val childrenWithTeam = mutableSetOf<String>()
        invitations.forEach { invitation ->
            val childName = invitation.childName ?: return@forEach
            childrenWithTeam.add(childName)
        }
        // Added even when it is empty, so the first lazy item may draw nothing.
        containers.add(InvitationContainer(invitations.filter { it.childName == null }))
        childrenWithTeam.forEach { childName ->
            containers.add(
                InvitationContainer(
                    invitations.filter { it.childName == childName },
                    childName
                )
            )
        }

        return containers
    }

    @Composable
    private fun ContentView(invitations: List<PendingInvitation>) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(R.dimen.spacing_common),
                    top = 60.dp,
                    end = dimensionResource(R.dimen.spacing_common)
                )
        ) {
            Text(
                text = stringResource(R.string.label_welcome),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6
            )
            CommonVSpacer()
            Text(
                text = stringResource(R.string.label_pending_invitatios_explanation),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(40.dp))

            // Regrouped on every recomposition of ContentView, which happens whenever the
            // invitations flow emits.
            val containers = buildInvitationsList(invitations)

            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large))
            ) {
                // Each lazy item is a whole group, so a child's header and all of that child's
                // cards scroll and are composed together.
                items(containers.size) { index ->
                    val container = containers[index]
                    // Only child groups get a header. The user's own group starts directly with
                    // its cards.
                    container.childName?.let {
                        ChildName(stringResource(R.string.label_team_of, it))
                        CommonVSpacer()
                    }
                    // Cards are composed eagerly inside the item with forEach, so a group with
                    // many invitations is laid out all at once.
                    container.invitations.forEach { invitation -> InvitationView(invitation) }
                }
            }
        }
    }

    @Composable
    fun ChildName(text: String) {
        BigLabel(
            text = text,
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    fun MainView() {
        // The delegate reads the current list during composition, so each emission from
        // removeInvitation recomposes this view.
        val invitations by invitations.collectAsState()
        val displayLoader = displayLoader.collectAsState()

        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colors.secondary)
                .fillMaxSize()
        ) {
            Image(
                painter = painterResource(R.drawable.pattern_curved_dotted_line_2),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 40.dp)
            )
            // ContentView is placed after the background pattern in the Box, so the texts and
            // cards are drawn on top of it.
            ContentView(invitations)
            // The indicator is drawn after ContentView, so it sits over the list, 100.dp above the
            // bottom. It stays visible after a successful request that ends in fetchTeams.
            if (displayLoader.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = (-100).dp),
                    color = MaterialTheme.colors.surface
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation, the list is loaded from the "invitations" extra through the project's
        // get helper, as an array converted to a list.
        if (!state.loaded) {
            state.loaded = true
            invitations.value = intent.get("invitations", Array<PendingInvitation>::class.java).toList()
        }
        // The content is set on every onCreate, so a recreated activity rebuilds its UI from the
        // ViewModel's current values.
        setContent {
            DarkTheme() {
                MainView()
            }
        }
        // Runs on every onCreate, unlike the seeding above, so each recreation also records a page
        // view.
        TrackingManager.trackPageView(this, Page.PENDING_INVITATIONS)
    }
}
