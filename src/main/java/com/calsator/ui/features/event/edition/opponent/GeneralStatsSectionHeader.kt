/*
 * Composable extension on c_2 that draws a SectionHeader with the title given at construction.
 */
package com.calsator.ui.features.event.edition.opponent

import A.c_2
import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.SectionHeader

internal class GeneralStatsSectionHeader(private val title: String) {

    @Composable
    fun c_2.invoke() {
        SectionHeader(title)
    }
}
