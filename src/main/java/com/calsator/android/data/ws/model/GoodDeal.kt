package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

/**
 * A deal offered by a sponsor (v2.1/deals/), as the deal list, details and token screens bind it;
 * its id asks for the deal's token.
 */
data class GoodDeal(
    val id: Int,
    val announcer: GoodDealAnnouncer?,
    val sponsor: GoodDealSponsor?,
    val visual: GoodDealVisual?,
    @SerializedName("visual_body") val visualBody: GoodDealVisual?,
    val detail: String?,
    val description: String?,
    val conditions: String?,
    @SerializedName("link_name") val linkName: String?,
    @SerializedName("without_token") val withoutToken: Boolean,
    @SerializedName("available_tokens") val availableTokens: Int,
)
