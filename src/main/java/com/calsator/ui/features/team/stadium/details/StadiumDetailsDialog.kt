/*
 * Shows one stadium's details in a bottom sheet that opens fully expanded: an icon and name
 * header, an optional non-interactive map preview, then address, phone and email rows, followed by
 * directions and details text. All content is read from the stadium field, so that field must be
 * set before the fragment creates its view. onCreateDialog configures the sheet when it is shown.
 * onCreateView either closes the dialog or builds a ComposeView whose MainView renders the
 * sections top to bottom. The address, phone and email rows and the map hand taps to
 * NavigationManager, which receives the raw stadium values.
 */
package com.calsator.ui.features.team.stadium.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.calsator.R
import com.calsator.domain.models.Stadium
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.stadiumGreen
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.rememberMapViewWithLifecycle
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.HSpacer12
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.navigation.NavigationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StadiumDetailsDialog : BottomSheetDialogFragment() {

    /**
     * Must be assigned before the fragment's view is created. It is a plain field, not restored
     * from a Bundle: a fragment that the system recreates, after a rotation for example, has none
     * and closes.
     */
    lateinit var stadium: Stadium

    /**
     * Builds every section from the stadium field rather than a parameter. Each optional value
     * follows one pattern: a present value is shown in an accent or dark colour, and a null or
     * empty value is replaced by a grey placeholder string.
     */
    @Composable
    private fun MainView() {
        // The modifier order matters: background and padding come before verticalScroll, so the
        // white fill and inner padding wrap the scrolling content and tall details text can scroll
        // inside the sheet.
        Column(
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(spacingCommon)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            CommonVSpacer()

            // The padding is applied after the circular background, so it shrinks the drawable
            // inside the 56dp green circle rather than the circle itself.
            Image(
                painter = painterResource(id = R.drawable.ic_stadium_outlined),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .background(color = stadiumGreen, shape = CircleShape)
                    .padding(spacing12)
                    .align(Alignment.CenterHorizontally)
            )

            VSpacer12()

            // A null name renders as an empty, centred title instead of failing.
            TitleLabel(
                text = stadium.name.orEmpty(),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = spacingCommon)
            )

            BigVSpacer()
            BigLabel(textRes = R.string.stadium_location_title, fontWeight = FontWeight.SemiBold)

            // A zero in either coordinate counts as no location, so the map and its spacer are
            // left out and the address row follows the location title directly. For example, lat
            // 48.8 with lng 0.0 shows no map.
            if (stadium.lat != 0.0 && stadium.lng != 0.0) {
                MediumVSpacer()
                Map(stadium)
            }

            CommonVSpacer()

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_maps_marker),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = spacingBig)
                        .background(color = almostGrey, shape = CircleShape)
                        .padding(spacingMedium)
                )
                HSpacer12()

                // Text, colour and click behaviour are chosen together, so the placeholder can
                // never be tappable.
                val content: Pair<String, Color>
                val modifier: Modifier

                // With an address, the row shows green text and opens a maps app with that
                // address. Without one, it shows grey placeholder text with a plain Modifier, so
                // it has no click handler or ripple.
                if (!stadium.formattedAddress.isNullOrEmpty()) {
                    content = Pair(stadium.formattedAddress!!, greenFern)
                    modifier = Modifier.rippleClickable(color = Color.White) {
                        NavigationManager.startMapsIntent(stadium.formattedAddress)
                    }
                } else {
                    content = Pair(stringResource(R.string.team_homepage_no_information_found), lightGrey)
                    modifier = Modifier
                }
                RegularLabel(
                    text = content.first,
                    color = content.second,
                    modifier = modifier
                )
            }

            MediumVSpacer()

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_phone_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = spacingBig)
                        .background(color = almostGrey, shape = CircleShape)
                        .padding(spacingMedium)
                )
                HSpacer12()
                
                val content: Pair<String, Color>
                val modifier: Modifier

                // Same pattern as the address row: a present phone number is tappable and handed
                // to NavigationManager as the raw stored string, with no reformatting here.
                if (!stadium.phoneNumber.isNullOrEmpty()) {
                    content = Pair(stadium.phoneNumber!!, greenFern)
                    modifier = Modifier.rippleClickable(color = Color.White) {
                        NavigationManager.startPhoneIntent(stadium.phoneNumber)
                    }
                } else {
                    content = Pair(stringResource(R.string.team_homepage_there_is_no_phone_number_registered), lightGrey)
                    modifier = Modifier
                }

                RegularLabel(
                    text = content.first,
                    color = content.second,
                    modifier = modifier
                )
            }

            MediumVSpacer()

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_email_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = spacingBig)
                        .background(color = almostGrey, shape = CircleShape)
                        .padding(spacingMedium)
                )
                HSpacer12()

                val content: Pair<String, Color>
                val modifier: Modifier

                // Same pattern again for email: a present address starts an email intent, and a
                // null or empty one shows grey text that cannot be tapped.
                if (!stadium.email.isNullOrEmpty()) {
                    content = Pair(stadium.email!!, greenFern)
                    modifier = Modifier.rippleClickable(color = Color.White) {
                        NavigationManager.startEmailIntent(stadium.email)
                    }
                } else {
                    content = Pair(stringResource(R.string.team_homepage_no_email_address_found), lightGrey)
                    modifier = Modifier
                }

                RegularLabel(
                    text = content.first,
                    color = content.second,
                    modifier = modifier
                )
            }

            LargeVSpacer()

            BigLabel(textRes = R.string.stadium_directions_title, fontWeight = FontWeight.SemiBold)

            MediumVSpacer()

            // Directions text is never clickable. When present it uses darkGrey instead of the
            // greenFern that marks tappable rows.
            val content: Pair<String, Color>

            if (!stadium.access.isNullOrEmpty()) {
                content = Pair(stadium.access!!, darkGrey)
            } else {
                content = Pair(stringResource(R.string.team_homepage_there_is_info_available), lightGrey)
            }
            RegularLabel(
                text = content.first,
                color = content.second,
            )

            BigVSpacer()

            BigLabel(textRes = R.string.stadium_details_title, fontWeight = FontWeight.SemiBold)

            MediumVSpacer()

            // Uses a separate name from content because both vals sit in the same Column scope.
            // The empty case shares its placeholder string with the directions section.
            val detailsContent: Pair<String, Color>

            if (!stadium.details.isNullOrEmpty()) {
                detailsContent = Pair(stadium.details!!, darkGrey)
            } else {
                detailsContent = Pair(stringResource(R.string.team_homepage_there_is_info_available), lightGrey)
            }
            RegularLabel(
                text = detailsContent.first,
                color = detailsContent.second,
            )

        }
    }

    /**
     * Draws a 120dp-high, full-width map preview centred on the stadium's coordinates, with a
     * marker titled by the stadium name. Only called when both coordinates are non-zero.
     */
    @Composable
    private fun Map(stadium: Stadium) {
        // The MapView is remembered, so recompositions reuse the same instance instead of building
        // a new map.
        val mapView = rememberMapViewWithLifecycle()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            contentAlignment = Alignment.Center
        ) {
            // The factory returns the remembered view. The update block runs after the view is
            // attached and configures the map through getMapAsync, which delivers the GoogleMap
            // through its callback.
            AndroidView(
                { mapView },
                update = { mapView ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // Static preview: gestures are disabled and a tap opens the address in a maps app
                        mapView.getMapAsync { googleMap ->
                            googleMap.uiSettings.apply {
                                isZoomControlsEnabled = false
                                isRotateGesturesEnabled = false
                                isScrollGesturesEnabled = false
                                isZoomGesturesEnabled = false
                            }
                            // Tapping the preview opens the address, not the coordinates. A null
                            // formattedAddress is passed through to NavigationManager unchanged.
                            googleMap.setOnMapClickListener {
                                NavigationManager.startMapsIntent(stadium.formattedAddress)
                            }
                            val position = LatLng(stadium.lat, stadium.lng)
                            // moveCamera jumps straight to the stadium position at a fixed zoom,
                            // without animation.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0f))
                            googleMap.addMarker(MarkerOptions().title(stadium.name).position(position))
                        }
                    }
                },
            )
        }
    }

    /**
     * The cast holds because BottomSheetDialogFragment's default onCreateDialog returns a
     * BottomSheetDialog. Sheet behaviour is set in the show listener because the sheet container
     * is looked up through the dialog only once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the Material sheet container is not found, nothing is changed and the sheet keeps
            // its default behaviour.
            parentLayout?.let { it ->
                val behaviour = BottomSheetBehavior.from(it)
                // Opening expanded with skipCollapsed set means the sheet does not stop at a
                // partial peek height. Dragging it down moves it towards hidden rather than
                // collapsed.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dismissAllowingStateLoss can be called even after the host has saved its state. A plain
        // empty View is returned because this override must return a non-null View, and it has no
        // content to measure.
        if (!::stadium.isInitialized) {
            dismissAllowingStateLoss()
            return View(requireContext())
        }
        return ComposeView(requireContext()).apply {
            // Ties the composition's lifetime to the fragment's view lifecycle, so the composition
            // is disposed when the view is destroyed rather than when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LightTheme {
                    MainView()
                }
            }
            // Runs once for each created content view, not on recompositions, and never when the
            // guard above closes the dialog.
            TrackingManager.trackPageView(page = Page.STADIUM_DETAILS)
        }
    }
}
