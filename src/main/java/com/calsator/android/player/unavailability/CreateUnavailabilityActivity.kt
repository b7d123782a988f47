/*
 * Lets a player create a new unavailability, or edit one passed in the intent, by choosing start
 * and end dates, a reason and free-text details, then sends it to the player API. Two calendars,
 * startAt and endAt, hold the chosen dates. The date picker dialogs write into them through
 * handleDatePickerClick, and the inner view model mirrors them as formatted text and reason
 * highlights for the data-bound layout. Saving validates the fields, builds a create or update
 * call and shows the loader while it runs. A response with a body then triggers player refreshes
 * and closes the screen.
 */
package com.calsator.android.player.unavailability

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshPlayerDetailBroadcast
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.data.ws.model.PlayerUnavailabilityAPI
import com.calsator.android.databinding.ActivityCreateUnavailabilityBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.setTouchListener
import com.calsator.android.utils.tryToGet
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CreateUnavailabilityActivity : TeamEndActivity() {

    private lateinit var binding: ActivityCreateUnavailabilityBinding
    /**
     * Set from the is_me extra; when true, a successful save also refreshes the current team's own
     * member data.
     */
    private var isMe = false
    private var profileId = 0
    /**
     * Non-null only in edit mode; on save it is changed in place and sent as the update body.
     */
    private var unavailability: PlayerUnavailability? = null

    /**
     * Both calendars start at the moment the activity is built and keep that time of day, because
     * the pickers change only year, month and day. startAt is created first, so picking the same
     * day for both never makes start come after end.
     */
    private val startAt = GregorianCalendar()
    private val endAt = GregorianCalendar()
    /**
     * The slug sent to the server. It defaults to holidays to match the holiday background that
     * starts highlighted, and each reason button overwrites it.
     */
    private var selectedReason = "holidays"

    /**
     * Lazy, so the dialog takes its first date from startAt on first access in onCreate, after an
     * edited unavailability's dates have been copied in.
     */
    private val startDatePickerDialog: StartDatePickerDialog by lazy {
        StartDatePickerDialog(this, startAt[Calendar.YEAR], startAt[Calendar.MONTH], startAt[Calendar.DAY_OF_MONTH])
    }

    private val endDatePickerDialog: EndDatePickerDialog by lazy {
        EndDatePickerDialog(this, endAt[Calendar.YEAR], endAt[Calendar.MONTH], endAt[Calendar.DAY_OF_MONTH])
    }

    /**
     * Inner, so it can read the activity's calendars and call getString; the layout binds to every
     * field here.
     */
    inner class CreateUnavailabilityViewModel(unavailability: PlayerUnavailability?) {
        val startDate = MutableLiveData("")
        val endDate = MutableLiveData("")
        val details = MutableLiveData("")
        val holidayDrawable = MutableLiveData(R.drawable.bg_unavailability_reason_selected)
        val sickDrawable = MutableLiveData(R.drawable.bg_unavailability_reason_not_selected)
        val injuredDrawable = MutableLiveData(R.drawable.bg_unavailability_reason_not_selected)
        val otherDrawable = MutableLiveData(R.drawable.bg_unavailability_reason_not_selected)
        /**
         * Starts as an empty string; the hide functions set null and the show functions set the
         * required-field message.
         */
        val startMutableError: MutableLiveData<String?> = MutableLiveData("")
        val endMutableError: MutableLiveData<String?> = MutableLiveData("")

        val loaderVisibility = MutableLiveData(false)

        /**
         * In edit mode, prefills the texts and highlights the stored reason; any slug other than
         * the three known ones highlights Other.
         */
        init {
            unavailability?.let { un ->
                startDate.value = LocaleUtils.formatShortDate(un.startDate)
                endDate.value = LocaleUtils.formatShortDate(un.endDate)
                details.value = un.description

                when (un.reason.slug) {
                    "sick" -> selectSick()
                    "holidays" -> selectHoliday()
                    "injured" -> selectInjured()
                    else -> selectOther()
                }
            }
        }

        /**
         * Each select function marks exactly one of the four reason backgrounds as selected and
         * clears the other three.
         */
        fun selectHoliday() {
            holidayDrawable.value = R.drawable.bg_unavailability_reason_selected
            sickDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            injuredDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            otherDrawable.value = R.drawable.bg_unavailability_reason_not_selected
        }

        fun selectSick() {
            holidayDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            sickDrawable.value = R.drawable.bg_unavailability_reason_selected
            injuredDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            otherDrawable.value = R.drawable.bg_unavailability_reason_not_selected
        }

        fun selectInjured() {
            holidayDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            sickDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            injuredDrawable.value = R.drawable.bg_unavailability_reason_selected
            otherDrawable.value = R.drawable.bg_unavailability_reason_not_selected
        }

        fun selectOther() {
            holidayDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            sickDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            injuredDrawable.value = R.drawable.bg_unavailability_reason_not_selected
            otherDrawable.value = R.drawable.bg_unavailability_reason_selected
        }

        fun setStartDate() {
            startDate.value = LocaleUtils.formatShortDate(startAt.time)
        }

        fun setEndDate() {
            endDate.value = LocaleUtils.formatShortDate(endAt.time)
        }

        fun hideStartError() {
            startMutableError.value = null
        }

        fun hideEndError() {
            endMutableError.value = null
        }

        fun showStartError() {
            startMutableError.value = getString(R.string.error_field_required)
        }

        fun showEndError() {
            endMutableError.value = getString(R.string.error_field_required)
        }

        fun startLoading() {
            loaderVisibility.value = true
        }

        fun stopLoading() {
            loaderVisibility.value = false
        }
    }

    /**
     * Called from the dialogs' positive button. It copies the picker's date into the matching
     * calendar, refreshes the shown text and clears that field's error. Example: picking 12 May
     * for the start sets startAt to 12 May at its existing time of day.
     */
    fun handleDatePickerClick(isStartDate: Boolean) {

        if (isStartDate) {
            val picker = startDatePickerDialog.datePicker
            startAt.set(picker.year, picker.month, picker.dayOfMonth)

            binding.viewModel?.setStartDate()
            binding.viewModel?.hideStartError()
        } else {
            val picker = endDatePickerDialog.datePicker
            endAt.set(picker.year, picker.month, picker.dayOfMonth)

            binding.viewModel?.setEndDate()
            binding.viewModel?.hideEndError()
        }
    }

    private fun launchRequest() {
        // The edit path changes the existing object and calls update with its id; the create path
        // builds a fresh one with id 0. The result is nullable because run returns its block's
        // value on a nullable receiver.
        val call: Call<PlayerUnavailability>? = if (unavailability.isNotNull()) {
            unavailability?.run {
                startDate = startAt.time
                endDate = endAt.time
                reason.slug = selectedReason
                description = binding.tilDetails.editText?.text.toString()

                val mBody = PlayerUnavailabilityAPI(this)
                NetworkManager.playerAPI.updateUnavailability(
                    profileId = profileId, unavailabilityId = id, body = mBody
                )
            }
        } else {
            val unavailability = PlayerUnavailability(
                0,
                startAt.time,
                endAt.time,
                false,
                binding.tilDetails.editText?.text.toString(),
                Label(selectedReason)
            )
            val body = PlayerUnavailabilityAPI(unavailability)
            NetworkManager.playerAPI.createUnavailability(profileId = profileId, body = body)
        }

        // The URL is read before enqueue so that both callbacks can pass it to the error handler.
        call?.run {
            binding.viewModel?.startLoading()

            val handleError = true
            val errorMessage: String? = null
            val url = request().url.toString()

            enqueue(object : Callback<PlayerUnavailability> {

                override fun onResponse(call: Call<PlayerUnavailability>, response: Response<PlayerUnavailability>) {

                    if (response.isSuccessful) {
                        // A save counts as done only for a successful response with a body. The
                        // return skips stopLoading because the activity is finishing.
                        response.body()?.let { unavailability ->
                            refreshPlayer()
                            finish()
                            return
                        }
                    }
                    // Failed responses, and successful ones with an empty body, both reach the
                    // error handler and then hide the loader.
                    if (handleError) {
                        WsErrorHandler.handleError(url, response, errorMessage, this@CreateUnavailabilityActivity)
                    }
                    binding.viewModel?.stopLoading()
                }

                override fun onFailure(call: Call<PlayerUnavailability>, t: Throwable) {
                    if (handleError) {
                        WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                    }
                    binding.viewModel?.stopLoading()
                }
            })
        }
    }

    private fun refreshPlayer() {
        RefreshPlayerDetailBroadcast.requestPlayerDetailRefresh(this)
        BackgroundDownloader.downloadPlayerList()

        if (isMe) UserDataManager.updateCurrentTeamMe()
    }

    /**
     * Validity is judged from the displayed date fields, which the view model fills only after a
     * date is picked or prefilled.
     */
    private fun save() {
        // Check is valid data
        val validStartDate = !binding.tilFrom.editText?.text?.toString().isNullOrEmpty()
        if (!validStartDate) binding.viewModel?.showStartError()

        val validEndDate = !binding.tilTo.editText?.text?.toString().isNullOrEmpty()
        // Both errors are flagged before any early return, so two empty fields show their messages
        // together.
        if (!validEndDate) binding.viewModel?.showEndError()

        // The order check runs before the emptiness check. Example: a start of 10 June and an end
        // of 3 June show this toast, and nothing is sent.
        if (startAt.after(endAt)) {
            Toaster.toast("Choisissez une date de fin ultérieure à la date de début")
            return
        }

        if (!validStartDate || !validEndDate) {
            Toaster.toast(R.string.error_invalid_form, Toast.LENGTH_LONG)
            return
        }

        launchRequest()
    }

    /**
     * Each button updates both the highlight and selectedReason. They must change together, or the
     * slug that is sent would differ from the reason shown.
     */
    private fun setUpButtons() {
        binding.tvReasonHoliday.setOnClickListener {
            binding.viewModel?.selectHoliday()
            selectedReason = "holidays"
        }

        binding.tvReasonSick.setOnClickListener {
            binding.viewModel?.selectSick()
            selectedReason = "sick"
        }

        binding.tvReasonInjured.setOnClickListener {
            binding.viewModel?.selectInjured()
            selectedReason = "injured"
        }

        binding.tvReasonOther.setOnClickListener {
            binding.viewModel?.selectOther()
            selectedReason = "other"
        }
    }

    /**
     * Touching either date field opens its picker instead of letting the user type.
     */
    private fun setUpTextFields() {
        binding.tilFrom.editText?.let { textField ->
            textField.setTouchListener {
                showDatePicker(true)
            }
        }

        binding.tilTo.editText?.let { textField ->
            textField.setTouchListener {
                showDatePicker(false)
            }
        }
    }

    private fun showDatePicker(startDate: Boolean) {
        val dialog = if (startDate) startDatePickerDialog else endDatePickerDialog
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_unavailability)

        val extras = intent
        // A non-null unavailability extra switches the screen into edit mode.
        unavailability = extras.tryToGet("unavailability", PlayerUnavailability::class.java)

        if (unavailability != null) {
            binding.toolbar.setTitle(R.string.title_edit_unavailability)
        }

        // Defaults to 0 when the extra is absent; the value goes directly into the create or
        // update call.
        profileId = extras.getIntExtra("profile_id", 0)
        isMe = extras.getBooleanExtra("is_me", false)

        // Setting the lifecycle owner lets the binding observe the view model's LiveData values.
        binding.lifecycleOwner = this
        binding.viewModel = CreateUnavailabilityViewModel(unavailability)

        binding.setSaveClickListener {
            save()
        }

        /* Adapt label dependending on team gender*/
        binding.tvReasonInjured.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_injured_f
        else R.string.state_injured)


        setUpTextFields()

        // Edit mode copies the stored dates into the calendars and pickers. It keeps the stored
        // slug as it is, even when the highlight fell back to Other.
        unavailability?.let { un ->
            startAt.time = un.startDate
            startDatePickerDialog.datePicker.updateDate(
                startAt[Calendar.YEAR], startAt[Calendar.MONTH], startAt[Calendar.DAY_OF_MONTH]
            )

            endAt.time = un.endDate
            endDatePickerDialog.datePicker.updateDate(
                endAt[Calendar.YEAR], endAt[Calendar.MONTH], endAt[Calendar.DAY_OF_MONTH]
            )

            selectedReason = un.reason.slug
        }

        // Both pickers are limited to dates from the current moment onward.
        startDatePickerDialog.datePicker.minDate = Date().time
        endDatePickerDialog.datePicker.minDate = Date().time

        setUpButtons()
        TrackingManager.trackPageView(this, Page.CREATE_UNAVAILABILITY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
