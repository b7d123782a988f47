/*
 * Holds a team's descriptive settings and stadium details as nullable strings, each defaulting to
 * null so callers can fill in any subset.
 */
package com.calsator.ui.features.team.information

/**
 * Every property is a mutable var, so an instance can be changed after construction, and equality
 * compares all eleven values.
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
