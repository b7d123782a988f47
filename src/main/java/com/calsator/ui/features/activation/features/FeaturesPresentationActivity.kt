/*
 * Shows a full-screen, swipeable tour of feature pages, built from a fixed list of drawable and
 * string resource ids. featuresList holds one FeatureContainer per page in display order. onCreate
 * sets Content inside LightTheme, and Content feeds that list to a HorizontalPager. Around the
 * pager it places a header, a close icon, a skip button, a page indicator and a bottom fade, all
 * with ConstraintLayout. ItemRow draws each bullet line of a page. The close icon and the skip
 * button both just call finish().
 */
package com.calsator.ui.features.activation.features

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.green
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel

class FeaturesPresentationActivity: TeamEndActivity() {
    /**
     * The content of one pager page, held as resource ids that are resolved only when the page is
     * composed. When extraTextRes is null, the page draws neither the footer label nor the spacer
     * above it.
     */
    data class FeatureContainer(@DrawableRes val drawableRes: Int,
                                @StringRes val titleRes: Int,
                                @StringRes val subtitleRes: Int,
                                @StringRes val itemsRes: List<Int>,
                                @StringRes val extraTextRes: Int? = null)

    /**
     * Only the position in this list decides the page order, not the numbers in the resource
     * names; the title resources here run 6, 7, 3, 1, 2. The pager count comes from this list's
     * size, so each entry added here also adds a page and an indicator dot. Only the third entry
     * has a footer.
     */
    private val featuresList = listOf(
            FeatureContainer(
                    drawableRes = R.drawable.ic_athlete_background,
                    titleRes = R.string.activateLicense_pageTitle_6,
                    subtitleRes = R.string.activateLicense_pageSubtitle_6,
                    itemsRes = listOf(
                            R.string.activateLicense_featureItem_1,
                            R.string.activateLicense_featureItem_2,
                            R.string.activateLicense_featureItem_3),
            ),

            FeatureContainer(
                    drawableRes = R.drawable.ic_document_placeholder,
                    titleRes = R.string.activateLicense_pageTitle_7,
                    subtitleRes = R.string.activateLicense_pageSubtitle_7,
                    itemsRes = listOf(
                            R.string.activateLicense_featureItem_4,
                            R.string.activateLicense_featureItem_5,
                            R.string.activateLicense_featureItem_6,
                            R.string.activateLicense_featureItem_7),
            ),
            FeatureContainer(
                    drawableRes = R.drawable.ic_profiles_features,
                    titleRes = R.string.activateLicense_pageTitle_3,
                    subtitleRes = R.string.activateLicense_pageSubtitle_3,
                    itemsRes = listOf(
                            R.string.activateLicense_featureItem_13,
                            R.string.activateLicense_featureItem_14,
                            R.string.activateLicense_featureItem_15),
                extraTextRes = R.string.activateLicense_footer_4

            ),
            FeatureContainer(
                    drawableRes = R.drawable.ic_team_details_features,
                    titleRes = R.string.activateLicense_pageTitle_1,
                    subtitleRes = R.string.activateLicense_pageSubtitle_1,
                    itemsRes = listOf(
                            R.string.activateLicense_featureItem_8,
                            R.string.activateLicense_featureItem_9,
                            R.string.activateLicense_featureItem_10),
            ),

            FeatureContainer(
                    drawableRes = R.drawable.ic_payment_management_features,
                    titleRes = R.string.activateLicense_pageTitle_2,
                    subtitleRes = R.string.activateLicense_pageSubtitle_2,
                    itemsRes = listOf(
                            R.string.activateLicense_featureItem_11,
                            R.string.activateLicense_featureItem_12,
                            R.string.activateLicense_featureItem_18,
                            R.string.activateLicense_featureItem_19),
            )
    )

    /**
     * Lays out the whole screen in one ConstraintLayout. Composables declared later are drawn on
     * top of earlier ones, so the header, close icon and gradient overlay the pager, which is
     * declared first.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun Content() {
        // Wide screens get a narrower image
        val isSmallScreen = LocalConfiguration.current.screenWidthDp.toDouble() / LocalConfiguration.current.screenHeightDp > 0.55

        ConstraintLayout(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // The pager, indicators and skip button form a vertical chain from the bottom. The
            // button is pinned to the parent bottom, the indicators sit above it, and the pager
            // fills everything above the indicators.
            val (pager, indicators, title, closeButton, bottomCloseButton, bottomGradient) = createRefs()

            // The pager and HorizontalPagerIndicator share this one state, so the active dot
            // follows swipes. Because it is remembered, the current page survives recomposition.
            val pagerState = rememberPagerState()
            HorizontalPager(
                    count = featuresList.size,
                    modifier = Modifier.constrainAs(pager) {
                        top.linkTo(parent.top)
                        // Together with fillToConstraints, this makes the pager's height whatever
                        // is left above the indicators. The pager never extends behind the dots or
                        // the skip button.
                        bottom.linkTo(indicators.top, spacingSmall)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    },
                    state = pagerState
            ) { index ->
                val data = featuresList[index]
                // Each page has a dark band, the image and the text column, each laid out against
                // the page's own bounds.
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val (background, image, column) = createRefs()

                    Box(
                            modifier = Modifier
                                    .background(blueDark)
                                    .constrainAs(background) {
                                        top.linkTo(parent.top)
                                        // The band stretches from the page top to the image's
                                        // bottom edge, so it grows or shrinks with the image. The
                                        // image therefore always ends on the band's lower edge,
                                        // and the text below it sits on white.
                                        bottom.linkTo(image.bottom)
                                        width = Dimension.matchParent
                                        height = Dimension.fillToConstraints
                                    },
                    )

                    // The ratio is width divided by height. For example, a 360×640 dp screen gives
                    // 0.5625 > 0.55, so the image takes half the page width. A 360×800 dp screen
                    // gives 0.45, so the image keeps the full width.
                    val imageDimension = if (isSmallScreen) Dimension.percent(0.5f) else Dimension.matchParent
                    Image(
                            painter = painterResource(id = data.drawableRes),
                            contentDescription = null,
                            modifier = Modifier.constrainAs(image) {
                                // The 80dp offset keeps the image below the header and close icon,
                                // which overlay the top of the band. ContentScale.Fit keeps the
                                // drawable's aspect ratio within the chosen width.
                                top.linkTo(parent.top, 80.dp)
                                centerHorizontallyTo(parent)
                                width = imageDimension
                            },
                            contentScale = ContentScale.Fit
                    )

                    Column(
                            modifier = Modifier
                                    .constrainAs(column) {
                                        // The column takes all the height between the image's
                                        // bottom and the page's bottom. A taller image leaves less
                                        // room for text.
                                        top.linkTo(image.bottom)
                                        bottom.linkTo(parent.bottom)
                                        width = Dimension.matchParent
                                        height = Dimension.fillToConstraints
                                    }
                                    .padding(horizontal = spacingCommon)
                    ) {

                        // A fixed 80dp box centres the title vertically. A one-line and a two-line
                        // title therefore start the subtitle at the same height on every page.
                        Box(
                                modifier = Modifier
                                        .height(80.dp)
                                        .fillMaxWidth()
                        ) {

                            BigLabel(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = data.titleRes,
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Bold
                            )

                        }

                        // All of the text sits in one lazy item, so it scrolls as a single block
                        // when it does not fit. The bottom padding equals the gradient's height,
                        // which lets the last line scroll out from under the fade.
                        LazyColumn(contentPadding = PaddingValues(bottom = spacing12)) {
                            item {
                                RegularLabel(text = data.subtitleRes)

                                CommonVSpacer()

                                data.itemsRes.forEach { item ->
                                    ItemRow(itemRes = item)
                                }

                                // Adds an extra spacer before the grey footer so it stands apart
                                // from the bullet list.
                                data.extraTextRes?.let {
                                    CommonVSpacer()
                                    SmallLabel(
                                            text = it,
                                            color = mediumGrey
                                    )
                                }
                            }
                        }

                    }

                }
            }

            // The icon is tinted white so it shows against the blue band it overlays. It has no
            // content description.
            Image(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                            .constrainAs(closeButton) {
                                start.linkTo(parent.start, spacingCommon)
                                top.linkTo(parent.top, spacingCommon)
                                width = Dimension.value(spacingLarge)
                                height = Dimension.value(spacingLarge)
                            }
                            .clickable {
                                finish()
                            },
                    colorFilter = ColorFilter.tint(Color.White)
            )

            // The header is fixed to the screen, not to a page, so it stays put while the pages
            // swipe beneath it.
            SmallTitleLabel(
                    modifier = Modifier
                            .constrainAs(title) {
                                top.linkTo(parent.top, spacingLarge)
                                centerHorizontallyTo(parent)
                            },
                    text = R.string.activateLicense_pageTitle_header,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
            )

            // The skip button is the bottom anchor of the chain; the indicators and the pager are
            // positioned up from it.
            PrimaryMediumButton(
                    modifier = Modifier.constrainAs(bottomCloseButton) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(parent.bottom, spacingLarge)
                    },
                    text = R.string.generic_button_skip,
                    onClick = {
                        finish()
                    }
            )

            // Sits spacingCommon above the skip button; the pager's bottom edge hangs off this
            // indicator.
            HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.constrainAs(indicators) {
                        bottom.linkTo(bottomCloseButton.top, spacingCommon)
                        centerHorizontallyTo(parent)
                    },
                    activeColor = greenFern,
                    inactiveColor = lightGrey
            )

            // Fades the bottom of the pager into the background
            Box(modifier = Modifier
                    .constrainAs(bottomGradient) {
                        // The gradient uses the same bottom link and spacingSmall margin as the
                        // pager. It therefore covers exactly the last spacing12 of the pager,
                        // fading from transparent to white.
                        width = Dimension.matchParent
                        height = Dimension.value(spacing12)
                        bottom.linkTo(indicators.top, spacingSmall)
                    }
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White))))
        }
    }

    /**
     * Draws one bullet line: a 5dp green circle, then a medium gap, then the item text.
     */
    @Composable
    private fun ItemRow(@StringRes itemRes: Int) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The start padding indents the dot from the column edge. The 6dp top padding moves
            // the dot down from the row's top instead of leaving it at the very top.
            Box(modifier = Modifier.padding(start = spacingMedium, top = 6.dp).size(5.dp)
                    .background(color = green, shape = CircleShape))
            MediumHSpacer()
            RegularLabel(
                    text = itemRes
            )
        }
    }

    /**
     * Content is the screen's only UI, and it is wrapped in LightTheme, so the theme's values
     * apply to the labels and buttons it uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LightTheme {
                Content()
            }
        }
    }
}
