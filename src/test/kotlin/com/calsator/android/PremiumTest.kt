/*
 * Runs two Robolectric tests of the team plan entry in settings against a local backend that is
 * started once for the class and stopped after it. Each test signs a user up, opens settings, taps
 * the team plan label and checks which activity the tap started. A free team reaches the payment
 * screen; a team made premium with setPlan reaches the plan screen. The started intent is then
 * built into a live activity, and waitUntil idles the main looper until the expected texts show.
 * Only then do the assertions on views run and the screenshot get saved.
 */
package com.calsator.android

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.databinding.ActivityPremiumPaymentBinding
import com.calsator.android.payment.PremiumPaymentActivity
import com.calsator.android.payment.TeamPlanActivity
import com.calsator.android.utils.LocaleUtils
import com.calsator.backend.CalsaTorBackend
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The height qualifier gives every test of the class a window 1600dp high, and printAndSave draws
 * the decor view at that size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class PremiumTest {

    companion object {
        /**
         * A single backend instance serves every test of the class, so accounts and teams made by
         * one test stay there for the next.
         */
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun aFreeTeamSeesThePlansAndNoPurchaseCompletes() {
        signUp()
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.label_team_plan))
        // Robolectric only records the started intent; the test builds that activity itself on the
        // next line.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(PremiumPaymentActivity::class.java.name, next.component?.className)
        // setup() takes the activity through create, start and resume, so its view tree exists
        // before texts are read.
        val payment = Robolectric.buildActivity(PremiumPaymentActivity::class.java, next).setup().visible().get()
        // Play Billing's store answers nothing here: the screen says so and the purchase button stays off.
        val notSupported = payment.getString(R.string.error_payment_in_app_billing_not_supported)
        waitUntil { notSupported in shownTexts(payment.window.decorView) }
        // The first child of the content frame is the root of the data-bound layout; the !! fails
        // the test if that layout has no binding.
        val binding = DataBindingUtil.getBinding<ActivityPremiumPaymentBinding>(payment.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertFalse(binding.btnPayment.isEnabled)
        printAndSave(payment, "premium_payment")
        assertTrue(listOf(binding.btnRestore, binding.tvPolicy, binding.tvTerms).all { it.takesAFinger() })
        // A synchronous call asks the backend for the current subscription, so the check covers
        // server state as well as the screen.
        assertFalse(NetworkManager.paymentAPI.getCurrentTeamSubscription().execute().body()!!.plan!!.isPremium)
    }

    @Test
    fun aPremiumTeamSeesItsPlan() {
        // This address differs from the other test's default, since both tests sign up on the same
        // backend.
        val team = signUp("premium@example.com")!!
        // Marking the team premium before settings opens sends the same tap to TeamPlanActivity.
        backend.setPlan(team.id, true)
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.label_team_plan))
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(TeamPlanActivity::class.java.name, next.component?.className)
        val plan = Robolectric.buildActivity(TeamPlanActivity::class.java, next).setup().visible().get()
        // The wait ends only when both the uppercased premium label and the admin's name, built
        // from signUp's first and last name, are shown.
        waitUntil { settings.getString(R.string.label_premium).uppercase() in shownTexts(plan.window.decorView) && "Alex Coach" in shownTexts(plan.window.decorView) }
        printAndSave(plan, "team_plan")
        // The plan renews itself, ends a year after it was set, and the team's admin pays it.
        val end = LocaleUtils.formatSimpleDate(java.time.LocalDate.now().plusYears(1).toString())
        assertTrue(shownTexts(plan.window.decorView).containsAll(listOf(plan.getString(R.string.label_automatic), end, "Alex Coach")))
    }
}
