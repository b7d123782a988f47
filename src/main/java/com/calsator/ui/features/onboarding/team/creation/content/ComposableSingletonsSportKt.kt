/*
 * Holds one shared composable lambda that draws the sport_2 string as a small grey label. It is
 * padded horizontally by spacingCommon and vertically by spacingMedium.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.calsator.android.R
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.views.composables.SmallLabel

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsSportKt {
    /**
     * The body never uses the LazyItemScope receiver, but the receiver gives the lambda the type a
     * lazy list item's content slot expects. It is untracked because nothing is captured.
     */
    val onlyGenericSportLabelItem =
        composableLambdaInstance(
            key = 923529270,
            tracked = false,
            block = @Composable fun LazyItemScope.() {
                SmallLabel(
                    stringRes = R.string.sport_2,
                    modifier = Modifier.padding(
                        horizontal = spacingCommon,
                        vertical = spacingMedium,
                    ),
                    color = mediumGrey,
                )
            },
        )
}
