/*
 * Walks a signed-in user from Home's profile tab into Settings, then checks where each Settings
 * entry leads and what logging out does. The top-level helpers chain together. openProfileTab
 * switches Home's pager and drains the main looper. tapToolbarAction waits for the toolbar icon
 * and then taps it. openSettings reads the intent Home started and builds SettingsActivity from
 * it. One local backend serves every test of the class, so the logout check can ask it directly
 * whether the old token still works.
 */
package com.calsator.android

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calsator.android.account.DeleteAccountActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.payment.PremiumPaymentActivity
import com.calsator.android.settings.SettingsActivity
import com.calsator.android.team.list.TeamListActivity
import com.calsator.android.walkthrough.WelcomeActivity
import com.calsator.backend.CalsaTorBackend
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Opens Home's profile tab of a signed-in user and returns Home. */
fun openProfileTab(): HomeActivity {
    // The cast makes every caller fail at once if the signed-in start does not land on Home.
    val home = startSignedIn() as HomeActivity
    // Setting the page only queues work on the main looper; the idle below runs it, so the profile
    // tab's toolbar is in place before callers inspect it.
    home.binding.bottomNavigation.currentItem = 4
    shadowOf(Looper.getMainLooper()).idle()
    return home
}

/** Taps Home's toolbar where its action icon shows, as a finger does: the tap reaches iv_action (48dp each way). */
fun tapToolbarAction(home: HomeActivity) {
    val icon = home.binding.ivAction2
    // Tapping before the icon is tappable and has its drawable could land on nothing.
    idleUntil("the toolbar's icon") { icon.isTappable && icon.drawable != null }
    assertTrue(home.binding.ivAction.takesAFinger(square = true))
    tapWhereShown(home, icon)
}

/** Settings, as Home's toolbar action on the profile tab opens it. */
fun openSettings(): SettingsActivity {
    val home = openProfileTab()
    // The title stands whole on one line beside the team logo, the way to the team list (48dp).
    assertTrue(home.binding.tvTitle.lineCount == 1 && home.binding.tvTitle.layout.getEllipsisCount(0) == 0 && home.binding.ivTeamLogo.takesAFinger(square = true))
    tapToolbarAction(home)
    // Robolectric records the started intent instead of launching it; the next line checks its
    // target.
    val next = waitForNextActivity(home)
    assertEquals(SettingsActivity::class.java.name, next.component?.className)
    // Passing the same intent keeps any extras Home put in it; visible() attaches the window so
    // later text and click checks see laid-out views.
    return Robolectric.buildActivity(SettingsActivity::class.java, next).setup().visible().get()
}

/**
 * NATIVE graphics lays out real text, which the line-count and ellipsis check in openSettings
 * reads; h1600dp gives a tall screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class SettingsTest {

    /**
     * One backend per class: started before the first test and stopped after the last, so data
     * added by one test stays for the next.
     */
    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun entriesOpenTheirScreensAndLogOutRevokesTheTokenAndReturnsToWelcome() {
        signUp()
        val settings = openSettings()
        printAndSave(settings, "settings")
        for ((entry, screen) in listOf(
            R.string.team_switch to TeamListActivity::class.java,
            R.string.label_team_plan to PremiumPaymentActivity::class.java,
            R.string.action_delete_my_account to DeleteAccountActivity::class.java
        )) {
            // nextStartedActivity removes the intent it returns, so each assertion sees only the
            // screen its own click started.
            settings.clickText(settings.getString(entry))
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component?.className)
        }

        // Kept before logging out, because logout clears it, as the null check below shows.
        val token = UserDataManager.accessToken
        settings.clickText(settings.getString(R.string.nav_logout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(WelcomeActivity::class.java.name, waitForNextActivity(settings).component?.className)
        assertNull(UserDataManager.accessToken)
        // The path is appended with no separator, so the property's value has to end with '/'.
        val me = URL(System.getProperty("calsator.api.url") + "v2.1/me/").openConnection() as HttpURLConnection
        me.setRequestProperty("Authorization", "Bearer $token")
        // A 401 proves the server itself rejects the old token, not just that the app forgot it.
        assertEquals(401, me.responseCode)
    }
}
