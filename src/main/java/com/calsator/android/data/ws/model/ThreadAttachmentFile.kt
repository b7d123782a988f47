/*
 * Original attachment plus three sized versions, mapped from JSON keys naming pixel sizes; each
 * may be null.
 */
package com.calsator.android.data.ws.model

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
