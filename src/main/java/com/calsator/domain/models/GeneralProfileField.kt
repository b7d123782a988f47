/*
 * Enumerates general profile fields, each paired with its snake_case string id; blank lines split
 * them into groups such as id and names, contact details, and birth date with body measures.
 */
package com.calsator.domain.models

enum class GeneralProfileField(val id: String) {
    LicenceNumber("licence_number"),
    YearOfArrival("year_of_arrival"),
    Nickname("nickname"),
    JerseyNumber("jersey_number"),
    Role("role"),
    UsualTacticPosition("usual_tactic_position"),
    IsAdmin("is_admin"),
    IsUnavailable("is_unavailable"),

    Id("id"),
    LastName("last_name"),
    FirstName("first_name"),

    Email("email"),
    PhoneNumber("phone_number"),

    DateOfBirth("date_of_birth"),
    Weight("weight"),
    Height("height"),

    Status("status"),
    Avatar("avatar"),
    Parents("parents")
}
