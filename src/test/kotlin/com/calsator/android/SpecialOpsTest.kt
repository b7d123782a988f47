package com.calsator.android

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsator.android.ad.specialOps.challenge.SOChallengeActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.home.HomeActivity
import com.calsator.android.player.profile.deals.DealsSettingsActivity
import com.calsator.android.player.profile.deals.list.DealsListActivity
import com.calsator.android.settings.SettingsActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.profile.specialsops.ProfileSOChallengeCurrentView
import com.calsator.android.whatsnew.WhatsNewDialog
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addDeal
import com.calsator.backend.dealPreferences
import com.calsator.backend.setChallenge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 35 and 36: a team's challenge, from Home's pop-up to the choice; the partner deals; What's New on Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialOpsTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /** Home shows What's New once (the pop-up comes first); OK dismisses it. */
    private fun dismissWhatsNew(home: HomeActivity): WhatsNewDialog {
        waitUntil { (home.supportFragmentManager.findFragmentByTag("WhatsNewDialog") as WhatsNewDialog?)?.view != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("WhatsNewDialog") as WhatsNewDialog
        // The one item of this version shows, and none of the unused slots.
        val texts = shownTexts(dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(listOf("Whats new title 1", "Whats new text 1", "Ok"), texts)
        return dialog
    }

    @Test
    fun whatsNewShowsOnHomeForThisVersionUntilDismissed() {
        signUp()
        val home = startSignedIn() as HomeActivity
        val dialog = dismissWhatsNew(home)
        waitUntil { !dialog.isAdded }
    }

    @Test
    fun aTeamsChallengeOpensFromHomeAndTheMembersChoiceIsKept() {
        val team = signUp("member@example.com")!!
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        val challenge = backend.setChallenge(team.id, mapOf(
            "id" to 7, "state" to "ongoing", "start_at" to iso.format(Date(now - 86_400_000L)), "end_at" to iso.format(Date(now + 30 * 86_400_000L)),
            "logo_image_url" to "", "title" to "Winter challenge", "description" to "Train together", "foreground_color" to "#FFFFFF", "background_color" to "#000000",
            "challenges" to listOf(70 to "Run 100 km", 71 to "Swim 10 km").map { (id, title) -> mapOf(
                "id" to id, "title" to title, "subtitle" to "As a team", "description" to "$title with [TEAM_NAME]", "card_overflow_ratio" to 0.1,
                "card_main_front_image_url" to "", "card_main_back_image_url" to "", "card_secondary_image_url" to "", "card_background_color" to "#000000",
                "card_title_color" to "#FFFFFF", "card_subtitle_color" to "#FFFFFF", "details_main_image_url" to "", "details_header_background_color" to "#000000",
                "details_header_foreground_color" to "#FFFFFF", "alert_main_image_url" to "", "max_value" to 100
            ) }
        ))
        // A first session caches the team with its challenge, which the next one starts from.
        startSignedIn()
        waitUntil { UserDataManager.team?.profileChallenge?.id == 7 }
        val home = startSignedIn() as HomeActivity
        dismissWhatsNew(home)
        val screen = openNext(home, SOChallengeActivity::class.java)
        waitUntil { screen.findViewById<TextView>(R.id.tv_title)?.text == "Winter challenge" }
        // The presentation's white texts and buttons stand on the challenge's colour, inside content, top down.
        val content = screen.findViewById<ViewGroup>(R.id.content)
        assertEquals(listOf("Winter challenge", "Train together", screen.resources.getQuantityString(R.plurals.label_discover_challenges, 2), "See challenge later"), shownTexts(content))
        printAndSave(screen, "challenge-presentation")
        screen.findViewById<View>(R.id.btn_go_to_challenge).performClick()
        // Two challenges: the choice lists a card for each, its colour filling the card behind its images and white title.
        waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 2 }
        val cards = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val card = (0 until 2).map { cards.getChildAt(it) }.first { "Run 100 km" in shownTexts(it) }
        val background = card.findViewById<View>(R.id.background)
        assertEquals(card.height - card.paddingTop - card.paddingBottom, background.height)
        printAndSave(screen, "challenge-choice")
        cards.clickText("Run 100 km")
        waitUntil { screen.findViewById<TextView>(R.id.tv_text)?.text.toString() == "Run 100 km with Test FC" }
        // The detail reads back, logo, text, Accept, then Skip: on a colour of its own, not white on white.
        val accept = screen.findViewById<View>(R.id.btn_accept_challenge)
        val skip = screen.findViewById<TextView>(R.id.btn_skip)
        assertTrue(skip.isTappable && skip.top >= accept.bottom)
        assertNotEquals(skip.currentTextColor, (skip.background as ColorDrawable).color)
        printAndSave(screen, "challenge-detail")
        accept.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(mapOf(team.me!!.profileId to 70), challenge.choices)
        // Home has switched to the profile, whose card shows the chosen challenge's progress (cached in Room).
        val progress = home.findViewById<ProfileSOChallengeCurrentView>(R.id.card_so_challenge_current)
        waitUntil { progress.isShown && progress.tvChallengeName.text == "Run 100 km" }
        assertEquals("0/100", progress.tvStepNumber.text.toString())
        // The card follows the referral card in the carousel: a swipe brings it in whole.
        progress.requestRectangleOnScreen(Rect(0, 0, progress.width, progress.height), true)
        printAndSave(home, "challenge")
        // The start confirmation follows the choice: its text and Continue, which closes it.
        val window = dialog(home, "SOChallengeConfirmationDialog")
        assertEquals(listOf("29 ${SimpleDateFormat("dd MMMM", Locale.US).format(Date(now + 30 * 86_400_000L))} Label challenge start confirmation text", "Action continue"), shownTexts(window))
        window.clickText("Action continue")
        idleUntil("the confirmation closed") { home.supportFragmentManager.findFragmentByTag("SOChallengeConfirmationDialog") == null }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun aMemberTurnsTheDealsOnInSettingsThenOpensThemFromTheProfile() {
        signUp("deals@example.com")
        backend.addDeal(mapOf("id" to 5, "announcer" to mapOf("name" to "Sport shop"), "detail" to "Ten percent off", "without_token" to true, "available_tokens" to 0))
        val home = openProfileTab()
        home.binding.ivAction.performClick()
        val settings = openNext(home, SettingsActivity::class.java)
        settings.clickText(settings.getString(R.string.title_good_deals))
        val deals = openNext(settings, DealsSettingsActivity::class.java)
        // The settings say what the switch does, and the switch is named.
        assertEquals(listOf(deals.getString(R.string.label_deals_settings_text), deals.getString(R.string.label_deals_settings_switch)), shownTexts(deals.findViewById(android.R.id.content)).takeLast(2))
        deals.findViewById<SwitchCompat>(R.id.dealSwitch).performClick()
        waitUntil { backend.dealPreferences[backend.users.first { it.email == "deals@example.com" }.id] == true }
        val card = home.findViewById<View>(R.id.card_good_deals)
        waitUntil { card.isShown }
        assertEquals(listOf(home.getString(R.string.title_good_deals), home.getString(R.string.label_profile_deals_text), "Discover"), shownTexts(card))
        card.performClick()
        val list = openNext(home, DealsListActivity::class.java)
        waitUntil { "Sport shop" in shownTexts(list.window.decorView) }
        printAndSave(list, "deals")
    }
}
