package com.calsator.android.data.ws.model

/**
 * Who announces a good deal: a name and a logo.
 */
data class GoodDealAnnouncer(val name: String?, val logo: GoodDealVisual?)
