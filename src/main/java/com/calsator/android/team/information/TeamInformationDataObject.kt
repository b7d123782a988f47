package com.calsator.android.team.information

/**
 * Container for data of the team information form
 */
data class TeamInformationDataObject(
    var gender: String? = null,
    var ageRange: String? = null,
    var practiceLevel: String? = null,
    var groupType: String? = null,
    var defaultFormat: String? = null,
    var yearCreated: String? = null,
    var country: String? = null,
    var timezone: String? = null,
    var stadiumId: String? = null,
    var stadiumName: String? = null,
    var stadiumAddress: String? = null,
)
