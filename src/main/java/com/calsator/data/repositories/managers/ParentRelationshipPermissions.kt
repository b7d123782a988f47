/*
 * Update and delete rights for a parent relationship, both denied by default.
 */
package com.calsator.data.repositories.managers

data class ParentRelationshipPermissions(

    val updatable: Boolean = false,

    val deletable: Boolean = false

)
