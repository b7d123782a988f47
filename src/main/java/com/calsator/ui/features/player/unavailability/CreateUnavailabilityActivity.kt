/*
 * Creates a new player unavailability, or edits one passed in the intent, and saves it through the
 * repository before closing. Two calendar fields, startAt and endAt, hold the chosen dates. Two
 * date picker dialogs write into them, and the inner view model formats them for the bound layout.
 * Four reason buttons set a slug string that goes out with the request. onCreate must set the
 * binding and view model before anything that reads binding.viewModel, and in edit mode it seeds
 * the calendars and pickers before limiting them to today onward.
 */
package com.calsator.ui.features.player.unavailability

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.databinding.ActivityCreateUnavailabilityBinding
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Label
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.repositories.UnavailabilitiesRepository
import com.calsator.ui.core.extensions.screens.setTouchListener
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.screens.tryToGet
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import org.koin.android.ext.android.inject

class CreateUnavailabilityActivity : TeamEndActivity() {

    private lateinit var binding: ActivityCreateUnavailabilityBinding
    /**
     * Null means create mode; when set, launchRequest sends an updated copy of it instead of a new
     * record.
     */
    private var unavailability: PlayerUnavailability? = null
    /**
     * Falls back to 0 when the intent carries no "profile_id" extra, and is sent with both create
     * and update calls.
     */
    private var profileId: Int = 0
    private var isMe: Boolean = false

    private val unavailabilitiesRepository: UnavailabilitiesRepository by inject()

    /**
     * set(year, month, day) only changes the date fields, so each calendar keeps the time of day
     * it was built with, or the time from the edited record. startAt.after(endAt) in save compares
     * those times too.
     */
    private val startAt = GregorianCalendar()
    private val endAt = GregorianCalendar()
    /**
     * Built on first access with the date startAt holds at that moment. The null listener means
     * the picked date is read straight from the dialog's DatePicker in handleDatePickerClick.
     */
    private val startDatePickerDialog: DatePickerDialog by lazy {
        object : DatePickerDialog(
            this,
            R.style.CalsaTorDatePickerCalendar,
            null,
            startAt[Calendar.YEAR],
            startAt[Calendar.MONTH],
            startAt[Calendar.DAY_OF_MONTH]
        ) {
            override fun onClick(dialog: DialogInterface, which: Int) {
                // Only the positive button applies the picked date
                if (which == DialogInterface.BUTTON_POSITIVE)
                    handleDatePickerClick(true)
            }
        }
    }

    /**
     * Mirrors startDatePickerDialog for the end date, seeded from endAt on first access.
     */
    private val endDatePickerDialog: DatePickerDialog by lazy {
        object : DatePickerDialog(
            this,
            R.style.CalsaTorDatePickerCalendar,
            null,
            endAt[Calendar.YEAR],
            endAt[Calendar.MONTH],
            endAt[Calendar.DAY_OF_MONTH]
        ) {
            override fun onClick(dialog: DialogInterface, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                    handleDatePickerClick(false)
            }
        }
    }

    /**
     * Starts as "holidays" to match the holiday drawable the view model highlights by default;
     * edit mode replaces it with the stored slug.
     */
    private var selectedReason: String = "holidays"

    /**
     * The calendar must be updated before setStartDate or setEndDate runs, because those methods
     * format startAt or endAt as they are at call time. Picking a date also clears any "cannot be
     * empty" error on that field.
     */
    private fun handleDatePickerClick(isStartTime: Boolean) {
        if (isStartTime) {
            startDatePickerDialog.datePicker.let {
                startAt.set(it.year, it.month, it.dayOfMonth)
            }
            binding.viewModel?.setStartDate()
            binding.viewModel?.hideStartError()
        } else {
            endDatePickerDialog.datePicker.let {
                endAt.set(it.year, it.month, it.dayOfMonth)
            }
            binding.viewModel?.setEndDate()
            binding.viewModel?.hideEndError()
        }
    }

    /**
     * Shows the loader, then creates or updates depending on whether an existing unavailability
     * was passed in.
     */
    private fun launchRequest() {
        binding.viewModel?.startLoading()
        fetchData(
            block = {
                if (unavailability != null) {
                    // copy keeps every other field of the edited record and replaces only the
                    // dates, reason and description.
                    unavailabilitiesRepository.updateUnavailability(
                        unavailability!!.copy(
                            startDate = startAt.time,
                            endDate = endAt.time,
                            reason = Label(
                                slug = selectedReason
                            ),
                            description = binding.tilDetails.editText?.text.toString(),
                        ), profileId = profileId
                    )
                } else {
                    // New records are always sent with isCurrent = false.
                    unavailabilitiesRepository.createUnavailability(
                        unavailability = PlayerUnavailability(
                            startDate = startAt.time,
                            endDate = endAt.time,
                            isCurrent = false,
                            reason = Label(
                                slug = selectedReason
                            ),
                            description = binding.tilDetails.editText?.text.toString(),
                        ), profileId = profileId
                    )
                }
            },
            onCompletion = { result ->
                if (result.isSuccess)
                    finish()
                result.exceptionOrNull()?.let {
                    // The loader is hidden only on failure so the user can retry; on success the
                    // activity finishes instead.
                    binding.viewModel?.stopLoading()
                }
            }
        )
    }

    /**
     * Both empty checks run before any return, so both field errors can show at once. The
     * date-order check returns early with its own toast, even if a field is also empty.
     */
    private fun save() {
        var isOk = true
        if (binding.tilFrom.editText?.text?.toString().isNullOrEmpty()) {
            binding.viewModel?.showStartError()
            isOk = false
        }

        if (binding.tilTo.editText?.text?.toString().isNullOrEmpty()) {
            binding.viewModel?.showEndError()
            isOk = false
        }

        // Example: start 10 March and end 5 March gives after() = true, so the invalid-date toast
        // shows and no request is made.
        if (startAt.after(endAt)) {
            toastOnUIThread(R.string.unavailability_invalid_date)
            return
        }

        if (isOk)
            launchRequest()
        else
            toastOnUIThread(R.string.validation_empty_fields, Toast.LENGTH_LONG)
    }

    /**
     * Each button highlights its own drawable through the view model and sets the matching slug.
     * These slugs are the ones the view model's init maps back to a highlight.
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
     * Touching either text field opens its date picker rather than the keyboard.
     */
    private fun setUpTextFields() {
        binding.tilFrom.editText?.setTouchListener {
            showDatePicker(true)
        }
        binding.tilTo.editText?.setTouchListener {
            showDatePicker(false)
        }
    }

    private fun showDatePicker(isFromField: Boolean) =
        if (isFromField)
            startDatePickerDialog.show()
        else
            endDatePickerDialog.show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, since every later step reads from or writes to binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_unavailability)

        // A present extra switches the screen into edit mode and retitles the toolbar.
        unavailability = intent.tryToGet("unavailability", PlayerUnavailability::class.java)
        if (unavailability != null) {
            findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.unavailability_edit)
        }
        profileId = intent.getIntExtra("profile_id", 0)
        isMe = intent.getBooleanExtra("is_me", false)

        binding.lifecycleOwner = this
        // Given the existing record so the date texts, details and reason highlight start
        // prefilled.
        binding.viewModel = CreateUnavailabilityViewModel(unavailability)
        binding.saveClickListener =
            View.OnClickListener {
                save()
            }
        // The injured label wording depends on whether the current team is a female team.
        binding.tvReasonInjured.setText(
            if (UserDataManager.currentTeamIsFemaleTeam())
                R.string.unavailability_injured_female
            else
                R.string.unavailability_injured_male
        )

        setUpTextFields()

        // In edit mode the calendars take the stored dates and both pickers are moved to match.
        // Accessing the lazy dialogs here builds them from the already-updated calendars.
        unavailability?.let {
            startAt.time = it.startDate
            startDatePickerDialog.datePicker.updateDate(
                startAt[Calendar.YEAR],
                startAt[Calendar.MONTH],
                startAt[Calendar.DAY_OF_MONTH]
            )
            endAt.time = it.endDate
            endDatePickerDialog.datePicker.updateDate(
                endAt[Calendar.YEAR],
                endAt[Calendar.MONTH],
                endAt[Calendar.DAY_OF_MONTH]
            )
            // Keeps the stored slug as-is, even when the view model highlights "other" for a slug
            // it does not recognise.
            selectedReason = it.reason.slug
        }

        // Set after the edit-mode seeding; from here on dates before now cannot be picked on
        // either dialog.
        startDatePickerDialog.datePicker.minDate = Date().time
        endDatePickerDialog.datePicker.minDate = Date().time

        setUpButtons()
        TrackingManager.trackPageView(Page.CREATE_UNAVAILABILITY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through the back dispatcher, so it behaves like the system
        // back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inner so it can read the activity's startAt and endAt and call getString. Its LiveData
     * fields are observed by the layout through binding.lifecycleOwner.
     */
    inner class CreateUnavailabilityViewModel(unavailability: PlayerUnavailability?) {
        /**
         * Edit mode prefills these with the short date format, while dates picked later use the
         * medium format.
         */
        val startDate = MutableLiveData("")
        val endDate = MutableLiveData("")
        val details = MutableLiveData("")

        val holidayDrawable = MutableLiveData(R.drawable.oval_success)
        val sickDrawable = MutableLiveData(R.drawable.oval_outline_disabled)
        val injuredDrawable = MutableLiveData(R.drawable.oval_outline_disabled)
        val otherDrawable = MutableLiveData(R.drawable.oval_outline_disabled)

        /**
         * Empty string at start, null after a hide call, and the "cannot be empty" message after a
         * show call.
         */
        val startMutableError = MutableLiveData<String?>("")
        val endMutableError = MutableLiveData<String?>("")

        val loaderVisibility = MutableLiveData(false)

        init {
            unavailability?.let {
                startDate.value = LocaleUtils.formatShortDate(it.startDate)
                endDate.value = LocaleUtils.formatShortDate(it.endDate)
                details.value = it.description
                // Any slug other than the three known ones highlights the "other" reason.
                when (it.reason.slug) {
                    "holidays" -> selectHoliday()
                    "sick" -> selectSick()
                    "injured" -> selectInjured()
                    else -> selectOther()
                }
            }
        }

        /**
         * Each select method sets exactly one of the four drawables to oval_success and the other
         * three to the disabled outline.
         */
        fun selectHoliday() {
            holidayDrawable.value = R.drawable.oval_success
            sickDrawable.value = R.drawable.oval_outline_disabled
            injuredDrawable.value = R.drawable.oval_outline_disabled
            otherDrawable.value = R.drawable.oval_outline_disabled
        }

        fun selectSick() {
            holidayDrawable.value = R.drawable.oval_outline_disabled
            sickDrawable.value = R.drawable.oval_success
            injuredDrawable.value = R.drawable.oval_outline_disabled
            otherDrawable.value = R.drawable.oval_outline_disabled
        }

        fun selectInjured() {
            holidayDrawable.value = R.drawable.oval_outline_disabled
            sickDrawable.value = R.drawable.oval_outline_disabled
            injuredDrawable.value = R.drawable.oval_success
            otherDrawable.value = R.drawable.oval_outline_disabled
        }

        fun selectOther() {
            holidayDrawable.value = R.drawable.oval_outline_disabled
            sickDrawable.value = R.drawable.oval_outline_disabled
            injuredDrawable.value = R.drawable.oval_outline_disabled
            otherDrawable.value = R.drawable.oval_success
        }

        fun setStartDate() {
            startDate.value = LocaleUtils.formatMediumDate(startAt.time)
        }

        fun setEndDate() {
            endDate.value = LocaleUtils.formatMediumDate(endAt.time)
        }

        fun hideStartError() {
            startMutableError.value = null
        }

        fun hideEndError() {
            endMutableError.value = null
        }

        fun showStartError() {
            startMutableError.value = getString(R.string.validation_cannot_be_empty)
        }

        fun showEndError() {
            endMutableError.value = getString(R.string.validation_cannot_be_empty)
        }

        /**
         * Toggled by launchRequest around the repository call; stopLoading is only reached on
         * failure.
         */
        fun startLoading() {
            loaderVisibility.value = true
        }

        fun stopLoading() {
            loaderVisibility.value = false
        }
    }

}
