/*
 * Gson request body that carries a file's name and its size under snake_case keys.
 */
package com.calsator.domain.repositories.team

import com.google.gson.annotations.SerializedName

data class S3UploadBody(
    @SerializedName("filename")
    val fileName: String,
    @SerializedName("file_size")
    val fileSize: Long
)
