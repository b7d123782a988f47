/*
 * Builds the account-creation form in Compose, binding every input, error, checkbox and
 * password-condition row to state flows on CreateAccountViewModel and writing user edits straight
 * back into them. Content wraps the form in a themed scaffold that owns a snackbar host and a
 * bottom sheet. MainContent lays out the fields, the password condition box and the action
 * buttons, and the info icon puts PasswordExplanationContent into the shared sheet. Validation is
 * driven by the view model through checkPassword, validateForm and the per-condition flows, which
 * ConditionRow and ValidationIcon render as icons and tinted text.
 */
package com.calsator.ui.features.walkthrough.account.creation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.calsator.R
import com.calsator.ui.core.themes.Black60
import com.calsator.ui.core.themes.BlueDark
import com.calsator.ui.core.themes.DarkGrey
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.GreenFern
import com.calsator.ui.core.themes.VeryAlmostGrey
import com.calsator.ui.core.themes.White50
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.utils.asStringResource
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.BottomSheetScaffold
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.VeryVerySmallLabel
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetConfiguration
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.RegularTextField
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import com.calsator.ui.core.views.composables.rememberScaffoldManager

/**
 * Public entry point for the screen; it forwards to Content with the view model and the back
 * callback.
 */
@Composable
fun CreateAccountScreen(
    viewModel: CreateAccountViewModel,
    onBackPressed: () -> Unit
) = Content(
    model = viewModel,
    onBackPressed = { onBackPressed() }
)

/**
 * Creates the scaffold and sheet managers once per composition lifetime and hands the sheet
 * manager down, so MainContent can open sheets inside this scaffold.
 */
@Composable
private fun Content(
    model: CreateAccountViewModel,
    onBackPressed: () -> Unit
) {
    // Both managers are remembered inside DarkTheme, so the sheet, snackbar and form all share the
    // dark colour set.
    DarkTheme {
        val scaffoldManager = rememberScaffoldManager()
        // The sheet configuration sets a Black60 background for every sheet opened through this
        // manager, including the password explanation.
        val sheetManager = rememberBottomSheetManager(
            configuration = rememberBottomSheetConfiguration(
                backgroundColor = Black60
            )
        )

        // On Snackbar Trigger
        val snackBarText by model.snackBarText.collectAsState()
        // A non-null value is a pending message. It is shown once and then cleared, so a later
        // recomposition does not show the same text again while the flow still holds it.
        snackBarText?.let {
            scaffoldManager.showSnackbar { Text(text = it) }
            // Writing null back also lets the model post the same text again later, because the
            // flow sees a real change from null to text.
            model.snackBarText.value = null
        }

        // MainContent is the body of the scaffold, and sheets opened through sheetManager show
        // above it.
        BottomSheetScaffold(
            scaffoldManager = scaffoldManager,
            sheetManager = sheetManager
        ) {
            MainContent(
                model = model,
                manager = sheetManager,
                onBackPressed = onBackPressed
            )
        }
    }
}

/**
 * Renders inside the bottom sheet opened from the password info icon. It has a dark header with a
 * close button, an example card with a corner badge, and two explanation texts. Every dismiss path
 * calls hide.
 */
@Composable
private fun PasswordExplanationContent(
    hide: () -> Unit
) {
    // The system back press closes the sheet through hide while it is shown, instead of leaving
    // the screen.
    BackHandler(onBack = hide)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // The header has a fixed 60 dp height so the close icon and title can both be centred
        // vertically against it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(BlueDark)
                .height(60.dp)
        ) {
            // Two references are needed: the close icon is anchored to the start, and the title is
            // centred on the whole header, not on the space left beside the icon.
            val (closeIcon, title) = createRefs()

            // The close icon is tinted white to stand out on BlueDark, and tapping it dismisses
            // the sheet the same way as the back press.
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(closeIcon) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .clickable { hide() },
                colorFilter = ColorFilter.tint(Color.White)
            )

            // centerTo(parent) keeps the title centred on the full header width even though the
            // close icon sits at the start.
            BigLabel(
                modifier = Modifier.constrainAs(title) {
                    centerTo(parent)
                },
                textRes = R.string.createaccount_view_validation_information_header,
                fontWeight = FontWeight.Bold
            )
        }

        // The grey band holds the example card. Its height comes from the card, because the band
        // has no fixed height.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(VeryAlmostGrey)
        ) {
            val (card, badge) = createRefs()

            // The card is centred in the band and has its own light fill, so it stands apart from
            // the VeryAlmostGrey background.
            Surface(
                modifier = Modifier.constrainAs(card) {
                    centerTo(parent)
                },
                shape = MaterialTheme.shapes.large,
                color = Color(0xFFEDF0F3)
            ) {
                RegularLabel(
                    modifier = Modifier.padding(spacingCommon),
                    textRes = R.string.createaccount_view_validation_information_example,
                    color = DarkGrey
                )
            }

            // Badge pinned to the corner of the example card
            Box(
                modifier = Modifier
                    .constrainAs(badge) {
                        // Linking the badge's top and end to the card's top and end pins it to the
                        // card's top-right corner, on top of the card.
                        top.linkTo(card.top)
                        end.linkTo(card.end)
                    }
                    .background(Color(0xFF3B57AB), CircleShape)
            ) {
                // The image is sized to spacingLarge and centred inside the circular blue
                // background.
                Image(
                    painter = painterResource(R.drawable.ic_password_explanation),
                    contentDescription = null,
                    modifier = Modifier
                        .size(spacingLarge)
                        .align(Alignment.Center)
                )
            }
        }

        LargeVSpacer()

        // After a large gap, the heading text uses Medium weight in DarkGrey, inset horizontally
        // by spacingCommon like the body text below.
        BigLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingCommon),
            textRes = R.string.createaccount_view_validation_information_hack,
            color = DarkGrey,
            fontWeight = FontWeight.Medium
        )

        VSpacer12()

        RegularLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingCommon),
            textRes = R.string.createaccount_view_validation_information_title,
            color = DarkGrey
        )

        BigVSpacer()
    }
}

/**
 * Opts into the experimental foundation API so it can use the bring-into-view requester.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MainContent(
    model: CreateAccountViewModel,
    manager: BottomSheetManager,
    onBackPressed: () -> Unit
) {
    // The back button sits in the outer column, outside the scrolling column, so it stays in place
    // while the form scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        IconButton(
            onClick = { onBackPressed() },
            modifier = Modifier
                .align(Alignment.Start)
                .padding(spacingSmall)
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }

        // Remembered at this level so the same requester survives recompositions. The condition
        // box attaches to it and the launched effect below uses it.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }

        // Everything below the back button scrolls, so the condition box can be scrolled up when
        // the keyboard covers it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            BigVSpacer()

            SmallTitleLabel(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.createaccount_view_title,
                textAlign = TextAlign.Center
            )

            BigVSpacer()

            // The focus manager is shared by the field configurations and by the password Done
            // action, which clears focus.
            val focusManager = LocalFocusManager.current

            // Each field reads its value and its error as separate flows. Editing a field writes
            // the new text and clears that field's error, so a stale error disappears as soon as
            // the user types.
            val firstName by model.firstName.collectAsState()
            val firstNameError by model.firstNameError.collectAsState()
            // The "First Name" test tag lets UI tests find this field. The Name type and
            // configuration control keyboard and focus behaviour.
            TextField(
                modifier = Modifier.testTag("First Name"),
                type = FieldType.Name,
                configuration = FieldType.Name.getConfiguration(focusManager = focusManager),
                label = stringResource(id = R.string.singup_view_first_name_placeholder),
                value = firstName,
                error = firstNameError,
                onValueChange = {
                    model.firstName.value = it
                    model.firstNameError.value = null
                }
            )

            VSpacer12()

            val lastName by model.lastName.collectAsState()
            val lastNameError by model.lastNameError.collectAsState()
            // Uses the same Name type and configuration as the first name field, but is bound to
            // the model's lastName and lastNameError flows.
            TextField(
                modifier = Modifier.testTag("Last Name"),
                type = FieldType.Name,
                configuration = FieldType.Name.getConfiguration(focusManager = focusManager),
                label = stringResource(id = R.string.singup_view_last_name_placeholder),
                value = lastName,
                error = lastNameError,
                onValueChange = {
                    model.lastName.value = it
                    model.lastNameError.value = null
                }
            )

            VSpacer12()

            val email by model.email.collectAsState()
            val emailError by model.emailError.collectAsState()
            // The Email type gives this field its own keyboard configuration. Like the other
            // fields, it writes its text and clears its error on each edit.
            TextField(
                modifier = Modifier.testTag("Email"),
                type = FieldType.Email,
                configuration = FieldType.Email.getConfiguration(focusManager = focusManager),
                label = stringResource(id = R.string.singup_view_email_placeholder),
                value = email,
                error = emailError,
                onValueChange = {
                    model.email.value = it
                    model.emailError.value = null
                }
            )

            VSpacer12()

            val password by model.password.collectAsState()
            val passwordError by model.passwordError.collectAsState()
            // The password is last in the form, so its IME action is Done instead of moving to a
            // next field. Capitalization is off so the keyboard does not change what the user
            // types.
            val passwordOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                imeAction = ImeAction.Done
            )
            // Done clears focus, which fires onFocusChanged below and can trigger the password
            // check.
            val passwordActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )

            // The show-password flag lives only in this composable, not in the model, so it resets
            // to hidden whenever MainContent leaves composition.
            var showPassword by remember { mutableStateOf(false) }
            // When the flag is false the text is masked. When it is true the text is shown as
            // typed.
            val visualTransformation = if (showPassword) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
            // The icon shows the current state: an open eye while the password is visible and a
            // crossed-out eye while it is masked.
            val trailingIcon = if (showPassword) Icons.Default.Visibility else Icons.Default.VisibilityOff

            // Controls whether the condition box is in composition. It follows the password
            // field's focus.
            var showPasswordConditions by remember { mutableStateOf(false) }

            // The password field is a RegularTextField, not the shared TextField, because it needs
            // its own transformation, autofill types and trailing icons.
            RegularTextField(
                modifier = Modifier
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused && model.passwordIsFocused && password.isNotEmpty()) {
                            // checkPassword reads the current flow value rather than the collected
                            // snapshot, and asks for both bad and neutral states to be evaluated.
                            model.checkPassword(
                                password = model.password.value,
                                shouldCheckBad = true,
                                shouldCheckNeutral = true
                            )
                        }

                        // The condition box is composed only while the field has focus, so it
                        // disappears as soon as the user moves to another field or clears focus.
                        // The condition box scrolls itself into view once it is composed.
                        showPasswordConditions = focusState.isFocused
                        // This must be written after the check above. The check reads the old flag
                        // to detect the focused-to-unfocused change, and writing it first would
                        // always make that test fail.
                        model.passwordIsFocused = focusState.isFocused
                    }
                    .testTag("Password"),
                value = password,
                onValueChange = {
                    model.password.value = it
                    model.passwordError.value = null
                },
                label = stringResource(id = R.string.singup_view_password_placeholder),
                placeholder = "",
                keyboardOptions = passwordOptions,
                keyboardActions = passwordActions,
                visualTransformation = visualTransformation,
                autofillTypes = listOf(AutofillType.NewPassword, AutofillType.Password),
                action = passwordError?.let { FieldAction.Error(text = it.asStringResource()) },
                trailingIcon = {
                    Row(
                        modifier = Modifier.padding(end = spacingCommon)
                    ) {
                        // Toggling the local flag recomposes the field with the other
                        // transformation and icon. The password value itself does not change.
                        IconButton(
                            onClick = { showPassword = !showPassword },
                            modifier = Modifier.size(spacingCommon)
                        ) {
                            Icon(imageVector = trailingIcon, contentDescription = null)
                        }

                        CommonHSpacer()

                        // The info button puts PasswordExplanationContent into the shared sheet,
                        // passing a hide callback that closes the sheet through the same manager.
                        IconButton(
                            onClick = {
                                manager.show {
                                    PasswordExplanationContent(hide = { manager.hide() })
                                }
                            },
                            modifier = Modifier.size(spacingCommon)
                        ) {
                            Icon(imageVector = Icons.Default.Info, contentDescription = null)
                        }
                    }
                }
            )

            // Because this block leaves composition when the field loses focus, the effect and the
            // box are rebuilt each time the password field gains focus again.
            if (showPasswordConditions) {
                // Scroll the condition box into view above the keyboard once the requester is
                // attached to it and the box has been laid out.
                LaunchedEffect(Unit) {
                    withFrameNanos { }
                    bringIntoViewRequester.bringIntoView()
                }

                CommonVSpacer()

                // The order of the modifiers sets the layout: the outer horizontal padding insets
                // the box from the screen edges, the requester covers the visible box, and the
                // inner padding spaces the rows from the tinted rounded background.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacingCommon)
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .background(
                            MaterialTheme.colors.onBackground.copy(alpha = 0.05f),
                            MaterialTheme.shapes.large
                        )
                        .padding(spacingCommon)
                ) {
                    // spacedBy(spacingSmall) puts an equal gap between the five rows without
                    // separate spacers.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(spacingSmall)
                    ) {
                        // Each condition is its own flow, so a change to one condition recomposes
                        // only the row that reads it.
                        val numOfCharCondition by model.numOfCharCondition.collectAsState()
                        ConditionRow(
                            state = numOfCharCondition,
                            textRes = R.string.createaccount_view_validation_condition1
                        )

                        val majCharCondition by model.majCharCondition.collectAsState()
                        ConditionRow(
                            state = majCharCondition,
                            textRes = R.string.createaccount_view_validation_condition2
                        )

                        val minCharCondition by model.minCharCondition.collectAsState()
                        ConditionRow(
                            state = minCharCondition,
                            textRes = R.string.createaccount_view_validation_condition3
                        )

                        val specialCharCondition by model.specialCharCondition.collectAsState()
                        ConditionRow(
                            state = specialCharCondition,
                            textRes = R.string.createaccount_view_validation_condition4
                        )

                        val numberCharCondition by model.numberCharCondition.collectAsState()
                        ConditionRow(
                            state = numberCharCondition,
                            textRes = R.string.createaccount_view_validation_condition5
                        )
                    }
                }
            }

            LargeVSpacer()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacingTiny, end = spacingCommon),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox ignores the value passed to onCheckedChange and writes the negation
                // of the collected value. This matches what the label tap does, so both controls
                // flip the same flag.
                val calsaTorChecked by model.calsatorEmailChecked.collectAsState()
                Checkbox(
                    checked = calsaTorChecked,
                    onCheckedChange = {
                        model.calsatorEmailChecked.value = !calsaTorChecked
                    }
                )
                // Tapping the label also flips the flag, so the whole row acts as one control. The
                // ripple colour is transparent, so the label shows no visible press effect.
                SmallLabel(
                    modifier = Modifier.rippleClickable(color = Color.Transparent) {
                        model.calsatorEmailChecked.value = !calsaTorChecked
                    },
                    textRes = R.string.createaccount_view_calsator_emails
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacingTiny, end = spacingCommon),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The partners checkbox works like the calsator one: the box and its label both
                // negate partnersEmailChecked.
                val partnersChecked by model.partnersEmailChecked.collectAsState()
                Checkbox(
                    checked = partnersChecked,
                    onCheckedChange = {
                        model.partnersEmailChecked.value = !partnersChecked
                    }
                )
                SmallLabel(
                    modifier = Modifier.rippleClickable(color = Color.Transparent) {
                        model.partnersEmailChecked.value = !partnersChecked
                    },
                    textRes = R.string.createaccount_view_partners_emails
                )
            }

            LargeVSpacer()

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The button uses the same string as the screen title. Its only job is to call
                // validateForm, and any errors written to the collected error flows then appear
                // under their fields.
                PrimaryMediumButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("Create Button"),
                    textRes = R.string.createaccount_view_title,
                    onClick = {
                        model.validateForm()
                    }
                )
            }

            CommonVSpacer()

            SmallLabel(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.createaccount_view_or,
                textAlign = TextAlign.Center
            )

            CommonVSpacer()

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // background comes before clickable, and clickable comes before padding. The
                // rounded blue fill and the tap area therefore both include the padding around the
                // icon and text.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(colorResource(R.color.facebook_blue), MaterialTheme.shapes.large)
                        .clickable {
                            // The Facebook login is started by the view model, and this row only
                            // forwards the tap.
                            model.launchFacebookLogin()
                        }
                        .padding(spacingCommon)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_facebook),
                        contentDescription = null,
                        modifier = Modifier.size(spacingCommon)
                    )

                    MediumHSpacer()

                    RegularLabel(
                        textRes = R.string.singup_view_connect_facebook_placeholder
                    )
                }
            }

            CommonVSpacer()

            // The legal text uses the smallest label style in White50, centred with horizontal
            // padding so long lines wrap inside the margins.
            VeryVerySmallLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingCommon),
                textRes = R.string.createaccount_view_legal_text,
                color = White50,
                textAlign = TextAlign.Center
            )

            LargeVSpacer()

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                SmallLabel(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { },
                    textRes = R.string.createaccount_view_legal_link,
                    color = GreenFern
                )
            }

            CommonVSpacer()
        }
    }
}

/**
 * Picks a glyph for a condition state: a check for GOOD, a cross for BAD and a small 6 dp dot for
 * NEUTRAL. The state's own color is used each time, and any other state draws nothing.
 */
@Composable
private fun ValidationIcon(
    modifier : Modifier,
    state: CreateAccountViewModel.ConditionState
) {
    // All three drawn states take the caller's modifier, which ConditionRow uses to centre the
    // glyph in a fixed-size box.
    when (state) {
        CreateAccountViewModel.ConditionState.GOOD -> {
            Image(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = modifier,
                colorFilter = ColorFilter.tint(state.color())
            )
        }
        CreateAccountViewModel.ConditionState.BAD -> {
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = modifier,
                colorFilter = ColorFilter.tint(state.color())
            )
        }
        CreateAccountViewModel.ConditionState.NEUTRAL -> {
            // The dot is a plain Box with a circle background, so its size is forced to 6 dp
            // instead of filling the parent box.
            Box(modifier = modifier
                .size(6.dp)
                .background(state.color(), CircleShape)
            )
        }
        else -> {}
    }
}

/**
 * Draws one password rule. The icon sits in a fixed spacing12 box, so the check, cross and dot
 * take the same width and the text of every row starts at the same x position.
 */
@Composable
private fun ConditionRow(
    state: CreateAccountViewModel.ConditionState,
    textRes: Int
) {
    Row {
        Box(
            modifier = Modifier.size(spacing12)
        ) {
            ValidationIcon(
                modifier = Modifier.align(Alignment.Center),
                state = state
            )
        }

        MediumHSpacer()

        // The label is tinted with the same state colour as the icon, so a rule's text and glyph
        // change colour together when its state changes.
        SmallLabel(
            textRes = textRes,
            color = state.color()
        )
    }
}
