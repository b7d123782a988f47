/*
 * Holds the state of a team-information screen as LiveData fields that the UI observes, covering
 * display text, visibility flags, the edit mode and validation errors. setUp fills the display
 * strings from a Team and a TeamDataResponse, turning stored slugs into capitalized names, and
 * copies the raw values into dataObject. startEditing and stopEditing switch the edit mode, and
 * stopEditing calls setUp again with the stored team and response so that unsaved edits are
 * dropped. Every field is written through .value, so LiveData requires these methods to run on the
 * main thread.
 */
package com.calsator.android.team.information

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.response.TeamDataResponse
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue

class TeamInformationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by setUp, so stopEditing can restore the screen only after setUp has run once.
     */
    private var dataResponse: TeamDataResponse? = null

    val team: MutableLiveData<Team> = MutableLiveData()
    val name: MutableLiveData<String> = MutableLiveData()
    val shortName: MutableLiveData<String> = MutableLiveData()
    val sport: MutableLiveData<String> = MutableLiveData()
    val gender: MutableLiveData<String> = MutableLiveData()
    val ageRange: MutableLiveData<String> = MutableLiveData()
    val practiceLevel: MutableLiveData<String> = MutableLiveData()
    val type: MutableLiveData<String> = MutableLiveData()
    val defaultFormat: MutableLiveData<String> = MutableLiveData()
    val yearCreated: MutableLiveData<String> = MutableLiveData()
    val stadiumName: MutableLiveData<String> = MutableLiveData()
    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val email: MutableLiveData<String> = MutableLiveData()
    val address: MutableLiveData<String> = MutableLiveData()
    val country: MutableLiveData<String> = MutableLiveData()
    val timezone: MutableLiveData<String> = MutableLiveData()

    val defaultContentVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val nonClubContentVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val formatVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val closeButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    val editButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Unlike the other flags it starts with no value until startLoading or stopLoading sets it.
     */
    val loaderVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val errorVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val logoLoaderVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val deleteButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val contentEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * 0 stands for no end drawable, and startEditing switches it to the chevron.
     */
    val contentEndDrawable: MutableLiveData<Int> = MutableLiveData(0)
    val logoUpdateEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * A null value means the field shows no error.
     */
    val nameError: MutableLiveData<String?> = MutableLiveData(null)
    val ageRangeError: MutableLiveData<String?> = MutableLiveData(null)
    val practiceLevelError: MutableLiveData<String?> = MutableLiveData(null)
    val typeError: MutableLiveData<String?> = MutableLiveData(null)
    val defaultFormatError: MutableLiveData<String?> = MutableLiveData(null)
    val countryError: MutableLiveData<String?> = MutableLiveData(null)
    val timezoneError: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Holds raw slugs, ids and codes rather than the display names, for example the country's iso2
     * instead of its name.
     */
    var dataObject: TeamInformationDataObject = TeamInformationDataObject()

    /**
     * Clears all seven field errors together.
     */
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

    /**
     * Each value is copied unchanged except where it is converted, so a format with nbPlayers 11
     * gives "11". If any link in a ?. chain is null, the stored value is null.
     */
    private fun setUpDataObject(team: Team) {
        dataObject.gender = team.gender
        dataObject.ageRange = team.ageRange
        dataObject.practiceLevel = team.practiceLevel
        dataObject.groupType = team.groupType
        dataObject.defaultFormat = team.format?.nbPlayers?.toString()
        dataObject.yearCreated = team.yearOfCreation
        dataObject.stadiumId = team.defaultStadium?.id?.toString()
        dataObject.country = team.country?.iso2
        dataObject.timezone = team.timezone
    }

    /**
     * The loader is stopped first so that the spinner and the error are not shown at the same
     * time.
     */
    fun displayRequestError() {
        stopLoading()
        errorVisibility.value = true
    }

    fun hideLogoLoader() {
        logoLoaderVisibility.value = false
    }

    fun reEnableContent() {
        contentEnabled.value = true
    }

    /**
     * Each lookup matches the team's slug against a list in data. If no entry matches, the field
     * becomes null; if one matches, its name is capitalized, so "women" would become "Women".
     */
    fun setUp(team: Team, data: TeamDataResponse) {
        stopLoading()
        this.team.value = team
        (team.sport).let { sport ->
            name.value = team.name
            shortName.value = team.shortName
            this.sport.value = sport?.localizedName
            gender.value = team.gender.let { gender -> data.genders.find { it.slug == gender }?.name?.let { it.capitalizeFirstLetter() } }
            ageRange.value = team.ageRange.let { ageRange -> data.ageRanges.find { it.slugName == ageRange }?.localizedName?.let { it.capitalizeFirstLetter() } }
            practiceLevel.value = team.practiceLevel.let { practiceLevel -> data.practiceLevels.find { it.slug == practiceLevel }?.name?.let { it.capitalizeFirstLetter() } }
            type.value = team.groupType.let { type -> data.teamGroupTypes.find { it.slug == type }?.name?.let { it.capitalizeFirstLetter() } }
            yearCreated.value = team.yearOfCreation
            stadiumName.value = team.defaultStadium?.name
            phoneNumber.value = team.phoneNumber
            email.value = team.email
            address.value = team.location?.formattedAddress
            country.value = team.country?.name
            timezone.value = team.timezone

            // The default format is only resolved when both the sport and the player count are known
            if (sport != null) {
                // When the team has no player count, defaultFormat is cleared.
                defaultFormat.value = team.format?.nbPlayers?.let { playerCount ->
                    data.sports.find {
                        // The sport is matched by slugName, then its format by player count. When
                        // the team has no sport, this block is skipped and defaultFormat keeps
                        // whatever value it had before.
                        it.slugName == sport.slugName
                    }?.formats?.find {
                        it.nbPlayers == playerCount
                    }?.localizedName
                }
            }

            defaultContentVisibility.value = true
            // Editing the details and updating the logo both depend on the same permission check.
            editButtonVisibility.value = team.canUpdateTeam()
            logoUpdateEnabled.value = team.canUpdateTeam()
            // Content that does not belong to a club is shown only for teams with no club.
            nonClubContentVisibility.value = team.club.isNull()
            // The format is hidden for a generic sport.
            formatVisibility.value = !team.sport?.isGenericSport().isTrue()
            deleteButtonVisibility.value = team.canDeleteTeam()

            // This is stored after the fields are filled, and stopEditing replays setUp with it.
            dataResponse = data
            setUpDataObject(team)
        }
    }

    fun showLogoLoader() {
        logoLoaderVisibility.value = true
    }

    fun startEditing() {
        contentEnabled.value = true
        // This marks the fields as editable, for example as dropdowns.
        contentEndDrawable.value = R.drawable.ic_chevron_down_blue
        closeButtonVisibility.value = false
        editButtonVisibility.value = false
    }

    fun startLoading() {
        loaderVisibility.value = true
        hideRequestError()
    }

    /**
     * The content stays disabled during the save until reEnableContent, startEditing or
     * stopEditing enables it again.
     */
    fun startSaveRequest() {
        contentEnabled.value = false
        startLoading()
    }

    fun stopEditing() {
        contentEnabled.value = false
        contentEndDrawable.value = 0
        closeButtonVisibility.value = true
        // When a team and a response are stored, the next line's setUp overwrites this with the
        // team's permission check.
        editButtonVisibility.value = true
        team.value?.let { team -> dataResponse?.let { dataResponse -> setUp(team, dataResponse) } }
        // This runs after setUp, so the restored values show without any leftover validation
        // errors.
        hideFieldsErrors()
    }

    fun stopLoading() {
        loaderVisibility.value = false
    }

}
