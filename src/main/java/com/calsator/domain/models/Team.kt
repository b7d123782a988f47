package com.calsator.domain.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calsator.android.R
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.themes.goldPremium
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.purpleClub
import com.calsator.ui.core.utils.isNotNull

/**
 * Club styling needs both a club plan and a non-null club; otherwise a club plan falls through to
 * the free-trial and premium checks, then the free default.
 */
@DrawableRes
fun Team?.getPlanBackground() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.drawable.background_radius_purple_light
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.drawable.background_radius_grey_light
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.drawable.background_radius_gold_light
} else {
    R.drawable.background_radius_grey_light
}

/**
 * Branch order matches getPlanBackground so the colour always agrees with the background for the
 * same team.
 */
fun Team?.getPlanColor() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    purpleClub
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    lightGrey
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    goldPremium
} else {
    lightGrey
}

@ColorRes
fun Team?.getPlanColorRes() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.color.textPurpleColor
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.color.textGreyColor
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.color.textYellowColor
} else {
    R.color.textGreyColor
}

/**
 * A null team or subscription ends in the free-plan title.
 */
@StringRes
fun Team?.getPlanTitle() = if (this?.currentSubscription?.plan?.isClub.isTrue() && this?.club.isNotNull()) {
    R.string.subscription_plans_club_title
} else if (this?.currentSubscription?.plan?.isFreeTrial.isTrue()) {
    R.string.subscription_plans_free_trial
} else if (this?.currentSubscription?.plan?.isPremium.isTrue()) {
    R.string.club_plan_choice_upgrade_premium_title
} else {
    R.string.subscription_plans_free_plan
}
