/*
 * Composable slot content that draws the filled Add icon with no content description.
 */
package com.calsator.ui.features.team.opponents.list

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

internal val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }
