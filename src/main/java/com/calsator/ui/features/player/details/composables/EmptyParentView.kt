/*
 * Shows the empty state for a player's parents list as a full-width, padded column with its items
 * centred. From top to bottom it shows an illustration, a heading and a grey hint, then an add
 * button only when canEdit is true, and finally a help button that opens the PLAYER_PARENTS
 * article through ZendeskManager.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.calsator.R
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.zendesk.ZendeskManager

/**
 * The preview passes canEdit = false, so it shows the read-only layout without the add button or
 * the large spacer above it.
 */
@Composable
private fun EmptyParentPreview() {
    PreviewContent {
        EmptyParentView(canEdit = false, onAddParent = {})
    }
}

/**
 * onAddParent can only be triggered when canEdit is true, because the button that calls it is not
 * composed otherwise.
 */
@Composable
fun EmptyParentView(
    canEdit: Boolean,
    onAddParent: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacingBig),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // LocalContext.current can only be read in composition, so it is captured here for the
        // help button's click lambda.
        val context = LocalContext.current
        Image(painter = painterResource(R.drawable.ic_empty_parents), contentDescription = "")
        CommonVSpacer()
        BigLabel(text = R.string.common_showNoParent, fontWeight = FontWeight.Medium)
        MediumVSpacer()
        RegularLabel(
            text = R.string.characteristic_parents_contact_admin,
            color = mediumGrey
        )
        // The large spacer belongs with the add button, so the read-only layout goes straight from
        // the hint to the common spacer and the help button.
        if (canEdit) {
            LargeVSpacer()
            PrimaryMediumButton(text = R.string.common_add, onClick = onAddParent)
        }
        CommonVSpacer()
        // The help button is always shown, whatever the value of canEdit.
        MediumButton(
            text = R.string.global_zendesk_help,
            backgroundColor = greenFern,
            textColor = Color.White,
            onClick = {
                ZendeskManager.showArticle(context, ZendeskManager.Article.PLAYER_PARENTS)
            }
        )
    }
}
