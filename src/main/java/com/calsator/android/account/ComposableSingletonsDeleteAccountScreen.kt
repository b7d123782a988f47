package com.calsator.android.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calsator.android.R

// content of the "delete my account" button
val deleteAccountButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.action_delete_my_account),
        style = MaterialTheme.typography.button
    )
}
