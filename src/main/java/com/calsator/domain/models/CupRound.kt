/*
 * Cup round with an id that prints as its inherited name, or as empty text when that name is null.
 */
package com.calsator.domain.models

data class CupRound(
    val id: Int = 0,
) : Label("") {

    override fun toString() = name ?: ""
}
