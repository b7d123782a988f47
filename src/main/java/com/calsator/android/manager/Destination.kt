/*
 * Maps each named screen to the Activity class that shows it, so a caller can ask for a screen by
 * constant and NavigationManager.goTo builds an explicit Intent from that constant's class. goTo
 * passes no extras, so a screen reached through a constant receives nothing from this path; any
 * screen that needs arguments must be started some other way. Adding a screen means adding a
 * constant here with its Activity class.
 */
package com.calsator.android.manager

import com.calsator.android.account.DeleteAccountActivity
import com.calsator.android.ad.specialOps.challenge.SOChallengeActivity
import com.calsator.android.event.chores.AssignChoresActivity
import com.calsator.android.event.chores.list.AssignedChoresListActivity
import com.calsator.android.event.lineup.EditLineupActivity
import com.calsator.android.event.other.OpponentChoiceActivity
import com.calsator.android.event.other.ShareScoreActivity
import com.calsator.android.event.panel.EventSettingsActivity
import com.calsator.android.event.tab.player.EditMultipleAttendanceActivity
import com.calsator.android.event.voting.EventVotingSettingsActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.notification.preferences.NewslettersSettingsActivity
import com.calsator.android.notification.preferences.NotificationsPreferencesActivity
import com.calsator.android.onboarding.CreateTeamInviteMembersActivity
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity
import com.calsator.android.onboarding.team.JoinTeamActivity
import com.calsator.android.payment.PremiumPaymentActivity
import com.calsator.android.payment.TeamPlanActivity
import com.calsator.android.player.healthcheck.UpdateMultipleHealthCheckActivity
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.android.player.profile.deals.DealsSettingsActivity
import com.calsator.android.player.profile.deals.list.DealsListActivity
import com.calsator.android.player.profile.referral.ReferralActivity
import com.calsator.android.settings.SettingsActivity
import com.calsator.android.stats.player.PlayerStatsActivity
import com.calsator.android.stats.team.TeamStatsActivity
import com.calsator.android.team.attendance.AttendanceSynthesisActivity
import com.calsator.android.team.deletion.DeleteTeamActivity
import com.calsator.android.team.information.TeamInformationActivity
import com.calsator.android.team.opponents.list.OpponentsActivity
import com.calsator.android.team.stadium.list.StadiumListActivity
import com.calsator.android.walkthrough.LoginActivity
import com.calsator.android.walkthrough.PasswordRecoveryActivity
import com.calsator.android.walkthrough.SignInActivity
import com.calsator.android.walkthrough.WelcomeActivity

/**
 * The property type is Class<out Any?>, so the compiler does not require an Activity subclass
 * here. The class is only used as the component of the Intent built in goTo, and a class that the
 * manifest does not declare is only caught when startActivity runs.
 */
enum class Destination(val destination: Class<out Any?>) {

    /**
     * logOut opens WELCOME after a successful token revocation when it is asked to, passing
     * clearTop so the new task holds only this screen.
     */
    WELCOME(WelcomeActivity::class.java),
    LOGIN(LoginActivity::class.java),
    SIGN_IN(SignInActivity::class.java),

    /**
     * Callers refer to the constant name while goTo uses only the class, so the name and the
     * Activity may differ, as they do here.
     */
    CREATE_FIRST_TEAM_AND_EVENT(CreateTeamInviteMembersActivity::class.java),
    CREATE_OR_JOIN_TEAM(CreateOrJoinTeamActivity::class.java),
    JOIN_TEAM(JoinTeamActivity::class.java),
    PREMIUM_PAYMENT(PremiumPaymentActivity::class.java),
    HOME(HomeActivity::class.java),
    TEAM_PLAN(TeamPlanActivity::class.java),

    NOTIFICATIONS_PREFERENCES(NotificationsPreferencesActivity::class.java),

    CHOOSE_OPPONENT(OpponentChoiceActivity::class.java),
    SHARE_SCORE(ShareScoreActivity::class.java),

    ASSIGNED_CHORES_LIST(AssignedChoresListActivity::class.java),
    ASSIGN_CHORES(AssignChoresActivity::class.java),

    EDIT_LINEUP(EditLineupActivity::class.java),

    SO_CHALLENGE(SOChallengeActivity::class.java),

    SETTINGS(SettingsActivity::class.java),
    TEAM_INFORMATION(TeamInformationActivity::class.java),

    DELETE_TEAM(DeleteTeamActivity::class.java),

    DEALS_LIST(DealsListActivity::class.java),

    DEALS_SETTINGS(DealsSettingsActivity::class.java),

    DELETE_ACCOUNT(DeleteAccountActivity::class.java),

    PLAYER_STATS(PlayerStatsActivity::class.java),
    TEAM_STATS(TeamStatsActivity::class.java),

    REFERRAL(ReferralActivity::class.java),

    PASSWORD_RECOVERY(PasswordRecoveryActivity::class.java),

    EDIT_MULTIPLE_ATTENDANCE(EditMultipleAttendanceActivity::class.java),
    EVENT_VOTING_SETTINGS(EventVotingSettingsActivity::class.java),
    NEWSLETTERS_SETTINGS(NewslettersSettingsActivity::class.java),
    PLAYER_LIST(PlayerListActivity::class.java),
    UPDATE_MULTIPLE_HEALTH_CHECK(UpdateMultipleHealthCheckActivity::class.java),

    EVENT_SETTINGS(EventSettingsActivity::class.java),

    ATTENDANCE_SYNTHESIS(AttendanceSynthesisActivity::class.java),

    STADIUM_LIST(StadiumListActivity::class.java),

    /**
     * The trailing comma after the last constant is valid Kotlin, so another constant can be
     * appended below it without editing this line.
     */
    OPPONENTS_LIST(OpponentsActivity::class.java),
}
