/*
 * Activity extensions for showing an ad after a return from background, showing and hiding the
 * soft keyboard, running code on the UI thread of a nullable activity, and starting an activity
 * then finishing the current one. displayAdIfNeeded reads and resets the app-wide wasInBackground
 * flag, so the token, team and ad-reload work runs once per return from background.
 */
package com.calsator.android.utils.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.calsator.android.CalsaTorApp
import com.calsator.android.ad.AdLoadBroadcast
import com.calsator.android.ad.AdManager
import com.calsator.android.manager.PushTokenManager
import com.calsator.android.manager.UserDataManager

fun Activity.displayAdIfNeeded() {
    // The flag is cleared first, so later calls while still in the foreground skip this block.
    if (CalsaTorApp.wasInBackground) {
        CalsaTorApp.wasInBackground = false
        PushTokenManager.fetchAndSendTokenIfNecessary()
        UserDataManager.updateTeams()

        intent.takeIf { it.hasExtra("is_onboarding") }
            ?.let {
                // This return leaves displayAdIfNeeded itself, so during onboarding both the ad
                // reload and the interstitial attempt below are skipped.
                if (it.getBooleanExtra("is_onboarding", false)) return
            }

        AdLoadBroadcast.requestAdReload(applicationContext)
    }

    // This runs on every call that does not return early, whether or not the app was in the
    // background.
    AdManager.tryToDisplayInterstitialAd(this)
}


fun Activity.hideSoftKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    var view = currentFocus

    // With no focused view, the root view of the content is used so that a window token can still
    // be found; if there is none, the token passed is null.
    if (view == null) {
        val viewGroup = findViewById<View>(android.R.id.content) as? ViewGroup
        view = viewGroup?.rootView
    }

    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun Activity.showSoftKeyBoard(aView: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(aView, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity?.runOnUIThread(f: () -> Unit) {
    // A null receiver makes the call a no-op, and f never runs.
    if (this == null) return
    this.runOnUiThread { f.invoke() }
}

fun Activity.startActivityAndFinish(intent: Intent) {
    // The new activity is started before this one is finished.
    this.startActivity(intent)
    this.finish()
}
