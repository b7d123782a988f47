/*
 * Loads a team's details and lets the user view or edit them, saving changes as a form request and
 * uploading a new logo on its own. Loading is a chain: launchDataRequest fetches the reference
 * data into teamData, then launchTeamRequest fetches the team, and only teams that can be updated
 * also fetch stadiums before the view model is set up. While editing, a tap on a picker field goes
 * through showChoicesForType, which writes the shown label into the view model and the slug or id
 * into dataObject. saveForm validates the fields and then launchEditionRequest sends dataObject
 * and the text fields. lastLogo holds the last uploaded picked file so it can be deleted when it
 * is replaced or the screen is destroyed.
 */
package com.calsator.ui.features.team.information

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.databinding.ActivityTeamInformationBinding
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.SportFormat
import com.calsator.domain.models.Stadium
import com.calsator.domain.models.Team
import com.calsator.ui.core.extensions.screens.hasTheFocus
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.extensions.types.toSafeInt
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.displayCircleTeamLogo
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.core.views.dialogs.YearPickerDialog
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.widgets.NoCopyPasteEditText
import com.calsator.ui.features.event.creation.CreateStadiumFragment
import com.calsator.ui.features.event.creation.CreateStadiumListener
import java.io.File
import kotlinx.coroutines.Job
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class TeamInformationActivity : TeamEndPickerActivity() {

    /**
     * Tells showChoicesForType which picker field was tapped. Each of the ten values is bound to
     * one TextInputLayout in setUpFields.
     */
    private enum class DataType {
        GENDER,
        AGE_RANGE,
        PRACTICE_LEVEL,
        TEAM_TYPE,
        FORMAT,
        YEAR_OF_CREATION,
        STADIUM,
        ADDRESS,
        COUNTRY,
        TIMEZONE
    }

    /**
     * Set in onCreate before anything reads it. The view model is always reached through
     * binding.viewModel with null-safe calls, so a missing view model makes most actions do
     * nothing.
     */
    private lateinit var binding: ActivityTeamInformationBinding

    /**
     * Reference lists such as genders, age ranges, sports, countries and timezones. Picker actions
     * index straight into these lists, so this must be assigned before any picker list is opened.
     */
    private lateinit var teamData: TeamDataResponse
    /**
     * Assigned only in launchStadiumsRequest, which runs only when the fetched team has canUpdate
     * set.
     */
    private lateinit var stadiums: ArrayResponse<Stadium>

    /**
     * The picked file shown as the current logo after a successful upload. It is kept so its local
     * file can be deleted when a newer logo replaces it, or in onDestroy.
     */
    private var lastLogo: PickedFile? = null

    /**
     * Enabled from the start, so every back press goes to handleBack until handleBack turns it
     * off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val autocompleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intent = result.data
        // A cancelled result or one without data leaves the address field as it is.
        if (intent != null && result.resultCode == Activity.RESULT_OK) {
            // Only the ADDRESS field is requested in showAddressSearch, so the address is the only
            // place data this code reads.
            val place = Autocomplete.getPlaceFromIntent(intent)
            binding.tilAddress.editText?.setText(place.address)
        }
    }

    /**
     * Checks the five typed text fields in a fixed order and handles only the first one that has
     * focus. The picker fields are not checked. If the input service is missing, the safe cast
     * returns null and the method returns early.
     */
    private fun closeKeyboard() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager? ?: return

        if (hasTheFocus(binding.tilName)) {
            inputManager.hideSoftInputFromWindow(binding.tilName.editText!!.windowToken, 0)
            binding.tilName.editText?.clearFocus()
        } else if (hasTheFocus(binding.tilShortName)) {
            inputManager.hideSoftInputFromWindow(binding.tilShortName.editText!!.windowToken, 0)
            binding.tilShortName.editText?.clearFocus()
        } else if (hasTheFocus(binding.tilPhone)) {
            inputManager.hideSoftInputFromWindow(binding.tilPhone.editText!!.windowToken, 0)
            binding.tilPhone.editText?.clearFocus()
        } else if (hasTheFocus(binding.tilEmail)) {
            inputManager.hideSoftInputFromWindow(binding.tilEmail.editText!!.windowToken, 0)
            binding.tilEmail.editText?.clearFocus()
        } else if (hasTheFocus(binding.tilAddress)) {
            inputManager.hideSoftInputFromWindow(binding.tilAddress.editText!!.windowToken, 0)
            binding.tilAddress.editText?.clearFocus()
        }
    }

    /**
     * Wraps the file in a multipart part named "logo" with a JPEG media type. For a null or
     * missing file it logs the problem and returns null, and updateLogo then stops before
     * uploading anything.
     */
    private fun getImagePart(file: File?): MultipartBody.Part? {
        if (file == null || !file.exists()) {
            Logger.error("TeamInformationActivity", "getImagePart() - File does not exist")
            return null
        }
        val mediaType = "image/jpeg".toMediaType()
        val requestFile = file.asRequestBody(mediaType)
        val body = MultipartBody.Part.createFormData("logo", file.name, requestFile)
        return body
    }

    /**
     * When the close button is visible, the callback is disabled before the back press is
     * dispatched again, so the dispatcher runs its default behaviour instead of calling this
     * callback in a loop. Otherwise the back press only leaves edit mode and the screen stays
     * open.
     */
    private fun handleBack() {
        if (isTrue(binding.viewModel?.closeButtonVisibility?.value)) {
            onBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        } else {
            binding.viewModel?.stopEditing()
        }
    }

    /**
     * First step of the loading chain. The error click listener calls it again to retry after a
     * failure.
     */
    private fun launchDataRequest() {
        binding.viewModel?.startLoading()
        fetchData(
            request = ::fetchTeamData,
            resultHandler = { result ->
                if (result.isSuccess) {
                    // Assigned before the team request starts, so teamData is set by the time
                    // setUp runs and the pickers can be opened.
                    teamData = result.getOrThrow()
                    launchTeamRequest(teamData)
                }
                if (result.isFailure) {
                    binding.viewModel?.displayRequestError()
                }
            }
        )
    }

    /**
     * Returns without sending anything if there is no dataObject. Values are collected into a map
     * in which a null stands for a choice that was never made. Text fields are always read as
     * strings, so an empty field is sent as an empty string, not as null.
     */
    private fun launchEditionRequest() {
        val dataObject = binding.viewModel?.dataObject ?: return
        binding.viewModel?.startSaveRequest()

        val params = mutableMapOf<String, String?>()
        params["name"] = binding.tilName.editText?.text.toString()
        params["gender"] = dataObject.gender
        params["age_range"] = dataObject.ageRange
        params["practice_level"] = dataObject.practiceLevel

        // Follows the same visibility rule as validateForm, so a format is sent only when it was
        // also required.
        if (isTrue(binding.viewModel?.formatVisibility?.value)) {
            params["sport_format"] = dataObject.defaultFormat
        }

        // The whole non-club group is sent only when its section is visible. Hidden fields are
        // left out of the request rather than cleared.
        if (isTrue(binding.viewModel?.nonClubContentVisibility?.value)) {
            params["short_name"] = binding.tilShortName.editText?.text.toString()
            params["team_group_type"] = dataObject.groupType
            params["year_of_creation"] = dataObject.yearCreated
            params["phone_number"] = binding.tilPhone.editText?.text.toString()
            params["email"] = binding.tilEmail.editText?.text.toString()
            params["address"] = binding.tilAddress.editText?.text.toString()
            params["country"] = dataObject.country
            params["timezone"] = dataObject.timezone

            // An existing stadium id wins over a new stadium. If both the id and the name are
            // empty, no stadium key is sent. The stadium picker and showNewStadiumDialog each
            // clear the other's fields, so usually only one of the two sets is filled.
            if (dataObject.stadiumId.isNullOrEmpty().not()) {
                params["stadium_id"] = dataObject.stadiumId
            } else if (dataObject.stadiumName.isNullOrEmpty().not()) {
                params["stadium_name"] = dataObject.stadiumName
                params["stadium_address"] = dataObject.stadiumAddress
            }
        }

        fetchData(
            request = { saveTeamEdition(params) },
            resultHandler = { result ->
                binding.viewModel?.stopLoading()
                if (result.isSuccess) {
                    val updatedTeam = result.getOrThrow()
                    binding.viewModel?.stopEditing()
                    // The updated team replaces the shown data, and the teamData already loaded is
                    // used again for the choice lists.
                    binding.viewModel?.setUp(updatedTeam, teamData)
                    UserDataManager.updateRequiredInformation(
                        customFields = true,
                        clubNumber = true
                    )
                    // The returned Job and its empty handler are ignored. The call only triggers
                    // the fetch.
                    updateCurrentTeam()
                }
                if (result.isFailure) {
                    // On failure the form is left in edit mode with the user's input, so they can
                    // try again.
                    binding.viewModel?.reEnableContent()
                }
            }
        )
    }

    /**
     * Stadiums are stored before setUp, so the STADIUM picker reads a list that is already
     * assigned once the form is shown.
     */
    private fun launchStadiumsRequest(data: TeamDataResponse, team: Team) {
        fetchData(
            request = ::fetchStadiums,
            resultHandler = { result ->
                if (result.isSuccess) {
                    stadiums = result.getOrThrow()
                    binding.viewModel?.setUp(team, data)
                    binding.ivLogo.displayCircleTeamLogo(team)
                }
                if (result.isFailure) {
                    binding.viewModel?.displayRequestError()
                }
            }
        )
    }

    /**
     * A team that cannot be updated skips the stadium request and is set up straight away with the
     * same logo display.
     */
    private fun launchTeamRequest(data: TeamDataResponse) {
        fetchData(
            request = ::fetchTeam,
            resultHandler = { result ->
                if (result.isSuccess) {
                    val team = result.getOrThrow()
                    if (team.canUpdate) {
                        launchStadiumsRequest(data, team)
                    } else {
                        binding.viewModel?.setUp(team, data)
                        binding.ivLogo.displayCircleTeamLogo(team)
                    }
                }
                if (result.isFailure) {
                    binding.viewModel?.displayRequestError()
                }
            }
        )
    }

    /**
     * Sends nothing unless every required field has a value. The error labels set by validateForm
     * stay on the fields, and a toast explains the refusal.
     */
    private fun saveForm() {
        if (validateForm()) {
            launchEditionRequest()
        } else {
            toastOnUIThread(R.string.all__required_information)
        }
    }

    /**
     * Registers all ten picker fields, then adds a watcher that clears the name error as soon as
     * the name field has text.
     */
    private fun setUpFields() {
        setUpTextInput(binding.tilGender, DataType.GENDER)
        setUpTextInput(binding.tilAgeRange, DataType.AGE_RANGE)
        setUpTextInput(binding.tilPracticeLevel, DataType.PRACTICE_LEVEL)
        setUpTextInput(binding.tilTeamType, DataType.TEAM_TYPE)
        setUpTextInput(binding.tilFormat, DataType.FORMAT)
        setUpTextInput(binding.tilYearOfCreation, DataType.YEAR_OF_CREATION)
        setUpTextInput(binding.tilStadium, DataType.STADIUM)
        setUpTextInput(binding.tilAddress, DataType.ADDRESS)
        setUpTextInput(binding.tilCountry, DataType.COUNTRY)
        setUpTextInput(binding.tilTimezone, DataType.TIMEZONE)

        binding.tilName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* Unused. */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field does not bring the error back. Only validateForm sets it.
                if (!s.isNullOrEmpty()) {
                    binding.viewModel?.nameError?.value = null
                }
            }
            override fun afterTextChanged(s: Editable?) { /* Unused. */ }
        })
    }

    /**
     * The cast assumes each picker field's edit text is a NoCopyPasteEditText. A layout that uses
     * another EditText type would fail the cast.
     */
    private fun setUpTextInput(textInput: TextInputLayout, dataType: DataType) {
        val editText = textInput.editText as NoCopyPasteEditText?
        // A tap on the field opens the matching picker.
        editText?.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Reacts only on ACTION_UP, so one tap (down then up) opens one dialog.
                showChoicesForType(dataType)
            }
            // Called for every touch event. Returning false lets the edit text's own touch
            // handling run too.
            view.performClick()
            return@setOnTouchListener false
        }
    }

    /**
     * Opens the Places autocomplete overlay asking only for the address field.
     * autocompleteLauncher receives the result.
     */
    private fun showAddressSearch() {
        val fields = listOf(Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY,
            fields
        ).build(this)
        autocompleteLauncher.launch(intent)
    }

    /**
     * Closes the keyboard first, then handles the year, address and empty-stadium cases on their
     * own. Every other type builds a title, a list of labels and an action that receives the index
     * tapped. The labels and the action index the same list, so a tapped index always maps back to
     * the item it shows.
     */
    private fun showChoicesForType(type: DataType) {
        closeKeyboard()

        if (type == DataType.YEAR_OF_CREATION) {
            showYearOfCreationChoice()
            return
        }

        if (type == DataType.ADDRESS) {
            showAddressSearch()
            return
        }

        // With no stadiums to list, the user goes straight to creating one.
        if (type == DataType.STADIUM && stadiums.count == 0) {
            showNewStadiumDialog()
            return
        }

        // Each action sets the visible LiveData and the matching dataObject field. The dataObject
        // value (mostly a slugName) is what launchEditionRequest sends. Most actions also clear
        // that field's error label.
        val (title, choices, action) = when (type) {
            DataType.GENDER -> {
                val title = binding.tilGender.hint.toString()
                // Labels are shown with a capital first letter, while the stored value is the
                // gender's slugName.
                val choices = teamData.genders.map { capitalizeFirstLetter(it.localizedName) }

                val action: (Int) -> Unit = { which ->
                    val gender = teamData.genders[which]
                    binding.viewModel?.gender?.value = capitalizeFirstLetter(gender.localizedName)
                    binding.viewModel?.dataObject?.gender = gender.slugName
                }

                Triple(title, choices, action)
            }
            DataType.AGE_RANGE -> {
                val title = binding.tilAgeRange.hint.toString()
                val choices = teamData.ageRanges.map { capitalizeFirstLetter(it.localizedName) }

                val action: (Int) -> Unit = { which ->
                    val ageRange = teamData.ageRanges[which]
                    binding.viewModel?.ageRange?.value = capitalizeFirstLetter(ageRange.localizedName)
                    binding.viewModel?.ageRangeError?.value = null
                    binding.viewModel?.dataObject?.ageRange = ageRange.slugName
                }

                Triple(title, choices, action)
            }
            DataType.PRACTICE_LEVEL -> {
                val title = binding.tilPracticeLevel.hint.toString()
                val choices = teamData.practiceLevels.map { capitalizeFirstLetter(it.localizedName) }

                val action: (Int) -> Unit = { which ->
                    val practiceLevel = teamData.practiceLevels[which]
                    binding.viewModel?.practiceLevel?.value = capitalizeFirstLetter(practiceLevel.localizedName)
                    binding.viewModel?.practiceLevelError?.value = null
                    binding.viewModel?.dataObject?.practiceLevel = practiceLevel.slugName
                }

                Triple(title, choices, action)
            }
            DataType.TEAM_TYPE -> {
                val title = binding.tilTeamType.hint.toString()
                val choices = teamData.teamGroupTypes.map { capitalizeFirstLetter(it.localizedName) }

                val action: (Int) -> Unit = { which ->
                    val teamGroupType = teamData.teamGroupTypes[which]
                    binding.viewModel?.type?.value = capitalizeFirstLetter(teamGroupType.localizedName)
                    binding.viewModel?.typeError?.value = null
                    binding.viewModel?.dataObject?.groupType = teamGroupType.slugName
                }

                Triple(title, choices, action)
            }
            // Lists only the formats of the sport whose slug matches the team's sport. Example: if
            // the team's sport slug is "football" and that sport in teamData has two formats, the
            // dialog shows those two. If the sport is null, not found, or has no formats, the list
            // is empty.
            DataType.FORMAT -> {
                val matchingFormats = arrayListOf<SportFormat>()
                val choices = arrayListOf<String>()
                val sportSlugName = binding.viewModel?.team?.value?.sport?.slugName

                if (sportSlugName != null) {
                    val matchingSport = teamData.sports.firstOrNull { it.slugName == sportSlugName }
                    if (matchingSport != null) {
                        matchingSport.formats?.let { matchingFormats.addAll(it) }
                    }
                }

                choices.addAll(matchingFormats.map { it.localizedName })
                val title = binding.tilFormat.hint.toString()

                val action: (Int) -> Unit = { which ->
                    val format = matchingFormats[which]
                    binding.viewModel?.defaultFormat?.value = format.localizedName
                    binding.viewModel?.defaultFormatError?.value = null
                    binding.viewModel?.dataObject?.defaultFormat = format.slugName
                }

                Triple(title, choices, action)
            }
            // Picking an existing stadium stores its id as a string and clears any new-stadium
            // name and address, so the save sends stadium_id.
            DataType.STADIUM -> {
                val title = binding.tilStadium.hint.toString()
                val choices = stadiums.items.map { it.name }

                val action: (Int) -> Unit = { which ->
                    val stadium = stadiums.items[which]
                    binding.viewModel?.stadiumName?.value = stadium.name
                    binding.viewModel?.dataObject?.stadiumId = stadium.id.toString()
                    binding.viewModel?.dataObject?.stadiumName = null
                    binding.viewModel?.dataObject?.stadiumAddress = null
                }

                Triple(title, choices, action)
            }
            // Countries with a null or empty name are left out. Example: for [France, "", Spain]
            // the labels are [France, Spain], and tapping index 1 picks Spain because the action
            // repeats the same filter. The country's iso2 code is stored.
            DataType.COUNTRY -> {
                val title = binding.tilCountry.hint.toString()
                val choices = teamData.countries.filter { it.name.isNullOrEmpty().not() }
                    .map { country -> country.name?.let { capitalizeFirstLetter(it) } }

                val action: (Int) -> Unit = { which ->
                    // Same filter as the displayed choices, so the indexes match.
                    val country = teamData.countries.filter { it.name.isNullOrEmpty().not() }[which]
                    binding.viewModel?.country?.value = country.name
                    binding.viewModel?.countryError?.value = null
                    binding.viewModel?.dataObject?.country = country.iso2
                }

                Triple(title, choices, action)
            }
            // The timezone's slug is stored, while its capitalized name is shown.
            DataType.TIMEZONE -> {
                val title = binding.tilTimezone.hint.toString()
                val choices = teamData.timezones.map { timezone -> timezone.name?.let { capitalizeFirstLetter(it) } }

                val action: (Int) -> Unit = { which ->
                    val timezone = teamData.timezones[which]
                    binding.viewModel?.timezone?.value = timezone.name?.let { capitalizeFirstLetter(it) }
                    binding.viewModel?.timezoneError?.value = null
                    binding.viewModel?.dataObject?.timezone = timezone.slug
                }

                Triple(title, choices, action)
            }
            else -> {
                Triple("", emptyList<String>(), { _: Int -> })
            }
        }

        // A tap on an item runs the action and then dismisses the dialog.
        val dialog = MaterialAlertDialogBuilder(this, R.style.Theme_CalsaTor_AlertDialog)
            .setTitle(title)
            .setItems(choices.toTypedArray()) { dialogInterface, i ->
                action(i)
                dialogInterface.dismiss()
            }

        // The stadium list also offers an Add button that opens the new-stadium dialog, even when
        // stadiums already exist.
        if (type == DataType.STADIUM) {
            dialog.setPositiveButton(R.string.all__add) { _, _ ->
                showNewStadiumDialog()
            }
        }

        dialog.show()
    }

    /**
     * The created stadium's name and address go into dataObject and stadiumId is cleared, so
     * launchEditionRequest sends stadium_name and stadium_address instead of an id.
     */
    private fun showNewStadiumDialog() {
        val dialog = CreateStadiumFragment()
        dialog.setCreateStadiumListener(object : CreateStadiumListener {
            override fun onStadiumCreated(name: String, address: String) {
                binding.viewModel?.stadiumName?.value = name
                binding.viewModel?.dataObject?.apply {
                    stadiumName = name
                    stadiumAddress = address
                    stadiumId = null
                }
            }
        })
        dialog.show(supportFragmentManager, CreateStadiumFragment::class.java.simpleName)
    }

    private fun showYearOfCreationChoice() {
        val currentValue = binding.viewModel?.yearCreated?.value
        // When the field is empty the picker starts from 0. Otherwise the shown year is converted
        // with toSafeInt.
        val defaultYear = if (!currentValue.isNullOrEmpty()) currentValue.toSafeInt() else 0

        val dialog = YearPickerDialog()
        dialog.title = binding.tilYearOfCreation.hint.toString()
        dialog.setDefaultYear(defaultYear)
        dialog.callback = object : YearPickerDialog.YearPickerCallback {
            override fun didPickYear(year: String) {
                // The picked year is stored as a string, both in dataObject and in the shown
                // value.
                binding.viewModel?.dataObject?.yearCreated = year
                binding.viewModel?.yearCreated?.value = year
            }
        }

        dialog.show(supportFragmentManager, YearPickerDialog::class.java.simpleName)
    }

    /**
     * The picked file is handed to updateLogo, which uploads it at once. The logo is not part of
     * the form save.
     */
    private fun startLogoUpdate() {
        startImagePicking { updateLogo(it) }
    }

    /**
     * Refreshes the current team after a change, with an empty result handler. Both callers ignore
     * the returned Job.
     */
    private fun updateCurrentTeam(): Job {
        return fetchData(
            request = ::fetchCurrentTeam,
            resultHandler = { }
        )
    }

    /**
     * On success the local file is shown, circle-cropped, the previously uploaded file is deleted
     * and this one becomes lastLogo. On failure this file is deleted. Either way at most one
     * picked file is kept, and onDestroy removes it.
     */
    private fun updateLogo(file: PickedFile) {
        // If getImagePart returns null, no loader is shown and nothing is uploaded.
        val part = getImagePart(file.file) ?: return
        binding.viewModel?.showLogoLoader()

        fetchData(
            request = { uploadLogo(part) },
            resultHandler = { result ->
                binding.viewModel?.hideLogoLoader()
                if (result.isSuccess) {
                    binding.ivLogo.apply {
                        load(file.file) {
                            transformations(CircleCropTransformation())
                        }
                    }
                    lastLogo?.deleteFileIfPossible()
                    lastLogo = file
                    UserDataManager.updateRequiredInformation(
                        customFields = true,
                        clubNumber = true
                    )
                    updateCurrentTeam()
                }
                if (result.isFailure) {
                    file.deleteFileIfPossible()
                }
            }
        )
    }

    /**
     * Checks every required field instead of stopping at the first empty one, so all missing
     * fields show their errors together. Name, age range and practice level are always required.
     * Format is required only when visible, and team type, country and timezone only when the
     * non-club section is visible. Without a view model the form is treated as invalid.
     */
    private fun validateForm(): Boolean {
        val viewModel = binding.viewModel ?: return false
        val emptyError = getString(R.string.all__required_field)
        var formIsValid = true

        if (binding.tilName.editText?.text.isNullOrEmpty()) {
            viewModel.nameError.value = emptyError
            formIsValid = false
        }

        if (binding.tilAgeRange.editText?.text.isNullOrEmpty()) {
            viewModel.ageRangeError.value = emptyError
            formIsValid = false
        }

        if (binding.tilPracticeLevel.editText?.text.isNullOrEmpty()) {
            viewModel.practiceLevelError.value = emptyError
            formIsValid = false
        }

        if (isTrue(binding.viewModel?.formatVisibility?.value)) {
            if (binding.tilFormat.editText?.text.isNullOrEmpty()) {
                viewModel.defaultFormatError.value = emptyError
                formIsValid = false
            }
        }

        if (isTrue(binding.viewModel?.nonClubContentVisibility?.value)) {
            if (binding.tilTeamType.editText?.text.isNullOrEmpty()) {
                viewModel.typeError.value = emptyError
                formIsValid = false
            }

            if (binding.tilCountry.editText?.text.isNullOrEmpty()) {
                viewModel.countryError.value = emptyError
                formIsValid = false
            }

            if (binding.tilTimezone.editText?.text.isNullOrEmpty()) {
                viewModel.timezoneError.value = emptyError
                formIsValid = false
            }
        }

        return formIsValid
    }

    /**
     * The binding must be created before the listeners and the view model are attached.
     * setUpFields runs after the data request starts, so the pickers are attached while the data
     * is still loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_information)

        binding.closeClickListener = View.OnClickListener { finish() }
        binding.editClickListener = View.OnClickListener { binding.viewModel?.startEditing() }
        binding.cancelClickListener = View.OnClickListener { binding.viewModel?.stopEditing() }
        binding.saveClickListener = View.OnClickListener { saveForm() }
        binding.logoClickListener = View.OnClickListener { startLogoUpdate() }
        binding.errorClickListener = View.OnClickListener { launchDataRequest() }
        binding.deleteClickListener = View.OnClickListener { NavigationManager.goTo(Destination.DELETE_TEAM) }

        val viewModelProvider = ViewModelProvider(this)
        // The provider returns the same view model across configuration changes, for as long as
        // this activity's owner is alive.
        binding.viewModel = viewModelProvider[TeamInformationViewModel::class.java]

        launchDataRequest()
        setUpFields()

        // The callback is tied to the activity but not to a lifecycle owner, so it stays
        // registered until handleBack disables it.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        TrackingManager.trackPageView(Page.TEAM_INFORMATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the kept logo file when the activity is destroyed. A file whose upload failed
        // was already deleted in updateLogo.
        lastLogo?.deleteFileIfPossible()
    }
}
