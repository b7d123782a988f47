/*
 * Picks at most one pop-up to show when an activity calls checkDisplay, testing candidates in a
 * fixed priority order: the what's-new dialog, the challenge screen, the mid-challenge reminder,
 * then the sponsor interstitial. Each "should display" check reads the current team's
 * profileChallenge from UserDataManager, and the matching "display" method records what was shown.
 * These records live in the default shared preferences: sets of challenge ids, per-challenge
 * timestamps, and hidden team/challenge pairs. The what's-new id is stored through PrefUtils. The
 * public helpers let other screens mark a challenge as seen or hidden, or skip what's new, and the
 * checks consult those same keys.
 */
package com.calsator.android.manager

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.calsator.android.ad.specialOps.challenge.SOChallengeConfirmationDialog
import com.calsator.android.ad.specialOps.challenge.SOConfirmationTypeReminder
import com.calsator.android.broadcast.HomeNavigationBroadcast
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.dialog.CustomInterstitialDialog
import com.calsator.android.home.HomeActivity
import com.calsator.android.utils.PrefUtils
import com.bumptech.glide.Glide
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTesting
import com.calsator.android.utils.putAny
import com.calsator.android.whatsnew.WhatsNewConfiguration
import com.calsator.android.whatsnew.WhatsNewConfigurationRaw
import com.calsator.android.whatsnew.WhatsNewDialog
import java.io.InputStreamReader
import java.util.Date
import java.util.LinkedHashSet
import kotlinx.coroutines.runBlocking

object PopUpManager {

    /**
     * Stores the displayUID of the what's-new configuration last recorded; shouldDisplayWhatsNew
     * compares against it.
     */
    private const val WN_LAST_DISPLAY_ID_KEY = "last_displayed_wn_uid"
    /**
     * String set of challenge ids that have already opened the challenge screen.
     */
    private const val SO_CHALLENGE_DISPLAYED_IDS = "challenge_displayed_ids"
    /**
     * String set of challenge ids whose mid reminder has already been shown.
     */
    private const val SO_CHALLENGE_MID_REMINDER_DISPLAYED_IDS = "challenge_mid_reminder_displayed_ids"
    /**
     * Key prefix; the challenge id is appended, e.g. id 12 gives
     * "challenge_last_displayed_date_12", holding epoch millis of the last display.
     */
    private const val SO_CHALLENGE_LAST_DISPLAYED_DATE = "challenge_last_displayed_date_"
    /**
     * String set of Gson JSON for (currentTeamId, challengeId) pairs, so a challenge can be hidden
     * for one team without being hidden for another.
     */
    private const val SO_CHALLENGE_HIDE_IDS = "challenge_hide_ids"

    /**
     * Only the first matching branch runs, so a pending what's-new dialog postpones every
     * challenge pop-up until a later call.
     */
    fun checkDisplay(activity: AppCompatActivity) {
        if (isTesting()) return
        val wn = shouldDisplayWhatsNew(activity)
        when {
            wn.isNotNull() -> wn?.let {
                displayWhatsNew(activity, it)
            }
            shouldDisplayChallenge(activity) -> displaySOChallenge(activity)
            shouldDisplayMidChallenge(activity) -> displayMidChallengeDialog(activity)
            shouldDisplayCustomInterstitial(activity) -> displayCustomInterstitial(activity)
        }
    }

    /*-----------------------------------------------------------------------------------*/
    /*                                SHOULD DISPLAY                                     */
    /*-----------------------------------------------------------------------------------*/

    private fun shouldDisplayWhatsNew(activity: AppCompatActivity): WhatsNewConfiguration? {
        // The asset is parsed again on every call; nothing is cached.
        val whatsNewConfiguration = getWhatsNewConfiguration(activity)
        val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // The match is by prefix, so a target "2.3" matches versionName "2.3.1" and also "2.30".
        val shouldDisplayWhatsNew = whatsNewConfiguration.targetVersions.any { currentVersion.startsWith(it) }
        // The configuration is returned only when the version matches and its displayUID differs
        // from the stored one. Within this object, only skipWhatsNewUntilNextVersion writes that
        // stored id.
        return if (shouldDisplayWhatsNew && getWNLastDisplayedId(activity) != whatsNewConfiguration.displayUID) {
            whatsNewConfiguration
        } else null
    }

    private fun shouldDisplayChallenge(context: Context): Boolean {
        // isCurrentChallengeHidden returns true when there is no profile challenge, so that case
        // also ends here with false.
        if (isCurrentChallengeHidden(context)) return false
        val team = UserDataManager.team ?: return false

        return team.profileChallenge?.let { profileChallenge ->
            val hasChoicesToDo = profileChallenge.choiceId.isNotNull().not() && profileChallenge.state == "ongoing"
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // If no set has been stored yet, or the id is not in it, the answer is just
            // hasChoicesToDo.
            sharedPref.getStringSet(SO_CHALLENGE_DISPLAYED_IDS, null)?.let { displayedIds ->
                if (displayedIds.contains(profileChallenge.id.toString())) {
                    // A default of 0 means no timestamp was saved, which counts as due. Example:
                    // shown yesterday at 10:00 and checked today at 09:59, the gap is 23h59m,
                    // which is under DAY_IN_MILLIS, so it is not shown.
                    val lastDisplayedDate = sharedPref.getLong(SO_CHALLENGE_LAST_DISPLAYED_DATE + profileChallenge.id, 0L)
                    // An already seen challenge shows again at most once a day
                    hasChoicesToDo && (lastDisplayedDate == 0L || Date().time - lastDisplayedDate >= DateUtils.DAY_IN_MILLIS)
                } else hasChoicesToDo
            } ?: hasChoicesToDo
        } ?: false
    }

    private fun shouldDisplayMidChallenge(activity: AppCompatActivity): Boolean {
        // Display: only if they have answered a challenge + more time elapsed than remains
        UserDataManager.team?.profileChallenge?.let {
            if (it.choiceId.isNull()) return false
            // runBlocking blocks the calling thread until the database read finishes.
            return runBlocking {
                val challenge = DatabaseManager.getChallengeSync(it.id) ?: return@runBlocking false
                val current = Date().time
                val start = challenge.startAt.time
                val end = challenge.endAt.time
                // Example: start at day 0, end at day 10. At day 6, 4 days remain and 6 have
                // passed, so the reminder is shown. At day 4, 6 remain and 4 have passed, so it is
                // not. After the end it is never shown.
                end > current &&
                        end - current < current - start &&
                        hasCurrentChallengeMidReminderBeenSeen(activity).not()
            }
        }
        // Reached when there is no team or no profile challenge.
        return false
    }

    /**
     * Only HomeActivity shows the interstitial, and only if the sponsor has a non-null
     * interstitial url.
     */
    private fun shouldDisplayCustomInterstitial(activity: AppCompatActivity) =
        activity is HomeActivity &&
                UserDataManager.team?.sponsor?.interstitial?.url.isNotNull()

    /*-----------------------------------------------------------------------------------*/
    /*                             HOW TO DISPLAY STUFF                                  */
    /*-----------------------------------------------------------------------------------*/

    private fun displaySOChallenge(context: Context) {
        // The challenge is recorded before navigating, so its timestamp starts the one-day window
        // used by shouldDisplayChallenge.
        registerCurrentChallengeAsSeen(context)
        NavigationManager.goTo(context, Destination.SO_CHALLENGE)
        // The profile request is posted to the main looper and runs no sooner than 100 ms after
        // navigation was requested.
        Handler(Looper.getMainLooper()).postDelayed(
            { HomeNavigationBroadcast.requestShowProfile(context) }, 100L)
    }

    private fun displayMidChallengeDialog(activity: AppCompatActivity) {
        //if already shown, just pass
        if (activity.supportFragmentManager.findFragmentByTag(SOChallengeConfirmationDialog::class.java.simpleName).isNotNull()) {
            return
        }

        // The profile is requested before the checks below, so it is still requested when they
        // return early.
        HomeNavigationBroadcast.requestShowProfile(activity)

        //Only for a challenge the user has already answered
        val profileChallenge = UserDataManager.team?.profileChallenge ?: return
        if (profileChallenge.choiceId.isNull()) return

        // The reminder is recorded as seen only after show is called on the UI thread. If the
        // challenge is missing from the database, nothing is shown or recorded.
        runBlocking {
            val challenge = DatabaseManager.getChallengeSync(profileChallenge.id)
            if (challenge == null) return@runBlocking

            activity.runOnUiThread {
                val dialog = SOChallengeConfirmationDialog().apply {
                    // A null progressData or alertImage becomes an empty string.
                    type = SOConfirmationTypeReminder((challenge.progressData?.alertImage).orEmpty(), challenge.endAt)
                }
                dialog.show(activity.supportFragmentManager, SOChallengeConfirmationDialog::class.java.simpleName)
                setCurrentChallengeMidReminderAsSeen(activity)
            }
        }
    }

    private fun displayWhatsNew(activity: AppCompatActivity, configuration: WhatsNewConfiguration) {
        // The configuration goes into the arguments under "configuration". Showing the dialog here
        // does not store its displayUID.
        WhatsNewDialog().apply {
            arguments = Bundle().apply {
                putAny("configuration", configuration)
            }
        }.show(activity.supportFragmentManager, WhatsNewDialog::class.java.simpleName)
    }

    private fun displayCustomInterstitial(activity: AppCompatActivity) {
        UserDataManager.team?.sponsor?.interstitial?.url?.let {
            // submit() loads the bitmap without a view target, and the result arrives only through
            // this listener.
            Glide.with(activity).asBitmap().load(it).listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        val dialog = CustomInterstitialDialog(it)
                        dialog.show(activity.supportFragmentManager, "CustomInterstitialDialog")
                    }
                    // Returning true tells Glide the result was handled, so it is not passed on to
                    // a target.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load is consumed silently, and no dialog appears.
                    return true
                }
            }).submit()

        }
    }

    /*-----------------------------------------------------------------------------------*/
    /*                             UTILS FUNCTIONS                                       */
    /*-----------------------------------------------------------------------------------*/

    private fun getWhatsNewConfiguration(context: Context): WhatsNewConfiguration {
        // use closes the reader after parsing, and an IOException from opening a missing asset
        // propagates to the caller.
        val configuration = JsonReader(InputStreamReader(context.assets.open("whats_new.json"), Charsets.UTF_8)).use { jsonReader ->
            Gson().fromJson<WhatsNewConfigurationRaw>(jsonReader, WhatsNewConfigurationRaw::class.java)
        }
        return configuration.unwrap(context)
    }

    private fun getWNLastDisplayedId(context: Context): String? = PrefUtils.getSafeString(context, WN_LAST_DISPLAY_ID_KEY)

    /**
     * Simply set [WhatsNewConfiguration.displayUID] as seen.
     */
    private fun setWhatsNewAsSeen(context: Context, configuration: WhatsNewConfiguration) {
        PrefUtils.edit(context).putString(WN_LAST_DISPLAY_ID_KEY, configuration.displayUID).apply()
    }

    /**
     * Mark current challenge as seen for that user
     */
    fun registerCurrentChallengeAsSeen(context: Context) {
        UserDataManager.team?.profileChallenge?.let {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPref.edit()
            val storedIds = sharedPref.getStringSet(SO_CHALLENGE_DISPLAYED_IDS, null)
            // The stored set is copied because a set returned by SharedPreferences must not be
            // modified in place.
            val displayedIds = LinkedHashSet<String>()
            if (storedIds != null) displayedIds.addAll(storedIds)
            displayedIds.add(it.id.toString())
            editor.putStringSet(SO_CHALLENGE_DISPLAYED_IDS, displayedIds)
            // The per-challenge timestamp is refreshed on every display, which restarts the
            // one-day wait.
            editor.putLong(SO_CHALLENGE_LAST_DISPLAYED_DATE + it.id, Date().time)
            // apply writes asynchronously, but later reads in this process see the new values at
            // once.
            editor.apply()
        }
    }

    /**
     * No timestamp is kept, so once an id is added its reminder never shows again.
     */
    fun setCurrentChallengeMidReminderAsSeen(context: Context) {
        UserDataManager.team?.profileChallenge?.let {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val storedIds = sharedPref.getStringSet(SO_CHALLENGE_MID_REMINDER_DISPLAYED_IDS, null)
            val displayedIds = LinkedHashSet<String>()
            if (storedIds != null) displayedIds.addAll(storedIds)
            displayedIds.add(it.id.toString())
            sharedPref.edit()
                .putStringSet(SO_CHALLENGE_MID_REMINDER_DISPLAYED_IDS, displayedIds).apply()
        }
    }

    fun hideCurrentChallenge(context: Context) {
        UserDataManager.team?.profileChallenge?.let {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val storedSet = sharedPref.getStringSet(SO_CHALLENGE_HIDE_IDS, null)
            val currentSet = LinkedHashSet<String>()
            if (storedSet != null) currentSet.addAll(storedSet)
            // Encoding matches isCurrentChallengeHidden exactly; both must build the pair the same
            // way for lookups to succeed.
            val pairString = Gson().toJson(UserDataManager.currentTeamId to it.id)
            currentSet.add(pairString)
            sharedPref.edit()
                .putStringSet(SO_CHALLENGE_HIDE_IDS, currentSet).apply()
        }
    }

    fun isCurrentChallengeHidden(context: Context): Boolean {
        UserDataManager.team?.profileChallenge?.let {
            val currentSet = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(SO_CHALLENGE_HIDE_IDS, null)
            val pairString = Gson().toJson(UserDataManager.currentTeamId to it.id)
            // With no stored set, the challenge counts as not hidden.
            return currentSet?.contains(pairString) ?: false
        }
        // With no team or profile challenge, this reports hidden.
        return true
    }

    internal fun hasCurrentChallengeMidReminderBeenSeen(context: Context): Boolean {
        UserDataManager.team?.profileChallenge?.let {
            val displayedIds = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(SO_CHALLENGE_MID_REMINDER_DISPLAYED_IDS, null)
            // A missing set means no reminder has been seen.
            return displayedIds?.contains(it.id.toString()) ?: false
        }
        return false
    }

    /**
     * Stores the current displayUID so the what's-new dialog stays hidden until the asset carries
     * a different one. The challenge check then runs directly, skipping the mid reminder and the
     * interstitial.
     */
    fun skipWhatsNewUntilNextVersion(context: Context) {
        val configuration = getWhatsNewConfiguration(context)
        setWhatsNewAsSeen(context, configuration)

        if (shouldDisplayChallenge(context)) {
            displaySOChallenge(context)
        }
    }

}
