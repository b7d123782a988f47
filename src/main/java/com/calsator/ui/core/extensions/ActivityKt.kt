package com.calsator.ui.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import com.calsator.CalsaTorApp
import com.calsator.android.R
import com.calsator.data.repositories.managers.PushTokenManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.ads.AdLoadBroadcast
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.features.home.HomeActivity

/**
 * Background-return work runs at most once per return to the foreground, because the flag is
 * cleared first. An onboarding activity also clears it but skips the ad reload. The interstitial
 * attempt still runs on every call that reaches the end.
 */
fun AppCompatActivity.displayAdIfNeeded() {
    // Update banner size according to activity layout size
    updateBannerAdSize()

    // Check if app was in background before
    if (CalsaTorApp.wasInBackground) {

        // Reset the "was in background" flag to do this only on next resume
        CalsaTorApp.wasInBackground = false

        PushTokenManager.fetchAndSendTokenIfNecessary()
        UserDataManager.updateRequiredInformation()

        // Exclude the Onboarding Activity
        val extras = intent
        // A missing extra counts as not onboarding. Returning here also skips the interstitial
        // attempt below.
        val isOnboarding = extras.hasExtra("is_onboarding") && extras.getBooleanExtra("is_onboarding", false)
        if (isOnboarding) {
            return
        }
        // Broadcast an ad reload event
        AdLoadBroadcast.requestAdReload(applicationContext)
        // Reset interstitial ad for a next potential display
        AdManager.resetInterstitialAd(force = true)
    }

    // Try to display an interstitial ad if needed
    AdManager.tryToDisplayInterstitialAd(this)
}

/**
 * Keyboard management: hides the software keyboard.
 */
fun Activity.hideSoftKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // When nothing has focus, the content root view supplies the window token instead.
    val view = currentFocus ?: findViewById<View>(android.R.id.content)?.let { (it as? ViewGroup)?.rootView }
    inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Keyboard management: shows the software keyboard for the given view.
 *
 * @param aView The [aView] to display the [InputMethodManager]
 */
fun Activity.showSoftKeyBoard(aView: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(aView, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Context management: launches [intent] then [finish].
 *
 * @param intent The [Intent] to start.
 */
fun Activity.startActivityAndFinish(intent: Intent) {
    startActivity(intent)
    finish()
}

/**
 * Compute the appropriate banner size to be used given the current view size and its padding.
 */
fun AppCompatActivity.updateBannerAdSize() {
    val defaultDisplay = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics().also { defaultDisplay.getMetrics(it) }
    val density = outMetrics.density
    val padding = if (this is HomeActivity) resources.getDimension(R.dimen.spacing_common) else 0f
    // The padding is in pixels and is removed from both sides, only for HomeActivity. For example,
    // with 1080 px width, 48 px padding and density 3: (1080 - 96) / 3 = 328 dp.
    val adWidth = (outMetrics.widthPixels - padding * 2) / density
    val adaptiveSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth.toInt())

    AdManager.setBannerAdSize(adaptiveSize)
}
