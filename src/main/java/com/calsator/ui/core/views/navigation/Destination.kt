/*
 * Ties each navigation constant to a screen class from the features packages. Each of the 34
 * constants holds a different class, so no two constants lead to the same screen. The destination
 * field is typed Class<*>, so the compiler accepts any class here and does not check that it is an
 * activity.
 */
package com.calsator.ui.core.views.navigation

import com.calsator.ui.features.account.deletion.DeleteAccountActivity
import com.calsator.ui.features.account.details.AccountDetailsActivity
import com.calsator.ui.features.documentPreview.DocumentPreviewActivity
import com.calsator.ui.features.event.chores.AssignChoresActivity
import com.calsator.ui.features.event.chores.list.AssignedChoresListActivity
import com.calsator.ui.features.event.lineup.EditLineupActivity
import com.calsator.ui.features.event.other.OpponentChoiceActivity
import com.calsator.ui.features.event.other.ShareScoreActivity
import com.calsator.ui.features.event.panel.EventSettingsActivity
import com.calsator.ui.features.event.tab.player.multipleedit.EditMultipleAttendanceActivity
import com.calsator.ui.features.event.voting.EventVotingSettingsActivity
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.notification.preferences.NotificationsPreferencesActivity
import com.calsator.ui.features.notification.preferences.newsletters.NewslettersSettingsActivity
import com.calsator.ui.features.onboarding.team.createorjoin.CreateOrJoinTeamActivity
import com.calsator.ui.features.onboarding.team.creation.CreateTeamActivity
import com.calsator.ui.features.onboarding.team.join.JoinTeamActivity
import com.calsator.ui.features.payment.PremiumPaymentActivity
import com.calsator.ui.features.payment.plan.TeamPlanActivity
import com.calsator.ui.features.player.list.PlayerListActivity
import com.calsator.ui.features.player.profile.deals.DealsSettingsActivity
import com.calsator.ui.features.player.profile.deals.list.DealsListActivity
import com.calsator.ui.features.player.profile.referral.ReferralActivity
import com.calsator.ui.features.settings.SettingsActivity
import com.calsator.ui.features.stats.player.PlayerStatsActivity
import com.calsator.ui.features.stats.team.TeamStatsActivity
import com.calsator.ui.features.team.attendance.AttendanceSynthesisActivity
import com.calsator.ui.features.team.deletion.DeleteTeamActivity
import com.calsator.ui.features.team.information.TeamInformationActivity
import com.calsator.ui.features.team.opponents.list.OpponentsActivity
import com.calsator.ui.features.team.stadium.list.StadiumListActivity
import com.calsator.ui.features.walkthrough.account.creation.CreateAccountActivity
import com.calsator.ui.features.walkthrough.account.login.LoginActivity
import com.calsator.ui.features.walkthrough.welcome.WelcomeActivity

/**
 * Declaration order fixes each constant's ordinal and its place in values(): WELCOME is 0 and
 * DOCUMENT_PREVIEW is 33, so inserting or moving a constant shifts every later ordinal and breaks
 * anything saved by ordinal.
 */
enum class Destination(val destination: Class<*>) {
    WELCOME(destination = WelcomeActivity::class.java),
    LOGIN(destination = LoginActivity::class.java),
    /**
     * SIGN_IN holds CreateAccountActivity, not LoginActivity; valueOf finds constants by name, so
     * renaming one breaks any lookup or saved value that uses the old name.
     */
    SIGN_IN(destination = CreateAccountActivity::class.java),
    CREATE_OR_JOIN_TEAM(destination = CreateOrJoinTeamActivity::class.java),
    JOIN_TEAM(destination = JoinTeamActivity::class.java),
    PREMIUM_PAYMENT(destination = PremiumPaymentActivity::class.java),
    HOME(destination = HomeActivity::class.java),
    TEAM_PLAN(destination = TeamPlanActivity::class.java),
    NOTIFICATIONS_PREFERENCES(destination = NotificationsPreferencesActivity::class.java),
    /**
     * CHOOSE_OPPONENT and OPPONENTS_LIST hold different classes, OpponentChoiceActivity from the
     * event package and OpponentsActivity from the team package.
     */
    CHOOSE_OPPONENT(destination = OpponentChoiceActivity::class.java),
    SHARE_SCORE(destination = ShareScoreActivity::class.java),
    /**
     * ASSIGNED_CHORES_LIST and ASSIGN_CHORES are separate screens, and the list class comes from
     * the chores.list subpackage.
     */
    ASSIGNED_CHORES_LIST(destination = AssignedChoresListActivity::class.java),
    ASSIGN_CHORES(destination = AssignChoresActivity::class.java),
    EDIT_LINEUP(destination = EditLineupActivity::class.java),
    SETTINGS(destination = SettingsActivity::class.java),
    TEAM_INFORMATION(destination = TeamInformationActivity::class.java),
    DELETE_TEAM(destination = DeleteTeamActivity::class.java),
    /**
     * DEALS_LIST and DEALS_SETTINGS hold separate classes, one from the deals package's list
     * subpackage and one from the deals package itself.
     */
    DEALS_LIST(destination = DealsListActivity::class.java),
    DEALS_SETTINGS(destination = DealsSettingsActivity::class.java),
    DELETE_ACCOUNT(destination = DeleteAccountActivity::class.java),
    PLAYER_STATS(destination = PlayerStatsActivity::class.java),
    TEAM_STATS(destination = TeamStatsActivity::class.java),
    REFERRAL(destination = ReferralActivity::class.java),
    EDIT_MULTIPLE_ATTENDANCE(destination = EditMultipleAttendanceActivity::class.java),
    EVENT_VOTING_SETTINGS(destination = EventVotingSettingsActivity::class.java),
    NEWSLETTERS_SETTINGS(destination = NewslettersSettingsActivity::class.java),
    PLAYER_LIST(destination = PlayerListActivity::class.java),
    EVENT_SETTINGS(destination = EventSettingsActivity::class.java),
    ATTENDANCE_SYNTHESIS(destination = AttendanceSynthesisActivity::class.java),
    STADIUM_LIST(destination = StadiumListActivity::class.java),
    OPPONENTS_LIST(destination = OpponentsActivity::class.java),
    ACCOUNT_DETAILS(destination = AccountDetailsActivity::class.java),
    /**
     * CREATE_TEAM is a separate screen from CREATE_OR_JOIN_TEAM and JOIN_TEAM; moving it beside
     * them would change its ordinal and every ordinal after it.
     */
    CREATE_TEAM(destination = CreateTeamActivity::class.java),
    /**
     * The trailing comma is legal in Kotlin, so a constant added below gets ordinal 34 without
     * editing this line.
     */
    DOCUMENT_PREVIEW(destination = DocumentPreviewActivity::class.java),
}
