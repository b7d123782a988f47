/*
 * Provides the content of one walkthrough pager page. Given a page index, it lays out a
 * horizontally centred column with an image, a bold white title and a dimmer subtitle. getImage,
 * getTitle and getSubtitle each take that same index to pick the resources. The lambda depends
 * only on the index, so any page number can be passed to it.
 */
package com.calsator.ui.features.walkthrough.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import com.calsator.ui.core.themes.White70
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel

object ComposableSingletonsWelcomeScreenKt {

    // Content of one walkthrough page: image, title and subtitle for the given page index
    internal val welcomePage: @Composable PagerScope.(Int) -> Unit = { page ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services treat the image as decorative
            // and skip it.
            Image(painter = painterResource(getImage(page)), contentDescription = null)
            LargeVSpacer()
            // The title and subtitle have fixed heights of 54 dp and 60 dp instead of wrapping
            // their text, so pages whose text differs in length keep the image and spacers in the
            // same positions.
            SmallTitleLabel(
                modifier = Modifier.height(54.dp).padding(horizontal = spacingBig),
                textRes = getTitle(page),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            CommonVSpacer()
            RegularLabel(
                modifier = Modifier.height(60.dp).padding(horizontal = spacingBig),
                textRes = getSubtitle(page),
                color = White70,
                textAlign = TextAlign.Center
            )
        }
    }

}
