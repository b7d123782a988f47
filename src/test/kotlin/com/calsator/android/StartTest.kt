/*
 * Starts the program as a signed-out user would and checks that the splash routes to Welcome,
 * where both entry buttons show. The splash is resumed but not made visible. The intent it starts
 * is then used to build Welcome, which is shown and saved.
 */
package com.calsator.android

import android.os.Looper
import android.widget.Button
import com.calsator.android.walkthrough.SplashActivity
import com.calsator.android.walkthrough.WelcomeActivity
import com.calsator.backend.CalsaTorBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The program's start (README: the start command runs this): not signed in, the splash routes to Welcome. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * One backend runs for the class's test, started before it and stopped after.
     */
    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun notSignedInTheStartShowsWelcomeWithBothButtons() {
        // Not made visible: the splash cancels every draw until the next screen replaces it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        // The splash's started intent is read; Robolectric does not launch it itself.
        val next = waitForNextActivity(splash)
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)

        // Built from the splash's own intent and made visible, so isShown reflects a drawn window.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().visible().get()
        assertTrue(welcome.findViewById<Button>(R.id.btn_login).isShown)
        assertTrue(welcome.findViewById<Button>(R.id.btn_sign_in).isShown)
        // The saved rendering of Welcome must not be empty.
        assertTrue(printAndSave(welcome, "start").length() > 0)
    }
}
