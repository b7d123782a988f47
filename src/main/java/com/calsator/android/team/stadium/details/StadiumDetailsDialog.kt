/*
 * Shows one stadium's details in a bottom sheet: its name, an optional small map, address, phone
 * and email rows, then access and general information texts. onCreateDialog makes the sheet open
 * fully expanded once shown. onCreateView first checks that the stadium property was assigned and,
 * if not, dismisses with a blank view; otherwise it returns a ComposeView that renders MainView
 * inside LightTheme and reports a page view. MainView reads the stadium fields directly, and
 * tapping a filled contact row or the map hands the value to NavigationManager to open the
 * matching external app.
 */
package com.calsator.android.team.stadium.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.ui.common.other.rememberMapViewWithLifecycle
import com.calsator.android.ui.common.widgets.BigLabel
import com.calsator.android.ui.common.widgets.BigVSpacer
import com.calsator.android.ui.common.widgets.CommonVSpacer
import com.calsator.android.ui.common.widgets.HSpacer12
import com.calsator.android.ui.common.widgets.LargeVSpacer
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.RegularLabel
import com.calsator.android.ui.common.widgets.TitleLabel
import com.calsator.android.ui.common.widgets.VSpacer12
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.ui.compose.AlmostGrey
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.GreenFern
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.ui.compose.StadiumGreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StadiumDetailsDialog : BottomSheetDialogFragment() {

    /**
     * This must be assigned before the view is first composed. It is not saved in arguments: a
     * fragment that the system recreates, after a rotation for example, has none and closes.
     */
    lateinit var stadium: Stadium

    /**
     * Lays out the whole sheet from the stadium property, which onCreateView has already checked
     * to be initialised before any composition can run.
     */
    @Composable
    fun MainView() {
        val context = LocalContext.current
        // Background and padding come before verticalScroll, so the white fill and 16dp inset stay
        // with the outer column while only its content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonVSpacer()
            // Padding is applied after the circle background, so the drawable fills the 32dp
            // centre (56 − 2 × 12) of a 56dp green disc.
            Image(
                painter = painterResource(R.drawable.ic_stadium),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .background(color = StadiumGreen, shape = CircleShape)
                    .padding(12.dp)
                    .align(Alignment.CenterHorizontally)
            )
            VSpacer12()
            TitleLabel(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                text = stadium.name,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            BigVSpacer()
            BigLabel(textRes = R.string.label_details, fontWeight = FontWeight.SemiBold)
            // The map appears only when both coordinates are non-zero; a stadium at lat 0.0, lng
            // 2.35 gets no map, and neither does one left at 0.0, 0.0.
            if (stadium.lat != 0.0 && stadium.lng != 0.0) {
                MediumVSpacer()
                Map(stadium = stadium)
            }
            CommonVSpacer()
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_stadium_location),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(color = AlmostGrey, shape = CircleShape)
                        .padding(8.dp)
                )
                HSpacer12()
                // An empty or null address yields the placeholder text in LightGrey with a bare
                // Modifier, so the row cannot be tapped; otherwise it yields the address in
                // GreenFern with a clickable modifier. The !! cannot fail because isNullOrEmpty
                // returned false.
                val (label, color, modifier) = if (stadium.formattedAddress.isNullOrEmpty()) {
                    Triple(stringResource(R.string.label_no_address), LightGrey, Modifier)
                } else {
                    Triple(
                        stadium.formattedAddress!!,
                        GreenFern,
                        Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(color = Color.White)
                        ) { NavigationManager.startMapsIntent(context, stadium.formattedAddress) }
                    )
                }
                // The chosen modifier goes on the label only, so taps on the icon or the spacer do
                // nothing.
                RegularLabel(modifier = modifier, text = label, color = color)
            }
            MediumVSpacer()
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_stadium_phone),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(color = AlmostGrey, shape = CircleShape)
                        .padding(8.dp)
                )
                HSpacer12()
                // Same pattern as the address row: the placeholder is not clickable, and a real
                // number opens the phone intent when tapped.
                val (label, color, modifier) = if (stadium.phoneNumber.isNullOrEmpty()) {
                    Triple(stringResource(R.string.label_no_phone_number), LightGrey, Modifier)
                } else {
                    Triple(
                        stadium.phoneNumber!!,
                        GreenFern,
                        Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(color = Color.White)
                        ) { NavigationManager.startPhoneIntent(context, stadium.phoneNumber) }
                    )
                }
                RegularLabel(modifier = modifier, text = label, color = color)
            }
            MediumVSpacer()
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_stadium_mail),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(color = AlmostGrey, shape = CircleShape)
                        .padding(8.dp)
                )
                HSpacer12()
                // Same pattern again, for email, opening the email intent when tapped.
                val (label, color, modifier) = if (stadium.email.isNullOrEmpty()) {
                    Triple(stringResource(R.string.label_no_email), LightGrey, Modifier)
                } else {
                    Triple(
                        stadium.email!!,
                        GreenFern,
                        Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(color = Color.White)
                        ) { NavigationManager.startEmailIntent(context, stadium.email) }
                    )
                }
                RegularLabel(modifier = modifier, text = label, color = color)
            }
            LargeVSpacer()
            BigLabel(textRes = R.string.label_access, fontWeight = FontWeight.SemiBold)
            MediumVSpacer()
            // The access text is never clickable; only its colour marks whether real content
            // (DarkGrey) or the placeholder (LightGrey) is shown.
            val (accessLabel, accessColor) = if (stadium.access.isNullOrEmpty()) {
                Pair(stringResource(R.string.label_no_information), LightGrey)
            } else {
                Pair(stadium.access!!, DarkGrey)
            }
            RegularLabel(text = accessLabel, color = accessColor)
            BigVSpacer()
            BigLabel(textRes = R.string.label_information, fontWeight = FontWeight.SemiBold)
            MediumVSpacer()
            // Uses the same placeholder string as the access section when details are null or
            // empty.
            val (detailsLabel, detailsColor) = if (stadium.details.isNullOrEmpty()) {
                Pair(stringResource(R.string.label_no_information), LightGrey)
            } else {
                Pair(stadium.details!!, DarkGrey)
            }
            RegularLabel(text = detailsLabel, color = detailsColor)
        }
    }

    /**
     * Hosts a map view inside Compose at a fixed 120dp height, taking the stadium as a parameter
     * rather than reading the property.
     */
    @Composable
    private fun Map(stadium: Stadium) {
        // The map view is remembered, so recompositions reuse the same view instance that factory
        // hands to AndroidView.
        val map = rememberMapViewWithLifecycle()
        val context = LocalContext.current
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // factory only returns the remembered view; update runs after it and on later updates,
            // and each run asks for the map again and reapplies the settings, camera and marker in
            // the callback.
            AndroidView(
                factory = { map },
                update = {
                    CoroutineScope(Dispatchers.Main).launch {
                        it.getMapAsync { p ->
                            val uiSettings = p.uiSettings
                            // Zoom buttons and every gesture are switched off, so the map stays a
                            // fixed preview and a tap reaches the click listener below.
                            uiSettings.isZoomControlsEnabled = false
                            uiSettings.isRotateGesturesEnabled = false
                            uiSettings.isScrollGesturesEnabled = false
                            uiSettings.isZoomGesturesEnabled = false

                            // A tap on the map opens maps with the stadium's formatted address,
                            // not its coordinates, the same action the address row offers.
                            p.setOnMapClickListener {
                                NavigationManager.startMapsIntent(context, stadium.formattedAddress)
                            }
                            val stadiumLatLng = LatLng(stadium.lat, stadium.lng)
                            // Centres on the stadium at zoom 15, with the marker titled by the
                            // stadium name at the same position.
                            p.moveCamera(CameraUpdateFactory.newLatLngZoom(stadiumLatLng, 15f))
                            p.addMarker(MarkerOptions()
                                .title(stadium.name)
                                .position(stadiumLatLng))
                        }
                    }
                }
            )
        }
    }

    /**
     * The show listener runs after the dialog window is laid out, which is when the sheet
     * container can be found by id and its behaviour changed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog1 ->
            val sheetDialog = dialog1 as BottomSheetDialog
            // The view with id design_bottom_sheet is the sheet container inside
            // BottomSheetDialog; if the lookup returns null the sheet keeps its default state.
            val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Behaves as if in expanded state from the start.
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging down from expanded hides the sheet rather than
                // stopping at the peek height.
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Guards the missing-stadium case described on the property. dismissAllowingStateLoss
        // closes the sheet even when the fragment's state has already been saved.
        if (!::stadium.isInitialized) {
            dismissAllowingStateLoss()
            // A plain empty View satisfies the non-null return type while the dismissal goes
            // through, so MainView is never composed without a stadium.
            return View(requireContext())
        }
        // The content is set here but composed only once the view is attached, which is after this
        // method returns.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                LightTheme {
                    MainView()
                }
            }
        }

        // Records the stadium details page view against the returned view before the fragment gets
        // it back.
        TrackingManager.trackPageView(composeView, Page.STADIUM_DETAILS)
        return composeView
    }

}
