/*
 * Collects a new team's name, sport with an optional format, gender, level, age, group type and
 * optional address, then posts them to the team API and passes the created team to
 * onFragmentResult. The choice lists come from the TeamDataResponse given to setTeamDataResponse,
 * which must be called after onCreateView, because it makes the views visible, and before any
 * choice field is touched. Each pick dialog stores a slug in a selected* field and the display
 * text in the matching input, then updateButtonVisibility decides whether the create button is
 * enabled. Install referrer UTM values read in onViewCreated fill source and subSource, which go
 * out with the request.
 */
package com.calsator.android.onboarding.team

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.activation.coach.CoachActivationManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Sport
import com.calsator.android.data.ws.response.TeamDataResponse
import com.calsator.android.manager.PopUpManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.OnFragmentResult
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNullOrEmpty
import com.calsator.android.utils.putAny
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTouchListener
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.data.ws.process
import com.calsator.android.utils.notifier.Toaster

class CreateTeamFragment : Fragment() {

    /**
     * Receives the result of the Places autocomplete overlay opened from the address field. Only
     * the ADDRESS field is requested, so only place.address is copied into the input. A result
     * without intent data, or with a code other than RESULT_OK, leaves the address text unchanged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { intent ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val place = Autocomplete.getPlaceFromIntent(intent)
                    tilAddress.editText?.setText(place.address)
                }
            }
        }

    /**
     * Holds the lists shown by the choice dialogs. It is lateinit, so touching a choice field
     * before setTeamDataResponse throws UninitializedPropertyAccessException.
     */
    private lateinit var teamDataResponse: TeamDataResponse
    /**
     * The selected* fields hold slugs sent to the API, and null means nothing is chosen. The
     * button stays disabled while sport, gender, level, age or type is null. Format may stay null.
     */
    private var selectedSport: String? = null
    private var selectedFormat: String? = null
    private var selectedGender: String? = null
    private var selectedLevel: String? = null
    private var selectedAge: String? = null
    private var selectedType: String? = null
    /**
     * After a successful creation it receives a Bundle with the team under "team". If it is null,
     * success only saves the team locally, tracks it and shows a toast.
     */
    var onFragmentResult: OnFragmentResult? = null

    /**
     * source is "utm_source/utm_medium" or utm_source alone, and subSource is utm_campaign. Both
     * are filled from an asynchronous callback, so they stay null if creation is tapped before the
     * referrer answers.
     */
    internal var source: String? = null
    internal var subSource: String? = null

    private lateinit var btnCreateTeam: Button
    internal lateinit var tilTeamName: TextInputLayout
    private lateinit var tilSport: TextInputLayout
    private lateinit var tilGender: TextInputLayout
    private lateinit var tilLevel: TextInputLayout
    private lateinit var tilAge: TextInputLayout
    private lateinit var tilType: TextInputLayout
    private lateinit var tilAddress: TextInputLayout
    internal lateinit var loader: View

    /**
     * Tells showChoiceForAttribute which list to show and which field and selection to fill.
     */
    private enum class Attribute {
        Sport, Gender, Level, Age, Type,
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_create_team, container, false).apply {
                this@CreateTeamFragment.tilTeamName = findViewById(R.id.til_team_name)
                tilTeamName.editText?.apply {
                    addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {
                                // An empty name disables the button at once. Any other text runs
                                // the full check, which trims, so a name made only of spaces also
                                // leaves the button disabled.
                                if (TextUtils.isEmpty(s)) {
                                    btnCreateTeam.isEnabled = false
                                } else {
                                    updateButtonVisibility()
                                }
                            }

                            override fun afterTextChanged(s: Editable?) {}
                        },
                    )
                }

                tilSport = findViewById(R.id.til_sport)
                tilSport.editText?.apply {
                    // Touching a picker field opens the dialog for its attribute. The field text
                    // is written only when a dialog item is chosen.
                    setTouchListener {
                        showChoiceForAttribute(Attribute.Sport)
                    }
                }

                tilGender = findViewById(R.id.til_gender)
                tilGender.editText?.apply {
                    setTouchListener {
                        showChoiceForAttribute(Attribute.Gender)
                    }
                }

                tilLevel = findViewById(R.id.til_level)
                tilLevel.editText?.apply {
                    setTouchListener {
                        showChoiceForAttribute(Attribute.Level)
                    }
                }

                tilAge = findViewById(R.id.til_age)
                tilAge.editText?.apply {
                    setTouchListener {
                        showChoiceForAttribute(Attribute.Age)
                    }
                }

                tilType = findViewById(R.id.til_type)
                tilType.editText?.apply {
                    setTouchListener {
                        showChoiceForAttribute(Attribute.Type)
                    }
                }

                tilAddress = findViewById(R.id.til_address)
                tilAddress.editText?.apply {
                    setTouchListener {
                        // Builds an overlay autocomplete that asks only for the ADDRESS field. Its
                        // result is handled by launcher.
                        val intent =
                            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(Place.Field.ADDRESS))
                                .build(tilAddress.context)
                        launcher.launch(intent)
                    }
                }

                btnCreateTeam = findViewById(R.id.btn_create_team)
                btnCreateTeam.setOnClickListener {
                    launchCreationRequest()
                }

                loader = findViewById(R.id.loader)
            }
        return view
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        // Reads the referrer on every view creation, so source and subSource are overwritten each
        // time the response is OK.
        fetchAcquisitionSource()
        // Track page view
        TrackingManager.trackPageView(view, Page.ONBOARDING_CREATE_TEAM)
    }

    private fun fetchAcquisitionSource() {
        context?.let { ctx ->
            InstallReferrerClient.newBuilder(ctx).build().apply {
                startConnection(
                    object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                // Prefixes a URL so that Uri can parse the raw referrer query
                                // string. For example,
                                // "utm_source=google&utm_medium=cpc&utm_campaign=spring" gives
                                // source "google/cpc" and subSource "spring".
                                val referrer =
                                    Uri.parse("https://www.example.com/?" + installReferrer.installReferrer)

                                // If utm_source is missing or contains "(not set)", or utm_medium
                                // is missing, source keeps its previous value. If utm_medium
                                // contains "(not set)", source is utm_source alone.
                                referrer.getQueryParameter("utm_source")?.let { source ->
                                    if (!source.contains("(not set)")) {
                                        referrer.getQueryParameter("utm_medium")?.let { medium ->
                                            this@CreateTeamFragment.source =
                                                if (!medium.contains("(not set)")) (source + "/" + medium) else source
                                        }
                                    }
                                }
                                // Set whenever the response is OK, even when source was rejected.
                                // It is null when there is no utm_campaign.
                                this@CreateTeamFragment.subSource = referrer.getQueryParameter("utm_campaign")
                            }

                            // End the connection to the provider after use.
                            endConnection()
                        }

                        override fun onInstallReferrerServiceDisconnected() {}
                    },
                )
            }
        }
    }

    /**
     * Shows the loader and sends the form. In this code the loader is hidden only on error, and
     * the success path ends by handing the team to onFragmentResult. The name is sent untrimmed.
     * The address is an empty string if the field was never filled.
     */
    private fun launchCreationRequest() {
        TrackingManager.trackWalkthroughEvent(Action.BUTTON_TAP, Label.ONBOARDING_BUTTON_VALIDATE_NEW_TEAM_CREATION_FORM, value = 1)

        loader.setVisible()
        // Launch request
        NetworkManager.teamAPI.createTeam(
            name = tilTeamName.editText?.text.toString(),
            sport = selectedSport,
            gender = selectedGender,
            level = selectedLevel,
            teamType = selectedType,
            age = selectedAge,
            format = selectedFormat,
            address = tilAddress.editText?.text?.toString(),
            source = source,
            subSource = subSource,
        ).process(
            context = tilTeamName.context,
            onError = {
                loader.setGone()
                TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_CREATE_TEAM, value = -1)
            },
        ) { team ->
            TrackingManager.trackOnBoardingEvent(Action.API_REQUEST, Label.API_REQUEST_CREATE_TEAM, value = 200)
            // Save in local
            UserDataManager.addNewTeam(team)

            // Takes the context from the view, and it is used for the activation check, the
            // challenge popup and tracking.
            val context = tilTeamName.context

            // Check coach activation challenge
            CoachActivationManager.didCreateTeam(context, team)
            // Runs after the coach activation check for the new team.
            PopUpManager.registerCurrentChallengeAsSeen(context)

            // Track creation
            TrackingManager.trackTeamCreation(context)

            // Send toast
            Toaster.toast(getString(R.string.label_team_created, team.fullName), Toast.LENGTH_LONG)

            // onFragmentResult
            onFragmentResult?.fragmentFinished(
                Bundle().apply {
                    // The receiver reads the new team under the key "team".
                    putAny("team", team)
                },
            )
        }
    }

    /**
     * The title is the field's hint. Choice labels keep the order of the matching TeamDataResponse
     * list because the click handler looks items up by the same index. Age is a fixed pair: adults
     * at index 0 and youth at index 1.
     */
    private fun showChoiceForAttribute(attribute: Attribute) {
        hideSoftKeyboard()

        val (title, choices) =
            when (attribute) {
                Attribute.Sport -> {
                    Pair(
                        tilSport.hint?.toString(),
                        teamDataResponse.sports
                            .map { it.localizedName.capitalizeFirstLetter() },
                    )
                }
                Attribute.Gender -> Pair(tilGender.hint?.toString(), teamDataResponse.genders.map { it.name.capitalizeFirstLetter() })
                Attribute.Level ->
                    Pair(
                        tilLevel.hint?.toString(),
                        teamDataResponse.practiceLevels.map { it.name.capitalizeFirstLetter() },
                    )
                Attribute.Age -> Pair(tilAge.hint?.toString(), listOf(getString(R.string.label_adults), getString(R.string.label_youth)))
                Attribute.Type ->
                    Pair(
                        tilType.hint?.toString(),
                        teamDataResponse.teamGroupTypes.map { it.name.capitalizeFirstLetter() },
                    )
            }

        // All attributes build their dialog from tilSport's context. The click handler stores the
        // pick, rechecks the button and dismisses the dialog.
        MaterialAlertDialogBuilder(tilSport.context)
            .setTitle(title)
            .setItems(choices.toTypedArray()) { dialog, which ->
                when (attribute) {
                    Attribute.Sport -> {
                        val sport = teamDataResponse.sports[which]
                        // Stores the slug and clears any format picked earlier, so a previous
                        // sport's format is not sent with the new sport.
                        selectedSport = sport.slugName

                        // Verify formats for this sport
                        // Display format or if not, set sport localized name
                        if (!sport.onboardingData?.featuresFormats.isNullOrEmpty()) {
                            selectedFormat = null
                            tilSport.editText?.setText(sport.localizedName.capitalizeFirstLetter())
                            showSportFormatChoice(sport)
                        } else {
                            tilSport.editText?.setText(sport.localizedName.capitalizeFirstLetter())
                            selectedFormat = null
                        }
                    }
                    Attribute.Gender -> {
                        teamDataResponse.genders[which].let { gender ->
                            selectedGender = gender.slug
                            tilGender.editText?.setText(gender.name.capitalizeFirstLetter())
                        }
                    }
                    Attribute.Level -> {
                        teamDataResponse.practiceLevels[which].let { level ->
                            selectedLevel = level.slug
                            tilLevel.editText?.setText(level.name.capitalizeFirstLetter())
                        }
                    }
                    Attribute.Age -> {
                        // Picking index 0 sets "all" and shows the adults label. Picking index 1
                        // opens the youth dialog, and selectedAge keeps its old value until a
                        // youth range is chosen there.
                        if (which == 0) {
                            // Adults
                            selectedAge = "all"
                            tilAge.editText?.setText(choices[which])
                        } else {
                            // Display youth categories
                            showYouthAgeChoices()
                        }
                    }
                    Attribute.Type -> {
                        teamDataResponse.teamGroupTypes[which].let { type ->
                            selectedType = type.slug
                            tilType.editText?.setText(type.name.capitalizeFirstLetter())
                        }
                    }
                }
                // Runs after every attribute pick, including the sport and youth cases whose
                // follow-up dialogs are still open.
                updateButtonVisibility()
                dialog.dismiss()
            }
            .show()
    }

    @SuppressLint("SetTextI18n")
    private fun showSportFormatChoice(sport: Sport) {
        // If the sport has no format list, no dialog is shown.
        sport.onboardingData?.featuresFormats?.let { formats ->
            val choices =
                formats
                    .map { it.name }
                    .toMutableList()
                    .apply {
                        // "Other" is always the last entry. With formats [A, B] the array is [A,
                        // B, Other]. Picking index 2 clears the format and shows just the sport
                        // name. Picking index 1 stores B's slug and shows "Sport (B)".
                        add(getString(R.string.choice_other))
                    }

            val array = choices.toTypedArray()
            MaterialAlertDialogBuilder(tilSport.context)
                .setTitle(getString(R.string.label_format))
                .setItems(array) { _, which: Int ->
                    // Check if this is "Other" option
                    if (which == array.size - 1) {
                        // Other selected
                        selectedFormat = null
                        tilSport.editText?.setText(sport.localizedName)
                    } else {
                        // Save & Set text
                        selectedFormat = formats[which].slug
                        tilSport.editText?.setText(sport.localizedName + " (${array[which]})")
                    }
                }
                .show()
        }
    }

    private fun showYouthAgeChoices() {
        val list =
            teamDataResponse.ageRanges
                .filter {
                    // Keeps only ranges whose group is "youth". The labels and the click lookup
                    // both use this filtered list, so their indices match.
                    it.group == "youth"
                }

        MaterialAlertDialogBuilder(tilAge.context)
            .setTitle(tilAge.hint?.toString())
            .setItems(
                list
                    .map {
                        it.localizedName
                    }
                    .toTypedArray(),
            ) { dialog, which ->
                // Save & Set text
                selectedAge = list[which].slugName
                tilAge.editText?.setText(list[which].localizedName)
                // Rechecks the button now that the age is set.
                updateButtonVisibility()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Enables the button only when the trimmed name is non-empty and sport, gender, level, age and
     * type are all chosen. Format and address are optional.
     */
    private fun updateButtonVisibility() {
        btnCreateTeam.isEnabled =
            tilTeamName.editText?.text?.toString()?.trim()?.isNotEmpty() == true &&
                isNotNull(selectedSport) &&
                isNotNull(selectedGender) &&
                isNotNull(selectedLevel) &&
                isNotNull(selectedAge) &&
                isNotNull(selectedType)
    }

    /**
     * Replaces the dialog data and shows the form fields and the button. It touches the lateinit
     * views, so calling it before onCreateView throws. Selections made earlier are kept.
     */
    fun setTeamDataResponse(teamDataResponse: TeamDataResponse) {
        this.teamDataResponse = teamDataResponse

        // Display fields now
        tilTeamName.setVisible()
        tilSport.setVisible()
        tilGender.setVisible()
        tilLevel.setVisible()
        tilAge.setVisible()
        tilType.setVisible()
        tilAddress.setVisible()
        btnCreateTeam.setVisible()
    }
}
