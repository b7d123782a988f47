package com.calsator.android.event

import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.clickText
import com.calsator.android.databinding.ItemPlayerRatingBinding
import com.calsator.android.event.past.RatePlayerActivity
import com.calsator.android.isTappable
import com.calsator.android.event.past.VoteMvpActivity
import com.calsator.android.event.voting.EventVotingSettingsActivity
import com.calsator.android.data.network.NetworkManager
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import android.widget.RatingBar
import androidx.appcompat.widget.SwitchCompat
import com.calsator.android.home.HomeActivity
import com.calsator.android.openNext
import com.calsator.android.printAndSave
import com.calsator.android.readsOn
import com.calsator.android.shownTexts
import com.calsator.android.dialog
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.android.takesAFinger
import com.calsator.backend.CalsaTorBackend
import com.calsator.backend.addEvent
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
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The voting settings, the MVP vote, the players' and the game's ratings after a game, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoteTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun aPlayerWhoCameIsVotedMvpFromTheSettingsOfAPastGame() {
        val team = signUp("vote@example.com")!!
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000L))
        // Yesterday's match against the Lions, which the coach said they would come to.
        val stored = backend.addEvent(team.id, mapOf("event_category_id" to "2", "opponent_name" to "Lions", "start_at" to start))
        val coach = backend.memberships.last().profileId
        stored.attendance[coach] = "available"
        val home = startSignedIn() as HomeActivity
        // The calendar's toolbar opens the voting settings, where the event's rating is turned off.
        home.binding.tvSecondaryAction.performClick()
        val voting = openNext(home, EventVotingSettingsActivity::class.java)
        val ratings = voting.findViewById<RecyclerView>(R.id.recycler_view)
        val eventGrade = voting.getString(R.string.label_event_grade)
        idleUntil { eventGrade in shownTexts(ratings) }
        printAndSave(voting, "voting-settings")
        // The two segments, one selected, take a finger, each label reading on its blue or grey.
        assertTrue(listOf(R.id.segmented_left, R.id.segmented_right).map { voting.findViewById<TextView>(it) }.all {
            it.takesAFinger() && readsOn(it.currentTextColor, (it.background.current as GradientDrawable).color!!.defaultColor)
        })
        (0 until ratings.childCount).map { ratings.getChildAt(it) }.first { eventGrade in shownTexts(it) }.findViewById<View>(R.id.activation_switch).performClick()
        voting.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { voting.isFinishing }
        val category = NetworkManager.teamAPI.getSeasonCategories().execute().body()!!.items.let { all -> all.firstOrNull { it.isCurrent } ?: all.first() }
        assertFalse(NetworkManager.eventAPI.getEventVotingParameters(categoryId = category.id).execute().body()!!.eventGrade.activated)
        // The invitations' part: automatic invitations (five days before), the automatic reminder and a waiting list turned on, saved, then read back.
        fun invitations(): EventVotingSettingsActivity {
            home.binding.tvSecondaryAction.performClick()
            return openNext(home, EventVotingSettingsActivity::class.java).apply {
                // Once the ratings have loaded, as a user sees the screen.
                idleUntil { findViewById<View>(R.id.btn_save).isShown }
                findViewById<View>(R.id.segmented_right).performClick()
                idleUntil { findViewById<View>(R.id.btn_save).isShown && findViewById<SwitchCompat?>(R.id.switch_automatic_invite)?.isShown == true }
            }
        }
        invitations().apply {
            findViewById<View>(R.id.switch_automatic_invite).performClick()
            // Five days before, as the delay's picker shows it: days and hours, each under its label, then OK.
            findViewById<View>(R.id.invitation_bottom_container).performClick()
            dialog(this, "InvitationDelayPickerDialog").let { delay ->
                assertEquals(listOf(getString(R.string.label_days), "5", getString(R.string.label_hours), "0", "Ok"), shownTexts(delay))
                delay.findViewById<View>(R.id.btn_ok).performClick()
            }
            findViewById<View>(R.id.switch_automatic_reminder).performClick()
            findViewById<View>(R.id.switch_waiting_list).performClick()
            findViewById<View>(R.id.btn_save).performClick()
            idleUntil { isFinishing }
        }
        val rules = NetworkManager.eventAPI.getEventInvitationParameters(categoryId = category.id).execute().body()!!
        assertTrue(rules.autoRegistrationHours == 120 && rules.autoReminder)
        val saved = invitations()
        printAndSave(saved, "voting-invitations")
        assertTrue(listOf(R.id.switch_automatic_invite, R.id.switch_automatic_reminder, R.id.switch_waiting_list).all { saved.findViewById<SwitchCompat>(it).isChecked })

        val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        idleUntil { "Lions" in shownTexts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Lions" in shownTexts(it) }.performClick()
        val event = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        idleUntil { EventManager.event?.id == stored.id }
        // The MVP card's main button reads the vote's word and opens the vote.
        idleUntil { "Vote" in shownTexts(event.window.decorView) }
        printAndSave(event, "event-mvp-vote")
        event.clickText("Vote")
        assertEquals(VoteMvpActivity::class.java.name, shadowOf(event).nextStartedActivity.component?.className)

        // Those who came (the "present" group after the game) are offered.
        val vote = openNext(openSettingsRow(event, stored, R.string.action_mvp_vote), VoteMvpActivity::class.java)
        val players = vote.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { "Alex Coach" in shownTexts(players) }
        printAndSave(vote, "vote-mvp")
        players.getChildAt(0).performClick()
        shadowOf(vote).clickMenuItem(R.id.action_ok)
        idleUntil { vote.isFinishing }
        assertEquals(mapOf(coach to coach), stored.mvps)

        // The event, opened again, shows its MVP and the share of the votes.
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Lions" in shownTexts(it) }.performClick()
        val again = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val votes = again.resources.getQuantityString(R.plurals.vote_count, 1, 1, 1)
        idleUntil { votes in shownTexts(again.window.decorView) }
        printAndSave(again, "event-mvp")
        // Its card reads the avatar (sized), the star, then the name and the votes below it.
        val shown = ArrayList<View>().also { again.window.decorView.findViewsWithText(it, votes, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        (shown.parent as View).apply {
            val (avatar, star, name) = listOf(R.id.iv_main, R.id.ivStar, R.id.tv_title).map { findViewById<View>(it) }
            assertTrue(avatar.width >= 48 * resources.displayMetrics.density && avatar.height == avatar.width && star.isTappable)
            assertTrue(avatar.bottom <= star.top && star.bottom <= name.top && name.bottom <= shown.top && "Alex Coach" in shownTexts(name))
        }

        // The players rated: a row reads the avatar, sized, the name beside it, then the bar and its grade.
        val rate = openNext(openSettingsRow(again, stored, R.string.action_rate_players), RatePlayerActivity::class.java)
        val rated = rate.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { "Alex Coach" in shownTexts(rated) }
        printAndSave(rate, "rate-players")
        ItemPlayerRatingBinding.bind(rated.getChildAt(0)).apply {
            assertTrue(ivAvatar.width > 0 && ivAvatar.height > 0)
            assertTrue(tvTitle.left >= ivAvatar.right && tvTitle.bottom <= sbRating.top && sbRating.right <= tvRating.left)
            sbRating.progress = 4
        }
        shadowOf(rate).clickMenuItem(R.id.action_ok)
        idleUntil { rate.isFinishing }
        assertEquals(mapOf(coach to 4), stored.playerGrades[coach])
        // The game rated: its dialog reads the mood, the stars, then OK.
        val rating = openSettingsRow(again, stored, R.string.action_rate_game)
        val panel = dialog(rating, "RateGameDialog")
        val bar = panel.findViewById<RatingBar>(R.id.rating_bar)
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        val ok = panel.findViewById<View>(R.id.btn_ok)
        assertTrue(panel.findViewById<View>(R.id.tv_rating).bottom <= bar.top && bar.bottom <= ok.top && ok.isTappable)
        ok.performClick()
        idleUntil { rating.isFinishing }
        assertEquals(4, stored.grades[coach])
    }
}
