/*
 * Gson model of a team role: its slug and localized name.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Role {

    @SerializedName(value = "slug_name")
    private String slugName;
    @SerializedName(value = "localized_name")
    private String localizedName;

    public String getSlugName() {
        return slugName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    /**
     * True only for the slugs role_player_coach, role_coach and role_admin. A null slugName
     * throws.
     */
    public boolean isAdminOrCoach() {
        return ((slugName.equals("role_player_coach")) || (slugName.equals("role_coach")) || (slugName.equals("role_admin")));
    }
}
