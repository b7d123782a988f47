/*
 * Defines tracking labels, each enum constant holding its snake_case text in `key` and grouped by
 * feature under the existing comments. Many keys repeat across groups, for example start,
 * create_event, create_team, search_team_via_token, invite_members and the login and signin keys.
 * A key therefore identifies a constant only together with its name. Names and keys often differ,
 * so renaming a constant leaves its text untouched.
 */
package com.calsator.android.tracking

enum class Label(val key: String) {
    // Filler
    NONE(""),
    UNKNOWN("unknown"),

    // Empty State
    EMPTY_STATE_CTA_CALENDAR("calendar"),
    EMPTY_STATE_CTA_EVENT_SHEET_ATTENDEES("event_sheet_attendees"),
    EMPTY_STATE_CTA_FORUM("forum"),
    EMPTY_STATE_CTA_MEMBERS_LIST("members_list"),

    // Premium
    PREMIUM_CTA_FROM_CALENDAR("from_calendar"),
    PREMIUM_CTA_FROM_LIVE_STATS_CARD("from_live_stats_card"),
    PREMIUM_CTA_FROM_PROFILE("from_profile"),

    // Activation Progression
    STEP_PROFILE_PICTURE("set_profile_picture"),
    STEP_MEMBERS("invite_members"),
    STEP_EVENT("create_event"),

    // Live Stats
    TAP_LIVE_STATS_EVENT_SHEET_NOT_PREMIUM("not_premium"),
    /**
     * This key, start, is the same as LIVE_STATS_PERIOD_START's in the same Live Stats group, so
     * the string alone does not tell a sheet tap from a period start.
     */
    TAP_LIVE_STATS_EVENT_SHEET_START("start"),
    TAP_LIVE_STATS_EVENT_SHEET_GO_BACK("go_back"),
    TAP_LIVE_STATS_EVENT_SHEET_VIEW_TIMELINE("view_timeline"),

    HORIZONTAL_TIMELINE("horizontal_timeline"),
    VERTICAL_TIMELINE("vertical_timeline"),

    LIVE_STATS_PERIOD_START("start"),
    LIVE_STATS_PERIOD_END("end"),
    LIVE_STATS_PERIOD_PAUSE("pause"),
    LIVE_STATS_PERIOD_UNPAUSE("unpause"),

    // Onboarding (Backend API)
    API_REQUEST_CREATE_EVENT("create_event"),
    API_REQUEST_GET_TEAMS_DATA("get_teams_data"),
    API_REQUEST_CREATE_TEAM("create_team"),
    API_REQUEST_SEARCH_TEAM_VIA_TOKEN("search_team_via_token"),
    API_REQUEST_GET_CHILDREN_NOT_IN_TEAM("get_children_not_in_team"),
    API_REQUEST_GET_CHILDREN_ALREADY_IN_TEAM("get_children_already_in_team"),
    API_REQUEST_INVITE_MEMBERS_MANUALLY("invite_members_manually"),
    API_REQUEST_INVITE_MEMBERS_VIA_ADDRESS_BOOK("invite_members_via_address_book"),

    /**
     * login_email, login_facebook, signin_email and signin_facebook are identical to the four
     * WALKTHROUGH_BUTTON keys further down.
     */
    API_REQUEST_LOGIN_EMAIL("login_email"),
    API_REQUEST_LOGIN_FACEBOOK("login_facebook"),
    /**
     * The name says TOKEN but the key says login_autoconnect, and no other constant in the enum
     * shares this key.
     */
    API_REQUEST_LOGIN_TOKEN("login_autoconnect"),
    API_REQUEST_SIGNIN_EMAIL("signin_email"),
    API_REQUEST_SIGNIN_FACEBOOK("signin_facebook"),

    // Onboarding Start Source
    ONBOARDING_START_SOURCE_REGISTER("register"),
    ONBOARDING_START_SOURCE_TEAM_END("team_end"),

    // Onboarding Step
    ONBOARDING_STEP_CREATE_OR_JOIN_TEAM("create_or_join_team"),
    ONBOARDING_STEP_CREATE_TEAM("create_team"),
    ONBOARDING_STEP_SEARCH_TEAM_VIA_TOKEN("search_team_via_token"),
    ONBOARDING_STEP_CHOOSE_ROLE_IN_TEAM("choose_role_in_team"),
    ONBOARDING_STEP_DEFINE_CHILDREN("define_children"),
    /**
     * invite_members is also STEP_MEMBERS's key in the Activation Progression group.
     */
    ONBOARDING_STEP_INVITE_MEMBERS("invite_members"),

    // Walkthrough Start Source
    WALKTHROUGH_BUTTON_LOGIN_EMAIL("login_email"),
    WALKTHROUGH_BUTTON_LOGIN_FACEBOOK("login_facebook"),
    WALKTHROUGH_BUTTON_SIGNIN_EMAIL("signin_email"),
    WALKTHROUGH_BUTTON_SIGNIN_FACEBOOK("signin_facebook"),

    // Onboarding New Team Choice View
    ONBOARDING_BUTTON_NEW_TEAM_CHOICE_CREATE("new_team_choice_create"),
    ONBOARDING_BUTTON_NEW_TEAM_CHOICE_JOIN("new_team_choice_join"),
    ONBOARDING_BUTTON_VALIDATE_NEW_TEAM_CREATION_FORM("validate_new_team_creation_form"),
    ONBOARDING_BUTTON_VALIDATE_TEAM_FOUND_VIA_TOKEN("validate_team_found_via_token"),
    ONBOARDING_BUTTON_JOIN_TEAM_CHOICE_MEMBER("join_team_choice_member"),
    ONBOARDING_BUTTON_JOIN_TEAM_CHOICE_PARENT("join_team_choice_parent"),
    /**
     * The key ends in _form though the constant name does not.
     */
    ONBOARDING_BUTTON_VALIDATE_TEAM_JOIN_WITH_CHILDREN("validate_team_join_with_children_form"),

    // Chores
    FROM_INFO_TAB("info_tab"),
    /**
     * The key uses singular attendee while the name has plural ATTENDEES. FROM_CHORES below
     * similarly maps to feature_chores rather than chores.
     */
    FROM_ATTENDEES_TAB("attendee_tab"),
    FROM_ASSIGNED_CHORE_LIST("assigned_chore_list"),
    FROM_SETTINGS("settings"),
    FROM_CHORES("feature_chores"),

    // Tracking Premium
    STORE_NOTHING_TO_RESTORE("store_nothing_to_restore"),
    API_ALREADY_PREMIUM("api_already_premium"),
    API_EMPTY_LIST("api_empty_list"),
    STORE_INVALID_PRODUCT("store_invalid_product"),

    BILLING_SETUP_UNKNOWN_ERROR("billing_setup_unknown_error"),
    /**
     * The key has plural product_details while the name has singular DETAIL.
     */
    PRODUCT_DETAIL_UNKNOWN_ERROR("product_details_unknown_error"),
    PURCHASE_RESULT_UNKNOWN_ERROR("purchase_result_unknown_error"),

    // Invite Members
    SEND_EMAIL_1BY1("send_email_1by1"),
    SEND_EMAIL_ADDRESS_BOOK("send_email_address_book"),

    SHARE_LINK_EMAIL("share_link_email"),
    SHARE_LINK_WHATSAPP("share_link_whatsapp"),
    SHARE_LINK_SMS("share_link_sms"),
    SHARE_LINK_MESSENGER("share_link_messenger"),
    SHARE_LINK_OTHER("share_link_other"),
    SHARE_CODE("share_code"),

    PRESENCE_PRESENT("present"),
    PRESENCE_ABSENT("absent"),
    /**
     * This last constant has no trailing comma, so appending a constant requires adding one here.
     */
    PRESENCE_CHANGE("change")
}
