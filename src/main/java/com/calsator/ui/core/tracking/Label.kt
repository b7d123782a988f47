/*
 * Defines label constants, each holding a fixed string key. Several keys drop their constant's
 * prefix, so PREMIUM_CTA_FROM_PROFILE holds from_profile. The error-style entries near the end put
 * their source first: store, api, billing, product details or purchase result.
 */
package com.calsator.ui.core.tracking

enum class Label(val key: String) {
    NONE(""),
    UNKNOWN("unknown"),
    EMPTY_STATE_CTA_CALENDAR("calendar"),
    PREMIUM_CTA_FROM_CALENDAR("from_calendar"),
    PREMIUM_CTA_FROM_LIVE_STATS_CARD("from_live_stats_card"),
    PREMIUM_CTA_FROM_PROFILE("from_profile"),
    TAP_LIVE_STATS_EVENT_SHEET_NOT_PREMIUM("not_premium"),
    TAP_LIVE_STATS_EVENT_SHEET_START("start"),
    TAP_LIVE_STATS_EVENT_SHEET_GO_BACK("go_back"),
    TAP_LIVE_STATS_EVENT_SHEET_VIEW_TIMELINE("view_timeline"),
    HORIZONTAL_TIMELINE("horizontal_timeline"),
    VERTICAL_TIMELINE("vertical_timeline"),
    /**
     * This key repeats the start key of TAP_LIVE_STATS_EVENT_SHEET_START, so the string alone does
     * not say which constant produced it; only the constant itself does.
     */
    LIVE_STATS_PERIOD_START("start"),
    LIVE_STATS_PERIOD_END("end"),
    LIVE_STATS_PERIOD_PAUSE("pause"),
    LIVE_STATS_PERIOD_UNPAUSE("unpause"),
    API_REQUEST_CREATE_EVENT("create_event"),
    API_REQUEST_LOGIN_FACEBOOK("login_facebook"),
    /**
     * The key reads login_autoconnect although the constant name says LOGIN_TOKEN.
     */
    API_REQUEST_LOGIN_TOKEN("login_autoconnect"),
    API_REQUEST_SIGNIN_FACEBOOK("signin_facebook"),
    FROM_INFO_TAB("info_tab"),
    FROM_ASSIGNED_CHORE_LIST("assigned_chore_list"),
    FROM_SETTINGS("settings"),
    STORE_NOTHING_TO_RESTORE("store_nothing_to_restore"),
    API_ALREADY_PREMIUM("api_already_premium"),
    API_EMPTY_LIST("api_empty_list"),
    STORE_INVALID_PRODUCT("store_invalid_product"),
    BILLING_SETUP_UNKNOWN_ERROR("billing_setup_unknown_error"),
    PRODUCT_DETAIL_UNKNOWN_ERROR("product_details_unknown_error"),
    PURCHASE_RESULT_UNKNOWN_ERROR("purchase_result_unknown_error"),
    PRESENCE_PRESENT("present"),
    PRESENCE_ABSENT("absent"),
    PRESENCE_CHANGE("change")
}
