/*
 * Checks the referral flow from the profile tab against a local backend that is shared by the
 * class. The test taps the referral card and confirms that ReferralActivity was started. It then
 * builds that activity and waits for the share button and for every HTTP call to end. Next it
 * expects the empty referrals text and the minimum touch size on the three buttons. Finally it
 * opens two dialogs by their texts and compares, in layout order, the texts each one shows.
 */
package com.calsator.android

import com.calsator.android.databinding.ActivityReferralBinding
import com.calsator.android.player.profile.referral.ProfileReferralView
import com.calsator.android.player.profile.referral.ReferralActivity
import com.calsator.backend.CalsaTorBackend
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReferralTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun theProfileReferralCardOpensMyReferralLink() {
        signUp()
        val home = openProfileTab()
        val card = home.findViewById<ProfileReferralView>(R.id.card_referral)
        waitUntil { card.isShown }
        // The click only records the started intent, which the test reads and builds next.
        card.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ReferralActivity::class.java.name, next.component?.className)
        val referral = Robolectric.buildActivity(ReferralActivity::class.java, next).setup().visible().get()
        val binding = DataBindingUtil.getBinding<ActivityReferralBinding>(referral.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The share button must be enabled before anything else is checked, and idleUntilCallsEnd
        // then runs the looper until the app's client has no running or queued call and the looper
        // is idle.
        waitUntil { binding.btnShareLink.isEnabled }
        idleUntilCallsEnd()
        // The empty-state text is checked only once the calls have ended, so it reflects the
        // finished loads.
        assertTrue(binding.tvCurrentReferralsEmpty.isShown)
        printAndSave(referral, "referral")
        assertTrue(listOf(binding.btnShareLink, binding.btnCopyLink, binding.btnHowItWorks).all { it.takesAFinger() })
        // The learn-more link opens the explanation of the statuses.
        referral.clickText(referral.getString(R.string.know_more))
        // dialog() waits until the fragment with this tag has a view and returns that view.
        val explanation = dialog(referral, "ReferralStatusExplanationDialog")
        // shownTexts skips hidden and blank TextViews and keeps layout order, so this comparison
        // checks both which texts show and their order.
        assertEquals(listOf("Label status", "Label referral invite in progress", "Referral status processing", "Label referral invite validated", "Referral status completed", "Ok"), shownTexts(explanation))
        // How it works: each step numbered, in words, its images shown with a size, then Dismiss.
        referral.clickText("How it works")
        val steps = dialog(referral, "ReferralHowItWorksDialog")
        val words = listOf(R.string.label_referral_how_it_works_step_1, R.string.label_referral_how_it_works_step_2, R.string.label_referral_how_it_works_step_3, R.string.label_referral_how_it_works_step_4).map(referral::getString)
        // The expected list has no "4" before the fourth step's words, so a fourth number showing
        // would fail the test.
        assertEquals(listOf("1", words[0], "2", words[1], "3", words[2], words[3], "Dismiss"), shownTexts(steps))
        // isTappable asks only that each image is shown with a non-zero width and height.
        assertTrue(listOf(R.id.ivAvatar1, R.id.ivAvatar2, R.id.ivAvatar3, R.id.ivAvatar4, R.id.ivParty).all { steps.findViewById<View>(it).isTappable })
    }
}
