/*
 * Pairs an id string with a url string, both required and immutable.
 */
package com.calsator.domain.repositories.team

data class S3UploadResponse(
    val id: String,
    val url: String
)
