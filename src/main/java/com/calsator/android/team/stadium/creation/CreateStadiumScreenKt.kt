package com.calsator.android.team.stadium.creation

import a1.b0_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calsator.android.R
import com.calsator.android.ui.common.widgets.ChoiceTextField_T042LqI
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.PrimaryMediumButton
import com.calsator.android.ui.common.widgets.RegularTextField_HY8N3ZM
import com.calsator.android.ui.common.widgets.Toolbar
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.utils.extensions.getActivity
import g0.c1_2
import g0.t0_2
import i2.a0_2
import i2.j_2
import i2.l_2
import i2.y_2
import k0.a2_2
import k0.g1_2
import k0.h_2
import k0.i_2
import k0.n1_2
import k0.o0_2
import m1.u_2
import r0.c_2
import s1.o_2
import v.b_2
import v0.f_2
import y.e_2
import y.g_2
import y.k_2
import y.n0_2
import z1.r_2
import z1.s_2

internal fun Content(
    model: CreateStadiumViewModel,
    composer: i_2,
    changed: Int
) {
    val restartComposer = composer.n(-838406106)

    val isLoading = n1_2.b(model.isLoading, null, restartComposer, 8, 1)
    val layoutModifier = b_2.b(n0_2.l(f_2.n, 0.0F, 1, null), t0_2.a.a(restartComposer, 8).c(), null, 2, null)

    // Constraint layout: remembered measurer, scope and remeasure requester
    restartComposer.e(-270267499)
    restartComposer.e(-3687241)
    var measurerSlot = restartComposer.f()
    val composerCompanion = i_2.a
    // The measurer is created only when the slot still holds the companion's marker value, so
    // later passes reuse the same instance. Without the F call that stores it, every pass would
    // build a new one.
    if (measurerSlot == composerCompanion.a()) {
        measurerSlot = y_2()
        restartComposer.F(measurerSlot)
    }
    restartComposer.J()
    val measurer = measurerSlot as y_2
    restartComposer.e(-3687241)
    // Same create-once pattern as the measurer, so the scope and its references stay stable across
    // passes.
    var scopeSlot = restartComposer.f()
    if (scopeSlot == composerCompanion.a()) {
        scopeSlot = l_2()
        restartComposer.F(scopeSlot)
    }
    restartComposer.J()
    val scope = scopeSlot as l_2
    restartComposer.e(-3687241)
    var remeasureRequesterSlot = restartComposer.f()
    // The remeasure flag is created once, starting at false, and handed to the measure policy
    // below. It must be the same object on every pass for the policy to observe it.
    if (remeasureRequesterSlot == composerCompanion.a()) {
        remeasureRequesterSlot = n1_2.g(false, null, 2, null)
        restartComposer.F(remeasureRequesterSlot)
    }
    restartComposer.J()
    val (measurePolicy, onHelpersChanged) =
        j_2.f(257, scope, remeasureRequesterSlot as o0_2<Boolean>, measurer, restartComposer, 4544)
    val layoutChanged = 0

    u_2.a(
        o_2.b(layoutModifier, false, { semantics -> a0_2.a(semantics, measurer) }, 1, null),
        c_2.b(restartComposer, -819893854, true, { contentComposer: i_2, contentChanged: Int ->
            if ((contentChanged and 0xb xor 2) == 0 && contentComposer.q()) {
                contentComposer.y()
            } else {
                // This hash is taken before the children run, so the check at the end can tell
                // whether building the children changed the helpers.
                val helpersHashCode = scope.b()
                scope.c()
                val scopeChanged = layoutChanged shr 3 and 0x70 or 8
                val scopeDirty = if ((scopeChanged and 0xe) == 0) {
                    scopeChanged or (if (contentComposer.N(scope)) 4 else 2)
                } else {
                    scopeChanged
                }
                if ((scopeDirty and 0x5b xor 0x12) == 0 && contentComposer.q()) {
                    contentComposer.y()
                } else {
                    val refs = scope.f()
                    val fieldsRef = refs.a()
                    val buttonRef = refs.b()
                    val loaderRef = refs.c()
                    val modifierCompanion = f_2.n
                    val fieldsBoxModifier = n0_2.n(modifierCompanion, 0.0F, 1, null)
                    contentComposer.e(-3686930)
                    val buttonRefChanged = contentComposer.N(buttonRef)
                    var fieldsConstraints = contentComposer.f()
                    // The constraint lambda captures buttonRef, so it is rebuilt when buttonRef
                    // changes and is otherwise reused from the slot.
                    if (buttonRefChanged || fieldsConstraints == i_2.a.a()) {
                        fieldsConstraints = { constrainScope: i2.e_2 ->
                            i2.v_2.a_2.a(constrainScope.l(), constrainScope.j().e(), 0.0F, 0.0F, 6, null)
                            i2.v_2.a_2.a(constrainScope.g(), buttonRef.e(), g2.g_2.s(16), 0.0F, 4, null)
                            constrainScope.s(i2.t_2.a_5.a())
                        }
                        contentComposer.F(fieldsConstraints)
                    }
                    contentComposer.J()
                    val constrainedModifier =
                        scope.d(fieldsBoxModifier, fieldsRef, fieldsConstraints as (i2.e_2) -> Unit)

                    // Box holding the fields
                    contentComposer.e(-1990474327)
                    val alignments = v0.a_2.a
                    val boxMeasurePolicy = e_2.i(alignments.l(), false, contentComposer, 0)
                    contentComposer.e(1376089394)
                    val density = contentComposer.x(LocalDensity)
                    val layoutDirection = contentComposer.x(LocalLayoutDirection)
                    val viewConfiguration = contentComposer.x(LocalViewConfiguration)
                    val nodeCompanion = o1.a_2.g
                    val nodeFactory = nodeCompanion.a()
                    val boxContent = u_2.b(constrainedModifier)
                    if (contentComposer.s() !is k0.e_2) {
                        h_2.c()
                    }
                    contentComposer.p()
                    if (contentComposer.l()) {
                        contentComposer.t(nodeFactory)
                    } else {
                        contentComposer.E()
                    }
                    contentComposer.r()
                    val updater = a2_2.a(contentComposer)
                    a2_2.c(updater, boxMeasurePolicy, nodeCompanion.d())
                    a2_2.c(updater, density, nodeCompanion.b())
                    a2_2.c(updater, layoutDirection, nodeCompanion.c())
                    a2_2.c(updater, viewConfiguration, nodeCompanion.f())
                    contentComposer.h()
                    boxContent.invoke(g1_2.a(g1_2.b(contentComposer)), contentComposer, 0)
                    contentComposer.e(2058660585)
                    contentComposer.e(-1253629305)
                    FieldsView(
                        g_2.a.a(
                            b_2.b(n0_2.n(modifierCompanion, 0.0F, 1, null), b0_2.b.f(), null, 2, null),
                            alignments.j()
                        ),
                        model,
                        contentComposer,
                        64)
                    contentComposer.J()
                    contentComposer.J()
                    contentComposer.K()
                    contentComposer.J()
                    contentComposer.J()

                    // The button is constrained from the parent in this lambda. The fields box is
                    // anchored to the button's reference, so both must use the same buttonRef.
                    PrimaryMediumButton(
                        scope.d(modifierCompanion, buttonRef, { constrainScope ->
                            i2.e_2.c(constrainScope, constrainScope.j(), 0.0F, 2, null)
                            i2.v_2.a_2.a(constrainScope.g(), constrainScope.j().a(), g2.g_2.s(32), 0.0F, 4, null)
                        }),
                        null,
                        R.string.action_save,
                        false,
                        { model.validateForm() },
                        contentComposer,
                        0,
                        10)

                    // The loader is drawn only while isLoading is true. isLoading is read from
                    // state here, so flipping it reruns this block.
                    if (isLoading.value) {
                        c1_2.a(
                            y.z_2.c(
                                scope.d(modifierCompanion, loaderRef, { constrainScope ->
                                    constrainScope.d(constrainScope.j())
                                }),
                                0.0F,
                                g2.g_2.s(-100),
                                1,
                                null),
                            t0_2.a.a(contentComposer, 8).l(),
                            0.0F,
                            contentComposer,
                            0,
                            4)
                    }
                }
                // onHelpersChanged runs only when the helper hash differs from the one taken at
                // the start, which avoids extra work on passes that changed nothing.
                if (scope.b() != helpersHashCode) {
                    onHelpersChanged()
                }
            }
        }) as (i_2, Int) -> Unit,
        measurePolicy,
        restartComposer,
        48,
        0)
    restartComposer.J()
    // The re-entry lambda calls Content again with the same model and the incoming flags with bit
    // 1 set.
    restartComposer.v()?.a { nextComposer, _ -> Content(model, nextComposer, changed or 1) }
}

fun CreateStadiumScreen(
    viewModel: CreateStadiumViewModel,
    onBack: () -> Unit,
    composer: i_2,
    changed: Int
) {
    val restartComposer = composer.n(-225617619)

    val title = n1_2.b(viewModel.title, null, restartComposer, 8, 1)

    LightTheme(c_2.b(restartComposer, -819896237, true, { themeComposer: i_2, themeChanged: Int ->
        if ((themeChanged and 0xb xor 2) == 0 && themeComposer.q()) {
            themeComposer.y()
        } else {
            g0.e1_2.a(
                null,
                null,
                c_2.b(themeComposer, -819895927, true, { toolbarComposer: i_2, toolbarChanged: Int ->
                    if ((toolbarChanged and 0xb xor 2) == 0 && toolbarComposer.q()) {
                        toolbarComposer.y()
                    } else {
                        val titleValue = title.value
                        toolbarComposer.e(-3686930)
                        val onBackChanged = toolbarComposer.N(onBack)
                        var backAction = toolbarComposer.f()
                        // backAction captures onBack, so it is rebuilt only when onBack changes or
                        // nothing has been stored yet.
                        if (onBackChanged || backAction == i_2.a.a()) {
                            backAction = { onBack() }
                            toolbarComposer.F(backAction)
                        }
                        toolbarComposer.J()
                        Toolbar(titleValue, backAction as () -> Unit, toolbarComposer, 0)
                    }
                }) as (i_2, Int) -> Unit,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0F,
                0L,
                0L,
                0L,
                0L,
                0L,
                c_2.b(themeComposer, -819895870, true, { _: y.f0_2, contentComposer: i_2, contentChanged: Int ->
                    if ((contentChanged and 0x51 xor 0x10) == 0 && contentComposer.q()) {
                        contentComposer.y()
                    } else {
                        // The title state is read in the toolbar lambda, not here, so a title
                        // change does not rebuild Content.
                        Content(viewModel, contentComposer, 8)
                    }
                }) as (y.f0_2, i_2, Int) -> Unit,
                themeComposer,
                384,
                12582912,
                131067)
        }
    }) as (i_2, Int) -> Unit, restartComposer, 6)
    // The re-entry lambda passes the same viewModel and onBack, with bit 1 added to the flags.
    restartComposer.v()?.a { nextComposer, _ -> CreateStadiumScreen(viewModel, onBack, nextComposer, changed or 1) }
}

private fun FieldsView(
    modifier: f_2,
    model: CreateStadiumViewModel,
    composer: i_2,
    changed: Int
) {
    val restartComposer = composer.n(-140123086)
    val modifierChanged = changed and 0xe

    // Column layout
    restartComposer.e(-1113030915)
    val verticalArrangement = y.c_2.a.f()
    val horizontalAlignment = v0.a_2.a.h()
    val arrangementChanged = modifierChanged shr 3
    val columnMeasurePolicy = k_2.a(
        verticalArrangement,
        horizontalAlignment,
        restartComposer,
        (arrangementChanged and 0x70) or (arrangementChanged and 0xe))
    restartComposer.e(1376089394)
    val density = restartComposer.x(LocalDensity)
    val layoutDirection = restartComposer.x(LocalLayoutDirection)
    val viewConfiguration = restartComposer.x(LocalViewConfiguration)
    val nodeCompanion = o1.a_2.g
    val nodeFactory = nodeCompanion.a()
    val columnContent = u_2.b(modifier)
    val columnChanged = ((modifierChanged shl 3 and 0x70) shl 9 and 0x1c00) or 6
    if (restartComposer.s() !is k0.e_2) {
        h_2.c()
    }
    restartComposer.p()
    if (restartComposer.l()) {
        restartComposer.t(nodeFactory)
    } else {
        restartComposer.E()
    }
    restartComposer.r()
    val updater = a2_2.a(restartComposer)
    a2_2.c(updater, columnMeasurePolicy, nodeCompanion.d())
    a2_2.c(updater, density, nodeCompanion.b())
    a2_2.c(updater, layoutDirection, nodeCompanion.c())
    a2_2.c(updater, viewConfiguration, nodeCompanion.f())
    restartComposer.h()
    columnContent.invoke(g1_2.a(g1_2.b(restartComposer)), restartComposer, columnChanged shr 3 and 0x70)
    restartComposer.e(2058660585)
    restartComposer.e(276693625)
    if ((columnChanged shr 9 and 0xe and 0xb xor 2) == 0 && restartComposer.q()) {
        restartComposer.y()
    } else {
        if (((modifierChanged shr 6 and 0x70 or 6) and 0x51 xor 0x10) == 0 && restartComposer.q()) {
            restartComposer.y()
        } else {
            val focusManager = restartComposer.x(LocalFocusManager)
            val name = n1_2.b(model.name, null, restartComposer, 8, 1)
            val address = n1_2.b(model.address, null, restartComposer, 8, 1)
            val phoneNumber = n1_2.b(model.phoneNumber, null, restartComposer, 8, 1)
            val email = n1_2.b(model.email, null, restartComposer, 8, 1)
            val access = n1_2.b(model.access, null, restartComposer, 8, 1)
            val information = n1_2.b(model.information, null, restartComposer, 8, 1)
            val nameError = n1_2.b(model.nameError, null, restartComposer, 8, 1)
            val phoneNumberError = n1_2.b(model.phoneNumberError, null, restartComposer, 8, 1)
            val emailError = n1_2.b(model.emailError, null, restartComposer, 8, 1)

            // The autocomplete needs the hosting CreateStadiumActivity for its launcher. With any
            // other host, the as? cast yields null and openAutocomplete does nothing.
            val activity = restartComposer.x(LocalContext).getActivity()
            val createStadiumActivity = activity as? CreateStadiumActivity
            // Launches the places autocomplete for the address
            val openAutocomplete: () -> Unit = {
                createStadiumActivity?.let {
                    // Only the ADDRESS place field is requested, in overlay mode. The result comes
                    // back through the activity's launcher, not through this composable.
                    val intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY,
                        listOf(Place.Field.ADDRESS)
                    )
                        .build(it)
                    it.launcher.a(intent)
                }
            }

            MediumVSpacer(restartComposer, 0)

            val keyboardTypes = s_2.a
            val nameKeyboardType = keyboardTypes.g()
            val imeActions = z1.l_2.b
            val nameImeAction = imeActions.d()
            val capitalizations = r_2.a
            val nameCapitalization = capitalizations.c()
            val nameKeyboardOptions = e0.u_2(nameCapitalization, false, nameKeyboardType, nameImeAction, 2, null)
            // Moving on from the name opens the address autocomplete
            restartComposer.e(-3686930)
            // The stored action is rebuilt when openAutocomplete differs from the value seen on
            // the previous pass.
            val nameActionChanged = restartComposer.N(openAutocomplete)
            var nameNextAction = restartComposer.f()
            if (nameActionChanged || nameNextAction == i_2.a.a()) {
                nameNextAction = { _: e0.s_2 -> openAutocomplete() }
                restartComposer.F(nameNextAction)
            }
            restartComposer.J()
            val nameKeyboardActions =
                e0.t_2(null, null, nameNextAction as (e0.s_2) -> Unit, null, null, null, 59, null)
            val nameValue = name.value
            // The name is the only field whose label gets the " *" suffix.
            val nameLabel = r1.g_2.b(R.string.hint_name, restartComposer, 0) + " *"
            val namePlaceholder = r1.g_2.b(R.string.label_create_stadium_name_placeholder, restartComposer, 0)
            val nameErrorValue = nameError.value
            val keyboardActionsStable = e0.t_2.h
            RegularTextField_HY8N3ZM(
                nameValue,
                { value ->
                    model.name.value = value
                    // Editing the name clears its error at once, so the message stays hidden until
                    // the form is validated again.
                    model.nameError.value = ""
                },
                nameLabel,
                namePlaceholder,
                0L,
                null,
                nameKeyboardOptions,
                nameKeyboardActions,
                false,
                nameErrorValue,
                null,
                restartComposer,
                keyboardActionsStable shl 21,
                0,
                1328)

            val addressValue = address.value
            val addressLabel = r1.g_2.b(R.string.hint_address, restartComposer, 0)
            restartComposer.e(-3686930)
            // Tapping the address field opens the same autocomplete as the name field's keyboard
            // action, so both paths go through openAutocomplete.
            val addressActionChanged = restartComposer.N(openAutocomplete)
            var addressClick = restartComposer.f()
            if (addressActionChanged || addressClick == i_2.a.a()) {
                addressClick = { openAutocomplete() }
                restartComposer.F(addressClick)
            }
            restartComposer.J()
            ChoiceTextField_T042LqI(addressValue, addressLabel, 0L, false, addressClick as () -> Unit,
                restartComposer, 3072, 4)

            val phoneKeyboardOptions = e0.u_2(0, false, keyboardTypes.f(), imeActions.d(), 3, null)
            val phoneKeyboardActions = e0.t_2(null, null, { focusManager.a(y0.c_2.b.d()) }, null, null, null, 59,
                null)
            RegularTextField_HY8N3ZM(
                phoneNumber.value,
                { value ->
                    model.phoneNumber.value = value
                    // Editing the phone number clears its error, as with the name.
                    model.phoneNumberError.value = ""
                },
                r1.g_2.b(R.string.label_phone, restartComposer, 0),
                r1.g_2.b(R.string.label_create_stadium_phone_placeholder, restartComposer, 0),
                0L,
                null,
                phoneKeyboardOptions,
                phoneKeyboardActions,
                false,
                phoneNumberError.value,
                null,
                restartComposer,
                keyboardActionsStable shl 21,
                0,
                1328)

            val emailKeyboardOptions = e0.u_2(0, false, keyboardTypes.b(), imeActions.d(), 3, null)
            val emailKeyboardActions = e0.t_2(null, null, { focusManager.a(y0.c_2.b.d()) }, null, null, null, 59,
                null)
            RegularTextField_HY8N3ZM(
                email.value,
                { value ->
                    model.email.value = value
                    // Editing the email clears its error, as with the name.
                    model.emailError.value = ""
                },
                r1.g_2.b(R.string.hint_email, restartComposer, 0),
                r1.g_2.b(R.string.label_create_stadium_email_placeholder, restartComposer, 0),
                0L,
                null,
                emailKeyboardOptions,
                emailKeyboardActions,
                false,
                emailError.value,
                null,
                restartComposer,
                keyboardActionsStable shl 21,
                0,
                1328)

            val accessKeyboardType = keyboardTypes.g()
            val accessImeAction = imeActions.d()
            val accessCapitalization = capitalizations.c()
            val accessKeyboardOptions =
                e0.u_2(accessCapitalization, false, accessKeyboardType, accessImeAction, 2, null)
            val accessKeyboardActions = e0.t_2(null, null, { focusManager.a(y0.c_2.b.d()) }, null, null, null, 59,
                null)
            // Access and information have no error state, so their change handlers only store the
            // value and pass null as the error.
            RegularTextField_HY8N3ZM(
                access.value,
                { value -> model.access.value = value },
                r1.g_2.b(R.string.label_access, restartComposer, 0),
                r1.g_2.b(R.string.label_create_stadium_access_placeholder, restartComposer, 0),
                0L,
                null,
                accessKeyboardOptions,
                accessKeyboardActions,
                false,
                null,
                null,
                restartComposer,
                keyboardActionsStable shl 21 or 0x6000000,
                0,
                1584)

            val informationKeyboardType = keyboardTypes.g()
            // Information is the last field. It uses a different IME action from the others, and
            // its handler goes through the focus manager helper instead of moving focus the way
            // the earlier fields do.
            val informationImeAction = imeActions.b()
            val informationCapitalization = capitalizations.c()
            val informationKeyboardOptions =
                e0.u_2(informationCapitalization, false, informationKeyboardType, informationImeAction, 2, null)
            val informationKeyboardActions = e0.t_2({ y0.g_2.a_2.a(focusManager, false, 1, null) }, null, null, null,
                null, null, 62, null)
            RegularTextField_HY8N3ZM(
                information.value,
                { value -> model.information.value = value },
                r1.g_2.b(R.string.label_information, restartComposer, 0),
                r1.g_2.b(R.string.label_create_stadium_info_placeholder, restartComposer, 0),
                0L,
                null,
                informationKeyboardOptions,
                informationKeyboardActions,
                false,
                null,
                null,
                restartComposer,
                keyboardActionsStable shl 21 or 0x6000000,
                0,
                1584)
        }
    }
    restartComposer.J()
    restartComposer.J()
    restartComposer.K()
    restartComposer.J()
    restartComposer.J()
    // The re-entry lambda calls FieldsView again with the same modifier and model, with bit 1
    // added to the flags.
    restartComposer.v()?.a { nextComposer, _ -> FieldsView(modifier, model, nextComposer, changed or 1) }
}
