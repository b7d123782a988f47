/*
 * Holds the home screen's chrome state as LiveData, which the home layout observes: the title, the
 * navigation action, two top actions, a warning and the bottom bar. Each show method rewrites a
 * group of these fields to configure one section. The extraMessage pair only toggles the warning
 * and the secondary action's dropdown arrow. Visibility fields hold View constants, and drawable
 * or icon fields are 0 whenever a section gives that slot no image.
 */
package com.calsator.android.home

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getColor
import com.calsator.android.utils.getString

class HomeViewModel(
    application: Application
): AndroidViewModel(application) {

    /**
     * The starting title matches showAgenda's title, while every action starts hidden until a show
     * method runs.
     */
    val title = MutableLiveData<String>(getString(R.string.nav_top_agenda))

    // Navigation Action
    val navBarActionVisibility = MutableLiveData<Int>(View.GONE)
    /**
     * Every section that hides the navigation action also resets this icon to 0.
     */
    val navBarActionIcon = MutableLiveData<Int>(0)

    // Top Actions
    val primaryActionVisibility = MutableLiveData<Int>(View.GONE)
    val primaryActionTitle = MutableLiveData<String>("")

    val secondaryActionVisibility = MutableLiveData<Int>(View.GONE)
    val secondaryActionTitle = MutableLiveData<String>("")
    val secondaryActionTextColor = MutableLiveData<Int>(0)
    val secondaryActionDrawable = MutableLiveData<Int>(0)

    // Bottom Bar
    val extraWarningVisibility = MutableLiveData<Int>(View.GONE)
    /**
     * Only showProfile hides the bottom container; every other show method sets it back to
     * VISIBLE.
     */
    val bottomContainerVisibility = MutableLiveData<Int>(View.VISIBLE)

    /**
     * Only showProfile makes this visible.
     */
    val toolbarTitleVisibility = MutableLiveData(View.GONE)

    // Read by the home layout's binding
    val notificationWarningVisibility = MutableLiveData<Int>(View.GONE)
    val coachActivationButtonVisibility = MutableLiveData<Int>(View.GONE)

    /**
     * Sets the same warning and arrow values that showInbox starts with; extraMessageWasShown
     * reverses both.
     */
    fun extraMessageWasHidden() {
        extraWarningVisibility.value = View.GONE
        secondaryActionDrawable.value = R.drawable.ic_dropdown_down
    }

    fun extraMessageWasShown() {
        extraWarningVisibility.value = View.VISIBLE
        secondaryActionDrawable.value = R.drawable.ic_dropdown_up
    }

    fun showAgenda(canEditParameters: Boolean) {
        title.value = getString(R.string.nav_top_agenda)

        // Navigation Action
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_refresh

        // Top Actions
        primaryActionVisibility.value = View.GONE

        // The title and color are set even when the button is hidden, so the slot is fully
        // configured whichever flag the caller passes.
        secondaryActionVisibility.value = if (canEditParameters) View.VISIBLE else View.GONE
        secondaryActionTitle.value = getString(R.string.label_edit_parameters)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.primary_buttons)

        // Bottom Bar
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE

        toolbarTitleVisibility.value = View.GONE
    }

    fun showInbox() {
        title.value = getString(R.string.nav_top_inbox)

        // Navigation Action
        navBarActionVisibility.value = View.GONE
        navBarActionIcon.value = 0

        // Top Actions
        primaryActionVisibility.value = View.GONE

        secondaryActionVisibility.value = View.VISIBLE
        secondaryActionTitle.value = getString(R.string.label_archived_messages)
        // Inbox is the only section whose secondary action starts with an arrow; the extraMessage
        // methods later flip it between down and up.
        secondaryActionDrawable.value = R.drawable.ic_dropdown_down
        secondaryActionTextColor.value = getColor(R.color.white)

        // Bottom Bar
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE

        toolbarTitleVisibility.value = View.GONE
    }

    fun showNotifications() {
        title.value = getString(R.string.nav_notifications)

        // Navigation Action
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_more_horizontal_blue

        // Top Actions
        primaryActionVisibility.value = View.GONE

        secondaryActionVisibility.value = View.VISIBLE
        secondaryActionTitle.value = getString(R.string.label_edit_parameters)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.primary_buttons)

        // Bottom Bar
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE

        toolbarTitleVisibility.value = View.GONE
    }

    /**
     * Leaves title, primaryAction and secondaryAction untouched, so they keep whatever the
     * previous section set. For example, after showTeam(true, true) the invite button is still
     * visible here.
     */
    fun showProfile() {
        // Navigation Action
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_profile_settings

        // Bottom Bar
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.GONE

        toolbarTitleVisibility.value = View.VISIBLE
    }

    fun showTeam(canEditTeam: Boolean, canInvite: Boolean) {
        // If UserDataManager.team is null, the title is set to null rather than to a string.
        title.value = UserDataManager.team?.name

        // Navigation Action
        navBarActionVisibility.value = View.GONE
        navBarActionIcon.value = 0

        // Top Actions
        primaryActionVisibility.value = if (canInvite) View.VISIBLE else View.GONE
        primaryActionTitle.value = getString(R.string.verb_invite)

        secondaryActionVisibility.value = if (canEditTeam) View.VISIBLE else View.GONE
        secondaryActionTitle.value = getString(R.string.label_edit_team)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.primary_buttons)

        // Extra Message
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE

        toolbarTitleVisibility.value = View.GONE
    }
}
