/*
 * Defines a fixed set of action constants, each paired with a string key given in its constructor.
 * The key does not depend on the constant name. Renaming a constant leaves its key unchanged, and
 * editing a key changes the text without touching any code that names the constant. Several keys
 * reorder or shorten the name: MVP_VOTE, for example, holds vote_mvp.
 */
package com.calsator.ui.core.tracking

/**
 * The key is read-only and set once per constant. Every key shown is lowercase with underscores,
 * and no key repeats within this enum.
 */
enum class Action(val key: String) {
    SHARE_LINEUP("share_lineup"),
    SEND_SMS_INVITE("send_sms_invite"),
    DELETE_EVENT("delete_event"),
    POSTPONE_EVENT("postpone_event"),
    CANCEL_EVENT("cancel_event"),
    EDIT_EVENT("edit_event"),
    SHARE_SCORE("share_score"),
    REMOVE_SHARE_SCORE_IMAGE("share_score_remove_image"),
    TAP_EMPTY_STATE_CTA("tap_empty_state_cta"),
    TAP_PREMIUM_CTA("tap_premium_cta"),
    MVP_VOTE("vote_mvp"),
    RATE_PLAYERS("rate_players"),
    RATE_GAME("rate_game"),
    TAP_LIVE_STATS_EVENT_SHEET_CARD("tap_live_stats_event_sheet"),
    /**
     * These keys drop the live stats wording that the constant names carry, so
     * LIVE_STATS_EVENT_LOCKED holds just locked.
     */
    LIVE_STATS_EVENT_LOCKED("locked"),
    LIVE_STATS_EVENT_STARTED("started"),
    LIVE_STATS_EVENT_STOPPED("stopped"),
    LIVE_STATS_EVENT_NEW_EVENT_CREATED("new_event_created"),
    LIVE_STATS_EVENT_ACTION_DELETED("event_deleted"),
    LIVE_STATS_EVENT_LIVE_DELETED("live_stats_deleted"),
    LIVE_STATS_ADD_EVENT("add_live_stats_event"),
    LIVE_STATS_SWITCH_PERIOD("switch_live_stats_period"),
    LIVE_STATS_PERIOD_PAUSE("switch_live_stats_pause"),
    LIVE_STATS_HORIZONTAL_TIMELINE("tap_live_stats_h_event"),
    LIVE_STATS_VERTICAL_TIMELINE("tap_live_stats_v_event"),
    LIVE_STATS_DELETE_CREATION("delete_live_stats_via_creation"),
    LIVE_STATS_DELETE_TIMELINE("delete_live_stats_via_timeline"),
    LIVE_STATS_REFRESH_TIMELINE("refresh_live_stats_timeline"),
    API_REQUEST("api_request"),
    TAP_EDIT_TEAM_CHORE_DETAILS("tap_edit_team_chore_from_details"),
    TAP_DELETE_TEAM_CHORE_FROM_DETAILS("tap_delete_team_chore_from_details"),
    TAP_CONFIRM_DELETION_OF_TEAM_CHORE("tap_confirm_deletion_of_team_chore"),
    TAP_UNASSIGN_CHORE_FROM_DETAILS("tap_unassign_chore_from_details"),
    TAP_ASSIGNED_CHORE("tap_assigned_chore"),
    DISPLAY_NEW_CHORE("display_new_chore"),
    /**
     * These keys begin with api and leave out the chores prefix of their constants, so
     * CHORES_API_CREATE_TEAM_CHORE holds api_created_team_chore.
     */
    CHORES_API_CREATE_TEAM_CHORE("api_created_team_chore"),
    CHORES_API_UPDATED_TEAM_CHORE("api_updated_team_chore"),
    CHORES_API_DELETED_TEAM_CHORE("api_deleted_team_chore"),
    CHORES_API_ASSIGNED_CHORE("api_assigned_chore"),
    CHORES_API_UNASSIGNED_CHORE("api_unassigned_chore"),
    DISPLAYED_FEATURE_CHORES("displayed_feature_chores"),
    PURCHASE_SUCCESS("purchase_success"),
    PURCHASE_FAILURE("purchase_failure"),
    RESTORE_SUCCESS("restore_success"),
    RESTORE_FAILURE("restore_failure"),
    PRODUCT_FETCH_FAILURE("product_fetch_failure"),
    BILLING_NOT_AVAILABLE("billing_not_available"),
    /**
     * The challenge keys leave out the challenge word, so CHALLENGE_TAP_HOME_CONTINUE holds
     * tap_home_continue.
     */
    CHALLENGE_TAP_HOME_CONTINUE("tap_home_continue"),
    CHALLENGE_TAP_HOME_SKIP("tap_home_skip"),
    CHALLENGE_TAP_LIST_EXIT("tap_list_exit"),
    CHALLENGE_TAP_LIST_CHALLENGE("tap_list_challenge"),
    CHALLENGE_TAP_DETAILS_EXIT("tap_details_exit"),
    CHALLENGE_TAP_DETAILS_ACCEPT("tap_details_accept"),
    CHALLENGE_API_JOIN_SUCCESS("api_join_success"),
    CHALLENGE_TAP_END_POP_UP_LINK("tap_end_pop_up_link"),
    CHALLENGE_TAP_CHALLENGE_DETAILS_LINK("tap_challenge_details_link"),
    TEAM_LIST_ACTION_INFORMATION("team_list_action_information"),
    TEAM_LIST_ACTION_SEE_PLAN("team_list_action_see_plan"),
    TEAM_LIST_ACTION_CHOOSE_PLAN("team_list_action_choose_plan"),
    /**
     * The deals keys are bare verbs such as enable and copy_coupon, with no deals prefix.
     */
    ENABLE_DEALS("enable"),
    DISABLE_DEALS("disable"),
    DEALS_COPY_COUPON("copy_coupon"),
    DEALS_GO_TO_WEBSITE("go_to_website"),
    DEALS_OPEN_DETAILS("open_details"),
    EVENT_PRESENCE_BUTTON("tap_event_presence_button"),
    NOTIFICATION_PRESENCE_BUTTON("notification_presence_button"),
    STORY_CLICK_LEFT("story_click_left"),
    STORY_CLICK_RIGHT("story_click_right"),
    STORY_CLICK_BUTTON("story_click_button")
}
