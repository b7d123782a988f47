/*
 * Nullable URLs for an attached file: the original, plus three sizes read from JSON keys that name
 * their pixel dimensions.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class ThreadAttachmentFile(
    var original: String? = null,
    @SerializedName("178x178")
    val thumbnail: String? = null,
    @SerializedName("320x240")
    val medium: String? = null,
    @SerializedName("640x480")
    var large: String? = null
)
