/*
 * Holds the state of a multi-step team creation wizard: it loads the reference data, walks the
 * user through ordered steps that each record one choice, and posts the collected choices to the
 * team repository. Forward and back moves run through nextStep and previousStep. Both read the
 * step positions held in steps, skip the format step when the chosen sport leaves no choice, and
 * recompute the progress ratio and label. handleBackPress sends the back key to leaving the
 * screen, closing the age sheet, leaving the purpose sub-screen or going back one step, depending
 * on state. Install referrer UTM values are captured at start and attached to the creation request
 * and its tracking event.
 */
package com.calsator.ui.features.onboarding.team.creation

import androidx.compose.material.ModalBottomSheetState
import N2.b_2
import android.app.Application
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.calsator.data.remote.dtos.responses.TeamDataResponse
import com.calsator.data.remote.dtos.responses.TeamDataResponse.AgeCategory
import com.calsator.data.remote.dtos.responses.TeamDataResponse.AgeRange
import com.calsator.data.remote.dtos.responses.TeamDataResponse.Gender
import com.calsator.data.remote.dtos.responses.TeamDataResponse.PracticeLevel
import com.calsator.data.remote.dtos.responses.TeamDataResponse.TeamGroupType
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Label
import com.calsator.domain.models.Sport
import com.calsator.domain.models.SportFormat
import com.calsator.domain.models.Team
import com.calsator.domain.repositories.team.CreateTeamBody
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.extensions.types.addAll
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.extensions.types.matchesSearchQuery
import com.calsator.ui.core.extensions.types.replaceAt
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isTesting
import com.calsator.ui.core.views.navigation.PopUpManager
import com.calsator.ui.features.activation.coach.CoachActivationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Expects TeamRepository to be resolvable through Koin, and expects the UI to assign
 * requestFinish, bottomSheetState and coroutineScope before the members that read them run.
 */
class CreateTeamViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * Tracks which modal sheet is open, so that back presses close the age sheet before any step
     * change happens.
     */
    enum class BottomSheetType {
        AGE, NONE
    }

    /**
     * The TeamCreation states cover the wizard itself. Success is terminal, and handleBackPress
     * ignores the back key once it is reached.
     */
    sealed class State {
        sealed class TeamCreation : State() {

            data object Loading : TeamCreation()
            data object Content : TeamCreation()
            data object InitialError : TeamCreation()
            data object CreationError : TeamCreation()
        }

        data object Success : State()
    }

    /**
     * position is the order in which getStep looks steps up, and page is the tracking page sent
     * the first time a step is shown. Only steps added by setSteps can be reached, so lookups only
     * ever match positions held in steps.
     */
    enum class Step(val position: Int, val page: Page) {
        NAME(1, Page.TEAM_CREATION_NAME),
        SPORT(2, Page.TEAM_CREATION_SPORT),
        FORMAT(3, Page.TEAM_CREATION_FORMAT),
        GENDER(4, Page.TEAM_CREATION_GENDER),
        AGE(5, Page.TEAM_CREATION_AGE),
        TYPE(6, Page.TEAM_CREATION_TYPE),
        LEVEL(7, Page.TEAM_CREATION_LEVEL),
        CITY(9, Page.TEAM_CREATION_CITY),
        ORIGIN(8, Page.TEAM_CREATION_ORIGIN)
    }

    /**
     * Set only when the data request succeeds. The list getters at the end of the class read it,
     * so reading them before Content throws the lateinit access exception.
     */
    private lateinit var teamData: TeamDataResponse
    /**
     * Steps already reported as page views, so that going back and forth reports each step only
     * once.
     */
    private val trackedSteps = mutableListOf<Step>()
    private val teamRepository: TeamRepository by inject()

    /**
     * Filled by setSteps with NAME through LEVEL, which are positions 1 to 7, plus ORIGIN at 8
     * when the origin survey is shown.
     */
    private val steps = mutableListOf<Step>()
    private val numOfSteps: Int get() = steps.size

    val currentStep = MutableStateFlow(Step.NAME)
    /**
     * steps is still empty when these initializers run, so setSteps recomputes both values once it
     * has filled the list.
     */
    val stepRatio = MutableStateFlow(1f / numOfSteps)
    val stepString = MutableStateFlow("1/$numOfSteps")

    val teamName = MutableStateFlow(TextFieldValue())
    val state: MutableStateFlow<State> = MutableStateFlow(State.TeamCreation.Loading)

    /**
     * True while the ORIGIN step shows the purpose list rather than the origin list.
     */
    val isPurposeChoice = MutableStateFlow(false)

    /**
     * Steps must be set before tracking starts, because the step collector reports NAME as soon as
     * it starts collecting.
     */
    init {
        setSteps()
        launchDataRequest()
        startSourceTracking()
        startStepTracking()
    }

    val selectedSport = MutableStateFlow<Sport?>(null)
    val sportSearchText = MutableStateFlow("")
    val showGenericSportDialog = MutableStateFlow(false)
    val genericSportDetail = MutableStateFlow("")

    /**
     * Holds the group of the chosen age category. An empty string means no category is chosen, and
     * the ageRanges getter filters on this value.
     */
    val selectedAgeCategory = MutableStateFlow("")
    var selectedAgeRange = MutableStateFlow<AgeRange?>(null)
    val selectedType = MutableStateFlow<TeamGroupType?>(null)
    val selectedLevel = MutableStateFlow<PracticeLevel?>(null)
    val selectedAddress = MutableStateFlow<String?>(if (isTesting()) "Paris, France" else null)
    private val selectedOrigin = MutableStateFlow<Label?>(null)
    var selectedFormat: SportFormat? = null
    var selectedGender: TeamDataResponse.Gender? = null
    /**
     * Each purpose label paired with whether it is ticked. The list is filled from teamData, and
     * ticking replaces a pair in place instead of adding one.
     */
    val selectedPurposes = mutableStateListOf<Pair<Label, Boolean>>()
    val purposeStartButtonEnabled = MutableStateFlow(false)
    val currentBottomSheet = MutableStateFlow(BottomSheetType.NONE)

    /**
     * Called to leave the wizard; it must be assigned before any back press can reach it.
     */
    lateinit var requestFinish: () -> Unit
    /**
     * Set to true by previousStep and to false by nextStep, so it records the direction of the
     * last step change.
     */
    var isGoingBack = false

    //region utm vars
    private var source: String? = null
    /**
     * Filled from the campaign parameter and sent as the acquisition sub-source. source is built
     * from utm_source and utm_medium.
     */
    private var subSource: String? = null
    private var utmCampaign: String? = null
    private var utmContent: String? = null
    private var utmMedium: String? = null
    private var utmSource: String? = null
    private var utmTerm: String? = null
    //endregion

    fun handleBackPress() {
        // Only the Content state navigates between steps. Loading and InitialError leave the
        // wizard, and CreationError returns to Content.
        when {
            state.value == State.Success -> {}
            // A creation error goes back to the step the request was sent from, choices kept.
            state.value == State.TeamCreation.CreationError -> state.value = State.TeamCreation.Content
            state.value != State.TeamCreation.Content -> requestFinish()
            else -> when (currentStep.value) {
                // While the age sheet is open, the first back press only closes it and keeps the
                // step.
                Step.AGE -> if (currentBottomSheet.value == BottomSheetType.AGE) closeAgeBottomSheet() else previousStep()
                Step.ORIGIN -> when {
                    // Going back from the purpose list returns to the origin list and unticks
                    // every purpose, so the selected origin stays set.
                    this.isPurposeChoice.value -> {
                        this.isPurposeChoice.value = false
                        resetPurposesChoice()
                    }

                    // The state is always Content when this branch is reached, so this goes back
                    // one step.
                    state.value == State.TeamCreation.CreationError || state.value == State.TeamCreation.Content -> {
                        previousStep()
                    }

                }

                // NAME is the first step, so previousStep is never called from it here; this keeps
                // getStep from being asked for position 0.
                Step.NAME -> requestFinish()
                else -> previousStep()
            }
        }
    }

    /**
     * Switching to Loading first lets a failed request land in CreationError, from which a back
     * press restores the filled-in wizard.
     */
    fun launchCreationRequest() {
        this.state.value = State.TeamCreation.Loading


        viewModelScope.launch {

            // Only ticked purposes are sent. For example, [(A, true), (B, false)] becomes
            // [A.slug].
            val purposesSlugs = this@CreateTeamViewModel.selectedPurposes.filter { it.second }.map { it.first.slug }

            // Unset choices are sent as empty strings. numPlayers, address and the acquisition
            // fields are sent as null when they are unset.
            val body = CreateTeamBody(
                name = this@CreateTeamViewModel.teamName.value.text,
                sportSlug = this@CreateTeamViewModel.selectedSport.value?.slugName.orEmpty(),
                slugOther = this@CreateTeamViewModel.genericSportDetail.value,
                numPlayers = selectedFormat?.nbPlayers?.toString(),
                gender = selectedGender?.slugName.orEmpty(),
                groupLevel = this@CreateTeamViewModel.selectedLevel.value?.slugName.orEmpty(),
                teamType = this@CreateTeamViewModel.selectedType.value?.slugName.orEmpty(),
                ageRange = this@CreateTeamViewModel.selectedAgeRange.value?.slugName.orEmpty(),
                address = this@CreateTeamViewModel.selectedAddress.value,
                acquisitionOrigin = this@CreateTeamViewModel.selectedOrigin.value?.slug,
                acquisitionPurposes = purposesSlugs,
                acquisitionSource = this@CreateTeamViewModel.source,
                acquisitionSubSource = this@CreateTeamViewModel.subSource,
            )

            // handleTeamCreation runs only on success and moves the state to Success; a failure
            // keeps every selection for a retry.
            fetchData(
                block = {
                    teamRepository.createTeam(body = body)
                }, handler = { result ->
                    if (result.isSuccess) {
                        handleTeamCreation(team = result.getOrThrow())
                    }

                    if (result.isFailure) {
                        this@CreateTeamViewModel.state.value = State.TeamCreation.CreationError
                    }
                }
            )
        }
    }

    /**
     * Can be called again from InitialError, because teamData and the purposes are filled only on
     * success.
     */
    fun launchDataRequest() {
        state.value = State.TeamCreation.Loading

        fetchData(
            block = {
                teamRepository.getTeamData()
            }, handler = { result ->
                if (result.isSuccess) {
                    this@CreateTeamViewModel.teamData = result.getOrThrow()
                    // Purposes are appended untouched, so each one starts unticked.
                    this@CreateTeamViewModel.populatePurposes(teamData.acquisitionPurposes)
                    state.value = State.TeamCreation.Content
                }

                if (result.isFailure) {
                    state.value = State.TeamCreation.InitialError
                }
            }
        )
    }

    /**
     * Going forward from the last held position sends the request instead of moving. For example,
     * from LEVEL at 7 with 7 steps it sends the request, but with ORIGIN held it moves to position
     * 8.
     */
    fun nextStep() {
        this.isGoingBack = false

        val currentStepPosition = this.currentStep.value.position
        if (currentStepPosition < this.numOfSteps) {
            var nextStep = getStep(currentStepPosition + 1)

            if (nextStep == Step.FORMAT) {
                // The format step is skipped when the sport offers no choice of format.
                var skippedStep = false
                // With no selected sport nothing is skipped. A sport with null or empty formats
                // skips the step, and a sport with exactly one format picks that format and skips
                // it.
                selectedSport.value?.let { sport ->
                    sport.formats?.let { formats ->
                        if (formats.isEmpty()) {
                            skippedStep = true
                        } else if (formats.isSingleton()) {
                            this.selectedFormat = formats.first()
                            skippedStep = true
                        }
                    } ?: run {
                        skippedStep = true
                    }
                }

                // The skipped step is still reported as a page view, so it counts as seen, and the
                // move jumps two positions. For example, from SPORT at 2 it lands on GENDER at 4.
                if (skippedStep) {
                    trackStepIfNeeded(step = Step.FORMAT)
                    nextStep = getStep(currentStepPosition + 2)
                }

                this.currentStep.value = nextStep
            } else {
                this.currentStep.value = nextStep
            }

            // For example, GENDER at 4 out of 8 steps gives a ratio of 0.5 and the label "4/8".
            this.stepRatio.value = this.currentStep.value.position.toFloat() / this.numOfSteps
            this.stepString.value = "${this.currentStep.value.position}/$numOfSteps"
        } else {
            this.launchCreationRequest()
        }
    }

    fun didSelectSport(sport: Sport) {
        // genericSport uses first, so this throws if teamData has no sport with the slug
        // generic-sport.
        val genericSport = this.genericSport

        this.selectedSport.value = sport

        // The generic sport does not advance the wizard. It opens a dialog prefilled with the
        // current search text, and moving on waits for didValidateGenericSportDialog.
        if (sport == genericSport) {
            this.genericSportDetail.value = this.sportSearchText.value
            this.showGenericSportDialog.value = true
        } else {
            this.nextStep()
        }
    }

    fun didValidateGenericSportDialog() {
        this.showGenericSportDialog.value = false
        // The dialog is hidden first, and the step changes 200 ms later rather than in the same
        // call.
        viewModelScope.launch {
            delay(200L)
            this@CreateTeamViewModel.nextStep()
        }
    }

    fun didDismissGenericSportDialog() {
        this.showGenericSportDialog.value = false
        // Clears the detail so that a later request does not carry the dismissed text as
        // slugOther.
        this.genericSportDetail.value = ""
    }

    fun didSelectFormat(format: SportFormat) {
        this.selectedFormat = format
        this.nextStep()
    }

    fun didSelectGender(gender: Gender) {
        this.selectedGender = gender
        this.nextStep()
    }

    fun didSelectAgeCategory(category: AgeCategory) {
        this.selectedAgeCategory.value = category.group

        // The "aa" group bypasses the sheet and picks the age range with the same slug. If no such
        // range exists, nothing is selected and the step stays.
        if (category.group == "aa") {
            teamData.ageRanges.firstOrNull { it.slugName == "aa" }?.let {
                this.selectAgeRange(it)
            }
        } else {
            this.showAgeBottomSheet()
        }
    }

    private fun selectAgeRange(ageRange: AgeRange) {
        this.selectedAgeRange.value = ageRange
        this.nextStep()
    }

    fun didSelectAgeRange(ageRange: AgeRange) {
        // Closes the sheet and records the range 200 ms later, so the step changes after the hide
        // has started.
        this.closeAgeBottomSheet()

        viewModelScope.launch {
            delay(200L)
            this@CreateTeamViewModel.selectAgeRange(ageRange)
        }
    }

    fun didSelectType(type: TeamGroupType) {
        this.selectedType.value = type
        this.nextStep()
    }

    fun didSelectLevel(level: PracticeLevel) {
        this.selectedLevel.value = level
        this.nextStep()
    }

    fun didSelectAddress(address: String) {
        this.selectedAddress.value = address
    }

    /**
     * Does not advance the wizard. It switches the ORIGIN step to the purpose list, and
     * didValidatePurpose then moves on.
     */
    fun didSelectOrigin(origin: Label) {
        this.selectedOrigin.value = origin

        this.isPurposeChoice.value = true
    }

    /**
     * wasSelected is the tick state before the tap, so the stored state is its opposite. A label
     * that is not in the list is ignored, but the button state is still recomputed.
     */
    fun didSelectPurpose(purpose: Label, wasSelected: Boolean) {
        val indexToUpdateAt = this.selectedPurposes.indexOfFirst { it.first == purpose }
        if (indexToUpdateAt != -1) {
            this.selectedPurposes.replaceAt(indexToUpdateAt, Pair(purpose, !wasSelected))
        }

        this.purposeStartButtonEnabled.value = this.selectedPurposes.any { it.second }
    }

    /**
     * ORIGIN is the last held position, so from there this sends the creation request.
     */
    fun didValidatePurpose() {
        this.nextStep()
    }

    /**
     * Throws NoSuchElementException when no held step has that position.
     */
    private fun getStep(index: Int) = steps.first { it.position == index }

    /**
     * Clears currentBottomSheet at once, so back handling stops treating the sheet as open while
     * the hide animation runs.
     */
    fun closeAgeBottomSheet() {
        this.currentBottomSheet.value = BottomSheetType.NONE
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    /**
     * Updates the shared managers and tracking before the state becomes Success, then reports the
     * success page after the state change.
     */
    private fun handleTeamCreation(team: Team) {
        UserDataManager.addNewTeam(team = team)
        CoachActivationManager.didCreateTeam(team)
        AdManager.blockInterstitialAd()
        PopUpManager.registerCurrentChallengesAsSeen(getApplication())
        TrackingManager.trackTeamCreation(getApplication())
        trackTeamCreation(team.id)
        this.state.value = State.Success
        TrackingManager.trackAmplitudePageView(Page.TEAM_CREATION_SUCCESS)
    }

    private fun populatePurposes(purposes: List<Label>) {
        purposes.forEach {
            this.selectedPurposes.add(Pair(it, false))
        }
    }

    /**
     * The selection of the step being left is cleared before the move, so going back and forward
     * again asks for it anew. Leaving GENDER also clears the generic sport detail.
     */
    private fun previousStep() {
        this.isGoingBack = true

        when (currentStep.value) {
            Step.SPORT -> {
                this.selectedSport.value = null
                this.genericSportDetail.value = ""
            }

            Step.FORMAT -> {
                this.selectedFormat = null
            }

            Step.GENDER -> {
                this.genericSportDetail.value = ""
                this.selectedGender = null
            }

            Step.AGE -> {
                this.selectedAgeCategory.value = ""
                this.selectedAgeRange.value = null
            }

            Step.TYPE -> this.selectedType.value = null
            Step.LEVEL -> this.selectedLevel.value = null
            Step.CITY -> this.selectedAddress.value = null
            Step.ORIGIN -> this.selectedOrigin.value = null
            else -> {}
        }

        val currentStepPosition = this.currentStep.value.position
        if (currentStepPosition != 0) {
            var previousStep = getStep(currentStepPosition - 1)

            // Mirrors the skip in nextStep. When the sport left no format choice, the
            // automatically picked format is cleared and the move jumps two positions. For
            // example, from GENDER at 4 it lands on SPORT at 2.
            if (previousStep == Step.FORMAT) {
                // The format step was skipped when the sport offers no choice of format.
                var isSkipping = false
                selectedSport.value?.let { sport ->
                    sport.formats?.let { formats ->
                        if (formats.isEmpty() || formats.isSingleton()) {
                            this.selectedFormat = null
                            isSkipping = true
                        }
                    } ?: run {
                        this.selectedFormat = null
                        isSkipping = true
                    }
                }

                this.currentStep.value =
                    if (isSkipping) getStep(currentStepPosition - 2) else previousStep
            } else {
                this.currentStep.value = previousStep
            }

            this.stepRatio.value = this.currentStep.value.position.toFloat() / this.numOfSteps
            this.stepString.value = "${this.currentStep.value.position}/$numOfSteps"
        }
    }

    private fun resetPurposesChoice() {
        // With an empty list the range 0..-1 has no items, so only the button is disabled.
        for (index in 0..this.selectedPurposes.lastIndex) {
            val label = this.selectedPurposes[index].first
            this.selectedPurposes.replaceAt(index, Pair(label, false))
        }

        this.purposeStartButtonEnabled.value = false
    }

    /**
     * The origin survey step is added last and only when the user's displayOriginSurvey flag
     * passes isTrue, so the count is either 7 or 8.
     */
    private fun setSteps() {
        this.steps.addAll(arrayOf(
            Step.NAME,
            Step.SPORT,
            Step.FORMAT,
            Step.GENDER,
            Step.AGE,
            Step.TYPE,
            Step.LEVEL
        ))

        val user = UserDataManager.getUser()

        if (user?.displayOriginSurvey.isTrue()) {
            this.steps.add(Step.ORIGIN)
        }

        // Recomputed now that steps is filled. For 7 steps this gives 1/7, about 0.143, and the
        // label "1/7".
        stepRatio.value = 1f / numOfSteps
        stepString.value = "1/$numOfSteps"
    }

    private fun showAgeBottomSheet() {
        // The sheet type is set before the show starts, so a back press during the animation
        // already closes the sheet.
        this.currentBottomSheet.value = BottomSheetType.AGE
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }

    /**
     * Fills the acquisition and UTM fields asynchronously. If the listener has not answered before
     * creation, they are sent as null.
     */
    private fun startSourceTracking() {
        val installReferrerClient = InstallReferrerClient.c(getApplication()).a()

        installReferrerClient.d(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // The value read from the client is placed after a query mark on a fixed
                        // base, so that Uri can read its utm parameters.
                        val url = "https://www.example.com/?${installReferrerClient.b().a()}"
                        val uri = Uri.parse(url)

                        // source stays null when utm_source is missing or contains "(not set)", or
                        // when utm_medium is missing. Otherwise it is utm_source alone if the
                        // medium contains "(not set)", and "source/medium" if not. For example,
                        // newsletter with email gives "newsletter/email".
                        uri.getQueryParameter("utm_source")?.let {  utmSource ->
                            if (!utmSource.contains("(not set)")) {
                                uri.getQueryParameter("utm_medium")?.let { utmMedium ->

                                    this@CreateTeamViewModel.source = if (utmMedium.contains("(not set)")){
                                        utmSource
                                    } else {
                                        "$utmSource/$utmMedium"
                                    }
                                }
                            }
                        }

                        // The campaign parameter is used both as the sub-source sent with the
                        // creation request and as the raw campaign value sent with the tracking
                        // event.
                        this@CreateTeamViewModel.subSource = uri.getQueryParameter("utm_campaign")

                        this@CreateTeamViewModel.utmCampaign = uri.getQueryParameter("utm_campaign")
                        this@CreateTeamViewModel.utmContent = uri.getQueryParameter("utm_content")
                        this@CreateTeamViewModel.utmMedium = uri.getQueryParameter("utm_medium")
                        this@CreateTeamViewModel.utmSource = uri.getQueryParameter("utm_source")
                        this@CreateTeamViewModel.utmTerm = uri.getQueryParameter("utm_term")
                    }
                }
                installReferrerClient.a()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * The collection lives as long as viewModelScope. The flow first delivers its current value,
     * so NAME is reported at start.
     */
    private fun startStepTracking() {
        viewModelScope.launch {
            this@CreateTeamViewModel.currentStep.collect { step ->
                this@CreateTeamViewModel.trackStepIfNeeded(step = step)
            }
        }
    }

    /**
     * Also called directly for a skipped FORMAT step, so that step is reported even though
     * currentStep never holds it.
     */
    private fun trackStepIfNeeded(step: Step) {
        if (!trackedSteps.contains(step)) {
            TrackingManager.trackAmplitudePageView(step.page)
            trackedSteps.add(step)
        }
    }

    /**
     * The team id and the raw UTM values captured at start are passed on. The sport slug falls
     * back to an empty string.
     */
    private fun trackTeamCreation(teamId: Int) {
        TrackingManager.trackAmplitudeEvent {
            b_2.a().a(
                true,
                this@CreateTeamViewModel.selectedSport.value?.slugName ?: "",
                teamId.toString(),
                this@CreateTeamViewModel.utmCampaign,
                this@CreateTeamViewModel.utmContent,
                this@CreateTeamViewModel.utmMedium,
                this@CreateTeamViewModel.utmSource,
                this@CreateTeamViewModel.utmTerm
            )
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Public properties & actions.
    //
    val sports: List<Sport> get() {
        // With an empty search text every sport is listed; otherwise a sport is listed if its
        // localized name or slug matches the query.
        val tmp = mutableListOf<Sport>()

        this.teamData.sports.forEach {
            if (this.sportSearchText.value.isEmpty()) {
                tmp.add(it)
            } else {
                if (listOf(it.localizedName, it.slugName).matchesSearchQuery(this.sportSearchText.value)) {
                    tmp.add(it)
                }
            }
        }

        // When nothing matches, only the generic sport is listed. For example, a search for "xyz"
        // with no match offers the generic sport, whose dialog is then prefilled with "xyz".
        return tmp.ifEmpty {
            listOf(this.genericSport)
        }
    }

    val genders: List<Gender> get() = this.teamData.genders

    val ageCategories: List<AgeCategory> get() = this.teamData.ageCategories

    val origins: List<Label> get() = this.teamData.acquisitionOrigins

    val teamTypes: List<TeamGroupType> get() = this.teamData.teamGroupTypes

    val teamLevels: List<PracticeLevel> get() = this.teamData.practiceLevels

    /**
     * Only the ranges of the chosen category's group are listed. With no category chosen, the
     * group is empty and no range matches.
     */
    val ageRanges: List<AgeRange> get() = this.teamData.ageRanges.filter { it.group == this.selectedAgeCategory.value }

    /**
     * Falls back to an empty string when no category matches the chosen group.
     */
    val ageCategoryNavTitle: String get() = this.teamData.ageCategories.firstOrNull { it.group == this.selectedAgeCategory.value }?.navTitle.orEmpty()

    val genericSport get() = this.teamData.sports.first { it.slugName == "generic-sport" }


    /////////////////////////////////////////////////////////////////////////
    // UI-specific variables.
    //
    lateinit var bottomSheetState: ModalBottomSheetState

    /**
     * This field and bottomSheetState must be assigned by the UI before showAgeBottomSheet or
     * closeAgeBottomSheet runs, or the lateinit read throws.
     */
    lateinit var coroutineScope: CoroutineScope
}
