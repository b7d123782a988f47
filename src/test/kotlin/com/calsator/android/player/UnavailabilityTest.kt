/*
 * Runs the unavailability screens in Robolectric against a backend that the class starts once: the
 * test signs up and reaches the list from settings. It creates one unavailability, edits it
 * through the form, then deletes it from the list. The list activity is built from the intent that
 * the settings screen started. Every form opens from that list, so each save returns to the same
 * list instance, and the test pauses and resumes that instance to see the change.
 */
package com.calsator.android.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.isTappable
import com.calsator.android.binding
import com.calsator.android.printAndSave
import com.calsator.android.readsOn
import com.calsator.android.takesAFinger
import com.calsator.android.clickText
import com.calsator.android.dialog
import com.calsator.android.databinding.ActivityCreateUnavailabilityBinding
import com.calsator.android.databinding.ActivityUnavailabilitiesListBinding
import com.calsator.android.databinding.ItemUnavailabilityBinding
import com.calsator.android.idleUntil
import com.calsator.android.openNext
import com.calsator.android.openSettings
import com.calsator.android.player.unavailability.CreateUnavailabilityActivity
import com.calsator.android.player.unavailability.UnavailabilitiesListActivity
import com.calsator.android.shownTexts
import com.calsator.android.signUp
import com.calsator.android.waitForNextActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Native graphics lets a reason view draw real pixels into a bitmap for the colour check below;
 * the qualifier gives a screen 1600dp tall.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class UnavailabilityTest {

    companion object {
        /**
         * One backend serves every test of the class and lives from the first test to the last.
         */
        private val backend = CalsaTorBackend()

        @JvmStatic @BeforeClass fun startBackend() { backend.start() }

        @JvmStatic @AfterClass fun stopBackend() { backend.stop() }
    }

    @Test
    fun aPlayerCreatesEditsAndDeletesAnUnavailabilityFromSettings() {
        signUp()
        val settings = openSettings()
        settings.clickText(settings.getString(R.string.action_manage_unavailabilities))
        // The list is built from the intent captured off settings; setup().visible() gives it a
        // window, so its views lay out and shownTexts can read them.
        val screen = Robolectric.buildActivity(UnavailabilitiesListActivity::class.java, waitForNextActivity(settings)).setup().visible()
        val list = screen.get()
        val listBinding = binding<ActivityUnavailabilitiesListBinding>(list)
        // The list must first show its empty state, so every later row is known to come from this
        // test.
        idleUntil("empty list") { listBinding.viewModel!!.emptyContainerVisibility.value == true }

        // Create, then edit through the row's menu button, shown with a size; back on the list, it reloads from the backend.
        listBinding.creationClickListener!!.onClick(null)
        // The first pass has no menu action and creates "Flu"; the second picks Edit from the
        // row's menu and changes the details to "Knee", so one row is left.
        for ((action, details) in listOf(null to "Flu", R.id.action_edit to "Knee")) {
            if (action != null) {
                // After the first pass, child 0 is the only row.
                val more = DataBindingUtil.getBinding<ItemUnavailabilityBinding>(listBinding.recyclerView.getChildAt(0))!!.ivMore
                assertTrue(more.isTappable)
                more.performClick()
                val menu = ShadowPopupMenu.getLatestPopupMenu()
                // The shadow's listener is called directly, standing for a tap on the popup item.
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(action))
            }
            val form = openNext(list, CreateUnavailabilityActivity::class.java)
            val formBinding = binding<ActivityCreateUnavailabilityBinding>(form)
            // Both pickers run, start then end; text in the end field shows the dates were filled.
            form.handleDatePickerClick(true)
            form.handleDatePickerClick(false)
            idleUntil("dates shown") { formBinding.tilTo.editText!!.text.isNotEmpty() }
            // When editing, the form arrives filled with the saved details.
            if (action != null) assertEquals("Flu", formBinding.tilDetails.editText!!.text.toString())
            printAndSave(form, if (action == null) "unavailability_new" else "unavailability_edit")
            // The reasons take a finger; their words read on the chosen one's ground (Holiday at first) and on the others'.
            if (action == null) listOf(formBinding.tvReasonHoliday, formBinding.tvReasonSick).forEach { reason ->
                val ground = Bitmap.createBitmap(reason.width, reason.height, Bitmap.Config.ARGB_8888).also { reason.draw(Canvas(it)) }.getPixel(1, 1)
                // Pixel (1, 1), just inside the corner, is taken as the view's ground colour and
                // weighed against its text colour.
                assertTrue(reason.takesAFinger() && readsOn(reason.currentTextColor, ground))
            }
            (if (action == null) formBinding.tvReasonSick else formBinding.tvReasonInjured).performClick()
            formBinding.tilDetails.editText!!.setText(details)
            form.clickText(form.getString(R.string.action_save))
            // The form finishing itself is the sign that the save went through.
            idleUntil("saved") { form.isFinishing }
            screen.pause().resume()
            // After the edit, "Knee" shows only once the reloaded list has replaced "Flu".
            idleUntil("list with $details") { details in shownTexts(list.window.decorView) }
        }
        // The Injured label with no "Flu" and a single row proves that the edit replaced the item
        // rather than adding one.
        val texts = shownTexts(list.window.decorView)
        // The list shows its one item, and its empty state no more.
        assertEquals(listOf(true, false, 1, false), listOf(list.getString(R.string.state_injured) in texts, "Flu" in texts, listBinding.recyclerView.childCount, listBinding.tvEmptyDetails.isShown))
        printAndSave(list, "unavailabilities")
        // The list's room ends above the add button: scrolled to its end, its last row stands clear of it.
        assertTrue(listBinding.fab.isShown && listBinding.recyclerView.bottom - listBinding.recyclerView.paddingBottom <= listBinding.fab.top)

        // Deletion goes through the same row menu as the edit.
        DataBindingUtil.getBinding<ItemUnavailabilityBinding>(listBinding.recyclerView.getChildAt(0))!!.ivMore.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_delete))
        // The confirmation dialog is found by its fragment tag before its delete button is
        // pressed.
        dialog(list, "DeleteUnavailabilityConfirmationDialog").findViewById<Button>(R.id.btnDelete).performClick()
        // The content turning hidden marks the list as empty once the backend delete is done.
        idleUntil("empty list again") { listBinding.viewModel!!.contentVisibility.value == false }
    }
}
