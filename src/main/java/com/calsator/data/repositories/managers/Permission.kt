/*
 * Lists the actions the app checks; each key is the exact string hasPermission looks for in a
 * category's permission list from the cached server response.
 */
package com.calsator.data.repositories.managers

enum class Permission(val key: String) {

    CREATE("create"),
    /**
     * Unavailability actions are checked under TEAM_SEASON_MEMBER by
     * getUnavailabilitiesPermissions.
     */
    CREATE_UNAVAILABILITY("create_unavailability"),
    DELETE("delete"),
    DELETE_UNAVAILABILITY("delete_unavailability"),
    DOWNLOAD("download"),
    INVITE("invite"),
    INVITE_WITH_EXTRA("invite_with_extra"),
    LIST("list"),
    LIST_UNAVAILABILITY("list_unavailability"),
    MANAGE_LIST("manage_list"),
    RETRIEVE("retrieve"),
    UPDATE("update"),
    UPDATE_IS_ADMIN("update_is_admin"),
    UPDATE_ROLE("update_role"),
    UPDATE_UNAVAILABILITY("update_unavailability"),
    UPLOAD_AVATAR("upload_avatar"),
    VIEW("view"),
    VIEW_PHONE_NUMBER("view_phone_number"),
    VIEW_FULL_PROFILE("view_full_profile"),

}
