/*
 * Drives sign-up, sign-in and password reset through the walkthrough screens against a local
 * backend. Each test builds its first screen with Robolectric and follows the intents each click
 * starts. Network replies arrive off the main thread, so the checks poll with a deadline. Sign-in
 * shares the user made by sign-up within one test. Password reset instead adds its user straight
 * to the backend's list and reads the reset requests the backend recorded.
 */
package com.calsator.android

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.calsator.android.databinding.ActivitySignInBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.walkthrough.LoginActivity
import com.calsator.android.walkthrough.PasswordRecoveryActivity
import com.calsator.android.walkthrough.SignInActivity
import com.calsator.android.walkthrough.WelcomeActivity
import com.calsator.backend.CalsaTorBackend
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign up, sign in (right and wrong password) and password reset, through the walkthrough's screens. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Started once for the class, so users added in one test persist into the others.
     */
    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /**
     * Sets an EditText's text by view id on the receiving screen.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun signUpThenSignInRoutesToCreateOrJoinTeam() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.btn_sign_in).performClick()
        val signUp = openNext(welcome, SignInActivity::class.java)
        // The form's button, below its title of the same text.
        val signIn = DataBindingUtil.findBinding<ActivitySignInBinding>(signUp.findViewById(R.id.et_email))!!.btnSignIn
        // Tapped with the form still empty, it only shows the invalid-form toast and moves on
        // nowhere.
        signIn.performClick()
        assertEquals(signUp.getString(R.string.error_invalid_form), ShadowToast.getTextOfLatestToast())
        signUp.type(R.id.et_first_name, "Sam")
        signUp.type(R.id.et_last_name, "Player")
        signUp.type(R.id.et_email, "sam@example.com")
        signUp.type(R.id.et_password, "secret1")
        signIn.performClick()
        openNext(signUp, CreateOrJoinTeamActivity::class.java)
        assertEquals("sam@example.com", UserDataManager.user?.email)
        assertTrue(UserDataManager.isLoggedIn)

        // Dropping the session makes the login below start signed out, with the account kept on
        // the backend.
        UserDataManager.clearData()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.et_email, "sam@example.com")
        login.type(R.id.et_password, "wrong-password")
        login.clickText("Login")
        // Polls for up to 10 s. Each round idles the main looper so the reply's callback can run,
        // then sleeps 50 ms, about 200 rounds at most.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != login.getString(R.string.error_incorrect_password) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        // Checked after the loop, so a timeout fails showing the toast actually seen.
        assertEquals(login.getString(R.string.error_incorrect_password), ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_password, "secret1")
        login.clickText("Login")
        openNext(login, CreateOrJoinTeamActivity::class.java)
        assertTrue(UserDataManager.isLoggedIn)
    }

    @Test
    fun facebookLoginOpensFacebooksScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<Button>(R.id.btn_login).performClick()
        val login = openNext(welcome, LoginActivity::class.java)
        login.clickText("Facebook")
        // Only the started intent's class is checked, by its com.facebook. prefix; that screen is
        // never built.
        assertTrue(waitForNextActivity(login).component!!.className.startsWith("com.facebook."))
    }

    @Test
    fun passwordResetAsksTheServerForAKnownEmailOnly() {
        // Id 900 is given directly, so the email is known to the server without a sign-up.
        backend.users.add(CalsaTorBackend.User(900, "Kim", "Known", "kim@example.com", "secret1"))
        val recovery = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()
        // With the email empty, the error shows on the field's TextInputLayout and the server is
        // not asked.
        recovery.findViewById<Button>(R.id.btn_reset).performClick()
        assertEquals(recovery.getString(R.string.error_email), recovery.findViewById<TextInputLayout>(R.id.til_email).error)
        recovery.findViewById<TextInputLayout>(R.id.til_email).editText!!.setText("kim@example.com")
        recovery.findViewById<Button>(R.id.btn_reset).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Waits on the backend's recorded list, not the UI; the main looper is not idled here.
        while (backend.passwordResetRequests.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        // Exactly one request, for the filled-in email, shows that the empty tap sent nothing.
        assertEquals(listOf("kim@example.com"), backend.passwordResetRequests)
    }
}
