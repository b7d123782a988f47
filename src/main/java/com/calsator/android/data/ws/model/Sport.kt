/*
 * Models a sport parsed by Gson and maps its slug to a LocalSport entry. It overrides equality so
 * the formats array is compared by content. equals and hashCode both use only slugName,
 * localizedName and formats, which keeps them consistent for hash-based collections.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class Sport(
    @SerializedName("slug_name") val slugName: String,
    @SerializedName("localized_name") val localizedName: String,
    val formats: Array<SportFormat>? = null,
    @SerializedName("onboarding") val onboardingData: SportOnboardingData? = null,
) {
    fun isGenericSport(): Boolean = slugName == "generic-sport"

    /**
     * Compares the slug with each LocalSport entry's own slugName, so a slug that matches none of
     * the listed entries yields UNDEFINED.
     */
    fun getLocalSport(): LocalSport = when (slugName) {
        LocalSport.FOOTBALL.slugName -> LocalSport.FOOTBALL
        LocalSport.RUGBY.slugName -> LocalSport.RUGBY
        LocalSport.BASEBALL.slugName -> LocalSport.BASEBALL
        LocalSport.BASKET.slugName -> LocalSport.BASKET
        LocalSport.VOLLEY.slugName -> LocalSport.VOLLEY
        LocalSport.HANDBALL.slugName -> LocalSport.HANDBALL
        LocalSport.CRICKET.slugName -> LocalSport.CRICKET
        LocalSport.POLO.slugName -> LocalSport.POLO
        LocalSport.FLOORBALL.slugName -> LocalSport.FLOORBALL
        LocalSport.AMERICAN_FOOTBALL.slugName -> LocalSport.AMERICAN_FOOTBALL
        LocalSport.AUSTRALIAN_FOOTBALL.slugName -> LocalSport.AUSTRALIAN_FOOTBALL
        LocalSport.FIELD_HOCKEY.slugName -> LocalSport.FIELD_HOCKEY
        LocalSport.STREET_HOCKEY.slugName -> LocalSport.STREET_HOCKEY
        LocalSport.ROLLER_HOCKEY.slugName -> LocalSport.ROLLER_HOCKEY
        LocalSport.ICE_HOCKEY.slugName -> LocalSport.ICE_HOCKEY
        LocalSport.KAYAK_POLO.slugName -> LocalSport.KAYAK_POLO
        else -> LocalSport.UNDEFINED
    }

    // Compares the formats by content; onboardingData is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Sport

        if (slugName != other.slugName) return false
        if (localizedName != other.localizedName) return false
        // Two null arrays are equal, but a null array and a non-null one are not, even if the
        // non-null array is empty.
        if (formats != null) {
            if (other.formats == null) return false
            if (!formats.contentEquals(other.formats)) return false
        } else if (other.formats != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slugName.hashCode()
        result = 31 * result + localizedName.hashCode()
        // A null formats array contributes 0, matching how equals treats two null arrays as equal.
        // contentHashCode gives arrays with equal contents the same hash.
        result = 31 * result + (formats?.contentHashCode() ?: 0)
        return result
    }
}
