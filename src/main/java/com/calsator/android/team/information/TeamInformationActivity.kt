/*
 * Loads, shows and edits a team's details, and uploads a new team logo. onCreate attaches a
 * TeamInformationViewModel and starts a chain of requests: team reference data, then the team
 * itself, then stadiums if the team can be edited. Each step fills in the view model when it
 * succeeds. Tapping a picker field opens a dialog that writes two values: a display label into the
 * view model's LiveData, and a server value (slug, id or ISO code) into its dataObject. On save,
 * the form is validated and a map built from the text fields and dataObject is sent to updateTeam.
 * A logo upload happens at once and on its own, and the activity keeps the last uploaded local
 * file until it is replaced or the activity is destroyed.
 */
package com.calsator.android.team.information

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SportFormat
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.data.ws.model.Team
import com.calsator.android.data.ws.process
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.TeamDataResponse
import com.calsator.android.databinding.ActivityTeamInformationBinding
import com.calsator.android.dialog.YearPickerDialog
import com.calsator.android.event.creation.CreateStadiumFragment
import com.calsator.android.event.creation.CreateStadiumListener
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.displayCircleTeamLogo
import com.calsator.android.utils.glide.CircleTransform
import com.bumptech.glide.Glide
import com.calsator.android.utils.hasTheFocus
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.notifier.Logger
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.toSafeInt
import com.calsator.android.widget.NoCopyPasteEditText
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamInformationActivity : TeamEndPickerActivity() {

    /**
     * Set in onCreate before any listener or request callback can run, so every later use can rely
     * on it.
     */
    lateinit var binding : ActivityTeamInformationBinding

    /**
     * Local file of the most recently uploaded logo. It is kept only so it can be deleted when a
     * newer upload succeeds or in onDestroy.
     */
    private var lastLogo : PickedFile? = null

    /**
     * Assigned only when getTeamsData succeeds. The picker dialogs read their lists from it, so
     * reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var teamData : TeamDataResponse
    /**
     * Assigned only for teams where canUpdateTeam() is true and the stadium request returns a
     * body. The STADIUM picker reads it directly.
     */
    private lateinit var stadiums : ArrayResponse<Stadium>

    /**
     * Registered when the activity object is created, because the Activity Result API requires
     * registration before the activity starts. The address is applied only when the result carries
     * an intent and RESULT_OK; a cancelled search leaves the field unchanged.
     */
    private val autocompleteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let {intent ->
            if (it.resultCode == Activity.RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(intent)
                // Only the visible text changes here. launchEditionRequest later reads the address
                // from this field's text, not from dataObject.
                binding.tilAddress.editText?.setText(place.address)
            }
        }
    }

    // Methods

    private fun closeKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // The branches are checked in order and at most one runs. Since only one view in a
            // window holds focus, this hides the keyboard for whichever of the five text fields is
            // active; picker fields are not covered.
            when {
                binding.tilName.hasTheFocus() -> {
                    imm.hideSoftInputFromWindow(binding.tilName.editText!!.windowToken, 0)
                    binding.tilName.editText?.clearFocus()
                }
                binding.tilShortName.hasTheFocus() -> {
                    imm.hideSoftInputFromWindow(binding.tilShortName.editText!!.windowToken, 0)
                    binding.tilShortName.editText?.clearFocus()
                }
                binding.tilPhone.hasTheFocus() -> {
                    imm.hideSoftInputFromWindow(binding.tilPhone.editText!!.windowToken, 0)
                    binding.tilPhone.editText?.clearFocus()
                }
                binding.tilEmail.hasTheFocus() -> {
                    imm.hideSoftInputFromWindow(binding.tilEmail.editText!!.windowToken, 0)
                    binding.tilEmail.editText?.clearFocus()
                }
                binding.tilAddress.hasTheFocus() -> {
                    imm.hideSoftInputFromWindow(binding.tilAddress.editText!!.windowToken, 0)
                    binding.tilAddress.editText?.clearFocus()
                }
            }
        }
    }

    /**
     * Wraps an existing file as a multipart form field named "logo" with an image/jpeg media type.
     * A null or missing file is logged and yields null, which makes updateLogo return without
     * uploading.
     */
    private fun getImagePart(file: File?) : MultipartBody.Part? {
        if (file != null && file.exists()) {
            val requestFile = file.asRequestBody("image/jpeg".toMediaType())
            return MultipartBody.Part.createFormData("logo", file.name, requestFile)
        } else {
            Logger.error("TeamInformationActivity", "getImagePart() - File does not exist")
            return null
        }
    }

    /**
     * First step of the loading chain, and also the retry action behind the error click listener.
     * On success the reference data is cached in teamData before the team request starts, so the
     * pickers have their lists once the form is set up.
     */
    private fun launchDataRequest() {
        binding.viewModel?.startLoading()

        NetworkManager.teamAPI.getTeamsData().process(this) { data ->
            teamData = data
            launchTeamRequest(data)
        }
    }

    /**
     * Returns without doing anything if there is no view model. The body mixes free text read from
     * the EditTexts with slugs and ids that the pickers stored in dataObject.
     */
    private fun launchEditionRequest() {
        val team = binding.viewModel?.dataObject ?: return

        binding.viewModel?.startSaveRequest()

        // LinkedHashMap keeps insertion order, so the keys are serialized in the order they are
        // put.
        val jsonObject = LinkedHashMap<String, Any?>().apply {
            put("name", binding.tilName.editText?.text.toString())
            put("gender", team.gender)
            put("age_range", team.ageRange)
            put("practice_level", team.practiceLevel)
            // The sport format is sent only while its field is shown. This matches validateForm,
            // which requires it under the same condition.
            if (binding.viewModel?.formatVisibility?.value.isTrue()) {
                put("sport_format", team.defaultFormat)
            }
            // The club-independent fields are sent only while that section is visible. When it is
            // hidden, the server gets just the name, gender, age range, level and possibly format.
            if (binding.viewModel?.nonClubContentVisibility?.value.isTrue()) {
                put("short_name", binding.tilShortName.editText?.text.toString())
                put("team_group_type", team.groupType)
                put("year_of_creation", team.yearCreated)
                put("phone_number", binding.tilPhone.editText?.text.toString())
                put("email", binding.tilEmail.editText?.text.toString())
                put("address", binding.tilAddress.editText?.text.toString())
                put("country", team.country)
                put("timezone", team.timezone)
                // An existing stadium id wins. Without one, a new stadium's name and address are
                // sent only if a name was entered; if neither is set, no stadium key is sent.
                // Example: after showNewStadiumDialog with "North Park", stadiumId is null, so
                // stadium_name and stadium_address go out.
                if (team.stadiumId.isNullOrEmpty()) {
                    if (!team.stadiumName.isNullOrEmpty()) {
                        put("stadium_name", team.stadiumName)
                        put("stadium_address", team.stadiumAddress)
                    }
                } else {
                    put("stadium_id", team.stadiumId)
                }
            }
        }

        NetworkManager.teamAPI.updateTeam(body = jsonObject)
                .enqueue(object : Callback<Team> {
                    override fun onResponse(call: Call<Team>?, response: Response<Team>?) {
                        // Stops the loader on every response, successful or not, before branching.
                        binding.viewModel?.stopLoading()
                        if (response != null && response.isSuccessful) {
                            binding.viewModel?.stopEditing()
                            response.body()?.also {
                                // Refreshes the form from the team the server returned, reusing
                                // the cached reference data.
                                binding.viewModel?.setUp(it, teamData)
                            }

                            UserDataManager.updateTeams()
                            // RESULT_OK is set only after the current team refresh reports back,
                            // so the calling screen learns that something changed.
                            UserDataManager.updateCurrentTeam { setResult(Activity.RESULT_OK) }
                        } else {
                            // On a rejected update the form stays in edit mode with its content
                            // enabled, so the user can correct it and save again.
                            binding.viewModel?.reEnableContent()
                            WsErrorHandler.handleError("updateTeam()", response, this@TeamInformationActivity)
                        }
                    }

                    // A network failure gets the same recovery as a rejected response, but goes
                    // through the request-failure handler instead.
                    override fun onFailure(call: Call<Team>?, t: Throwable?) {
                        binding.viewModel?.stopLoading()
                        binding.viewModel?.reEnableContent()
                        WsErrorHandler.handleRequestFailure("updateTeam()", t)
                    }
                })
    }

    /**
     * Only called for teams that can be updated. setUp is delayed until stadiums are stored, so an
     * editable form never shows before the stadium list exists. A successful response with an
     * empty body is treated as an error.
     */
    private fun launchStadiumsRequest(team : TeamDataResponse, currentTeam : Team) {
        NetworkManager.teamAPI.getStadiums()
                .enqueue(object : Callback<ArrayResponse<Stadium>> {
                    override fun onResponse(call: Call<ArrayResponse<Stadium>>, response: Response<ArrayResponse<Stadium>>) {
                        if (response.isSuccessful) {
                            response.body()?.also {
                                this@TeamInformationActivity.stadiums = it
                                binding.viewModel?.setUp(currentTeam, team)
                                binding.ivLogo.displayCircleTeamLogo(currentTeam)
                            } ?: run {
                                WsErrorHandler.handleError("getTeamStadiums()", response, this@TeamInformationActivity)
                                binding.viewModel?.displayRequestError()
                            }
                        } else {
                            WsErrorHandler.handleError("getTeamStadiums()", response, this@TeamInformationActivity)
                            binding.viewModel?.displayRequestError()
                        }
                    }

                    override fun onFailure(call: Call<ArrayResponse<Stadium>>, t: Throwable) {
                        WsErrorHandler.handleRequestFailure("getTeamStadiums()", t)
                        binding.viewModel?.displayRequestError()
                    }
                })
    }

    /**
     * Second step of the loading chain, taking the reference data from the first step. Teams that
     * cannot be updated are shown at once, without loading stadiums.
     */
    internal fun launchTeamRequest(team : TeamDataResponse) {
        NetworkManager.teamAPI.getTeam()
                .enqueue(object : Callback<Team> {
                    override fun onResponse(call: Call<Team>, response: Response<Team>) {
                        if (response.isSuccessful) {
                            response.body()?.also {
                                if (it.canUpdateTeam()) {
                                    launchStadiumsRequest(team, it)
                                } else {
                                    binding.viewModel?.setUp(it, team)
                                    binding.ivLogo.displayCircleTeamLogo(it)
                                }
                                // Leaves onResponse, so the error handling below runs only when a
                                // successful response has no body.
                                return
                            }
                            WsErrorHandler.handleError("getTeam()", response, this@TeamInformationActivity)
                            binding.viewModel?.displayRequestError()
                        } else {
                            WsErrorHandler.handleError("getTeam()", response, this@TeamInformationActivity)
                            binding.viewModel?.displayRequestError()
                        }
                    }

                    override fun onFailure(call: Call<Team>, t: Throwable) {
                        WsErrorHandler.handleRequestFailure("getTeam()", t)
                        binding.viewModel?.displayRequestError()
                    }
                })
    }

    /**
     * Nothing is sent unless every required field passes. The toast is in addition to the
     * per-field errors that validateForm has already set.
     */
    private fun saveForm() {
        if (validateForm()) {
            launchEditionRequest()
        } else {
            Toaster.toast(R.string.error_invalid_form)
        }
    }

    /**
     * Makes ten fields open pickers instead of the keyboard. The name field is typed, so only it
     * gets a watcher.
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
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clears the name error as soon as any text is present. Clearing the text does not
            // bring the error back; that happens only in validateForm.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.viewModel?.nameError?.setValue(null)
                }
            }
        })
    }

    /**
     * The picker opens on finger-up, so a scroll gesture that starts on the field but ends
     * elsewhere does not trigger it.
     */
    private fun setUpTextInput(layout: TextInputLayout, type: DataType) {
        (layout.editText as NoCopyPasteEditText?)?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> showChoicesForType(type)
            }
            // performClick keeps accessibility click events firing, since the touch listener takes
            // over the tap.
            v.performClick()
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself.
            false
        }
    }

    private fun showAddressSearch() {
        // Overlay autocomplete that asks only for the address field. The result comes back through
        // autocompleteLauncher.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(Place.Field.ADDRESS)).build(this)
        autocompleteLauncher.launch(intent)
    }

    /**
     * Closes the keyboard first so it does not cover the dialog. The year and address fields use
     * their own screens. Every other type builds a title, a list of labels and an action that
     * receives the tapped index.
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

        if (type == DataType.STADIUM) {
            // With no existing stadiums, a list would be empty, so the user goes straight to
            // creating one.
            if (stadiums.count == 0) {
                showNewStadiumDialog()
                return
            }
        }

        // For each type the labels and the action index the same list in the same order, so the
        // index from setItems selects the matching item.
        val (title, choices, action) = when (type) {
            DataType.GENDER -> {
                Triple(binding.tilGender.hint.toString(),
                        teamData.genders.map { it.name.capitalizeFirstLetter() }) { choice: Int ->
                    val gender = teamData.genders[choice]
                    // Gender has no error field to clear, and validateForm does not require it.
                    binding.viewModel?.gender?.setValue(gender.name.capitalizeFirstLetter())
                    binding.viewModel?.dataObject?.gender = gender.slug
                }
            }
            DataType.AGE_RANGE -> {
                Triple(binding.tilAgeRange.hint.toString(),
                        teamData.ageRanges.map { it.localizedName.capitalizeFirstLetter() }) { choice: Int ->
                    val ageRange = teamData.ageRanges[choice]
                    binding.viewModel?.apply {
                        ageRange.localizedName.capitalizeFirstLetter().also { name ->
                            this.ageRange.setValue(name)
                            this.ageRangeError.setValue(null)
                            this.dataObject.ageRange = ageRange.slugName
                        }
                    }
                }
            }
            DataType.PRACTICE_LEVEL -> {
                Triple(binding.tilPracticeLevel.hint.toString(),
                        teamData.practiceLevels.map { it.name.capitalizeFirstLetter() }) { choice: Int ->
                    val practiceLevel = teamData.practiceLevels[choice]
                    binding.viewModel?.apply {
                        practiceLevel.name.capitalizeFirstLetter().also { name ->
                            this.practiceLevel.setValue(name)
                            this.practiceLevelError.setValue(null)
                            this.dataObject.practiceLevel = practiceLevel.slug
                        }
                    }
                }
            }
            DataType.TEAM_TYPE -> {
                Triple(binding.tilTeamType.hint.toString(),
                        teamData.teamGroupTypes.map { it.name.capitalizeFirstLetter() }) { choice: Int ->
                    val teamType = teamData.teamGroupTypes[choice]
                    binding.viewModel?.apply {
                        teamType.name.capitalizeFirstLetter().also { name ->
                            this.type.setValue(name)
                            this.typeError.setValue(null)
                            this.dataObject.groupType = teamType.slug
                        }
                    }
                }
            }
            DataType.FORMAT -> {
                // Formats come from the sport in teamData whose slug matches the team's sport. If
                // there is no team, no sport or no match, both lists stay empty and the dialog
                // shows no items.
                val sportFormats = ArrayList<SportFormat>()
                val formatNames = ArrayList<String>()

                binding.viewModel?.team?.value?.sport?.slugName?.let { slugName ->
                    teamData.sports.firstOrNull { it.slugName == slugName }
                }?.formats?.let {
                    sportFormats.addAll(it)
                }

                formatNames.addAll(sportFormats.map { it.localizedName })

                Triple(binding.tilFormat.hint.toString(),
                        formatNames) { choice: Int ->
                    val sportFormat = sportFormats[choice]
                    // The choice is applied only if the team LiveData holds a value. The server
                    // value is the player count as a string: a 7-player format stores "7".
                    binding.viewModel?.team?.value?.also { team ->
                        team.format = sportFormat
                        binding.viewModel?.defaultFormat?.setValue(sportFormat.localizedName)
                        binding.viewModel?.defaultFormatError?.setValue(null)
                        binding.viewModel?.dataObject?.defaultFormat = sportFormat.nbPlayers.toString()
                    }
                }
            }
            DataType.STADIUM -> {
                Triple(binding.tilStadium.hint.toString(),
                        stadiums.items.map { it.name }) { choice: Int ->
                    val stadium = stadiums.items[choice]
                    binding.viewModel?.apply {
                        stadium.name.also { name ->
                            this.stadiumName.setValue(name) // Name to display to the user
                            // Picking an existing stadium clears any pending new-stadium name and
                            // address, so launchEditionRequest sends only stadium_id.
                            this.dataObject.stadiumId = stadium.id.toString() // Id to send to the server
                            this.dataObject.stadiumName = null
                            this.dataObject.stadiumAddress = null
                        }
                    }
                }
            }
            DataType.COUNTRY -> {
                Triple(binding.tilCountry.hint.toString(),
                        teamData.countries.filter { !it.name.isNullOrEmpty() }.map { it.name?.capitalizeFirstLetter() }) { choice: Int ->
                    teamData.countries.filter { !it.name.isNullOrEmpty() }[choice].also {
                        binding.viewModel?.apply {
                            country.setValue(it.name)
                            countryError.setValue(null)
                            // The country is sent to the server as its iso2 code, not its display
                            // name.
                            dataObject.country = it.iso2
                        }
                    }
                }
            }
            DataType.TIMEZONE -> {
                Triple(binding.tilTimezone.hint.toString(),
                        teamData.timezones.map { it.name.capitalizeFirstLetter() }) { choice: Int ->
                    teamData.timezones[choice].also {
                        binding.viewModel?.apply {
                            timezone.setValue(it.name.capitalizeFirstLetter())
                            timezoneError.setValue(null)
                            dataObject.timezone = it.slug
                        }
                    }
                }
            }
            else -> {
                // Should never reach this case
                Triple("", listOf<String>(), { _: Int -> })
            }
        }

        // Display the choices to the user
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
                .setTitle(title)
                .setItems(choices.toTypedArray()) { dialog, which ->
                    action(which)
                    dialog.dismiss()
                }.apply {
                    // The stadium list gets an extra button so a new stadium can be created even
                    // when others exist.
                    if (type == DataType.STADIUM) {
                        setPositiveButton(R.string.btn_other_stadium) { _, _ ->
                            showNewStadiumDialog()
                        }
                    }
                }.show()
    }

    /**
     * The opposite of choosing an existing stadium: the name and address are kept for sending and
     * the id is cleared, so stadium_name and stadium_address are used in the request.
     */
    private fun showNewStadiumDialog() {
        val dialog = CreateStadiumFragment()
        dialog.createStadiumListener = (object : CreateStadiumListener{
            override fun onStadiumCreated(name: String, address: String) {
                binding.viewModel?.stadiumName?.setValue(name)
                binding.viewModel?.dataObject?.apply {
                    this.stadiumName = name
                    this.stadiumAddress = address
                    this.stadiumId = null
                }
            }
        })
        dialog.show(supportFragmentManager, CreateStadiumFragment::class.java.simpleName)
    }

    /**
     * The picker starts from the year currently shown; an empty value gives a default of 0. The
     * picked year is stored as a string both for display and for the request.
     */
    private fun showYearOfCreationChoice() {
        val currentYearString : String? = binding.viewModel?.yearCreated?.value
        var currentYear : Int = 0
        if (!currentYearString.isNullOrEmpty()) {
            currentYear = currentYearString.toSafeInt()
        }

        val dialog = YearPickerDialog()
        dialog.title = binding.tilYearOfCreation.hint.toString()
        dialog.defaultYear = currentYear
        dialog.setCallback(object : YearPickerDialog.YearPickerCallback {
            override fun didPickYear(year: String) {
                binding.viewModel?.apply {
                    dataObject.yearCreated = year
                    this.yearCreated.setValue(year)
                }
            }
        })

        dialog.show(supportFragmentManager, YearPickerDialog::class.java.simpleName)
    }

    private fun startLogoUpdate() {
        // The picked file goes straight to upload; it does not wait for the form's save button.
        startImagePicking {
            updateLogo(it)
        }
    }

    /**
     * Local file handling: on any failure the newly picked file is deleted; on success it replaces
     * lastLogo and is displayed from disk.
     */
    private fun updateLogo(file: PickedFile) {
        // Create part to send to the server
        val part = getImagePart(file.file) ?: return

        binding.viewModel?.showLogoLoader()
        NetworkManager.teamAPI.updateTeamLogo(logo = part)
                .enqueue(object : Callback<Void> {
                    override fun onFailure(call: Call<Void>?, t: Throwable?) {
                        binding.viewModel?.hideLogoLoader()
                        WsErrorHandler.handleRequestFailure("updateTeamLogo()", t)
                        file.deleteFileIfPossible()
                    }

                    override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                        binding.viewModel?.hideLogoLoader()
                        if (response != null && response.isSuccessful) {
                            // Load image
                            Glide.with(this@TeamInformationActivity)
                                    .load(file.file)
                                    .transform(CircleTransform())
                                    .into(binding.ivLogo)

                            // The previous file is deleted before the reference is replaced, so at
                            // most one uploaded file is kept.
                            lastLogo?.deleteFileIfPossible()
                            lastLogo = file

                            // Update team data
                            UserDataManager.updateTeams()
                            // Same refresh and RESULT_OK signal as after a form update, because a
                            // new logo also changes the team.
                            UserDataManager.updateCurrentTeam { setResult(Activity.RESULT_OK) }
                        } else {
                            WsErrorHandler.handleError("updateTeamLogo()", response, this@TeamInformationActivity)
                            file.deleteFileIfPossible()
                        }
                    }
                })
    }

    /**
     * Checks every rule without stopping early, so all empty required fields show their errors at
     * once. The picker fields are checked through their displayed text. Short name, phone, email
     * and address are never required. Returns false when there is no view model.
     */
    private fun validateForm(): Boolean {
        val vm = binding.viewModel ?: return false
        val requiredMessage = getString(R.string.error_field_required)
        var isValid = true

        if (binding.tilName.editText?.text.isNullOrEmpty()) {
            vm.nameError.setValue(requiredMessage)
            isValid = false
        }
        if (binding.tilAgeRange.editText?.text.isNullOrEmpty()) {
            vm.ageRangeError.setValue(requiredMessage)
            isValid = false
        }
        if (binding.tilPracticeLevel.editText?.text.isNullOrEmpty()) {
            vm.practiceLevelError.setValue(requiredMessage)
            isValid = false
        }
        // Mirrors the visibility conditions in launchEditionRequest, so only fields that will be
        // sent are required.
        if (binding.viewModel?.formatVisibility?.value.isTrue()) {
            if (binding.tilFormat.editText?.text.isNullOrEmpty()) {
                vm.defaultFormatError.setValue(requiredMessage)
                isValid = false
            }
        }
        if (binding.viewModel?.nonClubContentVisibility?.value.isTrue()) {
            if (binding.tilTeamType.editText?.text.isNullOrEmpty()) {
                vm.typeError.setValue(requiredMessage)
                isValid = false
            }
            if (binding.tilCountry.editText?.text.isNullOrEmpty()) {
                vm.countryError.setValue(requiredMessage)
                isValid = false
            }
            if (binding.tilTimezone.editText?.text.isNullOrEmpty()) {
                vm.timezoneError.setValue(requiredMessage)
                isValid = false
            }
        }
        return isValid
    }

    // Overrides

    override fun onBackPressed() {
        // When the close button is visible, back closes the screen as usual. Otherwise back leaves
        // edit mode and the activity stays open.
        if (binding.viewModel?.closeButtonVisibility?.value.isTrue()) {
            super.onBackPressed()
        } else {
            binding.viewModel?.stopEditing()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before the listeners are attached and before any request runs,
        // since every callback goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_information)
        binding.setCloseClickListener {
            finish()
        }
        binding.setEditClickListener {
            binding.viewModel?.startEditing()
        }
        binding.setCancelClickListener {
            binding.viewModel?.stopEditing()
        }
        binding.setSaveClickListener {
            saveForm()
        }
        binding.setLogoClickListener {
            startLogoUpdate()
        }
        // The error view retries the whole loading chain from reference data onward.
        binding.setErrorClickListener {
            launchDataRequest()
        }
        binding.setDeleteClickListener {
            NavigationManager.goTo(this, Destination.DELETE_TEAM)
        }
        // The view model must be attached before launchDataRequest, which calls startLoading
        // through the nullable binding.viewModel and would otherwise skip it.
        binding.setViewModel(ViewModelProvider(this).get(TeamInformationViewModel::class.java))

        launchDataRequest()
        // Touch listeners only act on taps, so it does not matter that they are installed after
        // the requests start.
        setUpFields()
        TrackingManager.trackPageView(this, Page.TEAM_INFORMATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the last uploaded logo's local file when the activity ends.
        lastLogo?.deleteFileIfPossible()
    }

    /**
     * Identifies the tapped picker field for showChoicesForType. YEAR_OF_CREATION and ADDRESS open
     * dedicated screens; the others open a list dialog.
     */
    enum class DataType {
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
}
