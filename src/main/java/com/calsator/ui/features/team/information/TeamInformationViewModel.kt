/*
 * Holds the display and edit state of a team's information screen as LiveData for a view to
 * observe. setUp fills the text fields from a Team and turns its slug values (gender, age range,
 * practice level, group type, format) into localized labels using the lookup lists of a
 * TeamDataResponse. It also copies the raw identifiers into dataObject. startEditing,
 * startSaveRequest and stopEditing move the screen between read-only, editing and saving.
 * stopEditing runs setUp again from the stored team and response, which puts every field back to
 * the stored team's values.
 */
package com.calsator.ui.features.team.information

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.domain.models.Team
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.isNull

class TeamInformationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the Team last passed to setUp. stopEditing reads it back to rebuild the fields.
     */
    val team = MutableLiveData<Team?>()
    val name = MutableLiveData<String?>()
    val shortName = MutableLiveData<String?>()
    val sport = MutableLiveData<String?>()
    val gender = MutableLiveData<String?>()
    val ageRange = MutableLiveData<String?>()
    val practiceLevel = MutableLiveData<String?>()
    val type = MutableLiveData<String?>()
    val defaultFormat = MutableLiveData<String?>()
    val yearCreated = MutableLiveData<String?>()
    val stadiumName = MutableLiveData<String?>()
    val phoneNumber = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val address = MutableLiveData<String?>()
    val country = MutableLiveData<String?>()
    val timezone = MutableLiveData<String?>()
    /**
     * These flags start false, so the content stays hidden until setUp sets
     * defaultContentVisibility to true.
     */
    val defaultContentVisibility = MutableLiveData<Boolean?>(false)
    val nonClubContentVisibility = MutableLiveData<Boolean?>(false)
    val formatVisibility = MutableLiveData<Boolean?>(false)
    val closeButtonVisibility = MutableLiveData<Boolean?>(true)
    val editButtonVisibility = MutableLiveData<Boolean?>(false)
    /**
     * Has no initial value, so it stays null until startLoading or stopLoading runs.
     */
    val loaderVisibility = MutableLiveData<Boolean?>()
    val errorVisibility = MutableLiveData<Boolean?>(false)
    val logoLoaderVisibility = MutableLiveData<Boolean?>(false)
    val deleteButtonVisibility = MutableLiveData<Boolean?>(false)
    val contentEnabled = MutableLiveData<Boolean?>(false)
    /**
     * Holds a drawable resource id. 0 means no drawable, and stopEditing sets it back to 0.
     */
    val contentEndDrawable = MutableLiveData<Int?>(0)
    val logoUpdateEnabled = MutableLiveData<Boolean?>(false)
    /**
     * Per-field error messages, where null means no error. hideFieldsErrors clears all seven
     * together.
     */
    val nameError = MutableLiveData<String?>(null)
    val ageRangeError = MutableLiveData<String?>(null)
    val practiceLevelError = MutableLiveData<String?>(null)
    val typeError = MutableLiveData<String?>(null)
    val defaultFormatError = MutableLiveData<String?>(null)
    val countryError = MutableLiveData<String?>(null)
    val timezoneError = MutableLiveData<String?>(null)

    /**
     * Keeps raw values rather than localized labels: slugs, the player count as a string, the
     * stadium id and the ISO2 country code. setUpDataObject refills it on every setUp.
     */
    var dataObject = TeamInformationDataObject()
    /**
     * Kept so that stopEditing can call setUp again without the caller passing the response.
     */
    private var dataResponse: TeamDataResponse? = null

    fun setUp(team: Team, data: TeamDataResponse) {
        // Hides any loader shown by startSaveRequest before the fields are refilled.
        stopLoading()
        this.team.value = team
        val sport = team.sport
        name.value = team.name ?: ""
        shortName.value = team.shortName ?: ""
        this.sport.value = sport?.localizedName
        // Takes the first gender whose slugName equals team.gender and passes its localizedName
        // through capitalizeFirstLetter. If nothing matches, the field becomes null, whereas name
        // and shortName fall back to "".
        gender.value =
            data.genders.firstOrNull { it.slugName == team.gender }?.localizedName?.capitalizeFirstLetter()
        ageRange.value =
            data.ageRanges.firstOrNull { it.slugName == team.ageRange }?.localizedName?.capitalizeFirstLetter()
        practiceLevel.value =
            data.practiceLevels.firstOrNull { it.slugName == team.practiceLevel }?.localizedName?.capitalizeFirstLetter()
        type.value =
            data.teamGroupTypes.firstOrNull { it.slugName == team.groupType }?.localizedName?.capitalizeFirstLetter()
        yearCreated.value = team.yearOfCreation ?: ""
        stadiumName.value = team.defaultStadium?.name ?: ""
        phoneNumber.value = team.phoneNumber ?: ""
        email.value = team.email ?: ""
        address.value = team.location?.formattedAddress
        country.value = team.country?.name
        timezone.value = team.timezone ?: ""
        val format = team.format?.nbPlayers
        // This runs only when the sport exists. When the team has no player count, defaultFormat
        // is cleared.
        if (sport != null) {
            // Example: if the team's format has nbPlayers 7, this finds the sport entry with the
            // same slugName, then its format with nbPlayers 7, and takes that format's
            // localizedName. When the sport is null, defaultFormat keeps its previous value.
            defaultFormat.value = format?.let { playerCount ->
                data.sports.firstOrNull { it.slugName == sport.slugName }?.formats?.firstOrNull { it.nbPlayers == playerCount }?.localizedName
            }
        }
        defaultContentVisibility.value = true
        editButtonVisibility.value = team.canUpdate
        logoUpdateEnabled.value = team.canUpdate
        // True only when the team has no club.
        nonClubContentVisibility.value = isNull(team.club)
        // Hidden only when the sport's isGeneric passes isTrue.
        formatVisibility.value = (!team.sport?.isGeneric.isTrue())
        deleteButtonVisibility.value = team.canDelete
        dataResponse = data
        setUpDataObject(team)
    }

    private fun setUpDataObject(team: Team) {
        dataObject.gender = team.gender
        dataObject.ageRange = team.ageRange
        dataObject.practiceLevel = team.practiceLevel
        dataObject.groupType = team.groupType
        // Stores the player count as text, so 11 becomes "11".
        dataObject.defaultFormat = team.format?.nbPlayers?.toString()
        dataObject.yearCreated = team.yearOfCreation
        dataObject.stadiumId = team.defaultStadium?.id?.toString()
        dataObject.country = team.country?.iso2
        dataObject.timezone = team.timezone
    }

    fun startEditing() {
        contentEnabled.value = true
        contentEndDrawable.value = R.drawable.outline_check_black_24
        closeButtonVisibility.value = false
        editButtonVisibility.value = false
    }

    fun startSaveRequest() {
        contentEnabled.value = false
        startLoading()
    }

    /**
     * Shows the close and edit buttons again, but the setUp call then overwrites
     * editButtonVisibility with team.canUpdate. Before the first setUp, only the buttons, the
     * drawable and the errors are reset.
     */
    fun stopEditing() {
        contentEnabled.value = false
        contentEndDrawable.value = 0
        closeButtonVisibility.value = true
        editButtonVisibility.value = true
        val team = this.team.value
        val data = dataResponse
        if (team != null && data != null) {
            setUp(team, data)
        }
        hideFieldsErrors()
    }

    /**
     * Showing the loader also hides any earlier request error.
     */
    fun startLoading() {
        loaderVisibility.value = true
        hideRequestError()
    }

    fun stopLoading() {
        loaderVisibility.value = false
    }

    /**
     * Hides the loader before showing the error so both are never visible together.
     */
    fun displayRequestError() {
        stopLoading()
        errorVisibility.value = true
    }

    /**
     * Makes the fields editable again without resetting their values, undoing the lock set by
     * startSaveRequest.
     */
    fun reEnableContent() {
        contentEnabled.value = true
    }

    fun showLogoLoader() {
        logoLoaderVisibility.value = true
    }

    fun hideLogoLoader() {
        logoLoaderVisibility.value = false
    }

    private fun hideFieldsErrors() {
        nameError.value = null
        ageRangeError.value = null
        practiceLevelError.value = null
        typeError.value = null
        defaultFormatError.value = null
        countryError.value = null
        timezoneError.value = null
    }

    private fun hideRequestError() {
        errorVisibility.value = false
    }
}
