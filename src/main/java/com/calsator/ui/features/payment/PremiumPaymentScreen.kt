/*
 * Builds the premium purchase screen in Compose: a light-themed scaffold whose content is one
 * ConstraintLayout holding a swipeable feature pager, its indicator dots, a scrollable price
 * column, a buy button, a back arrow, a title and an optional loader. Every displayed value comes
 * from PremiumPaymentViewModel as collected state: snackbar text, confirmation flag,
 * button-enabled flag, loading flag, price state and price texts. Changes in the view model
 * therefore drive recomposition here. User actions go the other way: the buy button calls
 * startPaymentProcess, the restore label calls restorePurchase, and both ways of closing the
 * congratulation dialog call didDismissConfirmation.
 */
package com.calsator.ui.features.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.calsator.R
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.goldPremium
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.mediumLightGrey
import com.calsator.ui.core.themes.premiumOrange
import com.calsator.ui.core.themes.premiumOrangeDisabled
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.LanguageManager
import com.calsator.ui.core.utils.isSmallScreen
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.GifImage
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallHSpacer
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.StandardLabel
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.VeryVerySmallLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.views.navigation.NavigationManager

/**
 * Entry composable. It reads the snackbar and confirmation flows at this level and passes the view
 * model down to the content and the dialog. onBack is only forwarded to the back arrow inside
 * Content.
 */
@Composable
fun PremiumPaymentScreen(
    viewModel: PremiumPaymentViewModel,
    onBack: () -> Unit
) {
    LightTheme {
        val scaffoldState = rememberScaffoldState()
        val snackBarText by viewModel.snackBarText.collectAsState()
        val showConfirmation by viewModel.showConfirmationDialog.collectAsState()

        // Launched from an effect keyed on the text, so recomposition does not start another
        // showSnackbar call. With Indefinite duration it stays until it is dismissed.
        snackBarText?.let { text ->
            LaunchedEffect(text) {
                // If the text changes or turns null, this effect leaves composition or restarts
                // with a new key. Its coroutine is cancelled, and a snackbar still being shown is
                // removed along with it.
                scaffoldState.snackbarHostState.showSnackbar(text, duration = SnackbarDuration.Indefinite)
            }
        }

        // Whether the dialog is composed depends on showConfirmation alone. The screen never
        // clears that flag itself; the dialog disappears only when the flow emits false.
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
            content = { padding ->
                Content(viewModel, padding, onBack)
                if (showConfirmation) ConfirmationDialog(viewModel)
            }
        )

        // Update of status bar
        with(rememberSystemUiController()) {
            // SideEffect runs after each successful composition of this scope, so the orange
            // status bar with dark icons is set again whenever this scope recomposes.
            SideEffect {
                setStatusBarColor(color = premiumOrange, darkIcons = true)
            }
        }
    }
}

/**
 * Stacks the screen in one ConstraintLayout: pager at the top, dots under it, the price column
 * filling the gap between the dots and the buy button, which is pinned to the bottom. The back
 * arrow, title and loader are declared last, so they draw above the pager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Content(viewModel: PremiumPaymentViewModel, padding: PaddingValues, onBack: () -> Unit) {

    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(padding)
    ) {

        // One reference per constrained child below; each one is attached to a single child
        // through constrainAs.
        val (viewPager, indicators, back, title, paymentButton, priceColumn, divider1, divider2, loding) = createRefs()

        // The same pager state feeds both the pager and the indicator, so swiping moves the active
        // dot. It starts on page 0.
        val state = rememberPagerState()

        // The page count is read from featureList on each composition. An empty list yields no
        // pages, and page indices run from 0 to size minus 1, so the lookup below stays in range.
        HorizontalPager(
            count = viewModel.featureList.size,
            modifier = Modifier.constrainAs(viewPager) {
                top.linkTo(parent.top)
                width = Dimension.matchParent
            },
            state = state,
        ) { page ->

            val container = viewModel.featureList[page]

            val (image, column, background) = createRefs()

            ConstraintLayout(
                Modifier.fillMaxWidth()
            ) {

                // The gradient box runs from the page top to the image's bottom edge, so its
                // height follows the image and the white text block starts exactly where the
                // colour ends.
                val viewPagerBrush = Brush.verticalGradient(listOf(premiumOrange, goldPremium))
                Box(
                    modifier = Modifier
                        .background(viewPagerBrush)
                        .constrainAs(background) {
                            top.linkTo(parent.top)
                            bottom.linkTo(image.bottom)
                            width = Dimension.matchParent
                            height = Dimension.fillToConstraints
                        })

                // On small screens the image is limited to half the page width; otherwise it spans
                // the full width.
                val imageDimension = if (isSmallScreen()) Dimension.percent(0.5f) else Dimension.matchParent
                Image(
                    painter = painterResource(container.drawableRes),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(image) {
                        // The 80 dp top margin leaves a band above the image where the outer
                        // layout's back arrow and title are drawn.
                        top.linkTo(parent.top, margin = 80.dp)
                        centerHorizontallyTo(parent)
                        width = imageDimension
                    },
                    contentScale = ContentScale.FillHeight,
                )

                // Fixed height for the title and subtitle block: 112 dp on small screens, 128 dp
                // otherwise. Because the inner layout wraps its content, a page is 80 dp plus the
                // image height plus this value tall, for example 80 + image + 128 dp on a normal
                // screen.
                val columnHeight = if (isSmallScreen()) 112.dp else 128.dp
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .constrainAs(column) {
                            top.linkTo(image.bottom)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.value(columnHeight)
                        },
                    verticalArrangement = Arrangement.Top
                ) {

                    // The gaps before and between the two texts shrink on small screens to fit the
                    // shorter block.
                    if (isSmallScreen()) VSpacer12() else LargeVSpacer()
                    BigLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacingCommon),
                        textRes = container.titleRes,
                        textAlign = TextAlign.Center
                    )
                    if (isSmallScreen()) SmallVSpacer() else MediumVSpacer()

                    RegularLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacingCommon),
                        textRes = container.subtitleRes,
                        color = mediumLightGrey,
                        textAlign = TextAlign.Center
                    )
                }

            }
        }

        // The dots take their count and active position from the shared pager state, so they need
        // no separate list size.
        HorizontalPagerIndicator(
            pagerState = state,
            modifier = Modifier.constrainAs(indicators) {
                top.linkTo(viewPager.bottom)
                centerHorizontallyTo(parent)
            }, activeColor = greenFern, inactiveColor = lightGrey,
        )

        // A disabled button ignores taps, so startPaymentProcess can only run while the view model
        // reports this flag as true.
        val paymentEnabled by viewModel.paymentButtonEnabled.collectAsState()
        MediumButton(
            modifier = Modifier.constrainAs(paymentButton) {
                bottom.linkTo(parent.bottom, margin = spacingCommon)
                centerHorizontallyTo(parent)
            },
            textRes = R.string.text_buy_premium,
            backgroundColor = goldPremium,
            contentColor = premiumOrangeDisabled,
            enabled = paymentEnabled,
            onClick = { viewModel.startPaymentProcess() },
        )

        // The column is sized with fillToConstraints between the dots and the button, so it gets
        // whatever height the pager leaves. Its content scrolls when it is taller than that.
        PriceColumn(
            viewModel = viewModel,
            modifier = Modifier.constrainAs(priceColumn) {
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
                top.linkTo(indicators.bottom)
                bottom.linkTo(paymentButton.top)
            },
        )
        // Two gradient strips overlay the edges of the price column. White fades to clear below
        // the dots, and clear fades to white above the button, so scrolled text fades out instead
        // of ending at a hard edge. Both are declared after PriceColumn, so they draw above it.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(Color.White, Color.Transparent)))
                .constrainAs(divider1) {
                    width = Dimension.matchParent
                    top.linkTo(indicators.bottom)
                    height = Dimension.value(spacingCommon)
                })
        // The bottom fade is spacingBig tall, taller than the spacingCommon fade at the top.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                .constrainAs(divider2) {
                    width = Dimension.matchParent
                    bottom.linkTo(paymentButton.top)
                    height = Dimension.value(spacingBig)
                })

        // The tap target is exactly the spacingLarge square. The icon is tinted white to show
        // against the orange header and has no content description.
        Image(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(back) {
                    start.linkTo(parent.start, margin = spacingCommon)
                    top.linkTo(parent.top, margin = spacingCommon)
                    width = Dimension.value(spacingLarge)
                    height = Dimension.value(spacingLarge)
                }
                .clickable { onBack() },
            colorFilter = ColorFilter.tint(Color.White)
        )

        // The title is a literal string rather than a string resource, so it is the same in every
        // language.
        SmallTitleLabel(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, margin = spacingLarge)
                centerHorizontallyTo(parent)
            },
            text = "Acme PREMIUM",
            color = Color.White,
            fontWeight = FontWeight.Normal
        )

        // This loader is separate from the one inside PriceColumn. It follows isLoading, is
        // centred over the whole screen, and draws on top because it is declared last.
        val loading by viewModel.isLoading.collectAsState()
        if (loading) Loader(modifier = Modifier.constrainAs(loding) {
            centerTo(parent)
        })
    }
}

/**
 * Shows one of three things based on viewModel.state: a centred loader for Loading, the scrollable
 * price and legal block for Price, and an empty box for any other value.
 */
@Composable
private fun PriceColumn(viewModel: PremiumPaymentViewModel, modifier: Modifier) {
    // The outer modifier carries the ConstraintLayout constraints. The inner Column fills the
    // box that those constraints size.
    Box(modifier = modifier) {

        val state by viewModel.state.collectAsState()
        // The context is captured during composition so the click lambdas below can look up the
        // localized URLs when they are tapped.
        val context = LocalContext.current

        if (state == PremiumPaymentViewModel.State.Loading) {
            Loader(modifier = Modifier.align(Alignment.Center))
        } else if (state == PremiumPaymentViewModel.State.Price) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = spacingCommon),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                val bigPrice by viewModel.bigPriceText.collectAsState()
                val price by viewModel.priceText.collectAsState()
                val priceSub by viewModel.priceSubText.collectAsState()

                CommonVSpacer()
                // Each price text is optional, but nothing is shown unless bigPrice is non-null.
                // price and priceSub appear only with it, so a non-null price with a null bigPrice
                // stays hidden.
                bigPrice?.let { bigPriceText ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SmallTitleLabel(text = bigPriceText, color = goldPremium)
                        price?.let { priceText ->
                            SmallHSpacer()
                            RegularLabel(text = priceText, color = goldPremium)
                        }
                    }
                    // priceSub is placed in the Column below the Row, not beside the big price.
                    priceSub?.let { priceSubText ->
                        RegularLabel(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = priceSubText,
                            color = goldPremium
                        )
                    }
                }
                MediumVSpacer()

                SmallLabel(
                    textRes = R.string.subscription_not_available,
                    color = mediumLightGrey,
                    textAlign = TextAlign.Center
                )
                MediumVSpacer()
                // Restore is a clickable label rather than a button, so paymentEnabled does not
                // affect it. It stays tappable whenever the price state is shown.
                RegularLabel(
                    modifier = Modifier.clickable { viewModel.restorePurchase() },
                    textRes = R.string.restore_purchase, color = greenFern,
                )
                LargeVSpacer()

                VeryVerySmallLabel(
                    textRes = R.string.payment_auto_renewal,
                    color = mediumGrey,
                    textAlign = TextAlign.Center
                )
                LargeVSpacer()

                // Both legal links open a web view activity with a URL that LanguageManager picks
                // from the context. They differ only in the URL getter and the label.
                StandardLabel(
                    modifier = Modifier.clickable {
                        NavigationManager.startWebViewActivity(
                            LanguageManager.getPrivacyPolicyURL(
                                context
                            )
                        )
                    },
                    textRes = R.string.settings_data_privacy_policy,
                    fontSize = 14.sp,
                    color = mediumGrey,
                    textDecoration = TextDecoration.Underline
                )
                MediumVSpacer()
                StandardLabel(
                    modifier = Modifier.clickable {
                        NavigationManager.startWebViewActivity(
                            LanguageManager.getTermsOfUseURL(
                                context
                            )
                        )
                    },
                    textRes = R.string.text_terms_of_use, fontSize = 14.sp, color = mediumGrey,
                    textDecoration = TextDecoration.Underline
                )
                LargeVSpacer()
            }
        }
    }
}

/**
 * Congratulation dialog composed while showConfirmation is true. Both the dialog's onDismiss
 * callback and the OK button call didDismissConfirmation, so the view model gets the same signal
 * whichever way the user closes it.
 */
@Composable
private fun ConfirmationDialog(viewModel: PremiumPaymentViewModel) {
    DialogColumn(onDismiss = { viewModel.didDismissConfirmation() }, spacingCommon, spacingLarge) {

        SmallTitleLabel(textRes = R.string.text_congrats, textAlign = TextAlign.Center)
        LargeVSpacer()
        // Animated image shown in a fixed 100 dp square, whatever the source size.
        GifImage(
            modifier = Modifier.size(100.dp),
            iconId = R.drawable.final_coupe
        )
        LargeVSpacer()
        RegularLabel(
            textRes = R.string.text_premium_message_1,
            textAlign = TextAlign.Center,
        )
        CommonVSpacer()

        // The button uses the platform's own OK string, so its label follows the device language
        // without an app resource.
        PrimaryMediumButton(
            actionText = android.R.string.ok,
            onClick = { viewModel.didDismissConfirmation() }
        )
    }
}
