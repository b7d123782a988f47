/*
 * Applies the format chosen at a list index to the form's view model. It shows the format's
 * localized name, clears its error and stores its player count as the default format.
 */
package com.calsator.android.team.information

import com.calsator.android.data.ws.model.SportFormat

internal class TeamInformationFormatChoiceAction(
    private val formatsList: List<SportFormat>,
    private val activity: TeamInformationActivity,
) : (Int) -> Unit? {

    override fun invoke(index: Int): Unit? {
        // An index outside formatsList throws IndexOutOfBoundsException.
        val format = formatsList[index]

        // Yields null and changes nothing when no view model is bound.
        return activity.binding.viewModel?.let { viewModel ->
            viewModel.defaultFormat.setValue(format.localizedName)
            viewModel.defaultFormatError.setValue(null)
            viewModel.dataObject.defaultFormat = format.nbPlayers.toString()
        }
    }
}
