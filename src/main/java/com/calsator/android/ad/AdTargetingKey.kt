package com.calsator.android.ad

/**
 * Keys passed to each CalsaTorAdService in AdManager.setTargetingInformation.
 */
enum class AdTargetingKey {
	GENDER,
	KEYWORDS,
	HAS_ADVERTISING,
	HAS_DEAL_ADVERTISING,
	SPORT_SLUG,
	AGE_RANGE_SLUG,
	TEAM_GROUP_TYPE_SLUG,
	IS_IMPERSONATED,
	APP_VERSION,
	MEMBER_ROLE,
	SPONSOR,
	TEAM_PLAN;
}
