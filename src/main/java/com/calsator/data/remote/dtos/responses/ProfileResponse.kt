/*
 * Holds a profile id together with its parsed stats block.
 */
package com.calsator.data.remote.dtos.responses

data class ProfileResponse(val id: Int, val stats: ProfileStatsData)
