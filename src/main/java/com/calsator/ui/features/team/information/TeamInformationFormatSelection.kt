/*
 * Applies a picked list index as the default sport format, showing its localized name and storing
 * its player count.
 */
package com.calsator.ui.features.team.information

import com.calsator.domain.models.SportFormat

/**
 * Stores the format at the chosen index as the default format.
 */
internal class TeamInformationFormatSelection(private val formatsList: List<SportFormat>, private val activity: TeamInformationActivity) : (Int) -> Unit? {
    override fun invoke(index: Int): Unit? {
        val selectedFormat = formatsList[index]
        return activity.binding.viewModel?.let { viewModel ->
            viewModel.defaultFormat.value = selectedFormat.localizedName
            viewModel.defaultFormatError.value = null
            // A format with 5 players is stored as "5".
            viewModel.dataObject.defaultFormat = selectedFormat.nbPlayers.toString()
        }
    }
}
