package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

// Finished object in the challenge participant response
//
// "finished": {
//    "message": "vhjnjnh",
//    "cta_title": "jvhbjbhvh",
//    "cta_url": "jvhbjvhb",
//    "alert_image_url": "jvhbjhvh"
// }
data class SOChallengeFinishedData(
        val message: String, // finished status
        @SerializedName("cta_title") val ctaTitle: String, // call to action button title
        @SerializedName("cta_url") val ctaUrl: String, // call to action button url
        @SerializedName("alert_image_url") val alertImageUrl: String // finished status image
) {


}
