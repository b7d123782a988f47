/*
 * Pairs a display name with a drawable resource id in a data class.
 */
package com.calsator.android.utils

import androidx.annotation.DrawableRes

data class NamedDrawableReference(val name: String, @DrawableRes val drawableRes: Int)
