package com.calsator.android.utils

import android.graphics.drawable.Drawable

/**
 * A wrapper for a Drawable containing an identification
 */
data class NamedDrawable
/**
 * NamedDrawable constructor.
 *
 * @param name     The name of the drawable.
 * @param drawable The Drawable.
 */
(val name: String?, val drawable: Drawable?)
