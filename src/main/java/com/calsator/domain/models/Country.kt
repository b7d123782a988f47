/*
 * Country made of an optional iso2 code and name, both null unless supplied.
 */
package com.calsator.domain.models

data class Country(
    val iso2: String? = null,
    val name: String? = null,
)
