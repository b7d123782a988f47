package com.calsator.android.event.lineup

/**
 * @param field is a List of integers that are the Ids of the players
 * @param bench is a List of integers that are the Ids of the players
 */
data class LineupAPIObject(
  val side: String?,
  val name: String?,
  val tactic: String,
  val field: List<Int>,
  val bench: List<Int>
)
