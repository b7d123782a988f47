/*
 * Decides when to prompt the user to rate the app, from counters and dates kept in preferences and
 * mirrored in fields. init must run at each app start: it records the install date once, counts a
 * launch and loads the other values into memory. Callers report past event views, then call
 * showLikeDialogIfNeeded, whose like dialog may lead to a rate dialog. Each answer writes back an
 * opt-out, reset counts or a new ask-later date.
 */
package com.calsator.android.manager

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.calsator.android.R
import com.calsator.android.utils.notifier.Logger
import com.calsator.android.utils.PrefUtils
import com.calsator.android.utils.isTesting
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object AppRaterManager {

	private val TAG = AppRaterManager::class.java.simpleName

	// region CONSTANTS
	private const val KEY_INSTALL_DATE = "app_rater_install_date"
	private const val KEY_LAUNCH_TIMES = "app_rater_launch_times"
	private const val KEY_PAST_EVENT_VIEW_COUNT = "app_rater_past_event_view_count"
	private const val KEY_ASK_LATER_DATE = "app_rater_ask_later_date"
	private const val KEY_OPT_OUT = "app_rater_opt_out"

	/**
	 * The Later answer blocks the prompt for 7 days, which is 604,800,000 ms.
	 */
	private val LATER_DURATION_MS = TimeUnit.DAYS.toMillis(7)

	/**
	 * Both thresholds must be reached together, counted since install or since the last Later
	 * answer, which zeroes them.
	 */
	private const val CRITERIA_LAUNCH_TIMES = 10
	private const val CRITERIA_PAST_EVENT_VIEW_COUNT = 3
	private const val CANCELABLE = true

	private const val RATE_URL =
		"https://play.google.com/store/apps/details?id=com.calsator.android"

	// endregion

	// region FIELDS
	private var dialogRef: WeakReference<AlertDialog>? = null

	private var installDate: Long = 0L
	private var launchTimes: Int = 0

	/**
	 * Number of past event views
	 */
	private var pastEvents: Int = 0
	private var askLaterDate: Long = 0L
	private var optOut: Boolean = false
	// endregion

	// region METHODS
	@Synchronized
	fun incrementPastEventViews(context: Context) {

		// Reads the stored count rather than the field, so views recorded before init still count;
		// a negative stored value restarts the count at 1.
		pastEvents = PrefUtils.getInt(context, KEY_PAST_EVENT_VIEW_COUNT)

		if (pastEvents < 0) {
			pastEvents = 1
		} else {
			pastEvents++
		}

		PrefUtils.edit(context)
			.putInt(KEY_PAST_EVENT_VIEW_COUNT, pastEvents)
			.apply()

		Logger.verbose(TAG, "Past events; $pastEvents")
		toastState()
	}

	@Synchronized
	private fun incrementLaunchTimes(context: Context) {

		// Runs once per init, so each init counts as one launch.
		launchTimes = PrefUtils.getInt(context, KEY_LAUNCH_TIMES)

		if (launchTimes < 0) {
			launchTimes = 1
		} else {
			launchTimes++
		}

		PrefUtils.edit(context)
			.putInt(KEY_LAUNCH_TIMES, launchTimes)
			.apply()

		Logger.verbose(TAG, "Launch times; $launchTimes")
	}

	private fun setOptOut(context: Context, optOut: Boolean) {
		this.optOut = optOut

		PrefUtils.edit(context)
			.putBoolean(KEY_OPT_OUT, optOut)
			.apply()
	}

	fun init(context: Context) {

		// Init items to increment
		val install =
			PrefUtils.getLong(context, KEY_INSTALL_DATE)

		// Only a negative stored value triggers recording, so the install date is written at most
		// once while it stays stored.
		if (install < 0) {
			storeInstallDate(context)
		}

		incrementLaunchTimes(context)

		askLaterDate =
			PrefUtils.getLong(context, KEY_ASK_LATER_DATE)
		if (askLaterDate < 0) {
			askLaterDate = 0
		}

		pastEvents = PrefUtils.getInt(context, KEY_PAST_EVENT_VIEW_COUNT)
		if (pastEvents < 0) {
			pastEvents = 0
		}

		optOut = PrefUtils.getBoolean(context, KEY_OPT_OUT, false)
	}

	/**
	 * A null context gives false without checking the criteria; true only means the like dialog
	 * was requested.
	 */
	fun showLikeDialogIfNeeded(context: Context?): Boolean {
		context?.let {
			if (shouldShowLikeDialog()) {
				showLikeDialog(context)
				return true
			}
		}
		return false
	}

	private fun shouldShowLikeDialog(): Boolean {

		if (isTesting()) {
			return false
		}

		if (optOut) {
			return false
		}

		val now = System.currentTimeMillis()
		val matched = pastEvents >= CRITERIA_PAST_EVENT_VIEW_COUNT
		val launched = launchTimes >= CRITERIA_LAUNCH_TIMES

		// We have previously asked later
		val askLater = askLaterDate > 0
		// True once 7 days have passed since Later; e.g. Later on day 0 and now on day 6 gives
		// false, so the prompt stays blocked until day 7.
		val laterInterval = (askLaterDate + LATER_DURATION_MS) <= now

		// Shows only with at least 3 past event views, at least 10 launches and no Later still
		// pending.
		return (matched
				&& launched
				&& !(askLater && !laterInterval))
	}

	private fun showLikeDialog(context: Context) {

		val builder = AlertDialog.Builder(context)

		// A dialog still referenced stops a second one from opening.
		if (dialogRef?.get() != null) {
			return
		}

		builder
			.setTitle(R.string.dialog_like_title)
			.setCancelable(CANCELABLE)
			.setPositiveButton(R.string.dialog_btn_yes) { _, _ ->
				dialogRef!!.clear()
				// The reference is cleared first so the guard in showRateDialog lets the rate
				// dialog open.
				showRateDialog(context)
			}.setNegativeButton(R.string.dialog_btn_no) { _, _ ->
				choiceNoThanks(context)
			}.setOnCancelListener {
				// Back or an outside tap counts as Later. The dismiss listener below clears the
				// reference only if it still points at this dialog, since after Yes it already
				// holds the rate dialog.
				choiceLater(context)
			}.setOnDismissListener { d -> if (dialogRef?.get() === d) dialogRef?.clear() }

		dialogRef = WeakReference(builder.show())
	}

	private fun showRateDialog(context: Context) {
		val builder = AlertDialog.Builder(context)

		if (dialogRef?.get() != null) {
			return
		}

		builder
			.setTitle(R.string.dialog_rater_title)
			.setMessage(R.string.dialog_rater_message)
			.setCancelable(CANCELABLE)
			.setPositiveButton(R.string.dialog_rater_btn_rate) { _, _ ->
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RATE_URL)))
				// After the store page opens the user is opted out, so the prompt does not return.
				setOptOut(context, true)
				toastState()
			}.setNeutralButton(R.string.dialog_rater_btn_later) { _, _ ->
				choiceLater(context)
			}.setNegativeButton(R.string.dialog_rater_btn_no_thanks) { _, _ ->
				choiceNoThanks(context)
			}.setOnCancelListener {
				choiceLater(context)
			}.setOnDismissListener { dialogRef!!.clear() }

		dialogRef = WeakReference(builder.show())
	}

	/**
	 * Keep track of the date of "Later" tap + reset all the participation counts
	 */
	private fun choiceLater(context: Context) {
		// Zeroed counts mean both thresholds must be met again, on top of the 7-day wait.
		resetCounts(context)
		storeAskLaterDate(context)
		toastState()
	}

	private fun choiceNoThanks(context: Context) {
		// The opt-out is persisted, so shouldShowLikeDialog returns false after every later init.
		setOptOut(context, true)
		toastState()
	}

	private fun toastState() {
	}

	fun resetCounts(context: Context) {
		launchTimes = 0
		PrefUtils.edit(context)
			.putInt(KEY_LAUNCH_TIMES, launchTimes)
			.apply()

		pastEvents = 0
		PrefUtils.edit(context)
			.putInt(KEY_PAST_EVENT_VIEW_COUNT, pastEvents)
			.apply()
	}

	private fun storeAskLaterDate(context: Context) {
		askLaterDate = System.currentTimeMillis()
		PrefUtils.edit(context)
			.putLong(KEY_ASK_LATER_DATE, askLaterDate)
			.apply()
	}

	private fun storeInstallDate(context: Context) {

		try {
			installDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.packageManager.getPackageInfo(
					context.packageName,
					PackageManager.PackageInfoFlags.of(0)
				).firstInstallTime
			} else {
				context.packageManager.getPackageInfo(
					context.packageName,
					0
				).firstInstallTime
			}
		} catch (e: PackageManager.NameNotFoundException) {
			// If the package lookup fails, the current time is stored so a date is still set.
			installDate = System.currentTimeMillis()
			Logger.error(TAG, "Error while storing install date", e)
		}

		Logger.verbose(TAG, "First install: $installDate")

		PrefUtils.edit(context)
			.putLong(KEY_INSTALL_DATE, installDate)
			.apply()

	}
	// endregion
}
