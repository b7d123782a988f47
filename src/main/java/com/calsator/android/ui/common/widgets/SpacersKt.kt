/*
 * Blank gaps for Compose layouts, each sized from a dimension resource so every spacing value is
 * defined in one place. The H variants set only width, for use in a Row; the V variants set only
 * height, for use in a Column. The unset axis falls back to the parent's minimum constraint.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.calsator.android.R

@Composable
fun HSpacer12() {
    // dimensionResource reads the current resources at composition, so resource qualifiers such as
    // screen size can give the same spacer a different size.
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_12)))
}

@Composable
fun BigHSpacer() {
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_big)))
}

@Composable
fun BigVSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_big)))
}

@Composable
fun MediumHSpacer() {
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_medium)))
}

@Composable
fun MediumVSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
}

@Composable
fun LargeHSpacer() {
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_large)))
}

@Composable
fun LargeVSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))
}

@Composable
fun CommonHSpacer() {
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_common)))
}

@Composable
fun CommonVSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_common)))
}

/**
 * This is the vertical partner of HSpacer12 and must use the same dimension, so layouts mixing the
 * two stay even.
 */
@Composable
fun VSpacer12() {
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_12)))
}
