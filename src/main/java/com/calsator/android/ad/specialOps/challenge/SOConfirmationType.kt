/*
 * Base for confirmation variants, each carrying an image URL.
 */
package com.calsator.android.ad.specialOps.challenge

sealed class SOConfirmationType(open val imageUrl: String) {
}
