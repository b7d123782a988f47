/*
 * Each delivery choice has a slug that getType matches against media entries, plus a string
 * resource used as its label.
 */
package com.calsator.android.data.ws.response

import com.calsator.android.R

enum class NotificationType(val slugName: String, val localizedNameRes: Int) {
    NONE("", R.string.label_none),
    EMAIL("email", R.string.label_email),
    MOBILE("mobile", R.string.label_mobile),
    /**
     * NONE and BOTH have empty slugs, so getType reaches them only through its empty-list and
     * fallback branches.
     */
    BOTH("", R.string.label_mobile_email)
}
