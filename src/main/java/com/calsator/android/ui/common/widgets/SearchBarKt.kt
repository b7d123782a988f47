/*
 * Provides a search bar and an empty-results placeholder for search screens. SearchBar is
 * controlled by its caller: it shows the given text, forwards every edit through onValueChange,
 * and keeps only one piece of local state, which decides whether the clear icon shows. A white
 * rounded row is painted first, and the icon-and-field row is layered over it in the same Box. For
 * that reason the field takes transparent colors from colors() and its text style from style().
 * EmptySearchMode is a separate centered column with an image and two labels.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsator.android.R
import com.calsator.android.ui.compose.BlueDark
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.Font
import com.calsator.android.ui.compose.GreenFern
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.MediumLightGrey

/**
 * The caller must pass the updated text back in; if it ignores onValueChange, typing has no
 * visible effect because the field always shows text.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    isEnabled: Boolean = true,
    backgroundColor: Color = BlueDark
) {
    // The clear button's visibility is re-derived from text whenever text changes, so it also
    // follows text set from outside (for example pre-filling a query).
    val showClearButton = remember(text) {
        // For example, text "ab" gives true; if the parent later sets text to "", the key changes
        // and the state is rebuilt as false.
        mutableStateOf(text.isNotEmpty())
    }

    // The Box is 60dp tall with 8dp side padding, and its children overlap, drawn in declaration
    // order.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(backgroundColor)
            .padding(
                horizontal = 8.dp
            )
    ) {
        // Rounded background drawn behind the search field
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .align(Alignment.Center)
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {}

        // This row fills the whole Box, so its content centers within the 60dp height while the
        // white shape is only 36dp. The 12dp start padding keeps the icon inside the rounded
        // corners.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative only; the null contentDescription keeps accessibility services from
            // announcing it.
            Image(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null
            )

            // Read during composition so the onSearch lambda below can use it. Pressing Search
            // only drops focus and submits nothing, so results depend on onValueChange alone.
            val focusManager = LocalFocusManager.current

            // onValueChange also sets the clear flag in the same event, so the icon reacts at once
            // instead of waiting for the parent to recompose with new text.
            TextField(
                value = text,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    focusManager.clearFocus()
                }),
                onValueChange = {
                    onValueChange(it)
                    showClearButton.value = it.isNotEmpty()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = isEnabled,
                colors = colors(),
                textStyle = style(),
                trailingIcon = {
                    AnimatedVisibility(
                        visible = showClearButton.value,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Sends "" to the caller and hides the icon at once. When the parent
                        // passes "" back, the remember key recomputes false, which stays
                        // consistent. Focus is left unchanged.
                        IconButton(onClick = {
                            onValueChange("")
                            showClearButton.value = false
                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_cancel_dark),
                                contentDescription = null
                            )
                        }
                    }
                },
                singleLine = true,
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.label_search),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = Font,
                        color = LightGrey
                    )
                }
            )
        }
    }
}

/**
 * Transparent background and indicator colors let the white rounded row underneath show through
 * and remove the underline. trailingIconColor tints the clear icon MediumGrey.
 */
@Composable
private fun colors(): TextFieldColors {
    return TextFieldDefaults.textFieldColors(
        textColor = DarkGrey,
        backgroundColor = Color.Transparent,
        cursorColor = GreenFern,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        trailingIconColor = MediumGrey,
        placeholderColor = LightGrey
    )
}

@Composable
private fun style(): TextStyle {
    // Color.Unspecified makes TextField fall back to textColor from colors(), so DarkGrey is set
    // in one place. The 17sp size and font match the placeholder, so the text does not jump in
    // size when typing starts.
    return TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Font,
        color = Color.Unspecified
    )
}

@Composable
fun EmptySearchMode(
    modifier: Modifier = Modifier
) {
    // The caller's modifier sets position; the column centers its children horizontally inside
    // 32dp side padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(horizontal = 32.dp)
    ) {
        Image(painter = painterResource(id = R.drawable.ic_empty_search), contentDescription = null)
        LargeVSpacer()
        // The bold title and the lighter subtitle below it are both center-aligned, so wrapped
        // lines stay centered under the image.
        BigLabel(
            color = MediumGrey,
            textAlign = TextAlign.Center,
            textRes = R.string.error_no_result,
            fontWeight = FontWeight.Bold
        )
        MediumVSpacer()
        RegularLabel(
            color = MediumLightGrey,
            textAlign = TextAlign.Center,
            textRes = R.string.label_no_result_subtitle
        )
    }
}
