/*
 * Defines the tracked user actions, each enum constant holding a snake_case string in `key` and
 * grouped by feature under the existing comments. The name and key often differ in word order,
 * tense or wording. Renaming a constant therefore leaves its text unchanged, while editing a key
 * changes the string the constant carries. Keys are not unique across the enum: for example,
 * `disable` appears twice. So nothing here can map a key string back to a single constant.
 */
package com.calsator.android.tracking

/**
 * `key` is the enum's only property, so each constant passes exactly one string, positionally.
 */
enum class Action(val key: String) {
    // Assistant
    SHARE_LINEUP("share_lineup"),
    SEND_SMS_INVITE("send_sms_invite"),
    DELETE_EVENT("delete_event"),
    POSTPONE_EVENT("postpone_event"),
    CANCEL_EVENT("cancel_event"),
    EDIT_EVENT("edit_event"),

    // Share Score
    SHARE_SCORE("share_score"),
    /**
     * The key puts share_score first while the name puts REMOVE first, so a text search for one
     * form does not find the other.
     */
    REMOVE_SHARE_SCORE_IMAGE("share_score_remove_image"),

    // Empty State
    TAP_EMPTY_STATE_CTA("tap_empty_state_cta"),

    // Premium
    TAP_PREMIUM_CTA("tap_premium_cta"),

    // MVP
    MVP_VOTE("vote_mvp"),

    // Rating
    RATE_PLAYERS("rate_players"),
    RATE_GAME("rate_game"),

    // Summary
    SUMMARY_TAPPED("summary_tapped"),

    // Advertising
    ENABLED("enabled"),
    /**
     * ENABLED carries enabled, one letter away from ENABLE_DEALS's enable further down; the two
     * keys are distinct strings.
     */
    COMPLETED_AND_CLOSED("completed_and_closed"),

    // Activation Progression
    STEP_TAPPED("step_tapped"),
    VIDEO_CHECKED("video_checked"),

    // Live Stats
    TAP_LIVE_STATS_EVENT_SHEET_CARD("tap_live_stats_event_sheet"),
    /**
     * These keys are bare words such as locked, started and stopped with no live_stats prefix, so
     * the feature is not visible in the string itself.
     */
    LIVE_STATS_EVENT_LOCKED("locked"),
    LIVE_STATS_EVENT_STARTED("started"),
    LIVE_STATS_EVENT_STOPPED("stopped"),
    LIVE_STATS_EVENT_NEW_EVENT_CREATED("new_event_created"),
    LIVE_STATS_EVENT_ACTION_DELETED("event_deleted"),
    LIVE_STATS_EVENT_LIVE_DELETED("live_stats_deleted"),

    LIVE_STATS_ADD_EVENT("add_live_stats_event"),
    LIVE_STATS_SWITCH_PERIOD("switch_live_stats_period"),
    /**
     * The key reuses the switch_live_stats_ prefix of LIVE_STATS_SWITCH_PERIOD instead of
     * following this constant's own name.
     */
    LIVE_STATS_PERIOD_PAUSE("switch_live_stats_pause"),

    LIVE_STATS_HORIZONTAL_TIMELINE("tap_live_stats_h_event"),
    LIVE_STATS_VERTICAL_TIMELINE("tap_live_stats_v_event"),

    LIVE_STATS_DELETE_CREATION("delete_live_stats_via_creation"),
    LIVE_STATS_DELETE_TIMELINE("delete_live_stats_via_timeline"),
    LIVE_STATS_REFRESH_TIMELINE("refresh_live_stats_timeline"),

    // Onboarding
    API_REQUEST("api_request"),

    /**
     * The onboarding keys are plain verbs such as start, end and abort, without an onboarding
     * prefix.
     */
    ONBOARDING_START("start"),
    ONBOARDING_END("end"),
    ONBOARDING_ABORT("abort"),
    ONBOARDING_SKIP_STEP("skip_step"),
    ONBOARDING_BACK_STEP("back_step"),
    BUTTON_TAP("tap_button"),

    // Chores
    TAP_EDIT_TEAM_CHORE_DETAILS("tap_edit_team_chore_from_details"),
    TAP_DELETE_TEAM_CHORE_FROM_DETAILS("tap_delete_team_chore_from_details"),
    TAP_CONFIRM_DELETION_OF_TEAM_CHORE("tap_confirm_deletion_of_team_chore"),
    TAP_UNASSIGN_CHORE_FROM_DETAILS("tap_unassign_chore_from_details"),
    TAP_ASSIGNED_CHORE("tap_assigned_chore"),
    DISPLAY_NEW_CHORE("display_new_chore"),
    /**
     * The key uses the past tense created while the name says CREATE, matching the past-tense api_
     * keys that follow.
     */
    CHORES_API_CREATE_TEAM_CHORE("api_created_team_chore"),
    CHORES_API_UPDATED_TEAM_CHORE("api_updated_team_chore"),
    CHORES_API_DELETED_TEAM_CHORE("api_deleted_team_chore"),
    CHORES_API_ASSIGNED_CHORE("api_assigned_chore"),
    CHORES_API_UNASSIGNED_CHORE("api_unassigned_chore"),

    // Tracking Premium Walkthrough
    DISPLAYED_FEATURE_CHORES("displayed_feature_chores"),
    /**
     * The name has plural FEATURES but the key has singular feature.
     */
    DISPLAYED_FEATURES_LIST("displayed_feature_list"),
    TAP_PURCHASE_BUTTON("tap_purchase_button"),
    TAP_RESTORE_BUTTON("tap_restore_button"),
    TAP_CGU_BUTTON("tap_cgu_button"),
    PURCHASE_SUCCESS("purchase_success"),
    PURCHASE_FAILURE("purchase_failure"),
    RESTORE_SUCCESS("restore_success"),
    RESTORE_FAILURE("restore_failure"),
    PRODUCT_FETCH_FAILURE("product_fetch_failure"),
    BILLING_NOT_AVAILABLE("billing_not_available"),

    TAP_MEMBERS_INVITATION("tap_members_invitation"),

    // Challenge
    CHALLENGE_TAP_HOME_CONTINUE("tap_home_continue"),
    CHALLENGE_TAP_HOME_SKIP("tap_home_skip"),

    CHALLENGE_TAP_LIST_EXIT("tap_list_exit"),
    CHALLENGE_TAP_LIST_CHALLENGE("tap_list_challenge"),

    CHALLENGE_TAP_DETAILS_EXIT("tap_details_exit"),
    CHALLENGE_TAP_DETAILS_ACCEPT("tap_details_accept"),
    CHALLENGE_API_JOIN_SUCCESS("api_join_success"),

    /**
     * CHALLENGE_DISABLE and DISABLE_DEALS both carry disable, so the key text alone does not tell
     * which of the two constants was used.
     */
    CHALLENGE_DISABLE("disable"),

    CHALLENGE_TAP_END_POP_UP_LINK("tap_end_pop_up_link"),
    CHALLENGE_TAP_CHALLENGE_DETAILS_LINK("tap_challenge_details_link"),
    CHALLENGE_TAP_SHOW_END_POP_UP("tap_show_end_pop_up"),

    // Team List Premium action button
    TEAM_LIST_ACTION_INFORMATION("team_list_action_information"),
    TEAM_LIST_ACTION_SEE_PLAN("team_list_action_see_plan"),
    TEAM_LIST_ACTION_CHOOSE_PLAN("team_list_action_choose_plan"),

    // Deals
    ENABLE_DEALS("enable"),
    DISABLE_DEALS("disable"),
    DEALS_COPY_COUPON("copy_coupon"),
    DEALS_GO_TO_WEBSITE("go_to_website"),
    DEALS_OPEN_DETAILS("open_details"),

    EVENT_PRESENCE_BUTTON("tap_event_presence_button"),
    /**
     * This last constant has no trailing comma, so a constant appended after it needs a comma
     * added here first.
     */
    NOTIFICATION_PRESENCE_BUTTON("notification_presence_button")
}
