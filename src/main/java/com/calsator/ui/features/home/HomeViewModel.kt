/*
 * Holds the home screen's title, nav-bar action, buttons and banner visibilities as LiveData that
 * the screen observes. The starting values match the calendar tab, with everything hidden except
 * the bottom container. Each show method records the selected tab and rewrites the fields for that
 * tab. The update helpers below read that recorded tab, so their result depends on the last show
 * call. The notification warning and the coach activation flag are re-read from their managers on
 * each tab switch rather than cached.
 */
package com.calsator.ui.features.home

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.getColor
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.features.activation.coach.CoachActivationManager
import com.calsator.ui.features.notification.warning.NotificationWarningManager

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with the forum string, the same one showAgenda writes, which matches selectedTab
     * starting at CALENDAR.
     */
    val title: MutableLiveData<String?> = MutableLiveData(getString(R.string.home_nav_bar_forum))

    val navBarActionVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * The show methods write 0 here whenever a tab has no nav-bar icon, and set the visibility to
     * GONE alongside it.
     */
    val navBarActionIcon: MutableLiveData<Int> = MutableLiveData(0)

    val primaryActionVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val primaryActionTitle: MutableLiveData<String> = MutableLiveData("")

    val secondaryActionVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val secondaryActionTitle: MutableLiveData<String> = MutableLiveData("")
    val secondaryActionTextColor: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Only extraMessageWasShown/Hidden and showInbox put a chevron here. The other button-setting
     * tabs reset it to 0.
     */
    val secondaryActionDrawable: MutableLiveData<Int> = MutableLiveData(0)

    val extraWarningVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * This is the only visibility that starts VISIBLE. showProfile and showBlocking are the only
     * calls that hide it.
     */
    val bottomContainerVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)

    val toolbarTitleVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    // Keep track of tab selection to adjust the notification warning
    private var selectedTab = Tab.CALENDAR

    val notificationWarningVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val coachActivationButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    /* events */

    fun extraMessageWasHidden() {
        // Hiding the extra panel flips the secondary button's chevron back to down, so the arrow
        // matches the panel. This runs whatever the current tab is.
        extraWarningVisibility.value = View.GONE
        secondaryActionDrawable.value = R.drawable.ic_baseline_chevron_down_24
    }

    fun extraMessageWasShown() {
        extraWarningVisibility.value = View.VISIBLE
        secondaryActionDrawable.value = R.drawable.ic_baseline_chevron_up_24
    }

    fun showInbox() {
        selectedTab = Tab.INBOX

        // nav bar
        title.value = getString(R.string.home_nav_bar_inbox)
        navBarActionVisibility.value = View.GONE
        navBarActionIcon.value = 0

        // buttons
        primaryActionVisibility.value = View.GONE
        secondaryActionVisibility.value = View.VISIBLE
        // The inbox is the only tab whose secondary button gets a chevron and the primary_buttons
        // colour. The chevron starts pointing down because the extra warning is set to GONE just
        // below.
        secondaryActionTitle.value = getString(R.string.tab_inbox_read_all)
        secondaryActionDrawable.value = R.drawable.ic_baseline_chevron_down_24
        secondaryActionTextColor.value = getColor(R.color.primary_buttons)

        // master detail
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE
        toolbarTitleVisibility.value = View.GONE

        // common
        selectedTab = Tab.INBOX
        // The manager is asked again on every switch, so a change since the last tab visit shows
        // up here.
        notificationWarningVisibility.value =
            if (NotificationWarningManager.shouldShowNotificationWarning(getApplication())) View.VISIBLE else View.GONE
        coachActivationButtonVisibility.value =
            if (CoachActivationManager.shouldDisplayActivation()) View.VISIBLE else View.GONE
    }

    fun showAgenda(showAction: Boolean) {
        selectedTab = Tab.CALENDAR

        // nav bar
        title.value = getString(R.string.home_nav_bar_forum)
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_baseline_search_24

        // buttons
        primaryActionVisibility.value = View.GONE
        // showAction only decides visibility. The title and colour are still written, so showing
        // the button later needs no other update.
        secondaryActionVisibility.value = if (showAction) View.VISIBLE else View.GONE
        secondaryActionTitle.value = getString(R.string.content_rsvp_hide_title)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.sport_east_text_blue)

        // master detail
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE
        toolbarTitleVisibility.value = View.GONE

        // common
        selectedTab = Tab.CALENDAR
        notificationWarningVisibility.value =
            if (NotificationWarningManager.shouldShowNotificationWarning(getApplication())) View.VISIBLE else View.GONE
        coachActivationButtonVisibility.value =
            if (CoachActivationManager.shouldDisplayActivation()) View.VISIBLE else View.GONE
    }

    /**
     * The title comes from UserDataManager.getTeam()?.name. If there is no team it becomes null,
     * which the String? type of title allows.
     */
    fun showTeam(showEdit: Boolean, showInvite: Boolean) {
        selectedTab = Tab.TEAM

        // nav bar
        title.value = UserDataManager.getTeam()?.name
        navBarActionVisibility.value = View.GONE
        navBarActionIcon.value = 0

        // buttons
        primaryActionVisibility.value = if (showInvite) View.VISIBLE else View.GONE
        primaryActionTitle.value = getString(R.string.tab_team_add_member_name)
        secondaryActionVisibility.value = if (showEdit) View.VISIBLE else View.GONE
        secondaryActionTitle.value = getString(R.string.tab_team_edit_team_name)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.sport_east_text_blue)

        // master detail
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE
        toolbarTitleVisibility.value = View.GONE

        // common
        selectedTab = Tab.TEAM
        // The team tab hides the warning without asking the manager. This matches TEAM being left
        // out of the list in updateNotificationWarning.
        notificationWarningVisibility.value = View.GONE
        coachActivationButtonVisibility.value =
            if (CoachActivationManager.shouldDisplayActivation()) View.VISIBLE else View.GONE
    }

    fun showNotifications() {
        selectedTab = Tab.NOTIFICATIONS

        // nav bar
        title.value = getString(R.string.home_nav_bar_notifications)
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_baseline_settings_24

        // buttons
        primaryActionVisibility.value = View.GONE
        secondaryActionVisibility.value = View.VISIBLE
        secondaryActionTitle.value = getString(R.string.content_rsvp_hide_title)
        secondaryActionDrawable.value = 0
        secondaryActionTextColor.value = getColor(R.color.sport_east_text_blue)

        // master detail
        extraWarningVisibility.value = View.GONE
        bottomContainerVisibility.value = View.VISIBLE
        toolbarTitleVisibility.value = View.GONE

        // common
        selectedTab = Tab.NOTIFICATIONS
        notificationWarningVisibility.value =
            if (NotificationWarningManager.shouldShowNotificationWarning(getApplication())) View.VISIBLE else View.GONE
        coachActivationButtonVisibility.value =
            if (CoachActivationManager.shouldDisplayActivation()) View.VISIBLE else View.GONE
    }

    /**
     * Title, primary and secondary button fields are not written here, so they keep whatever the
     * previous tab set.
     */
    fun showProfile() {
        selectedTab = Tab.PROFILE

        // nav bar
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_settings_title_icon

        // master detail
        extraWarningVisibility.value = View.GONE
        // Hiding the bottom container and showing the toolbar title is the reverse of every
        // button-based tab.
        bottomContainerVisibility.value = View.GONE
        toolbarTitleVisibility.value = View.VISIBLE

        // common
        selectedTab = Tab.PROFILE
        notificationWarningVisibility.value = View.GONE
        coachActivationButtonVisibility.value = View.GONE
    }

    /**
     * Like showProfile, this leaves the title and buttons alone. It also leaves
     * extraWarningVisibility as it was.
     */
    fun showBlocking() {
        selectedTab = Tab.BLOCKING

        // nav bar
        navBarActionVisibility.value = View.VISIBLE
        navBarActionIcon.value = R.drawable.ic_settings_title_icon

        // master detail
        bottomContainerVisibility.value = View.GONE
        toolbarTitleVisibility.value = View.GONE

        // common
        selectedTab = Tab.BLOCKING
        notificationWarningVisibility.value = View.GONE
        coachActivationButtonVisibility.value = View.GONE
    }

    fun didCloseNotificationWarning() {
        // The manager is told first, then the banner is hidden directly without asking
        // shouldShowNotificationWarning again.
        NotificationWarningManager.didCloseNotificationWarning()
        notificationWarningVisibility.value = View.GONE
    }

    fun updateNotificationWarning() {
        // For example, on TEAM this gives false, so the banner is GONE whatever the manager says.
        // On INBOX the manager decides. Because && short-circuits, the manager is only queried for
        // the three listed tabs.
        val shouldShowNotificationCard = arrayOf(Tab.CALENDAR, Tab.INBOX, Tab.NOTIFICATIONS).contains(selectedTab)
        notificationWarningVisibility.value =
            if (shouldShowNotificationCard && NotificationWarningManager.shouldShowNotificationWarning(getApplication())) View.VISIBLE else View.GONE
    }

    fun updateTeamNameIfNeeded(newName: String) {
        // For example, a rename that arrives while PROFILE is selected does not touch the title.
        // The next showTeam reads the name from UserDataManager instead.
        if (selectedTab == Tab.TEAM) title.value = newName
    }

    /**
     * Private, so selectedTab can only change through the show methods. The tab and the fields
     * they write stay in step.
     */
    private enum class Tab {
        CALENDAR,
        INBOX,
        NOTIFICATIONS,
        TEAM,
        PROFILE,
        BLOCKING
    }

}
