/*
 * Request form of a player unavailability, with both dates as strings under snake_case JSON keys.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.utils.toAPIDateFormat

data class PlayerUnavailabilityAPI(
	@SerializedName("start_date")
	var startDate: String,
	@SerializedName("end_date")
	var endDate: String,
	var description: String,
	var reason: Label
) {
	/**
	 * Builds it from the domain model, formatting both dates with toAPIDateFormat, while
	 * description and reason pass through unchanged.
	 */
	constructor(unavailability: PlayerUnavailability) : this(
		startDate = unavailability.startDate.toAPIDateFormat(),
		endDate = unavailability.endDate.toAPIDateFormat(),
		description = unavailability.description,
		reason = unavailability.reason
	)
}
