/*
 * Compose screen that blocks a team feature behind premium. It shows a crown illustration, a bold
 * title, explanation text supplied by the caller and a gold upgrade button. The button sends the
 * user to the premium payment destination. FragmentContent wraps MainView in LightTheme, so
 * MaterialTheme.colors here reads that theme's palette. The screen only navigates and never talks
 * to the billing client itself.
 */
package com.calsator.ui.features.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.goldPremium
import com.calsator.ui.core.themes.mediumLightGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.views.ComposeFragment
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

class PremiumBlockingFragment: ComposeFragment() {

    /**
     * A plain property rather than Compose state. It should be set before the content composes,
     * since later changes alone do not trigger recomposition. A null value shows an empty label.
     */
    var blockingText: String? = null

    @Composable
    override fun FragmentContent() {
        LightTheme {
            MainView()
        }
    }

    @Composable
    private fun MainView() {
        // The Box fills the screen and paints the theme background. The Column is centred in it
        // both vertically and horizontally, with large padding on every side.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(all = spacingBig),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the crown as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.crown_illustration),
                    contentDescription = null
                )
                LargeVSpacer()
                BigLabel(
                    textRes = R.string.premium_team_feature_title,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                MediumVSpacer()
                // orEmpty turns a missing blockingText into an empty string, so the label still
                // takes its place in the layout.
                SmallLabel(
                    text = blockingText.orEmpty(),
                    color = mediumLightGrey,
                    textAlign = TextAlign.Center
                )
                LargeVSpacer()
                // The click only asks NavigationManager to open the payment destination. It does
                // not close this fragment.
                MediumButton(
                    modifier = Modifier,
                    textRes = R.string.all_upgrade_action,
                    color = goldPremium,
                    onClick = {
                        NavigationManager.goTo(Destination.PREMIUM_PAYMENT)
                    }
                )
            }
        }
    }
}
