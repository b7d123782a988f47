package com.calsator.android.event

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.clickText
import com.calsator.android.dialog
import com.calsator.android.tapWhereShown
import com.calsator.android.isTappable
import com.calsator.android.takesAFinger
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.home.HomeActivity
import com.calsator.android.printAndSave
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.startSignedIn
import com.calsator.backend.CalsaTorBackend
import android.widget.Button
import com.calsator.backend.StoredEvent
import com.calsator.backend.addEvent
import com.calsator.backend.events
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.app.DatePickerDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.graphics.Rect
import android.widget.TextView
import com.calsator.android.event.creation.CreateEventActivity
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.calsator.android.event.other.NewOpponentDialog
import com.calsator.android.event.panel.PlayerAttendanceDialog
import android.view.ViewGroup
import com.calsator.android.event.edition.actions.CancelEventDialog
import com.calsator.android.event.edition.actions.DeleteEventDialog
import com.calsator.android.dialog.InstructionDialog
import com.calsator.android.event.edition.actions.PostponeEventDialog
import com.calsator.android.event.other.CoachMessageActivity
import com.calsator.android.event.tab.player.EditMultipleAttendanceActivity
import com.calsator.android.event.panel.EventSettingsActivity
import com.calsator.android.event.invitation.InviteAttendeesActivity
import com.calsator.android.event.invitation.InviteSMSAttendeesActivity
import com.calsator.android.joinTeam
import com.calsator.android.openNext
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Home's calendar and the events, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventTest {

    companion object {
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    /** An event of the team as a coach on another device posts it: a training, a week ahead. */
    private fun postEvent(teamId: Int, name: String): StoredEvent {
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 7 * 86_400_000L))
        return backend.addEvent(teamId, mapOf("event_name" to name, "event_category_id" to "1", "start_at" to start))
    }

    @Test
    fun calendarListsTheTeamsEventsAndTakesAQuickReply() {
        val team = signUp("agenda@example.com")!!
        val event = postEvent(team.id, "Evening practice")
        val party = backend.addEvent(team.id, mapOf("event_name" to "Season party", "event_category_id" to "3", "start_at" to "2100-01-01T10:00:00"))
        backend.addEvent(team.id, mapOf("event_name" to "Last friendly", "event_category_id" to "3", "start_at" to "2020-01-01T10:00:00"))
        val home = startSignedIn() as HomeActivity
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        // The calendar opens on the next event (the first to come) under its divider, once the agenda's data has come; the past one is above it, under "finished".
        val order = listOf(home.getString(R.string.label_finished), "Last friendly", home.getString(R.string.label_to_come), "Evening practice")
        idleUntil { shownTexts(list).filter { it in order }.take(2) == order.drop(2) }
        printAndSave(home, "agenda")

        (0 until list.childCount).map { list.getChildAt(it) }.first { "Evening practice" in shownTexts(it) }.findViewById<Button>(R.id.btn_present).performClick()
        idleUntil { list.findViewById<Button>(R.id.btn_present_selected)?.isShown == true }
        assertEquals("available", event.attendance[backend.users.last().let { u -> backend.memberships.first { it.userId == u.id }.profileId }])
        // With two events, a free team's calendar shows the premium prompt below them.
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); home.getString(R.string.subscribe_premium) in shownTexts(list) }
        printAndSave(home, "agenda-premium")
        // Scrolled to the end, the last event's answers clear the add button: a tap on Absent lands on it.
        list.scrollBy(0, list.computeVerticalScrollRange())
        shadowOf(Looper.getMainLooper()).idle()
        printAndSave(home, "agenda-end")
        val absent = (0 until list.childCount).map { list.getChildAt(it) }.first { "Season party" in shownTexts(it) }.findViewById<Button>(R.id.btn_absent)
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val fab = home.findViewById<View>(R.id.fab_agenda)
        assertTrue("${rect(absent)} ${rect(fab)}", absent.isTappable && fab.isTappable && !Rect.intersects(rect(absent), rect(fab)))
        // Away from the next event, the back-to-today button shows clear of the add button too (the test's screen is 320dp wide).
        val today = home.findViewById<View>(R.id.bt_scroll_today)
        assertTrue("${rect(today)} ${rect(fab)}", today.isTappable && !Rect.intersects(rect(today), rect(fab)))
        tapWhereShown(home, absent)
        // Stored, the agenda comes again and the card shows the answer chosen.
        idleUntil { party.attendance.values.singleOrNull() == "unavailable" }
        idleUntil { (0 until list.childCount).map { list.getChildAt(it) }.any { "Season party" in shownTexts(it) && it.findViewById<Button>(R.id.btn_absent_selected)?.isShown == true } }
        idleUntil { list.scrollToPosition(0); "Last friendly" in shownTexts(list) }
        assertEquals(shownTexts(list).toString(), order.take(2), shownTexts(list).filter { it in order }.take(2))
    }

    @Test
    fun anEventIsCreatedFromTheEmptyCalendarOnceTheFormIsFilledThenEdited() {
        val team = signUp("create@example.com")!!
        val home = startSignedIn() as HomeActivity
        idleUntil { home.findViewById<View>(R.id.btn_create_event).isShown }
        home.findViewById<View>(R.id.btn_create_event).performClick()
        val intent = shadowOf(home).nextStartedActivity
        val create = Robolectric.buildActivity(CreateEventActivity::class.java, intent).setup().get()
        idleUntil { create.findViewById<View?>(R.id.btn_validate) != null }
        create.findViewById<View>(R.id.btn_create_training).performClick()
        // Ticked, "recurring" trades the date for the days and the times; unticked, the date is back.
        val dateFields = listOf(R.id.til_event_date, R.id.til_recurrence_days, R.id.til_start_time)
        create.findViewById<View>(R.id.checkbox_recurrence).performClick()
        assertEquals(listOf(false, true, true), dateFields.map { create.findViewById<View>(it).isShown })
        create.findViewById<View>(R.id.checkbox_recurrence).performClick()
        assertEquals(listOf(true, false, false), dateFields.map { create.findViewById<View>(it).isShown })

        // Empty, the date is required: the form marks it and sends nothing.
        create.findViewById<View>(R.id.btn_validate).performClick()
        val date = create.findViewById<TextInputLayout>(R.id.til_event_date)
        assertEquals(create.getString(R.string.error_field_required), date.error)
        assertTrue(backend.events.none { it.teamId == team.id })

        create.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText("Morning run")
        fun pickDate(form: CreateEventActivity, year: Int? = null) {
            form.findViewById<TextInputLayout>(R.id.til_event_date).editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { year?.let { updateDate(it, 0, 2) } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickDate(create)
        fun tap(form: CreateEventActivity, field: Int) {
            form.findViewById<TextInputLayout>(field).editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun newStadium(form: CreateEventActivity, name: String) {
            val stadium = form.supportFragmentManager.findFragmentByTag("CreateStadiumFragment")!!.requireView()
            stadium.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText(name)
            stadium.findViewById<TextInputLayout>(R.id.til_address).editText!!.setText("12 River Road")
            stadium.findViewById<View>(R.id.btn_ok).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The team has no stadium yet: the stadium field opens the new stadium's form.
        tap(create, R.id.til_stadium)
        newStadium(create, "Riverside Park")
        create.findViewById<View>(R.id.btn_validate).performClick()
        idleUntil { create.isFinishing }
        val stored = backend.events.single { it.teamId == team.id }
        assertEquals("Morning run" to "Riverside Park", stored.fields.let { it["event_name"] to it["stadium_name"] })

        // Edited by the event's edit button, which shows its image: the form opens on the event's season.
        val opened = openEvent(home, "Morning run")
        val fab = opened.findViewById<FloatingActionButton>(R.id.fab)
        idleUntil { fab.isTappable }
        assertTrue(fab.drawable != null)
        fab.performClick()
        val edit = openNext(opened, CreateEventActivity::class.java)
        idleUntil { edit.findViewById<TextInputLayout?>(R.id.til_season)?.editText?.text?.isNotEmpty() == true }
        printAndSave(edit, "event-edit")
        // The new stadium is now the team's: the form shows it as the event's.
        assertEquals("Riverside Park", edit.findViewById<TextInputLayout>(R.id.til_stadium).editText!!.text.toString())
        edit.findViewById<TextInputLayout>(R.id.til_name).editText!!.setText("Morning jog")
        edit.findViewById<View>(R.id.btn_validate).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("Morning jog", stored.fields["event_name"])

        // A game: its one match type, the friendly match, is sent as its category (the server's id 2), its start in the API's date form.
        val game = Robolectric.buildActivity(CreateEventActivity::class.java, intent).setup().get()
        idleUntil { game.findViewById<View?>(R.id.btn_validate) != null }
        game.findViewById<View>(R.id.btn_create_game).performClick()
        printAndSave(game, "create_game")
        // The chosen type is marked: its bar shows, a few dp high; the other types' do not.
        val bars = listOf(R.id.btn_create_game, R.id.btn_create_training, R.id.btn_create_other_event).map { game.findViewById<View>(it).findViewById<View>(R.id.bottom_bar) }
        assertEquals(listOf(true, false, false), bars.map { it.isShown && it.height > 1 })
        // To come (a past event's card shows no place), against an opponent typed in (the team has none yet), at a stadium other than the team's one.
        pickDate(game, 2100)
        tap(game, R.id.til_opponent)
        (game.supportFragmentManager.findFragmentByTag("NewOpponentDialog") as NewOpponentDialog).requireView().apply {
            findViewById<TextInputLayout>(R.id.layout_input_text).editText!!.setText("Thornbury Wanderers")
            findViewById<View>(R.id.btn_ok).performClick()
        }
        tap(game, R.id.til_stadium)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        newStadium(game, "North Field")
        game.findViewById<View>(R.id.btn_validate).performClick()
        idleUntil { game.isFinishing }
        val match = backend.events.last { it.teamId == team.id }
        assertEquals("2" to "2100-01-02", match.fields["event_category_id"] to match.fields["start_at"]!!.take(10))

        // Its card and overview show the stadium; its edit opens on the opponent and the stadium.
        idleUntil { "North Field" in shownTexts(home.findViewById(R.id.recycler_view_agenda)) }
        closeEvent()
        val event = openEvent(home, "Thornbury Wanderers")
        // The opponent's name takes two lines: the Present/Absent row stands below both.
        val opponent = listOf(R.id.tv_opponent_left_name, R.id.tv_opponent_right_name).map { event.findViewById<TextView>(it) }.single { it.text.toString() == "Thornbury Wanderers" }
        idleUntil { event.findViewById<View>(R.id.btn_present).isTappable }
        printAndSave(event, "event-opponent")
        assertTrue(opponent.lineCount == 2 && opponent.bottom <= event.findViewById<View>(R.id.btn_present).top)
        // Scrolled to its end, the overview's last card stands clear of the edit button.
        val content = event.findViewById<ViewGroup>(R.id.content_container)
        (content.parent.parent as View).scrollBy(0, content.height)
        shadowOf(Looper.getMainLooper()).idle()
        val top = { v: View -> IntArray(2).also(v::getLocationInWindow)[1] }
        val last = (0 until content.childCount).map(content::getChildAt).last { it.isShown }
        assertTrue(top(last) + last.height <= top(event.findViewById(R.id.fab)))
        idleUntil { "North Field\n12 River Road" in shownTexts(event.window.decorView) }
        val matchEdit = openNext(openSettingsRow(event, match, R.string.action_edit_event), CreateEventActivity::class.java)
        idleUntil { matchEdit.findViewById<TextInputLayout?>(R.id.til_season)?.editText?.text?.isNotEmpty() == true }
        assertEquals(listOf("Thornbury Wanderers", "North Field"), listOf(R.id.til_opponent, R.id.til_stadium).map { matchEdit.findViewById<TextInputLayout>(it).editText!!.text.toString() })
    }

    /** The event screen a test opened: destroyed after it, or its observer would put its event back in EventManager in the next test. */
    private var eventScreen: ActivityController<EventActivity>? = null

    @After fun closeEvent() { eventScreen?.pause()?.stop()?.destroy() }

    /** Opens the event of the calendar's card that shows [name]. */
    private fun openEvent(home: HomeActivity, name: String): EventActivity {
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
        idleUntil { name in shownTexts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
        val event = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().also { eventScreen = it }.get()
        idleUntil { name in shownTexts(event.window.decorView) }
        return event
    }

    @Test
    fun anEventOfTheCalendarOpensOnItsDetail() {
        val team = signUp("detail@example.com")!!
        val stored = postEvent(team.id, "Video session")
        // Two instructions of the coach: the event's card shows the first and opens them all.
        listOf("Bring your laptop", "Room 2 this time").forEach { NetworkManager.eventAPI.sendInstructions(eventId = stored.id, message = it, groups = emptyList()).execute() }
        val event = openEvent(startSignedIn() as HomeActivity, "Video session")
        printAndSave(event, "event")
        event.clickText("Bring your laptop")
        val messages = openNext(event, CoachMessageActivity::class.java)
        idleUntil { "Room 2 this time" in shownTexts(messages.window.decorView) }
        printAndSave(messages, "coach-messages")
        // Each shows its author's avatar, its texts clear of the screen's edges.
        val dp = messages.resources.displayMetrics.density
        val avatar = messages.findViewById<View>(R.id.iv_avatar)
        val time = messages.findViewById<View>(R.id.tv_time)
        assertTrue(avatar.width >= 32 * dp && avatar.left >= 8 * dp && IntArray(2).also(time::getLocationInWindow)[0] + time.width <= messages.window.decorView.width - 8 * dp)
        // Each message is timed when it was sent (today), not at the event's start a week ahead.
        assertEquals(2, shownTexts(messages.window.decorView).count { it.startsWith(SimpleDateFormat("dd/MM", Locale.getDefault()).format(Date())) })
    }

    @Test
    fun aCoachSetsAPlayersAttendanceFromThePlayersTab() {
        val team = signUp("attendance@example.com")!!
        val coach = backend.memberships.last().profileId
        // Three players joined before the event and have not replied: the players tab lists them below the coach, further down than the screen.
        (1..3).forEach { joinTeam(backend, team.id, "cup$it@example.com") }
        val stored = postEvent(team.id, "Cup warm-up")
        stored.attendance[coach] = "available"
        val event = openEvent(startSignedIn() as HomeActivity, "Cup warm-up")
        event.switchToPlayersTab()
        idleUntil { event.window.decorView.findViewById<View?>(R.id.btn_more)?.isShown == true }
        // Scrolled to its end, the last member's "more" button is clear of the edit button: a tap there opens that member's panel.
        val players = generateSequence(event.findViewById<View>(R.id.btn_more).parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        players.scrollBy(0, players.computeVerticalScrollRange())
        shadowOf(Looper.getMainLooper()).idle()
        printAndSave(event, "event-players")
        idleUntil { event.findViewById<View>(R.id.fab).isTappable }
        tapWhereShown(event, players.getChildAt(players.childCount - 1).findViewById(R.id.btn_more))
        (event.supportFragmentManager.findFragmentByTag("AttendanceDialog") as PlayerAttendanceDialog).dismiss()
        // The coach said yes: the panel shows that answer selected, and a tap on another changes it.
        players.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        event.findViewById<View>(R.id.btn_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = event.supportFragmentManager.findFragmentByTag("AttendanceDialog") as PlayerAttendanceDialog
        assertTrue(dialog.requireView().findViewById<View>(R.id.btn_available).isSelected)
        dialog.requireView().findViewById<View>(R.id.btn_unavailable).performClick()
        idleUntil { stored.attendance.values.singleOrNull() == "unavailable" }
        // The tab lists the answer once the event comes again, as a user sees before going on.
        idleUntil { "Unavailable (1)" in shownTexts(event.window.decorView) }
        // The whole team's attendance: nothing chosen yet, nothing to save.
        event.clickText(event.getString(R.string.label_update_all_attendance))
        val multiple = openNext(event, EditMultipleAttendanceActivity::class.java)
        assertFalse(multiple.findViewById<View>(R.id.btn_save).isEnabled)
        printAndSave(multiple, "edit-attendance")
        // Answered for the coach: each answer is a button a finger can tap, its word shown; Available is picked.
        val rows = multiple.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Alex Coach" in shownTexts(it) }.findViewById<View>(R.id.checkbox).performClick()
        multiple.findViewById<View>(R.id.et_type).performClick()
        val table = dialog(multiple, "EditMultipleAttendanceDialog").findViewById<ViewGroup>(R.id.table_layout)
        val answers = (0 until table.childCount).flatMap { row -> (table.getChildAt(row) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) as Button } } }
        assertEquals(listOf("Available", "Unavailable", "Not selected", "No reply"), answers.map { it.text.toString() })
        assertTrue(answers.all { it.takesAFinger() })
        answers.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        multiple.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { stored.attendance.values.singleOrNull() == "available" }
    }

    @Test
    fun anEventWithNobodyInvitedOffersTheInvitationOnItsPlayersTab() {
        val team = signUp("nobody@example.com")!!
        postEvent(team.id, "Open training").invited.clear()
        val event = openEvent(startSignedIn() as HomeActivity, "Open training")
        event.switchToPlayersTab()
        idleUntil { event.findViewById<View>(R.id.empty_container).isShown && event.findViewById<View>(R.id.btn_invite).isTappable }
        // The pager settles on the tab before the screen is saved.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        printAndSave(event, "event-players-nobody")
    }

    @Test
    fun aCoachCancelsAnEventFromItsSettings() {
        val team = signUp("cancel@example.com")!!
        val stored = postEvent(team.id, "Friday game")
        val home = startSignedIn() as HomeActivity
        val event = openEvent(home, "Friday game")
        // Postponed first, to a day picked from its date field.
        val postponing = openSettingsRow(event, stored, R.string.action_postpone_event)
        val postpone = (postponing.supportFragmentManager.findFragmentByTag("PostponeEventDialog") as PostponeEventDialog).requireView()
        postpone.findViewById<TextInputLayout>(R.id.til_event_date).editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2100, 0, 2) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        postpone.findViewById<View>(R.id.btn_ok).performClick()
        idleUntil { postponing.isFinishing }
        assertTrue(stored.fields["start_at"]!!.startsWith("2100-01-02"))
        // Postponed again, to a date not known yet: the calendar behind keeps the event's card.
        val unknown = openSettingsRow(event, stored, R.string.action_postpone_event)
        (unknown.supportFragmentManager.findFragmentByTag("PostponeEventDialog") as PostponeEventDialog).requireView().apply {
            findViewById<View>(R.id.checkbox_unknown_date).performClick()
            findViewById<View>(R.id.btn_ok).performClick()
        }
        idleUntil { unknown.isFinishing }
        assertEquals("true" to "2100-01-02", stored.fields["is_date_unknown"] to stored.fields["start_at"]!!.take(10))
        idleUntil { "Friday game" in shownTexts(home.findViewById(R.id.recycler_view_agenda)) }
        // A message to the players, typed in the dialog's field, sent to all (no group ticked).
        val messaging = openSettingsRow(event, stored, R.string.action_send_message_to_players)
        val message = messaging.supportFragmentManager.findFragmentByTag("InstructionDialog") as InstructionDialog
        message.requireView().findViewById<TextInputLayout>(R.id.layout_input_text).editText!!.setText("Kit check at 18:20")
        message.requireView().findViewById<View>(R.id.btn_ok).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { messaging.isFinishing }
        assertEquals("Kit check at 18:20", stored.instructions.last()["message"])
        val settings = openSettingsRow(event, stored, R.string.action_cancel_event)
        val dialog = settings.supportFragmentManager.findFragmentByTag("CancelEventDialog") as CancelEventDialog
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idleUntil { settings.isFinishing }
        assertEquals("true", stored.fields["cancel"])
        // Deleted at last: the team has it no more.
        val deleting = openSettingsRow(event, stored, R.string.action_delete_event)
        val delete = deleting.supportFragmentManager.findFragmentByTag("DeleteEventDialog") as DeleteEventDialog
        delete.requireView().findViewById<View>(R.id.btn_ok).performClick()
        idleUntil { deleting.isFinishing }
        assertFalse(stored in backend.events)
    }

    @Test
    fun aMemberWhoJoinedAfterTheEventIsListedAndInvited() {
        val team = signUp("invite@example.com")!!
        val stored = postEvent(team.id, "Team dinner")
        joinTeam(backend, team.id, "late@example.com")
        val late = backend.memberships.last().profileId
        // Phone numbers as the player details keep them: the late member's own, the coach's parent's.
        NetworkManager.javaAPI.updatePlayerExtended(NetworkManager.getRequestHeaders(), team.id, late, mapOf("phone_number" to "0611223344")).execute()
        NetworkManager.playerAPI.createParent(profileId = team.me!!.profileId, role = "mother", email = "", firstName = "Ann", lastName = "Coach", phoneNumber = "0699887766").execute()
        val event = openEvent(startSignedIn() as HomeActivity, "Team dinner")
        val invite = openNext(openSettingsRow(event, stored, R.string.action_invite_player), InviteAttendeesActivity::class.java)
        idleUntil { "Sam Player" in shownTexts(invite.window.decorView) }
        printAndSave(invite, "invite-attendees")
        // Row 0 is the role's header, row 1 the member who joined late (the coach is invited already).
        invite.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).findViewById<View>(R.id.checkbox).performClick()
        shadowOf(invite).clickMenuItem(R.id.action_ok)
        idleUntil { invite.isFinishing }
        assertTrue(late in stored.invited)

        // The SMS invitation lists those who have not replied, once the event is reloaded with the member invited.
        idleUntil { EventManager.event?.attendees?.firstOrNull { it.groupSlugName == "rsvp" }?.players?.any { it.profileId == late } == true }
        val sms = openNext(openSettingsRow(event, stored, R.string.action_send_sms_convocation), InviteSMSAttendeesActivity::class.java)
        idleUntil { "0699887766" in shownTexts(sms.window.decorView) }
        printAndSave(sms, "invite-sms")
        assertTrue(shownTexts(sms.window.decorView).toString(), "0611223344" in shownTexts(sms.window.decorView))
        sms.clickText("Alex Coach")
        sms.clickText("Sam Player")
        shadowOf(sms).clickMenuItem(R.id.action_ok)
        assertEquals(setOf("0699887766", "0611223344"), shadowOf(sms).nextStartedActivity.data!!.schemeSpecificPart.split("; ").toSet())
    }
}
