/*
 * Lists pages as enum constants, each holding a tracking name string fixed at construction. Most
 * names are slash-separated paths led by a segment such as /walkthrough, /onboarding,
 * /team_creation, /team, /premium or /common. The STORY entries are plain words with no slash.
 * Constants are arranged in blank-line separated groups, and a constant's name often differs from
 * its path, as PLAYER_LIST holding /team/member_list.
 */
package com.calsator.ui.core.tracking

/**
 * trackingName is read-only and is the only value each constant carries; changing it changes the
 * string without touching any reference to the constant.
 */
enum class Page(val trackingName: String) {

    /**
     * The walkthrough screens nest under /walkthrough, with login, register and password recovery
     * as sub-paths; the onboarding entry closing this group sits under /onboarding instead.
     */
    WALKTHROUGH("/walkthrough"),
    WALKTHROUGH_LOGIN("/walkthrough/login"),
    WALKTHROUGH_REGISTER("/walkthrough/register"),
    WALKTHROUGH_PASSWORD_RECOVERY("/walkthrough/password_recovery"),
    ONBOARDING_CREATE_OR_JOIN_TEAM("/onboarding/create_or_join_team"),

    /**
     * Each team creation step is one segment under /team_creation, ending with success; the two
     * invite entries and PENDING_INVITATIONS that follow switch to the /onboarding prefix.
     */
    TEAM_CREATION_NAME("/team_creation/name"),
    TEAM_CREATION_SPORT("/team_creation/sport"),
    TEAM_CREATION_FORMAT("/team_creation/format"),
    TEAM_CREATION_GENDER("/team_creation/gender"),
    TEAM_CREATION_AGE("/team_creation/age"),
    TEAM_CREATION_TYPE("/team_creation/type"),
    TEAM_CREATION_LEVEL("/team_creation/level"),
    TEAM_CREATION_CITY("/team_creation/city"),
    TEAM_CREATION_ORIGIN("/team_creation/origin"),
    TEAM_CREATION_SUCCESS("/team_creation/success"),
    ONBOARDING_INVITE_MEMBERS_INVITE_MANUALLY("/onboarding/invite_members/invite_manually"),
    ONBOARDING_INVITE_MEMBERS_INVITE_VIA_ADDRESS_BOOK("/onboarding/invite_members/invite_via_address_book"),
    PENDING_INVITATIONS("/onboarding/pending_invitations"),

    /**
     * Story names carry a step number, one to three here, and lack the leading slash that the
     * path-style names have.
     */
    STORY_CREATE_EVENT_1("story_create_event_1"),
    STORY_CREATE_EVENT_2("story_create_event_2"),
    STORY_CREATE_EVENT_3("story_create_event_3"),

    /**
     * The invite members story runs from 1 to 4, one constant per step, in the same unslashed
     * style.
     */
    STORY_INVITE_MEMBERS_1("story_invite_members_1"),
    STORY_INVITE_MEMBERS_2("story_invite_members_2"),
    STORY_INVITE_MEMBERS_3("story_invite_members_3"),
    STORY_INVITE_MEMBERS_4("story_invite_members_4"),

    /**
     * The deals entries sit under /team with see_partner_deal names; DEALS_TOKEN maps to the
     * coupon path.
     */
    DEALS_LIST("/team/see_partner_deals"),
    DEALS_DETAILS("/team/see_partner_deal_details"),
    DEALS_TOKEN("/team/see_partner_deal_coupon"),
    DEALS_SETTINGS("/team/see_partner_deal_settings"),

    /**
     * The referral pages share the /team/referral_program prefix, with one further segment each.
     */
    REFERRAL_HOME("/team/referral_program/home"),
    REFERRAL_HOW_IT_WORKS("/team/referral_program/how_it_works"),
    REFERRAL_LEARN_MORE("/team/referral_program/learn_more"),

    /**
     * The notification entries sit directly under /team, with settings viewing and editing split
     * into separate see_ and edit_ names.
     */
    NOTIFICATIONS_CENTER("/team/notifications_center"),
    SEE_NOTIFICATIONS_SETTINGS("/team/see_user_notification_settings"),
    CHECK_NOTIFICATIONS("/team/check_notifications"),
    EDIT_NOTIFICATIONS_SETTINGS("/team/edit_user_notification_settings"),
    EDIT_NEWSLETTERS_SETTINGS("/team/edit_newsletters_settings"),

    /**
     * The challenge pages split between /team/take_challenge for home, list, details and success
     * and /team/follow_challenge for the reminder and end alerts.
     */
    CHALLENGE_HOME("/team/take_challenge/home"),
    CHALLENGE_LIST("/team/take_challenge/list"),
    CHALLENGE_DETAILS("/team/take_challenge/details"),
    CHALLENGE_SUCCESS_ALERT("/team/take_challenge/success"),
    CHALLENGE_REMINDER_ALERT("/team/follow_challenge/reminder"),
    CHALLENGE_END_ALERT("/team/follow_challenge/end"),

    /**
     * The account pages map to connected_user paths; GENERAL_SETTINGS holds
     * connected_user_preferences, not a settings path.
     */
    PROFILE("/team/connected_user_profile"),
    GENERAL_SETTINGS("/team/connected_user_preferences"),
    DELETE_ACCOUNT("/team/delete_account"),
    ACCOUNT_DETAILS("/team/account_details"),

    /**
     * The team pages stay under /team, except the two subscription entries, which use the /premium
     * prefix.
     */
    TEAM_HOME("/team/see_team_home"),
    TEAM_LIST("/team/switch_team"),
    TEAM_INFORMATION("/team/see_team_profile"),
    DELETE_TEAM("/team/delete_team"),
    DELETE_TEAM_CONFIRMATION("/team/delete_team_confirm"),
    TEAM_CURRENT_SUBSCRIPTION("/premium/see_active_team_plan"),
    TEAM_PREMIUM_PAYMENT("/premium/subscribe_team_plan"),

    /**
     * The championship tabs and settings nest under /team/championship, while CHAMPIONSHIP itself
     * holds /team/see_championship.
     */
    COACH_ONBOARDING("/team/coach_onboarding"),
    STATS_TEAM_STATS("/team/see_stats_team_charts"),
    STATS_PLAYER_STATS("/team/see_stats_player_rankings"),
    CHAMPIONSHIP("/team/see_championship"),
    CHAMPIONSHIP_TAB_CALENDAR("/team/championship/calendar"),
    CHAMPIONSHIP_TAB_RANKING("/team/championship/ranking"),
    CHAMPIONSHIP_TAB_TEAM_STATS("/team/championship/team_stats"),
    CHAMPIONSHIP_TAB_PLAYER_STATS("/team/championship/player_stats"),
    CHAMPIONSHIP_SETTINGS("/team/championship/settings"),

    /**
     * The attendance synthesis names pair tab_ and popup_ variants for summary, events and chores,
     * plus one filters page.
     */
    ATTENDANCE_SYNTHESIS_TAB_SUMMARY("/team/attendance_synthesis/tab_summary"),
    ATTENDANCE_SYNTHESIS_TAB_EVENTS("/team/attendance_synthesis/tab_events"),
    ATTENDANCE_SYNTHESIS_TAB_CHORES("/team/attendance_synthesis/tab_chores"),
    ATTENDANCE_SYNTHESIS_POPUP_SUMMARY("/team/attendance_synthesis/popup_summary"),
    ATTENDANCE_SYNTHESIS_POPUP_EVENTS("/team/attendance_synthesis/popup_events"),
    ATTENDANCE_SYNTHESIS_POPUP_CHORES("/team/attendance_synthesis/popup_chores"),
    ATTENDANCE_SYNTHESIS_FILTERS("/team/attendance_synthesis/filters"),

    /**
     * Stadium and opponent management follow a list, create, cant_delete, delete pattern under
     * /team/stadiums and /team/opponents; stadiums also have a details page.
     */
    STADIUM_LIST("/team/stadiums/list"),
    STADIUM_DETAILS("/team/stadiums/details/"),
    STADIUM_CREATE("/team/stadiums/create"),
    STADIUM_CANT_DELETE("/team/stadiums/cant_delete"),
    STADIUM_DELETE("/team/stadiums/delete"),
    OPPONENTS_LIST("/team/opponents/list"),
    OPPONENTS_CREATE("/team/opponents/create"),
    OPPONENTS_CANT_DELETE("/team/opponents/cant_delete"),
    OPPONENTS_DELETE("/team/opponents/delete"),

    /**
     * The paths here say member where the constants say PLAYER, as PLAYER_INFORMATION holding
     * /team/member_profile.
     */
    PLAYER_LIST("/team/member_list"),
    PLAYER_INFORMATION("/team/member_profile"),
    DOCUMENT_PREVIEW("/team/member_profile/document_preview"),
    EDIT_PLAYER_PARENTS("/team/edit_member_parent"),
    UNAVAILABILITIES_LIST("/team/see_member_unavailabilities"),
    CREATE_UNAVAILABILITY("/team/create_member_unavailability"),
    DELETE_UNAVAILABILITY("/team/delete_member_unavailability_confirm"),
    INVITE_MEMBER_MANUALLY("/team/invite_members/manually"),
    INVITE_MEMBER_CONTACT("/team/invite_members/address_book"),

    /**
     * Forum thread confirmation pages end in _confirm; PICTURE_FULLSCREEN is grouped here although
     * its path has no forum segment.
     */
    THREAD_CREATION("/team/create_forum_thread"),
    THREAD_ADD_MEMBERS("/team/add_members_forum_thread"),
    THREAD_LIST("/team/see_forum_thread_list"),
    THREAD_DETAILS("/team/see_forum_thread"),
    PICTURE_FULLSCREEN("/team/see_picture_fullscreen"),
    THREAD_FILE("/team/manage_forum_thread_file"),
    THREAD_MENU("/team/see_forum_thread_info"),
    THREAD_TITLE_EDITION("/team/edit_forum_thread_title"),
    THREAD_LEAVE_CONFIRMATION("/team/leave_forum_thread_confirm"),
    THREAD_DELETE_CONFIRMATION("/team/delete_forum_thread_confirm"),
    THREAD_PARTICIPANT_DELETE_CONFIRMATION("/team/delete_forum_recipient_confirm"),

    /**
     * The event tab entries nest under /team/event/, while most other event pages sit directly
     * under /team.
     */
    CALENDAR("/team/calendar"),
    CREATE_EVENT("/team/create_event"),
    EVENT_VOTING_SETTINGS("/team/voting_settings"),
    EVENT_SHEET("/team/event_details"),
    EVENT_TAB_INFORMATION("/team/event/information"),
    EVENT_TAB_ATTENDEES("/team/event/attendees"),
    EVENT_TAB_FORUM("/team/event/forum"),
    EVENT_TAB_STATS("/team/event/stats"),
    EVENT_TAB_LINEUP("/team/event/lineup"),
    EVENT_SETTINGS("/team/event_settings"),
    /**
     * CANCEL_EVENT, POSTPONE_EVENT and DELETE_EVENT share constant names with Action constants,
     * but here they hold path strings, not Action keys.
     */
    CANCEL_EVENT("/team/cancel_event"),
    POSTPONE_EVENT("/team/postpone_event"),
    DELETE_EVENT("/team/delete_event_confirm"),
    EVENT_SMS_INVITE("/team/invite_attendee_sms"),
    EVENT_SEND_REMINDER("/team/send_reminder"),
    EVENT_SEND_COACH_MESSAGE("/team/send_coach_message"),
    EVENT_COACH_MESSAGES_LIST("/team/coach_messages_list"),
    RATE_GAME("/team/rate_game"),
    SELECT_MVP("/team/select_mvp"),
    RATE_PLAYERS("/team/edit_players_grades"),
    INVITE_ATTENDEES("/team/invite_players_event"),

    /**
     * ASSIGN_CHORE maps to create_event_chore, not to an assign path.
     */
    ASSIGN_CHORE("/team/create_event_chore"),
    CHORES_LIST("/team/see_team_chore"),
    CREATE_CHORE("/team/create_team_chore"),
    CHORE_ASSIGNEES_SELECTION("/team/chore_assignees_selection"),
    ASSIGNED_CHORES_LIST("/team/see_assigned_chores"),
    ASSIGNED_CHORE_DETAIL("/team/see_assigned_chore"),
    CHORE_DETAIL("/team/see_team_chore"),
    CHORE_DELETION_CONFIRMATION("/team/delete_team_chore_confirm"),

    /**
     * The four new action entries all start with create_live_stat_action; the team, player and
     * missable steps add a choice suffix, and the action choice step has none.
     */
    LIVE_STATS_SETTINGS("/team/see_live_stats_creation"),
    LIVE_STATS_CHRONOMETER("/team/live_stats_chronometer"),
    LIVE_STATS_NEW_ACTION_ACTION_CHOICE("/team/create_live_stat_action"),
    LIVE_STATS_NEW_ACTION_TEAM_CHOICE("/team/create_live_stat_action_team_choice"),
    LIVE_STATS_NEW_ACTION_PLAYER_CHOICE("/team/create_live_stat_action_player_choice"),
    LIVE_STATS_NEW_ACTION_MISSABLE_CHOICE("/team/create_live_stat_action_missable_choice"),
    LIVE_STATS_DELETE_ACTION("/team/delete_live_stats_action"),
    LIVE_STATS_TIMELINE("/team/see_live_stats_timeline"),
    LIVE_STATS_DELETE("/team/delete_live_stats"),
    LIVE_STATS_END_OF_PERIOD("/team/end_live_stat_period_confirm"),

    /**
     * Opponent choice and creation here use edit_opponent and create_opponent, separate from the
     * /team/opponents paths above.
     */
    CHOOSE_OPPONENT("/team/edit_opponent"),
    NEW_OPPONENT("/team/create_opponent"),
    EDIT_OPPONENT_STATS("/team/edit_opponents_stats"),

    SEE_PERIOD_STATS("/team/see_period_stats"),

    SHARE_SCORE("/team/share_score"),

    /**
     * The lineup pages sit under /team, each as a single segment.
     */
    EDIT_LINEUP("/team/edit_lineups"),
    LINEUP_PLAYER_CHOICE("/team/select_lineup_player"),
    LINEUP_SEE_ACTIONS("/team/see_lineup_actions"),
    LINEUP_SET_VISIBILITY("/team/lineup_set_visibility"),
    LINEUP_SHARE_LINEUP("/team/share_lineup"),

    /**
     * Presence editing maps to target_group paths, covering single editing, multiple editing and
     * picking.
     */
    EDIT_SINGLE_PRESENCE("/team/edit_target_group"),
    EDIT_MULTIPLE_PRESENCE("/team/edit_multiple_target_groups"),
    EDIT_MULTIPLE_PRESENCE_CHOICE("/team/pick_target_group"),

    EVENT_PLAYER_STATS_CATEGORIES("/team/edit_players_stats_categories"),
    EVENT_PLAYER_STATS("/team/edit_players_stats"),

    /**
     * These two entries are the only ones with the /common prefix.
     */
    WHATS_NEW("/common/whats_new"),
    FEATURES_PRESENTATION("/common/features_presentation")
}
