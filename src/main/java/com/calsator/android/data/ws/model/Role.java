/*
 * Role of a team member with a slug and a localized name, created either by Gson through the
 * no-argument constructor or directly with both values.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class Role {
    @SerializedName("localized_name")
    private String localizedName;
    @SerializedName("slug_name")
    private String slugName;

    public String getLocalizedName() {
        return localizedName;
    }

    public String getSlugName() {
        return slugName;
    }

    /**
     * True only for the three slugs listed; expects slugName to be set, since equals is called on
     * it.
     */
    public boolean isAdminOrCoach() {
        return slugName.equals("role_player_coach") || slugName.equals("role_coach") || slugName.equals("role_admin");
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public Role(String role, String localizedName) {
        super();

        this.localizedName = localizedName;
        this.slugName = role;
    }

    public Role() {}
}
