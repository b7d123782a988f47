/*
 * Callbacks for a tap on a particular named image and for a tap on a separate image button.
 */
package com.calsator.android.widget

import com.calsator.android.utils.NamedDrawableReference

interface OnImageClickListener {
    fun onImageClick(namedDrawableReference: NamedDrawableReference)
    fun onImageButtonClick()
}
